// Stand-in for Fabric API's ServerEntityCombatEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public final class ServerEntityCombatEvents {
	public static final Event<AfterKilledOtherEntity> AFTER_KILLED_OTHER_ENTITY = new Event<>(listeners -> (level, entity, killed, source) ->
			listeners.forEach(l -> l.afterKilledOtherEntity(level, entity, killed, source)));

	@FunctionalInterface
	public interface AfterKilledOtherEntity {
		void afterKilledOtherEntity(class_3218 level, class_1297 entity, class_1309 killedEntity, class_1282 damageSource);
	}
}
