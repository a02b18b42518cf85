/*
 * Registers the mod's two sensor types under jjclibrary. Each SensorType holds a constructor
 * reference, so a new sensor instance is made whenever a brain asks for one.
 */
package net.welnofen;

import net.ellazo.ai.sensor.AttackTargetSensor;
import net.ellazo.ai.sensor.ProjectileSensor;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SensorsRegistry {
    /**
     * Attached to the mod bus in JJCLibraryMod's constructor; the RegistryObjects stay empty until
     * registration runs.
     */
    public static final DeferredRegister<SensorType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.SENSOR_TYPES, "jjclibrary");

    public static final RegistryObject<SensorType<AttackTargetSensor<?>>> JJC_ATTACK_TARGET_SENSOR = REGISTRY.register("jjc_attack_target_sensor", () -> new SensorType<>(AttackTargetSensor::new));
    public static final RegistryObject<SensorType<ProjectileSensor<?>>> JJC_PROJECTILE_SENSOR = REGISTRY.register("jjc_projectile_sensor", () -> new SensorType<>(ProjectileSensor::new));
}
