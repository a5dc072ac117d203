// Stand-in for Minecraft's DamageSource (intermediary class_1282).
package net.minecraft;

import java.util.Set;

public class class_1282 {
	private final class_8110 type;
	private final Set<class_6862<class_8110>> tags;
	private final class_1297 directEntity;
	private final class_1297 causingEntity;

	/**
	 * Tags come from the constructor, not from a registered damage type as in Minecraft.
	 */
	public class_1282(String type, Set<class_6862<class_8110>> tags, class_1297 directEntity, class_1297 causingEntity) {
		this.type = new class_8110("minecraft:" + type);
		this.tags = tags;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public class_1297 method_5526() {
		return directEntity;
	}

	public class_1297 method_5529() {
		return causingEntity;
	}

	public boolean method_48789(class_6862<class_8110> tag) {
		return tags.contains(tag);
	}

	@Override
	public String toString() {
		return type.id();
	}
}
