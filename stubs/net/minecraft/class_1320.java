// Stand-in for Minecraft's Attribute (intermediary class_1320): default value and vanilla range.
package net.minecraft;

public record class_1320(String id, double defaultValue, double min, double max) {
}
