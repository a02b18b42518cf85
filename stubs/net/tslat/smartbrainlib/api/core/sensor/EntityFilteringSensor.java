// Stand-in for SmartBrainLib's EntityFilteringSensor: stores in getMemory() the match findMatches picks from nearby living entities.
package net.tslat.smartbrainlib.api.core.sensor;

import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.tslat.smartbrainlib.util.BrainUtils;
import net.tslat.smartbrainlib.util.EntityRetrievalUtil;

public abstract class EntityFilteringSensor<P, E extends LivingEntity> extends PredicateSensor<P, E> {
    protected abstract MemoryModuleType<P> getMemory();

    @Override
    protected abstract BiPredicate<P, E> predicate();

    protected abstract P findMatches(E entity, NearestVisibleLivingEntities matcher);

    @Override
    public List<MemoryModuleType<?>> memoriesUsed() { return List.of(getMemory()); }

    @Override
    protected void m_5578_(ServerLevel level, E entity) {
        NearestVisibleLivingEntities nearby = BrainUtils.getMemory(entity, MemoryModuleType.f_148205_);
        // Without that memory this stub scans 16 blocks itself, where SmartBrainLib stores null
        // instead.
        if (nearby == null)
            nearby = new NearestVisibleLivingEntities(entity, EntityRetrievalUtil.getEntities(entity, 16, e -> e instanceof LivingEntity));
        BrainUtils.setMemory(entity, getMemory(), findMatches(entity, nearby));
    }
}
