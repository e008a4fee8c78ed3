/*
 * Holds the mod's menu types in a deferred register; TraitsMod's constructor attaches it to the
 * mod bus, and CHARACTER_SELECTION can only be resolved with get() after registration has run.
 */
package net.tallalor.traits.init;

import net.tallalor.traits.TraitsMod;
import net.tallalor.traits.world.inventory.CharacterSelectionMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TraitsModMenus {
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, TraitsMod.MODID);
	/**
	 * IForgeMenuType.create uses the three-argument constructor, so the client-side menu is built
	 * from the extra data sent when the server opens it, here the block position that
	 * CharacterSelectionMenu reads.
	 */
	public static final RegistryObject<MenuType<CharacterSelectionMenu>> CHARACTER_SELECTION = REGISTRY.register("character_selection", () -> IForgeMenuType.create(CharacterSelectionMenu::new));
}
