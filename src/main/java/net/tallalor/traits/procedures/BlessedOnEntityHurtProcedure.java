/*
 * Picks one item reward for a player through chained random draws. It adds the stack with
 * ItemHandlerHelper and posts a matching message, passing true as the second argument where the
 * selection procedures pass false. For a non-player entity only the draws happen.
 */
package net.tallalor.traits.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemHandlerHelper;

public class BlessedOnEntityHurtProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double rand = 0;
		// Math.random() is in [0,1), so half of all calls pass this gate and the rest give
		// nothing.
		if (Math.random() <= 0.5) {
			rand = Math.random();
			// The odds per call are 0.5×0.05×0.05 = 0.00125 for golden apples and 0.5×0.05×0.95 =
			// 0.02375 each for steaks and diamonds. Iron has 0.5×0.95×0.95 = 0.45125, and the four
			// branches together add up to 0.5.
			if (rand < 0.05) {
				rand = Math.random();
				if (rand <= 0.05) {
					if (entity instanceof Player _player) {
						// The count is set on the copy from m_41777_; giveItemToPlayer places the
						// stack in the inventory and drops any part that does not fit.
						ItemStack _stktoadd = new ItemStack(Items.f_42436_).m_41777_();
						_stktoadd.m_41764_(2);
						ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("+2 Golden Apples (BLESSED)"), true);
				} else {
					if (entity instanceof Player _player) {
						ItemStack _stktoadd = new ItemStack(Items.f_42580_).m_41777_();
						_stktoadd.m_41764_(4);
						ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("+4 Steaks (BLESSED)"), true);
				}
			} else {
				rand = Math.random();
				if (rand <= 0.05) {
					if (entity instanceof Player _player) {
						ItemStack _stktoadd = new ItemStack(Items.f_42415_).m_41777_();
						_stktoadd.m_41764_(4);
						ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("+4 Diamonds (BLESSED)"), true);
				} else {
					if (entity instanceof Player _player) {
						ItemStack _stktoadd = new ItemStack(Items.f_42416_).m_41777_();
						_stktoadd.m_41764_(8);
						ItemHandlerHelper.giveItemToPlayer(_player, _stktoadd);
					}
					if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
						_player.m_5661_(Component.m_237113_("+8 Iron Ingots (BLESSED)"), true);
				}
			}
		}
	}
}
