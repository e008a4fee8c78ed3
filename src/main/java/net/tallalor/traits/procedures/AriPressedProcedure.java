/*
 * Assigns the ARI character to an entity whose stored selection is NONE and applies its stat
 * offsets. It also grants the magic shield and the Blessed effect. Stats are written to the
 * capability and synced first, so the modifiers, the damage and the summary text read the ARI
 * values back. The shield flags go into a second capability update after the chat lines, and the
 * effect is added just before logging and the level-up sound. The trailing m_6915_ call reaches
 * every player, selected or not.
 */
package net.tallalor.traits.procedures;

import net.tallalor.traits.TraitsMod;
import net.tallalor.traits.init.TraitsModMobEffects;
import net.tallalor.traits.network.TraitsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class AriPressedProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		String msg = "";
		// orElseGet lets the check read a fresh default PlayerVariables when the capability is
		// missing, in which case the ifPresent writes below change nothing.
		if ((entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).SELECTED_CHARACTER.equals("NONE")) {
			entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.SELECTED_CHARACTER = "ARI";
				// -19 is in half hearts: the health stat loses 19, and the same number is dealt as
				// damage further down.
				capability.HEALTH = -19d;
				capability.SPEED = 0.075;
				capability.DAMAGE = 0d;
				capability.markSyncDirty();
			});
			if (entity instanceof LivingEntity _livEnt) {
				// This block reads HEALTH, DAMAGE and SPEED from the capability, so it has to run
				// after they are set. ADDITION modifiers add -19 to health, 0 to damage and 0.075
				// to speed. Each one is skipped when the attribute already holds a modifier that
				// matches it by m_22214_.
				AttributeModifier modifier = new AttributeModifier("traits:character_health_stat", (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH,
						AttributeModifier.Operation.ADDITION);
				if (_livEnt.m_21051_(Attributes.f_22276_).m_22122_().stream().noneMatch(e -> e.m_22214_().equals(modifier.m_22214_())))
					_livEnt.m_21051_(Attributes.f_22276_).m_22125_(modifier);
			}
			if (entity instanceof LivingEntity _livEnt) {
				AttributeModifier modifier = new AttributeModifier("traits:character_damage_stat", (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).DAMAGE,
						AttributeModifier.Operation.ADDITION);
				if (_livEnt.m_21051_(Attributes.f_22281_).m_22122_().stream().noneMatch(e -> e.m_22214_().equals(modifier.m_22214_())))
					_livEnt.m_21051_(Attributes.f_22281_).m_22125_(modifier);
			}
			if (entity instanceof LivingEntity _livEnt) {
				AttributeModifier modifier = new AttributeModifier("traits:character_speed_stat", (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).SPEED,
						AttributeModifier.Operation.ADDITION);
				if (_livEnt.m_21051_(Attributes.f_22279_).m_22122_().stream().noneMatch(e -> e.m_22214_().equals(modifier.m_22214_())))
					_livEnt.m_21051_(Attributes.f_22279_).m_22125_(modifier);
			}
			// Deals |-19| = 19 damage of the DamageTypes.f_268724_ type, taken from the world's
			// registry access.
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268724_)),
					(float) Math.abs((entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH));
			// This summary carries no formatting codes and reads as the bracketed name followed by
			// -19.0 Health (in half hearts) 0.075 Speed 0.0 Damage.
			msg = "|" + (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).SELECTED_CHARACTER + "| "
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH + " Health (in half hearts) "
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).SPEED + " Speed "
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).DAMAGE + " Damage ";
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(msg), false);
			// Three fixed perk lines follow the summary, each behind the same Player and m_5776_
			// guard, so they appear in this order.
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Starts with Magic Shield: Deflects any type of damage before breaking and recharging after 30 seconds"), false);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Super Scavenger: Chance to duplicate mined blocks (50\u0025)"), false);
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Blessed: Always has the effect \"Blessed\" which has a chance of giving items when hit"), false);
			// The shield begins active with MAGIC_SHIELD_RECHARGE_TICKS_LEFT at 0; a second
			// markSyncDirty covers this later write.
			entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.MAGIC_SHIELD_ACTIVE = true;
				capability.MAGIC_SHIELD_RECHARGE_TICKS_LEFT = 0d;
				capability.markSyncDirty();
			});
			// Integer.MAX_VALUE is the longest duration an int allows, and amplifier 0 is the base
			// level. The two false flags make the effect non-ambient and hide its particles.
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(TraitsModMobEffects.BLESSED.get(), Integer.MAX_VALUE, 0, false, false));
			TraitsMod.LOGGER.info(entity + " selected: " + msg);
			// The level-up sound uses volume 1 and pitch 1 in the NEUTRAL source; the m_5776_
			// result picks which call plays it.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
		}
		// Runs for every player, including one whose selection was not NONE.
		if (entity instanceof Player _player)
			_player.m_6915_();
	}
}
