// Stand-in for Minecraft's AbstractClientPlayer (intermediary class_742): the client's copy of a player.
package net.minecraft;

public class class_742 extends class_1657 {
	private final class_1657 original;

	public class_742(class_638 level, class_1657 original) {
		super(level, original.getName());
		this.original = original;
		method_5838(original.method_5628());
		follow();
	}

	/**
	 * Unlike Minecraft, where packets update this copy, this method copies the original player's
	 * fields directly on each call.
	 */
	public void follow() {
		field_6038 = method_23317();
		field_5971 = method_23318();
		field_5989 = method_23321();
		field_5982 = method_36454();
		field_6004 = method_36455();
		field_6220 = field_6283;
		field_6259 = field_6241;
		method_5814(original.method_23317(), original.method_23318(), original.method_23321());
		method_36456(original.method_36454());
		method_36457(original.method_36455());
		field_6283 = original.field_6283;
		field_6241 = original.field_6241;
		method_18799(original.method_18798());
		method_24830(original.method_24828());
		method_5660(original.method_5715());
		method_5728(original.method_5624());
		if (original.method_31481()) {
			method_31472();
		}
	}
}
