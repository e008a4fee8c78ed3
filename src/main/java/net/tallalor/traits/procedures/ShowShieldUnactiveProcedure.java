/*
 * Mirrors the active check: it returns true only for an ARI character whose shield flag is clear,
 * so for an ARI player exactly one of the two returns true.
 */
package net.tallalor.traits.procedures;

import net.tallalor.traits.network.TraitsModVariables;
import net.minecraft.world.entity.Entity;

public class ShowShieldUnactiveProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if (!(entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).MAGIC_SHIELD_ACTIVE
				&& (entity.getCapability(TraitsModVariables.PLAYER_VARIABLES, null).orElseGet(TraitsModVariables.PlayerVariables::new)).SELECTED_CHARACTER.equals("ARI")) {
			return true;
		}
		return false;
	}
}
