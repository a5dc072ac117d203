// Stand-in for Fabric API's ClientPlayNetworking: payloads to the integrated server, receivers for the server's payloads.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();
	private static final Map<class_2960, class_8710> LAST_RECEIVED = new LinkedHashMap<>();

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.id(), handler) == null;
	}

	/**
	 * The payload goes straight to ServerPlayNetworking in this process, not over a connection as
	 * with Fabric's send.
	 */
	public static void send(class_8710 payload) {
		class_310 client = class_310.method_1551();
		if (client.connection == null) {
			throw new IllegalStateException("Cannot send packets when not in game!");
		}
		ServerPlayNetworking.sendToServer(client.connection.field_14140, payload);
	}

	public static void receive(class_310 client, class_8710 payload) {
		LAST_RECEIVED.put(payload.method_56479().id(), payload);
		@SuppressWarnings("unchecked")
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479().id());
		if (handler != null) {
			handler.receive(payload, () -> client);
		}
	}

	public static Collection<class_8710> lastReceived() {
		return LAST_RECEIVED.values();
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	@FunctionalInterface
	public interface Context {
		class_310 client();
	}
}
