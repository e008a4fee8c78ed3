// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.client.main.Main;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, String name) {
		super(level, name);
	}

	@Override
	public void die(DamageSource source) {
		// Only a line is printed, and nothing drops, unlike the game.
		Main.print("death", getScoreboardName() + " died (" + source.typeKey().location() + ")");
	}
}
