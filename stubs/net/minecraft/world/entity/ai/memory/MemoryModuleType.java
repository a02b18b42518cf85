// Stand-in for Minecraft's MemoryModuleType: an identity key for a brain memory of type U.
package net.minecraft.world.entity.ai.memory;

import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<LivingEntity> f_26372_ = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<LivingEntity> f_148194_ = new MemoryModuleType<>(Optional.empty());
    public static final MemoryModuleType<NearestVisibleLivingEntities> f_148205_ = new MemoryModuleType<>(Optional.empty());

    /** The codec is a placeholder here: memories are not saved. */
    public MemoryModuleType(Optional<?> codec) {}
}
