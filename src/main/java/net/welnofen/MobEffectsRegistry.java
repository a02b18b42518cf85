/*
 * Declares the mod's deferred mob-effect register in the jjclibrary namespace with a single
 * effect, which is only created once REGISTRY is attached to the mod event bus.
 */
package net.welnofen;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.potion.CursedReversalTechniqueMobEffect;

public class MobEffectsRegistry {
    public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "jjclibrary");

    /**
     * Registered under the id jjclibrary:cursed_reversal_technique; get() on this object works
     * only after registration has run.
     */
    public static final RegistryObject<MobEffect> CURSED_REVERSAL_TECHNIQUE = REGISTRY.register("cursed_reversal_technique", CursedReversalTechniqueMobEffect::new);
}
