/*
 * Mines stone in bulk and counts drops beyond one per block, to check the Scavenger rates for NOOR
 * and ARI and that STEVE gets none.
 */
package net.tallalor.traits;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ScavengerTest extends GameTest {
	@Test
	void noorAndAriGetExtraDropsAtTheirRates() {
		choose("NOOR");
		long extra = extraStones(400);
		// The expected value is 400 × 0.15 = 60; the bounds leave room for random spread.
		assertTrue(extra > 25 && extra < 95, extra + " extra drops in 400");
		// A character is chosen only once, so it must be reset before ARI can be picked; health is
		// then restored to 20.
		run("console /resetcharacter Dev");
		player().setHealth(20);
		choose("ARI");
		extra = extraStones(200);
		// The expected value is 200 × 0.5 = 100.
		assertTrue(extra > 60 && extra < 140, extra + " extra drops in 200");
	}

	@Test
	void noOtherCharacterGetsExtraDrops() {
		choose("STEVE");
		assertEquals(0, extraStones(100));
	}

	private long extraStones(int blocks) {
		// Every mined block drops one stone of its own, so subtracting the block count leaves only
		// the extra drops.
		return repeat("mine minecraft:stone", blocks).stream().filter(line -> line.startsWith("[drop] 1 minecraft:stone at")).count() - blocks;
	}
}
