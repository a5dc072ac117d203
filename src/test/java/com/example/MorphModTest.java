/*
 * Checks mod start-up and persistence: the cooldown game rule is registered at load and starts as
 * true, morph data saved per player in ultimate_morph_data.json in the world folder is sent to the
 * client on join, and data written on stop is read back by a new Game on the same folder.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MorphModTest {
	@TempDir
	Path world;

	@Test
	void loadRegistersTheCooldownGameRule() {
		Game game = new Game(world);
		assertEquals("[chat] Gamerule morph-mod:ability_cooldowns is currently set to: true\n", game.run("/gamerule morph-mod:ability_cooldowns"));
		game.run("/gamerule morph-mod:ability_cooldowns false");
		assertEquals("[chat] Gamerule morph-mod:ability_cooldowns is currently set to: false\n", game.run("/gamerule morph-mod:ability_cooldowns"));
	}

	@Test
	void joiningSyncsTheSavedMorphsToTheClient() throws Exception {
		// The file maps an id to its unlocked list and current morph; the sync payload lists the
		// unlocked ids as blaze then zombie, although the file has zombie first.
		Files.writeString(world.resolve("ultimate_morph_data.json"), "{\"a01e3843-e521-3998-958a-f459800e4d11\": "
				+ "{\"unlockedMorphs\": [\"minecraft:zombie\", \"minecraft:blaze\"], \"currentMorph\": \"minecraft:blaze\"}}");
		String status = new Game(world).run("status");
		assertTrue(status.contains("SyncPlayerDataPayload[unlockedMorphs=[minecraft:blaze, minecraft:zombie], currentMorph=minecraft:blaze]"), status);
		assertTrue(status.contains("SyncAllStatesPayload[states={a01e3843-e521-3998-958a-f459800e4d11=minecraft:blaze}]"), status);
	}

	@Test
	void morphsAreSavedOnStopAndLoadedOnStart() {
		Game first = new Game(world);
		first.morph("enderman");
		first.run("/morph unlock bat");
		// The file is written by stop, so it has to exist before the second Game reads the folder.
		first.main.stop();
		assertTrue(Files.exists(world.resolve("ultimate_morph_data.json")));

		Game second = new Game(world);
		assertTrue(second.run("status").contains("[unlockedMorphs=[minecraft:bat, minecraft:enderman], currentMorph=minecraft:enderman]"));
		second.run("press G");
		assertTrue(second.run("screen").contains("Current: minecraft:enderman"));
	}
}
