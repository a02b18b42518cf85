/*
 * Checks grade lookups by level and by cursed energy, stat setup, and how one tickMob call changes
 * a mob's cursed energy in persistent data. It then checks that a level rise reaches the client's
 * copy of the mob.
 */
package net.ellazo;

import static net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import host.ExampleHost;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.Test;

class MobSystemTest {
    /**
     * Seeds energy and its per-tick change, sets the tick counter, runs tickMob once and returns
     * the new energy.
     */
    private static double tick(Mob mob, double ce, double change, int tickCount) {
        mob.getPersistentData().m_128347_("MobCursePower", ce);
        mob.getPersistentData().m_128347_("MobCursePowerChange", change);
        mob.f_19797_ = tickCount;
        MobSystem.tickMob(mob);
        return mob.getPersistentData().m_128459_("MobCursePower");
    }

    /**
     * Removes the effect afterwards so later checks run without it.
     */
    private static double withEffect(Mob mob, MobEffect effect, int amplifier, double change) {
        mob.m_7292_(new MobEffectInstance(effect, 100, amplifier));
        double ce = tick(mob, 500, change, 10);
        mob.m_21195_(effect);
        return ce;
    }

    @Test
    void gradesSetupThenTickMobRegeneratesDrainsRaisesTheGradeAndSyncsTheClient() {
        ExampleHost host = ExampleHost.start();
        // Level 20 is where Special Grade starts, and 800 energy is the lowest that still ranks
        // Grade 4.
        assertEquals("Special Grade", MobSystem.getGradeName(20));
        assertEquals("Grade 1", MobSystem.getGradeName(19.9));
        assertEquals(0xFF55FF, MobSystem.getGradeColor(20));
        assertEquals("Grade 4", MobSystem.getGradeNameFromCE(800));
        assertEquals("Unranked", MobSystem.getGradeNameFromCE(799));
        ServerLevel level = host.server.m_129783_();
        Mob mob = EntityType.f_20501_.m_20615_(level);
        level.m_7967_(mob);
        CompoundTag data = mob.getPersistentData();
        MobSystem.setupMobStats(mob, 9, 100, 5);
        assertEquals(1000, data.m_128459_("MobCursePowerMAX"));
        assertEquals(1000, data.m_128459_("MobCursePower"));
        assertEquals(9, data.m_128459_("MobLevel"));
        assertEquals(5, data.m_128459_("MobCurseTechnique"));
        assertEquals("Grade 2", data.m_128461_("JujutsuGrade"));

        // At full health with no change, tick 10 regenerates 6 and tick 11 regenerates none. Zone
        // raises the gain to 7 and health 10 lowers it to 3. A change of -100 nets 406; Sukuna
        // turns that net -94 into -44, and Six Eyes at amplifier 1 turns it into +1.
        assertEquals(506, tick(mob, 500, 0, 10));
        assertEquals(500, tick(mob, 500, 0, 11));
        assertEquals(507, withEffect(mob, ZONE.get(), 0, 0));
        mob.m_21153_(10);
        assertEquals(503, tick(mob, 500, 0, 10));
        mob.m_21153_(20);
        assertEquals(406, tick(mob, 500, -100, 10));
        assertEquals(456, withEffect(mob, SUKUNA_EFFECT.get(), 0, -100));
        assertEquals(501, withEffect(mob, SIX_EYES.get(), 1, -100));

        // A cursed spirit that runs out of energy stops at 0 and loses Infinity and Zone.
        data.m_128379_("CursedSpirit", true);
        mob.m_7292_(new MobEffectInstance(INFINITY_EFFECT.get(), 100));
        mob.m_7292_(new MobEffectInstance(ZONE.get(), 100));
        assertEquals(0, tick(mob, 50, -100, 10));
        assertFalse(mob.m_21023_(INFINITY_EFFECT.get()) || mob.m_21023_(ZONE.get()));

        // Raising the maximum to 2500 lifts the level from 9 to 11 on the next tick. The server's
        // energy, grade name and grade level then appear on the client, which had no grade before.
        data.m_128347_("MobCursePowerMAX", 2500);
        CompoundTag client = host.client.f_91073_.m_6815_(mob.m_19879_()).getPersistentData();
        assertFalse(client.m_128441_("JujutsuGrade"));
        assertEquals(1007, tick(mob, 1000, 0, 20));
        assertEquals(11, data.m_128459_("MobLevel"));
        assertEquals(data.m_128459_("MobCursePower"), client.m_128459_("MobCursePower"));
        assertEquals("Semi-Grade 1", client.m_128461_("JujutsuGrade"));
        assertEquals(11, client.m_128459_("JujutsuGradeLevel"));
    }
}
