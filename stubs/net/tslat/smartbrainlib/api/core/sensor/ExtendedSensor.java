// Stand-in for SmartBrainLib's ExtendedSensor: a sensor with a settable scan rate (default every 20 ticks).
package net.tslat.smartbrainlib.api.core.sensor;

import java.util.List;
import java.util.function.Function;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.entity.ai.sensing.SensorType;

public abstract class ExtendedSensor<E extends LivingEntity> extends Sensor<E> {
    private Function<E, Integer> scanRate = entity -> 20;

    public ExtendedSensor<E> setScanRate(Function<E, Integer> scanRate) {
        this.scanRate = scanRate;
        return this;
    }

    @Override
    protected int scanRate(E entity) { return scanRate.apply(entity); }

    /**
     * Gives an empty list here by default, where SmartBrainLib leaves this abstract for each
     * sensor.
     */
    public List<MemoryModuleType<?>> memoriesUsed() { return List.of(); }

    public abstract SensorType<? extends ExtendedSensor<?>> type();
}
