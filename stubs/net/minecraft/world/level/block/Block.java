// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;

public class Block {
	private final Item item;

	public Block(String id) {
		item = new Item(id);
	}

	public Item asItem() {
		return item;
	}
}
