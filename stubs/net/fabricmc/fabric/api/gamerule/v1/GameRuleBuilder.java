// Stand-in for Fabric API's GameRuleBuilder.
package net.fabricmc.fabric.api.gamerule.v1;

import net.minecraft.class_12279;
import net.minecraft.class_2960;
import net.minecraft.class_5198;

public final class GameRuleBuilder<T> {
	private final T defaultValue;
	private class_5198 category;

	private GameRuleBuilder(T defaultValue) {
		this.defaultValue = defaultValue;
	}

	public static GameRuleBuilder<Boolean> forBoolean(boolean defaultValue) {
		return new GameRuleBuilder<>(defaultValue);
	}

	public GameRuleBuilder<T> category(class_5198 category) {
		this.category = category;
		return this;
	}

	public class_12279<T> buildAndRegister(class_2960 id) {
		class_12279<T> rule = new class_12279<>(id, defaultValue, category);
		if (class_12279.RULES.putIfAbsent(id.toString(), rule) != null) {
			throw new IllegalStateException("Game rule " + id + " is already registered");
		}
		return rule;
	}
}
