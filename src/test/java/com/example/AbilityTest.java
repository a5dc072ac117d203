/*
 * Checks the active abilities a morph fires with the V key, each test building a fresh Game on a
 * JUnit temporary folder and steering it with typed lines. The tests cover projectiles launched
 * along the look, damage and effects dealt to a spawned zombie, the enderman's teleport distance,
 * the cooldown message and the game rule that turns it off, the creeper's charged blast, and how
 * flying and ground morphs move. Results are read back through Game.entities, which returns
 * entities within 64 blocks of the player, not counting the player.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1669;
import net.minecraft.class_1674;
import net.minecraft.class_1677;

class AbilityTest {
	@TempDir
	Path world;

	/**
	 * Keeps the first class_1309 whose type id prints as minecraft:zombie; orElseThrow fails the
	 * test with NoSuchElementException when none is in range.
	 */
	private static class_1309 zombie(Game game) {
		return game.entities(class_1309.class).stream().filter(e -> e.method_5864().toString().equals("minecraft:zombie")).findFirst().orElseThrow();
	}

	@Test
	void blazeAndGhastShootFireballsAlongTheLook() {
		Game game = new Game(world);
		game.morph("blaze");
		game.run("press V");
		class_1677 small = game.entities(class_1677.class).get(0);
		assertEquals(1.0, small.method_18798().field_1350, 1e-6);
		assertTrue(small.method_23321() > 1.0);
		game.morph("ghast");
		// After look 90 0 the ghast's shot has field_1352 of -1.0, where the blaze's shot had
		// field_1350 of 1.0, so the launch direction follows the look and not a fixed axis.
		game.run("look 90 0", "press V");
		assertEquals(-1.0, game.entities(class_1674.class).get(0).method_18798().field_1352, 1e-6);
	}

	@Test
	void witherEvokerAndLlamaHurtTheMobInFront() {
		Game game = new Game(world);
		// Cooldowns are switched off first so that the wither, evoker and llama can each press V
		// at once without waiting.
		game.run("/gamerule morph-mod:ability_cooldowns false", "spawn zombie", "status");
		game.morph("wither");
		assertTrue(game.run("press V", "status").contains("sound minecraft:entity.generic.explode"));
		assertTrue(zombie(game).method_6032() < 10.0F);
		assertTrue(zombie(game).getEffects().containsKey(class_1294.field_5920));
		zombie(game).method_31472();
		game.run("spawn zombie");
		game.morph("evoker");
		game.run("press V");
		assertEquals(10.0F, zombie(game).method_6032());
		assertEquals(12, game.entities(class_1669.class).size());
		game.morph("llama");
		// Twenty ticks pass before the llama presses V; status must then show the spit particles,
		// and the zombie's method_6032 drops from 10.0F to 5.0F.
		assertTrue(game.run("tick 20", "press V", "status").contains("particles minecraft:spit x1 (10 times)"));
		assertEquals(5.0F, zombie(game).method_6032());
	}

	@Test
	void endermanTeleportsForward() {
		Game game = new Game(world);
		game.morph("enderman");
		game.run("look 0 -10", "press V");
		// The delta of 1.5 accepts any method_23321 from 7.0 to 10.0.
		assertEquals(8.5, game.player.method_23321(), 1.5);
	}

	@Test
	void cooldownIsToldAndTheGameRuleTurnsItOff() {
		Game game = new Game(world);
		game.morph("blaze");
		// The first press fires and prints nothing; a second press straight after is refused with
		// 1.4s left on the action bar, so only one class_1677 exists.
		assertEquals("", game.run("press V"));
		assertEquals("[action bar] Ability cooldown: 1.4s\n", game.run("press V"));
		assertEquals(1, game.entities(class_1677.class).size());
		game.run("/gamerule morph-mod:ability_cooldowns false");
		// With the rule off, both presses fire silently, giving three in all.
		assertEquals("", game.run("press V", "press V"));
		assertEquals(3, game.entities(class_1677.class).size());
	}

	@Test
	void creeperExplodesWithPowerByChargeAndIsImmuneToIt() {
		Game game = new Game(world);
		game.morph("creeper");
		// A single press and five ticks leave the zombie at 20.0F, so a tap alone does no harm.
		game.run("spawn zombie 8", "press V", "tick 5");
		assertEquals(20.0F, zombie(game).method_6032());
		// Holding V for 40 ticks shows smoke at x2, and releasing it hurts the zombie while the
		// player's own method_6032 stays at 20.0F.
		assertTrue(game.run("hold V", "tick 40", "status").contains("particles minecraft:smoke x2 ("));
		game.run("release V", "tick");
		assertTrue(zombie(game).method_6032() < 20.0F);
		assertEquals(20.0F, game.player.method_6032());
	}

	@Test
	void flyingMorphsFollowTheKeysAndOthersFall() {
		Game game = new Game(world);
		game.morph("ghast");
		// Ten ticks with W held carry the ghast past 2.0 on method_23321 with gravity off; SPACE
		// lifts it above 65.0, and thirty idle ticks settle field_1351 below 0.01.
		game.run("hold W", "tick 10", "release W");
		assertTrue(game.player.method_23321() > 2.0);
		assertTrue(game.player.hasNoGravity());
		game.run("hold SPACE", "tick 10", "release SPACE");
		double top = game.player.method_23318();
		assertTrue(top > 65.0);
		game.run("tick 30");
		assertTrue(Math.abs(game.player.method_18798().field_1351) < 0.01);
		// Switching to zombie and waiting 40 ticks restores gravity and brings method_23318 back
		// to exactly 64.0.
		game.morph("zombie");
		game.run("tick 40");
		assertFalse(game.player.hasNoGravity());
		assertEquals(64.0, game.player.method_23318());
	}
}
