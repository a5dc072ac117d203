/*
 * Maps a class_1299 type to an AbilityProfile of passive flags, one ActiveAbility and tooltip
 * lines. profile first builds a baseline with autoDetect, which runs substring tests on the path
 * of the id that class_1299.method_5890 returns, plus two queries on the type itself. It then
 * walks an ordered chain of checks, and the first match merges its own flags into that baseline
 * through AbilityProfile.with and returns. A type that matches no branch keeps the baseline and
 * gets tooltips generated from its flags. isPredefined tests the same constants and path rules the
 * chain branches on, so callers can tell a hand-tuned type from one handled only by the fallback.
 */
package com.example.morph.ability;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_2960;

public final class AbilityRegistry {
    private AbilityRegistry() {
    }

    /**
     * Returns true when profile would take a dedicated branch. The constant list holds every type
     * that has its own identity branch in profile, and the trailing path tests mirror its "spider"
     * substring branch and its "creaking" equality branch. Keep both in step when adding a branch,
     * or a type will be reported as not predefined while still getting a tailored profile.
     */
    public static boolean isPredefined(class_1299<?> type) {
        if (type == class_1299.field_6046 || type == class_1299.field_6091 || type == class_1299.field_6099
                || type == class_1299.field_6107 || type == class_1299.field_6078 || type == class_1299.field_6108
                || type == class_1299.field_38095 || type == class_1299.field_6119 || type == class_1299.field_6116
                || type == class_1299.field_6137 || type == class_1299.field_6098 || type == class_1299.field_49148
                || type == class_1299.field_6051 || type == class_1299.field_6071 || type == class_1299.field_6123
                || type == class_1299.field_6118 || type == class_1299.field_6086 || type == class_1299.field_6069
                || type == class_1299.field_6102 || type == class_1299.field_6145 || type == class_1299.field_6090
                || type == class_1299.field_6059 || type == class_1299.field_6147 || type == class_1299.field_6047
                || type == class_1299.field_38384 || type == class_1299.field_20346 || type == class_1299.field_6134
                || type == class_1299.field_6109 || type == class_1299.field_40116 || type == class_1299.field_6074
                || type == class_1299.field_17714 || type == class_1299.field_37419 || type == class_1299.field_6070
                || type == class_1299.field_6073 || type == class_1299.field_6062 || type == class_1299.field_6111
                || type == class_1299.field_6114 || type == class_1299.field_28402 || type == class_1299.field_6087
                || type == class_1299.field_28315 || type == class_1299.field_6113) {
            return true;
        }
        // A null id gives an empty path, which contains no "spider" and is not "creaking", so such
        // a type falls through to false.
        class_2960 id = class_1299.method_5890(type);
        String path = id == null ? "" : id.method_12832();
        return path.contains("spider") || path.equals("creaking");
    }

    /**
     * Builds the profile in two stages: autoDetect supplies a baseline, then the first matching
     * branch below adds its tips, active ability and extra flags via with. Each branch returns at
     * once, so order decides overlaps. For example, a type whose path contains "spider" is caught
     * at the spider test before any identity check further down.
     */
    public static AbilityProfile profile(class_1299<?> type) {
        AbilityProfile auto = autoDetect(type);
        class_2960 id = class_1299.method_5890(type);
        String path = id == null ? "" : id.method_12832();
        // A mutable list handed into the returned record as its tooltips; the record stores this
        // reference as given.
        List<String> tips = new ArrayList<>();

        if (type == class_1299.field_6046) {
            tips.add("Right click hold: charged explosion");
            tips.add("Passive: explosion immunity");
            // The booleans after the ActiveAbility follow with's parameter order (flight, aquatic,
            // ranged, fireImmune, wallClimb, hostileMelee, projectileDodge, poisonOnHit, boss),
            // not the record's component order, so here the fourth flag sets fireImmune.
            return auto.with(tips, ActiveAbility.CREEPER_CHARGE, false, false, false, true, false, false, false, false, false);
        }
        if (type == class_1299.field_6091) {
            tips.add("Ability: teleport forward");
            tips.add("Passive: random projectile dodge");
            return auto.with(tips, ActiveAbility.TELEPORT, false, false, false, false, false, false, true, false, false);
        }
        if (path.contains("spider")) {
            tips.add("Passive: wall climbing");
            tips.add("Passive: speed boost");
            // Poison is decided by identity inside the path match, so among spider-path types only
            // field_6084 gets the extra tip and poisonOnHit, which is passed in the poisonOnHit
            // slot below.
            boolean poison = type == class_1299.field_6084;
            if (poison) {
                tips.add("Hit effect: poison");
            }
            return auto.with(tips, ActiveAbility.NONE, false, false, false, false, true, false, false, poison, false);
        }
        if (type == class_1299.field_6099) {
            tips.add("Ability: shoot blaze fireball");
            tips.add("Passive: fire immunity + hover");
            return auto.with(tips, ActiveAbility.FIRE_BLAST, true, false, false, true, false, false, false, false, false);
        }
        if (type == class_1299.field_6107) {
            tips.add("Ability: explosive fireball");
            tips.add("Passive: full flight");
            return auto.with(tips, ActiveAbility.GHAST_BLAST, true, false, false, false, false, false, false, false, false);
        }
        if (type == class_1299.field_6078) {
            tips.add("Ability: dash attack");
            tips.add("Passive: fast flight");
            return auto.with(tips, ActiveAbility.PHANTOM_DASH, true, false, false, false, false, false, false, false, false);
        }
        if (type == class_1299.field_6108) {
            tips.add("Passive: tiny size + free flight + night vision");
            return auto.with(tips, ActiveAbility.NONE, true, false, false, false, false, false, false, false, false);
        }
        if (type == class_1299.field_38095) {
            tips.add("Ability: sonic boom shot");
            tips.add("Passive: boss amplification");
            // Passing boss as true also makes with set hugeScale, because hugeScale is derived
            // from the boss flags rather than passed in.
            return auto.with(tips, ActiveAbility.SONIC_BOOM, false, false, false, false, false, true, false, false, true);
        }
        if (type == class_1299.field_6119) {
            tips.add("Ability: shoot wither skull");
            tips.add("Passive: flight + fire immunity + high health");
            return auto.with(tips, ActiveAbility.WITHER_SKULL, true, false, false, true, false, false, false, false, true);
        }
        if (type == class_1299.field_6116) {
            tips.add("Ability: shoot dragon breath projectile");
            tips.add("Passive: full flight + massive health/size");
            // hugeScale ends up true here for two reasons: boss is passed as true, and with
            // separately checks for DRAGON_BREATH.
            return auto.with(tips, ActiveAbility.DRAGON_BREATH, true, false, false, false, false, false, false, false, true);
        }
        if (type == class_1299.field_40116) {
            tips.add("Ability: camel dash");
            return auto.with(tips, ActiveAbility.CAMEL_DASH, false, false, false, false, false, false, false, false, false);
        }
        // Two types share this branch, with identical tips and flags.
        if (type == class_1299.field_6074 || type == class_1299.field_17714) {
            tips.add("Ability: llama spit");
            return auto.with(tips, ActiveAbility.LLAMA_SPIT, false, false, true, false, false, false, false, false, false);
        }
        if (type == class_1299.field_37419) {
            tips.add("Passive: jump boost");
            return auto.with(tips, ActiveAbility.NONE, false, false, false, false, false, false, false, false, false);
        }
        // This is an exact match, so a path that merely contains "creaking" is not caught here or
        // by isPredefined.
        if (path.equals("creaking")) {
            tips.add("Passive: frozen while watched by players");
            return auto.with(tips, ActiveAbility.NONE, false, false, false, false, false, true, false, false, false);
        }
        if (type == class_1299.field_6137) {
            tips.add("Ability: arrow shot");
            return auto.with(tips, ActiveAbility.ARROW, false, false, true, false, false, false, false, false, false);
        }
        if (type == class_1299.field_6098) {
            tips.add("Ability: slowing arrow");
            return auto.with(tips, ActiveAbility.SLOW_ARROW, false, false, true, false, false, false, false, false, false);
        }
        if (type == class_1299.field_49148) {
            tips.add("Ability: poison arrow");
            return auto.with(tips, ActiveAbility.POISON_ARROW, false, false, true, false, false, false, false, false, false);
        }
        // hostileMelee is ORed with the baseline, so passing true only matters for a type that
        // autoDetect did not already flag through its class_1588 test.
        if (type == class_1299.field_6051) {
            tips.add("Passive: increased melee damage");
            return auto.with(tips, ActiveAbility.NONE, false, false, false, false, false, true, false, false, false);
        }
        if (type == class_1299.field_6071) {
            tips.add("Passive: increased melee + hunger on hit");
            return auto.with(tips, ActiveAbility.NONE, false, false, false, false, false, true, false, false, false);
        }
        if (type == class_1299.field_6123) {
            tips.add("Ability: throw trident");
            tips.add("Passive: swim speed + water breathing");
            return auto.with(tips, ActiveAbility.TRIDENT, false, true, true, false, false, false, false, false, false);
        }
        if (type == class_1299.field_6118) {
            tips.add("Ability: laser beam");
            tips.add("Passive: swim speed + water breathing");
            return auto.with(tips, ActiveAbility.LASER, false, true, true, false, false, false, false, false, false);
        }
        if (type == class_1299.field_6086) {
            tips.add("Ability: strong laser");
            tips.add("Passive: mining fatigue aura");
            return auto.with(tips, ActiveAbility.STRONG_LASER, false, true, true, false, false, false, false, false, true);
        }
        if (type == class_1299.field_6069) {
            tips.add("Ability: bounce jump");
            tips.add("Passive: no fall damage");
            return auto.with(tips, ActiveAbility.BOUNCE, false, false, false, false, false, false, false, false, false);
        }
        // This shares BOUNCE with the previous branch and differs only in its tips and in setting
        // fireImmune.
        if (type == class_1299.field_6102) {
            tips.add("Ability: magma bounce");
            tips.add("Passive: fire immunity + heat aura");
            return auto.with(tips, ActiveAbility.BOUNCE, false, false, false, true, false, false, false, false, false);
        }
        if (type == class_1299.field_6145) {
            tips.add("Ability: throw random potion");
            return auto.with(tips, ActiveAbility.POTION, false, false, true, false, false, false, false, false, false);
        }
        if (type == class_1299.field_6090) {
            tips.add("Ability: evoker fangs");
            return auto.with(tips, ActiveAbility.FANGS, false, false, true, false, false, false, false, false, false);
        }
        if (type == class_1299.field_6059) {
            tips.add("Ability: short phase dash");
            tips.add("Passive: flight");
            return auto.with(tips, ActiveAbility.PHASE_DASH, true, false, false, false, false, false, false, false, false);
        }
        if (type == class_1299.field_6147) {
            tips.add("Passive: massive strength + knockback");
            return auto.with(tips, ActiveAbility.NONE, false, false, false, false, false, true, false, false, true);
        }
        if (type == class_1299.field_6047) {
            tips.add("Ability: snowball shot");
            tips.add("Passive: leaves snow trail");
            return auto.with(tips, ActiveAbility.SNOWBALL, false, false, true, false, false, false, false, false, false);
        }
        if (type == class_1299.field_38384) {
            tips.add("Ability: item attraction pulse");
            tips.add("Passive: fast flight");
            return auto.with(tips, ActiveAbility.ATTRACT, true, false, false, false, false, false, false, false, false);
        }
        if (type == class_1299.field_20346) {
            tips.add("Ability: poison sting");
            tips.add("Passive: flight");
            // Sets both flight and poisonOnHit; because flight is true, with also turns on hover.
            return auto.with(tips, ActiveAbility.STING, true, false, false, false, false, false, false, true, false);
        }
        if (type == class_1299.field_6134) {
            tips.add("Ability: charge slam");
            tips.add("Passive: high knockback resistance");
            return auto.with(tips, ActiveAbility.CHARGE, false, false, false, false, false, true, false, false, false);
        }
        if (type == class_1299.field_6109) {
            tips.add("Ability: levitation bolt");
            return auto.with(tips, ActiveAbility.LEVITATION_BOLT, false, false, true, false, false, false, false, false, false);
        }
        // Nine types share this branch. Active is NONE, so the baseline's active value (NONE from
        // autoDetect) is kept and only aquatic is added.
        if (type == class_1299.field_6070 || type == class_1299.field_6073 || type == class_1299.field_6062
                || type == class_1299.field_6111 || type == class_1299.field_6114 || type == class_1299.field_28402
                || type == class_1299.field_6087 || type == class_1299.field_28315 || type == class_1299.field_6113) {
            tips.add("Passive: underwater breathing");
            tips.add("Passive: swim speed");
            return auto.with(tips, ActiveAbility.NONE, false, true, false, false, false, false, false, false, false);
        }
        // Every branch above returns, so tips is still empty on arrival here. The auto tips are
        // appended in this fixed order, and the fallback line is always last, so the list is never
        // empty.
        if (tips.isEmpty()) {
            if (auto.flight()) {
                tips.add("Auto: flight detected");
            }
            if (auto.fireImmune()) {
                tips.add("Auto: fire immunity detected");
            }
            if (auto.aquatic()) {
                tips.add("Auto: aquatic traits detected");
            }
            if (auto.ranged()) {
                tips.add("Auto: ranged attack profile");
            }
            if (auto.hostileMelee()) {
                tips.add("Auto: melee power boost");
            }
            if (auto.boss()) {
                tips.add("Auto: boss amplification");
            }
            tips.add("Fallback: health + speed + size scaling");
        }
        // withTooltips copies every baseline flag unchanged, so for fallback types hover and
        // hugeScale stay false and active stays NONE, even when the baseline has boss set.
        return auto.withTooltips(tips);
    }

    /**
     * Builds a heuristic baseline from the id path and two type queries. The substring tests are
     * loose: "bat" or "bee" match anywhere in the path, and a path like "x_guardian" sets both
     * aquatic and ranged. Only the first six flags are detected; the rest start false, active is
     * NONE and tooltips is an empty List.of().
     */
    private static AbilityProfile autoDetect(class_1299<?> type) {
        class_2960 id = class_1299.method_5890(type);
        String path = id == null ? "" : id.method_12832();
        boolean flight = path.contains("ghast") || path.contains("phantom") || path.contains("bat")
                || path.contains("vex") || path.contains("dragon") || path.contains("allay")
                || path.contains("bee") || path.contains("wither");
        // fire is taken straight from type.method_19946(), not from the path.
        boolean fire = type.method_19946();
        boolean aquatic = path.contains("guardian") || path.contains("drowned") || path.contains("squid")
                || path.contains("dolphin") || path.contains("fish") || path.contains("axolotl");
        boolean ranged = path.contains("skeleton") || path.contains("stray") || path.contains("bogged")
                || path.contains("guardian") || path.contains("shulker") || path.contains("witch")
                || path.contains("blaze");
        // This is a class test, not a path test: melee is true when the class reported by
        // method_31794 is class_1588 or a subtype of it.
        boolean melee = class_1588.class.isAssignableFrom(type.method_31794());
        // Four constants mark a boss. These types only gain hugeScale when a branch passes them
        // through with, because this baseline passes hugeScale as false.
        boolean boss = type == class_1299.field_6119 || type == class_1299.field_6116
                || type == class_1299.field_38095 || type == class_1299.field_6086;
        return new AbilityProfile(flight, fire, aquatic, ranged, melee, boss, false, false, false, false, false, ActiveAbility.NONE, List.of());
    }

    /**
     * NONE means no active ability. with treats NONE as "keep the current active", so a branch
     * passing NONE never replaces one already set.
     */
    public enum ActiveAbility {
        NONE, CREEPER_CHARGE, TELEPORT, FIRE_BLAST, GHAST_BLAST, PHANTOM_DASH, WITHER_SKULL,
        SONIC_BOOM, DRAGON_BREATH, ARROW, SLOW_ARROW, POISON_ARROW, TRIDENT, LASER, STRONG_LASER,
        BOUNCE, POTION, FANGS, PHASE_DASH, SNOWBALL, ATTRACT, STING, CHARGE, LEVITATION_BOLT,
        CAMEL_DASH, LLAMA_SPIT
    }

    /**
     * Carries the merged result. hover and hugeScale are not parameters of with; they are derived
     * inside it from the other flags.
     */
    public record AbilityProfile(boolean flight, boolean fireImmune, boolean aquatic, boolean ranged,
                                 boolean hostileMelee, boolean boss, boolean wallClimb, boolean projectileDodge,
                                 boolean hover, boolean poisonOnHit, boolean hugeScale,
                                 ActiveAbility active, List<String> tooltips) {
        /**
         * Merges a branch's extras into this baseline by ORing every flag, so flags can be added
         * but never cleared. hover becomes true when this hover or either flight value is set.
         * hugeScale becomes true when this hugeScale, either boss value, or a DRAGON_BREATH active
         * is set. Example: from an all-false baseline, STING with flight and poisonOnHit true
         * gives flight, hover and poisonOnHit true and hugeScale false. The tooltip argument
         * replaces the existing tooltips.
         */
        public AbilityProfile with(List<String> tooltip, ActiveAbility active, boolean flight,
                                   boolean aquatic, boolean ranged, boolean fireImmune,
                                   boolean wallClimb, boolean hostileMelee, boolean projectileDodge,
                                   boolean poisonOnHit, boolean boss) {
            return new AbilityProfile(
                    this.flight || flight,
                    this.fireImmune || fireImmune,
                    this.aquatic || aquatic,
                    this.ranged || ranged,
                    this.hostileMelee || hostileMelee,
                    this.boss || boss,
                    this.wallClimb || wallClimb,
                    this.projectileDodge || projectileDodge,
                    hover || this.flight || flight,
                    this.poisonOnHit || poisonOnHit,
                    hugeScale || this.boss || boss || active == ActiveAbility.DRAGON_BREATH,
                    active == ActiveAbility.NONE ? this.active : active,
                    tooltip
            );
        }

        /**
         * Copies every component unchanged and swaps in the given tooltip list; profile uses it
         * for types that have no dedicated branch.
         */
        public AbilityProfile withTooltips(List<String> tooltip) {
            return new AbilityProfile(flight, fireImmune, aquatic, ranged, hostileMelee, boss, wallClimb,
                    projectileDodge, hover, poisonOnHit, hugeScale, active, tooltip);
        }
    }
}
