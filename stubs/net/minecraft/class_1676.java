// Stand-in for Minecraft's Projectile (intermediary class_1676): flies by its velocity; the plain type is vanilla's arrow.
package net.minecraft;

public class class_1676 extends class_1297 {
	private class_1297 owner;

	public class_1676(class_1299<?> type, class_1937 level) {
		super(type, level);
		this.gravity = 0.05;
		this.drag = 0.99;
	}

	protected class_1676(class_1299<?> type, class_1937 level, class_1297 owner, class_243 velocity) {
		this(type, level);
		this.owner = owner;
		this.gravity = 0.0;
		this.drag = 1.0;
		method_5814(owner.method_23317(), owner.method_23318(), owner.method_23321());
		method_18799(velocity);
	}

	public class_1297 getOwner() {
		return owner;
	}

	public void setOwner(class_1297 owner) {
		this.owner = owner;
	}
}
