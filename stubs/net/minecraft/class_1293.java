// Stand-in for Minecraft's MobEffectInstance (intermediary class_1293).
package net.minecraft;

public class class_1293 {
	private final class_6880<class_1291> effect;
	private int duration;
	private final int amplifier;

	public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public class_6880<class_1291> getEffect() {
		return effect;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	/**
	 * A duration of -1 ends at the next tick in this stub, though Minecraft treats -1 as infinite.
	 */
	boolean tick() {
		return --duration > 0;
	}

	@Override
	public String toString() {
		return effect.comp_349().id() + " " + (amplifier + 1) + " (" + duration + "t)";
	}
}
