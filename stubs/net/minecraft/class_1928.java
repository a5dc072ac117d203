// Stand-in for Minecraft's GameRules (intermediary class_1928): a world's rule values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1928 {
	private final Map<class_12279<?>, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T method_76185(class_12279<T> rule) {
		return (T) values.getOrDefault(rule, rule.defaultValue());
	}

	public <T> void set(class_12279<T> rule, T value) {
		values.put(rule, value);
	}
}
