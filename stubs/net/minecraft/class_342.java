// Stand-in for Minecraft's EditBox (intermediary class_342).
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
	private String value = "";
	private class_2561 hint;
	private Consumer<String> responder;

	public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
		super(x, y, width, height, message);
	}

	public void method_1863(Consumer<String> responder) {
		this.responder = responder;
	}

	public String method_1882() {
		return value;
	}

	/**
	 * Unlike Minecraft's EditBox, there is no 32-character default length limit and no filter.
	 */
	public void setValue(String value) {
		this.value = value;
		if (responder != null) {
			responder.accept(value);
		}
	}

	public void method_47404(class_2561 hint) {
		this.hint = hint;
	}

	@Override
	public void render(class_332 graphics) {
		graphics.drawn.add(String.format("edit box at %d,%d %dx%d value \"%s\" hint \"%s\"", x, y, width, height, value, hint == null ? "" : hint.getString()));
	}
}
