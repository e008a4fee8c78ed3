// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	public final Player player;
	private final Map<String, Integer> items = new LinkedHashMap<>();

	public Inventory(Player player) {
		this.player = player;
	}

	/**
	 * Adding never fails here; the game's fills slots and can be full.
	 */
	public boolean add(ItemStack stack) {
		items.merge(stack.getItem().toString(), stack.getCount(), Integer::sum);
		return true;
	}

	public int countItem(Item item) {
		return items.getOrDefault(item.toString(), 0);
	}

	@Override
	public String toString() {
		return items.toString();
	}
}
