// Stand-in for Minecraft's ClientLevel (intermediary class_638).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds players by scanning entities, skipping removed ones.
 */
public class class_638 extends class_1937 {
	public void method_53875(class_1297 entity) {
		method_8649(entity);
	}

	@Override
	public List<class_742> method_18456() {
		List<class_742> players = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (entity instanceof class_742 player && !player.method_31481()) {
				players.add(player);
			}
		}
		return players;
	}
}
