// Stand-in for Minecraft's AvatarRenderState (intermediary class_10055).
package net.minecraft;

public class class_10055 extends class_10042 {
	public int field_53528;

	@Override
	public String toString() {
		return super.toString() + " (player #" + field_53528 + ")";
	}
}
