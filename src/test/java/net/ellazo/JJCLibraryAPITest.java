/*
 * Drives the library facade on a started example host and checks each result on its player. One
 * test covers cast blockers, granting a secondary technique, domain eligibility and cost
 * discounts; the other covers AI dispatch by registered class name and defeat advancements. The
 * stub AI classes log what they receive to the static CALLS list, which is cleared before
 * dispatch.
 */
package net.ellazo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import host.ExampleHost;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.welnofen.TechniqueAIRegistry;
import org.junit.jupiter.api.Test;

class JJCLibraryAPITest {
    /**
     * Arguments the stub AI classes receive, in call order; it is static, so it must be cleared
     * before it is checked.
     */
    static final List<Object> CALLS = new ArrayList<>();

    /**
     * Three stubs take five, two and one parameters, and dispatch is expected to call whichever
     * execute signature the registered class declares. Ai5 logs x + y + z, so coordinates 1, 2 and
     * 3 show up as 6.0.
     */
    public static class Ai5 { public static void execute(LevelAccessor w, double x, double y, double z, Entity e) { CALLS.add(x + y + z); CALLS.add(e); } }
    public static class Ai2 { public static void execute(LevelAccessor w, Entity e) { CALLS.add(w); CALLS.add(e); } }
    public static class Ai1 { public static void execute(Entity e) { CALLS.add(e); } }

    @Test
    void secondaryTechniqueBlockersDomainAndCosts() {
        ExampleHost host = ExampleHost.start();
        ServerPlayer p = host.player;
        var vars = p.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
        // Both blockers read the same flag, so setting and clearing it flips both checks together.
        JJCLibraryAPI.registerSecondTechniqueBlocker(pl -> pl.getPersistentData().m_128471_("jjctest6"));
        JJCLibraryAPI.registerTechniqueCastBlocker(e -> e.getPersistentData().m_128471_("jjctest6"));
        assertFalse(JJCLibraryAPI.shouldBlockSecondTechnique(p) || JJCLibraryAPI.shouldBlockTechniqueCast(p));
        p.getPersistentData().m_128379_("jjctest6", true);
        assertTrue(JJCLibraryAPI.shouldBlockSecondTechnique(p) && JJCLibraryAPI.shouldBlockTechniqueCast(p));
        p.getPersistentData().m_128379_("jjctest6", false);
        // With the flag cleared again, granting technique 6202 stores it as the second technique
        // and still makes the second-technique check report blocked.
        JJCLibraryAPI.grantSecondaryTechnique(p, 6202);
        assertEquals(6202, vars.PlayerCurseTechnique2);
        assertTrue(JJCLibraryAPI.shouldBlockSecondTechnique(p));

        // With no mastery advancement registered, domain use is allowed. Once it exists the player
        // needs its one criterion, an active domain expansion blocks use again, and creative mode
        // overrides that.
        assertTrue(JJCLibraryAPI.canUseDomain(p)); // no mastery advancement loaded
        Advancement mastery = new Advancement(new ResourceLocation("jujutsucraft:mastery_domain_expansion"), List.of("m"));
        host.server.m_129889_().add(mastery);
        assertFalse(JJCLibraryAPI.canUseDomain(p));
        p.m_8960_().m_135988_(mastery, "m");
        assertTrue(JJCLibraryAPI.canUseDomain(p));
        effect(p, JujutsucraftModMobEffects.DOMAIN_EXPANSION.get(), 0);
        assertFalse(JJCLibraryAPI.canUseDomain(p));
        p.creative = true;
        assertTrue(JJCLibraryAPI.canUseDomain(p));

        // Each cost check starts from 100. Star rage at amplifier 1 leaves 100 while the domain
        // effect is still on and gives 128 once it is removed. Sukuna and Six Eyes together take
        // 128 to 6.4, a factor of 0.05, and a loudspeaker in the main hand makes the cost 0.
        vars.PhysicalAttack = true;
        effect(p, JujutsucraftModMobEffects.STAR_RAGE.get(), 1);
        assertEquals(100, cost(p, vars), 1e-9); // no star rage cost during a domain
        p.m_21195_(JujutsucraftModMobEffects.DOMAIN_EXPANSION.get());
        assertEquals(128, cost(p, vars), 1e-9);
        effect(p, JujutsucraftModMobEffects.SUKUNA_EFFECT.get(), 0);
        effect(p, JujutsucraftModMobEffects.SIX_EYES.get(), 0);
        assertEquals(6.4, cost(p, vars), 1e-9);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(JujutsucraftModItems.LOUDSPEAKER.get()));
        assertEquals(0, cost(p, vars));
    }

    @Test
    void techniqueAIAndDefeatAdvancements() {
        ExampleHost host = ExampleHost.start();
        ServerPlayer p = host.player;
        ServerLevel level = p.m_9236_();
        TechniqueAIRegistry.registerAI(6205, Ai5.class.getName());
        TechniqueAIRegistry.registerAI(6202, Ai2.class.getName());
        TechniqueAIRegistry.registerAI(6201, Ai1.class.getName());
        CALLS.clear();
        // Id 6299 has no registered class and adds nothing, so the log holds 6.0 and p from Ai5,
        // level and p from Ai2, then p from Ai1.
        for (int id : new int[]{6205, 6202, 6201, 6299}) JJCLibraryAPI.executeTechniqueAI(level, 1, 2, 3, p, id);
        assertEquals(List.of(6.0, p, level, p, p), CALLS);

        EntityType<Mob> boss = new EntityType<>(Mob::new, "Boss", 1, 1);
        Advancement adv = new Advancement(new ResourceLocation("jjctest:defeat6"), List.of("k1", "k2"));
        host.server.m_129889_().add(adv);
        // The boss type maps to an advancement with two criteria. A boss killed by a zombie and a
        // zombie killed by the player grant nothing. Only the boss killed by the player completes
        // it, so both criteria are awarded at once.
        JJCLibraryAPI.registerDefeatAdvancement(boss, adv.m_138327_());
        Mob killed = boss.m_20615_(level);
        JJCLibraryAPI.grantDefeatAdvancement(killed, EntityType.f_20501_.m_20615_(level));
        JJCLibraryAPI.grantDefeatAdvancement(EntityType.f_20501_.m_20615_(level), p);
        assertFalse(p.m_8960_().m_135996_(adv).m_8193_());
        JJCLibraryAPI.grantDefeatAdvancement(killed, p);
        assertTrue(p.m_8960_().m_135996_(adv).m_8193_());
    }

    private static void effect(ServerPlayer p, MobEffect effect, int amplifier) { p.m_7292_(new MobEffectInstance(effect, 100, amplifier)); }

    /**
     * Resets the cost first so discounts do not compound across successive checks.
     */
    private static double cost(ServerPlayer p, JujutsucraftModVariables.PlayerVariables vars) {
        vars.PlayerSelectCurseTechniqueCost = 100;
        JJCLibraryAPI.applyCostDiscounts(p);
        return vars.PlayerSelectCurseTechniqueCost;
    }
}
