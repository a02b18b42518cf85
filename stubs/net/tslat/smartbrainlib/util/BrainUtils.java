// Stand-in for SmartBrainLib's BrainUtils: null-friendly access to an entity's brain memories.
package net.tslat.smartbrainlib.util;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public final class BrainUtils {
    private BrainUtils() {}

    public static <T> T getMemory(LivingEntity entity, MemoryModuleType<T> type) {
        return entity.m_6274_().m_21952_(type).orElse(null);
    }

    /** A null value erases the memory. */
    public static <T> void setMemory(LivingEntity entity, MemoryModuleType<T> type, T value) {
        entity.m_6274_().m_21879_(type, value);
    }

    public static void clearMemory(LivingEntity entity, MemoryModuleType<?> type) {
        entity.m_6274_().m_21936_(type);
    }

    /** The ATTACK_TARGET memory, else the mob's own target. */
    public static LivingEntity getTargetOfEntity(LivingEntity entity) {
        LivingEntity target = getMemory(entity, MemoryModuleType.f_26372_);
        return target == null && entity instanceof Mob mob ? mob.m_5448_() : target;
    }
}
