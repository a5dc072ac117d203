// Stand-in for Minecraft's LargeFireball (intermediary class_1674).
package net.minecraft;

public class class_1674 extends class_1676 {
	private final int explosionPower;

	public class_1674(class_1937 level, class_1309 owner, class_243 velocity, int explosionPower) {
		super(class_1299.FIREBALL, level, owner, velocity);
		this.explosionPower = explosionPower;
	}

	@Override
	public String toString() {
		return super.toString() + " power " + explosionPower;
	}
}
