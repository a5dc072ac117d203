// Stand-in for Minecraft's Player (intermediary class_1657).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public abstract class class_1657 extends class_1309 {
	private final String name;

	protected class_1657(class_1937 level, String name) {
		super(class_1299.field_6097, level);
		this.name = name;
		method_5826(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
	}

	public String getName() {
		return name;
	}

	public void method_7353(class_2561 message, boolean overlay) {
	}
}
