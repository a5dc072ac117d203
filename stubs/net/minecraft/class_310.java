// Stand-in for Minecraft's Minecraft client (intermediary class_310): level, local player, screen and options, in the same process as the server.
package net.minecraft;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	public class_638 field_1687;
	public final class_315 field_1690 = new class_315();
	public class_746 field_1724;
	public class_437 field_1755;
	public class_3244 connection;
	public final class_327 font = new class_327();
	public Consumer<String> output = System.out::println;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			class_304.releaseAll();
			// Screens always get a fixed 427x240 size here, where Minecraft uses the window's
			// scaled size, and the old screen's removal hook is not called.
			screen.init(this, 427, 240);
		}
	}

	public void handleLogin(class_3244 connection) {
		method_1507(null);
		this.connection = connection;
		field_1687 = new class_638();
		field_1724 = new class_746(field_1687, connection.field_14140);
		field_1687.method_53875(field_1724);
		for (class_3222 other : connection.field_14140.method_51469().method_18456()) {
			if (other != connection.field_14140) {
				handleAddPlayer(other);
			}
		}
	}

	public void handleAddPlayer(class_3222 player) {
		field_1687.method_53875(new class_742(field_1687, player));
	}

	public void disconnect() {
		method_1507(null);
		connection = null;
		field_1687 = null;
		field_1724 = null;
	}

	public void tick() {
		if (field_1687 != null) {
			field_1687.method_18456().forEach(class_742::follow);
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	public void execute(Runnable task) {
		task.run();
	}

	public void showMessage(class_2561 message, boolean overlay) {
		output.accept((overlay ? "[action bar] " : "[chat] ") + message.getString());
	}
}
