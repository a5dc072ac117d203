// Stand-in for Minecraft's SmallFireball (intermediary class_1677).
package net.minecraft;

public class class_1677 extends class_1676 {
	public class_1677(class_1937 level, class_1309 owner, class_243 velocity) {
		super(class_1299.SMALL_FIREBALL, level, owner, velocity);
	}
}
