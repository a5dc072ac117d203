// Stand-in for Minecraft's PermissionProviderCheck (intermediary class_12095): a command requirement that checks the source's rights.
package net.minecraft;

import java.util.function.Predicate;

public record class_12095<T extends class_12097>(class_12090 test) implements Predicate<T> {
	@Override
	public boolean test(T source) {
		return test.method_75022(source.method_75037());
	}
}
