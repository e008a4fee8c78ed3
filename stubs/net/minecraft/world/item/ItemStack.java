// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class ItemStack {
	private final Item item;
	private int count = 1;

	public ItemStack(Item item) {
		this.item = item;
	}

	public ItemStack(Block block) {
		this(block.asItem());
	}

	/**
	 * Copies only item and count; the game also copies the tag.
	 */
	public ItemStack copy() {
		ItemStack copy = new ItemStack(item);
		copy.count = count;
		return copy;
	}

	public ItemStack m_41777_() {
		return copy();
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void m_41764_(int count) {
		setCount(count);
	}

	public int getCount() {
		return count;
	}

	public Item getItem() {
		return item;
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
