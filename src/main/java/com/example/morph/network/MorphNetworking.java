/*
 * Connects the morph packet protocol to the server. It registers the payload codecs and installs
 * one handler per client request, each forwarding to MorphManager or AbilityManager. State is
 * pushed back to clients in three ways. Morph and demorph requests are answered with a full resync
 * of the requesting player's own data. A joining player receives both their own profile and the
 * current morph of every stored profile. broadcastMorphState sends one player's morph to everyone
 * in that player's world.
 */
package com.example.morph.network;

import com.example.morph.AbilityManager;
import com.example.morph.MorphManager;
import com.example.morph.data.PlayerDataHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

public final class MorphNetworking {
    private MorphNetworking() {
    }

    public static void registerServer() {
        // Registers the payload codecs that the receivers and sends below rely on, so it runs
        // before any of them.
        MorphPayloads.register();

        ServerPlayNetworking.registerGlobalReceiver(MorphPayloads.RequestSyncPayload.TYPE, (payload, context) ->
                syncFullPlayerData(context.player()));

        ServerPlayNetworking.registerGlobalReceiver(MorphPayloads.RequestMorphPayload.TYPE, (payload, context) -> {
            class_3222 player = context.player();
            // Only a successful morph (true from MorphManager.morph) triggers a resync; a rejected
            // request sends nothing back.
            if (MorphManager.morph(player, payload.morphId())) {
                syncFullPlayerData(player);
            }
        });

        ServerPlayNetworking.registerGlobalReceiver(MorphPayloads.RequestDemorphPayload.TYPE, (payload, context) -> {
            MorphManager.demorph(context.player());
            // Demorph resyncs every time, whatever MorphManager.demorph did.
            syncFullPlayerData(context.player());
        });

        ServerPlayNetworking.registerGlobalReceiver(MorphPayloads.ActivateAbilityPayload.TYPE, (payload, context) ->
                AbilityManager.triggerActiveAbility(context.player()));

        ServerPlayNetworking.registerGlobalReceiver(MorphPayloads.AbilityUseStatePayload.TYPE, (payload, context) ->
                AbilityManager.handleAbilityUseState(context.player(), payload.using()));

        ServerPlayNetworking.registerGlobalReceiver(MorphPayloads.FlightInputPayload.TYPE, (payload, context) ->
                AbilityManager.setFlightInput(
                        context.player(),
                        payload.forward(),
                        payload.strafe(),
                        payload.vertical(),
                        payload.sprinting()));

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            syncFullPlayerData(player);
            // The player's own profile is sent first, then the morph id of every stored profile,
            // so the client learns other players' current morphs as soon as it joins.
            syncAllMorphStatesTo(player);
        });
    }

    public static void syncFullPlayerData(class_3222 player) {
        // Sorting the unlocked set before sending gives the client the same order every time,
        // since the stored HashSet has no order.
        ServerPlayNetworking.send(
                player,
                new MorphPayloads.SyncPlayerDataPayload(
                        PlayerDataHandler.getUnlockedMorphs(player).stream().sorted().toList(),
                        PlayerDataHandler.getCurrentMorph(player)));
    }

    public static void broadcastMorphState(class_3222 source, String morphId) {
        MorphPayloads.SyncMorphStatePayload payload = new MorphPayloads.SyncMorphStatePayload(
                source.method_5667(),
                morphId == null ? "" : morphId);

        // One payload object is built and sent to every player that PlayerLookup.world returns for
        // the source's world from method_51469, the source included.
        for (class_3222 target : PlayerLookup.world(source.method_51469())) {
            ServerPlayNetworking.send(target, payload);
        }
    }

    public static void syncAllMorphStatesTo(class_3222 target) {
        // Iterates the deep-copied snapshot instead of the live map. The snapshot holds every
        // profile in the map, including players who are not online.
        Map<UUID, PlayerDataHandler.PlayerMorphData> snapshot = PlayerDataHandler.snapshotAll();
        Map<UUID, String> morphStates = new HashMap<>();
        for (Map.Entry<UUID, PlayerDataHandler.PlayerMorphData> entry : snapshot.entrySet()) {
            morphStates.put(entry.getKey(), entry.getValue().currentMorph());
        }
        ServerPlayNetworking.send(target, new MorphPayloads.SyncAllStatesPayload(morphStates));
    }
}
