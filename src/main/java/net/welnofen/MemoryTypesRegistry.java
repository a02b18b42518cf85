/*
 * Declares one brain memory, a list of incoming attack entities, under the jjclibrary namespace
 * through the register that JJCLibraryMod attaches. Its codec is Optional.empty(), so the memory
 * is not saved with the entity and starts empty after a reload.
 */
package net.welnofen;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MemoryTypesRegistry {
    public static final DeferredRegister<MemoryModuleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MEMORY_MODULE_TYPES, "jjclibrary");

    // Incoming attacks near the mob, nearest first (filled by ProjectileSensor)
    public static final RegistryObject<MemoryModuleType<List<Entity>>> JJC_INCOMING_ATTACKS = REGISTRY.register("jjc_incoming_attacks", () -> new MemoryModuleType<>(Optional.empty()));
}
