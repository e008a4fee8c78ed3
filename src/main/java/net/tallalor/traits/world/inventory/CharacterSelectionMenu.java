/*
 * A slot-free menu that only records who opened the character selection screen and the block
 * position given when it was opened.
 */
package net.tallalor.traits.world.inventory;

import net.tallalor.traits.init.TraitsModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public class CharacterSelectionMenu extends AbstractContainerMenu {
	public final Level world;
	public final Player entity;
	public final int x, y, z;

	public CharacterSelectionMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// Needs the menu register to have run, or get() fails.
		super(TraitsModMenus.CHARACTER_SELECTION.get(), id);
		this.entity = inv.player;
		this.world = inv.player.level();
		// The opening side must write a block position first in the extra data; reading anything
		// else fails here.
		BlockPos pos = extraData.readBlockPos();
		this.x = pos.getX();
		this.y = pos.getY();
		this.z = pos.getZ();
	}
}
