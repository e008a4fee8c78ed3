package net.tallalor.traits.command;

import net.tallalor.traits.procedures.ResetCharacterSuccessProcedure;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ResetCharacterCommand {
	@SubscribeEvent
	public static void registerCommand(RegisterCommandsEvent event) {
		// Needs permission level 3; the player argument is declared, but the procedure reads it
		// from the context itself.
		event.getDispatcher().register(Commands.m_82127_("resetcharacter").requires(s -> s.m_6761_(3)).then(Commands.m_82129_("player", EntityArgument.m_91466_()).executes(arguments -> {
			Level world = arguments.getSource().getUnsidedLevel();
			double x = arguments.getSource().m_81371_().m_7096_();
			double y = arguments.getSource().m_81371_().m_7098_();
			double z = arguments.getSource().m_81371_().m_7094_();
			Entity entity = arguments.getSource().m_81373_();
			// Console and command-block sources have no entity, so a fake player stands in when
			// the level is a server level.
			if (entity == null && world instanceof ServerLevel _servLevel)
				entity = FakePlayerFactory.getMinecraft(_servLevel);
			Direction direction = Direction.DOWN;
			if (entity != null)
				direction = entity.m_6350_();
			ResetCharacterSuccessProcedure.execute(arguments);
			// Always returns 0 whatever the procedure does, so callers like command blocks see no
			// success count.
			return 0;
		})));
	}
}
