// Stand-in for Minecraft's InputConstants (intermediary class_3675).
package net.minecraft;

public final class class_3675 {
	// Stand-in for InputConstants.Type (intermediary class_3675.class_307).
	public enum class_307 {
		field_1668
	}
}
