/*
 * Drives the morph menu opened with G, matching the exact text that the screen and status commands
 * print, including positions, sizes and colors. The tests cover the header, search hint and entry
 * buttons, search filtering, scrolling that stops at the last row, picking an entry, and the
 * Demorph and Close buttons. They also check the attributes and effects a morph applies, that a
 * morph locked while the menu is open is refused, and that the mob is drawn in the player's place
 * once the camera leaves first person.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1294;
import net.minecraft.class_5134;

class MorphMenuTest {
	@TempDir
	Path world;

	/**
	 * Counts matching lines, not occurrences, so a line holding part twice still counts once.
	 */
	private static long count(String text, String part) {
		return text.lines().filter(line -> line.contains(part)).count();
	}

	@Test
	void menuListsTheUnlockedMorphs() {
		Game game = new Game(world);
		game.run("/morph unlock zombie", "/morph unlock blaze");
		String screen = game.run("press G", "screen");
		assertTrue(screen.contains("text \"Ultimate Morph Mod\" centered at 213,14 #FFFFFFFF"), screen);
		assertTrue(screen.contains("hint \"Search unlocked morphs...\""));
		// Blaze comes first although it was unlocked second; it sits at x 111 and zombie 30 pixels
		// further right at 141, both 24x24 on the row at y 50, and the spawn egg icon is drawn 4
		// pixels inside the button at 115,54.
		assertTrue(screen.contains("button \"\" at 111,50 24x24 tooltip \"minecraft:blaze\""), screen);
		assertTrue(screen.contains("button \"\" at 141,50 24x24 tooltip \"minecraft:zombie\""));
		assertTrue(screen.contains("item minecraft:blaze_spawn_egg at 115,54"));
		assertTrue(screen.contains("button \"Demorph\"") && screen.contains("button \"Close\""));
		assertTrue(screen.contains("text \"Current: Player\" at 111,196 #FFD0D5DD"));
	}

	@Test
	void searchFiltersAndScrollStopsAtTheLastRow() {
		Game game = new Game(world);
		game.run("/morph unlockall", "press G");
		// Even with every type unlocked, only 30 entries are on screen at once.
		assertEquals(30, count(game.run("screen"), "tooltip"));
		String zom = game.run("type zom", "screen");
		assertEquals(1, count(zom, "tooltip"));
		assertTrue(zom.contains("tooltip \"minecraft:zombie\""));
		assertEquals(0, count(game.run("type qqq", "screen"), "tooltip"));
		// A type line with no text empties the search, so the scroll checks below run over the
		// full list.
		game.run("type");
		// Three scrolls down give one view and a fourth gives another, but more scrolls leave the
		// fourth view unchanged, so scrolling is clamped at the last row; one scroll back up
		// returns exactly the third view.
		String third = game.run("scroll -1", "scroll -1", "scroll -1", "screen");
		String last = game.run("scroll -1", "screen");
		assertNotEquals(third, last);
		assertEquals(last, game.run("scroll -1", "scroll -1", "screen"));
		assertEquals(third, game.run("scroll 1", "screen"));
	}

	@Test
	void clickingAnEntryMorphsThePlayer() {
		Game game = new Game(world);
		game.run("/morph unlock blaze", "press G", "status");
		game.run("click minecraft:blaze");
		assertEquals(20.0, game.player.method_6063());
		assertEquals(0.23, game.player.method_45325(class_5134.field_23719), 1e-9);
		assertEquals(1.0, game.player.method_45325(class_5134.field_47760), 1e-9);
		assertTrue(game.player.getEffects().containsKey(class_1294.field_5918));
		// Clicking an entry also closes the menu, sends SyncMorphStatePayload with the blaze id,
		// and shows portal particles with the enderman teleport sound.
		String status = game.run("status");
		assertTrue(status.contains("screen none"), status);
		assertTrue(status.contains("SyncMorphStatePayload[playerId=a01e3843-e521-3998-958a-f459800e4d11, morphId=minecraft:blaze]"));
		assertTrue(status.contains("particles minecraft:portal x80") && status.contains("sound minecraft:entity.enderman.teleport"));
		// Reopening the menu shows the new morph in the Current footer, where it said Player
		// before.
		assertTrue(game.run("press G", "screen").contains("text \"Current: minecraft:blaze\""));
	}

	@Test
	void morphAttributesFollowTheMobWithinBounds() {
		Game game = new Game(world);
		game.morph("ender_dragon");
		// The dragon and the cod give the two ends the test expects: 200.0 and 100.0 with
		// field_47760 3.0 and field_23719 0.7 for the dragon, and 3.0 with field_47760 0.2 for the
		// cod.
		assertEquals(200.0, game.player.method_6063());
		assertEquals(100.0, game.player.method_6032());
		assertEquals(3.0, game.player.method_45325(class_5134.field_47760), 1e-6);
		assertEquals(0.7, game.player.method_45325(class_5134.field_23719), 1e-9);
		game.morph("cod");
		assertEquals(3.0, game.player.method_6032());
		assertEquals(0.2, game.player.method_45325(class_5134.field_47760), 1e-6);
	}

	@Test
	void aMorphNoLongerUnlockedIsRefused() {
		Game game = new Game(world);
		// lockall runs while the menu is still open, so the later click finds blaze no longer
		// unlocked; field_23719 keeps the player value 0.1, and currentMorph stays empty.
		game.run("/morph unlock blaze", "press G", "/morph lockall", "click minecraft:blaze");
		assertEquals(0.1, game.player.method_45325(class_5134.field_23719), 1e-9);
		assertTrue(game.run("status").contains("currentMorph=]"));
	}

	@Test
	void demorphRestoresThePlayerAndCloseOnlyCloses() {
		Game game = new Game(world);
		game.morph("ghast");
		// Close only shuts the menu: the ghast's method_6063 of 10.0 and its lack of gravity
		// remain, while Demorph restores 20.0, 0.1, 1.0 and gravity and clears morphId.
		game.run("tick", "press G", "click Close");
		assertEquals(10.0, game.player.method_6063());
		assertTrue(game.player.hasNoGravity());
		game.run("press G", "click Demorph");
		assertEquals(20.0, game.player.method_6063());
		assertEquals(0.1, game.player.method_45325(class_5134.field_23719), 1e-9);
		assertEquals(1.0, game.player.method_45325(class_5134.field_47760), 1e-9);
		assertFalse(game.player.hasNoGravity());
		assertTrue(game.run("status").contains("morphId=]"));
	}

	@Test
	void theMobIsDrawnInThePlayersPlace() {
		Game game = new Game(world);
		game.morph("blaze");
		// In first person nothing is drawn; after F5 the blaze appears at the player's spot 0.50
		// 64.00 0.50.
		assertTrue(game.run("tick", "status").contains("last frame drew: nothing"));
		String thirdPerson = game.run("press F5", "status");
		assertTrue(thirdPerson.contains("last frame drew: minecraft:blaze at 0.50 64.00 0.50\n"), thirdPerson);
		// Bob, joined as a second player, is drawn as minecraft:player at 0.50 64.00 5.50 next to
		// the blaze.
		assertTrue(game.run("join Bob", "tick", "status").contains("last frame drew: minecraft:blaze at 0.50 64.00 0.50; minecraft:player at 0.50 64.00 5.50 (player #"));
		game.run("press F5", "press F5");
	}
}
