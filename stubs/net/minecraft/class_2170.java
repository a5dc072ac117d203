// Stand-in for Minecraft's Commands (intermediary class_2170).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

public final class class_2170 {
	public static final class_12090 field_31839 = permissions -> permissions.hasPermission(new class_12087("gamemasters"));

	public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public static <T extends class_12097> class_12095<T> method_71774(class_12090 check) {
		return new class_12095<>(check);
	}

	// Stand-in for Commands.CommandSelection (intermediary class_2170.class_5364).
	public enum class_5364 {
		field_25421
	}
}
