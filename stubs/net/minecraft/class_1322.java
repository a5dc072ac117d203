// Stand-in for Minecraft's AttributeModifier (intermediary class_1322).
package net.minecraft;

public record class_1322(class_2960 comp_2447, double amount, class_1323 operation) {
	// Stand-in for AttributeModifier.Operation (intermediary class_1322.class_1323).
	public enum class_1323 {
		field_6328, field_6331
	}
}
