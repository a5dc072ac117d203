// Stand-in for Minecraft's integrated server: one overworld, its players, commands (the mods' and /gamerule) and ticks.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_12279;
import net.minecraft.class_1928;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

/**
 * Holds one overworld and one player list. start must run first, because it registers the mods'
 * commands and a boolean /gamerule tree before firing SERVER_STARTING.
 */
public class MinecraftServer {
	private final Path worldDir;
	private final class_3324 playerList = new class_3324();
	private final class_1928 gameRules = new class_1928();
	private final class_3218 overworld = new class_3218(this);
	private final CommandDispatcher<class_2168> commands = new CommandDispatcher<>();
	private boolean commandsAllowed = true;

	public MinecraftServer(Path worldDir) {
		this.worldDir = worldDir;
	}

	public Path method_27050(class_5218 resource) {
		return worldDir.resolve(resource.path());
	}

	public class_3324 method_3760() {
		return playerList;
	}

	public class_1928 getGameRules() {
		return gameRules;
	}

	public class_3218 overworld() {
		return overworld;
	}

	public void start() {
		CommandRegistrationCallback.EVENT.invoker().register(commands, null, class_2170.class_5364.field_25421);
		LiteralArgumentBuilder<class_2168> gamerule = class_2170.method_9247("gamerule");
		for (class_12279<?> rule : class_12279.RULES.values()) {
			@SuppressWarnings("unchecked")
			class_12279<Boolean> booleanRule = (class_12279<Boolean>) rule;
			gamerule.then(class_2170.method_9247(rule.id().toString())
					.executes(ctx -> {
						ctx.getSource().method_9207().method_64398(class_2561.method_43470("Gamerule " + rule.id() + " is currently set to: " + gameRules.method_76185(booleanRule)));
						return 1;
					})
					.then(class_2170.method_9244("value", StringArgumentType.word()).executes(ctx -> {
						String value = StringArgumentType.getString(ctx, "value");
						// Only the exact words true and false pass, since Boolean.parseBoolean
						// alone would read anything else as false.
						if (!value.equals("true") && !value.equals("false")) {
							throw new CommandSyntaxException("Invalid boolean, expected true or false but found '" + value + "'", null, -1);
						}
						gameRules.set(booleanRule, Boolean.parseBoolean(value));
						ctx.getSource().method_9207().method_64398(class_2561.method_43470("Gamerule " + rule.id() + " is now set to: " + value));
						return 1;
					})));
		}
		commands.register(gamerule);
		ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
	}

	/** A player joins: the client (null for a player with none in this process) logs in first, then JOIN fires. */
	public void placeNewPlayer(class_3222 player, class_310 client) {
		class_3244 connection = new class_3244(player, client);
		overworld.method_8649(player);
		playerList.method_14571().add(player);
		if (client != null) {
			client.handleLogin(connection);
		}
		// The clients of players already present learn of the newcomer before JOIN fires.
		for (class_3222 other : playerList.method_14571()) {
			if (other != player && other.connection.client != null) {
				other.connection.client.handleAddPlayer(player);
			}
		}
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, null, this);
	}

	public void performCommand(class_3222 player, String command) {
		try {
			// The host of a single-player world has every right while cheats are allowed, and none without them
			commands.execute(command, new class_2168(player, commandsAllowed ? permission -> true : permission -> false));
		} catch (CommandSyntaxException e) {
			player.method_64398(class_2561.method_43470(e.getRawMessage()));
			if (e.getContext() != null) {
				player.method_64398(class_2561.method_43470(e.getContext()));
			}
		}
	}

	public void setCommandsAllowed(boolean commandsAllowed) {
		this.commandsAllowed = commandsAllowed;
	}

	public void tick() {
		overworld.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	public void stop() {
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
		// Clients are disconnected only after the SERVER_STOPPING handlers have run.
		for (class_3222 player : playerList.method_14571()) {
			if (player.connection.client != null) {
				player.connection.client.disconnect();
			}
		}
	}
}
