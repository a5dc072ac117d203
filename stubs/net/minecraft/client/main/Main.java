// Stand-in for Minecraft's client main class: loads the mod as Fabric does, starts the integrated server and plays typed lines as the player.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_10042;
import net.minecraft.class_10055;
import net.minecraft.class_12075;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_243;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3730;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_5134;
import net.minecraft.class_5498;
import net.minecraft.class_742;
import net.minecraft.class_922;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

/**
 * Each typed line goes through input, which dispatches on its first word and returns all text
 * printed meanwhile, which flush also echoes to the sink. start must run before input, since it
 * creates the player that commands and most verbs act on. A tick advances the server, then the
 * client, then redraws a frame whose entity list status later reports.
 */
public class Main {
	private static final Map<String, Integer> KEYS = Map.of("G", GLFW.GLFW_KEY_G, "V", GLFW.GLFW_KEY_V, "W", GLFW.GLFW_KEY_W,
			"A", GLFW.GLFW_KEY_A, "S", GLFW.GLFW_KEY_S, "D", GLFW.GLFW_KEY_D, "SPACE", GLFW.GLFW_KEY_SPACE,
			"SHIFT", GLFW.GLFW_KEY_LEFT_SHIFT, "CTRL", GLFW.GLFW_KEY_LEFT_CONTROL);
	private static final String[] CAMERA_NAMES = {"first person", "third person back", "third person front"};
	private final class_310 client = class_310.method_1551();
	private final class_922 renderer = new class_922();
	private final MinecraftServer server;
	private final PrintStream sink;
	private final StringBuilder output = new StringBuilder();
	private List<String> lastFrame = List.of();
	private class_3222 player;

	public Main(Path worldDir, PrintStream sink) {
		this.sink = sink;
		client.output = this::print;
		FabricLoaderImpl.load();
		server = new MinecraftServer(worldDir);
	}

	public static void main(String[] args) throws IOException {
		Main game = new Main(Path.of(args.length > 0 ? args[0] : "world"), System.out);
		game.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
			game.input(line);
		}
		game.stop();
	}

	public String start() {
		server.start();
		player = new class_3222(server.overworld(), "Player");
		player.method_5814(0.5, class_1297.GROUND_Y, 0.5);
		server.placeNewPlayer(player, client);
		print("Player joined the game");
		return flush();
	}

	public String stop() {
		server.stop();
		print("Stopped the server");
		return flush();
	}

	public class_3222 player() {
		return player;
	}

	public String input(String line) {
		String[] words = line.trim().split("\\s+", 2);
		String verb = words[0];
		String rest = words.length > 1 ? words[1] : "";
		String[] args = rest.isEmpty() ? new String[0] : rest.split("\\s+");
		try {
			if (verb.startsWith("/")) {
				server.performCommand(player, line.trim().substring(1));
			} else {
				switch (verb) {
					// The key is held for exactly one tick, so only one client tick sees it down.
					case "press" -> {
						key(args[0], true);
						tick(1);
						key(args[0], false);
						tick(1);
					}
					case "hold" -> key(args[0], true);
					case "release" -> key(args[0], false);
					case "tick" -> tick(args.length > 0 ? Integer.parseInt(args[0]) : 1);
					case "type" -> {
						if (screen() != null && screen().getFocused() instanceof class_342 box) {
							box.setValue(rest);
						}
					}
					case "click" -> click(rest);
					case "scroll" -> {
						if (screen() != null) {
							screen().method_25401(0, 0, 0, Double.parseDouble(args[0]));
						}
					}
					case "screen" -> printScreen();
					case "spawn" -> spawn(args[0], args.length > 1 ? Double.parseDouble(args[1]) : 3.0);
					case "join" -> join(args[0]);
					case "attack" -> attack(args.length > 0 ? Float.parseFloat(args[0]) : 1.0F);
					case "hurt" -> hurt(args[0], args.length > 1 ? Float.parseFloat(args[1]) : 1.0F);
					case "look" -> {
						player.method_36456(Float.parseFloat(args[0]));
						player.method_36457(Float.parseFloat(args[1]));
						player.field_6283 = player.field_6241 = player.method_36454();
					}
					case "set" -> set(args[0], args[1]);
					case "status" -> status(args.length > 0 ? args[0] : player.getName());
					default -> print("Unknown line: " + line);
				}
			}
		} catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
			print("Missing or wrong value in: " + line);
		}
		return flush();
	}

	private void print(String line) {
		output.append(line).append('\n');
	}

	private String flush() {
		String text = output.toString();
		output.setLength(0);
		sink.print(text);
		sink.flush();
		return text;
	}

	private class_437 screen() {
		return client.field_1755;
	}

	private void key(String name, boolean down) {
		String key = name.toUpperCase(Locale.ROOT);
		if (key.equals("ESC")) {
			if (down && screen() != null) {
				screen().method_25419();
			}
		} else if (key.equals("F5")) {
			if (down && screen() == null) {
				client.field_1690.cycleCameraType();
			}
		} else if (!KEYS.containsKey(key)) {
			print("Unknown key: " + name);
		} else if (screen() == null || !down) {
			class_304.set(KEYS.get(key), down);
		}
	}

	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			server.tick();
			client.tick();
			renderFrame();
		}
	}

	private void renderFrame() {
		renderer.drawn.clear();
		if (client.field_1687 != null) {
			// Non-living entities are never drawn, nor the local player while the camera is first
			// person.
			for (class_1297 entity : client.field_1687.getEntities()) {
				if (!(entity instanceof class_1309)
						|| entity == client.field_1724 && client.field_1690.method_31044() == class_5498.field_26664) {
					continue;
				}
				class_10042 state = entity instanceof class_742 ? new class_10055() : new class_10042();
				if (state instanceof class_10055 playerState) {
					playerState.field_53528 = entity.method_5628();
				}
				state.entityType = entity.method_5864();
				state.x = entity.method_23317();
				state.y = entity.method_23318();
				state.z = entity.method_23321();
				renderer.method_4054(state, new class_4587(), null, new class_12075());
			}
		}
		lastFrame = List.copyOf(renderer.drawn);
	}

	private void click(String label) {
		if (screen() != null) {
			for (class_339 widget : screen().getWidgets()) {
				if (widget instanceof class_4185 button && (button.getMessage().getString().equals(label)
						|| button.getTooltip() != null && button.getTooltip().message().getString().equals(label))) {
					button.onPress();
					return;
				}
			}
		}
		print("No button: " + label);
	}

	private void printScreen() {
		if (screen() == null) {
			print("[screen] none");
			return;
		}
		class_332 graphics = new class_332();
		screen().method_25394(graphics, 0, 0, 0.0F);
		print("[screen] " + screen().getClass().getSimpleName());
		graphics.drawn.forEach(line -> print("  " + line));
	}

	private class_243 inFront(class_1297 entity, double distance) {
		double yaw = Math.toRadians(entity.method_36454());
		// Yaw 0 faces +z and yaw 90 faces -x, so at distance 5 and yaw 90 the offset is (-5, 0,
		// 0).
		return entity.method_73189().method_1031(-Math.sin(yaw) * distance, 0, Math.cos(yaw) * distance);
	}

	private void spawn(String id, double distance) {
		class_1299<?> type = class_1299.method_5898(id).orElse(null);
		class_1297 entity = type == null ? null : type.method_5883(server.overworld(), class_3730.field_16462);
		if (entity == null) {
			print("Cannot spawn: " + id);
			return;
		}
		class_243 pos = inFront(player, distance);
		entity.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
		entity.method_36456(player.method_36454() + 180.0F);
		server.overworld().method_8649(entity);
		print("Spawned " + entity);
	}

	private void join(String name) {
		class_3222 other = new class_3222(server.overworld(), name);
		class_243 pos = inFront(player, 5.0);
		other.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);
		other.method_36456(player.method_36454() + 180.0F);
		other.field_6283 = other.field_6241 = other.method_36454();
		server.placeNewPlayer(other, null);
		print(name + " joined the game");
	}

	private void attack(float damage) {
		class_243 eye = player.method_33571();
		class_243 look = player.method_5720();
		class_1309 target = null;
		double best = 6.0;
		for (class_1309 entity : server.overworld().method_8390(class_1309.class, player.method_5829().method_1014(6.0), e -> e != player && e.method_5805())) {
			class_243 toCenter = new class_243(entity.method_23317(), entity.method_23323(0.5), entity.method_23321()).method_1020(eye);
			double distance = Math.sqrt(toCenter.method_1027());
			// Keeps the nearest living entity within 6 blocks of the eye whose direction lies
			// within about 32 degrees of the look vector.
			if (distance < best && look.method_1026(toCenter.method_1029()) > 0.85) {
				target = entity;
				best = distance;
			}
		}
		if (target == null) {
			print("Nothing to attack");
			return;
		}
		target.method_64397(server.overworld(), player.method_48923().playerAttack(player), damage);
		print("Hit " + describe(target));
	}

	private void hurt(String kind, float amount) {
		class_3218 level = server.overworld();
		class_1282 source = switch (kind) {
			case "fire" -> player.method_48923().method_48813();
			case "explosion" -> player.method_48923().method_48819(null, null);
			case "arrow" -> {
				class_1309 skeleton = class_1299.field_6137.method_5883(level, class_3730.field_16462);
				class_1676 arrow = class_1299.ARROW.method_5883(level, class_3730.field_16462);
				arrow.setOwner(skeleton);
				yield player.method_48923().arrow(arrow, skeleton);
			}
			case "generic" -> player.method_48923().generic();
			default -> null;
		};
		if (source == null) {
			print("Unknown damage: " + kind);
			return;
		}
		boolean landed = player.method_64397(level, source, amount);
		print("Hurt by " + source + ": " + (landed ? "landed" : "blocked") + ", health " + player.method_6032() + "/" + player.method_6063());
	}

	private void set(String what, String value) {
		switch (what) {
			case "time" -> server.overworld().setDayTime(Long.parseLong(value));
			case "rain" -> server.overworld().setRaining(Boolean.parseBoolean(value));
			case "water" -> player.setInWater(Boolean.parseBoolean(value));
			case "wall" -> player.field_5976 = Boolean.parseBoolean(value);
			case "cheats" -> server.setCommandsAllowed(Boolean.parseBoolean(value));
			default -> print("Unknown setting: " + what);
		}
	}

	private String describe(class_1297 entity) {
		StringBuilder text = new StringBuilder(entity.toString());
		if (entity instanceof class_1309 living) {
			text.append(String.format(Locale.ROOT, " health %.1f/%.1f", living.method_6032(), living.method_6063()));
			if (!living.getEffects().isEmpty()) {
				text.append(" effects ").append(living.getEffects().values());
			}
		}
		if (entity.getFireTicks() > 0) {
			text.append(" fire ").append(entity.getFireTicks());
		}
		return text.toString();
	}

	private void status(String name) {
		class_3222 target = server.overworld().method_18456().stream().filter(p -> p.getName().equals(name)).findFirst().orElse(null);
		if (target == null) {
			print("No player: " + name);
			return;
		}
		print(String.format(Locale.ROOT, "%s at %s velocity %s%s", name, target.method_73189(), target.method_18798(), target.method_24828() ? " on ground" : ""));
		print(String.format(Locale.ROOT, "health %.1f/%.1f speed %.4f scale %.4f gravity %s fire %d", target.method_6032(), target.method_6063(),
				target.method_45325(class_5134.field_23719), target.method_45325(class_5134.field_47760), target.hasNoGravity() ? "off" : "on", target.getFireTicks()));
		print("effects " + target.getEffects().values());
		if (target == player) {
			ClientPlayNetworking.lastReceived().forEach(payload -> print("[client] " + payload));
			print("[client] screen " + (screen() == null ? "none" : screen().getClass().getSimpleName()) + ", camera " + CAMERA_NAMES[client.field_1690.method_31044().ordinal()]);
		}
		List<String> near = new ArrayList<>();
		for (class_1297 entity : server.overworld().method_8390(class_1297.class, target.method_5829().method_1014(16.0), e -> e != target)) {
			near.add(describe(entity));
		}
		print("near: " + (near.isEmpty() ? "nothing" : String.join("; ", near)));
		print("last frame drew: " + (lastFrame.isEmpty() ? "nothing" : String.join("; ", lastFrame)));
		List<String> events = server.overworld().drainEvents();
		// Runs of identical adjacent events print once with a count, so a, a, b prints "a (2
		// times)" and then "b".
		for (int i = 0, repeats; i < events.size(); i += repeats) {
			repeats = 1;
			while (i + repeats < events.size() && events.get(i + repeats).equals(events.get(i))) {
				repeats++;
			}
			print("  " + events.get(i) + (repeats > 1 ? " (" + repeats + " times)" : ""));
		}
	}
}
