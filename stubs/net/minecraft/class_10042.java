// Stand-in for Minecraft's LivingEntityRenderState (intermediary class_10042).
package net.minecraft;

public class class_10042 {
	public class_1299<?> entityType;
	public double x;
	public double y;
	public double z;

	@Override
	public String toString() {
		return String.format(java.util.Locale.ROOT, "%s at %.2f %.2f %.2f", entityType, x, y, z);
	}
}
