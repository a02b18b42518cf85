// Stand-in for Forge's ForgeRegistries: the game registries, holding the vanilla entries the project uses.
package net.minecraftforge.registries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new IForgeRegistry<>();
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new IForgeRegistry<>();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new IForgeRegistry<>();
    public static final IForgeRegistry<Item> ITEMS = new IForgeRegistry<>();
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = new IForgeRegistry<>();
    public static final IForgeRegistry<SensorType<?>> SENSOR_TYPES = new IForgeRegistry<>();
    public static final IForgeRegistry<MemoryModuleType<?>> MEMORY_MODULE_TYPES = new IForgeRegistry<>();

    static {
        // Only the vanilla entries listed here are present, while Forge's registries hold every
        // vanilla entry, including sensor, memory, item and menu types.
        MOB_EFFECTS.register("speed", MobEffects.f_19596_);
        MOB_EFFECTS.register("slowness", MobEffects.f_19597_);
        MOB_EFFECTS.register("strength", MobEffects.f_19600_);
        MOB_EFFECTS.register("jump_boost", MobEffects.f_19603_);
        MOB_EFFECTS.register("resistance", MobEffects.f_19606_);
        MOB_EFFECTS.register("hunger", MobEffects.f_19612_);
        SOUND_EVENTS.register(SoundEvents.f_12216_.m_11660_(), SoundEvents.f_12216_);
        ENTITY_TYPES.register("player", EntityType.f_20532_);
        ENTITY_TYPES.register("ender_dragon", EntityType.f_20565_);
        ENTITY_TYPES.register("wither", EntityType.f_20496_);
        ENTITY_TYPES.register("zombie", EntityType.f_20501_);
        ENTITY_TYPES.register("arrow", EntityType.f_20548_);
    }
}
