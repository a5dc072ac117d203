// Stand-in for Fabric API's PayloadTypeRegistry: each direction's payload codecs; a payload crosses by being encoded and decoded again.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
	private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>();
	private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>();
	private final Map<class_2960, class_9139<? super B, ?>> codecs = new HashMap<>();

	public static PayloadTypeRegistry<class_9129> playC2S() {
		return PLAY_C2S;
	}

	public static PayloadTypeRegistry<class_9129> playS2C() {
		return PLAY_S2C;
	}

	/**
	 * Returns nothing in this stub, whereas Fabric's register returns the type and codec pair it
	 * registered.
	 */
	public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
		if (codecs.putIfAbsent(id.id(), codec) != null) {
			throw new IllegalArgumentException("Packet type " + id.id() + " is already registered!");
		}
	}

	@SuppressWarnings("unchecked")
	static <T extends class_8710> T transfer(PayloadTypeRegistry<class_9129> registry, T payload) {
		class_9139<class_9129, T> codec = (class_9139<class_9129, T>) registry.codecs.get(payload.method_56479().id());
		if (codec == null) {
			throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered");
		}
		class_9129 buf = new class_9129(Unpooled.buffer());
		codec.encode(buf, payload);
		return codec.decode(buf);
	}
}
