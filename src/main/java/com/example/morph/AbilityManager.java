/*
 * Keeps per-player morph ability state and turns it into effects, movement, damage and sounds
 * through static entry points. Four UUID-keyed maps hold charge progress, the latest flight input,
 * the tick when an active ability is ready again and the tick when the shulker water teleport
 * unlocks. onMorph, onDemorph and any tick with no current morph wipe all four maps for that
 * player. tickPassiveAbilities relies on being called repeatedly: it looks up the morph through
 * MorphManager, takes its profile from AbilityRegistry, refreshes or strips passives, steers
 * flight and climbing from the stored input and advances any charge. triggerActiveAbility and
 * handleAbilityUseState handle active abilities, and most aiming goes through findTargetInFront.
 */
package com.example.morph;

import com.example.MorphMod;
import com.example.morph.ability.AbilityRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1669;
import net.minecraft.class_1670;
import net.minecraft.class_1674;
import net.minecraft.class_1676;
import net.minecraft.class_1677;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

public final class AbilityManager {
    /**
     * A present key means the player is holding a charge; tickPassiveAbilities counts it up to at
     * most 100, and handleAbilityUseState removes it on release to size the blast.
     */
    private static final Map<UUID, Integer> CREEPER_CHARGE_TICKS = new HashMap<>();
    /**
     * Last clamped input from setFlightInput, read by flight control and wall climbing; a missing
     * key reads as FlightInput.ZERO, so no input means no steering.
     */
    private static final Map<UUID, FlightInput> FLIGHT_INPUTS = new HashMap<>();
    /**
     * Holds the method_75260 value at which the next active ability is allowed; written only by
     * tryStartAbilityCooldown.
     */
    private static final Map<UUID, Long> ABILITY_COOLDOWN_UNTIL = new HashMap<>();
    /**
     * Holds the field_6012 value from which the water teleport may fire again; a missing key reads
     * as 0, so the first check passes at once.
     */
    private static final Map<UUID, Integer> SHULKER_WATER_TELEPORT_TICK = new HashMap<>();

    private AbilityManager() {
    }

    /**
     * All four maps are wiped before the new form's passives are applied, so charge, input and
     * cooldown from the previous form never carry over, and switching morphs also resets the
     * ability cooldown. The type-specific branches of applyPassiveByProfile ask MorphManager for
     * the current type instead of using the type passed here, so they only apply if MorphManager
     * already reports the new type when this runs.
     */
    public static void onMorph(class_3222 player, class_1299<?> type) {
        CREEPER_CHARGE_TICKS.remove(player.method_5667());
        FLIGHT_INPUTS.remove(player.method_5667());
        ABILITY_COOLDOWN_UNTIL.remove(player.method_5667());
        SHULKER_WATER_TELEPORT_TICK.remove(player.method_5667());
        spawnTransformFx(player);
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 1.0F, 1.1F);
        applyPassiveByProfile(player, AbilityRegistry.profile(type));
    }

    public static void onDemorph(class_3222 player) {
        CREEPER_CHARGE_TICKS.remove(player.method_5667());
        FLIGHT_INPUTS.remove(player.method_5667());
        ABILITY_COOLDOWN_UNTIL.remove(player.method_5667());
        SHULKER_WATER_TELEPORT_TICK.remove(player.method_5667());
        // Undoes the method_5875(true) that applyFlightControl sets for flying and hovering
        // profiles.
        player.method_5875(false);
        spawnTransformFx(player);
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_19344, class_3419.field_15248, 0.8F, 1.2F);
    }

    /**
     * Each axis is clamped to [-1, 1] before storing, e.g. forward 3.5 becomes 1.0 and vertical -2
     * becomes -1.0; a later call replaces the earlier entry.
     */
    public static void setFlightInput(class_3222 player, float forward, float strafe, float vertical, boolean sprinting) {
        FLIGHT_INPUTS.put(player.method_5667(), FlightInput.clamp(forward, strafe, vertical, sprinting));
    }

    public static void tickPassiveAbilities(class_3222 player) {
        Optional<class_1299<?>> maybeType = MorphManager.getCurrentMorphType(player);
        // With no morph, the same per-player state is cleared as in onDemorph, so a stale charge
        // or cooldown can't survive even if onDemorph was never called.
        if (maybeType.isEmpty()) {
            CREEPER_CHARGE_TICKS.remove(player.method_5667());
            FLIGHT_INPUTS.remove(player.method_5667());
            ABILITY_COOLDOWN_UNTIL.remove(player.method_5667());
            SHULKER_WATER_TELEPORT_TICK.remove(player.method_5667());
            player.method_5875(false);
            return;
        }
        class_1299<?> type = maybeType.get();
        var profile = AbilityRegistry.profile(type);
        boolean predefined = AbilityRegistry.isPredefined(type);
        // Predefined profiles get their short-lived passives (60 to 220 ticks) reapplied on every
        // call, which keeps them active while the morph lasts. Other morphs have the whole managed
        // set removed each call.
        if (predefined) {
            applyPassiveByProfile(player, profile);
        } else {
            clearManagedPassiveEffects(player);
        }
        // Runs for every morph: profiles without flight or hover just get the flag turned off
        // here.
        applyFlightControl(player, type, profile);

        // Wall climbing replaces only the vertical part of the velocity, keeping x and z; with no
        // stored input it uses a small 0.02 instead of 0.
        if (profile.wallClimb() && player.field_5976) {
            FlightInput input = FLIGHT_INPUTS.getOrDefault(player.method_5667(), FlightInput.ZERO);
            class_243 velocity = player.method_18798();
            double climbY = 0.02;
            // Dead zone of ±0.2 on the vertical axis, e.g. vertical 0.5 climbs at 0.28, -0.5
            // descends at -0.20, and 0.1 keeps the 0.02 drift.
            if (input.vertical > 0.2F) {
                climbY = 0.28;
            } else if (input.vertical < -0.2F) {
                climbY = -0.20;
            }
            player.method_18800(velocity.field_1352, climbY, velocity.field_1350);
            player.method_38785();
            player.field_6037 = true;
        }

        // Happens only on calls where field_6012 is a multiple of 20, so damage comes in steps of
        // 1.0 rather than every call.
        if (type == class_1299.field_6091 && player.method_5799() && player.field_6012 % 20 == 0) {
            player.method_64397(player.method_51469(), player.method_48923().method_48824(), 1.0F);
        }
        // Both checks must pass; isSunBurnMorph decides by registry path, burnsInSunlight by time
        // of day and position.
        if (isSunBurnMorph(type) && burnsInSunlight(player)) {
            player.method_5639(4.0F);
        }
        // A watched creaking morph is frozen in place
        if (isCreaking(type) && isWatchedByAnyPlayer(player)) {
            // Horizontal velocity is zeroed and the vertical part is capped at 0, so the player
            // can still fall but not rise; the 6-tick effect at amplifier 8 is renewed on every
            // call while watched.
            class_243 v = player.method_18798();
            player.method_18800(0, Math.min(v.field_1351, 0), 0);
            player.method_38785();
            player.method_6092(new class_1293(class_1294.field_5909, 6, 8, true, false));
            player.field_6037 = true;
        }
        // canTriggerShulkerWaterTeleport keeps this at most once every 30 ticks, because
        // randomShulkerWaterTeleport always pushes the unlock tick forward.
        if (type == class_1299.field_6109 && player.method_5799() && canTriggerShulkerWaterTeleport(player)) {
            randomShulkerWaterTeleport(player);
        }

        if (profile.boss()) {
            class_3218 level = player.method_51469();
            level.method_65096(class_2398.field_11208, player.method_23317(), player.method_23323(0.8), player.method_23321(), 2, 0.25, 0.35, 0.25, 0.0);
        }
        // Every 80 ticks, each other class_3222 inside the player's box widened by 8 gets a
        // 120-tick effect; the player is excluded by the predicate.
        if (type == class_1299.field_6086 && player.field_6012 % 80 == 0) {
            class_238 box = player.method_5829().method_1014(8.0);
            List<class_3222> nearby = player.method_51469().method_8390(class_3222.class, box, p -> p != player);
            for (class_3222 target : nearby) {
                target.method_6092(new class_1293(class_1294.field_5901, 120, 1, true, true));
            }
        }
        if (type == class_1299.field_6047) {
            player.method_51469().method_65096(class_2398.field_28013, player.method_23317(), player.method_23318(), player.method_23321(), 1, 0.1, 0.1, 0.1, 0.0);
        }

        // Counts one step per call while charging, stopping at 100; the method_65096 call runs on
        // every charging call, even once the cap is reached.
        Integer charge = CREEPER_CHARGE_TICKS.get(player.method_5667());
        if (charge != null) {
            int next = Math.min(charge + 1, 100);
            CREEPER_CHARGE_TICKS.put(player.method_5667(), next);
            player.method_51469().method_65096(class_2398.field_11251, player.method_23317(), player.method_23323(0.5), player.method_23321(), 2, 0.2, 0.3, 0.2, 0.01);
        }
    }

    /**
     * Only profiles whose active ability is CREEPER_CHARGE react. Pressing starts a charge and
     * releasing spends it, and a release with no stored charge does nothing.
     */
    public static void handleAbilityUseState(class_3222 player, boolean using) {
        Optional<class_1299<?>> maybeType = MorphManager.getCurrentMorphType(player);
        if (maybeType.isEmpty()) {
            CREEPER_CHARGE_TICKS.remove(player.method_5667());
            return;
        }
        var profile = AbilityRegistry.profile(maybeType.get());
        if (profile.active() == AbilityRegistry.ActiveAbility.CREEPER_CHARGE) {
            UUID id = player.method_5667();
            if (using) {
                // putIfAbsent keeps repeated "using" reports from resetting progress already made.
                CREEPER_CHARGE_TICKS.putIfAbsent(id, 0);
            } else {
                Integer ticks = CREEPER_CHARGE_TICKS.remove(id);
                if (ticks == null) {
                    return;
                }
                // Power grows 0.06 per tick from 2.8 and is capped at 8.0, e.g. 50 ticks gives
                // 5.8, and 87 or more gives 8.0, so the 100-tick counter cap is never the limit.
                float power = Math.min(2.8F + ticks * 0.06F, 8.0F);
                player.method_51469().method_8437(player, player.method_23317(), player.method_23318(), player.method_23321(), power, class_1937.class_7867.field_40890);
                // The player takes power minus 2 as damage, never below 0, e.g. 1.8 at zero ticks
                // and 3.8 at 50 ticks.
                player.method_64397(player.method_51469(), player.method_48923().method_48819(player, player), Math.max(0.0F, power - 2.0F));
            }
            return;
        }
    }

    /**
     * Fires the profile's active ability once per call. The cooldown is charged before the switch
     * runs, so a teleport that finds no spot or a shot with no target still uses it up.
     */
    public static void triggerActiveAbility(class_3222 player) {
        Optional<class_1299<?>> maybeType = MorphManager.getCurrentMorphType(player);
        if (maybeType.isEmpty()) {
            return;
        }
        class_1299<?> type = maybeType.get();
        var profile = AbilityRegistry.profile(type);
        if (!tryStartAbilityCooldown(player, profile.active())) {
            return;
        }
        class_3218 level = player.method_51469();
        switch (profile.active()) {
            case TELEPORT -> {
                forwardTeleport(player, 8.0);
                level.method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 1.0F, 1.0F);
            }
            case FIRE_BLAST -> {
                class_243 look = player.method_5720().method_1029();
                class_1677 fireball = new class_1677(player.method_51469(), player, look);
                fireball.method_5814(player.method_23317(), player.method_23320() - 0.15, player.method_23321());
                player.method_51469().method_8649(fireball);
                player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14970, class_3419.field_15248, 1.0F, 1.0F);
            }
            case GHAST_BLAST -> {
                class_243 look = player.method_5720().method_1029();
                class_1674 fireball = new class_1674(player.method_51469(), player, look, 2);
                fireball.method_5814(player.method_23317(), player.method_23320() - 0.1, player.method_23321());
                player.method_51469().method_8649(fireball);
                player.method_51469().method_8396(null, player.method_24515(), class_3417.field_15231, class_3419.field_15248, 1.0F, 1.0F);
            }
            case SONIC_BOOM -> sonicBoomShot(player);
            case PHANTOM_DASH -> {
                class_243 look = player.method_5720().method_1029();
                // The dash uses the look vector scaled by 1.3 horizontally but only 0.35
                // vertically, then looks for one target within 4.
                player.method_5762(look.field_1352 * 1.3, look.field_1351 * 0.35, look.field_1350 * 1.3);
                player.field_6037 = true;
                class_1309 target = findTargetInFront(player, 4.0);
                if (target != null) {
                    target.method_64397(level, player.method_48923().method_48812(player), 8.0F);
                }
            }
            case WITHER_SKULL -> {
                class_1309 target = findTargetInFront(player, 20.0);
                if (target != null) {
                    target.method_64397(level, player.method_48923().method_48831(), 10.0F);
                    target.method_6092(new class_1293(class_1294.field_5920, 120, 1, true, true));
                    // method_8437 is called at the target with strength 2.0, with the player
                    // passed as the first argument.
                    level.method_8437(player, target.method_23317(), target.method_23323(0.5), target.method_23321(), 2.0F, class_1937.class_7867.field_40890);
                }
            }
            case DRAGON_BREATH -> {
                class_243 look = player.method_5720().method_1029();
                class_1670 fireball = new class_1670(player.method_51469(), player, look);
                fireball.method_5814(player.method_23317(), player.method_23320() - 0.12, player.method_23321());
                player.method_51469().method_8649(fireball);
                player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14934, class_3419.field_15248, 1.0F, 1.0F);
            }
            case ARROW -> hitScan(player, 22.0, 7.0F, null);
            case SLOW_ARROW -> hitScan(player, 22.0, 6.0F, new class_1293(class_1294.field_5909, 120, 1, true, true));
            case POISON_ARROW -> hitScan(player, 22.0, 5.0F, new class_1293(class_1294.field_5899, 120, 0, true, true));
            case TRIDENT -> {
                class_1309 target = findTargetInFront(player, 18.0);
                if (target != null) {
                    target.method_64397(level, player.method_48923().method_48799(player, player), 10.0F);
                    // Knockback follows the player-to-target direction at unit length, with a
                    // fixed 0.4 upward part, so it doesn't depend on distance.
                    class_243 knock = target.method_73189().method_1020(player.method_73189()).method_1029().method_1021(1.0);
                    target.method_5762(knock.field_1352, 0.4, knock.field_1350);
                }
            }
            case LASER -> hitScan(player, 16.0, 9.0F, null);
            case STRONG_LASER -> hitScan(player, 18.0, 14.0F, null);
            case BOUNCE -> {
                class_243 v = player.method_18798();
                player.method_18800(v.field_1352, 1.05, v.field_1350);
                player.field_6037 = true;
            }
            case POTION -> {
                class_1309 target = findTargetInFront(player, 14.0);
                if (target != null) {
                    // Each branch tests a different value of roll, so at most one effect is
                    // applied per use.
                    int roll = player.method_59922().method_43048(3);
                    if (roll == 0) {
                        target.method_6092(new class_1293(class_1294.field_5899, 120, 0, true, true));
                    }
                    if (roll == 1) {
                        target.method_6092(new class_1293(class_1294.field_5911, 180, 0, true, true));
                    }
                    if (roll == 2) {
                        target.method_6092(new class_1293(class_1294.field_5909, 120, 1, true, true));
                    }
                }
            }
            case FANGS -> {
                spawnEvokerFangLine(player, 12, 1.4);
                class_243 look = player.method_5720().method_1029();
                // Damage uses the player's box stretched 18 along the look vector and widened by
                // 2.2, not where the fangs land; the 12 fangs at 1.4 spacing only reach 16.8. Each
                // living entity in that box except the player takes 10.
                class_238 line = player.method_5829().method_18804(look.method_1021(18.0)).method_1014(2.2);
                for (class_1309 e : player.method_51469().method_8390(class_1309.class, line, e1 -> e1 != player && e1.method_5805())) {
                    e.method_64397(player.method_51469(), player.method_48923().method_48831(), 10.0F);
                }
                player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14858, class_3419.field_15248, 1.0F, 1.0F);
            }
            case PHASE_DASH -> forwardTeleport(player, 10.0);
            case SNOWBALL -> hitScan(player, 14.0, 2.0F, new class_1293(class_1294.field_5909, 60, 0, true, true));
            case ATTRACT -> {
                class_238 box = player.method_5829().method_1014(8.0);
                // Each living item in the box gets a 0.55-length nudge toward the player's
                // method_73189 point, added to its current velocity, so repeated uses build up
                // speed.
                List<class_1542> items = player.method_51469().method_8390(class_1542.class, box, class_1297::method_5805);
                for (class_1542 item : items) {
                    class_243 pull = player.method_73189().method_1020(item.method_73189()).method_1029().method_1021(0.55);
                    item.method_18799(item.method_18798().method_1019(pull));
                    item.field_6037 = true;
                }
            }
            case STING -> hitScan(player, 6.0, 5.0F, new class_1293(class_1294.field_5899, 100, 0, true, true));
            case CHARGE -> {
                class_243 look = player.method_5720().method_1029();
                player.method_5762(look.field_1352 * 1.6, 0.2, look.field_1350 * 1.6);
                player.field_6037 = true;
                // The hit box is built around the player's current box in the same call as the
                // push, so it catches what is within 2.5 at that moment.
                class_238 box = player.method_5829().method_1014(2.5);
                for (class_1309 e : player.method_51469().method_8390(class_1309.class, box, e1 -> e1 != player && e1.method_5805())) {
                    e.method_64397(level, player.method_48923().method_48812(player), 8.0F);
                    class_243 knock = e.method_73189().method_1020(player.method_73189()).method_1029().method_1021(1.1);
                    e.method_5762(knock.field_1352, 0.35, knock.field_1350);
                }
            }
            case CAMEL_DASH -> {
                class_243 look = player.method_5720().method_1029();
                player.method_5762(look.field_1352 * 2.0, 0.12, look.field_1350 * 2.0);
                player.field_6037 = true;
                player.method_51469().method_8396(null, player.method_24515(), class_3417.field_40073, class_3419.field_15248, 1.0F, 1.0F);
            }
            case LLAMA_SPIT -> spitAttack(player);
            case LEVITATION_BOLT -> hitScan(player, 18.0, 4.0F, new class_1293(class_1294.field_5902, 60, 0, true, true));
            // Covers NONE, CREEPER_CHARGE (handled by handleAbilityUseState) and any value without
            // its own case.
            default -> {
            }
        }
    }

    /**
     * An id that method_5898 can't resolve gets the fixed fallback line; otherwise the profile's
     * own tooltips are returned.
     */
    public static List<String> describeAbilities(String morphId) {
        class_1299<?> type = class_1299.method_5898(morphId).orElse(null);
        if (type == null) {
            return List.of("Fallback: copied stats only");
        }
        return AbilityRegistry.profile(type).tooltips();
    }

    /**
     * Only predefined types get anything; each flag independently adds a 60-tick effect.
     */
    public static void applyFallbackBehavior(class_3222 player, class_1299<?> type) {
        if (!AbilityRegistry.isPredefined(type)) {
            return;
        }
        var profile = AbilityRegistry.profile(type);
        if (profile.hostileMelee()) {
            player.method_6092(new class_1293(class_1294.field_5910, 60, 0, true, false));
        }
        if (profile.boss()) {
            player.method_6092(new class_1293(class_1294.field_5907, 60, 0, true, false));
        }
        if (!class_1309.class.isAssignableFrom(type.method_31794())) {
            return;
        }
    }

    /**
     * Returning false means the damage is refused. Only targets of type class_3222 with a current
     * morph are checked, and the rules run in order, so the first match wins.
     */
    public static boolean allowDamage(class_1309 target, class_1282 source, float amount) {
        if (target instanceof class_3222 player) {
            class_1299<?> type = MorphManager.getCurrentMorphType(player).orElse(null);
            if (type == null) {
                return true;
            }
            var profile = AbilityRegistry.profile(type);
            if (profile.fireImmune() && source.method_48789(class_8103.field_42246)) {
                return false;
            }
            if (profile.active() == AbilityRegistry.ActiveAbility.CREEPER_CHARGE
                && source.method_48789(class_8103.field_42249)) {
                return false;
            }
            // The dodge needs a profile flag, a direct source of type class_1676 and a random roll
            // below 0.35. The method_65096 burst plays only when the dodge succeeds.
            if (profile.projectileDodge()
                && source.method_5526() instanceof class_1676
                && player.method_59922().method_43057() < 0.35F) {
                player.method_51469().method_65096(class_2398.field_11214, player.method_23317(), player.method_23323(0.8), player.method_23321(), 8, 0.25, 0.25, 0.25, 0.01);
                return false;
            }
        }
        return true;
    }

    /**
     * Runs whenever a morphed player lands a hit; the rules stack, so one type can match several.
     */
    public static void onMorphedPlayerHit(class_3222 attacker, class_1309 target) {
        class_1299<?> type = MorphManager.getCurrentMorphType(attacker).orElse(null);
        if (type == null) {
            return;
        }
        var profile = AbilityRegistry.profile(type);
        if (profile.poisonOnHit()) {
            target.method_6092(new class_1293(class_1294.field_5899, 80, 0, true, true));
        }
        if (type == class_1299.field_6071) {
            target.method_6092(new class_1293(class_1294.field_5903, 100, 0, true, true));
        }
        // These three types add a separate 3.0 damage from the attacker on top of the hit that
        // triggered this call.
        if (type == class_1299.field_6051 || type == class_1299.field_6147 || type == class_1299.field_6134) {
            target.method_64397(attacker.method_51469(), attacker.method_48923().method_48812(attacker), 3.0F);
        }
        if (type == class_1299.field_6102) {
            target.method_20803(80);
        }
    }

    /**
     * Each call affects every living entity within 1.6 of the player's box, so how often the
     * caller runs this sets how fast damage builds up.
     */
    public static void handleMagmaAura(class_3222 player) {
        class_1299<?> type = MorphManager.getCurrentMorphType(player).orElse(null);
        if (type != class_1299.field_6102) {
            return;
        }
        class_238 aura = player.method_5829().method_1014(1.6);
        for (class_1309 e : player.method_51469().method_8390(class_1309.class, aura, e1 -> e1 != player && e1.method_5805())) {
            e.method_20803(60);
            e.method_64397(player.method_51469(), player.method_48923().method_48813(), 1.0F);
        }
    }

    /**
     * Each profile flag adds its effects on its own. Flight and hover both apply field_5906, with
     * 80 and 100 ticks.
     */
    private static void applyPassiveByProfile(class_3222 player, AbilityRegistry.AbilityProfile profile) {
        if (profile.fireImmune()) {
            player.method_5646();
            player.method_6092(new class_1293(class_1294.field_5918, 80, 0, true, false));
        }
        if (profile.aquatic()) {
            player.method_6092(new class_1293(class_1294.field_5923, 100, 0, true, false));
            player.method_6092(new class_1293(class_1294.field_5900, 60, 0, true, false));
        }
        if (profile.flight()) {
            player.method_6092(new class_1293(class_1294.field_5906, 80, 0, true, false));
        }
        if (profile.hover()) {
            player.method_6092(new class_1293(class_1294.field_5906, 100, 0, true, false));
        }
        if (profile.boss()) {
            player.method_6092(new class_1293(class_1294.field_5910, 80, 1, true, false));
        }
        // The type comes from MorphManager, not from the profile argument, so these branches
        // follow whatever MorphManager currently reports.
        class_1299<?> type = MorphManager.getCurrentMorphType(player).orElse(null);
        if (type == class_1299.field_6108) {
            player.method_6092(new class_1293(class_1294.field_5925, 220, 0, true, false));
        }
        if (type == class_1299.field_6140 || type == class_1299.field_6069 || type == class_1299.field_6102) {
            // field_6140 gets amplifier 2, while field_6069 and field_6102 get 1.
            player.method_6092(new class_1293(class_1294.field_5913, 80, type == class_1299.field_6140 ? 2 : 1, true, false));
        }
        if (type == class_1299.field_37419) {
            player.method_6092(new class_1293(class_1294.field_5913, 80, 1, true, false));
        }
    }

    private static void blastForward(class_3222 player, float power, double reach, class_3414 sound) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720().method_1029();
        class_243 hit = eye.method_1019(look.method_1021(reach));
        player.method_51469().method_8437(player, hit.field_1352, hit.field_1351, hit.field_1350, power, class_1937.class_7867.field_40890);
        player.method_51469().method_8396(null, player.method_24515(), sound, class_3419.field_15248, 1.0F, 1.0F);
    }

    /**
     * Removes all nine effects on every call for non-predefined morphs, whatever applied them.
     */
    private static void clearManagedPassiveEffects(class_3222 player) {
        player.method_6016(class_1294.field_5918);
        player.method_6016(class_1294.field_5923);
        player.method_6016(class_1294.field_5900);
        player.method_6016(class_1294.field_5906);
        player.method_6016(class_1294.field_5910);
        player.method_6016(class_1294.field_5925);
        player.method_6016(class_1294.field_5913);
        player.method_6016(class_1294.field_5904);
        player.method_6016(class_1294.field_5907);
    }

    /**
     * Builds a new velocity from the stored input each call, blending it with the damped current
     * velocity and capping the result. Non-flying profiles only get the flag cleared.
     */
    private static void applyFlightControl(class_3222 player, class_1299<?> type, AbilityRegistry.AbilityProfile profile) {
        if (!profile.flight() && !profile.hover()) {
            player.method_5875(false);
            return;
        }

        FlightInput input = FLIGHT_INPUTS.getOrDefault(player.method_5667(), FlightInput.ZERO);
        player.method_5875(true);
        player.method_38785();

        double attributeSpeed = player.method_45325(class_5134.field_23719);
        // Defaults scale with the method_45325 attribute but have floors, e.g. attribute 0.1 gives
        // base max(0.10, 0.16) = 0.16 and vertical max(0.12, 0.12) = 0.12.
        double baseSpeed = Math.max(0.10, attributeSpeed * 1.6);
        double verticalSpeed = Math.max(0.12, attributeSpeed * 1.2);
        double damping = 0.86;

        // Four types use fixed tuning and ignore the attribute. Other hover profiles only raise
        // vertical speed to at least 0.14.
        if (type == class_1299.field_6107) {
            baseSpeed = 0.16;
            verticalSpeed = 0.14;
            damping = 0.88;
        } else if (type == class_1299.field_6119) {
            baseSpeed = 0.20;
            verticalSpeed = 0.17;
            damping = 0.90;
        } else if (type == class_1299.field_6116) {
            baseSpeed = 0.24;
            verticalSpeed = 0.20;
            damping = 0.92;
        } else if (type == class_1299.field_6078) {
            baseSpeed = 0.22;
            verticalSpeed = 0.18;
            damping = 0.89;
        } else if (profile.hover()) {
            verticalSpeed = Math.max(verticalSpeed, 0.14);
        }

        // Sprinting scales both speeds before the caps are derived, so it raises the caps too,
        // e.g. base 0.16 becomes 0.176 and its cap 0.4576.
        if (input.sprinting) {
            baseSpeed *= 1.10;
            verticalSpeed *= 1.08;
        }

        class_243 look = player.method_5720().method_1029();
        class_243 forward = new class_243(look.field_1352, 0.0, look.field_1350);
        // Looking straight up or down leaves no horizontal direction, so fall back to yaw
        if (forward.method_1027() < 1.0e-4) {
            double yawRad = Math.toRadians(player.method_36454());
            forward = new class_243(-Math.sin(yawRad), 0.0, Math.cos(yawRad));
        } else {
            forward = forward.method_1029();
        }
        // (-z, 0, x) is forward turned a quarter turn in the horizontal plane, which gives the
        // strafe axis.
        class_243 right = new class_243(-forward.field_1350, 0.0, forward.field_1352);

        // Strafing is 10% weaker than moving forward. Vertical input is added straight to y and
        // doesn't follow pitch.
        class_243 desired = forward.method_1021(input.forward * baseSpeed)
            .method_1019(right.method_1021(input.strafe * baseSpeed * 0.9))
            .method_1031(0.0, input.vertical * verticalSpeed, 0.0);

        // With constant input the speed would settle at desired/(1-damping), e.g. 0.16/(1-0.86) ≈
        // 1.14, which is far above the cap, so the caps below decide top speed.
        class_243 current = player.method_18798().method_1021(damping);
        class_243 next = current.method_1019(desired);

        // Only x and z are rescaled, keeping direction, e.g. base 0.16 caps horizontal speed at
        // 0.416.
        double maxHorizontal = baseSpeed * 2.6;
        double horizontal = Math.sqrt(next.field_1352 * next.field_1352 + next.field_1350 * next.field_1350);
        if (horizontal > maxHorizontal) {
            double scale = maxHorizontal / horizontal;
            next = new class_243(next.field_1352 * scale, next.field_1351, next.field_1350 * scale);
        }

        // y is clamped on its own, e.g. vertical speed 0.12 allows at most ±0.228.
        double maxVertical = verticalSpeed * 1.9;
        double clampedY = Math.max(-maxVertical, Math.min(maxVertical, next.field_1351));
        next = new class_243(next.field_1352, clampedY, next.field_1350);

        // With no input, horizontal speed drops a further 10% per call. Hover keeps y at -0.03 or
        // above, so it sinks only slowly, while other fliers lose 15% of y per call.
        if (!input.hasAny()) {
            if (profile.hover()) {
                next = new class_243(next.field_1352 * 0.90, Math.max(next.field_1351, -0.03), next.field_1350 * 0.90);
            } else {
                next = new class_243(next.field_1352 * 0.90, next.field_1351 * 0.85, next.field_1350 * 0.90);
            }
        }

        player.method_18799(next);
        player.field_6037 = true;
    }

    /**
     * Damage and knockback depend only on findTargetInFront within 20. The 24 method_65096 points
     * at 0.75 spacing trace 18 units along the look vector whether or not anything was hit.
     */
    private static void sonicBoomShot(class_3222 player) {
        class_1309 target = findTargetInFront(player, 20.0);
        class_243 eye = player.method_33571();
        class_243 dir = player.method_5720().method_1029();
        if (target != null) {
            target.method_64397(player.method_51469(), player.method_48923().method_48821(player), 12.0F);
            class_243 knock = target.method_73189().method_1020(player.method_73189()).method_1029().method_1021(1.35);
            target.method_5762(knock.field_1352, 0.45, knock.field_1350);
        }
        for (int i = 1; i <= 24; i++) {
            class_243 p = eye.method_1019(dir.method_1021(i * 0.75));
            player.method_51469().method_65096(class_2398.field_38002, p.field_1352, p.field_1351, p.field_1350, 1, 0.02, 0.02, 0.02, 0.0);
        }
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_38830, class_3419.field_15248, 1.0F, 1.0F);
    }

    /**
     * Ten method_65096 points at 0.7 spacing trace 7 units, while the target search reaches 14;
     * the hit then deals 5.0 and a 0.6 knockback.
     */
    private static void spitAttack(class_3222 player) {
        class_1309 target = findTargetInFront(player, 14.0);
        class_243 eye = player.method_33571();
        class_243 dir = player.method_5720().method_1029();
        for (int i = 1; i <= 10; i++) {
            class_243 p = eye.method_1019(dir.method_1021(i * 0.7));
            player.method_51469().method_65096(class_2398.field_11228, p.field_1352, p.field_1351, p.field_1350, 1, 0.02, 0.02, 0.02, 0.0);
        }
        if (target != null) {
            target.method_64397(player.method_51469(), player.method_48923().method_48812(player), 5.0F);
            class_243 knock = target.method_73189().method_1020(player.method_73189()).method_1029().method_1021(0.6);
            target.method_5762(knock.field_1352, 0.15, knock.field_1350);
        }
        player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14789, class_3419.field_15248, 1.0F, 1.0F);
    }

    /**
     * Places count fang entities along the look vector from the player's method_73189 point, the
     * i-th at i*spacing, e.g. 12 at 1.4 end at 16.8.
     */
    private static void spawnEvokerFangLine(class_3222 player, int count, double spacing) {
        class_3218 level = player.method_51469();
        class_243 look = player.method_5720().method_1029();
        // The angle is atan2(z, x) of the look vector, in degrees.
        float yaw = (float) Math.toDegrees(Math.atan2(look.field_1350, look.field_1352));
        for (int i = 1; i <= count; i++) {
            class_243 p = player.method_73189().method_1019(look.method_1021(i * spacing));
            // i - 1 counts 0, 1, 2… along the line, so each fang gets its index in order.
            class_1669 fangs = new class_1669(level, p.field_1352, p.field_1351, p.field_1350, yaw, i - 1, player);
            level.method_8649(fangs);
            level.method_65096(class_2398.field_11205, p.field_1352, p.field_1351 + 0.1, p.field_1350, 3, 0.1, 0.05, 0.1, 0.0);
        }
    }

    /**
     * Matches on the registry path: "husk" and any path ending in "_horse" are excluded first, so
     * "skeleton_horse" is false while "zombie_villager" and "wither_skeleton" are true. field_6123
     * is added by identity, and a null key gives false.
     */
    private static boolean isSunBurnMorph(class_1299<?> type) {
        var key = class_1299.method_5890(type);
        if (key == null) {
            return false;
        }
        String path = key.method_12832();
        if (path.equals("husk") || path.endsWith("_horse")) {
            return false;
        }
        return path.contains("zombie") || path.contains("skeleton") || type == class_1299.field_6123;
    }

    private static boolean burnsInSunlight(class_3222 player) {
        // Java's % keeps the sign of a negative method_8532 value, which the < 0 check rejects.
        // Otherwise 0 to 12300 passes, e.g. 36000 gives 12000 and passes.
        long dayTime = player.method_51469().method_8532() % 24000L;
        if (dayTime < 0 || dayTime > 12300L) {
            return false;
        }
        // Either method_5799 or method_8520 at the block position blocks burning before
        // method_8311 is checked.
        if (player.method_5799() || player.method_51469().method_8520(player.method_24515())) {
            return false;
        }
        return player.method_51469().method_8311(player.method_24515());
    }

    /**
     * Compares the full key text against "minecraft:creaking".
     */
    private static boolean isCreaking(class_1299<?> type) {
        var key = class_1299.method_5890(type);
        return key != null && "minecraft:creaking".equals(key.toString());
    }

    private static boolean canTriggerShulkerWaterTeleport(class_3222 player) {
        int unlockTick = SHULKER_WATER_TELEPORT_TICK.getOrDefault(player.method_5667(), 0);
        return player.field_6012 >= unlockTick;
    }

    /**
     * Tries up to 8 random points within ±8 on x and z and ±4 on y, and stops at the first that
     * method_6082 accepts. The sound plays only on success.
     */
    private static void randomShulkerWaterTeleport(class_3222 player) {
        for (int i = 0; i < 8; i++) {
            double x = player.method_23317() + (player.method_59922().method_43058() - 0.5D) * 16.0D;
            double y = player.method_23318() + (player.method_59922().method_43058() - 0.5D) * 8.0D;
            double z = player.method_23321() + (player.method_59922().method_43058() - 0.5D) * 16.0D;
            if (player.method_6082(x, y, z, true)) {
                player.method_51469().method_8396(null, player.method_24515(), class_3417.field_14915, class_3419.field_15248, 1.0F, 1.0F);
                break;
            }
        }
        // Set whether or not a try succeeded, so a failed round still waits 30 ticks.
        SHULKER_WATER_TELEPORT_TICK.put(player.method_5667(), player.field_6012 + 30);
    }

    /**
     * Returns whether the ability may fire, and records the next ready time when it does. NONE and
     * CREEPER_CHARGE pass with no record, as does everything while the
     * MorphMod.RULE_ABILITY_COOLDOWNS rule is off.
     */
    private static boolean tryStartAbilityCooldown(class_3222 player, AbilityRegistry.ActiveAbility ability) {
        if (ability == AbilityRegistry.ActiveAbility.NONE || ability == AbilityRegistry.ActiveAbility.CREEPER_CHARGE) {
            return true;
        }
        if (!player.method_51469().method_64395().method_76185(MorphMod.RULE_ABILITY_COOLDOWNS)) {
            return true;
        }
        long now = player.method_51469().method_75260();
        long readyAt = ABILITY_COOLDOWN_UNTIL.getOrDefault(player.method_5667(), 0L);
        if (readyAt > now) {
            long remaining = Math.max(0L, readyAt - now);
            // remaining/20 is shown as seconds, e.g. FIRE_BLAST used at 1000 is ready at 1030, and
            // trying at 1010 shows "1.0s".
            player.method_7353(class_2561.method_43470("Ability cooldown: " + (remaining / 20.0F) + "s"), true);
            return false;
        }
        int cooldown = cooldownTicksFor(ability);
        // cooldownTicksFor returns 8 or more for every ability, so an entry is always written when
        // this is reached.
        if (cooldown > 0) {
            ABILITY_COOLDOWN_UNTIL.put(player.method_5667(), now + cooldown);
        }
        return true;
    }

    /**
     * Ticks until the next use: 30 or 40 for the heavy attacks, 14 for the two melee dashes, 20
     * for the listed mid-range ones and 8 for the rest.
     */
    private static int cooldownTicksFor(AbilityRegistry.ActiveAbility ability) {
        return switch (ability) {
            case FIRE_BLAST, SONIC_BOOM, WITHER_SKULL, FANGS -> 30;
            case GHAST_BLAST, DRAGON_BREATH -> 40;
            case PHANTOM_DASH, CHARGE -> 14;
            case TELEPORT, TRIDENT, CAMEL_DASH, LLAMA_SPIT, LEVITATION_BOLT -> 20;
            default -> 8;
        };
    }

    /**
     * True if any other player, except one for whom method_7325 is true or method_5805 is false,
     * is within 36 of the target's eye (1296 = 36²), aims within about 20° of it (dot > 0.94) and
     * passes method_6057.
     */
    private static boolean isWatchedByAnyPlayer(class_3222 target) {
        class_3218 level = target.method_51469();
        class_243 targetEye = target.method_33571();
        for (class_3222 other : level.method_18456()) {
            if (other == target || other.method_7325() || !other.method_5805()) {
                continue;
            }
            class_243 toTarget = targetEye.method_1020(other.method_33571());
            double distSqr = toTarget.method_1027();
            if (distSqr > 1296.0D) {
                continue;
            }
            double alignment = other.method_5720().method_1029().method_1026(toTarget.method_1029());
            if (alignment > 0.94D && other.method_6057(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Damage and the optional effect go to whatever findTargetInFront picks. The caller builds a
     * new effect object each time, and nothing happens without a target.
     */
    private static void hitScan(class_3222 player, double range, float damage, class_1293 extraEffect) {
        class_1309 target = findTargetInFront(player, range);
        if (target == null) {
            return;
        }
        target.method_64397(player.method_51469(), player.method_48923().method_48812(player), damage);
        if (extraEffect != null) {
            target.method_6092(extraEffect);
        }
        player.method_51469().method_65096(class_2398.field_11205, target.method_23317(), target.method_23323(0.6), target.method_23321(), 8, 0.2, 0.2, 0.2, 0.02);
    }

    /**
     * Aims at the method_73189 point plus the look vector times distance, then tries 8 points
     * jittered ±1 on x and z and ±0.75 on y. If none succeed the player stays put, but the
     * cooldown is already spent.
     */
    private static void forwardTeleport(class_3222 player, double distance) {
        class_243 look = player.method_5720().method_1029();
        class_243 base = player.method_73189().method_1019(look.method_1021(distance));
        for (int i = 0; i < 8; i++) {
            double x = base.field_1352 + (player.method_59922().method_43058() - 0.5) * 2.0;
            double y = base.field_1351 + (player.method_59922().method_43058() - 0.5) * 1.5;
            double z = base.field_1350 + (player.method_59922().method_43058() - 0.5) * 2.0;
            if (player.method_6082(x, y, z, true)) {
                return;
            }
        }
    }

    private static void spawnTransformFx(class_3222 player) {
        class_3218 level = player.method_51469();
        level.method_65096(class_2398.field_11214, player.method_23317(), player.method_23323(0.5), player.method_23321(), 80, 0.6, 0.9, 0.6, 0.1);
        level.method_65096(class_2398.field_11204, player.method_23317(), player.method_23323(0.5), player.method_23321(), 25, 0.4, 0.5, 0.4, 0.01);
    }

    /**
     * Returns the closest living entity, other than the player, whose eye is within range of the
     * player's eye and within about 57° of the look vector (dot ≥ 0.55); otherwise null.
     */
    private static class_1309 findTargetInFront(class_3222 player, double range) {
        class_243 eye = player.method_33571();
        class_243 look = player.method_5720().method_1029();
        class_238 box = player.method_5829().method_1014(range);
        List<class_1309> candidates = player.method_51469().method_8390(class_1309.class, box, e -> e != player && e.method_5805());
        class_1309 best = null;
        // Starts at range², so the corners of the square search box, which are farther than range,
        // are dropped. Each accepted candidate lowers the limit, so later ones must be closer.
        double bestDist = range * range;
        for (class_1309 entity : candidates) {
            class_243 toTarget = entity.method_33571().method_1020(eye);
            double dist = toTarget.method_1027();
            if (dist > bestDist) {
                continue;
            }
            double alignment = look.method_1026(toTarget.method_1029());
            if (alignment < 0.55) {
                continue;
            }
            best = entity;
            bestDist = dist;
        }
        return best;
    }

    /**
     * One snapshot of movement input per player, each axis already clamped to [-1, 1] by clamp;
     * ZERO stands in when nothing is stored.
     */
    private record FlightInput(float forward, float strafe, float vertical, boolean sprinting) {
        private static final FlightInput ZERO = new FlightInput(0.0F, 0.0F, 0.0F, false);

        private static FlightInput clamp(float forward, float strafe, float vertical, boolean sprinting) {
            return new FlightInput(clampAxis(forward), clampAxis(strafe), clampAxis(vertical), sprinting);
        }

        /**
         * Any axis with magnitude above 0.01 counts as input; this decides whether
         * applyFlightControl adds its extra slowdown when idle.
         */
        private boolean hasAny() {
            return Math.abs(forward) > 0.01F || Math.abs(strafe) > 0.01F || Math.abs(vertical) > 0.01F;
        }

        private static float clampAxis(float value) {
            return Math.max(-1.0F, Math.min(1.0F, value));
        }
    }
}
