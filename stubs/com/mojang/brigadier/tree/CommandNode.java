// Stand-in for Brigadier's CommandNode: a literal node when it has no argument type, else an argument node.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CommandNode<S> {
	private final String name;
	private final ArgumentType<?> type;
	private final Command<S> command;
	private final Predicate<S> requirement;
	private final List<CommandNode<S>> children = new ArrayList<>();

	public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
		this.name = name;
		this.type = type;
		this.command = command;
		this.requirement = requirement;
	}

	public String getName() {
		return name;
	}

	public ArgumentType<?> getType() {
		return type;
	}

	public Command<S> getCommand() {
		return command;
	}

	public boolean canUse(S source) {
		return requirement.test(source);
	}

	public List<CommandNode<S>> getChildren() {
		return children;
	}

	public void addChild(CommandNode<S> child) {
		children.add(child);
	}

	public Object parse(StringReader reader) throws CommandSyntaxException {
		if (type != null) {
			return type.parse(reader);
		}
		int end = reader.getCursor() + name.length();
		if (!reader.getString().startsWith(name, reader.getCursor()) || end < reader.getString().length() && reader.getString().charAt(end) != ' ') {
			// A literal mismatch throws Incorrect argument for command here, whereas Brigadier's
			// literal node raises its "Expected literal" error.
			throw new CommandSyntaxException("Incorrect argument for command", reader.getString(), reader.getCursor());
		}
		reader.setCursor(end);
		return name;
	}
}
