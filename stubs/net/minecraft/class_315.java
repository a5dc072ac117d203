// Stand-in for Minecraft's Options (intermediary class_315): the vanilla movement keys and the camera type.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_315 {
	private static final class_304.class_11900 MOVEMENT = class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "movement"));
	public final class_304 field_1894 = key("key.forward", GLFW.GLFW_KEY_W);
	public final class_304 field_1913 = key("key.left", GLFW.GLFW_KEY_A);
	public final class_304 field_1881 = key("key.back", GLFW.GLFW_KEY_S);
	public final class_304 field_1849 = key("key.right", GLFW.GLFW_KEY_D);
	public final class_304 field_1903 = key("key.jump", GLFW.GLFW_KEY_SPACE);
	public final class_304 field_1832 = key("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT);
	public final class_304 field_1867 = key("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL);
	private class_5498 cameraType = class_5498.field_26664;

	private static class_304 key(String name, int keyCode) {
		class_304 key = new class_304(name, class_3675.class_307.field_1668, keyCode, MOVEMENT);
		class_304.ALL.add(key);
		return key;
	}

	public class_5498 method_31044() {
		return cameraType;
	}

	public void cycleCameraType() {
		cameraType = class_5498.values()[(cameraType.ordinal() + 1) % class_5498.values().length];
	}
}
