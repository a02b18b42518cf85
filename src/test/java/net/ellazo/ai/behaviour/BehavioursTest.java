/*
 * Runs each brain behaviour on test mobs in a fresh example host and checks the effects,
 * persistent counters and motion it leaves behind. Each mob gets a brain with its type's
 * projectile sensor plus one behaviour, starts on the ground, and can have an attack target in
 * memory. The helpers then advance the server tick by tick. The cases cover combat movement,
 * swimming pursuit, guarding and backstepping, reverse-technique healing, jujutsu attacks and
 * cursed weapon use.
 */
package net.ellazo.ai.behaviour;

import static net.ellazo.ai.AIUtils.*;
import static net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.ExampleHost;
import net.ellazo.PermissionsAPI;
import net.ellazo.ai.sensor.ProjectileSensor;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.util.BrainUtils;
import net.welnofen.MobEffectsRegistry;
import org.junit.jupiter.api.Test;

class BehavioursTest {
    /**
     * Ticks its brain from the per-tick AI hook, so server ticks drive the behaviour under test.
     */
    static class TestMob extends PathfinderMob implements SmartBrainOwner<TestMob> {
        TestMob(EntityType<TestMob> type, Level level) { super(type, level); }

        @Override public List<ExtendedSensor<TestMob>> getSensors() { return List.of(new ProjectileSensor<>()); }
        @Override protected void m_8024_() { tickBrain(this); }
    }

    private static final EntityType<TestMob> TYPE = new EntityType<>(TestMob::new, "test", 0.6f, 1.8f);
    /**
     * Carries the no_guard tag so the guard case can check that such mobs neither guard nor
     * backstep.
     */
    private static final EntityType<TestMob> NO_GUARD = new EntityType<>(TestMob::new, "noguard", 0.6f, 1.8f)
            .addTag(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("anomalies:no_guard")));

    private static ExampleHost host;
    private static ServerLevel level;

    /**
     * Each test starts its own host and stores it in the static fields the helpers read.
     */
    private static void start() {
        host = ExampleHost.start();
        level = host.server.m_129783_();
    }

    private static Mob zombie(double x, double z) {
        Mob zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_6034_(x, 0, z);
        level.m_7967_(zombie);
        return zombie;
    }

    /**
     * The brain holds the type's sensors and only the given behaviour. A non-null target goes into
     * the attack target memory before the mob is added to the level.
     */
    private static TestMob mob(EntityType<TestMob> type, double x, double z, LivingEntity target, ExtendedBehaviour<? super TestMob> behaviour) {
        TestMob mob = type.m_20615_(level);
        mob.brain = new SmartBrain<TestMob>(mob.getSensors(), List.of(behaviour));
        mob.m_6034_(x, 0, z);
        mob.m_6853_(true);
        if (target != null) BrainUtils.setMemory(mob, MemoryModuleType.f_26372_, target);
        level.m_7967_(mob);
        return mob;
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) host.tick();
    }

    @Test
    void combatMovementSprintsWithSpeedAndJumpFarAndStopsClose() {
        start();
        Mob target = zombie(120, 100);
        TestMob mob = mob(TYPE, 100, 100, target, new CombatMovementBehaviour<>());
        PermissionsAPI.grantCombatType(mob);
        setDouble(mob, "cnt_target", 20);
        mob.m_20256_(new Vec3(0.3, 0, 0));
        ticks(4);
        assertEquals(2, mob.m_21124_(MobEffects.f_19596_).m_19564_());
        assertTrue(hasEffect(mob, MobEffects.f_19603_) && mob.m_20142_());
        target.m_6034_(mob.m_20185_() + 1.5, 0, 100);
        ticks(1);
        assertFalse(hasEffect(mob, MobEffects.f_19596_) || mob.m_20142_());
    }

    @Test
    void aquaticPursuitTurnsToTargetAndSwimsAtItsSwimSpeed() {
        start();
        // Two stacked water blocks fill the mob's column, and the target lies straight along +x.
        for (int y = 0; y < 2; y++) level.m_7731_(new BlockPos(100, y, 100), Blocks.f_49990_.m_49966_(), 3);
        TestMob mob = mob(TYPE, 100.5, 100.5, zombie(110.5, 100.5), new AquaticPursuitBehaviour<>());
        mob.setInWater(true);
        mob.m_6858_(true);
        mob.m_21204_().add(ForgeMod.SWIM_SPEED.get(), 2.0);
        ticks(1);
        // Yaw -90 faces +x toward the target, and x velocity comes out at 1.5 with a swim speed of
        // 2.0. Once skill is nonzero, the behaviour leaves the mob still.
        assertEquals(-90f, mob.m_146908_(), 0.01f);
        assertEquals(1.5, mob.m_20184_().f_82479_, 0.01);
        mob.m_20256_(Vec3.f_82478_);
        setDouble(mob, "skill", 1);
        ticks(1);
        assertEquals(Vec3.f_82478_, mob.m_20184_());
    }

    @Test
    void guardAndAvoidGuardsAndBacksteps() {
        start();
        MobEffect guard = GUARD.get();
        // The attacker is about 10 blocks from both mobs, with skill 1 and Damage 5 set, which
        // both mobs are expected to guard against.
        Mob attacker = zombie(110, 100);
        setDouble(attacker, "skill", 1);
        setDouble(attacker, "Damage", 5);
        TestMob plain = mob(TYPE, 100, 100, attacker, new GuardAndAvoidBehaviour<>());
        TestMob infinite = mob(TYPE, 100, 104, attacker, new GuardAndAvoidBehaviour<>());
        infinite.m_7292_(new MobEffectInstance(INFINITY_EFFECT.get(), 1000));
        List.of(plain, infinite).forEach(m -> setDouble(m, "cnt_target", 4));
        plain.getPersistentData().m_128379_("CursedSpirit", true);
        attacker.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(JujutsucraftModItems.DRAGON_BONE.get()));
        ticks(1);
        assertFalse(attacker.m_21205_().m_41782_());
        assertTrue(hasEffect(plain, guard));
        assertEquals(20, getDouble(plain, "cnt_guard"));
        // The mob under Infinity does not guard until the attacker has domain amplification, which
        // is the case where AntiInfinityHelper lets attacks through.
        assertFalse(hasEffect(infinite, guard));
        attacker.m_7292_(new MobEffectInstance(DOMAIN_AMPLIFICATION.get(), 1000));
        ticks(1);
        assertTrue(hasEffect(infinite, guard));

        // A shot at mobs on combat cooldown
        Mob shooter = zombie(215, 200);
        // The shot starts 5 blocks from the dodger and flies toward it. With both mobs on combat
        // cooldown, the dodger guards and sets cnt_backstep to 20, while the no_guard mob does
        // neither.
        TestMob dodger = mob(TYPE, 200, 200, shooter, new GuardAndAvoidBehaviour<>());
        TestMob noGuard = mob(NO_GUARD, 200, 201, shooter, new GuardAndAvoidBehaviour<>());
        for (TestMob m : List.of(dodger, noGuard)) {
            setDouble(m, "cnt_target", 7);
            m.m_7292_(new MobEffectInstance(COOLDOWN_TIME_COMBAT.get(), 20));
        }
        Projectile shot = EntityType.f_20548_.m_20615_(level);
        shot.m_5602_(shooter);
        shot.m_6034_(205, 0, 200);
        shot.m_20256_(new Vec3(-1, 0, 0));
        level.m_7967_(shot);
        ticks(1);
        assertTrue(hasEffect(dodger, guard));
        assertEquals(20, getDouble(dodger, "cnt_backstep"));
        assertFalse(hasEffect(noGuard, guard));
        assertEquals(0, getDouble(noGuard, "cnt_backstep"));
    }

    @Test
    void healingUsesReverseTechniquesUntilFullHealthOrTheLimit() {
        start();
        MobEffect rct = REVERSE_CURSED_TECHNIQUE.get(), crt = MobEffectsRegistry.CURSED_REVERSAL_TECHNIQUE.get();
        // Human, limited and spirit start at 10 health with RCT but no output, plus ForceCRT.
        // lowNearTarget is at 8 health with a zombie 3 blocks off. The healer may output and
        // stands beside a zombie at 5 health.
        TestMob human = mob(TYPE, 100, 100, null, new HealingBehaviour<>());
        TestMob limited = mob(TYPE, 100, 110, null, new HealingBehaviour<>());
        TestMob spirit = mob(TYPE, 100, 120, null, new HealingBehaviour<>());
        spirit.getPersistentData().m_128379_("CursedSpirit", true);
        for (TestMob m : List.of(human, limited, spirit)) {
            PermissionsAPI.grantRCT(m, false);
            m.getPersistentData().m_128379_("ForceCRT", true);
            m.m_21153_(10);
        }
        TestMob lowNearTarget = mob(TYPE, 100, 140, zombie(103, 140), new HealingBehaviour<>());
        PermissionsAPI.grantRCT(lowNearTarget, false);
        lowNearTarget.m_21153_(8);
        TestMob healer = mob(TYPE, 100, 130, null, new HealingBehaviour<>());
        PermissionsAPI.grantRCT(healer, true);
        zombie(100.5, 130).m_21153_(5);
        ticks(1);
        assertTrue(hasEffect(healer, rct));
        ticks(100);
        // After 100 ticks every wounded mob is healing, and the cursed spirit uses the cursed
        // reversal technique instead of RCT.
        assertTrue(hasEffect(human, rct) && hasEffect(limited, rct) && hasEffect(spirit, crt) && hasEffect(lowNearTarget, rct));
        assertFalse(hasEffect(spirit, rct));
        // Reaching full health ends RCT within two ticks.
        human.m_21153_(20);
        ticks(2);
        assertFalse(hasEffect(human, rct));
        // The reversal effect heals on every tick, taking the spirit from 11 to 20 over 19 ticks,
        // and is dropped one tick after it reaches full health.
        assertEquals(11, spirit.m_21223_());
        ticks(19);
        assertEquals(20, spirit.m_21223_());
        ticks(1);
        assertFalse(hasEffect(spirit, crt));
        // Limited keeps RCT for up to 30 more ticks and then stops at its limit with health still
        // at 10.
        assertTrue(hasEffect(limited, rct));
        ticks(30);
        assertFalse(hasEffect(limited, rct));
        assertEquals(10, limited.m_21223_());
    }

    @Test
    void jujutsuAttackSetsAnAttackSkillAndIsRefusedUnderAmplifiedCooldown() {
        start();
        TestMob mob = mob(TYPE, 100, 100, zombie(102, 100), new JujutsuAttackBehaviour<>());
        mob.getPersistentData().m_128379_("TriggerJujutsuAttack", true);
        ticks(1);
        int code = (int) getDouble(mob, "skill") - 4199;
        assertTrue(code >= 1 && code <= 3, "code " + code);
        assertEquals(new int[] {5, 15, 20}[code - 1], mob.m_21124_(COOLDOWN_TIME_COMBAT.get()).m_19557_());
        assertTrue(hasEffect(mob, CURSED_TECHNIQUE.get()));
        setDouble(mob, "skill", 0);
        mob.m_21195_(CURSED_TECHNIQUE.get());
        mob.getPersistentData().m_128379_("TriggerJujutsuAttack", true);
        ticks(1);
        assertEquals(0, getDouble(mob, "skill"));
        assertTrue(mob.getPersistentData().m_128471_("TriggerJujutsuAttack"));
    }

    @Test
    void useCursedWeaponFiresTheHeldToolWithinItsRange() {
        start();
        TestMob near = mob(TYPE, 100, 100, zombie(105, 100), new UseCursedWeaponBehaviour<>());
        TestMob far = mob(TYPE, 100, 120, zombie(140, 120), new UseCursedWeaponBehaviour<>());
        for (TestMob m : List.of(near, far)) m.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(JujutsucraftModItems.DRAGON_BONE.get()));
        ticks(21);
        assertEquals(-80, getDouble(near, "cnt_weapon_main"));
        assertEquals(21, getDouble(near, "cnt_weapon_off"));
        assertEquals(0, getDouble(far, "cnt_weapon_main"));
    }
}
