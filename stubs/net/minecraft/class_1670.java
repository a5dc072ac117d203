// Stand-in for Minecraft's DragonFireball (intermediary class_1670).
package net.minecraft;

public class class_1670 extends class_1676 {
	public class_1670(class_1937 level, class_1309 owner, class_243 velocity) {
		super(class_1299.DRAGON_FIREBALL, level, owner, velocity);
	}
}
