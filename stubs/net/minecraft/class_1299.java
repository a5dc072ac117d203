// Stand-in for Minecraft's EntityType (intermediary class_1299): one row per type, with vanilla 1.21.11 size and base attributes.
package net.minecraft;

import java.util.Optional;
import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
	static final class_7922<class_1299<?>> REGISTRY = new class_7922<>();

	public static final class_1299<class_1588> field_6046 = monster("creeper", 0.6F, 1.7F, 20, 0.25, false);
	public static final class_1299<class_1309> field_6047 = living("snow_golem", 0.7F, 1.9F, 4, 0.2, false);
	public static final class_1299<class_1588> field_6051 = monster("zombie", 0.6F, 1.95F, 20, 0.23, false);
	public static final class_1299<class_1588> field_6059 = monster("vex", 0.4F, 0.8F, 14, 0.7, true);
	public static final class_1299<class_1309> field_6062 = living("pufferfish", 0.7F, 0.7F, 3, 0.7, false);
	/**
	 * Slime and magma cube keep this 0.52 box here, while Minecraft scales it by each slime's
	 * size.
	 */
	public static final class_1299<class_1309> field_6069 = living("slime", 0.52F, 0.52F, 20, 0.7, false);
	public static final class_1299<class_1309> field_6070 = living("cod", 0.5F, 0.3F, 3, 0.7, false);
	public static final class_1299<class_1588> field_6071 = monster("husk", 0.6F, 1.95F, 20, 0.23, false);
	public static final class_1299<class_1309> field_6073 = living("salmon", 0.7F, 0.4F, 3, 0.7, false);
	public static final class_1299<class_1309> field_6074 = living("llama", 0.9F, 1.87F, 53, 0.175, false);
	public static final class_1299<class_1309> field_6078 = living("phantom", 0.9F, 0.5F, 20, 0.7, false);
	public static final class_1299<class_1588> field_6084 = monster("cave_spider", 0.7F, 0.5F, 12, 0.3, false);
	public static final class_1299<class_1588> field_6086 = monster("elder_guardian", 1.9975F, 1.9975F, 80, 0.3, false);
	public static final class_1299<class_1309> field_6087 = living("dolphin", 0.9F, 0.6F, 10, 1.2, false);
	public static final class_1299<class_1588> field_6090 = monster("evoker", 0.6F, 1.95F, 24, 0.5, false);
	public static final class_1299<class_1588> field_6091 = monster("enderman", 0.6F, 2.9F, 40, 0.3, false);
	public static final class_1299<class_1657> field_6097 = register("player", 0.6F, 1.8F, 20, 0.1, false, class_1657.class, null);
	public static final class_1299<class_1588> field_6098 = monster("stray", 0.6F, 1.99F, 20, 0.25, false);
	public static final class_1299<class_1588> field_6099 = monster("blaze", 0.6F, 1.8F, 20, 0.23, true);
	public static final class_1299<class_1309> field_6102 = living("magma_cube", 0.52F, 0.52F, 20, 0.2, true);
	public static final class_1299<class_1309> field_6107 = living("ghast", 4.0F, 4.0F, 10, 0.7, true);
	public static final class_1299<class_1309> field_6108 = living("bat", 0.5F, 0.9F, 6, 0.7, false);
	public static final class_1299<class_1309> field_6109 = living("shulker", 1.0F, 1.0F, 30, 0.7, true);
	public static final class_1299<class_1309> field_6111 = living("tropical_fish", 0.5F, 0.4F, 3, 0.7, false);
	public static final class_1299<class_1309> field_6113 = living("turtle", 1.2F, 0.4F, 30, 0.25, false);
	public static final class_1299<class_1309> field_6114 = living("squid", 0.8F, 0.8F, 10, 0.7, false);
	public static final class_1299<class_1309> field_6116 = living("ender_dragon", 16.0F, 8.0F, 200, 0.7, true);
	public static final class_1299<class_1588> field_6118 = monster("guardian", 0.85F, 0.85F, 30, 0.5, false);
	public static final class_1299<class_1588> field_6119 = monster("wither", 0.9F, 3.5F, 300, 0.6, true);
	public static final class_1299<class_1588> field_6123 = monster("drowned", 0.6F, 1.95F, 20, 0.23, false);
	public static final class_1299<class_1588> field_6134 = monster("ravager", 1.95F, 2.2F, 100, 0.3, false);
	public static final class_1299<class_1588> field_6137 = monster("skeleton", 0.6F, 1.99F, 20, 0.25, false);
	public static final class_1299<class_1309> field_6140 = living("rabbit", 0.4F, 0.5F, 3, 0.3, false);
	public static final class_1299<class_1588> field_6145 = monster("witch", 0.6F, 1.95F, 26, 0.25, false);
	public static final class_1299<class_1309> field_6147 = living("iron_golem", 1.4F, 2.7F, 100, 0.25, false);
	public static final class_1299<class_1309> field_17714 = living("trader_llama", 0.9F, 1.87F, 53, 0.175, false);
	public static final class_1299<class_1309> field_20346 = living("bee", 0.7F, 0.6F, 10, 0.3, false);
	public static final class_1299<class_1309> field_28315 = living("axolotl", 0.75F, 0.42F, 14, 1.0, false);
	public static final class_1299<class_1309> field_28402 = living("glow_squid", 0.8F, 0.8F, 10, 0.7, false);
	public static final class_1299<class_1309> field_37419 = living("frog", 0.5F, 0.5F, 10, 1.0, false);
	public static final class_1299<class_1588> field_38095 = monster("warden", 0.9F, 2.9F, 500, 0.3, true);
	public static final class_1299<class_1309> field_38384 = living("allay", 0.35F, 0.6F, 20, 0.1, false);
	public static final class_1299<class_1309> field_40116 = living("camel", 1.7F, 2.375F, 32, 0.09, false);
	public static final class_1299<class_1588> field_49148 = monster("bogged", 0.6F, 1.99F, 16, 0.25, false);
	public static final class_1299<class_1588> SPIDER = monster("spider", 1.4F, 0.9F, 16, 0.3, false);
	public static final class_1299<class_1588> CREAKING = monster("creaking", 0.9F, 2.7F, 1, 0.4, false);
	public static final class_1299<class_1309> PIG = living("pig", 0.9F, 0.9F, 10, 0.25, false);
	public static final class_1299<class_1542> ITEM = register("item", 0.25F, 0.25F, 0, 0, false, class_1542.class, class_1542::new);
	public static final class_1299<class_1676> ARROW = register("arrow", 0.5F, 0.5F, 0, 0, false, class_1676.class, class_1676::new);
	public static final class_1299<class_1677> SMALL_FIREBALL = register("small_fireball", 0.3125F, 0.3125F, 0, 0, false, class_1677.class, null);
	public static final class_1299<class_1674> FIREBALL = register("fireball", 1.0F, 1.0F, 0, 0, false, class_1674.class, null);
	public static final class_1299<class_1670> DRAGON_FIREBALL = register("dragon_fireball", 1.0F, 1.0F, 0, 0, false, class_1670.class, null);
	public static final class_1299<class_1669> EVOKER_FANGS = register("evoker_fangs", 0.5F, 0.8F, 0, 0, false, class_1669.class, null);

	private final class_4048 dimensions;
	/**
	 * Base health and speed sit on the type in this stub; Minecraft keeps default attributes apart
	 * from EntityType.
	 */
	private final float maxHealth;
	private final double movementSpeed;
	private final boolean fireImmune;
	private final Class<? extends class_1297> baseClass;
	private final BiFunction<class_1299<T>, class_1937, T> factory;

	private class_1299(class_4048 dimensions, float maxHealth, double movementSpeed, boolean fireImmune,
					   Class<? extends class_1297> baseClass, BiFunction<class_1299<T>, class_1937, T> factory) {
		this.dimensions = dimensions;
		this.maxHealth = maxHealth;
		this.movementSpeed = movementSpeed;
		this.fireImmune = fireImmune;
		this.baseClass = baseClass;
		this.factory = factory;
	}

	/**
	 * Every hostile type builds a plain class_1588 and other living ones a plain class_1309, so no
	 * type-specific behaviour, such as a creeper exploding, runs as in Minecraft.
	 */
	private static class_1299<class_1588> monster(String id, float width, float height, float health, double speed, boolean fireImmune) {
		return register(id, width, height, health, speed, fireImmune, class_1588.class, class_1588::new);
	}

	private static class_1299<class_1309> living(String id, float width, float height, float health, double speed, boolean fireImmune) {
		return register(id, width, height, health, speed, fireImmune, class_1309.class, class_1309::new);
	}

	private static <T extends class_1297> class_1299<T> register(String id, float width, float height, float health, double speed, boolean fireImmune,
																  Class<? extends class_1297> baseClass, BiFunction<class_1299<T>, class_1937, T> factory) {
		return REGISTRY.register(class_2960.method_60655("minecraft", id), new class_1299<>(new class_4048(width, height), health, speed, fireImmune, baseClass, factory));
	}

	/**
	 * Only the types declared here are registered, so any other vanilla id gives an empty
	 * Optional.
	 */
	public static Optional<class_1299<?>> method_5898(String id) {
		class_2960 key = class_2960.method_12829(id);
		return key == null ? Optional.empty() : REGISTRY.method_10223(key).map(class_6880::comp_349);
	}

	public static class_2960 method_5890(class_1299<?> type) {
		return REGISTRY.getKey(type);
	}

	/**
	 * reason is ignored, and the fireball, small fireball, dragon fireball and evoker fangs types
	 * have no factory here, so they give null, where Minecraft creates them.
	 */
	public T method_5883(class_1937 level, class_3730 reason) {
		return factory == null ? null : factory.apply(this, level);
	}

	public class_4048 method_18386() {
		return dimensions;
	}

	public boolean method_19946() {
		return fireImmune;
	}

	public Class<? extends class_1297> method_31794() {
		return baseClass;
	}

	public float maxHealth() {
		return maxHealth;
	}

	public double movementSpeed() {
		return movementSpeed;
	}

	public boolean hasSpawnEgg() {
		return class_1309.class.isAssignableFrom(baseClass) && this != field_6097;
	}

	@Override
	public String toString() {
		return String.valueOf(method_5890(this));
	}
}
