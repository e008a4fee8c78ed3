// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class Registries {
	public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE = ResourceKey.createRegistryKey(new ResourceLocation("damage_type")), f_268580_ = DAMAGE_TYPE;
}
