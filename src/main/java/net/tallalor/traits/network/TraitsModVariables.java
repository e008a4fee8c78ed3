/*
 * Keeps per-player data in a Forge capability: the chosen character, its stat numbers and ARI's
 * shield state. A provider attaches one PlayerVariables to every player and saves it as NBT with
 * the entity. Changes reach that player's client in two steps. First the variables are marked
 * dirty. Then the next server end-of-tick sends the whole NBT in a sync message, which the client
 * copies into its own player's capability. Login and cloning also mark the data dirty, so the
 * client starts out matching the server.
 */
package net.tallalor.traits.network;

import net.tallalor.traits.TraitsMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.function.Supplier;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TraitsModVariables {
	/**
	 * Looked up by type through the anonymous token subclass, which carries the generic type.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Adds the sync message to the shared channel during common setup, as the button message
		// does.
		TraitsMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	/**
	 * Player events come on the Forge bus, so this nested class subscribes there while the outer
	 * class listens on the mod bus.
	 */
	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		@SubscribeEvent
		public static void onPlayerLoggedInSyncPlayerVariables(PlayerEvent.PlayerLoggedInEvent event) {
			// Nothing is sent here; the login only flags the data so the next end-of-tick pushes a
			// full copy to the client that just joined.
			event.getEntity().getCapability(PLAYER_VARIABLES, null).ifPresent(PlayerVariables::markSyncDirty);
		}

		// Variables marked dirty reach the client at the end of the player's next tick.
		@SubscribeEvent
		public static void onPlayerTickSyncPlayerVariables(TickEvent.PlayerTickEvent event) {
			// Player ticks fire on both sides; only the server's copy is a ServerPlayer, so the
			// client never tries to send.
			if (event.phase == TickEvent.Phase.END && event.player instanceof ServerPlayer player)
				player.getCapability(PLAYER_VARIABLES, null).ifPresent(variables -> variables.syncPlayerVariables(player));
		}

		// The dead player's invalidated capabilities are revived just long enough to be copied; the
		// copy goes to the new player's client.
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// Runs on every clone, death or return from the End alike, since the event's death
			// flag is not read.
			event.getOriginal().reviveCaps();
			// A player without the capability yields fresh defaults, so the clone then gets
			// SELECTED_CHARACTER "NONE".
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES, null).orElseGet(PlayerVariables::new);
			event.getEntity().getCapability(PLAYER_VARIABLES, null).ifPresent(clone -> {
				// The NBT round trip copies all six fields in one step.
				clone.readNBT(original.writeNBT());
				clone.markSyncDirty();
			});
			// Invalidates the original's capabilities again now that the copy is done, undoing
			// reviveCaps.
			event.getOriginal().invalidateCaps();
		}
	}

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only players get the data. Lookups on other entities, such as a mob in
			// MagicShieldDeflectProcedure, fall back to new defaults with SELECTED_CHARACTER
			// "NONE", so they never count as ARI.
			if (event.getObject() instanceof Player)
				event.addCapability(new ResourceLocation(TraitsMod.MODID, "player_variables"), new PlayerVariablesProvider());
		}

		private final PlayerVariables playerVariables = new PlayerVariables();
		/**
		 * The optional always hands out this same object, so changes made through getCapability
		 * are what serializeNBT saves.
		 */
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// The side argument is ignored; any other capability gives an empty optional.
			return cap == PLAYER_VARIABLES ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	/**
	 * Fields are public and changed in place. Whoever changes one must call markSyncDirty, or the
	 * client keeps its old copy until something else marks the data dirty.
	 */
	public static class PlayerVariables {
		/**
		 * "NONE" means no character has been chosen yet; HEALTH, SPEED and DAMAGE start at 0.
		 */
		public String SELECTED_CHARACTER = "NONE";
		public double HEALTH = 0;
		public double SPEED = 0;
		public double DAMAGE = 0;
		public double MAGIC_SHIELD_RECHARGE_TICKS_LEFT = 0;
		public boolean MAGIC_SHIELD_ACTIVE = false;
		/**
		 * Not written to NBT, so a loaded or cloned copy starts clean until marked.
		 */
		private boolean syncDirty = false;

		public void markSyncDirty() {
			syncDirty = true;
		}

		public void syncPlayerVariables(ServerPlayer player) {
			if (syncDirty) {
				// Sends the whole snapshot to this one player only, then clears the flag so
				// nothing more goes out until the next change.
				TraitsMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new PlayerVariablesSyncMessage(this));
				syncDirty = false;
			}
		}

		public CompoundTag writeNBT() {
			CompoundTag nbt = new CompoundTag();
			nbt.putString("SELECTED_CHARACTER", SELECTED_CHARACTER);
			nbt.putDouble("HEALTH", HEALTH);
			nbt.putDouble("SPEED", SPEED);
			nbt.putDouble("DAMAGE", DAMAGE);
			nbt.putDouble("MAGIC_SHIELD_RECHARGE_TICKS_LEFT", MAGIC_SHIELD_RECHARGE_TICKS_LEFT);
			nbt.putBoolean("MAGIC_SHIELD_ACTIVE", MAGIC_SHIELD_ACTIVE);
			return nbt;
		}

		public void readNBT(Tag tag) {
			// Throws ClassCastException for any tag that is not a compound.
			CompoundTag nbt = (CompoundTag) tag;
			// Missing keys read as defaults: an empty string here, 0 for the numbers and false for
			// the flag. So a tag without SELECTED_CHARACTER leaves "" rather than "NONE".
			SELECTED_CHARACTER = nbt.getString("SELECTED_CHARACTER");
			HEALTH = nbt.getDouble("HEALTH");
			SPEED = nbt.getDouble("SPEED");
			DAMAGE = nbt.getDouble("DAMAGE");
			MAGIC_SHIELD_RECHARGE_TICKS_LEFT = nbt.getDouble("MAGIC_SHIELD_RECHARGE_TICKS_LEFT");
			MAGIC_SHIELD_ACTIVE = nbt.getBoolean("MAGIC_SHIELD_ACTIVE");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final CompoundTag data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			this.data = buffer.readNbt();
		}

		public PlayerVariablesSyncMessage(PlayerVariables variables) {
			// Takes a snapshot at construction, so later changes to the variables are not in this
			// message.
			this.data = variables.writeNBT();
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			buffer.writeNbt(message.data);
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			// Runs on the client thread and overwrites every field of the local player's
			// capability with the server's values.
			contextSupplier.get().enqueueWork(() -> Minecraft.getInstance().player.getCapability(PLAYER_VARIABLES, null).ifPresent(variables -> variables.readNBT(message.data)));
		}
	}
}
