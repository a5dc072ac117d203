// Stand-in for Minecraft's SoundEvents (intermediary class_3417).
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_14789 = new class_3414("minecraft:entity.llama.spit");
	public static final class_3414 field_14858 = new class_3414("minecraft:entity.evoker.cast_spell");
	public static final class_3414 field_14879 = new class_3414("minecraft:entity.enderman.teleport");
	public static final class_3414 field_14915 = new class_3414("minecraft:entity.shulker.teleport");
	public static final class_3414 field_14934 = new class_3414("minecraft:entity.ender_dragon.shoot");
	public static final class_3414 field_14970 = new class_3414("minecraft:entity.blaze.shoot");
	public static final class_3414 field_15231 = new class_3414("minecraft:entity.ghast.shoot");
	public static final class_3414 field_19344 = new class_3414("minecraft:block.beacon.deactivate");
	public static final class_3414 field_38830 = new class_3414("minecraft:entity.warden.sonic_boom");
	public static final class_3414 field_40073 = new class_3414("minecraft:entity.camel.dash");
	public static final class_3414 GENERIC_EXPLODE = new class_3414("minecraft:entity.generic.explode");
}
