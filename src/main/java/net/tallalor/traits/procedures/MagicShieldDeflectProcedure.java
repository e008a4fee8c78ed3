package net.tallalor.traits.procedures;

import net.tallalor.traits.network.TraitsModVariables;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * ARI's active magic shield takes the whole of one hit and breaks; it is back after 600 ticks (30
 * seconds).
 */
@Mod.EventBusSubscriber
public class MagicShieldDeflectProcedure {
	@SubscribeEvent
	public static void onEntityAttacked(LivingAttackEvent event) {
		// Entities without the capability get a throwaway default with character NONE, so they
		// never deflect.
		TraitsModVariables.PlayerVariables variables = event.getEntity().getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new);
		if (variables.SELECTED_CHARACTER.equals("ARI") && variables.MAGIC_SHIELD_ACTIVE) {
			// Cancelling the attack event stops the hit before any damage is dealt.
			event.setCanceled(true);
			variables.MAGIC_SHIELD_ACTIVE = false;
			variables.MAGIC_SHIELD_RECHARGE_TICKS_LEFT = 600;
			// Synced so the client overlay switches to the recharge icon.
			variables.markSyncDirty();
		}
	}
}
