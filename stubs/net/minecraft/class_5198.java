// Stand-in for Minecraft's GameRuleCategory (intermediary class_5198).
package net.minecraft;

public final class class_5198 {
	public static final class_5198 field_24094 = new class_5198();
}
