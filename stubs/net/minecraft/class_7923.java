// Stand-in for Minecraft's BuiltInRegistries (intermediary class_7923).
package net.minecraft;

public final class class_7923 {
	public static final class_7922<class_1299<?>> field_41177 = class_1299.REGISTRY;
	public static final class_7922<class_1792> field_41178 = new class_7922<>();

	static {
		// Only air and spawn eggs, unlike Minecraft's full registry.
		field_41178.register(class_2960.method_60655("minecraft", "air"), new class_1792());
		for (class_1299<?> type : field_41177) {
			class_2960 id = class_1299.method_5890(type);
			if (type.hasSpawnEgg()) {
				field_41178.register(class_2960.method_60655(id.method_12836(), id.method_12832() + "_spawn_egg"), new class_1792());
			}
		}
	}
}
