/*
 * Registers a resetcharacter command that takes one player argument. It is available only to
 * sources passing m_6761_(3), and it hands the parsed context to ResetCharacterSuccessProcedure.
 */
package net.tallalor.traits.command;

import net.tallalor.traits.procedures.ResetCharacterSuccessProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ResetCharacterCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("resetcharacter").requires(s -> s.m_6761_(3)).then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(arguments -> {
			ResetCharacterSuccessProcedure.execute(arguments);
			// Returns 0 whatever the procedure did.
			return 0;
		})));
	}
}
