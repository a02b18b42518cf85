package net.ellazo.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.LevelAccessor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class LogicAttack {

    /**
     * Whether target is an enemy of entity. A projectile counts as its owner.
     * Enemies: either targets the other, or exactly one of the two is a cursed spirit.
     */
    public static boolean execute(LevelAccessor world, Entity entity, Entity target) {
        if (entity == null || target == null) return false;
        Entity attacker = owner(entity);
        Entity victim = owner(target);
        if (attacker == victim) return false;
        if (targets(attacker, victim) || targets(victim, attacker)) return true;
        return attacker.getPersistentData().m_128471_("CursedSpirit") != victim.getPersistentData().m_128471_("CursedSpirit");
    }

    static Entity owner(Entity entity) {
        return entity instanceof Projectile projectile && projectile.m_19749_() != null ? projectile.m_19749_() : entity;
    }

    private static boolean targets(Entity entity, Entity target) {
        return entity instanceof LivingEntity living && BrainUtils.getTargetOfEntity(living) == target;
    }
}
