/*
 * Decides on each tick whether a living entity should switch on its healing technique effect, and
 * switches it off again later. It runs only while the entity's "skill" value is 0. Each tick reads
 * permissions, health, distance to the target and stored counters, then folds a series of checks
 * into a single cancel flag. The cnt_reverse_test counter then acts as a delay before the effect
 * is applied, and a PRESS_CRT or PRESS_M latch holds it until cnt_reverse or cnt_reverse_lim
 * release it. Entities with CursedSpirit use the CURSED_REVERSAL_TECHNIQUE effect and the
 * PRESS_CRT latch; all others use REVERSE_CURSED_TECHNIQUE and PRESS_M.
 */
package net.ellazo.ai.behaviour;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.ellazo.PermissionsAPI;
import net.ellazo.ai.AIUtils;
import net.ellazo.util.LogicAttack;
import net.ellazo.util.MathUtils;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.welnofen.MobEffectsRegistry;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;
import net.tslat.smartbrainlib.util.EntityRetrievalUtil;

/**
 * Has no fields, so all state carried between ticks is stored on the entity itself, through
 * AIUtils values and persistent data.
 */
public class HealingBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {
    public HealingBehaviour() {
        // Elapsed time never ends the behaviour; it stops only when shouldKeepRunning returns
        // false.
        noTimeout();
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        // No brain memories are required, so whether it starts depends solely on the skill check
        // below.
        return List.of();
    }

    @Override
    protected boolean m_6114_(ServerLevel level, E entity) {
        // Start condition: the entity's "skill" value must be exactly 0.
        return AIUtils.getDouble(entity, "skill") == 0;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        // Uses the same test as the start condition, so the behaviour stops as soon as a nonzero
        // skill value is set.
        return AIUtils.getDouble(entity, "skill") == 0;
    }

    @Override
    protected void tick(E entity) {
        ServerLevel world = (ServerLevel) entity.m_9236_();
        LivingEntity mobTarget = BrainUtils.getTargetOfEntity(entity);
        final boolean target = mobTarget != null;
        // With no target the distance is 99, which always fails the under-8 close-range test
        // below.
        final double distance = target ? MathUtils.getDistanceToTarget(entity) : 99;
        final float maxHealth = entity.m_21233_();
        // Caps how far cnt_reverse_lim may climb: 150 for entities with at least 800 max health,
        // 50 for all others.
        final double limit = maxHealth >= 800 ? 150 : 50;
        final boolean CURSED_SPIRIT = AIUtils.getBoolean(entity, "CursedSpirit");
        boolean CAN_USE_RCT = PermissionsAPI.canUseRCT(entity) || AIUtils.getBoolean(entity, "entity_can_use_rct");
        boolean CAN_USE_CRT = PermissionsAPI.canUseCRT(entity);
        // We force CURSED SPIRITS to use CRT if they have RCT.
        if (CURSED_SPIRIT && CAN_USE_RCT) {
            CAN_USE_CRT = true;
        }
        final boolean FORCE_CRT = entity.getPersistentData().m_128471_("ForceCRT");
        // Starts cancelled unless ForceCRT is set; later steps only flip this flag, and the last
        // step to write it wins.
        boolean logic_heal_cancel = true;
        if (FORCE_CRT) {
            logic_heal_cancel = false;
        }

        // #-- CAN HEAL -- #
        if ((CAN_USE_RCT && !CURSED_SPIRIT) || (CAN_USE_CRT && CURSED_SPIRIT)) {
            // Requirement Check
            boolean output = CURSED_SPIRIT ? PermissionsAPI.canOutputCRT(entity) : PermissionsAPI.canOutputRCT(entity);

            // The flag starts true whenever FORCE_CRT is false, so this block runs on each tick
            // that passes the permission check.
            if (logic_heal_cancel || FORCE_CRT) {
                // Close-range case: healing is allowed only at or below half health, or under
                // neutralization outside a domain. Example: max 200 and health 100 gives 100 <=
                // 100, which uncancels.
                if (distance < 8 && !FORCE_CRT) {
                    logic_heal_cancel = true;

                    {
                        if (entity.m_21223_() <= (maxHealth * 0.5f)) {
                            logic_heal_cancel = false;
                        }

                        // Domain && Neutralization Check
                        if (!AIUtils.hasEffect(entity, JujutsucraftModMobEffects.DOMAIN_EXPANSION.get())) {
                            // The amplifier defaults to 0 when the effect is absent, so only an
                            // amplifier of 1 or more counts.
                            int neutralAmp = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.NEUTRALIZATION.get())
                                    ? entity.m_21124_(JujutsucraftModMobEffects.NEUTRALIZATION.get()).m_19564_()
                                    : 0;
                            if (neutralAmp >= 1) {
                                logic_heal_cancel = false;
                            }
                        }
                    }
                }

                // Full Health Force Cancel Reset
                {
                    // At full health, healing is cancelled and the stored ForceCRT flag is
                    // cleared, which ends a forced heal.
                    if (entity.m_21223_() >= maxHealth) {
                        logic_heal_cancel = true;
                        entity.getPersistentData().m_128379_("ForceCRT", false);
                    } else if (FORCE_CRT) {
                        logic_heal_cancel = false;
                    }
                }
            }

            // Targeting Check
            if (target) {
                // A damage effect on the target, or a target using a skill with positive Damage,
                // cancels healing even if the close-range step allowed it.
                final boolean targetHasDamageEffect = AIUtils.hasEffect(mobTarget,
                        JujutsucraftModMobEffects.DAMAGE_EFFECT.get());
                final boolean targetIsAttacking = AIUtils.getDouble(mobTarget, "skill") != 0
                        && AIUtils.getDouble(mobTarget, "Damage") > 0;
                if (targetHasDamageEffect || targetIsAttacking) {
                    logic_heal_cancel = true;
                }
            }

            // Forcing Bypass
            if (FORCE_CRT) {
                // FORCE_CRT keeps the value read at the start of the tick, so this bypass still
                // applies on the tick the full-health step cleared the stored flag.
                logic_heal_cancel = false;
            }

            // Reverse Limit
            if ((AIUtils.getDouble(entity, "cnt_reverse_lim") + 1) >= limit) {
                logic_heal_cancel = true;
                output = false;
            }

            // Output Nearby Entities
            if (output) {
                // Permission alone never keeps output set; it comes back only when a qualifying
                // nearby entity is found.
                output = false;

                // The scan runs only for entities tagged forge:cant_combat, or whose cnt_target is
                // at most 6.
                boolean isNonCombatOrNoTarget = entity.m_6095_().m_204039_(
                        TagKey.m_203882_(Registries.f_256939_,
                                new ResourceLocation("forge:cant_combat")))
                        || AIUtils.getDouble(entity, "cnt_target") <= 6;

                if (isNonCombatOrNoTarget) {
                    double dis = entity.m_20205_();
                    // Searches within 1.5 times dis. Candidates must be living, pass m_6084_, not
                    // be this entity, and lack the forge:not_living tag.
                    List<LivingEntity> nearbyLivingEntities = EntityRetrievalUtil.getEntities(entity, dis * 1.5,
                            e -> e instanceof LivingEntity
                                    && e.m_6084_()
                                    && e != entity
                                    && !e.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,
                                            new ResourceLocation("forge:not_living"))));
                    for (LivingEntity nearbyLiving : nearbyLivingEntities) {
                        boolean shouldHeal;
                        // LogicAttack.execute splits the candidates. When it returns true, a
                        // candidate of the opposite CursedSpirit kind qualifies; otherwise the
                        // candidate must be of the same kind and below its max health.
                        if (CURSED_SPIRIT) {
                            if (LogicAttack.execute(world, entity, nearbyLiving)) {
                                shouldHeal = !AIUtils.getBoolean(nearbyLiving, "CursedSpirit");
                            } else {
                                shouldHeal = AIUtils.getBoolean(nearbyLiving, "CursedSpirit")
                                        && nearbyLiving.m_21223_() < nearbyLiving.m_21233_();
                            }
                        } else {
                            if (LogicAttack.execute(world, entity, nearbyLiving)) {
                                shouldHeal = AIUtils.getBoolean(nearbyLiving, "CursedSpirit");
                            } else {
                                shouldHeal = !AIUtils.getBoolean(nearbyLiving, "CursedSpirit")
                                        && nearbyLiving.m_21223_() < nearbyLiving.m_21233_();
                            }
                        }
                        // The first match stops the scan and lifts any cancel set earlier by the
                        // range, health or target checks.
                        if (shouldHeal) {
                            output = true;
                            logic_heal_cancel = false;
                            break;
                        }
                    }
                }
            }

            boolean logic_heal = !logic_heal_cancel;

            if (logic_heal) {
                // With output, the delay counter is raised to at least 100, so the increment below
                // pushes it past 100 and activation happens on this same tick.
                if (output) {
                    AIUtils.setDouble(entity, "cnt_reverse_test",
                            Math.max(AIUtils.getDouble(entity, "cnt_reverse_test"), 100));
                }
            }

            // Increments whether or not healing is allowed, so idle ticks shorten the wait once
            // healing begins.
            AIUtils.addDouble(entity, "cnt_reverse_test", 1);

            if (logic_heal) {
                // Without output, activation needs the counter above 100; after a reset to 0 that
                // takes 101 ticks.
                if (AIUtils.getDouble(entity, "cnt_reverse_test") > 100) {
                    AIUtils.setDouble(entity, "cnt_reverse_test", 0);

                    // Cursed Spirits
                    if (CURSED_SPIRIT) {
                        // Applies only when the effect is absent and PRESS_CRT is not latched, so
                        // a heal already running is not restarted.
                        if (!AIUtils.hasEffect(entity, MobEffectsRegistry.CURSED_REVERSAL_TECHNIQUE.get())
                                && !AIUtils.getBoolean(entity, "PRESS_CRT")) {
                            AIUtils.addEffect(entity, MobEffects.f_19597_, 18, 9);
                            // cnt_reverse gives the latch about 15 ticks of countdown before a
                            // non-healing tick can release it through that condition.
                            AIUtils.setDouble(entity, "cnt_reverse", 15);
                            AIUtils.setBoolean(entity, "PRESS_CRT", true);
                            {
                                // Level is 1 above 800 max health, plus 1 + the ZONE amplifier
                                // when ZONE is active. Example: max 1000 and ZONE amplifier 2 give
                                // 1 + 3 = 4, applied as amplifier -4. At exactly 800 the limit is
                                // 150 but this level is 0.
                                double RCTLEVEL = entity.m_21233_() > 800 ? 1 : 0;
                                // Zone Level
                                int zoneAmp = AIUtils.hasEffect(entity,
                                        JujutsucraftModMobEffects.ZONE.get())
                                                ? entity.m_21124_(JujutsucraftModMobEffects.ZONE.get()).m_19564_()
                                                : 0;
                                if (AIUtils.hasEffect(entity, JujutsucraftModMobEffects.ZONE.get())) {
                                    RCTLEVEL += (1 + zoneAmp);
                                }
                                // GUARD is removed first, and the effect is added with an
                                // effectively unlimited duration, so only the release step below
                                // ends it.
                                entity.m_21195_(JujutsucraftModMobEffects.GUARD.get());
                                entity.m_7292_(
                                        new MobEffectInstance(MobEffectsRegistry.CURSED_REVERSAL_TECHNIQUE.get(),
                                                Integer.MAX_VALUE, (int) (Math.round(RCTLEVEL) * -1), true, true));
                            }
                        }
                    }
                    // Humans
                    else {
                        // Mirrors the cursed spirit path, using REVERSE_CURSED_TECHNIQUE and the
                        // PRESS_M latch.
                        if (!AIUtils.hasEffect(entity,
                                JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get())) {
                            if (!AIUtils.getBoolean(entity, "PRESS_M")) {
                                AIUtils.addEffect(entity, MobEffects.f_19597_, 18, 9);
                                AIUtils.setDouble(entity, "cnt_reverse", 15);
                                AIUtils.setBoolean(entity, "PRESS_M", true);
                                {
                                    double RCTLEVEL = entity.m_21233_() > 800 ? 1 : 0;
                                    // Zone Level
                                    int zoneAmp = AIUtils.hasEffect(entity,
                                            JujutsucraftModMobEffects.ZONE.get())
                                                    ? entity.m_21124_(JujutsucraftModMobEffects.ZONE.get()).m_19564_()
                                                    : 0;
                                    if (AIUtils.hasEffect(entity, JujutsucraftModMobEffects.ZONE.get())) {
                                        RCTLEVEL += (1 + zoneAmp);
                                    }
                                    entity.m_21195_(JujutsucraftModMobEffects.GUARD.get());
                                    entity.m_7292_(new MobEffectInstance(
                                            JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get(),
                                            Integer.MAX_VALUE, (int) (Math.round(RCTLEVEL) * -1), true, true));
                                }
                            }
                        }
                    }
                }
            } else {
                // Only when there is no target does cnt_reverse_lim decay, by 0.1 per non-healing
                // tick and floored at 0; from 49 that takes 490 such ticks.
                if (!target) {
                    AIUtils.setDouble(entity, "cnt_reverse_lim",
                            Math.max(AIUtils.getDouble(entity, "cnt_reverse_lim") - 0.1, 0));
                }
            }

            // While the latch holds, each tick with the effect active adds 1 to cnt_reverse_lim,
            // and cnt_reverse counts down toward 0.
            if (CURSED_SPIRIT && AIUtils.getBoolean(entity, "PRESS_CRT")) {
                if (AIUtils.hasEffect(entity, MobEffectsRegistry.CURSED_REVERSAL_TECHNIQUE.get())) {
                    AIUtils.addDouble(entity, "cnt_reverse_lim", 1);
                }
                AIUtils.setDouble(entity, "cnt_reverse",
                        Math.max(AIUtils.getDouble(entity, "cnt_reverse") - 1, 0));

                // Release happens only on non-healing ticks: when cnt_reverse has run out,
                // cnt_reverse_lim has reached limit, or health is full with no nearby output. The
                // counter, latch and effect are then cleared together.
                if (!logic_heal) {
                    if (AIUtils.getDouble(entity, "cnt_reverse") <= 0
                            || AIUtils.getDouble(entity, "cnt_reverse_lim") >= limit
                            || (entity.m_21223_() >= maxHealth && !output)) {
                        AIUtils.setDouble(entity, "cnt_reverse", 0);
                        AIUtils.setBoolean(entity, "PRESS_CRT", false);
                        entity.m_21195_(MobEffectsRegistry.CURSED_REVERSAL_TECHNIQUE.get());
                    }
                }
            } else {
                // Human counterpart of the block above; the !CURSED_SPIRIT test keeps spirits
                // without PRESS_CRT out of it.
                if (!CURSED_SPIRIT && AIUtils.getBoolean(entity, "PRESS_M")) {
                    if (AIUtils.hasEffect(entity, JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get())) {
                        AIUtils.addDouble(entity, "cnt_reverse_lim", 1);
                    }
                    AIUtils.setDouble(entity, "cnt_reverse",
                            Math.max(AIUtils.getDouble(entity, "cnt_reverse") - 1, 0));
                    if (!logic_heal) {
                        if (AIUtils.getDouble(entity, "cnt_reverse") <= 0
                                || AIUtils.getDouble(entity, "cnt_reverse_lim") >= limit
                                || (entity.m_21223_() >= maxHealth && !output)) {
                            AIUtils.setDouble(entity, "cnt_reverse", 0);
                            AIUtils.setBoolean(entity, "PRESS_M", false);
                            entity.m_21195_(JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get());
                        }
                    }
                }
            }
        }
    }

}
