// Stand-in for Minecraft's MemoryStatus: the memory states a behaviour can require.
package net.minecraft.world.entity.ai.memory;

public enum MemoryStatus { VALUE_PRESENT, VALUE_ABSENT, REGISTERED }
