/*
 * Checks the hooks that hand JujutsuCraft procedures to a registered CustomTechnique. The cursed
 * technique tick runs the skill for the slot encoded in the player's "skill" value. The technique
 * key cycles through the technique's skills and basic attacks. Tech records each entity its skills
 * execute for, and each test removes its technique from the registry in finally.
 */
package net.teltaria;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import host.ExampleHost;
import host.Mixins;
import net.ellazo.CustomSkill;
import net.ellazo.CustomTechnique;
import net.ellazo.JJCLibraryAPI;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.procedures.CursedTechniqueOnPotionActiveTickProcedure;
import net.mcreator.jujutsucraft.procedures.KeyChangeTechniqueOnKeyPressedProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.welnofen.TechniqueRegistry;
import org.junit.jupiter.api.Test;

class TechniqueMixinsTest {
    // The calling mod's technique: skills in slots 5 and 20 (its domain).
    static class Tech extends CustomTechnique {
        /**
         * Every entity a skill of this technique executes for is added here, so the test can count
         * the runs.
         */
        final List<Entity> ran = new ArrayList<>();

        Tech(int id) {
            super(id, "Test Tech");
            // Slot 5 costs 10 and is not passive; slot 20 costs 300 and is passive. The costs are
            // checked after key presses below.
            registerSkill(5, skill("Five", 10, false));
            registerSkill(20, skill("Domain", 300, true));
        }

        private CustomSkill skill(String name, double cost, boolean passive) {
            return new CustomSkill(name, cost, passive, false) {
                @Override public void execute(LevelAccessor world, double x, double y, double z, Entity entity) { ran.add(entity); }
            };
        }

        @Override public String getCategory() { return "Test"; }
        @Override public Component getDescription() { return Component.m_237113_(""); }
        @Override public ItemStack getDisplayStack() { return ItemStack.f_41583_; }
    }

    @Test
    void cursedTechniqueTickRunsTheSlotsSkill() {
        ExampleHost host = ExampleHost.start();
        ServerPlayer p = host.player;
        Tech tech = new Tech(6001);
        JJCLibraryAPI.registerTechnique(tech);
        try {
            // Lookup by id returns the same instance that was registered.
            assertSame(tech, JJCLibraryAPI.getTechnique(6001));
            assertEquals("Test Tech", JJCLibraryAPI.getTechniqueName(6001));
            MobEffect ct = JujutsucraftModMobEffects.CURSED_TECHNIQUE.get();
            p.m_7292_(new MobEffectInstance(ct, 100));
            // basic attacks, cancel domain and an unknown technique stay JujutsuCraft's
            for (double skill : new double[]{600100, 600102, 600121, 609905}) {
                // The value appears to combine technique and slot, e.g. 600105 is 6001 times 100
                // plus slot 5. 609905 therefore names technique 6099, which is not registered.
                p.getPersistentData().m_128347_("skill", skill);
                host.tick();
                assertEquals(List.of(), tech.ran, "skill " + skill);
                // The effect stays after these values, and no skill runs.
                assertTrue(p.m_21023_(ct));
            }
            p.getPersistentData().m_128347_("skill", 600105);
            host.tick();
            assertEquals(List.of(p), tech.ran);
            // Calling the procedure's head injection directly shows that it is cancelled for a
            // slot this technique handles.
            assertTrue(Mixins.inject(CursedTechniqueOnPotionActiveTickProcedure.class, "execute", "HEAD", p.m_9236_(), 0.0, 0.0, 0.0, p).isCancelled());
            p.getPersistentData().m_128347_("skill", 600107);
            host.tick();
            // With 600107, for slot 7 where no skill is registered, the effect ends.
            assertFalse(p.m_21023_(ct));
            assertEquals(2, tech.ran.size());
        } finally {
            TechniqueRegistry.getAllTechniques().remove(tech);
        }
    }

    /**
     * Presses lead through slots 1, then from 2 to 5, 21, 0, 21 and 20, checking each name and the
     * cost and flag fields after some presses.
     */
    @Test
    void techniqueKeyCyclesSkillsAndBasicAttacks() {
        ExampleHost host = ExampleHost.start();
        ServerPlayer p = host.player;
        Tech tech = new Tech(6002);
        JJCLibraryAPI.registerTechnique(tech);
        try {
            var v = p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
            v.PlayerCurseTechnique = 6002;
            press(p, 1, "jujutsu.technique.attack2");
            assertTrue(v.PhysicalAttack);
            v.PlayerSelectCurseTechnique = 2;
            // From slot 2 the press lands on 5, the next slot with a registered skill, and takes
            // its cost of 10.
            press(p, 5, "Five");
            assertEquals(10, v.PlayerSelectCurseTechniqueCost);
            assertFalse(v.PhysicalAttack || v.PassiveTechnique);
            p.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get(), 100));
            // While the domain expansion effect is on, the press after 5 goes to 21,
            // cancel_domain, and both flags are set.
            press(p, 21, "jujutsu.technique.cancel_domain");
            assertTrue(v.PassiveTechnique && v.PhysicalAttack);
            press(p, 0, "jujutsu.technique.attack1");
            p.m_21195_(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get());
            p.m_20260_(true);
            // The effect is removed and m_20260_(true) is set; from 0 the press again reaches 21
            // and then 20, where the passive domain skill costs 300.
            press(p, 21, "jujutsu.technique.cancel_domain");
            press(p, 20, "Domain");
            assertEquals(300, v.PlayerSelectCurseTechniqueCost);
            v.PlayerCurseTechnique = 3;
            // With technique 3, which is not registered here, the press leaves slot 20 and its
            // name as they were.
            press(p, 20, "Domain");
        } finally {
            TechniqueRegistry.getAllTechniques().remove(tech);
        }
    }

    /**
     * Runs the key procedure once at the player's position, then asserts the selected slot and
     * name read back from the capability.
     */
    private static void press(ServerPlayer p, double slot, String name) {
        KeyChangeTechniqueOnKeyPressedProcedure.execute(p.m_9236_(), p.m_20185_(), p.m_20186_(), p.m_20189_(), p);
        var v = p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
        assertEquals(slot, v.PlayerSelectCurseTechnique);
        assertEquals(name, v.PlayerSelectCurseTechniqueName);
    }
}
