// Stand-in for Minecraft's Items: those the mod gives.
package net.minecraft.world.item;

public class Items {
	public static final Item WOODEN_SWORD = new Item("minecraft:wooden_sword");
	public static final Item WOODEN_PICKAXE = new Item("minecraft:wooden_pickaxe");
	public static final Item WOODEN_AXE = new Item("minecraft:wooden_axe");
	public static final Item WOODEN_SHOVEL = new Item("minecraft:wooden_shovel");
	public static final Item WOODEN_HOE = new Item("minecraft:wooden_hoe");
	public static final Item BREAD = new Item("minecraft:bread");
	public static final Item COAL = new Item("minecraft:coal");
	public static final Item GOLDEN_APPLE = new Item("minecraft:golden_apple"), f_42436_ = GOLDEN_APPLE;
	public static final Item COOKED_BEEF = new Item("minecraft:cooked_beef"), f_42580_ = COOKED_BEEF;
	public static final Item DIAMOND = new Item("minecraft:diamond"), f_42415_ = DIAMOND;
	public static final Item IRON_INGOT = new Item("minecraft:iron_ingot"), f_42416_ = IRON_INGOT;
}
