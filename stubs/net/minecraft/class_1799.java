// Stand-in for Minecraft's ItemStack (intermediary class_1799).
package net.minecraft;

public class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null);
	private final class_1792 item;

	public class_1799(class_1792 item) {
		this.item = item;
	}

	/**
	 * No count here; vanilla also treats a count of 0 as empty.
	 */
	public boolean method_7960() {
		return item == null || item == class_1802.field_8162;
	}

	public class_1799 method_7972() {
		return method_7960() ? field_8037 : new class_1799(item);
	}

	@Override
	public String toString() {
		return method_7960() ? "air" : item.toString();
	}
}
