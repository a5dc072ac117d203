// Stand-in for Minecraft's GuiGraphics (intermediary class_332): records what is drawn; like the 1.21.11 host, draws no text whose alpha is 0.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public final List<String> drawn = new ArrayList<>();

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
	}

	public void method_73198(int x, int y, int width, int height, int color) {
		drawn.add(String.format("outline %d,%d %dx%d #%08X", x, y, width, height, color));
	}

	/**
	 * Records the center as given, whereas vanilla shifts the text left by half its width.
	 */
	public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
		if ((color >>> 24) != 0) {
			drawn.add(String.format("text \"%s\" centered at %d,%d #%08X", text.getString(), centerX, y, color));
		}
	}

	public void method_27535(class_327 font, class_2561 text, int x, int y, int color) {
		if ((color >>> 24) != 0) {
			drawn.add(String.format("text \"%s\" at %d,%d #%08X", text.getString(), x, y, color));
		}
	}

	public void method_51427(class_1799 stack, int x, int y) {
		drawn.add("item " + stack + " at " + x + "," + y);
	}
}
