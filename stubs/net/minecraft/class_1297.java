// Stand-in for Minecraft's Entity (intermediary class_1297): position, rotation, velocity, vanilla gravity and drag over a flat ground at y=64.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
	public static final double GROUND_Y = 64.0;
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

	public boolean field_5960;
	public double field_5971;
	public boolean field_5976;
	public float field_5982;
	public double field_5989;
	public float field_6004;
	public int field_6012;
	public boolean field_6037;
	public double field_6038;

	protected double gravity = 0.04;
	protected double drag = 0.98;
	private final class_1299<?> type;
	private final class_1937 level;
	private final class_5819 random = new class_5819();
	private int id = ENTITY_COUNTER.incrementAndGet();
	private UUID uuid = UUID.randomUUID();
	private double x;
	private double y = GROUND_Y;
	private double z;
	private float yaw;
	private float pitch;
	private class_243 velocity = new class_243(0, 0, 0);
	private boolean onGround = true;
	private boolean noGravity;
	private boolean removed;
	private boolean inWater;
	private boolean silent;
	private boolean invulnerable;
	private int fireTicks;
	private class_4050 pose = class_4050.field_18076;
	private boolean sneaking;
	private boolean sprinting;

	protected class_1297(class_1299<?> type, class_1937 level) {
		this.type = type;
		this.level = level;
	}

	public class_1937 level() {
		return level;
	}

	public void tick() {
		field_6038 = x;
		field_5971 = y;
		field_5989 = z;
		field_5982 = yaw;
		field_6004 = pitch;
		field_6012++;
		if (fireTicks > 0) {
			if (type.method_19946()) {
				fireTicks = Math.max(0, fireTicks - 4);
			} else {
				if (fireTicks % 20 == 0 && level instanceof class_3218 serverLevel) {
					method_64397(serverLevel, method_48923().method_48813(), 1.0F);
				}
				fireTicks--;
			}
		}
		move();
	}

	protected void move() {
		method_5814(x + velocity.field_1352, y + velocity.field_1351, z + velocity.field_1350);
		double vy = velocity.field_1351;
		// The ground is a flat plane at y 64 with no blocks, so a falling entity stops only there,
		// unlike Minecraft's block collision.
		if (y <= GROUND_Y && vy <= 0) {
			y = GROUND_Y;
			vy = 0;
			onGround = true;
		} else {
			onGround = false;
		}
		if (!noGravity) {
			vy -= gravity;
		}
		double friction = this instanceof class_1309 ? (onGround ? 0.546 : 0.91) : drag;
		velocity = new class_243(velocity.field_1352 * friction, vy * drag, velocity.field_1350 * friction);
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public class_243 method_73189() {
		return new class_243(x, y, z);
	}

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float getScale() {
		return 1.0F;
	}

	public double method_23320() {
		// Eye height ignores pose and per-type values: players always get 1.62 and other types
		// 0.85 of their height, while Minecraft lowers a crouching player's eyes.
		double eyeHeight = type == class_1299.field_6097 ? 1.62 : type.method_18386().comp_2186() * 0.85;
		return y + eyeHeight * getScale();
	}

	public class_243 method_33571() {
		return new class_243(x, method_23320(), z);
	}

	public double method_23323(double heightScale) {
		return y + type.method_18386().comp_2186() * getScale() * heightScale;
	}

	public class_238 method_5829() {
		double halfWidth = type.method_18386().comp_2185() * getScale() / 2.0;
		double height = type.method_18386().comp_2186() * getScale();
		return new class_238(x - halfWidth, y, z - halfWidth, x + halfWidth, y + height, z + halfWidth);
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public float method_36454() {
		return yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public void method_36456(float yaw) {
		this.yaw = yaw;
	}

	public void method_36457(float pitch) {
		this.pitch = pitch;
	}

	public class_243 method_5720() {
		double pitchRad = pitch * Math.PI / 180.0;
		double yawRad = -yaw * Math.PI / 180.0;
		return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18799(class_243 velocity) {
		this.velocity = velocity;
	}

	public void method_18800(double x, double y, double z) {
		this.velocity = new class_243(x, y, z);
	}

	public void method_5762(double dx, double dy, double dz) {
		this.velocity = velocity.method_1031(dx, dy, dz);
	}

	public boolean method_24828() {
		return onGround;
	}

	public void method_24830(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean hasNoGravity() {
		return noGravity;
	}

	public void method_5875(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public void method_38785() {
		// The stand-in world deals no fall damage, so there is no fall distance to reset.
	}

	public void method_31472() {
		removed = true;
	}

	public boolean method_31481() {
		return removed;
	}

	public boolean method_5805() {
		return !removed;
	}

	public int method_5628() {
		return id;
	}

	public void method_5838(int id) {
		this.id = id;
	}

	public UUID method_5667() {
		return uuid;
	}

	public void method_5826(UUID uuid) {
		this.uuid = uuid;
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public class_5819 method_59922() {
		return random;
	}

	public class_8109 method_48923() {
		return new class_8109();
	}

	public boolean method_64397(class_3218 level, class_1282 source, float amount) {
		return false;
	}

	public boolean method_7325() {
		return false;
	}

	/**
	 * True only after setInWater, as this stub has no fluids; Minecraft works it out from the
	 * fluid around the entity.
	 */
	public boolean method_5799() {
		return inWater;
	}

	public void setInWater(boolean inWater) {
		this.inWater = inWater;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void method_20803(int ticks) {
		this.fireTicks = ticks;
	}

	public void method_5639(float seconds) {
		fireTicks = Math.max(fireTicks, (int) Math.floor(seconds * 20.0F));
	}

	public void method_5646() {
		fireTicks = Math.min(0, fireTicks);
	}

	public void method_5803(boolean silent) {
		this.silent = silent;
	}

	public void method_5684(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public class_4050 method_18376() {
		return pose;
	}

	public void method_18380(class_4050 pose) {
		this.pose = pose;
	}

	public boolean method_5715() {
		return sneaking;
	}

	public void method_5660(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public boolean method_5624() {
		return sprinting;
	}

	public void method_5728(boolean sprinting) {
		this.sprinting = sprinting;
	}

	@Override
	public String toString() {
		return type + " #" + id + " at " + method_73189();
	}
}
