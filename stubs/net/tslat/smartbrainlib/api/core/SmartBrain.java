// Stand-in for SmartBrainLib's SmartBrain: ticks its sensors by scan rate, then its behaviours by their start/run/stop contract.
package net.tslat.smartbrainlib.api.core;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public class SmartBrain<E extends LivingEntity> extends Brain<E> {
    private final List<ExtendedSensor<? super E>> sensors;
    private final List<ExtendedBehaviour<? super E>> behaviours;

    public SmartBrain(List<? extends ExtendedSensor<? super E>> sensors, List<? extends ExtendedBehaviour<? super E>> behaviours) {
        this.sensors = List.copyOf(sensors);
        this.behaviours = List.copyOf(behaviours);
    }

    public List<ExtendedSensor<? super E>> getSensors() { return sensors; }

    public List<ExtendedBehaviour<? super E>> getBehaviours() { return behaviours; }

    /**
     * Unlike SmartBrainLib, this tick ignores activities and schedules and does not expire
     * memories: each tick, every sensor is called, then every behaviour in list order.
     */
    @Override
    public void tick(ServerLevel level, E entity) {
        for (ExtendedSensor<? super E> sensor : sensors) tickSensor(sensor, level, entity);
        for (ExtendedBehaviour<? super E> behaviour : behaviours) tickBehaviour(behaviour, level, entity);
    }

    private static <T extends LivingEntity> void tickSensor(ExtendedSensor<T> sensor, ServerLevel level, T entity) {
        sensor.tick(level, entity);
    }

    private static <T extends LivingEntity> void tickBehaviour(ExtendedBehaviour<T> behaviour, ServerLevel level, T entity) {
        if (behaviour.getStatus() == ExtendedBehaviour.Status.RUNNING) behaviour.tickOrStop(level, entity);
        else behaviour.tryStart(level, entity);
    }
}
