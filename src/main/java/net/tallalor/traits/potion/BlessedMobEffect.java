/*
 * Declares a neutral-category mob effect whose overridden check returns true for every duration
 * and amplifier.
 */
package net.tallalor.traits.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BlessedMobEffect extends MobEffect {
	public BlessedMobEffect() {
		super(MobEffectCategory.NEUTRAL, -6489857);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
