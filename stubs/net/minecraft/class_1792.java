// Stand-in for Minecraft's Item (intermediary class_1792).
package net.minecraft;

public class class_1792 {
	public class_1799 method_7854() {
		return new class_1799(this);
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41178.getKey(this));
	}
}
