// Stand-in for Fabric API's ServerPlayNetworking: payloads to the client of this process, receivers for the client's payloads.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.id(), handler) == null;
	}

	/**
	 * Encodes, decodes and hands the payload to ClientPlayNetworking in this process, dropping it
	 * without a client; Fabric writes a packet instead.
	 */
	public static void send(class_3222 player, class_8710 payload) {
		class_8710 received = PayloadTypeRegistry.transfer(PayloadTypeRegistry.playS2C(), payload);
		if (player.connection != null && player.connection.client != null) {
			ClientPlayNetworking.receive(player.connection.client, received);
		}
	}

	public static void sendToServer(class_3222 player, class_8710 payload) {
		class_8710 received = PayloadTypeRegistry.transfer(PayloadTypeRegistry.playC2S(), payload);
		@SuppressWarnings("unchecked")
		PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(received.method_56479().id());
		if (handler != null) {
			handler.receive(received, () -> player);
		}
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	@FunctionalInterface
	public interface Context {
		class_3222 player();
	}
}
