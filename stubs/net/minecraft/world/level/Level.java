// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public class Level implements LevelAccessor {
	private static final RegistryAccess REGISTRY_ACCESS = new RegistryAccess();
	private final boolean clientSide;

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public final boolean m_5776_() {
		return isClientSide();
	}

	@Override
	public RegistryAccess registryAccess() {
		return REGISTRY_ACCESS;
	}

	/**
	 * Prints every call, even on the client; the game's server skips the given player, and its
	 * client plays only for the local player.
	 */
	public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		Main.print("sound", sound.location() + " at " + pos);
	}

	public final void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(player, pos, sound, source, volume, pitch);
	}

	public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		Main.print("sound", sound.location() + " at " + BlockPos.containing(x, y, z));
	}

	public final void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		playLocalSound(x, y, z, sound, source, volume, pitch, distanceDelay);
	}

	/**
	 * Nothing is added to any world here; only item drops are printed, and true is returned.
	 */
	public boolean addFreshEntity(Entity entity) {
		if (entity instanceof ItemEntity item)
			Main.print("drop", item.getItem() + " at " + BlockPos.containing(item.position().x(), item.position().y(), item.position().z()));
		return true;
	}
}
