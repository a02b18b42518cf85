// Stand-in for JujutsuCraft's entity registry: the black flash as a plain entity type.
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "jujutsucraft");
    public static final RegistryObject<EntityType<?>> ENTITY_BLACK_FLASH = REGISTRY.register("entity_black_flash", () -> new EntityType<>(Entity::new, "Black Flash", 1f, 1f));
}
