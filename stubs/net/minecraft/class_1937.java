// Stand-in for Minecraft's Level (intermediary class_1937): a flat world with ground at y=64, its entities, time and weather.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 {
	protected final List<class_1297> entities = new ArrayList<>();
	private final List<String> events = new ArrayList<>();
	private long dayTime = 1000L;
	private long gameTime;
	private boolean raining;

	public boolean method_8649(class_1297 entity) {
		entities.add(entity);
		return true;
	}

	public List<class_1297> getEntities() {
		entities.removeIf(class_1297::method_31481);
		return List.copyOf(entities);
	}

	public class_1297 method_8469(int id) {
		for (class_1297 entity : entities) {
			if (entity.method_5628() == id && !entity.method_31481()) {
				return entity;
			}
		}
		return null;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : List.copyOf(entities)) {
			if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().intersects(box) && filter.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public abstract List<? extends class_1657> method_18456();

	public class_1657 method_18470(UUID uuid) {
		for (class_1657 player : method_18456()) {
			if (player.method_5667().equals(uuid)) {
				return player;
			}
		}
		return null;
	}

	/**
	 * Unlike Minecraft, this explosion breaks no blocks, ignores the interaction argument and
	 * treats every entity in range as fully exposed, with no reduction for blocks in the way.
	 */
	public void method_8437(class_1297 source, double x, double y, double z, float power, class_7867 interaction) {
		method_8396(null, new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)), class_3417.GENERIC_EXPLODE, class_3419.field_15248, 4.0F, 1.0F);
		if (!(this instanceof class_3218 level)) {
			return;
		}
		double radius = power * 2.0;
		class_243 center = new class_243(x, y, z);
		class_1297 attacker = source instanceof class_1676 projectile ? projectile.getOwner() : source;
		for (class_1309 entity : method_8390(class_1309.class, new class_238(x, y, z, x, y, z).method_1014(radius + 1.0), e -> true)) {
			double distance = Math.sqrt(entity.method_73189().method_1020(center).method_1027()) / radius;
			if (distance > 1.0) {
				continue;
			}
			double impact = 1.0 - distance;
			entity.method_64397(level, entity.method_48923().method_48819(source, attacker), (float) ((impact * impact + impact) / 2.0 * 7.0 * radius + 1.0));
			class_243 push = entity.method_73189().method_1020(center).method_1029().method_1021(impact);
			entity.method_5762(push.field_1352, push.field_1351, push.field_1350);
		}
	}

	/**
	 * Sky access depends on y alone here, not on Minecraft's height and light data.
	 */
	public boolean method_8311(class_2338 pos) {
		return pos.y() >= class_1297.GROUND_Y;
	}

	public boolean method_8520(class_2338 pos) {
		return raining && method_8311(pos);
	}

	public void setRaining(boolean raining) {
		this.raining = raining;
	}

	public long method_8532() {
		return dayTime;
	}

	public void setDayTime(long dayTime) {
		this.dayTime = dayTime;
	}

	public long method_75260() {
		return gameTime;
	}

	/**
	 * Sounds only go to the event list here and are never sent to players.
	 */
	public void method_8396(class_1297 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		events.add("sound " + sound.id() + " at " + pos.x() + " " + pos.y() + " " + pos.z());
	}

	protected void record(String event) {
		events.add(event);
	}

	public List<String> drainEvents() {
		List<String> drained = List.copyOf(events);
		events.clear();
		return drained;
	}

	public void tick() {
		dayTime++;
		gameTime++;
		for (class_1297 entity : List.copyOf(entities)) {
			if (!entity.method_31481()) {
				entity.tick();
			}
		}
		entities.removeIf(class_1297::method_31481);
	}

	// Stand-in for Level.ExplosionInteraction (intermediary class_1937.class_7867).
	public enum class_7867 {
		field_40890
	}
}
