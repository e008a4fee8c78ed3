// Stand-in for Forge's LivingHurtEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingHurtEvent extends LivingEvent {
	/**
	 * Has no amount, so listeners cannot change the damage as in Forge.
	 */
	public LivingHurtEvent(LivingEntity entity) {
		super(entity);
	}
}
