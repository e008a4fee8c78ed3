/*
 * On client setup, binds the character selection menu type to CharacterSelectionScreen's
 * constructor. It also declares the hook that screen implements to receive menu state updates by
 * element type, name and value.
 */
package net.tallalor.traits.init;

import net.tallalor.traits.client.gui.CharacterSelectionScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TraitsModScreens {
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// enqueueWork defers the binding to the main thread.
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(TraitsModMenus.CHARACTER_SELECTION.get(), CharacterSelectionScreen::new);
		});
	}

	public interface ScreenAccessor {
		void updateMenuState(int elementType, String name, Object elementState);
	}
}
