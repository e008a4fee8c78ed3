/*
 * Assigns the SUNNY character to an entity that has none yet, storing its stats in the
 * player-variables capability and applying them as attribute modifiers. The capability is written
 * first, and every later step reads the values back from it. After that the code builds and shows
 * a summary message, logs it and plays the level-up sound. The final m_6915_ call runs for any
 * Player, whether or not a character was assigned.
 */
package net.tallalor.traits.procedures;

import net.tallalor.traits.TraitsMod;
import net.tallalor.traits.network.TraitsModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.registries.ForgeRegistries;

public class SunnyPressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// msg stays empty unless the selection branch below fills it.
		String msg = "";
		// Only the exact value "NONE" enters this branch. After it sets "SUNNY", later calls skip
		// it, so the stats and modifiers are applied only once per selection.
		if ((entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).SELECTED_CHARACTER.equals("NONE")) {
			entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).ifPresent(capability -> {
				capability.SELECTED_CHARACTER = "SUNNY";
				capability.HEALTH = 10.0;
				capability.SPEED = -0.025;
				capability.DAMAGE = 3.0;
				// Flags the changed fields so the capability's sync logic picks them up.
				capability.markSyncDirty();
			});
			if (entity instanceof LivingEntity _entity) {
				// The amount is read back from the capability, so the modifier uses the 10.0 just
				// stored. ADDITION adds that amount to the attribute's base.
				AttributeModifier attr = new AttributeModifier("traits:character_health_stat",
						(entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH, AttributeModifier.Operation.ADDITION);
				// A modifier is added only when no existing one matches attr on m_22214_(), so no
				// duplicates pile up.
				if (_entity.m_21051_(Attributes.f_22276_).m_22122_().stream().noneMatch(e -> e.m_22214_().equals(attr.m_22214_())))
					_entity.m_21051_(Attributes.f_22276_).m_22125_(attr);
			}
			if (entity instanceof LivingEntity _entity) {
				AttributeModifier attr = new AttributeModifier("traits:character_damage_stat",
						(entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).DAMAGE, AttributeModifier.Operation.ADDITION);
				if (_entity.m_21051_(Attributes.f_22281_).m_22122_().stream().noneMatch(e -> e.m_22214_().equals(attr.m_22214_())))
					_entity.m_21051_(Attributes.f_22281_).m_22125_(attr);
			}
			if (entity instanceof LivingEntity _entity) {
				AttributeModifier attr = new AttributeModifier("traits:character_speed_stat",
						(entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).SPEED, AttributeModifier.Operation.ADDITION);
				if (_entity.m_21051_(Attributes.f_22279_).m_22122_().stream().noneMatch(e -> e.m_22214_().equals(attr.m_22214_())))
					_entity.m_21051_(Attributes.f_22279_).m_22125_(attr);
			}
			// Runs after all three modifiers are added, so the value it reads already reflects
			// them.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(_entity.m_21233_());
			// With the stored stats this yields "§6|SUNNY| §r10.0 Health (in half hearts) -0.025
			// Speed 3.0 Damage ". §6 colours the name gold and §r resets the formatting.
			msg = "§6|" + (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).SELECTED_CHARACTER + "| §r"
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH + " Health (in half hearts) "
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).SPEED + " Speed "
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).DAMAGE + " Damage ";
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_(msg), false);
			TraitsMod.LOGGER.info(entity + " selected: " + msg);
			{
				// The m_5776_() result picks the sound branch. The false branch passes null as the
				// first argument. Both branches use the same sound with volume and pitch 1.0F.
				if (world instanceof Level _level) {
					if (!_level.m_5776_()) {
						_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
								ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundSource.NEUTRAL, 1.0F, 1.0F);
					} else {
						_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundSource.NEUTRAL, 1.0F, 1.0F, false);
					}
				}
			}
		}
		if (entity instanceof Player _player)
			_player.m_6915_();
	}
}
