// Stand-in for Minecraft's ServerGamePacketListenerImpl (intermediary class_3244): a player's connection, to the client of this process or to none.
package net.minecraft;

public class class_3244 {
	public final class_3222 field_14140;
	public final class_310 client;

	public class_3244(class_3222 player, class_310 client) {
		this.field_14140 = player;
		this.client = client;
		player.connection = this;
	}
}
