/*
 * Brings ARI's broken shield back on the server. MagicShieldDeflectProcedure sets the counter to
 * 600 when the shield breaks, and this handler lowers it each tick until the shield rises and the
 * change is synced.
 */
package net.tallalor.traits.procedures;

import net.tallalor.traits.network.TraitsModVariables;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Counts down a broken shield's recharge on the server, one a tick, and raises the shield at 0.
 */
@Mod.EventBusSubscriber
public class MagicShieldRechargeProcedure {
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Player ticks fire twice per tick and on both sides; keeping only the server's end phase
		// makes the count drop exactly once per game tick, on the side that owns the data.
		if (event.phase != TickEvent.Phase.END || event.player.level().isClientSide())
			return;
		TraitsModVariables.PlayerVariables variables = event.player.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new);
		if (variables.SELECTED_CHARACTER.equals("ARI") && !variables.MAGIC_SHIELD_ACTIVE) {
			// Not marked dirty here, so the client never sees the countdown, only the final switch
			// back to active.
			variables.MAGIC_SHIELD_RECHARGE_TICKS_LEFT = variables.MAGIC_SHIELD_RECHARGE_TICKS_LEFT - 1;
			// After a hit sets 600, the 600th tick brings the counter to 0 and raises the shield.
			// A counter already at 0 gives 0 − 1 = −1 on the next tick, which is clamped to 0 and
			// raises the shield at once.
			if (variables.MAGIC_SHIELD_RECHARGE_TICKS_LEFT <= 0) {
				variables.MAGIC_SHIELD_RECHARGE_TICKS_LEFT = 0;
				variables.MAGIC_SHIELD_ACTIVE = true;
				variables.markSyncDirty();
			}
		}
	}
}
