// Stand-in for Minecraft's DamageTypeTags (intermediary class_8103).
package net.minecraft;

/**
 * Holds only the fire and explosion tags.
 */
public final class class_8103 {
	public static final class_6862<class_8110> field_42246 = new class_6862<>(class_2960.method_60655("minecraft", "is_fire"));
	public static final class_6862<class_8110> field_42249 = new class_6862<>(class_2960.method_60655("minecraft", "is_explosion"));
}
