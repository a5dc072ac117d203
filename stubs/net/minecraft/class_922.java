// Stand-in for Minecraft's LivingEntityRenderer (intermediary class_922): runs the mixins' HEAD handlers, then records what it draws.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public class class_922 {
	public final List<String> drawn = new ArrayList<>();

	public void method_4054(class_10042 state, class_4587 matrices, class_11659 queue, class_12075 camera) {
		if (FabricLoaderImpl.injectHead(class_922.class, "method_4054", this, state, matrices, queue, camera)) {
			return;
		}
		drawn.add(state.toString());
	}
}
