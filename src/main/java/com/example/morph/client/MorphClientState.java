/*
 * Holds the client's morph state in static fields and sends morph requests to the server through
 * ClientPlayNetworking. The unlocked set is replaced wholesale by setUnlocked, and readers only
 * ever get immutable copies of it. MORPHED_PLAYERS maps a player UUID to a morph id, and a null or
 * blank id removes the entry. setCurrentMorph also mirrors the local morph into that map when a
 * field_1724 player exists. The request methods each send one payload and change no local state.
 */
package com.example.morph.client;

import com.example.morph.network.MorphPayloads;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class MorphClientState {
    /**
     * A plain HashSet, unlike the concurrent map below; callers only see it through getUnlocked's
     * copy.
     */
    private static final Set<String> UNLOCKED = new HashSet<>();
    private static final ConcurrentHashMap<UUID, String> MORPHED_PLAYERS = new ConcurrentHashMap<>();
    /**
     * The empty string means no morph; it is never null because setCurrentMorph maps null to "".
     */
    private static volatile String currentMorph = "";

    private MorphClientState() {
    }

    public static Set<String> getUnlocked() {
        // Set.copyOf gives an immutable snapshot and throws NullPointerException if the set holds
        // a null element.
        return Set.copyOf(UNLOCKED);
    }

    public static void setUnlocked(Set<String> unlocked) {
        // Clearing first makes this a full replacement; a null argument throws in addAll after the
        // set is already empty.
        UNLOCKED.clear();
        UNLOCKED.addAll(unlocked);
    }

    public static String getCurrentMorph() {
        return currentMorph;
    }

    public static void setCurrentMorph(String morphId) {
        currentMorph = morphId == null ? "" : morphId;

        class_310 client = class_310.method_1551();
        // With no field_1724 player only currentMorph changes, and the map keeps whatever entry it
        // had.
        if (client.field_1724 != null) {
            if (currentMorph.isBlank()) {
                MORPHED_PLAYERS.remove(client.field_1724.method_5667());
            } else {
                MORPHED_PLAYERS.put(client.field_1724.method_5667(), currentMorph);
            }
        }
    }

    public static void setPlayerMorph(UUID playerUuid, String morphId) {
        // A blank id such as "  " removes the entry instead of storing it, so getPlayerMorph then
        // returns "".
        if (morphId == null || morphId.isBlank()) {
            MORPHED_PLAYERS.remove(playerUuid);
        } else {
            MORPHED_PLAYERS.put(playerUuid, morphId);
        }
    }

    public static String getPlayerMorph(UUID playerUuid) {
        return MORPHED_PLAYERS.getOrDefault(playerUuid, "");
    }

    public static Map<UUID, String> getAllPlayerMorphs() {
        return Map.copyOf(MORPHED_PLAYERS);
    }

    public static void clearAllMorphs() {
        MORPHED_PLAYERS.clear();
    }

    public static void requestSync() {
        // The local fields change only through the setters, not when a request is sent.
        ClientPlayNetworking.send(new MorphPayloads.RequestSyncPayload());
    }

    public static void requestMorph(String morphId) {
        ClientPlayNetworking.send(new MorphPayloads.RequestMorphPayload(morphId));
    }

    public static void requestDemorph() {
        ClientPlayNetworking.send(new MorphPayloads.RequestDemorphPayload());
    }

    public static void activateAbility() {
        ClientPlayNetworking.send(new MorphPayloads.ActivateAbilityPayload());
    }

    public static void setAbilityUseState(boolean using) {
        ClientPlayNetworking.send(new MorphPayloads.AbilityUseStatePayload(using));
    }

    public static void sendFlightInput(float forward, float strafe, float vertical, boolean sprinting) {
        ClientPlayNetworking.send(new MorphPayloads.FlightInputPayload(forward, strafe, vertical, sprinting));
    }
}
