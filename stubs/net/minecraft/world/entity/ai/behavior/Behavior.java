// Stand-in for Minecraft's Behavior: a run status and an extra start check.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public abstract class Behavior<E extends LivingEntity> {
    public enum Status { STOPPED, RUNNING }

    protected Status status = Status.STOPPED;

    public Status getStatus() { return status; }

    protected boolean m_6114_(ServerLevel level, E entity) { return true; }
}
