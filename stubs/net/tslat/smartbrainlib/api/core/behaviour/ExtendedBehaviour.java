// Stand-in for SmartBrainLib's ExtendedBehaviour: starts when its memories and checks hold, ticks while it should keep running.
package net.tslat.smartbrainlib.api.core.behaviour;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class ExtendedBehaviour<E extends LivingEntity> extends Behavior<E> {
    protected abstract List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements();

    protected void start(E entity) {}

    protected void tick(E entity) {}

    protected void stop(E entity) {}

    protected boolean shouldKeepRunning(E entity) { return false; }

    /** Behaviours here run with no time limit, so this only keeps the builder call. */
    public ExtendedBehaviour<E> noTimeout() { return this; }

    /** A stopped behaviour starts (and runs its first tick) when its memory requirements and m_6114_ hold. */
    public final boolean tryStart(ServerLevel level, E entity) {
        for (Pair<MemoryModuleType<?>, MemoryStatus> need : getMemoryRequirements())
            if (!entity.m_6274_().m_21876_(need.getFirst(), need.getSecond())) return false;
        if (!m_6114_(level, entity)) return false;
        status = Status.RUNNING;
        start(entity);
        tickOrStop(level, entity);
        return true;
    }

    /** A running behaviour ticks while shouldKeepRunning holds, else stops. */
    public final void tickOrStop(ServerLevel level, E entity) {
        if (shouldKeepRunning(entity)) tick(entity);
        else doStop(entity);
    }

    public final void doStop(E entity) {
        status = Status.STOPPED;
        stop(entity);
    }
}
