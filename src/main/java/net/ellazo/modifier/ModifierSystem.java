/*
 * Keeps IJJCGlobalModifier instances by id and combines them into one damage multiplier,
 * black-flash bonus and RCT multiplier. Each change to the map rebuilds a priority-sorted,
 * unmodifiable snapshot in ACTIVE_MODIFIERS. The getters iterate only that snapshot, never the
 * map.
 */
package net.ellazo.modifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;

public class ModifierSystem {
    private static final Map<String, IJJCGlobalModifier> MODIFIERS = new ConcurrentHashMap<>();

    /**
     * The snapshot is replaced as a whole, so a reader sees either the old list or the new one.
     */
    private static volatile List<IJJCGlobalModifier> ACTIVE_MODIFIERS = Collections.emptyList();

    public static Set<String> getAllModifierIds() {
        // Returns the map's live key view, so later registrations and removals show through it.
        return MODIFIERS.keySet();
    }


    public static void registerModifier(String id, IJJCGlobalModifier modifier) {
        // Registering an id that already exists replaces the earlier modifier.
        MODIFIERS.put(id, modifier);
        rebuildCache();
    }


    public static void removeModifier(String id) {
        if (MODIFIERS.remove(id) != null) {
            rebuildCache();
        }
    }


    public static void clearAll() {
        MODIFIERS.clear();
        rebuildCache();
    }


    /**
     * Lower getPriority values sort first. Rebuilds are synchronized, so only one runs at a time.
     */
    private static synchronized void rebuildCache() {
        List<IJJCGlobalModifier> list = new ArrayList<>(MODIFIERS.values());
        list.sort(Comparator.comparingInt(IJJCGlobalModifier::getPriority));
        ACTIVE_MODIFIERS = Collections.unmodifiableList(list);
    }


    public static float getDamageMultiplier(LivingEntity entity, boolean isWeapon) {
        float mult = 1.0f;
        for (IJJCGlobalModifier mod : ACTIVE_MODIFIERS) {
            // Multipliers compound, so 1.5 and 0.5 give 0.75. With no modifiers the result is 1.
            mult *= mod.getDamageMultiplier(entity, isWeapon);
        }
        return mult;
    }


    public static double getBlackFlashChanceBonus(LivingEntity entity) {
        double bonus = 0.0;
        for (IJJCGlobalModifier mod : ACTIVE_MODIFIERS) {
            // Bonuses add: 0.1 and 0.05 give 0.15.
            bonus += mod.getBlackFlashChanceBonus(entity);
        }
        return bonus;

    }


    public static float getRctEfficiencyMult(LivingEntity entity) {
        float mult = 1.0f;
        for (IJJCGlobalModifier mod : ACTIVE_MODIFIERS) {
            mult *= mod.getRctEfficiencyMult(entity);
        }
        return mult;
    }
}
