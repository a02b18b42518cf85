/*
 * Keeps mob cursed energy and grade in each entity's persistent data. setupMobStats seeds the
 * grade level, the maximum and current energy, and the technique id. On every 10th tick, tickMob
 * lets the maximum grow to the current value and raises the grade from the maximum. It then adds
 * regeneration and applies any pending change. Every 20th tick it sends the energy and grade to
 * clients. Names and colors share one set of level bands, and getGradeLevelFromCE returns the
 * bottom of each band so that the two line up.
 */
package net.ellazo;

import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.world.entity.LivingEntity;

public class MobSystem {

    /**
     * Bands are checked from the top down, so the first threshold reached wins. Level 12 gives
     * Semi-Grade 1, and anything below 2, negatives included, is Unranked.
     */
    public static String getGradeName(double level) {
        if (level >= 50) return "???";
        if (level >= 30) return "Beyond Special Grade";
        if (level >= 20) return "Special Grade";
        if (level >= 13) return "Grade 1";
        if (level >= 11) return "Semi-Grade 1";
        if (level >= 9) return "Grade 2";
        if (level >= 7) return "Semi-Grade 2";
        if (level >= 4) return "Grade 3";
        if (level >= 2) return "Grade 4";
        return "Unranked";
    }

    /**
     * Uses the same bands as getGradeName, so a name and its color agree for any given level.
     */
    public static int getGradeColor(double level) {
        if (level >= 50) return 0x4A0000; // Dark Red
        if (level >= 30) return 0xAA00FF; // Purple
        if (level >= 20) return 0xFF55FF; // Light Purple
        if (level >= 13) return 0xFF5555; // Red
        if (level >= 11) return 0xFFAA00; // Orange
        if (level >= 9) return 0xFFFF55;  // Yellow
        if (level >= 7) return 0x55FF55;  // Green
        if (level >= 4) return 0x55FFFF;  // Aqua
        if (level >= 2) return 0xAAAAAA;  // Gray
        return 0x555555;                  // Dark Gray
    }

    /**
     * Each result is the lower bound of a band in getGradeName. For example, 2500 gives 11.0,
     * which names Semi-Grade 1, and anything below 800 gives 1.0, which is Unranked.
     */
    public static double getGradeLevelFromCE(double ce) {
        if (ce >= 18000) return 50.0; // ???
        if (ce >= 13000) return 30.0; // Beyond Special Grade
        if (ce >= 4000)  return 20.0; // Special Grade
        if (ce >= 2800)  return 13.0; // Grade 1
        if (ce >= 2400)  return 11.0; // Semi-Grade 1
        if (ce >= 2000)  return 9.0;  // Grade 2
        if (ce >= 1600)  return 7.0;  // Semi-Grade 2
        if (ce >= 1000)  return 4.0;  // Grade 3
        if (ce >= 800)   return 2.0;  // Grade 4
        return 1.0; 
    }

    public static String getGradeNameFromCE(double ce) {
        return getGradeName(getGradeLevelFromCE(ce));
    }

    /**
     * Stores -1 as the technique id.
     */
    public static void setupMobStats(LivingEntity entity, double gradeLevel, double baseCursePower) {
        setupMobStats(entity, gradeLevel, baseCursePower, -1);
    }

    public static void setupMobStats(LivingEntity entity, double gradeLevel, double baseCursePower, double techniqueId) {
        // The maximum is the base power times a grade factor rounded to a whole number. Grade 13
        // with base 100 gives 15 / 1.1 = 13.64, which rounds to 14, so the maximum is 1400.
        double maxCE = baseCursePower * Math.round(((2 + gradeLevel) / 1.1));
        entity.getPersistentData().m_128347_("MobLevel", gradeLevel);
        entity.getPersistentData().m_128347_("MobCursePowerFormer", baseCursePower);
        entity.getPersistentData().m_128347_("MobCursePowerMAX", maxCE);
        
        // Raise current CE up to the new maximum
        if (entity.getPersistentData().m_128459_("MobCursePower") < maxCE) {
            entity.getPersistentData().m_128347_("MobCursePower", maxCE);
        }
        
        entity.getPersistentData().m_128347_("MobCurseTechnique", techniqueId);
        
        // An existing pending change is kept; only a missing key is set to 0.
        if (!entity.getPersistentData().m_128441_("MobCursePowerChange")) {
            entity.getPersistentData().m_128347_("MobCursePowerChange", 0d);
        }

        // Store grade info
        entity.getPersistentData().m_128359_("JujutsuGrade", getGradeName(gradeLevel));
        entity.getPersistentData().m_128347_("JujutsuGradeLevel", gradeLevel);
    }

    public static void tickMob(LivingEntity entity) {
        // Nothing runs unless both checks pass. Energy work runs every 10 ticks and the client
        // sync every 20, so on multiples of 20 both run in the same call.
        if (!entity.m_9236_().m_5776_() && entity.m_6084_()) {
            if (entity.f_19797_ % 10 == 0) {
                double CursePowerChange = entity.getPersistentData().m_128459_("MobCursePowerChange");
                double Heal_CursePower = 0d;
                double CursePower = entity.getPersistentData().m_128459_("MobCursePower");
                double CursePowerMAX = entity.getPersistentData().m_128459_("MobCursePowerMAX");
                
                // Current energy above the maximum becomes the new maximum, so gains past the cap
                // raise the cap instead of being clipped.
                if (CursePower > CursePowerMAX) {
                    CursePowerMAX = CursePower;
                    entity.getPersistentData().m_128347_("MobCursePowerMAX", CursePowerMAX);
                }

                // --- DYNAMIC GRADE LEVEL SYNC ---
                double dynamicGradeLevel = getGradeLevelFromCE(CursePowerMAX);
                
                // The grade only moves up; a lower level derived from energy never replaces the
                // stored one. Example: a maximum of 4200 gives level 20, which promotes a mob set
                // up at 13 to Special Grade.
                if (dynamicGradeLevel > entity.getPersistentData().m_128459_("MobLevel")) {
                    entity.getPersistentData().m_128347_("MobLevel", dynamicGradeLevel);
                    entity.getPersistentData().m_128359_("JujutsuGrade", getGradeNameFromCE(CursePowerMAX));
                    entity.getPersistentData().m_128347_("JujutsuGradeLevel", dynamicGradeLevel);
                }

                // Read the level after the sync above may have raised it
                double gradeLevel = entity.getPersistentData().m_128459_("MobLevel");

                // --- TICK LOGIC ---
                if (CursePowerChange < 0) {
                    // Only a pending drain is reduced by these effects. Sukuna halves it, and six
                    // eyes multiplies it by 0.1 / (amplifier + 1): 0.1 at amplifier 0 and 0.05 at
                    // amplifier 1.
                    if (entity.m_21023_(JujutsucraftModMobEffects.SUKUNA_EFFECT.get())) {
                        CursePowerChange *= 0.5;
                    }
                    if (entity.m_21023_(JujutsucraftModMobEffects.SIX_EYES.get())) {
                        CursePowerChange *= 0.1 / (Math.max(entity.m_21124_(JujutsucraftModMobEffects.SIX_EYES.get()).m_19564_(), 0) + 1);
                    }
                }

                // BASE REGEN FORMULA
                double baseRegen = ((2 + gradeLevel) / 1.1) * 0.2; 
                // Regeneration is 1 + 0.2 × (2 + level) / 1.1, then doubled by the first check
                // below and multiplied by 1.2 under zone. At level 13 it is 3.73, doubled to 7.45,
                // times 1.2 to 8.95, and rounded to 9.
                Heal_CursePower = 1 + baseRegen; 

                if (entity.m_21223_() >= entity.m_21233_()) {
                    Heal_CursePower *= 2;
                }
                if (entity.m_21023_(JujutsucraftModMobEffects.ZONE.get())) { 
                    Heal_CursePower *= 1.2;
                }

                // Regeneration is added to the pending change, so a drain smaller than the
                // regeneration still ends non-negative and counts as a gain.
                CursePowerChange += Math.round(Heal_CursePower);
                
                // A non-negative total refills energy up to the maximum, and nothing is written
                // when energy is already at the cap. Both branches clear the pending change, so
                // each change is applied in one update only.
                if (CursePowerChange >= 0) {
                    if (CursePower < CursePowerMAX) {
                        double newCE = Math.round(Math.min(CursePower + CursePowerChange, CursePowerMAX));
                        
                        entity.getPersistentData().m_128347_("MobCursePower", newCE);
                    }
                    entity.getPersistentData().m_128347_("MobCursePowerChange", 0d);
                } else {
                    // A negative total is subtracted with a floor of 0, so energy 50 with a total
                    // of -80 becomes 0.
                    double newCE = Math.round(Math.max(CursePower + CursePowerChange, 0d));
                    entity.getPersistentData().m_128347_("MobCursePower", newCE);
                    entity.getPersistentData().m_128347_("MobCursePowerChange", 0d);

                    // A cursed spirit whose energy reaches zero loses its zone and infinity
                    // effects.
                    if (newCE <= 0 && entity.getPersistentData().m_128471_("CursedSpirit")) {
                        entity.m_21195_(JujutsucraftModMobEffects.ZONE.get());
                        entity.m_21195_(JujutsucraftModMobEffects.INFINITY_EFFECT.get());
                    }
                }
            }

            // --- SYNC TO CLIENT PACKET ---
            if (entity.f_19797_ % 20 == 0) {
                // Values are read after the update above, so on multiples of 20 the packet carries
                // the energy just computed.
                double syncCE = entity.getPersistentData().m_128459_("MobCursePower");
                String syncGrade = entity.getPersistentData().m_128461_("JujutsuGrade");
                double syncLevel = entity.getPersistentData().m_128459_("JujutsuGradeLevel");
                
                // Sent to clients tracking the entity and to the entity itself, identified by the
                // entity's numeric id.
                net.ixtero.PacketHandler.INSTANCE.send(
                    net.minecraftforge.network.PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), 
                    new net.ixtero.client.S2CSyncMobStatPacket(entity.m_19879_(), syncCE, syncGrade, syncLevel)
                );
            }
        }
    }


}
