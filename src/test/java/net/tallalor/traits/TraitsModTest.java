/*
 * Checks the whole mod through the scripted game: registration, the selection screen, and each
 * character's stats and gifts. It covers the once-only rule and the console reset with its
 * permission level. It also covers the Blessed rewards, and checks that the character survives
 * respawn and relog on both server and client.
 */
package net.tallalor.traits;

import net.tallalor.traits.client.gui.CharacterSelectionScreen;
import net.tallalor.traits.init.TraitsModMenus;
import net.tallalor.traits.init.TraitsModMobEffects;
import net.tallalor.traits.network.CharacterSelectionButtonMessage;
import net.tallalor.traits.world.inventory.CharacterSelectionMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TraitsModTest extends GameTest {
	@Test
	void loadingRegistersTheEffectTheMenuAndThePlayerVariables() {
		assertSame(TraitsModMobEffects.BLESSED.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("traits:blessed")));
		assertSame(TraitsModMenus.CHARACTER_SELECTION.get(), ForgeRegistries.MENU_TYPES.getValue(new ResourceLocation("traits:character_selection")));
		// A fresh player starts with the default "NONE".
		assertEquals("NONE", variables(player()).SELECTED_CHARACTER);
	}

	@Test
	void characterSelectionOpensTheScreen() {
		assertTrue(run("/characterselection").contains("[screen] CharacterSelection"));
		// The screen is up on the client and the matching menu is on the server player.
		assertInstanceOf(CharacterSelectionScreen.class, Minecraft.getInstance().screen);
		assertInstanceOf(CharacterSelectionMenu.class, player().containerMenu);
	}

	@Test
	void selectionScreenDrawsItsTextureAndTooltipsAndClosesOnEscape() {
		run("/characterselection");
		assertEquals(5, Minecraft.getInstance().screen.renderables.size());
		// Every render draws the background again, so distinct() leaves the one background draw
		// followed by the five tooltips, one for each button point.
		assertEquals(List.of("[draw] traits:textures/screens/characterselectiongui.png at 83,13 size 256x256", "[tooltip] Default stats", "[tooltip] Lower health, higher speed",
				"[tooltip] Way lower health, a little higher speed", "[tooltip] Way higher health, higher damage", "[tooltip] Close to no health, higher speed"),
				run("render 150 110", "render 170 80", "render 205 80", "render 240 80", "render 260 110").stream().distinct().toList());
		// 256 is GLFW's escape key code.
		assertEquals(List.of("[screen] closed"), run("key 256"));
		assertNull(Minecraft.getInstance().screen);
	}

	@ParameterizedTest
	@CsvSource({"STEVE, 20, 20, 1, 0.1", "ALEX, 16, 16, 1, 0.175", "NOOR, 10, 10, 1, 0.15", "SUNNY, 30, 30, 4, 0.075", "ARI, 1, 1, 1, 0.175"})
	void clickingAButtonChoosesItsCharacter(String character, float maxHealth, float health, double damage, double speed) {
		List<String> printed = choose(character);
		assertEquals(character, variables(player()).SELECTED_CHARACTER);
		assertEquals(maxHealth, player().getMaxHealth(), 1e-6);
		assertEquals(health, player().getHealth(), 1e-6);
		assertEquals(damage, value(Attributes.ATTACK_DAMAGE), 1e-6);
		assertEquals(speed, value(Attributes.MOVEMENT_SPEED), 1e-6);
		// The announcing chat line carries the character name between bars.
		assertTrue(printed.stream().anyMatch(line -> line.startsWith("[chat]") && line.contains("|" + character + "|")));
		assertTrue(printed.contains("[sound] minecraft:entity.player.levelup at BlockPos[x=0, y=64, z=0]"));
		assertTrue(printed.contains("[screen] closed"));
	}

	@Test
	void ariGetsTheShieldAndBlessedAndNoorHerStartingItems() {
		choose("ARI");
		assertTrue(variables(player()).MAGIC_SHIELD_ACTIVE);
		assertTrue(player().hasEffect(TraitsModMobEffects.BLESSED.get()));
		run("console /resetcharacter Dev");
		player().setHealth(20);
		choose("NOOR");
		assertEquals(List.of(1, 1, 1, 1, 1, 32, 16), List.of(Items.WOODEN_SWORD, Items.WOODEN_PICKAXE, Items.WOODEN_AXE, Items.WOODEN_SHOVEL, Items.WOODEN_HOE, Items.BREAD, Items.COAL).stream()
				.map(player().getInventory()::countItem).toList());
	}

	@Test
	void aCharacterIsChosenOnce() {
		choose("ALEX");
		assertEquals(List.of("[chat] Your character must be NONE to select new"), run("/characterselection"));
		// Id 3 is SUNNY's button; even when sent straight to the server, it must not change the
		// character or the max health.
		TraitsMod.PACKET_HANDLER.sendToServer(new CharacterSelectionButtonMessage(3, 0, 64, 0));
		assertEquals("ALEX", variables(player()).SELECTED_CHARACTER);
		assertEquals(16, player().getMaxHealth(), 1e-6);
	}

	@Test
	void resetCharacterFromTheConsoleClearsEverythingTheCharacterGave() {
		choose("ARI");
		// Dev is the test player's name; the reset is run from the console.
		assertTrue(run("console /resetcharacter Dev").contains("[chat] [Traits] Your character has been resetted, type command /characterselection to choose a new one"));
		assertEquals("NONE", variables(player()).SELECTED_CHARACTER);
		// The reset is synced, so the client's copy also reads "NONE".
		assertEquals("NONE", variables(Minecraft.getInstance().player).SELECTED_CHARACTER);
		assertFalse(variables(player()).MAGIC_SHIELD_ACTIVE);
		// 20, 1 and 0.1 are the vanilla base values, so every modifier the character added is
		// gone.
		assertEquals(List.of(20.0, 1.0, 0.1), List.of(value(Attributes.MAX_HEALTH), value(Attributes.ATTACK_DAMAGE), value(Attributes.MOVEMENT_SPEED)));
		assertFalse(player().hasEffect(TraitsModMobEffects.BLESSED.get()));
	}

	@Test
	void resetCharacterNeedsLevel3AndAnOnlinePlayer() {
		choose("ALEX");
		// Below level 3 the command node is skipped, so the input is unknown; at level 3 without a
		// name, the node has no command of its own, so it is incomplete.
		assertEquals(List.of("[command] Unknown or incomplete command"), run("op 2", "/resetcharacter Dev"));
		assertEquals(List.of("[command] Unknown or incomplete command"), run("op 3", "/resetcharacter"));
		// A name that matches no online player is rejected, and ALEX stays in place.
		assertEquals(List.of("[command] No player was found"), run("/resetcharacter Nobody"));
		assertEquals("ALEX", variables(player()).SELECTED_CHARACTER);
	}

	@Test
	void blessedRewardsAboutHalfTheHitsOfAPlayerWithTheEffect() {
		choose("ARI");
		long rewards = blessedRewards(200);
		// 200 hits at about one in two give around 100 rewards; the bounds allow for random
		// spread.
		assertTrue(rewards > 60 && rewards < 140, rewards + " rewards");
		assertTrue(player().getInventory().countItem(Items.IRON_INGOT) > 0);
	}

	@Test
	void blessedRewardsNoPlayerWithoutTheEffect() {
		choose("STEVE");
		assertEquals(0, blessedRewards(100));
	}

	private long blessedRewards(int hits) {
		// hurt 0 deals no damage but still counts as a hit.
		return repeat("hurt 0", hits).stream().filter(line -> line.startsWith("[action bar] +") && line.endsWith("(BLESSED)")).count();
	}

	@Test
	void respawnKeepsTheCharacterItsModifiersAndBlessed() {
		choose("ARI");
		// The first 5 breaks the shield and the second exceeds ARI's 1 health, so the checks below
		// run on the respawned player.
		run("hurt 5", "hurt 5");
		assertEquals("ARI", variables(player()).SELECTED_CHARACTER);
		assertEquals("ARI", variables(Minecraft.getInstance().player).SELECTED_CHARACTER);
		assertEquals(1, player().getHealth(), 1e-6);
		// A max health of 1 shows that the character's modifiers survived the respawn.
		assertEquals(1, player().getMaxHealth(), 1e-6);
		assertTrue(player().hasEffect(TraitsModMobEffects.BLESSED.get()));
	}

	@Test
	void relogKeepsTheCharacterAndSendsItToTheClient() {
		choose("NOOR");
		run("relog");
		// Login marks the data dirty, so the client gets NOOR again after the relog.
		assertEquals("NOOR", variables(player()).SELECTED_CHARACTER);
		assertEquals("NOOR", variables(Minecraft.getInstance().player).SELECTED_CHARACTER);
	}
}
