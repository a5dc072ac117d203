// Stand-in for Minecraft's ServerPlayer (intermediary class_3222).
package net.minecraft;

public class class_3222 extends class_1657 {
	public class_3244 connection;
	private final class_3218 level;

	public class_3222(class_3218 level, String name) {
		super(level, name);
		this.level = level;
	}

	public class_3218 method_51469() {
		return level;
	}

	public void method_64398(class_2561 message) {
		method_7353(message, false);
	}

	@Override
	public void method_7353(class_2561 message, boolean overlay) {
		// Shown on the local client directly; vanilla sends a packet.
		if (connection != null && connection.client != null) {
			connection.client.showMessage(message, overlay);
		}
	}
}
