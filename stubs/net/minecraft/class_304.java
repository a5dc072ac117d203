// Stand-in for Minecraft's KeyMapping (intermediary class_304): held state and queued clicks of the registered keys.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	public static final List<class_304> ALL = new ArrayList<>();
	private final int keyCode;
	private boolean down;
	private int clickCount;

	/**
	 * The name, type and category are ignored and the key is never added to ALL, unlike Minecraft,
	 * whose constructor registers each mapping.
	 */
	public class_304(String name, class_3675.class_307 type, int keyCode, class_11900 category) {
		this.keyCode = keyCode;
	}

	public boolean method_1434() {
		return down;
	}

	public boolean method_1436() {
		if (clickCount == 0) {
			return false;
		}
		clickCount--;
		return true;
	}

	public static void set(int keyCode, boolean down) {
		for (class_304 key : ALL) {
			if (key.keyCode == keyCode) {
				key.down = down;
				if (down) {
					key.clickCount++;
				}
			}
		}
	}

	public static void releaseAll() {
		ALL.forEach(key -> key.down = false);
	}

	// Stand-in for KeyMapping.Category (intermediary class_304.class_11900).
	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) {
			return new class_11900(id);
		}
	}
}
