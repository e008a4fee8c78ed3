/*
 * Opens the character selection menu for a server player whose stored character is NONE; any other
 * player is told a new choice needs NONE. NetworkHooks.openScreen receives the block position
 * built from x, y, z. That position is both written into the buffer given to
 * CharacterSelectionMenu and sent as extra data to the client.
 */
package net.tallalor.traits.procedures;

import io.netty.buffer.Unpooled;

import net.tallalor.traits.network.TraitsModVariables;
import net.tallalor.traits.world.inventory.CharacterSelectionMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.NetworkHooks;

public class CharacterSelectionSuccessProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(TraitsModVariables.PlayerVariables::new)).SELECTED_CHARACTER.equals("NONE")) {
			// Only a ServerPlayer gets the screen; any other entity with character NONE receives
			// neither the menu nor a message.
			if (entity instanceof ServerPlayer _ent) {
				BlockPos _bpos = BlockPos.m_274561_(x, y, z);
				NetworkHooks.openScreen(_ent, new MenuProvider() {
					@Override
					public Component m_5446_() {
						return Component.m_237113_("CharacterSelection");
					}

					@Override
					public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
						// Each menu gets a fresh buffer holding only _bpos, the same position that
						// openScreen sends to the client.
						return new CharacterSelectionMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(_bpos));
					}
				}, _bpos);
			}
		} else {
			if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
				_player.m_5661_(Component.m_237113_("Your character must be NONE to select new"), false);
		}
	}
}
