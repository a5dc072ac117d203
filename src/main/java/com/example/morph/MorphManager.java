/*
 * Puts a server-side player into a morph named by an entity type id string, and takes them out of
 * it. morph validates the id, stores it through PlayerDataHandler, adds attribute modifiers,
 * notifies AbilityManager and broadcasts the state. demorph undoes those steps in the same order.
 * tickMorph re-reads the stored id on each call and demorphs when it no longer parses.
 */
package com.example.morph;

import com.example.MorphMod;
import com.example.morph.data.PlayerDataHandler;
import com.example.morph.network.MorphNetworking;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5134;

public final class MorphManager {
	private static final class_2960 MAX_HEALTH_MODIFIER_ID = class_2960.method_60655(MorphMod.MOD_ID, "morph_health");
	private static final class_2960 MOVE_SPEED_MODIFIER_ID = class_2960.method_60655(MorphMod.MOD_ID, "morph_speed");
	private static final class_2960 SCALE_MODIFIER_ID = class_2960.method_60655(MorphMod.MOD_ID, "morph_scale");

	private MorphManager() {
	}

	/**
	 * Returns false without changing any state when the morph is locked, the id does not parse, or
	 * it names field_6097.
	 */
	public static boolean morph(class_3222 player, String morphId) {
		if (!PlayerDataHandler.hasMorphUnlocked(player, morphId)) {
			return false;
		}

		Optional<class_1299<?>> type = parseType(morphId);
		if (type.isEmpty()) {
			return false;
		}

		class_1299<?> entityType = type.get();
		// field_6097 is the type whose height applyAttributes uses as its reference, so it is
		// never a morph target.
		if (entityType == class_1299.field_6097) {
			return false;
		}

		PlayerDataHandler.setCurrentMorph(player, morphId);
		applyAttributes(player, entityType);
		AbilityManager.onMorph(player, entityType);
		MorphNetworking.broadcastMorphState(player, morphId);
		return true;
	}

	public static void demorph(class_3222 player) {
		// An empty id means no morph, because tickMorph and getCurrentMorphType both treat blank
		// ids that way.
		PlayerDataHandler.setCurrentMorph(player, "");
		clearMorphAttributes(player);
		AbilityManager.onDemorph(player);
		MorphNetworking.broadcastMorphState(player, "");
	}

	public static void tickMorph(class_3222 player) {
		String morphId = PlayerDataHandler.getCurrentMorph(player);
		if (morphId == null || morphId.isBlank()) {
			return;
		}

		Optional<class_1299<?>> maybeType = parseType(morphId);
		// A stored id that no longer parses goes through demorph, so modifiers and clients are
		// reset as well.
		if (maybeType.isEmpty()) {
			demorph(player);
			return;
		}

		AbilityManager.applyFallbackBehavior(player, maybeType.get());
	}

	public static Optional<class_1299<?>> getCurrentMorphType(class_3222 player) {
		String morphId = PlayerDataHandler.getCurrentMorph(player);
		if (morphId == null || morphId.isBlank()) {
			return Optional.empty();
		}
		return parseType(morphId);
	}

	private static void applyAttributes(class_3222 player, class_1299<?> type) {
		// Clearing first drops the previous morph's modifiers, even when the new sample is not a
		// class_1309 and so gets none.
		clearMorphAttributes(player);

		var level = player.method_51469();
		// A throwaway sample entity supplies the morph's values, and modifiers are added only when
		// it is a class_1309.
		class_1297 sample = type.method_5883(level, class_3730.field_16462);

		if (sample instanceof class_1309 living) {
			double healthDelta = living.method_6063() - player.method_45326(class_5134.field_23716);
			addModifier(player.method_5996(class_5134.field_23716), new class_1322(MAX_HEALTH_MODIFIER_ID, healthDelta, class_1322.class_1323.field_6328));

			double sampleSpeed = living.method_45325(class_5134.field_23719);
			double speedBase = player.method_45326(class_5134.field_23719);
			if (sampleSpeed > 0.0 && speedBase > 0.0) {
				// For example, a sample speed of 0.2 over a base of 0.1 gives 1.0 under
				// field_6331. The positive check above prevents division by zero.
				double multiplier = (sampleSpeed / speedBase) - 1.0;
				addModifier(player.method_5996(class_5134.field_23719), new class_1322(MOVE_SPEED_MODIFIER_ID, multiplier, class_1322.class_1323.field_6331));
			}

			// Scale the player relative to the morph's height, clamped to a sane range
			double playerHeight = class_1299.field_6097.method_18386().comp_2186();
			double targetHeight = Math.max(type.method_18386().comp_2186(), 0.1);
			// For example, a type 3.6 high against a 1.8 reference gives 1.0, which is within the
			// -0.8 to 2.0 bounds. The 0.1 floor keeps the ratio above -1.
			double scaleMultiplier = class_3532.method_15350(targetHeight / playerHeight - 1.0, -0.8, 2.0);
			addModifier(player.method_5996(class_5134.field_47760), new class_1322(SCALE_MODIFIER_ID, scaleMultiplier, class_1322.class_1323.field_6331));

			// Keep health within the new maximum, but at least half of it
			float maxHealth = player.method_6063();
			// For example, with a new maximum of 40, health 50 drops to 40 and health 10 rises to
			// 20.
			if (player.method_6032() > maxHealth) {
				player.method_6033(maxHealth);
			} else if (player.method_6032() < maxHealth * 0.5f) {
				player.method_6033(Math.max(player.method_6032(), maxHealth * 0.5f));
			}
		}
	}

	private static void clearMorphAttributes(class_3222 player) {
		removeModifier(player.method_5996(class_5134.field_23716), MAX_HEALTH_MODIFIER_ID);
		removeModifier(player.method_5996(class_5134.field_23719), MOVE_SPEED_MODIFIER_ID);
		removeModifier(player.method_5996(class_5134.field_47760), SCALE_MODIFIER_ID);

		// Removing the modifiers can lower the maximum, so current health is capped to it.
		float maxHealth = player.method_6063();
		if (player.method_6032() > maxHealth) {
			player.method_6033(maxHealth);
		}
	}

	private static void addModifier(class_1324 attribute, class_1322 modifier) {
		if (attribute == null) {
			return;
		}
		// Clearing this id before adding means that morphing again replaces any earlier modifier
		// under the same id.
		attribute.method_6200(modifier.comp_2447());
		attribute.method_26835(modifier);
	}

	private static void removeModifier(class_1324 attribute, class_2960 id) {
		if (attribute == null) {
			return;
		}
		attribute.method_6200(id);
	}

	private static Optional<class_1299<?>> parseType(String id) {
		return class_1299.method_5898(id);
	}
}
