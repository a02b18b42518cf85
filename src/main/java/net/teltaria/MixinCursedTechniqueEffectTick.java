/*
 * Runs before CursedTechniqueOnPotionActiveTickProcedure.execute and, when the entity's technique
 * is registered with JJCLibraryAPI, runs that CustomTechnique instead and cancels the original.
 */
package net.teltaria;

import net.ellazo.CustomTechnique;
import net.ellazo.JJCLibraryAPI;
import net.mcreator.jujutsucraft.procedures.CursedTechniqueOnPotionActiveTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = CursedTechniqueOnPotionActiveTickProcedure.class, remap = false)
public class MixinCursedTechniqueEffectTick {
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true)
    private static void jjclib$onExecute(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo ci) {
        if (entity == null || !entity.m_6084_()) return;
        // The rounded skill value packs technique and slot: 1505 gives technique 15 (the int cast
        // truncates 15.05) and slot 5. A skill of 0, slots 0 to 2 and 21, or an unregistered
        // technique leave the original procedure to run.
        double skill = Math.round(entity.getPersistentData().m_128459_("skill"));
        if (skill == 0) return;
        double num_hit = skill % 100.0d;
        if (num_hit == 21.0d || (0.0d <= num_hit && num_hit <= 2.0d)) return;
        int techniqueId = (int) (skill / 100.0d);
        if (JJCLibraryAPI.hasTechnique(techniqueId)) {
            CustomTechnique tech = JJCLibraryAPI.getTechnique(techniqueId);
            tech.execute(world, x, y, z, entity);
            ci.cancel();
        }
    }
}
