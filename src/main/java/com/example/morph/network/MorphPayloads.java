/*
 * Declares every custom packet of the morph protocol as a record implementing class_8710. Each
 * record has its own TYPE identifier in the "morph-mod" namespace and a CODEC built from a write
 * method and a constructor that reads from the buffer. register adds six client-to-server types
 * and three server-to-client types to Fabric's PayloadTypeRegistry. It must run before any
 * receiver or send uses those types. Records with no fields use codecs that write nothing and
 * build a fresh instance on read. Shared helpers encode lists and maps as a count written with
 * method_10804 and read back with method_10816, followed by that many entries.
 */
package com.example.morph.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class MorphPayloads {
    private MorphPayloads() {
    }

    public static void register() {
        // Client-to-server types; MorphNetworking installs a server receiver for each of these
        // six.
        PayloadTypeRegistry.playC2S().register(RequestSyncPayload.TYPE, RequestSyncPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestMorphPayload.TYPE, RequestMorphPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(RequestDemorphPayload.TYPE, RequestDemorphPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(ActivateAbilityPayload.TYPE, ActivateAbilityPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(AbilityUseStatePayload.TYPE, AbilityUseStatePayload.CODEC);
        PayloadTypeRegistry.playC2S().register(FlightInputPayload.TYPE, FlightInputPayload.CODEC);

        // Server-to-client types, sent by the sync methods in MorphNetworking.
        PayloadTypeRegistry.playS2C().register(SyncPlayerDataPayload.TYPE, SyncPlayerDataPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncMorphStatePayload.TYPE, SyncMorphStatePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SyncAllStatesPayload.TYPE, SyncAllStatesPayload.CODEC);
    }

    public record RequestSyncPayload() implements class_8710 {
        /**
         * The identifier morph-mod:request_sync must be the same on both sides so the packet is
         * matched to this codec and its receiver.
         */
        public static final class_8710.class_9154<RequestSyncPayload> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("morph-mod", "request_sync"));

        public static final class_9139<class_9129, RequestSyncPayload> CODEC =
                class_8710.method_56484((payload, buf) -> {
                }, buf -> new RequestSyncPayload());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    public record RequestMorphPayload(String morphId) implements class_8710 {
        public static final class_8710.class_9154<RequestMorphPayload> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("morph-mod", "request_morph"));

        public static final class_9139<class_9129, RequestMorphPayload> CODEC =
                class_8710.method_56484((payload, buf) -> payload.write(buf), RequestMorphPayload::new);

        private RequestMorphPayload(class_9129 buf) {
            // Reads back the single morph id string that write puts with method_10814.
            this(buf.method_19772());
        }

        private void write(class_9129 buf) {
            buf.method_10814(this.morphId);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    public record RequestDemorphPayload() implements class_8710 {
        public static final class_8710.class_9154<RequestDemorphPayload> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("morph-mod", "request_demorph"));

        public static final class_9139<class_9129, RequestDemorphPayload> CODEC =
                class_8710.method_56484((payload, buf) -> {
                }, buf -> new RequestDemorphPayload());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    public record ActivateAbilityPayload() implements class_8710 {
        public static final class_8710.class_9154<ActivateAbilityPayload> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("morph-mod", "activate_ability"));

        public static final class_9139<class_9129, ActivateAbilityPayload> CODEC =
                class_8710.method_56484((payload, buf) -> {
                }, buf -> new ActivateAbilityPayload());

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    public record AbilityUseStatePayload(boolean using) implements class_8710 {
        public static final class_8710.class_9154<AbilityUseStatePayload> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("morph-mod", "ability_use_state"));

        public static final class_9139<class_9129, AbilityUseStatePayload> CODEC =
                class_8710.method_56484((payload, buf) -> payload.write(buf), AbilityUseStatePayload::new);

        private AbilityUseStatePayload(class_9129 buf) {
            // Reads the one boolean that write puts with method_52964.
            this(buf.readBoolean());
        }

        private void write(class_9129 buf) {
            buf.method_52964(this.using);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    public record FlightInputPayload(float forward, float strafe, float vertical, boolean sprinting) implements class_8710 {
        public static final class_8710.class_9154<FlightInputPayload> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("morph-mod", "flight_input"));

        public static final class_9139<class_9129, FlightInputPayload> CODEC =
                class_8710.method_56484((payload, buf) -> payload.write(buf), FlightInputPayload::new);

        private FlightInputPayload(class_9129 buf) {
            // Reads forward, strafe, vertical and then sprinting, the same order write uses.
            // Swapping either side would put one axis value into another field.
            this(buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean());
        }

        private void write(class_9129 buf) {
            // Three floats written with method_52941 and then the boolean with method_52964 line
            // up with the three readFloat calls and the readBoolean in the constructor.
            buf.method_52941(this.forward);
            buf.method_52941(this.strafe);
            buf.method_52941(this.vertical);
            buf.method_52964(this.sprinting);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    public record SyncPlayerDataPayload(List<String> unlockedMorphs, String currentMorph) implements class_8710 {
        public static final class_8710.class_9154<SyncPlayerDataPayload> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("morph-mod", "sync_player_data"));

        public static final class_9139<class_9129, SyncPlayerDataPayload> CODEC =
                class_8710.method_56484((payload, buf) -> payload.write(buf), SyncPlayerDataPayload::new);

        private SyncPlayerDataPayload(class_9129 buf) {
            // Java evaluates constructor arguments left to right, so the counted list is read
            // before the current morph, matching write.
            this(readStrings(buf), buf.method_19772());
        }

        private void write(class_9129 buf) {
            // The list length goes ahead of its elements so readStrings knows how many strings
            // follow.
            writeStrings(buf, this.unlockedMorphs);
            buf.method_10814(this.currentMorph);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    public record SyncMorphStatePayload(UUID playerId, String morphId) implements class_8710 {
        public static final class_8710.class_9154<SyncMorphStatePayload> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("morph-mod", "sync_morph_state"));

        public static final class_9139<class_9129, SyncMorphStatePayload> CODEC =
                class_8710.method_56484((payload, buf) -> payload.write(buf), SyncMorphStatePayload::new);

        private SyncMorphStatePayload(class_9129 buf) {
            // The UUID is read with method_10790 before the morph id, mirroring write's
            // method_10797 then method_10814.
            this(buf.method_10790(), buf.method_19772());
        }

        private void write(class_9129 buf) {
            buf.method_10797(this.playerId);
            buf.method_10814(this.morphId);
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    public record SyncAllStatesPayload(Map<UUID, String> states) implements class_8710 {
        public static final class_8710.class_9154<SyncAllStatesPayload> TYPE =
                new class_8710.class_9154<>(class_2960.method_60655("morph-mod", "sync_all_states"));

        public static final class_9139<class_9129, SyncAllStatesPayload> CODEC =
                class_8710.method_56484((payload, buf) -> payload.write(buf), SyncAllStatesPayload::new);

        private SyncAllStatesPayload(class_9129 buf) {
            this(readStateMap(buf));
        }

        private void write(class_9129 buf) {
            // Entry count first, then each UUID followed by its morph id, so an empty map is sent
            // as a zero count alone.
            buf.method_10804(this.states.size());
            for (Map.Entry<UUID, String> entry : this.states.entrySet()) {
                buf.method_10797(entry.getKey());
                // A null value becomes "", so the receiving side gets an empty string rather than
                // null.
                buf.method_10814(entry.getValue() == null ? "" : entry.getValue());
            }
        }

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    private static List<String> readStrings(class_9129 buf) {
        // The count comes from the buffer itself. For a count of 3 the loop reads exactly three
        // strings, and a count of 0 yields an empty list.
        int size = buf.method_10816();
        List<String> values = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            values.add(buf.method_19772());
        }
        return values;
    }

    private static void writeStrings(class_9129 buf, List<String> values) {
        // Writes the count that readStrings reads with method_10816 before the loop, followed by
        // each string in list order.
        buf.method_10804(values.size());
        for (String value : values) {
            buf.method_10814(value);
        }
    }

    private static Map<UUID, String> readStateMap(class_9129 buf) {
        int size = buf.method_10816();
        HashMap<UUID, String> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            // put evaluates the UUID read before the string read, matching write's key-then-value
            // order. If a UUID repeats, the later value replaces the earlier one.
            map.put(buf.method_10790(), buf.method_19772());
        }
        return map;
    }
}
