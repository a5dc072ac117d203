// Stand-in for Minecraft's DamageType (intermediary class_8110).
package net.minecraft;

/**
 * Holds only an id; Minecraft's DamageType also carries scaling and exhaustion.
 */
public record class_8110(String id) {
}
