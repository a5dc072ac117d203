// Stand-in for Minecraft's Holder (intermediary class_6880).
package net.minecraft;

public interface class_6880<T> {
	T comp_349();

	// Stand-in for Holder.Reference (intermediary class_6880.class_6883).
	record class_6883<T>(T comp_349) implements class_6880<T> {
	}
}
