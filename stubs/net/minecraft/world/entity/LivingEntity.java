// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
	private final AttributeMap attributes = new AttributeMap();
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private float health;

	public LivingEntity(Level level, Vec3 position) {
		super(level, position);
		health = getMaxHealth();
	}

	public AttributeMap getAttributes() {
		return attributes;
	}

	public AttributeInstance getAttribute(Attribute attribute) {
		return attributes.getInstance(attribute);
	}

	public final AttributeInstance m_21051_(Attribute attribute) {
		return getAttribute(attribute);
	}

	public float getHealth() {
		return health;
	}

	public float getMaxHealth() {
		return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
	}

	public final float m_21233_() {
		return getMaxHealth();
	}

	public void setHealth(float health) {
		this.health = Math.max(0, Math.min(health, getMaxHealth()));
	}

	public final void m_21153_(float health) {
		setHealth(health);
	}

	public boolean addEffect(MobEffectInstance instance) {
		// Replaces any instance of the same effect and always returns true; the game merges with
		// the existing instance and can refuse the effect.
		effects.put(instance.getEffect(), instance);
		return true;
	}

	public final boolean m_7292_(MobEffectInstance instance) {
		return addEffect(instance);
	}

	public boolean removeEffect(MobEffect effect) {
		return effects.remove(effect) != null;
	}

	public boolean hasEffect(MobEffect effect) {
		return effects.containsKey(effect);
	}

	public final boolean m_21023_(MobEffect effect) {
		return hasEffect(effect);
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return effects.values();
	}

	// On the client nothing is taken; a cancelled attack or hurt event takes nothing either.
	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (level().isClientSide() || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this)) || MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(this)))
			return false;
		// Damage comes straight off health here, with no armor, resistance or invulnerability time
		// as in the game.
		setHealth(getHealth() - amount);
		if (getHealth() <= 0)
			die(source);
		return true;
	}

	/**
	 * Does nothing here; the game's die fires the death event and drops loot.
	 */
	public void die(DamageSource source) {
	}
}
