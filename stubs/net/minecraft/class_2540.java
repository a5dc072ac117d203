// Stand-in for Minecraft's FriendlyByteBuf (intermediary class_2540): a Netty buffer with vanilla's VarInt, UTF and UUID encodings.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_2540 extends WrappedByteBuf {
	public class_2540(ByteBuf buf) {
		super(buf);
	}

	public class_2540 method_10804(int value) {
		while ((value & ~0x7F) != 0) {
			writeByte(value & 0x7F | 0x80);
			value >>>= 7;
		}
		writeByte(value);
		return this;
	}

	public int method_10816() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			if (shift >= 35) {
				throw new IllegalStateException("VarInt too big");
			}
			byte b = readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				return value;
			}
		}
	}

	/**
	 * Unlike Minecraft, which rejects strings over its 32767-character default limit, this stub
	 * writes any length, and reading has no size check either.
	 */
	public class_2540 method_10814(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		method_10804(bytes.length);
		writeBytes(bytes);
		return this;
	}

	public String method_19772() {
		byte[] bytes = new byte[method_10816()];
		readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public class_2540 method_10797(UUID uuid) {
		writeLong(uuid.getMostSignificantBits());
		writeLong(uuid.getLeastSignificantBits());
		return this;
	}

	public UUID method_10790() {
		return new UUID(readLong(), readLong());
	}

	public class_2540 method_52941(float value) {
		writeFloat(value);
		return this;
	}

	public class_2540 method_52964(boolean value) {
		writeBoolean(value);
		return this;
	}
}
