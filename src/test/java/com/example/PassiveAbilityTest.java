/*
 * Covers passive effects that apply while the game ticks, with set commands switching time, rain,
 * water and a wall on or off: burning, water damage, climbing, an effect given while another
 * player is present, teleporting in water, effects on nearby players, and fire on touching mobs.
 * It also checks the effects each profile grants, the damage each morph blocks, the effects its
 * hits carry, and the text lines AbilityManager.describeAbilities returns for profiled, unknown
 * and fallback ids.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.morph.AbilityManager;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_3222;

class PassiveAbilityTest {
	@TempDir
	Path world;

	/**
	 * Returns the first class_1309 in range that is not a class_3222, so joined players are passed
	 * over.
	 */
	private static class_1309 mob(Game game) {
		return game.entities(class_1309.class).stream().filter(e -> !(e instanceof class_3222)).findFirst().orElseThrow();
	}

	@Test
	void zombieBurnsInTheDaySkyOnly() {
		Game game = new Game(world);
		game.morph("zombie");
		// Each case takes away one condition: night at time 13000, then rain, then water all keep
		// getFireTicks at 0, and only daytime at 1000 with no rain and no water sets it to 80.
		game.run("set time 13000", "tick");
		assertEquals(0, game.player.getFireTicks());
		game.run("set time 1000", "set rain true", "tick");
		assertEquals(0, game.player.getFireTicks());
		game.run("set rain false", "set water true", "tick");
		assertEquals(0, game.player.getFireTicks());
		game.run("set water false", "tick");
		assertEquals(80, game.player.getFireTicks());
	}

	@Test
	void endermanIsHurtByWaterEveryTwentyTicks() {
		Game game = new Game(world);
		game.morph("enderman");
		// Forty ticks at one hurt every 20 ticks give two hits, bringing method_6032 to 18.0F.
		game.run("set water true", "tick 40");
		assertEquals(18.0F, game.player.method_6032());
	}

	@Test
	void spiderClimbsAWallWhileJumpIsHeld() {
		Game game = new Game(world);
		game.morph("spider");
		// Five ticks with SPACE held against the wall lift method_23318 above 64.5; the wall is
		// switched off again afterwards.
		game.run("set wall true", "hold SPACE", "tick 5", "release SPACE");
		assertTrue(game.player.method_23318() > 64.5);
		game.run("set wall false");
	}

	@Test
	void creakingFreezesWhileAPlayerWatchesIt() {
		Game game = new Game(world);
		game.morph("creaking");
		game.run("tick");
		assertFalse(game.player.getEffects().containsKey(class_1294.field_5909));
		// Alone, the creaking has no field_5909; once Bob joins and a tick runs, it has field_5909
		// at amplifier 8.
		game.run("join Bob", "tick");
		assertEquals(8, game.player.getEffects().get(class_1294.field_5909).getAmplifier());
	}

	@Test
	void shulkerTeleportsInWater() {
		Game game = new Game(world);
		game.morph("shulker");
		double x = game.player.method_23317();
		// Water makes the shulker play the teleport sound and moves its method_23317 away from the
		// start.
		assertTrue(game.run("set water true", "tick", "status").contains("sound minecraft:entity.shulker.teleport"));
		assertNotEquals(x, game.player.method_23317());
	}

	@Test
	void elderGuardianTiresPlayersNearby() {
		Game game = new Game(world);
		game.run("join Bob");
		game.morph("elder_guardian");
		game.run("tick 80");
		// Bob joined before the morph, so he is index 1 in method_18456; after 80 ticks he carries
		// field_5901 at amplifier 1.
		class_3222 bob = game.level().method_18456().get(1);
		assertEquals(1, bob.getEffects().get(class_1294.field_5901).getAmplifier());
	}

	@Test
	void magmaCubeSetsTouchingMobsOnFire() {
		Game game = new Game(world);
		game.morph("magma_cube");
		// One tick after the pig spawns it is burning and its method_6032 reads 9.0F.
		game.run("spawn pig 0.5", "tick");
		assertTrue(mob(game).getFireTicks() > 0);
		assertEquals(9.0F, mob(game).method_6032());
	}

	@Test
	void profilesGiveTheirEffects() {
		Game game = new Game(world);
		game.morph("blaze");
		assertTrue(game.player.getEffects().containsKey(class_1294.field_5918));
		game.morph("drowned");
		assertTrue(game.player.getEffects().containsKey(class_1294.field_5923));
		game.morph("bat");
		assertTrue(game.player.getEffects().containsKey(class_1294.field_5925));
		game.morph("frog");
		// The frog's field_5913 shows up after a tick at amplifier 1, and switching to pig plus a
		// tick removes it, so the earlier morph's effect does not carry over.
		game.run("tick");
		assertEquals(1, game.player.getEffects().get(class_1294.field_5913).getAmplifier());
		game.morph("pig");
		game.run("tick");
		assertFalse(game.player.getEffects().containsKey(class_1294.field_5913));
	}

	@Test
	void morphsBlockTheirDamage() {
		Game game = new Game(world);
		game.morph("blaze");
		// A blocked hit is reported with the health unchanged at 20.0/20.0.
		assertTrue(game.run("hurt fire 5").contains("blocked, health 20.0/20.0"));
		game.morph("creeper");
		assertTrue(game.run("hurt explosion 5").contains("blocked"));
		assertTrue(game.run("hurt generic 1").contains("landed"));
		game.morph("enderman");
		// Across 40 arrow hits the enderman both takes and blocks some, so both words must appear.
		String arrows = game.run(arrows());
		assertTrue(arrows.contains("landed") && arrows.contains("blocked"), arrows);
		game.morph("zombie");
		// At time 13000 the zombie blocks none of the arrows; the output of set time is joined in
		// too, so a blocked line from either part fails the test.
		assertFalse(game.run("set time 13000").concat(game.run(arrows())).contains("blocked"));
	}

	/**
	 * Fills 80 slots with 40 pairs: even indexes hold a 0.25 arrow hit and odd ones 11 ticks of
	 * waiting; i steps by 2, so i + 1 reaches at most 79.
	 */
	private static String[] arrows() {
		String[] lines = new String[80];
		for (int i = 0; i < 80; i += 2) {
			lines[i] = "hurt arrow 0.25";
			lines[i + 1] = "tick 11";
		}
		return lines;
	}

	@Test
	void hitsCarryTheMorphsEffects() {
		Game game = new Game(world);
		game.run("spawn zombie");
		game.morph("cave_spider");
		// All four morphs hit the one zombie spawned at the start, so its state builds up across
		// the steps: cave spider adds field_5899, husk field_5903, zombie's attack 1 leaves 15.0F,
		// and magma cube sets it burning.
		game.run("attack", "tick 11");
		assertTrue(mob(game).getEffects().containsKey(class_1294.field_5899));
		game.morph("husk");
		game.run("attack", "tick 11");
		assertTrue(mob(game).getEffects().containsKey(class_1294.field_5903));
		game.morph("zombie");
		game.run("attack 1", "tick 11");
		assertEquals(15.0F, mob(game).method_6032());
		game.morph("magma_cube");
		game.run("attack 1");
		assertTrue(mob(game).getFireTicks() > 0);
	}

	@Test
	void describeAbilitiesGivesTheProfileLines() {
		// A profiled id gives its ability and passive lines, minecraft:dragon (which /morph unlock
		// rejects as unknown) gets only copied stats, pig gets the scaling fallback, and
		// dragon_fireball gets an Auto flight line before that fallback.
		assertEquals(List.of("Ability: shoot blaze fireball", "Passive: fire immunity + hover"), AbilityManager.describeAbilities("minecraft:blaze"));
		assertEquals(List.of("Fallback: copied stats only"), AbilityManager.describeAbilities("minecraft:dragon"));
		assertEquals(List.of("Fallback: health + speed + size scaling"), AbilityManager.describeAbilities("minecraft:pig"));
		assertEquals(List.of("Auto: flight detected", "Fallback: health + speed + size scaling"), AbilityManager.describeAbilities("minecraft:dragon_fireball"));
	}
}
