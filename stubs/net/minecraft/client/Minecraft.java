// Stand-in for Minecraft's client.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class Minecraft {
	private static Minecraft instance;
	public final Font font = new Font();
	public final Level level = new Level(true);
	private final MinecraftServer server;
	// The client's player under both of the game's names for it.
	public LocalPlayer player, f_91074_;
	@Nullable
	public Screen screen;

	public Minecraft(MinecraftServer server) {
		this.server = server;
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public MinecraftServer getSingleplayerServer() {
		return server;
	}

	public void setPlayer(LocalPlayer player) {
		this.player = f_91074_ = player;
	}

	public void setScreen(@Nullable Screen screen) {
		if (screen != null || this.screen != null)
			Main.print("screen", screen == null ? "closed" : screen.getTitle().getString());
		this.screen = screen;
		// Screens get a fixed size of 427 by 240 here, where the game uses the window's scaled
		// size.
		if (screen != null)
			screen.init(this, 427, 240);
	}
}
