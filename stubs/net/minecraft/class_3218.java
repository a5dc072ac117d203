// Stand-in for Minecraft's ServerLevel (intermediary class_3218).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;

	public class_3218(MinecraftServer server) {
		this.server = server;
	}

	@Override
	public List<class_3222> method_18456() {
		List<class_3222> players = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (entity instanceof class_3222 player && !player.method_31481()) {
				players.add(player);
			}
		}
		return players;
	}

	public class_1928 method_64395() {
		return server.getGameRules();
	}

	/**
	 * Returns count, where Minecraft returns how many players the particles were sent to.
	 */
	public <T extends class_2394> int method_65096(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		record("particles " + ((class_2400) particle).id() + " x" + count);
		return count;
	}
}
