// Stand-in for Brigadier's CommandDispatcher: parses a command node by node and runs the command of the last one.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final CommandNode<S> root = new CommandNode<>("", null, null, source -> true);

	public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
		CommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		StringReader reader = new StringReader(input);
		Map<String, Object> arguments = new HashMap<>();
		CommandNode<S> node = root;
		while (reader.canRead()) {
			if (node != root) {
				if (reader.peek() != ' ') {
					throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, reader.getCursor());
				}
				reader.setCursor(reader.getCursor() + 1);
			}
			int start = reader.getCursor();
			CommandNode<S> next = null;
			CommandSyntaxException error = null;
			// Children are tried in registration order, and the first that parses wins; Brigadier
			// instead parses every usable candidate, considering only the matching literal when
			// one exists, and keeps the best result.
			for (CommandNode<S> child : node.getChildren()) {
				if (!child.canUse(source)) {
					continue;
				}
				reader.setCursor(start);
				try {
					arguments.put(child.getName(), child.parse(reader));
					if (reader.canRead() && reader.peek() != ' ') {
						throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, reader.getCursor());
					}
					next = child;
					break;
				} catch (CommandSyntaxException e) {
					error = child.getType() == null ? error : e;
				}
			}
			if (next == null) {
				reader.setCursor(start);
				if (error != null) {
					throw error;
				}
				String message = node == root ? "Unknown or incomplete command, see below for error" : "Incorrect argument for command";
				throw new CommandSyntaxException(message, input, input.length());
			}
			node = next;
		}
		if (node.getCommand() == null) {
			throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, input.length());
		}
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}
}
