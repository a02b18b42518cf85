/*
 * Wraps one entity for AI code and stores its counters as doubles in persistent data through
 * AIUtils: the action timer "cnt_x", guard, backstep and rest timers, the "skill" id, and boolean
 * flags. The constructor casts only once. entity is null for input that is not living, and mob is
 * null for input that is not a Mob. Target access goes through mob, while storage goes through
 * entity, so callers check isValid first. isReadyForSkill advances its own counter, so each call
 * counts as one tick of waiting.
 */
package net.ellazo.ai;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Represent the AI context for a specific mob.
 * Simplifies common AI checks and data access.
 */
public class MobAIContext {
    public final LivingEntity entity;
    public final Mob mob;

    public MobAIContext(Entity entity) {
        // Pattern casts leave the field null instead of throwing when the type does not match.
        this.entity = (entity instanceof LivingEntity l) ? l : null;
        this.mob = (entity instanceof Mob m) ? m : null;
    }

    public boolean isValid() {
        return entity != null && entity.m_6084_();
    }

    public LivingEntity getTarget() {
        // A living entity that is not a Mob never has a target here.
        return mob != null ? mob.m_5448_() : null;
    }

    public boolean hasTarget() {
        return getTarget() != null;
    }

    public double getDistanceToTarget() {
        // Returns 99.0 when there is no target, so comparisons against smaller ranges read as out
        // of range. getTarget is called twice.
        return hasTarget() ? entity.m_20270_(getTarget()) : 99.0;
    }

    public double getTargetTicks() {
        // No code in this class writes "cnt_target". It is only read.
        return AIUtils.getDouble(entity, "cnt_target");
    }

    public boolean hasTargetFor(double ticks) {
        // The comparison is strict, so hasTargetFor(10) needs at least 11.
        return hasTarget() && getTargetTicks() > ticks;
    }

    /**
     * Checks if the mob is ready to perform another skill or action.
     * Increments the action timer and checks if it has exceeded the given ticks since the last action.
     */
    public boolean isReadyForSkill(double threshold) {
        // The counter is incremented before the comparison. After a reset, the default threshold
        // of 10 first passes on the 11th call, and only if no skill is active. While a skill runs,
        // the counter keeps growing, so the first call after "skill" returns to 0 succeeds and
        // resets the counter.
        AIUtils.addDouble(entity, "cnt_x", 1.0);
        if (AIUtils.getDouble(entity, "cnt_x") > threshold && getSkill() == 0.0) {
            resetActionTimer();
            return true;
        }
        return false;
    }

    public boolean isReadyForSkill() {
        return isReadyForSkill(10.0);
    }

    public void resetActionTimer() {
        AIUtils.setDouble(entity, "cnt_x", 0.0);
    }

    public void skipActionTimer(double newTimerValue) {
        // Preloads the counter. Setting 8 with a threshold of 10 makes the third following call
        // succeed, as the counter goes 9, 10, 11.
        AIUtils.setDouble(entity, "cnt_x", newTimerValue);
    }

    // --- Guard Logic ---
    
    public double getGuardTimer() {
        return AIUtils.getDouble(entity, "cnt_guard");
    }

    public void setGuardTimer(double ticks) {
        AIUtils.setDouble(entity, "cnt_guard", ticks);
    }

    public void decrementGuardTimer() {
        // Clamped at 0, so extra decrements never go negative: 0.5 becomes 0, not -0.5.
        setGuardTimer(Math.max(getGuardTimer() - 1.0, 0.0));
    }

    // --- Backstep Logic ---
    
    public double getBackstepTimer() {
        return AIUtils.getDouble(entity, "cnt_backstep");
    }

    public void setBackstepTimer(double ticks) {
        AIUtils.setDouble(entity, "cnt_backstep", ticks);
    }

    public void decrementBackstepTimer() {
        setBackstepTimer(Math.max(getBackstepTimer() - 1.0, 0.0));
    }

    public void triggerBackstep(int ticks) {
        // Raises the "PRESS_S" flag, which nothing in this class clears, and starts the backstep
        // countdown. The m_21573_ call runs only for Mob instances.
        setFlag("PRESS_S", true);
        setBackstepTimer(ticks);
        if (mob != null) {
            mob.m_21573_().m_26573_();
        }
    }

    // --- Rest Logic ---
    
    public double getRestTimer() {
        return AIUtils.getDouble(entity, "cnt_rest");
    }

    public void setRestTimer(double ticks) {
        AIUtils.setDouble(entity, "cnt_rest", ticks);
    }

    public void incrementRestTimer() {
        // The rest timer only counts up here. Only setRestTimer lowers it.
        AIUtils.addDouble(entity, "cnt_rest", 1.0);
    }

    // --- Skill Logic ---

    public double getSkill() {
        return AIUtils.getDouble(entity, "skill");
    }

    public void castSkill(double skillId, int cooldown, boolean isCombatCooldown) {
        AIUtils.castSkill(entity, skillId, cooldown, isCombatCooldown);
    }

    public void castSkill(double skillId, int cooldown) {
        // Defaults to the standard cooldown effect rather than the combat one.
        castSkill(skillId, cooldown, false);
    }

    public boolean hasCombatCooldown() {
        return AIUtils.hasEffect(entity, JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get());
    }

    public boolean hasStandardCooldown() {
        return AIUtils.hasEffect(entity, JujutsucraftModMobEffects.COOLDOWN_TIME.get());
    }

    // --- Flag Management ---

    public void setFlag(String flag, boolean value) {
        AIUtils.setBoolean(entity, flag, value);
    }

    public boolean getFlag(String flag) {
        return AIUtils.getBoolean(entity, flag);
    }

    /**
     * Checks if this is the first spawn and sets the "flag_start" flag if so.
     */
    public boolean isFirstSpawn() {
        // The first call on an entity returns true and stores the flag, so every later call for
        // that entity returns false.
        if (!getFlag("flag_start")) {
            setFlag("flag_start", true);
            return true;
        }
        return false;
    }

    public boolean isTargetAttacking() {
        if (!hasTarget()) return false;
        LivingEntity target = getTarget();
        // All three of the target's values must agree: a nonzero "skill", a positive "Damage" and
        // a true "attack".
        return AIUtils.getDouble(target, "skill") != 0
                && AIUtils.getDouble(target, "Damage") > 0
                && AIUtils.getBoolean(target, "attack");
    }

    public void applyBaseStats(int strengthAmp, int resistanceAmp) {
        // Each effect is added only if it is absent, so an existing instance keeps its own
        // amplifier and the amplifiers passed in here are ignored.
        if (!AIUtils.hasEffect(entity, MobEffects.f_19600_)) {
            AIUtils.addEffect(entity, MobEffects.f_19600_, Integer.MAX_VALUE, strengthAmp);
        }
        if (!AIUtils.hasEffect(entity, MobEffects.f_19606_)) {
            AIUtils.addEffect(entity, MobEffects.f_19606_, Integer.MAX_VALUE, resistanceAmp);
        }
    }
}
