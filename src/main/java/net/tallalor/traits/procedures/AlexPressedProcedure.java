/*
 * Assigns the ALEX character to an entity whose stored selection is still NONE, then applies that
 * character's stat offsets and announces the choice. The capability is written and marked for sync
 * first. Each later step reads the stats back from it, so the three attribute modifiers, the
 * damage and the message all see the ALEX values. When the selection is anything other than NONE,
 * nothing changes except the final m_6915_ call on a player, which runs in both cases.
 */
package net.tallalor.traits.procedures;

import net.tallalor.traits.TraitsMod;
import net.tallalor.traits.network.TraitsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class AlexPressedProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		String msg = "";
		// orElseGet lets the check run on a fresh default PlayerVariables when the capability is
		// missing; for such an entity the ifPresent below writes nothing.
		if ((entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).SELECTED_CHARACTER.equals("NONE")) {
			entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.SELECTED_CHARACTER = "ALEX";
				// HEALTH is a signed offset in half hearts: -4 takes that much off the health
				// stat, and the same value later sets the damage dealt.
				capability.HEALTH = -4d;
				capability.SPEED = 0.075;
				capability.DAMAGE = 0d;
				capability.markSyncDirty();
			});
			if (entity instanceof LivingEntity _livEnt) {
				// This block must follow the capability write, because it reads HEALTH back from
				// the capability. Each modifier is an ADDITION of a stored value, so health gets
				// -4, damage gets 0 and speed gets 0.075. The noneMatch guard skips adding when an
				// existing modifier on that attribute matches the new one by m_22214_.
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
			// Deals |HEALTH| damage, here |-4| = 4, with the DamageTypes.f_268724_ type looked up
			// through the world's registry access.
			entity.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268724_)),
					(float) Math.abs((entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH));
			// Doubles print with a decimal point, so ALEX yields the bracketed name followed by
			// -4.0 Health (in half hearts) 0.075 Speed 0.0 Damage. The section-sign codes format
			// the name prefix and then reset.
			msg = "\u00A76|" + (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).SELECTED_CHARACTER + "| \u00A7r"
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH + " Health (in half hearts) "
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).SPEED + " Speed "
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).DAMAGE + " Damage ";
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(msg), false);
			TraitsMod.LOGGER.info(entity + " selected: " + msg);
			// The level-up sound plays at volume 1 and pitch 1 in the NEUTRAL source; which of the
			// two calls plays it depends on m_5776_ of the level.
			if (world instanceof Level _level) {
				if (!_level.m_5776_()) {
					_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
		}
		// Reached by every player, whether or not a character was assigned above.
		if (entity instanceof Player _player)
			_player.m_6915_();
	}
}
