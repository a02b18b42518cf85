/*
 * Checks how the modifier event handlers change damage and healing. A global damage multiplier
 * applies only when the source has a living attacker, and isWeapon depends on the attacker's main
 * hand. A black_flash value of 1 multiplies damage, plays a sound, spawns an entity, grants an
 * effect and shortens fatigue. rct_eff scales heals only under the reverse cursed technique
 * effect.
 */
package net.renvotor;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import host.ExampleHost;
import net.ellazo.modifier.IJJCGlobalModifier;
import net.ellazo.modifier.ModifierSystem;
import net.mcreator.jujutsucraft.init.JujutsucraftModEntities;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ModifierEventHandlerTest {
    private static Mob zombie(ExampleHost h) {
        Mob z = EntityType.f_20501_.m_20615_(h.server.m_129783_());
        h.server.m_129783_().m_7967_(z);
        return z;
    }

    @Test
    void damageMultiplierAppliesToLivingAttackersOnly() {
        ExampleHost h = ExampleHost.start();
        Mob attacker = zombie(h), victim = zombie(h);
        h.runCommand("/jjcmod modifier global add t10dmg damage 2");
        try {
            victim.m_6469_(new DamageSource(attacker, attacker), 4);
            // A hit of 4 doubled to 8 takes the victim from 20 to 12.
            assertEquals(12, victim.m_21223_());
            victim.m_6469_(new DamageSource(null, null), 4);
            // With no attacker the 4 is not multiplied: 12 drops to 8.
            assertEquals(8, victim.m_21223_());
        } finally {
            h.runCommand("/jjcmod modifier global remove t10dmg");
        }
    }

    @Test
    void weaponFlagIsTrueOnlyWithAnItemInTheMainHand() {
        ExampleHost h = ExampleHost.start();
        Mob attacker = zombie(h), victim = zombie(h);
        // Registered directly rather than by command, so the finally block must remove it by id.
        ModifierSystem.registerModifier("t10weapon", new IJJCGlobalModifier() {
            @Override
            public float getDamageMultiplier(LivingEntity entity, boolean isWeapon) {
                return isWeapon ? 3 : 1;
            }
        });
        try {
            victim.m_6469_(new DamageSource(attacker, attacker), 2);
            // With an empty main hand isWeapon is false, the factor is 1 and the hit of 2 leaves
            // 18.
            assertEquals(18, victim.m_21223_());
            attacker.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(JujutsucraftModItems.DRAGON_BONE.get()));
            victim.m_6469_(new DamageSource(attacker, attacker), 2);
            // With an item in the main hand the factor is 3, so 2 becomes 6 and leaves 12.
            assertEquals(12, victim.m_21223_());
        } finally {
            ModifierSystem.removeModifier("t10weapon");
        }
    }

    @Test
    void blackFlashMultipliesPlaysSpawnsGivesZoneAndCutsFatigue() {
        ExampleHost h = ExampleHost.start();
        ServerLevel level = h.server.m_129783_();
        Mob attacker = zombie(h), victim = zombie(h);
        victim.m_6034_(5, 64, 0);
        // Every zombie gets black_flash 1, including the attacker, whose value is the one this hit
        // uses.
        h.runCommand("/jjcmod modifier entity set black_flash @e[type=zombie] 1");
        MobEffect fatigue = JujutsucraftModMobEffects.FATIGUE.get();
        attacker.m_7292_(new MobEffectInstance(fatigue, 5000, 1));
        victim.m_6469_(new DamageSource(attacker, attacker), 4);
        // The hit of 4 takes 10, a factor of 2.5.
        assertEquals(10, victim.m_21223_());
        assertEquals("jujutsucraft:critical", level.playedSounds.get(level.playedSounds.size() - 1).sound().m_11660_().toString());
        List<Entity> flashes = level.getAllEntities().stream().filter(e -> e.m_6095_() == JujutsucraftModEntities.ENTITY_BLACK_FLASH.get()).toList();
        assertEquals(1, flashes.size());
        // The flash entity appears at the victim's block position, 5, 64, 0.
        assertEquals(new BlockPos(5, 64, 0), flashes.get(0).m_20183_());
        assertTrue(attacker.m_21023_(JujutsucraftModMobEffects.ZONE.get()));
        // The flash cut fatigue from 5000 ticks to 3000 and kept its amplifier of 1.
        assertEquals(3000, attacker.m_21124_(fatigue).m_19557_());
        assertEquals(1, attacker.m_21124_(fatigue).m_19564_());
        attacker.m_7292_(new MobEffectInstance(fatigue, 2000));
        victim.m_6469_(new DamageSource(attacker, attacker), 2);
        // A second flash turns 2 into 5, leaving 5, and the attacker no longer has fatigue.
        assertEquals(5, victim.m_21223_());
        assertFalse(attacker.m_21023_(fatigue));
    }

    @Test
    void rctEfficiencyScalesHealsUnderReverseCursedTechnique() {
        ExampleHost h = ExampleHost.start();
        Mob z = zombie(h);
        h.runCommand("/jjcmod modifier entity set rct_eff @e[type=zombie] 0.5");
        z.m_21153_(10);
        z.m_5634_(4);
        // Without the effect the full 4 is healed: 10 to 14.
        assertEquals(14, z.m_21223_());
        z.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get(), 100));
        z.m_5634_(4);
        // Under the effect the heal of 4 is halved by rct_eff 0.5, so only 2 is added: 14 to 16.
        assertEquals(16, z.m_21223_());
    }
}
