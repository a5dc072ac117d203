// Stand-in for Minecraft's Registry (intermediary class_2378).
package net.minecraft;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> implements Iterable<T> {
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final Map<T, class_2960> byValue = new LinkedHashMap<>();

	public <V extends T> V register(class_2960 id, V value) {
		// Duplicate IDs overwrite here; vanilla throws.
		byId.put(id, value);
		byValue.put(value, id);
		return value;
	}

	public Optional<class_6880.class_6883<T>> method_10223(class_2960 id) {
		return Optional.ofNullable(byId.get(id)).map(class_6880.class_6883::new);
	}

	public class_2960 getKey(T value) {
		return byValue.get(value);
	}

	@Override
	public Iterator<T> iterator() {
		return byId.values().iterator();
	}
}
