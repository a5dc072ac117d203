/*
 * Keeps each player's morph profile (the set of unlocked morph ids plus the currently active one)
 * in one in-memory map keyed by UUID. The map is stored as pretty-printed JSON in a file under the
 * directory returned by method_27050. load replaces the whole map from disk and save writes it
 * back, so changes made between the two exist only in memory until the next save. Every per-player
 * accessor goes through getOrCreate, which creates an empty profile on first access, so a
 * never-seen player still yields data. snapshotAll hands out deep copies for callers that must not
 * touch live state.
 */
package com.example.morph.data;

import com.example.MorphMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public final class PlayerDataHandler {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Captures the generic Map<UUID, PlayerMorphData> type so Gson builds UUID keys and
     * PlayerMorphData values instead of raw maps when reading, and uses the same shape when
     * writing.
     */
    private static final Type DATA_TYPE = new TypeToken<Map<UUID, PlayerMorphData>>() {
    }.getType();
    /**
     * Live profiles keyed by player UUID; every static method in this class reads or changes this
     * one shared map.
     */
    private static final Map<UUID, PlayerMorphData> DATA = new HashMap<>();

    private PlayerDataHandler() {
    }

    public static void load(MinecraftServer server) {
        // Cleared first, so a missing file or a failed read leaves no profiles behind from an
        // earlier load.
        DATA.clear();
        Path path = getDataPath(server);
        if (!Files.exists(path)) {
            return;
        }

        try (Reader reader = Files.newBufferedReader(path)) {
            Map<UUID, PlayerMorphData> loaded = GSON.fromJson(reader, DATA_TYPE);
            // Gson returns null for an empty file, so this check leaves the map empty instead of
            // failing on putAll.
            if (loaded != null) {
                DATA.putAll(loaded);
            }
            MorphMod.LOGGER.info("Loaded {} player morph profiles", DATA.size());
        } catch (IOException e) {
            MorphMod.LOGGER.error("Failed loading morph data", e);
        }
    }

    public static void save(MinecraftServer server) {
        Path path = getDataPath(server);
        try {
            // Creating the parent directories first lets the very first save succeed before the
            // folder exists.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path)) {
                GSON.toJson(DATA, DATA_TYPE, writer);
            }
            MorphMod.LOGGER.info("Saved {} player morph profiles", DATA.size());
        } catch (IOException e) {
            MorphMod.LOGGER.error("Failed saving morph data", e);
        }
    }

    public static PlayerMorphData getOrCreate(class_3222 player) {
        // A player with no entry gets a new empty profile stored in the map. Even read-only calls
        // such as hasMorphUnlocked therefore add an entry, which the next save writes out.
        return DATA.computeIfAbsent(player.method_5667(), ignored -> new PlayerMorphData());
    }

    public static boolean unlockMorph(class_3222 player, String morphId) {
        PlayerMorphData data = getOrCreate(player);
        // Set.add returns true only when the id was not already present, so unlocking a morph
        // twice returns false the second time.
        return data.unlockedMorphs().add(morphId);
    }

    public static boolean hasMorphUnlocked(class_3222 player, String morphId) {
        return getOrCreate(player).unlockedMorphs().contains(morphId);
    }

    public static Set<String> getUnlockedMorphs(class_3222 player) {
        // Returns an unmodifiable copy, so callers cannot change the stored set through it.
        return Set.copyOf(getOrCreate(player).unlockedMorphs());
    }

    public static String getCurrentMorph(class_3222 player) {
        return getOrCreate(player).currentMorph();
    }

    public static void setCurrentMorph(class_3222 player, String morphId) {
        getOrCreate(player).setCurrentMorph(morphId);
    }

    public static Map<UUID, PlayerMorphData> snapshotAll() {
        Map<UUID, PlayerMorphData> copy = new HashMap<>();
        for (Map.Entry<UUID, PlayerMorphData> entry : DATA.entrySet()) {
            copy.put(entry.getKey(), entry.getValue().copy());
        }
        return copy;
    }

    private static Path getDataPath(MinecraftServer server) {
        return server.method_27050(class_5218.field_24188).resolve("ultimate_morph_data.json");
    }

    public static final class PlayerMorphData {
        private Set<String> unlockedMorphs = new HashSet<>();
        private String currentMorph = "";

        public Set<String> unlockedMorphs() {
            return unlockedMorphs;
        }

        public String currentMorph() {
            return currentMorph;
        }

        public void setCurrentMorph(String currentMorph) {
            // A null id is stored as the empty string, the same value a fresh profile starts with.
            this.currentMorph = currentMorph == null ? "" : currentMorph;
        }

        public PlayerMorphData copy() {
            PlayerMorphData data = new PlayerMorphData();
            // The set is copied into a new HashSet so edits to the copy's unlocks never reach the
            // live profile. The String can be shared because it is immutable.
            data.unlockedMorphs = new HashSet<>(this.unlockedMorphs);
            data.currentMorph = this.currentMorph;
            return data;
        }
    }
}
