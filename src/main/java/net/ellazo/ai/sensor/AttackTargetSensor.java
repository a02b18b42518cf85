/*
 * Picks one living entity from the nearest-visible set that LogicAttack.execute accepts as
 * attackable by the sensing entity, and fills the f_148194_ memory with it. findMatches runs
 * predicate() on each candidate, so the selection and the filter always use the same test. type()
 * ties the sensor to its entry in SensorsRegistry.
 */
package net.ellazo.ai.sensor;

import java.util.function.BiPredicate;

import net.ellazo.util.LogicAttack;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.welnofen.SensorsRegistry;
import net.tslat.smartbrainlib.api.core.sensor.EntityFilteringSensor;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

import org.jetbrains.annotations.Nullable;

public class AttackTargetSensor<E extends LivingEntity> extends EntityFilteringSensor<LivingEntity, E> {
    @Override
    protected MemoryModuleType<LivingEntity> getMemory() { return MemoryModuleType.f_148194_; }

    @Override
    protected BiPredicate<LivingEntity, E> predicate() {
        // The lambda receives the candidate first, but LogicAttack.execute takes the entity's
        // m_9236_() result, then the sensing entity, then the candidate.
        return (target, entity) -> LogicAttack.execute(entity.m_9236_(), entity, target);
    }

    @Nullable
    @Override
    protected LivingEntity findMatches(E entity, NearestVisibleLivingEntities matcher) {
        // Takes the first match that m_186116_ yields; when no visible entity passes, the empty
        // Optional becomes null.
        return matcher.m_186116_(target -> predicate().test(target, entity)).orElse(null);
    }

    @Override
    public SensorType<? extends ExtendedSensor<?>> type() { return SensorsRegistry.JJC_ATTACK_TARGET_SENSOR.get(); }
}
