// Stand-in for Brigadier's CommandSyntaxException.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private final String message;
	private final String input;
	private final int cursor;

	public CommandSyntaxException(String message, String input, int cursor) {
		super(message, null, false, false);
		this.message = message;
		this.input = input;
		this.cursor = cursor;
	}

	/**
	 * getRawMessage gives a plain String in this stub, where Brigadier returns a Message.
	 */
	public String getRawMessage() {
		return message;
	}

	public String getContext() {
		if (input == null || cursor < 0) {
			return null;
		}
		int cursor = Math.min(input.length(), this.cursor);
		return (cursor > 10 ? "..." : "") + input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
	}

	@Override
	public String getMessage() {
		String context = getContext();
		return context == null ? message : message + " at position " + cursor + ": " + context;
	}
}
