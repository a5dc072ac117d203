// Stand-in for Minecraft's AABB (intermediary class_238).
package net.minecraft;

public class class_238 {
	public final double minX, minY, minZ, maxX, maxY, maxZ;

	public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
		this.minX = Math.min(minX, maxX);
		this.minY = Math.min(minY, maxY);
		this.minZ = Math.min(minZ, maxZ);
		this.maxX = Math.max(minX, maxX);
		this.maxY = Math.max(minY, maxY);
		this.maxZ = Math.max(minZ, maxZ);
	}

	public class_238 method_1014(double amount) {
		return new class_238(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
	}

	public class_238 method_18804(class_243 v) {
		return new class_238(minX + Math.min(0, v.field_1352), minY + Math.min(0, v.field_1351), minZ + Math.min(0, v.field_1350),
			maxX + Math.max(0, v.field_1352), maxY + Math.max(0, v.field_1351), maxZ + Math.max(0, v.field_1350));
	}

	public boolean intersects(class_238 o) {
		return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
	}
}
