// Stand-in for Minecraft's IdentifierArgument (intermediary class_2232): reads namespace:path, a bare path taking minecraft.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2232 implements ArgumentType<class_2960> {
	public static class_2232 method_9441() {
		return new class_2232();
	}

	public static class_2960 method_9443(CommandContext<class_2168> context, String name) {
		return context.getArgument(name, class_2960.class);
	}

	@Override
	public class_2960 parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		// Reads up to the next space, whereas vanilla stops at the first character not allowed in
		// an ID.
		while (reader.canRead() && reader.peek() != ' ') {
			reader.setCursor(reader.getCursor() + 1);
		}
		String text = reader.getString().substring(start, reader.getCursor());
		class_2960 id = text.isEmpty() ? null : class_2960.method_12829(text);
		if (id == null) {
			throw new CommandSyntaxException("Invalid ID", reader.getString(), start);
		}
		return id;
	}
}
