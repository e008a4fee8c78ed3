/*
 * Registers the /characterselection command, which passes the sender's level, position and entity
 * straight to the selection procedure, and that procedure makes every decision.
 */
package net.tallalor.traits.command;

import net.tallalor.traits.procedures.CharacterSelectionSuccessProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class CharacterSelectionCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// Open to every player; the procedure itself refuses a player who already has a character.
		event.getDispatcher().register(Commands.literal("characterselection").executes(arguments -> {
			Level world = arguments.getSource().getUnsidedLevel();
			double x = arguments.getSource().getPosition().x();
			double y = arguments.getSource().getPosition().y();
			double z = arguments.getSource().getPosition().z();
			// Null when the command comes from the server console rather than an entity; the
			// procedure receives that null as is.
			Entity entity = arguments.getSource().getEntity();
			CharacterSelectionSuccessProcedure.execute(world, x, y, z, entity);
			// Reports 0 whatever the procedure did.
			return 0;
		}));
	}
}
