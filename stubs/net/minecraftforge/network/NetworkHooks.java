// Stand-in for Forge's NetworkHooks.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
	public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
		// Fixed window id 1 and an in-process client screen; Forge sends an open packet.
		AbstractContainerMenu menu = provider.m_7208_(1, player.getInventory(), player);
		player.containerMenu = menu;
		Minecraft minecraft = Minecraft.getInstance();
		AbstractContainerMenu clientMenu = menu.getType().create(menu.containerId, minecraft.player.getInventory(), new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
		minecraft.setScreen(MenuScreens.create(menu.getType(), clientMenu, minecraft.player.getInventory(), provider.m_5446_()));
	}
}
