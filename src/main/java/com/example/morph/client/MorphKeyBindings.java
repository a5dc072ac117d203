/*
 * Registers two key bindings, G for the menu and V for the ability, and an end-of-tick handler
 * that turns key state into calls on MorphClientState. Each tick it handles menu presses, then
 * ability press and release edges, then movement axes. The static last-* fields and the ticker
 * carry values from one tick to the next, so those later steps can send only changes or periodic
 * resends.
 */
package com.example.morph.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class MorphKeyBindings {
    /**
     * Both bindings share this category, built from the morph-mod general identifier.
     */
    private static final class_304.class_11900 MORPH_CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655("morph-mod", "general"));
    private static final class_304 OPEN_MENU = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.morph-mod.open_menu",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_G,
            MORPH_CATEGORY
    ));
    private static final class_304 ACTIVATE_ABILITY = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.morph-mod.activate_ability",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_V,
            MORPH_CATEGORY
    ));
    /**
     * The ability key state from the previous tick, so only press and release edges are reported.
     */
    private static boolean useDownLastTick = false;
    private static float lastForward = 0.0F;
    private static float lastStrafe = 0.0F;
    private static float lastVertical = 0.0F;
    private static boolean lastSprint = false;
    /**
     * Because of the short-circuit in the send check, this only advances on ticks with no input
     * change.
     */
    private static int flightSyncTicker = 0;

    private MorphKeyBindings() {
    }

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping on method_1436 handles every press it reports this tick, not just the first.
            while (OPEN_MENU.method_1436()) {
                openMenu(client);
            }

            // While field_1724 is null or field_1755 is set, a held ability is released once and
            // no movement input is sent.
            if (client.field_1724 == null || client.field_1755 != null) {
                if (useDownLastTick) {
                    MorphClientState.setAbilityUseState(false);
                    useDownLastTick = false;
                }
                return;
            }

            boolean useDown = ACTIVATE_ABILITY.method_1434();
            // This acts only on edges: a press calls activateAbility and then sets the use state
            // to true, and a release sets it to false.
            if (useDown != useDownLastTick) {
                if (useDown) {
                    MorphClientState.activateAbility();
                }
                MorphClientState.setAbilityUseState(useDown);
                useDownLastTick = useDown;
            }

            // Each axis is +1 from one key plus -1 from the other, giving -1, 0 or 1; holding both
            // keys gives 0.
            float forward = (client.field_1690.field_1894.method_1434() ? 1.0F : 0.0F) + (client.field_1690.field_1881.method_1434() ? -1.0F : 0.0F);
            float strafe = (client.field_1690.field_1849.method_1434() ? 1.0F : 0.0F) + (client.field_1690.field_1913.method_1434() ? -1.0F : 0.0F);
            float vertical = (client.field_1690.field_1903.method_1434() ? 1.0F : 0.0F) + (client.field_1690.field_1832.method_1434() ? -1.0F : 0.0F);
            boolean sprint = client.field_1690.field_1867.method_1434();

            // Send on change, and also resend every fifth tick
            boolean changed = forward != lastForward || strafe != lastStrafe || vertical != lastVertical || sprint != lastSprint;
            // The ticker starts at 0, so the first tick always sends; after that, unchanged ticks
            // resend at counts 5, 10 and so on.
            if (changed || (flightSyncTicker++ % 5 == 0)) {
                MorphClientState.sendFlightInput(forward, strafe, vertical, sprint);
                // The last values are stored only when a send happens, so later comparisons run
                // against what was last sent.
                lastForward = forward;
                lastStrafe = strafe;
                lastVertical = vertical;
                lastSprint = sprint;
            }
        });
    }

    /**
     * Requests a sync before showing the menu; it does nothing while field_1724 is null.
     */
    private static void openMenu(class_310 client) {
        if (client.field_1724 == null) {
            return;
        }

        MorphClientState.requestSync();
        client.method_1507(new MorphMenuScreen());
    }
}
