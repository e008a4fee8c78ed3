/*
 * Carries out a character reset command for the entity in its "player" argument. It sets the
 * selected character back to "NONE" so a selection procedure will accept a new pick, and tells the
 * player. It then removes the three named stat modifiers and the BLESSED effect, and clears the
 * magic shield state. The argument is resolved again for every step through the helper, and a
 * failed resolution throws before later steps run.
 */
package net.tallalor.traits.procedures;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.tallalor.traits.init.TraitsModMobEffects;
import net.tallalor.traits.network.TraitsModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class ResetCharacterSuccessProcedure {
	public static void execute(CommandContext<CommandSourceStack> arguments) throws CommandSyntaxException {
		{
			// If the entity has no capability, ifPresent skips the write and the character stays
			// as it was.
			commandParameterEntity(arguments, "player").getCapability(TraitsModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				capability.SELECTED_CHARACTER = "NONE";
				capability.markSyncDirty();
			});
		}
		if (commandParameterEntity(arguments, "player") instanceof Player _player && !_player.level().isClientSide())
			_player.displayClientMessage(Component.literal("[Traits] Your character has been resetted, type command /characterselection to choose a new one"), false);
		if (commandParameterEntity(arguments, "player") instanceof LivingEntity _entity) {
			// Removal matches the same names the selection and respawn procedures use, so any
			// modifier with one of those names is removed, whatever its amount.
			_entity.getAttribute(Attributes.MAX_HEALTH).getModifiers().forEach(modifierx -> {
				if (modifierx.getName().equals("traits:character_health_stat"))
					_entity.getAttribute(Attributes.MAX_HEALTH).removeModifier(modifierx);
			});
		}
		if (commandParameterEntity(arguments, "player") instanceof LivingEntity _entity) {
			_entity.getAttribute(Attributes.ATTACK_DAMAGE).getModifiers().forEach(modifierx -> {
				if (modifierx.getName().equals("traits:character_damage_stat"))
					_entity.getAttribute(Attributes.ATTACK_DAMAGE).removeModifier(modifierx);
			});
		}
		if (commandParameterEntity(arguments, "player") instanceof LivingEntity _entity) {
			_entity.getAttribute(Attributes.MOVEMENT_SPEED).getModifiers().forEach(modifierx -> {
				if (modifierx.getName().equals("traits:character_speed_stat"))
					_entity.getAttribute(Attributes.MOVEMENT_SPEED).removeModifier(modifierx);
			});
		}
		{
			if (commandParameterEntity(arguments, "player") instanceof LivingEntity _living) {
				_living.removeEffect(TraitsModMobEffects.BLESSED.get());
			}
		}
		{
			commandParameterEntity(arguments, "player").getCapability(TraitsModVariables.PLAYER_VARIABLES, null).ifPresent(capability -> {
				// The shield fields are cleared, leaving no active shield and no recharge pending
				// for a later ARI pick.
				capability.MAGIC_SHIELD_RECHARGE_TICKS_LEFT = 0;
				capability.MAGIC_SHIELD_ACTIVE = false;
				capability.markSyncDirty();
			});
		}
	}

	/**
	 * Throws the argument's error, which the command shows, if the argument cannot be resolved.
	 */
	private static Entity commandParameterEntity(CommandContext<CommandSourceStack> arguments, String parameter) throws CommandSyntaxException {
		try {
			return EntityArgument.getEntity(arguments, parameter);
		} catch (CommandSyntaxException e) {
			// The trace is printed to standard error and the same exception is rethrown.
			e.printStackTrace();
			throw e;
		}
	}
}
