// Stand-in for Minecraft's GameRule (intermediary class_12279): the registered rules with their defaults.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public record class_12279<T>(class_2960 id, T defaultValue, class_5198 category) {
	public static final Map<String, class_12279<?>> RULES = new LinkedHashMap<>();
}
