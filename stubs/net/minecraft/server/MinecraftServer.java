// Stand-in for Minecraft's integrated server: one level and one player, "Dev".
package net.minecraft.server;

import javax.annotation.Nullable;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
	public final ServerLevel level = new ServerLevel(this);
	public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	public int opLevel = 4;
	private ServerPlayer player;

	public MinecraftServer() {
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}

	public ServerPlayer getPlayer() {
		return player;
	}

	@Nullable
	public ServerPlayer getPlayerByName(String name) {
		return player.getScoreboardName().equals(name) ? player : null;
	}

	// A new player entity, read from its save if it has one, and the client's own copy of it.
	public void placeNewPlayer(@Nullable CompoundTag save) {
		player = new ServerPlayer(level, "Dev");
		if (save != null)
			player.load(save);
		Minecraft.getInstance().setPlayer(new LocalPlayer(Minecraft.getInstance().level, "Dev"));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	public void relog() {
		// The save is kept only in memory here, unlike the game's player file.
		placeNewPlayer(player.saveWithoutId(new CompoundTag()));
	}

	// As when the death screen's Respawn is pressed: Forge invalidates the dead player's capabilities, and the new
	// player is cloned from it.
	private void respawn() {
		ServerPlayer dead = player;
		dead.invalidateCaps();
		player = new ServerPlayer(level, dead.getScoreboardName());
		Minecraft.getInstance().setPlayer(new LocalPlayer(Minecraft.getInstance().level, player.getScoreboardName()));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, dead));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
	}

	public void tick() {
		// Respawns on the next tick after death; in the game the player must press Respawn first.
		if (player.getHealth() <= 0)
			respawn();
		for (TickEvent.Phase phase : TickEvent.Phase.values()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, Minecraft.getInstance().player));
		}
	}
}
