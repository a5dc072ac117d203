// Stand-in for Minecraft's EvokerFangs (intermediary class_1669).
package net.minecraft;

public class class_1669 extends class_1297 {
	private final class_1309 owner;
	private final int warmup;

	public class_1669(class_1937 level, double x, double y, double z, float yaw, int warmup, class_1309 owner) {
		super(class_1299.EVOKER_FANGS, level);
		this.owner = owner;
		this.warmup = warmup;
		method_5814(x, y, z);
		method_36456(yaw);
	}

	@Override
	public String toString() {
		// Vanilla fangs accept a null owner, but this toString dereferences it.
		return super.toString() + " warmup " + warmup + " owner #" + owner.method_5628();
	}
}
