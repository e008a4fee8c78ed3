/*
 * Rebuilds a player's character stats after respawn from the capability values saved at selection.
 * The three named modifiers for max health, attack damage and movement speed are re-added when
 * missing. Health is then filled to the new maximum, and an ARI character gets the BLESSED effect
 * again. Forge calls the subscriber on each PlayerRespawnEvent; the public overload lets other
 * code run the same steps without an event.
 */
package net.tallalor.traits.procedures;

import javax.annotation.Nullable;

import net.tallalor.traits.init.TraitsModMobEffects;
import net.tallalor.traits.network.TraitsModVariables;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class OnRespawnProcedure {
	@SubscribeEvent
	public static void onPlayerRespawned(PlayerEvent.PlayerRespawnEvent event) {
		execute(event, event.getEntity());
	}

	public static void execute(Entity entity) {
		execute(null, entity);
	}

	/**
	 * The event argument is never read, so passing null from the public overload changes nothing.
	 */
	private static void execute(@Nullable Event event, Entity entity) {
		if (entity == null)
			return;
		{
			if (entity instanceof LivingEntity _entity) {
				AttributeModifier modifier = new AttributeModifier("traits:character_health_stat",
						(entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH, AttributeModifier.Operation.ADDITION);
				// If a modifier with this name is already present, the old one stays and no second
				// copy is added.
				if (!_entity.getAttribute(Attributes.MAX_HEALTH).getModifiers().stream().anyMatch(e -> e.getName().equals(modifier.getName())))
					_entity.getAttribute(Attributes.MAX_HEALTH).addPermanentModifier(modifier);
			}
		}
		{
			if (entity instanceof LivingEntity _entity) {
				AttributeModifier modifier = new AttributeModifier("traits:character_damage_stat",
						(entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).DAMAGE, AttributeModifier.Operation.ADDITION);
				if (!_entity.getAttribute(Attributes.ATTACK_DAMAGE).getModifiers().stream().anyMatch(e -> e.getName().equals(modifier.getName())))
					_entity.getAttribute(Attributes.ATTACK_DAMAGE).addPermanentModifier(modifier);
			}
		}
		{
			if (entity instanceof LivingEntity _entity) {
				AttributeModifier modifier = new AttributeModifier("traits:character_speed_stat",
						(entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).SPEED, AttributeModifier.Operation.ADDITION);
				if (!_entity.getAttribute(Attributes.MOVEMENT_SPEED).getModifiers().stream().anyMatch(e -> e.getName().equals(modifier.getName())))
					_entity.getAttribute(Attributes.MOVEMENT_SPEED).addPermanentModifier(modifier);
			}
		}
		{
			// This runs after the modifiers so the maximum includes them: a NOOR player with the
			// default 20 max health and a -10 modifier gets 10 health; without the attribute,
			// health is set to 0.
			if (entity instanceof LivingEntity _entity)
				_entity.setHealth((float) (_entity.getAttributes().hasAttribute(Attributes.MAX_HEALTH) ? _entity.getAttribute(Attributes.MAX_HEALTH).getValue() : 0));
		}
		if ((entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).SELECTED_CHARACTER.equals("ARI")) {
			{
				// Integer.MAX_VALUE ticks makes the effect last indefinitely, with amplifier 0,
				// not ambient and particles hidden; only the server side applies it.
				if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
					_entity.addEffect(new MobEffectInstance(TraitsModMobEffects.BLESSED.get(), Integer.MAX_VALUE, 0, false, false));
			}
		}
	}
}
