// Stand-in for Minecraft's Screen (intermediary class_437).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
	protected final class_2561 field_22785;
	public int field_22789;
	public int field_22790;
	protected class_327 field_22793;
	protected class_310 minecraft;
	private final List<class_339> widgets = new ArrayList<>();
	private class_339 focused;

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public final void init(class_310 client, int width, int height) {
		this.minecraft = client;
		this.field_22793 = client.font;
		this.field_22789 = width;
		this.field_22790 = height;
		widgets.clear();
		focused = null;
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_37063(T widget) {
		widgets.add(widget);
		return widget;
	}

	protected void method_37066(class_339 widget) {
		widgets.remove(widget);
		if (focused == widget) {
			focused = null;
		}
	}

	protected void method_48265(class_339 widget) {
		focused = widget;
	}

	public class_339 getFocused() {
		return focused;
	}

	public List<class_339> getWidgets() {
		return List.copyOf(widgets);
	}

	public void method_25419() {
		minecraft.method_1507(null);
	}

	public boolean method_25421() {
		return true;
	}

	/**
	 * Always false here, while Minecraft's screen passes the scroll to the child widget under the
	 * mouse.
	 */
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		return false;
	}

	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		for (class_339 widget : widgets) {
			widget.render(graphics);
		}
	}
}
