// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
	private final MinecraftServer server;
	@Nullable
	private final Entity entity;
	private final Vec3 position;
	private final int permissionLevel;

	public CommandSourceStack(MinecraftServer server, @Nullable Entity entity, Vec3 position, int permissionLevel) {
		this.server = server;
		this.entity = entity;
		this.position = position;
		this.permissionLevel = permissionLevel;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public Level getUnsidedLevel() {
		// The server's one level is returned, whatever the source.
		return server.level;
	}

	public Vec3 getPosition() {
		return position;
	}

	@Nullable
	public Entity getEntity() {
		return entity;
	}

	public boolean m_6761_(int level) {
		return permissionLevel >= level;
	}
}
