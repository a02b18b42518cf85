/*
 * Registers the mod's three UI and blip sound events under the jjclibrary namespace.
 */
package net.welnofen;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegistry {
    public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "jjclibrary");

    public static final RegistryObject<SoundEvent> UI_TECHNIQUE_CONFIRM = register("ui_technique_confirm");
    public static final RegistryObject<SoundEvent> UI_TECHNIQUE_TAB = register("ui_technique_tab");
    public static final RegistryObject<SoundEvent> MALEBLIP = register("maleblip");

    /**
     * The registry name and the sound's ResourceLocation come from the same string, so "maleblip"
     * becomes jjclibrary:maleblip in both places.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return REGISTRY.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("jjclibrary", name)));
    }
}
