// Stand-in for Minecraft's MobEffects (intermediary class_1294).
package net.minecraft;

/**
 * Only some of Minecraft's effects have a field here; others, such as regeneration and
 * invisibility, are absent.
 */
public final class class_1294 {
	public static final class_6880<class_1291> field_5899 = effect("poison");
	public static final class_6880<class_1291> field_5900 = effect("dolphins_grace");
	public static final class_6880<class_1291> field_5901 = effect("mining_fatigue");
	public static final class_6880<class_1291> field_5902 = effect("levitation");
	public static final class_6880<class_1291> field_5903 = effect("hunger");
	public static final class_6880<class_1291> field_5904 = effect("speed");
	public static final class_6880<class_1291> field_5906 = effect("slow_falling");
	public static final class_6880<class_1291> field_5907 = effect("resistance");
	public static final class_6880<class_1291> field_5909 = effect("slowness");
	public static final class_6880<class_1291> field_5910 = effect("strength");
	public static final class_6880<class_1291> field_5911 = effect("weakness");
	public static final class_6880<class_1291> field_5913 = effect("jump_boost");
	public static final class_6880<class_1291> field_5918 = effect("fire_resistance");
	public static final class_6880<class_1291> field_5920 = effect("wither");
	public static final class_6880<class_1291> field_5923 = effect("water_breathing");
	public static final class_6880<class_1291> field_5925 = effect("night_vision");

	private static class_6880<class_1291> effect(String id) {
		return new class_6880.class_6883<>(new class_1291("minecraft:" + id));
	}
}
