// Stand-in for Minecraft's Brain: a plain map of memories; the base brain has no sensors or behaviours.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class Brain<E extends LivingEntity> {
    protected final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();

    public boolean m_21874_(MemoryModuleType<?> type) { return memories.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }

    public <U> void m_21879_(MemoryModuleType<U> type, U value) {
        if (value == null) memories.remove(type);
        else memories.put(type, value);
    }

    public <U> void m_21936_(MemoryModuleType<U> type) { memories.remove(type); }

    public boolean m_21876_(MemoryModuleType<?> type, MemoryStatus status) {
        return switch (status) {
            case VALUE_PRESENT -> m_21874_(type);
            case VALUE_ABSENT -> !m_21874_(type);
            // Always true here, since every memory type counts as registered. Minecraft checks the
            // brain's registered memories.
            case REGISTERED -> true;
        };
    }

    public void tick(ServerLevel level, E entity) {}
}
