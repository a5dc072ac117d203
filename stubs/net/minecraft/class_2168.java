// Stand-in for Minecraft's CommandSourceStack (intermediary class_2168).
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 implements class_12097 {
	private final class_3222 player;
	private final class_12096 permissions;

	public class_2168(class_3222 player, class_12096 permissions) {
		this.player = player;
		this.permissions = permissions;
	}

	public class_3222 method_9207() throws CommandSyntaxException {
		if (player == null) {
			throw new CommandSyntaxException("A player is required to run this command here", null, -1);
		}
		return player;
	}

	@Override
	public class_12096 method_75037() {
		return permissions;
	}
}
