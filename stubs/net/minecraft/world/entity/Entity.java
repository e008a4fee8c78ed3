// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
	private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();
	private boolean capabilitiesValid = true;
	private final Level level;
	/**
	 * The position is fixed at construction here, while the game's entities move.
	 */
	private final Vec3 position;

	public Entity(Level level, Vec3 position) {
		this.level = level;
		this.position = position;
		MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<>(this, capabilities));
	}

	public Level level() {
		return level;
	}

	public final Level m_9236_() {
		return level();
	}

	public Vec3 position() {
		return position;
	}

	public boolean hurt(DamageSource source, float amount) {
		return false;
	}

	public final boolean m_6469_(DamageSource source, float amount) {
		return hurt(source, amount);
	}

	public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
		if (capabilitiesValid)
			for (ICapabilityProvider provider : capabilities.values()) {
				LazyOptional<T> found = provider.getCapability(cap, side);
				if (found.isPresent())
					return found;
			}
		return LazyOptional.empty();
	}

	public <T> LazyOptional<T> getCapability(Capability<T> cap) {
		return getCapability(cap, null);
	}

	public void invalidateCaps() {
		capabilitiesValid = false;
	}

	public void reviveCaps() {
		capabilitiesValid = true;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public CompoundTag saveWithoutId(CompoundTag tag) {
		CompoundTag caps = new CompoundTag();
		capabilities.forEach((key, provider) -> {
			if (provider instanceof ICapabilitySerializable serializable)
				caps.put(key.toString(), serializable.serializeNBT());
		});
		tag.put("ForgeCaps", caps);
		return tag;
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public void load(CompoundTag tag) {
		CompoundTag caps = tag.getCompound("ForgeCaps");
		capabilities.forEach((key, provider) -> {
			if (provider instanceof ICapabilitySerializable serializable && caps.get(key.toString()) != null)
				serializable.deserializeNBT(caps.get(key.toString()));
		});
	}
}
