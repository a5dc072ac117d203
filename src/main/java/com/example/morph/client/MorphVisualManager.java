/*
 * Shows morphs on the client by keeping one locally created entity per morphed player and matching
 * it each tick to that player's position, rotation, motion, pose and hand items. tick reads
 * MorphClientState's player-morph map, then creates, replaces or removes visuals, then drops any
 * visual not kept this tick. It also rebuilds the set of player entity ids that shouldHidePlayer
 * reports, adding a player only while their visual is present in the level.
 */
package com.example.morph.client;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3730;
import net.minecraft.class_5498;
import net.minecraft.class_638;
import net.minecraft.class_742;

@Environment(EnvType.CLIENT)
public final class MorphVisualManager {
    /**
     * Maps each player's UUID to the visual entity made for them.
     */
    private static final ConcurrentHashMap<UUID, class_1297> VISUAL_ENTITIES = new ConcurrentHashMap<>();
    /**
     * A plain set, cleared and refilled by tick, holding the entity ids of players whose visual
     * was found in the level.
     */
    private static final Set<Integer> HIDDEN_PLAYER_IDS = new HashSet<>();
    /**
     * The next entity id to assign; it starts at 2,000,000 and only increases.
     */
    private static int nextFakeEntityId = 2_000_000;

    private MorphVisualManager() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(MorphVisualManager::tick);
    }

    /**
     * Returns true only for ids added during the latest tick.
     */
    public static boolean shouldHidePlayer(int entityId) {
        return HIDDEN_PLAYER_IDS.contains(entityId);
    }

    private static void tick(class_310 client) {
        // Clearing first means a player is hidden only if this tick confirms their visual again.
        HIDDEN_PLAYER_IDS.clear();

        class_638 level = client.field_1687;
        if (level == null) {
            // With no level, the map is emptied without calling method_31472 on the entities.
            VISUAL_ENTITIES.clear();
            return;
        }

        Map<UUID, String> morphs = MorphClientState.getAllPlayerMorphs();
        Set<UUID> keep = new HashSet<>();

        for (Map.Entry<UUID, String> entry : morphs.entrySet()) {
            UUID playerId = entry.getKey();
            String morphId = entry.getValue();
            if (morphId == null || morphId.isBlank()) {
                removeVisual(level, playerId);
                continue;
            }

            class_1657 maybePlayer = level.method_18470(playerId);
            // A player not found as a class_742, or whose method_31481 is true, loses their
            // visual.
            if (!(maybePlayer instanceof class_742 player) || player.method_31481()) {
                removeVisual(level, playerId);
                continue;
            }

            // When the local player's method_31044 is class_5498.field_26664, no visual is kept
            // for them.
            if (player == client.field_1724 && client.field_1690.method_31044() == class_5498.field_26664) {
                removeVisual(level, playerId);
                continue;
            }

            class_1299<?> type = class_1299.method_5898(morphId).orElse(null);
            // Ids that method_5898 cannot resolve, and the field_6097 type, get no visual.
            if (type == null || type == class_1299.field_6097) {
                removeVisual(level, playerId);
                continue;
            }

            class_1297 visual = VISUAL_ENTITIES.get(playerId);
            // The entity is rebuilt when it is missing, when method_31481 is true, or when its
            // type differs; for example, a player switching morph ids gets a fresh entity of the
            // new type.
            if (visual == null || visual.method_31481() || visual.method_5864() != type) {
                removeVisual(level, playerId);
                visual = createVisualEntity(level, type);
                if (visual == null) {
                    continue;
                }
                VISUAL_ENTITIES.put(playerId, visual);
            }

            syncVisualToPlayer(visual, player);
            // If the level cannot find the visual by its id, the player stays visible and is left
            // out of keep, so the cleanup below removes the visual.
            if (level.method_8469(visual.method_5628()) != null) {
                HIDDEN_PLAYER_IDS.add(player.method_5628());
                keep.add(playerId);
            }
        }

        // Loops over a copy of the keys because removeVisual removes entries, and any player not
        // kept this tick, including one no longer in morphs, loses their visual.
        for (UUID existing : Set.copyOf(VISUAL_ENTITIES.keySet())) {
            if (!keep.contains(existing)) {
                removeVisual(level, existing);
            }
        }
    }

    /**
     * Returns null when method_5883 gives no entity; otherwise it sets the entity up and adds it
     * through method_53875.
     */
    private static class_1297 createVisualEntity(class_638 level, class_1299<?> type) {
        class_1297 entity = type.method_5883(level, class_3730.field_16462);
        if (entity == null) {
            return null;
        }

        // Taking the next counter value gives each visual its own id; a random UUID is assigned as
        // well.
        entity.method_5838(nextFakeEntityId++);
        entity.method_5826(UUID.randomUUID());
        entity.field_5960 = false;
        entity.method_5875(true);
        entity.method_5803(true);
        entity.method_5684(true);

        level.method_53875(entity);
        return entity;
    }

    /**
     * Copies the player's current and old yaw values so the visual turns the same way, adjusting
     * them for the two types handled below.
     */
    private static void syncVisualToPlayer(class_1297 visual, class_742 player) {
        float yaw = player.method_36454();
        float yawOld = player.field_5982;
        float pitch = player.method_36455();
        float bodyYaw = player.field_6283;
        float headYaw = player.field_6241;
        float bodyYawOld = player.field_6220;
        float headYawOld = player.field_6259;

        // This mob type is turned half a turn relative to the player
        if (visual.method_5864() == class_1299.field_6116) {
            yaw += 180.0F;
            yawOld += 180.0F;
            bodyYaw += 180.0F;
            headYaw += 180.0F;
            bodyYawOld += 180.0F;
            headYawOld += 180.0F;
        }

        // This mob type uses inverted pitch
        if (visual.method_5864() == class_1299.field_6078) {
            pitch = -pitch;
        }

        // The current coordinates are saved into field_6038, field_5971 and field_5989 before the
        // move, so those fields hold the previous tick's position.
        visual.field_6038 = visual.method_23317();
        visual.field_5971 = visual.method_23318();
        visual.field_5989 = visual.method_23321();

        visual.method_5814(player.method_23317(), player.method_23318(), player.method_23321());
        visual.method_36456(yaw);
        visual.method_36457(pitch);
        visual.field_5982 = yawOld;

        // The same type that inverts pitch also gets a negated field_6004.
        visual.field_6004 = visual.method_5864() == class_1299.field_6078 ? -player.field_6004 : player.field_6004;
        visual.method_18799(player.method_18798());
        visual.method_24830(player.method_24828());

        // Body and head yaw, pose, the method_5660 and method_5728 flags, and hand items apply
        // only to class_1309 visuals.
        if (visual instanceof class_1309 living) {
            living.field_6283 = bodyYaw;
            living.field_6220 = bodyYawOld;
            living.field_6241 = headYaw;
            living.field_6259 = headYawOld;
            living.method_18380(player.method_18376());
            living.method_5660(player.method_5715());
            living.method_5728(player.method_5624());

            // Both hands are set from method_7972 of the player's stacks.
            living.method_6122(class_1268.field_5808, player.method_6047().method_7972());
            living.method_6122(class_1268.field_5810, player.method_6079().method_7972());
        }
    }

    /**
     * Does nothing for a player with no entry; it calls method_31472 only when the entity's
     * method_31481 is still false.
     */
    private static void removeVisual(class_638 level, UUID playerId) {
        class_1297 entity = VISUAL_ENTITIES.remove(playerId);
        if (entity != null && !entity.method_31481()) {
            entity.method_31472();
        }
    }
}
