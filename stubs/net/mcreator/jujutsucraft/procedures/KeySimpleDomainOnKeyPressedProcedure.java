// Stand-in for JujutsuCraft's KeySimpleDomainOnKeyPressedProcedure: simple domain (or falling blossom) for allowed types, mixins woven in.
package net.mcreator.jujutsucraft.procedures;

import host.Mixins;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class KeySimpleDomainOnKeyPressedProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (Mixins.inject(KeySimpleDomainOnKeyPressedProcedure.class, "execute", "HEAD", world, x, y, z, entity).isCancelled()) return;
        if (entity instanceof LivingEntity living) {
            if (is(living, "can_use_simple_domain")) {
                living.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.SIMPLE_DOMAIN.get(), 100, 0, false, false));
            } else if (is(living, "can_use_falling_blossom_emotion")) {
                living.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.FALLING_BLOSSOM_EMOTION.get(), 100, 0, false, false));
            }
        }
        Mixins.inject(KeySimpleDomainOnKeyPressedProcedure.class, "execute", "RETURN", world, x, y, z, entity);
    }

    private static boolean is(Entity entity, String tag) {
        return Mixins.redirectIs(KeySimpleDomainOnKeyPressedProcedure.class, entity.m_6095_(), TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("jujutsucraft", tag)));
    }
}
