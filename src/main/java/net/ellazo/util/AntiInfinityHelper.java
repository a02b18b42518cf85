package net.ellazo.util;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class AntiInfinityHelper {

    // Whether the entity (or a projectile's owner) gets through Infinity: it has domain amplification.
    public static boolean execute(Entity entity) {
        return LogicAttack.owner(entity) instanceof LivingEntity living
                && living.m_21023_(JujutsucraftModMobEffects.DOMAIN_AMPLIFICATION.get());
    }
}
