/*
 * On each block break, rolls a per-character chance and, on success, spawns one more item of the
 * broken block on the server.
 */
package net.tallalor.traits.procedures;

import net.tallalor.traits.network.TraitsModVariables;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Scavenger: a block that NOOR mines drops once more 15% of the time, one that ARI mines 50%.
 */
@Mod.EventBusSubscriber
public class ScavengerProcedure {
	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		// Players without the capability count as "NONE".
		String character = event.getPlayer().getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new).SELECTED_CHARACTER;
		// Any character but NOOR and ARI, including "NONE", gets 0, and Math.random never returns
		// less than 0, so they never get the extra drop. NOOR over 400 blocks averages 400 × 0.15
		// = 60 extras.
		double chance = character.equals("NOOR") ? 0.15 : character.equals("ARI") ? 0.5 : 0;
		// The extra stack is the block's own item, not what its loot table drops. It spawns at the
		// block's integer coordinates, its lower corner rather than its centre.
		if (Math.random() < chance && event.getLevel() instanceof ServerLevel _level)
			_level.addFreshEntity(new ItemEntity(_level, event.getPos().getX(), event.getPos().getY(), event.getPos().getZ(), new ItemStack(event.getState().getBlock())));
	}
}
