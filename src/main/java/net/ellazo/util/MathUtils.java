/*
 * Entity helpers for aiming, distance and collision: turn an entity's eyes to a point or to its
 * target, measure the gap between its box and its target's box, and test a sized box against the
 * world. Rotation and distance both find the target through getTarget.
 */
package net.ellazo.util;

import javax.annotation.Nullable;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.util.BrainUtils;

public class MathUtils
{
    public static void rotateEntity(Entity entity, double x, double y, double z) 
    {
        if (entity != null)
            entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(x, y, z));
    }
    
    public static void rotateEntityToTarget(LivingEntity entity) 
    {
        LivingEntity target = getTarget(entity);
        // Aims at the target's vertical middle, its y plus half its height.
        if (target != null)
            rotateEntity(entity, target.m_20185_(), target.m_20186_() + (target.m_20206_() * 0.5), target.m_20189_());
    }
    
    public static double getDistanceToTarget(Entity entity) {
        if (entity instanceof LivingEntity living) {
            LivingEntity target = getTarget(living);
            
            // 999 stands for both no target and a non-living entity.
            if (target == null) return 999.0D;
            
            // The gap runs from the lower body's top to the higher body's bottom, clamped at 0; an
            // entity at y 64 with height 1.8 and a target at y 67 gives 1.2.
            double yDistance = (target.m_20186_() > entity.m_20186_()) ? 
                Math.max((target.m_20186_() - (entity.m_20186_() + entity.m_20206_())), 0.0D) : 
                Math.max((entity.m_20186_() - (target.m_20186_() + target.m_20206_())), 0.0D);
            
            double widthTotal = (entity.m_20205_() * 0.5D) + (target.m_20205_() * 0.5D);
            // Half widths are subtracted on each axis: widths 0.6 each with centers 2 apart gives
            // 1.4.
            double xDistance = Math.max((Math.abs(entity.m_20185_() - target.m_20185_()) - widthTotal), 0.0D);
            double zDistance = Math.max((Math.abs(entity.m_20189_() - target.m_20189_()) - widthTotal), 0.0D);
            
            return Math.sqrt((xDistance * xDistance) + (yDistance * yDistance) + (zDistance * zDistance));
        }
        return 999.0D;
    }
    
    @Nullable
    public static LivingEntity getTarget(LivingEntity entity) {
        // SmartBrain entities holding that memory use the SmartBrainLib lookup, other Mobs use
        // their own target, and anything else has none.
        if (entity.m_6274_() instanceof SmartBrain<?> && entity.m_6274_().m_21874_(MemoryModuleType.f_26372_)) {
            return BrainUtils.getTargetOfEntity(entity);
        }
        if (entity instanceof net.minecraft.world.entity.Mob mob)
            return mob.m_5448_();
        return null;
    }
    
    public static boolean isInsideSolid(net.minecraft.world.level.LevelAccessor world, double x, double y, double z, double height, double width) {
        AABB testAABB = new AABB(
            x - (width * 0.5D), y, z - (width * 0.5D),
            x + (width * 0.5D), y + height, z + (width * 0.5D)
        );
        return !world.m_45756_(null, testAABB);
    }

}
