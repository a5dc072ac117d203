// Stand-in for Minecraft's ParticleTypes (intermediary class_2398).
package net.minecraft;

public final class class_2398 {
	public static final class_2400 field_11204 = new class_2400("minecraft:cloud");
	public static final class_2400 field_11205 = new class_2400("minecraft:crit");
	public static final class_2400 field_11208 = new class_2400("minecraft:enchanted_hit");
	public static final class_2400 field_11214 = new class_2400("minecraft:portal");
	public static final class_2400 field_11228 = new class_2400("minecraft:spit");
	public static final class_2400 field_11251 = new class_2400("minecraft:smoke");
	public static final class_2400 field_28013 = new class_2400("minecraft:snowflake");
	public static final class_2400 field_38002 = new class_2400("minecraft:sculk_soul");
}
