// Stand-in for Minecraft's LivingEntity (intermediary class_1309): attributes, health, effects, hands and vanilla's hurt cooldown, with Fabric's damage events.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
	public float field_6220;
	public float field_6241;
	public float field_6259;
	public float field_6283;

	private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
	private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
	private class_1799 mainHand = class_1799.field_8037;
	private class_1799 offHand = class_1799.field_8037;
	private float health;
	private boolean dead;
	private int invulnerableTime;
	private float lastHurt;

	public class_1309(class_1299<?> type, class_1937 level) {
		super(type, level);
		this.gravity = 0.08;
		// Only these three attributes exist, so others such as armor are absent; Minecraft gives
		// each living entity its type's default set.
		attributes.put(class_5134.field_23716, new class_1324(class_5134.field_23716.comp_349(), type.maxHealth()));
		attributes.put(class_5134.field_23719, new class_1324(class_5134.field_23719.comp_349(), type.movementSpeed()));
		attributes.put(class_5134.field_47760, new class_1324(class_5134.field_47760.comp_349(), 1.0));
		this.health = method_6063();
	}

	@Override
	public void tick() {
		super.tick();
		if (invulnerableTime > 0) {
			invulnerableTime--;
		}
		effects.values().removeIf(effect -> !effect.tick());
	}

	public class_1324 method_5996(class_6880<class_1320> attribute) {
		return attributes.get(attribute);
	}

	public double method_45325(class_6880<class_1320> attribute) {
		return attributes.get(attribute).getValue();
	}

	public double method_45326(class_6880<class_1320> attribute) {
		return attributes.get(attribute).getBaseValue();
	}

	@Override
	public float getScale() {
		return (float) method_45325(class_5134.field_47760);
	}

	public float method_6063() {
		return (float) method_45325(class_5134.field_23716);
	}

	public float method_6032() {
		return health;
	}

	public void method_6033(float health) {
		this.health = (float) class_3532.method_15350(health, 0.0, method_6063());
	}

	@Override
	public boolean method_5805() {
		return super.method_5805() && health > 0.0F;
	}

	public boolean method_6092(class_1293 effect) {
		class_1293 old = effects.get(effect.getEffect());
		if (old == null || effect.getAmplifier() > old.getAmplifier()
				|| effect.getAmplifier() == old.getAmplifier() && effect.getDuration() > old.getDuration()) {
			effects.put(effect.getEffect(), effect);
		}
		// Returns true even when a weaker or shorter effect is ignored, where Minecraft returns
		// false for an effect it does not take.
		return true;
	}

	public boolean method_6016(class_6880<class_1291> effect) {
		return effects.remove(effect) != null;
	}

	public Map<class_6880<class_1291>, class_1293> getEffects() {
		return effects;
	}

	public class_1799 method_6047() {
		return mainHand;
	}

	public class_1799 method_6079() {
		return offHand;
	}

	public void method_6122(class_1268 hand, class_1799 stack) {
		if (hand == class_1268.field_5808) {
			mainHand = stack;
		} else {
			offHand = stack;
		}
	}

	public boolean method_6057(class_1297 other) {
		return other.method_73189().method_1020(method_73189()).method_1027() < 128.0 * 128.0;
	}

	public boolean method_6082(double x, double y, double z, boolean particleEffects) {
		if (y < GROUND_Y) {
			return false;
		}
		method_5814(x, GROUND_Y + (y - Math.floor(y)), z);
		return true;
	}

	/**
	 * Damage is applied as given, with no armour, Resistance or knockback as in Minecraft, and
	 * Fabric's ALLOW_DEATH and AFTER_DEATH events never fire.
	 */
	@Override
	public boolean method_64397(class_3218 level, class_1282 source, float amount) {
		if (method_31481() || health <= 0.0F) {
			return false;
		}
		if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
			return false;
		}
		float dealt = amount;
		if (invulnerableTime > 10) {
			if (amount <= lastHurt) {
				return false;
			}
			dealt = amount - lastHurt;
		} else {
			invulnerableTime = 20;
		}
		lastHurt = amount;
		method_6033(health - dealt);
		if (health <= 0.0F && !dead) {
			dead = true;
			class_1297 killer = source.method_5529();
			if (killer != null) {
				ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.invoker().afterKilledOtherEntity(level, killer, this, source);
			}
			if (!(this instanceof class_1657)) {
				method_31472();
			}
		} else if (!dead) {
			ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, amount, dealt, false);
		}
		return true;
	}
}
