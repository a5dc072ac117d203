// Stand-in for Minecraft's Attributes (intermediary class_5134).
package net.minecraft;

public final class class_5134 {
	public static final class_6880<class_1320> field_23716 = new class_6880.class_6883<>(new class_1320("minecraft:max_health", 20.0, 1.0, 1024.0));
	public static final class_6880<class_1320> field_23719 = new class_6880.class_6883<>(new class_1320("minecraft:movement_speed", 0.7, 0.0, 1024.0));
	public static final class_6880<class_1320> field_47760 = new class_6880.class_6883<>(new class_1320("minecraft:scale", 1.0, 0.0625, 16.0));
}
