// Stand-in for SmartBrainLib's SmartBrainOwner: an entity driven by a SmartBrain.
package net.tslat.smartbrainlib.api;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public interface SmartBrainOwner<T extends LivingEntity & SmartBrainOwner<T>> {
    List<? extends ExtendedSensor<? extends T>> getSensors();

    /** Call from the mob's server AI step (Mob.m_8024_). */
    @SuppressWarnings("unchecked")
    default void tickBrain(T entity) {
        if (entity.m_6274_() instanceof SmartBrain<?> brain) ((SmartBrain<T>) brain).tick((ServerLevel) entity.m_9236_(), entity);
    }
}
