/*
 * Carries a click in the character selection screen from client to server: a button index and a
 * block position, written as four ints. On the server thread, the handler picks one of five
 * character procedures by index. The class registers itself on the shared channel at common setup.
 */
package net.tallalor.traits.network;

import net.tallalor.traits.TraitsMod;
import net.tallalor.traits.procedures.AlexPressedProcedure;
import net.tallalor.traits.procedures.AriPressedProcedure;
import net.tallalor.traits.procedures.NoorPressedProcedure;
import net.tallalor.traits.procedures.StevePressedProcedure;
import net.tallalor.traits.procedures.SunnyPressedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import java.util.function.Supplier;

/**
 * Listens on the mod bus because that is where FMLCommonSetupEvent is posted.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CharacterSelectionButtonMessage {
	private final int buttonID, x, y, z;

	public CharacterSelectionButtonMessage(FriendlyByteBuf buffer) {
		this.buttonID = buffer.readInt();
		this.x = buffer.readInt();
		this.y = buffer.readInt();
		this.z = buffer.readInt();
	}

	public CharacterSelectionButtonMessage(int buttonID, int x, int y, int z) {
		this.buttonID = buttonID;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Must write the fields in exactly the order the buffer constructor reads them: buttonID, x,
	 * y, z.
	 */
	public static void buffer(CharacterSelectionButtonMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}

	public static void handler(CharacterSelectionButtonMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		// Packets arrive off the main thread, so the work is queued onto the server thread;
		// getSender is the server player whose client sent the packet.
		context.enqueueWork(() -> handleButtonAction(context.getSender(), message.buttonID, message.x, message.y, message.z));
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.level();
		// Ids 0 to 4 select STEVE, ALEX, NOOR, SUNNY and ARI, and any other id does nothing. No
		// check on the player's current character is made in this dispatch.
		if (buttonID == 0) {
			StevePressedProcedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 1) {
			AlexPressedProcedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 2) {
			NoorPressedProcedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 3) {
			SunnyPressedProcedure.execute(world, x, y, z, entity);
		}
		if (buttonID == 4) {
			AriPressedProcedure.execute(world, x, y, z, entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// The buffer constructor serves as the decoder.
		TraitsMod.addNetworkMessage(CharacterSelectionButtonMessage.class, CharacterSelectionButtonMessage::buffer, CharacterSelectionButtonMessage::new, CharacterSelectionButtonMessage::handler);
	}
}
