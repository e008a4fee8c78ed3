/*
 * Checks ARI's shield end to end: the icon, a deflected hit, the recharge timing and the icon's
 * return. It also checks that STEVE gets neither the icon nor the protection.
 */
package net.tallalor.traits;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MagicShieldTest extends GameTest {
	/**
	 * 309,221 follows from the overlay's formula on a 426 by 240 GUI: 426 / 2 + 96 and 240 − 19.
	 */
	static final String ACTIVE = "[draw] traits:textures/screens/shield_active.png at 309,221 size 16x16";

	@Test
	void arisShieldDeflectsOneHitAndIsBackAfter600Ticks() {
		choose("ARI");
		assertEquals(List.of(ACTIVE), run("render 0 0"));
		run("hurt 5");
		// ARI has 1 health, so still having 1 after a hit of 5 shows the shield took the whole
		// hit.
		assertEquals(1, player().getHealth());
		assertEquals(List.of("[draw] traits:textures/screens/shield_unactive.png at 309,221 size 16x16"), run("render 0 0"));
		// With the shield broken, the half-point hit lands, leaving 1 − 0.5 = 0.5.
		run("hurt 0.5", "tick 596");
		assertEquals(0.5, player().getHealth());
		assertFalse(variables(player()).MAGIC_SHIELD_ACTIVE);
		// One more tick is what separates down from up, pinning the recharge to a single tick.
		run("tick 1");
		assertTrue(variables(player()).MAGIC_SHIELD_ACTIVE);
		assertEquals(List.of(ACTIVE), run("tick 1", "render 0 0"));
	}

	@Test
	void noOtherCharacterHasAShield() {
		choose("STEVE");
		assertEquals(List.of(), run("render 0 0", "hurt 5"));
		// STEVE's 20 health minus the 5 damage.
		assertEquals(15, player().getHealth());
	}
}
