/*
 * SmartBrainLib behaviour for chasing a target through water. It runs while the f_26372_ memory is
 * present, "skill" is 0, and the m_20072_, m_20142_ and SWIM_SPEED attribute checks hold. Each
 * tick it turns the entity toward its target with MathUtils and then overrides the m_146926_
 * rotation. When m_20146_ is below 4 the value is forced to -90. Otherwise it is raised to at
 * least 22.5 if a non-liquid block sits within the entity's height. Outside solid blocks it then
 * adds thrust along the m_20154_ vector, capped per axis.
 */
package net.ellazo.ai.behaviour;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.ellazo.ai.AIUtils;
import net.ellazo.util.MathUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

/**
 * Behaviour that manages target pursuit in aquatic environments
 * by rotating the entity and applying forward force in water.
 */
public class AquaticPursuitBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {
    public AquaticPursuitBehaviour() {
        // Without a timeout, only the run conditions below end the behaviour.
        noTimeout();
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT));
    }

    @Override
    protected boolean m_6114_(ServerLevel level, E entity) {
        // The start and continue tests are identical, so any one failing condition stops the
        // behaviour on its next check.
        return AIUtils.getDouble(entity, "skill") == 0 && entity.m_20072_() && entity.m_20142_() && entity.m_21204_().m_22171_(ForgeMod.SWIM_SPEED.get());
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return AIUtils.getDouble(entity, "skill") == 0 && entity.m_20072_() && entity.m_20142_() && entity.m_21204_().m_22171_(ForgeMod.SWIM_SPEED.get());
    }

    @Override
    protected void tick(E entity) {
        // The cast relies on brain behaviours being ticked with a ServerLevel, as the start
        // check's parameter shows.
        ServerLevel world = (ServerLevel) entity.m_9236_();
        
        // Rotation toward the target comes first, so the overrides below adjust its result rather
        // than being replaced by it.
        MathUtils.rotateEntityToTarget(entity);

        // Surface logic
        if (entity.m_20146_() >= 4) {
            double scanY = entity.m_20186_();
            // Scans ceil(height) positions upward from the entity's Y. A height of 1.8 checks Y
            // and Y+1.
            for (int i = 0; i < (int) Math.round(Math.ceil(entity.m_20206_())); i++) {
                if (!(world.m_8055_(BlockPos.m_274561_(entity.m_20185_(), scanY, entity.m_20189_())).m_60734_() instanceof LiquidBlock)) {
                    // The first non-liquid block found sets m_146926_ to at least 22.5. The same
                    // m_146908_ value is then copied into the other rotation setters and f_ fields
                    // so they all agree.
                    entity.m_146922_(entity.m_146908_());
                    entity.m_146926_(Math.max(entity.m_146909_(), 22.5f));
                    
                    entity.m_5618_(entity.m_146908_());
                    entity.m_5616_(entity.m_146908_());
                    entity.f_19859_ = entity.m_146908_();
                    entity.f_19860_ = entity.m_146909_();
                    entity.f_20884_ = entity.m_146908_();
                    entity.f_20886_ = entity.m_146908_();
                    // Only the first non-liquid position is used. If every scanned position is
                    // liquid, this branch changes nothing.
                    break;
                }
                scanY++;
            }
        } else {
            entity.m_146922_(entity.m_146908_());
            // With m_20146_ below 4, m_146926_ is forced to -90 regardless of the target.
            entity.m_146926_(-90f);
            
            entity.m_5618_(entity.m_146908_());
            entity.m_5616_(entity.m_146908_());
            entity.f_19859_ = entity.m_146908_();
            entity.f_19860_ = entity.m_146909_();
            entity.f_20884_ = entity.m_146908_();
            entity.f_20886_ = entity.m_146908_();
        }

        // No thrust is applied when MathUtils.isInsideSolid reports a solid position for this box.
        if (!MathUtils.isInsideSolid(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1, entity.m_20205_() + 1)) {
            double fix = 1;
            if (AIUtils.hasEffect(entity, MobEffects.f_19597_))
                fix = Math.max(fix - 0.15 * (entity.m_21124_(MobEffects.f_19597_).m_19564_() + 1), 0);
            
            double swimSpeed = entity.m_21051_(ForgeMod.SWIM_SPEED.get()).m_22135_();
            // Swim speed is clamped to the range 0 to 4. A swim speed of 1 with no f_19597_ gives
            // a fix of 1 and a speed of 0.75.
            fix *= Math.min(Math.max(swimSpeed, 0), 4);
            
            double speed = 0.75 * fix;
            double x_power = entity.m_20184_().m_7096_() + entity.m_20154_().f_82479_ * speed;
            double y_power = entity.m_20184_().m_7098_() + entity.m_20154_().f_82480_ * speed;
            double z_power = entity.m_20184_().m_7094_() + entity.m_20154_().f_82481_ * speed;
            
            // Thrust is added to the current velocity and capped at plus or minus speed, but an
            // axis already beyond the cap keeps its value. With speed 0.75, a velocity of 0.5 and
            // a look component of 0.5 give 0.875, capped to 0.75. A velocity of -2 stays at -2.
            x_power = x_power < 0 ? Math.min(entity.m_20184_().m_7096_(), Math.max(x_power, -speed)) : Math.max(entity.m_20184_().m_7096_(), Math.min(x_power, speed));
            y_power = y_power < 0 ? Math.min(entity.m_20184_().m_7098_(), Math.max(y_power, -speed)) : Math.max(entity.m_20184_().m_7098_(), Math.min(y_power, speed));
            z_power = z_power < 0 ? Math.min(entity.m_20184_().m_7094_(), Math.max(z_power, -speed)) : Math.max(entity.m_20184_().m_7094_(), Math.min(z_power, speed));
            
            entity.m_20256_(new Vec3(x_power, y_power, z_power));
            
            // The m_26573_ call runs only for a Mob whose m_21573_ is not null, after the velocity
            // has been set.
            if (entity instanceof Mob mob && mob.m_21573_() != null) {
                mob.m_21573_().m_26573_();
            }
        }
    }
}
