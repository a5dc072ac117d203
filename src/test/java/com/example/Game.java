package com.example;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.client.main.Main;

/** The stand-in game started on a world folder, driven by the lines a player types. */
final class Game {
	final Main main;
	final class_3222 player;
	final String joinOutput;

	Game(Path world) {
		// Anything written to this stream is discarded. Tests read only the strings input()
		// returns.
		main = new Main(world, new PrintStream(OutputStream.nullOutputStream()));
		joinOutput = main.start();
		player = main.player();
	}

	/**
	 * Replies are joined in input order, so one assertion can cover the output of several lines.
	 */
	String run(String... lines) {
		StringBuilder output = new StringBuilder();
		for (String line : lines) {
			output.append(main.input(line));
		}
		return output.toString();
	}

	/** Unlocks the morph and picks it in the menu. */
	String morph(String name) {
		return run("/morph unlock " + name, "press G", "type " + name, "click minecraft:" + name);
	}

	class_3218 level() {
		return player.method_51469();
	}

	<T extends class_1297> List<T> entities(Class<T> type) {
		return level().method_8390(type, player.method_5829().method_1014(64.0), e -> e != player);
	}
}
