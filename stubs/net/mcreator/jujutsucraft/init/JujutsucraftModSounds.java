// Stand-in for JujutsuCraft's sound registry: the "critical" sound the project plays on a black flash.
package net.mcreator.jujutsucraft.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModSounds {
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "jujutsucraft");
    public static final RegistryObject<SoundEvent> CRITICAL = REGISTRY.register("critical", () -> SoundEvent.m_262824_(new ResourceLocation("jujutsucraft", "critical")));
}
