// Stand-in for Minecraft's DamageSources (intermediary class_8109): one factory a kind, with the vanilla type and tags.
package net.minecraft;

import java.util.Set;

public class class_8109 {
	/**
	 * Many tag sets here are empty where vanilla has tags, such as the projectile tag for arrow
	 * and trident, or armor bypass for drown, magic and sonic_boom.
	 */
	public class_1282 method_48799(class_1297 trident, class_1297 attacker) {
		return new class_1282("trident", Set.of(), trident, attacker);
	}

	public class_1282 method_48812(class_1309 attacker) {
		return new class_1282("mob_attack", Set.of(), attacker, attacker);
	}

	public class_1282 method_48813() {
		return new class_1282("on_fire", Set.of(class_8103.field_42246), null, null);
	}

	public class_1282 method_48819(class_1297 source, class_1297 attacker) {
		return new class_1282(attacker instanceof class_1657 ? "player_explosion" : "explosion", Set.of(class_8103.field_42249), source, attacker);
	}

	public class_1282 method_48821(class_1297 attacker) {
		return new class_1282("sonic_boom", Set.of(), attacker, attacker);
	}

	public class_1282 method_48824() {
		return new class_1282("drown", Set.of(), null, null);
	}

	public class_1282 method_48831() {
		return new class_1282("magic", Set.of(), null, null);
	}

	public class_1282 playerAttack(class_1657 attacker) {
		return new class_1282("player_attack", Set.of(), attacker, attacker);
	}

	public class_1282 arrow(class_1676 arrow, class_1297 shooter) {
		return new class_1282("arrow", Set.of(), arrow, shooter);
	}

	public class_1282 generic() {
		return new class_1282("generic", Set.of(), null, null);
	}
}
