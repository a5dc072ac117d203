// Stand-in for Minecraft's AttributeInstance (intermediary class_1324): base value plus modifiers, computed as vanilla does.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
	private final class_1320 attribute;
	private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
	private double baseValue;

	public class_1324(class_1320 attribute, double baseValue) {
		this.attribute = attribute;
		this.baseValue = baseValue;
	}

	public void method_26835(class_1322 modifier) {
		if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) {
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		}
	}

	public boolean method_6200(class_2960 id) {
		return modifiers.remove(id) != null;
	}

	public double getBaseValue() {
		return baseValue;
	}

	/**
	 * Vanilla also applies an operation that multiplies the base between these two passes, but
	 * this stub has only the adding and total-multiplying kinds.
	 */
	public double getValue() {
		double value = baseValue;
		for (class_1322 modifier : modifiers.values()) {
			if (modifier.operation() == class_1322.class_1323.field_6328) {
				value += modifier.amount();
			}
		}
		for (class_1322 modifier : modifiers.values()) {
			if (modifier.operation() == class_1322.class_1323.field_6331) {
				value *= 1.0 + modifier.amount();
			}
		}
		return class_3532.method_15350(value, attribute.min(), attribute.max());
	}
}
