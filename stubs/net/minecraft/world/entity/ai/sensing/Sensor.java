// Stand-in for Minecraft's Sensor: runs doTick every scanRate ticks (the first tick scans at once).
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public abstract class Sensor<E extends LivingEntity> {
    private int ticksUntilScan;

    protected abstract void m_5578_(ServerLevel level, E entity);

    protected int scanRate(E entity) { return 20; }

    public final void tick(ServerLevel level, E entity) {
        if (--ticksUntilScan <= 0) {
            ticksUntilScan = scanRate(entity);
            m_5578_(level, entity);
        }
    }
}
