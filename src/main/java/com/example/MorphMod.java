/*
 * Wires a morph feature into the server: it registers networking and the /morph commands, loads
 * stored player data when the server starts and saves it when it stops, and hooks into combat,
 * damage and tick events. A kill credited to a class_3222 adds the killed entity's type id to that
 * player's unlocked morphs through PlayerDataHandler. Each change that adds or clears morphs is
 * followed by syncFullPlayerData so the client holds the same list. At the end of every server
 * tick, each listed player gets the morph and ability updates.
 */
package com.example;

import com.example.morph.AbilityManager;
import com.example.morph.MorphManager;
import com.example.morph.data.PlayerDataHandler;
import com.example.morph.network.MorphNetworking;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleBuilder;
import net.minecraft.class_12279;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2170;
import net.minecraft.class_2232;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5198;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MorphMod implements ModInitializer {
	public static final String MOD_ID = "morph-mod";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	/**
	 * Boolean game rule with a default of true, registered under this mod's namespace when the
	 * class loads.
	 */
	public static final class_12279<Boolean> RULE_ABILITY_COOLDOWNS = GameRuleBuilder.forBoolean(true)
		.category(class_5198.field_24094)
		.buildAndRegister(id("ability_cooldowns"));

	/**
	 * Builds an identifier in the MOD_ID namespace, so id("ability_cooldowns") gives
	 * morph-mod:ability_cooldowns.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}

	@Override
	public void onInitialize() {
		MorphNetworking.registerServer();
		registerCommands();

		// Loading on start and saving on stop keep unlocked morphs across restarts; the handlers
		// below read this data, so it must be loaded before play.
		ServerLifecycleEvents.SERVER_STARTING.register(PlayerDataHandler::load);
		ServerLifecycleEvents.SERVER_STOPPING.register(PlayerDataHandler::save);

		ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((level, killer, killed, source) -> {
			// Only kills credited to a class_3222 unlock morphs; any other killer is ignored.
			if (!(killer instanceof class_3222 player)) {
				return;
			}

			class_1299<?> type = killed.method_5864();
			// The field_6097 type is skipped here, in unlockAllMorphs and in unlockOneMorph, so
			// none of these paths unlocks it.
			if (type == class_1299.field_6097) {
				return;
			}

			class_2960 entityId = class_1299.method_5890(type);
			// unlockMorph returns false for an id that is already unlocked, so a repeat kill of
			// the same type sends no sync and no message.
			if (PlayerDataHandler.unlockMorph(player, entityId.toString())) {
				MorphNetworking.syncFullPlayerData(player);
				player.method_7353(class_2561.method_43470("Unlocked morph: " + entityId), true);
			}
		});

		ServerLivingEntityEvents.ALLOW_DAMAGE.register(AbilityManager::allowDamage);

		ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) -> {
			// Runs after damage is applied, unlike ALLOW_DAMAGE above, which can cancel it; only a
			// class_3222 attacker hitting a class_1309 reaches onMorphedPlayerHit.
			if (!(source.method_5529() instanceof class_3222 attacker)) {
				return;
			}

			if (!(entity instanceof class_1309 target)) {
				return;
			}

			AbilityManager.onMorphedPlayerHit(attacker, target);
		});

		ServerTickEvents.END_SERVER_TICK.register(server -> {
			// For each player, morph state is ticked first, then passive abilities, then the magma
			// aura.
			for (class_3222 player : server.method_3760().method_14571()) {
				MorphManager.tickMorph(player);
				AbilityManager.tickPassiveAbilities(player);
				AbilityManager.handleMagmaAura(player);
			}
		});

		LOGGER.info("Ultimate Morph Mod initialized");
	}

	private static void registerCommands() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
			dispatcher.register(
				class_2170.method_9247("morph")
					.then(class_2170.method_9247("unlockall")
						.requires(class_2170.method_71774(class_2170.field_31839))
						.executes(ctx -> unlockAllMorphs(ctx.getSource().method_9207())))
					.then(class_2170.method_9247("lockall")
						.executes(ctx -> lockAllMorphs(ctx.getSource().method_9207())))
					.then(class_2170.method_9247("unlock")
						.requires(class_2170.method_71774(class_2170.field_31839))
						.then(class_2170.method_9244("entity_id", class_2232.method_9441())
							.executes(ctx -> unlockOneMorph(
								ctx.getSource().method_9207(),
								class_2232.method_9443(ctx, "entity_id").toString()
							))
						)
					)
			)
		);
	}

	/**
	 * Walks every registered entity type and counts only ids that were newly added, so a second
	 * run returns 0; the sync and message are still sent when the count is 0.
	 */
	private static int unlockAllMorphs(class_3222 player) {
		int unlocked = 0;
		for (class_1299<?> type : class_7923.field_41177) {
			if (type == class_1299.field_6097) {
				continue;
			}

			class_2960 id = class_1299.method_5890(type);
			if (id == null) {
				continue;
			}

			if (PlayerDataHandler.unlockMorph(player, id.toString())) {
				unlocked++;
			}
		}

		MorphNetworking.syncFullPlayerData(player);
		player.method_64398(class_2561.method_43470("Unlocked morphs: +" + unlocked));
		return unlocked;
	}

	private static int lockAllMorphs(class_3222 player) {
		// Clears the list in place, then demorphs, so a player who is currently morphed does not
		// stay in a form that is now locked.
		PlayerDataHandler.getOrCreate(player).unlockedMorphs().clear();
		MorphManager.demorph(player);
		MorphNetworking.syncFullPlayerData(player);
		player.method_64398(class_2561.method_43470("All morphs locked."));
		return 1;
	}

	private static int unlockOneMorph(class_3222 player, String entityId) {
		// method_12829 gives null for text that does not parse as an identifier; that case, an
		// unknown type and the excluded type each reply with a message and return 0.
		class_2960 id = class_2960.method_12829(entityId);
		if (id == null) {
			player.method_64398(class_2561.method_43470("Invalid entity id: " + entityId));
			return 0;
		}

		class_1299<?> type = class_1299.method_5898(id.toString()).orElse(null);
		if (type == null || type == class_1299.field_6097) {
			player.method_64398(class_2561.method_43470("Unknown morph entity: " + entityId));
			return 0;
		}

		// The sync is sent even when nothing was added; the command returns 1 for a new unlock and
		// 0 when the id was already unlocked.
		boolean added = PlayerDataHandler.unlockMorph(player, id.toString());
		MorphNetworking.syncFullPlayerData(player);
		player.method_64398(class_2561.method_43470(added ? "Unlocked morph: " + id : "Morph already unlocked: " + id));
		return added ? 1 : 0;
	}
}
