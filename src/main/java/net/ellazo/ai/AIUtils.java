/*
 * Static helpers that read and write named values in an entity's persistent data and add, remove
 * or test mob effects on living entities. castSkill combines them: it stores a skill id under
 * "skill", applies CURSED_TECHNIQUE, and can add one of two cooldown effects. Effect helpers do
 * nothing for entities that are not a LivingEntity, and the add and remove helpers also do nothing
 * when the level's m_5776_ check is true.
 */
package net.ellazo.ai;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Utility class for AI entity manipulation.
 * Provides helper methods for effects, cooldowns, skills, and data persistence.
 */
public class AIUtils {

    // --- Data Utilities ---

    public static double getDouble(Entity entity, String key) {
        return entity.getPersistentData().m_128459_(key);
    }

    public static void setDouble(Entity entity, String key, double value) {
        entity.getPersistentData().m_128347_(key, value);
    }

    public static void addDouble(Entity entity, String key, double amount) {
        // Read-modify-write through the two helpers above, so a stored 3.0 plus 1.5 leaves 4.5
        // under the same key.
        setDouble(entity, key, getDouble(entity, key) + amount);
    }

    public static boolean getBoolean(Entity entity, String key) {
        return entity.getPersistentData().m_128471_(key);
    }

    public static void setBoolean(Entity entity, String key, boolean value) {
        entity.getPersistentData().m_128379_(key, value);
    }

    public static String getString(Entity entity, String key) {
        return entity.getPersistentData().m_128461_(key);
    }

    public static void setString(Entity entity, String key, String value) {
        entity.getPersistentData().m_128359_(key, value);
    }

    public static void setSkill(Entity entity, double skillId) {
        // "skill" is the key that MobAIContext.getSkill and both behaviours read, and they treat 0
        // as no skill in progress.
        setDouble(entity, "skill", skillId);
    }

    // --- Effect Utilities ---

    public static boolean hasEffect(Entity entity, MobEffect effect) {
        if (entity instanceof LivingEntity living) {
            return living.m_21023_(effect);
        }
        // Non-living entities report every effect as absent.
        return false;
    }

    public static void addEffect(Entity entity, MobEffect effect, int duration, int amplifier) {
        if (entity instanceof LivingEntity living && !living.m_9236_().m_5776_()) {
            // The two false flags are passed to every effect this class creates.
            living.m_7292_(new MobEffectInstance(effect, duration, amplifier, false, false));
        }
    }

    public static void removeEffect(Entity entity, MobEffect effect) {
        if (entity instanceof LivingEntity living && !living.m_9236_().m_5776_()) {
            living.m_21195_(effect);
        }
    }

    public static void applyCooldown(Entity entity, int ticks) {
        addEffect(entity, JujutsucraftModMobEffects.COOLDOWN_TIME.get(), ticks, 0);
    }

    public static void applyCombatCooldown(Entity entity, int ticks) {
        addEffect(entity, JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get(), ticks, 0);
    }

    public static void applyCursedTechnique(Entity entity) {
        // A duration of Integer.MAX_VALUE keeps the effect for the largest tick count an int can
        // hold.
        addEffect(entity, JujutsucraftModMobEffects.CURSED_TECHNIQUE.get(), Integer.MAX_VALUE, 0);
    }

    // --- Health Utilities ---

    public static float getHealthRatio(Entity entity) {
        if (entity instanceof LivingEntity living) {
            // The divisor is floored at 1, so a maximum of 0 cannot divide by zero: 10 over 20
            // gives 0.5, while 0.5 over 0.5 becomes 0.5 / 1 = 0.5.
            return living.m_21223_() / Math.max(1.0f, living.m_21233_());
        }
        // Entities that are not a LivingEntity report a ratio of 0.
        return 0.0f;
    }

    /**
     * Standard way to cast a skill and set associated effects.
     * @param entity The entity casting the skill
     * @param skillId The ID of the skill
     * @param cooldownTicks Cooldown duration
     * @param isCombatCooldown Whether to apply a combat cooldown effect instead of standard
     */
    public static void castSkill(Entity entity, double skillId, int cooldownTicks, boolean isCombatCooldown) {
        setSkill(entity, skillId);
        applyCursedTechnique(entity);
        // A cooldown of zero or less skips both cooldown effects. The skill id and
        // CURSED_TECHNIQUE are still applied.
        if (cooldownTicks > 0) {
            if (isCombatCooldown) {
                applyCombatCooldown(entity, cooldownTicks);
            } else {
                applyCooldown(entity, cooldownTicks);
            }
        }
    }
}
