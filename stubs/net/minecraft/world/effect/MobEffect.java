// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
	/**
	 * The category and color are dropped here; the game keeps both.
	 */
	protected MobEffect(MobEffectCategory category, int color) {
	}

	public boolean m_6584_(int duration, int amplifier) {
		return false;
	}

	public Component getDisplayName() {
		ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
		return Component.translatable("effect." + key.namespace() + "." + key.path());
	}
}
