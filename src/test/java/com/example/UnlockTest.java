/*
 * Checks how morphs get unlocked and locked: a kill unlocks the victim's type once and never for a
 * player victim, /morph unlock answers new, repeated, malformed and unknown ids, /morph unlockall
 * adds every registered type except minecraft:player, and lockall clears the list and demorphs.
 * With cheats off the unlock commands are refused while lockall still runs.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_5134;
import net.minecraft.class_7923;

class UnlockTest {
	@TempDir
	Path world;

	@Test
	void killingAMobUnlocksItOnce() {
		Game game = new Game(world);
		// attack 20 kills the zombie and unlocks it; the second kill still prints health 0.0/20.0
		// but no Unlocked line, since zombie is already in the list.
		assertTrue(game.run("spawn zombie", "attack 20").contains("[action bar] Unlocked morph: minecraft:zombie\n"));
		assertTrue(game.run("status").contains("unlockedMorphs=[minecraft:zombie]"));
		assertTrue(game.entities(net.minecraft.class_1309.class).isEmpty());
		String again = game.run("spawn zombie", "attack 20");
		assertTrue(again.contains("health 0.0/20.0") && !again.contains("Unlocked"), again);
	}

	@Test
	void killingAPlayerUnlocksNothing() {
		Game game = new Game(world);
		String output = game.run("join Bob", "attack 20");
		assertTrue(output.contains("health 0.0/20.0") && !output.contains("Unlocked"), output);
	}

	@Test
	void unlockCommandAnswersEachCase() {
		Game game = new Game(world);
		assertEquals("[chat] Unlocked morph: minecraft:blaze\n", game.run("/morph unlock blaze"));
		assertEquals("[chat] Morph already unlocked: minecraft:blaze\n", game.run("/morph unlock blaze"));
		// Upper-case Blaze is not a valid id; the echo keeps the ten characters before the error
		// position, "ph unlock ", so parsing failed at the start of Blaze.
		assertEquals("[chat] Invalid ID\n[chat] ...ph unlock <--[HERE]\n", game.run("/morph unlock Blaze"));
		// A bare name is read with the minecraft: prefix, so dragon and player become unknown
		// types and minecraft:blaze matches the earlier unlock.
		assertEquals("[chat] Unknown morph entity: minecraft:dragon\n", game.run("/morph unlock dragon"));
		assertEquals("[chat] Unknown morph entity: minecraft:player\n", game.run("/morph unlock player"));
		assertEquals("[chat] Morph already unlocked: minecraft:blaze\n", game.run("/morph unlock minecraft:blaze"));
		assertTrue(game.run("status").contains("unlockedMorphs=[minecraft:blaze]"));
	}

	@Test
	void unlockAllUnlocksEveryTypeButThePlayerOnce() {
		Game game = new Game(world);
		int types = 0;
		// Counts the registry entries by iterating; unlockall must add one fewer, leaving out
		// minecraft:player, and a second run adds +0.
		for (Object ignored : class_7923.field_41177) {
			types++;
		}
		assertEquals("[chat] Unlocked morphs: +" + (types - 1) + "\n", game.run("/morph unlockall"));
		assertEquals("[chat] Unlocked morphs: +0\n", game.run("/morph unlockall"));
		assertTrue(!game.run("status").contains("minecraft:player"));
	}

	@Test
	void withoutRightsTheUnlockCommandsAreRefused() {
		Game game = new Game(world);
		game.run("set cheats false");
		// With cheats off no child of morph is usable, so the stub dispatcher reports Incorrect
		// argument for command at the end of input; the echo shows the last ten characters, "
		// unlockall" or "lock blaze".
		assertEquals("[chat] Incorrect argument for command\n[chat] ... unlockall<--[HERE]\n", game.run("/morph unlockall"));
		assertEquals("[chat] Incorrect argument for command\n[chat] ...lock blaze<--[HERE]\n", game.run("/morph unlock blaze"));
		assertEquals("[chat] All morphs locked.\n", game.run("/morph lockall"));
		assertTrue(game.run("status").contains("unlockedMorphs=[]"));
	}

	@Test
	void lockAllClearsTheMorphsAndDemorphs() {
		Game game = new Game(world);
		game.morph("enderman");
		// Enderman raises method_6063 to 40.0; lockall restores 20.0, 0.1 and 1.0 and syncs an
		// empty list and an empty current morph.
		assertEquals(40.0, game.player.method_6063());
		assertEquals("[chat] All morphs locked.\n", game.run("/morph lockall"));
		assertEquals(20.0, game.player.method_6063());
		assertEquals(0.1, game.player.method_45325(class_5134.field_23719), 1e-9);
		assertEquals(1.0, game.player.method_45325(class_5134.field_47760), 1e-9);
		assertTrue(game.run("status").contains("SyncPlayerDataPayload[unlockedMorphs=[], currentMorph=]"));
	}
}
