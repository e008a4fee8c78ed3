/*
 * Handles a player's pick of the STEVE character, but only while the capability holds "NONE". It
 * stores STEVE with all three stats at 0 and adds the matching named attribute modifiers. It then
 * announces and logs the pick and plays a level-up sound. Unlike the NOOR pick, it deals no
 * damage, shows no tips and gives no items. The player's open container is closed afterwards in
 * every case.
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

public class StevePressedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		String msg = "";
		// Any other stored name, including a character picked earlier, skips straight to closing
		// the container; the reset command is what puts "NONE" back.
		if ((entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new))
				.SELECTED_CHARACTER.equals("NONE")) {
			{
				entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
					capability.SELECTED_CHARACTER = "STEVE";
					capability.HEALTH = 0;
					capability.SPEED = 0;
					capability.DAMAGE = 0;
					capability.markSyncDirty();
				});
			}
			{
				if (entity instanceof LivingEntity _entity) {
					// A zero ADDITION modifier leaves the health value unchanged but is still
					// added, so its name is present for the reset command to remove and for the
					// name check on respawn.
					AttributeModifier modifier = new AttributeModifier("traits:character_health_stat",
							(entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH, AttributeModifier.Operation.ADDITION);
					// If a modifier with this name already exists, the new one is skipped and the
					// existing amount is kept.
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
			// The message is built from values read back after the write, so it shows STEVE with 0
			// health, 0 speed and 0 damage.
			msg = "§6|" + (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).SELECTED_CHARACTER + "| §r"
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).HEALTH + " Health (in half hearts) "
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).SPEED + " Speed "
					+ (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).DAMAGE + " Damage ";
			// Sent only on the logical server side.
			if (entity instanceof Player _player && !_player.level().isClientSide())
				_player.displayClientMessage(Component.literal(msg), false);
			TraitsMod.LOGGER.info(entity + " selected: " + msg);
			// A non-Level accessor gets no sound at all.
			if (world instanceof Level _level) {
				if (!_level.isClientSide()) {
					// On the server side with a null player, nearby players hear it; on the client
					// side only a local sound plays.
					_level.playSound(null, BlockPos.containing(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundSource.NEUTRAL, 1, 1);
				} else {
					_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.levelup")), SoundSource.NEUTRAL, 1, 1, false);
				}
			}
		}
		// This runs even when the pick was refused.
		if (entity instanceof Player _player)
			_player.closeContainer();
	}
}
