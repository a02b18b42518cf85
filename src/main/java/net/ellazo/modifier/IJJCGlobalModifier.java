/*
 * Defines a modifier that ModifierSystem folds together. Each default leaves the combined result
 * unchanged: multipliers return 1, the bonus returns 0 and the priority returns 0.
 */
package net.ellazo.modifier;

import net.minecraft.world.entity.LivingEntity;

public interface IJJCGlobalModifier {

    default int getPriority() {
        return 0;
    }

    default float getDamageMultiplier(LivingEntity entity, boolean isWeapon) {
        return 1.0f;
    }

    default double getBlackFlashChanceBonus(LivingEntity entity) {
        return 0.0;
    }

    default float getRctEfficiencyMult(LivingEntity entity) {
        return 1.0f;
    }
}
