// Stand-in for Minecraft's AbstractWidget (intermediary class_339): bounds, message and tooltip; rendering records a description.
package net.minecraft;

public abstract class class_339 {
	protected final int x;
	protected final int y;
	protected final int width;
	protected final int height;
	private final class_2561 message;
	private class_7919 tooltip;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int method_46426() {
		return x;
	}

	public int method_46427() {
		return y;
	}

	public class_2561 getMessage() {
		return message;
	}

	public class_7919 getTooltip() {
		return tooltip;
	}

	public void method_47400(class_7919 tooltip) {
		this.tooltip = tooltip;
	}

	public void render(class_332 graphics) {
		graphics.drawn.add(String.format("button \"%s\" at %d,%d %dx%d%s", message.getString(), x, y, width, height,
				tooltip == null ? "" : " tooltip \"" + tooltip.message().getString() + "\""));
	}
}
