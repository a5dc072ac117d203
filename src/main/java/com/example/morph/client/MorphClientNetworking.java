/*
 * Registers client handlers for three morph sync payloads, and each one hands its work to the
 * client thread through execute rather than touching MorphClientState on the receiving thread. One
 * payload sets the local unlocked morphs and current morph, one sets a single player's morph, and
 * one replaces every player's morph with a full snapshot.
 */
package com.example.morph.client;

import com.example.morph.network.MorphPayloads;

import java.util.HashSet;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

@Environment(EnvType.CLIENT)
public final class MorphClientNetworking {
    private MorphClientNetworking() {
    }

    public static void register() {
        ClientPlayNetworking.registerGlobalReceiver(MorphPayloads.SyncPlayerDataPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                // The received collection is copied into a new HashSet before it is stored.
                MorphClientState.setUnlocked(new HashSet<>(payload.unlockedMorphs()));
                MorphClientState.setCurrentMorph(payload.currentMorph());
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(MorphPayloads.SyncMorphStatePayload.TYPE, (payload, context) -> {
            context.client().execute(() -> MorphClientState.setPlayerMorph(payload.playerId(), payload.morphId()));
        });

        ClientPlayNetworking.registerGlobalReceiver(MorphPayloads.SyncAllStatesPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> {
                // Clearing before applying the snapshot means a player absent from states keeps no
                // entry from earlier updates.
                MorphClientState.clearAllMorphs();
                payload.states().forEach(MorphClientState::setPlayerMorph);
            });
        });
    }
}
