/*
 * Drives a scripted game through text command lines. Each helper returns only the output lines
 * printed during its own call, taken as the tail of Main.PRINTED from the size it had beforehand.
 */
package net.tallalor.traits;

import net.tallalor.traits.network.TraitsModVariables;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attribute;

import org.junit.jupiter.api.Assertions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

// Each test gets a new world of the launcher's, with the mod loaded as the launcher loads it.
abstract class GameTest {
	/**
	 * Screen points of each character's button in the selection screen, as "click" lines for the
	 * game.
	 */
	static final Map<String, String> BUTTONS = Map.of("STEVE", "click 150 110", "ALEX", "click 170 80", "NOOR", "click 205 80", "SUNNY", "click 240 80", "ARI", "click 260 110");
	final Main game = new Main();

	List<String> run(String... lines) {
		int from = Main.PRINTED.size();
		for (String line : lines)
			game.run(line);
		// Copied so later game output cannot change a list a test already holds.
		return List.copyOf(Main.PRINTED.subList(from, Main.PRINTED.size()));
	}

	List<String> repeat(String line, int times) {
		return run(Collections.nCopies(times, line).toArray(String[]::new));
	}

	List<String> choose(String character) {
		// Opens the selection screen with the command, then clicks that character's button.
		return run("/characterselection", BUTTONS.get(character));
	}

	ServerPlayer player() {
		return game.server.getPlayer();
	}

	double value(Attribute attribute) {
		return player().getAttribute(attribute).getValue();
	}

	static TraitsModVariables.PlayerVariables variables(Entity entity) {
		// Fails the test when the entity lacks the capability, instead of falling back to defaults
		// as the mod's own code does.
		return entity.getCapability(TraitsModVariables.PLAYER_VARIABLES).orElseGet(Assertions::fail);
	}
}
