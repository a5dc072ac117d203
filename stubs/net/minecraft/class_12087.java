// Stand-in for Minecraft's Permission (intermediary class_12087): one right, named after the operators' level that holds it.
package net.minecraft;

public record class_12087(String level) {
}
