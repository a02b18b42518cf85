package net.ellazo.ai.behaviour;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.ellazo.PermissionsAPI;
import net.ellazo.ai.AIUtils;
import net.ellazo.ai.MobAIContext;
import net.ellazo.util.AntiInfinityHelper;
import net.ellazo.util.LogicAttack;
import net.ellazo.util.MathUtils;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.GetReachProcedure;
import net.mcreator.jujutsucraft.procedures.GetWeaponSizeProcedure;
import net.mcreator.jujutsucraft.procedures.LogicRifleProcedure;
import net.mcreator.jujutsucraft.procedures.ResetCounterProcedure;
import net.mcreator.jujutsucraft.procedures.ReturnEntitySizeProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.welnofen.MemoryTypesRegistry;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;
import net.tslat.smartbrainlib.util.EntityRetrievalUtil;

/**
 * Decides whether a mob starts one of its melee attack skills and which one.
 *
 * ATTACK CODES (rnd):
 *   1-3: standard attacks (code 3 only when a barrage attack is allowed).
 *   4: jumping attack, 5: running attack, 6: overhead attack, 7: speed attack.
 *   The chosen code is stored as skill 4199 + rnd.
 *
 * COOLDOWN LOGIC:
 *   - An amplified combat cooldown blocks new attacks unless ForceDomainInterrupt is set.
 *   - While a combat cooldown is active only codes 1-3 are rolled.
 *   - Without a combat cooldown the full range 1-7 is rolled.
 *
 * If the target is casting a domain (or the interrupt is forced), only codes 4-7 are rolled
 * and the range checks are skipped. A fatigued target shifts standard rolls to 4-7.
 * Incoming attacks near the mob ("danger") change which codes are accepted.
 *
 * SIDE EFFECTS:
 *   Clears TriggerJujutsuAttack and ForceDomainInterrupt, clamps cnt_x to non-negative,
 *   and on success sets skill, applies the cursed technique effect and a combat cooldown.
 */
public class JujutsuAttackBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {

    /**
     * Each start is a single pass, because shouldKeepRunning always returns false.
     */
    public JujutsuAttackBehaviour() {
        this.noTimeout();
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        // There are no memory requirements; starting depends only on the persistent-data flags and
        // the context checked in m_6114_.
        return List.of();
    }

    /**
     * Gates whether this attack behaviour should start.
     *
     * CONDITIONS:
     *   1. TriggerJujutsuAttack flag must be set.
     *   2. Mob must have a valid MobAIContext.
     *   3. An amplified combat cooldown blocks attacks unless ForceDomainInterrupt is set.
     *   4. An active cursed technique or a non-zero skill blocks attacks unless ForceDomainInterrupt is set.
     */
    @Override
    protected boolean m_6114_(ServerLevel level, E entity) {
        if(!entity.getPersistentData().m_128471_("TriggerJujutsuAttack"))
            return false;

        MobAIContext aiCtx = new MobAIContext(entity);
        if(!aiCtx.isValid())
            return false;

        boolean isForced = entity.getPersistentData().m_128471_("ForceDomainInterrupt");
        boolean hasCombatCooldown = aiCtx.hasCombatCooldown();
        // The && reads the effect only when hasCombatCooldown is true. Amplifier 1 or more counts
        // as amplified. Standard attacks apply exactly that at the end of start, so they block the
        // next attack until the effect ends.
        boolean combatCooldownAmplified = hasCombatCooldown && entity.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get()).m_19564_() > 0;

        if(!isForced && hasCombatCooldown && combatCooldownAmplified)
            return false;

        boolean hasCursedTechnique = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.CURSED_TECHNIQUE.get());
        // ForceDomainInterrupt overrides both an active cursed technique and a skill already in
        // progress.
        return isForced || (!hasCursedTechnique && aiCtx.getSkill() == 0);
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return false;
    }

    @Override
    protected void start(E entity) {
        // Both flags are cleared before any other check, so each trigger gives at most one
        // attempt, even when the context is invalid or no code is accepted.
        entity.getPersistentData().m_128379_("TriggerJujutsuAttack", false);
        boolean forceInterrupt = entity.getPersistentData().m_128471_("ForceDomainInterrupt");
        entity.getPersistentData().m_128379_("ForceDomainInterrupt", false);

        ServerLevel world = (ServerLevel) entity.m_9236_();
        MobAIContext aiCtx = new MobAIContext(entity);
        if(!aiCtx.isValid())
            return;

        boolean success = false;
        boolean danger = false;

        // rnd stays 0 only when no attempt succeeds, and start then returns before the skill is
        // written.
        double rnd = 0;
        double ticks = 0.0;
        double levelParam = 0.0;

        boolean hasCombatCooldown = aiCtx.hasCombatCooldown();
        boolean combatCooldownAmplified = hasCombatCooldown && entity.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get()).m_19564_() > 0;

        // This is the same gate as the start check; when it fails, only the cnt_x clamp below
        // runs.
        if(forceInterrupt || !hasCombatCooldown || !combatCooldownAmplified) {
            double weaponSize = GetWeaponSizeProcedure.execute(entity);
            double reachVal = GetReachProcedure.execute(entity);
            double entitySize = ReturnEntitySizeProcedure.execute(entity);

            // Combines entity size (squared) with weapon size and reach.
            double scaledSize = (entitySize * entitySize) * Math.sqrt(weaponSize * reachVal);

            // Threat detection: scan a point in front of the entity along its look direction.
            double yawRad = Math.toRadians(entity.m_146908_() + 90.0F);
            double pitchRad = Math.toRadians(entity.m_146909_());

            // Scan point lies 2.5 * scaledSize ahead, starting at 0.75 of the entity's height.
            double scanRange = 2.5 * scaledSize;
            // Adding 90 degrees turns cos/sin into the usual look vector (-sin yaw, cos yaw) on
            // X/Z. Y uses -sin pitch because a positive pitch looks down.
            double scanX = entity.m_20185_() + (Math.cos(yawRad) * Math.cos(pitchRad) * scanRange);
            double scanY = entity.m_20186_() + (entity.m_20206_() * 0.75) + ((Math.sin(pitchRad) * -1.0) * scanRange);
            double scanZ = entity.m_20189_() + (Math.sin(yawRad) * Math.cos(pitchRad) * scanRange);

            Vec3 scanCenter = new Vec3(scanX, scanY, scanZ);

            // Check memory for incoming attacks already detected.
            List<Entity> projectiles = BrainUtils.getMemory(entity, MemoryTypesRegistry.JJC_INCOMING_ATTACKS.get());
            if(projectiles != null && !projectiles.isEmpty())
                danger = true;

            if(!danger) {
                // Inflating grows every side by 3 * scaledSize, so scaledSize 2 gives a 12-block
                // cube around the scan point.
                AABB scanBox = new AABB(scanCenter, scanCenter).m_82400_((6.0 * scaledSize) / 2.0);
                // Search for entities in range to determine if they're attacking this entity.
                List<Entity> targetsToCheck = EntityRetrievalUtil.getEntities(world, scanBox, e -> true);

                for(Entity target : targetsToCheck) {
                    // The predicate accepts every entity, so the mob itself must be skipped here.
                    if(entity == target){
                        continue;
                    }

                    boolean isAttackTarget = LogicAttack.execute(world, entity, target);
                    if(!isAttackTarget){
                        continue;
                    }

                    // While the mob has the infinity effect and no neutralization, targets failing
                    // AntiInfinityHelper are ignored.
                    if(AIUtils.hasEffect(entity, JujutsucraftModMobEffects.INFINITY_EFFECT.get())) {
                        boolean hasNeutralization = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.NEUTRALIZATION.get());
                        if(!hasNeutralization && !AntiInfinityHelper.execute(target)) {
                            continue;
                        }
                    }

                    double skill = AIUtils.getDouble(target, "skill");
                    double damage = AIUtils.getDouble(target, "Damage");

                    // Because of the else-if, a tagged ranged-ammo entity counts as danger even
                    // when it is dead or has no skill or damage.
                    if(damage > 0 && skill > 0 && target.m_6084_()) {
                        danger = true;
                        break;
                    } else if(target.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("forge:ranged_ammo")))) {
                        danger = true;
                        break;
                    }
                }
            }

            // If the target is casting a domain (or the interrupt is forced), react to it.
            LivingEntity mainTarget = BrainUtils.getTargetOfEntity(entity);
            // Example: skill 120 and skill 20 both leave 20 here; PRESS_Z must also be set.
            boolean targetCastingDomain = forceInterrupt || (
                    mainTarget != null
                    && mainTarget.getPersistentData().m_128459_("skill") % 100.0 == 20.0
                    && mainTarget.getPersistentData().m_128471_("PRESS_Z")
            );

            if(targetCastingDomain) {
                danger = false;
            }

            double fatiguePercent = 0.0;
            if(mainTarget != null && mainTarget.m_21023_(JujutsucraftModMobEffects.FATIGUE.get())) {
                // Fatigue duration scaled by 6000 to [0,1]; above 0.6 the target counts as exhausted.
                fatiguePercent = Math.min(1.0, mainTarget.m_21124_(JujutsucraftModMobEffects.FATIGUE.get()).m_19557_() / 6000.0);
            }
            // Example: 4200 ticks left gives 0.7, which is exhausted; anything above 3600 ticks
            // qualifies.
            boolean targetExhausted = fatiguePercent > 0.6;

            double distance = MathUtils.getDistanceToTarget(entity);

            // Codes 4-7 need either no combat cooldown at all or a domain to react to.
            boolean bypassCD = targetCastingDomain || !hasCombatCooldown;
            boolean canBarrage = false;

            if(!PermissionsAPI.cantBarrageAttack(entity) && (!combatCooldownAmplified || targetCastingDomain)) {
                int specialAmp = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.SPECIAL.get()) ? entity.m_21124_(JujutsucraftModMobEffects.SPECIAL.get()).m_19564_() : 0;
                // Barrage (code 3) needs SPECIAL to be absent or at amplifier 0.
                canBarrage = specialAmp < 1;
            }

            boolean qualifiesForJump = PermissionsAPI.canUseJumpingAttack(entity);
            if(!qualifiesForJump) {
                // Physical gifted amplifier above 3 enables special attacks.
                int physGiftedAmp = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.PHYSICAL_GIFTED_EFFECT.get()) ? entity.m_21124_(JujutsucraftModMobEffects.PHYSICAL_GIFTED_EFFECT.get()).m_19564_() : 0;
                // Amplifier 4 or higher qualifies.
                qualifiesForJump = physGiftedAmp > 3 || AIUtils.hasEffect(entity, JujutsucraftModMobEffects.INSECT_ARMOR_TECHNIQUE.get());
            }
            // The bounds are exclusive: exactly 8 or exactly 32 blocks fails.
            boolean canJumpAttack = qualifiesForJump && bypassCD && (
                targetCastingDomain || (distance > 8.0 && distance < 32.0 && !danger)
            );

            boolean qualifiesForRun = PermissionsAPI.canUseRunningAttack(entity);
            if(!qualifiesForRun) {
                int physGiftedAmp = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.PHYSICAL_GIFTED_EFFECT.get()) ? entity.m_21124_(JujutsucraftModMobEffects.PHYSICAL_GIFTED_EFFECT.get()).m_19564_() : 0;
                qualifiesForRun = physGiftedAmp > 3 || AIUtils.hasEffect(entity, JujutsucraftModMobEffects.MYTHICAL_BEAST_AMBER_EFFECT.get()) || AIUtils.hasEffect(entity, JujutsucraftModMobEffects.INSTANT_SPIRIT_BODYOF_DISTORTED_KILLING_EFFECT.get());
            }

            boolean canRunAttack = false;
            if(qualifiesForRun && bypassCD) {
                int neutralizationAmp = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.NEUTRALIZATION.get()) ? entity.m_21124_(JujutsucraftModMobEffects.NEUTRALIZATION.get()).m_19564_() : 0;
                // Neutralization at amplifier 1 or more blocks running, even against a domain.
                if(neutralizationAmp < 1) {
                    canRunAttack = targetCastingDomain || !AIUtils.hasEffect(entity, MobEffects.f_19612_);
                }
            }

            boolean qualifiesForOverhead = PermissionsAPI.canUseOverheadAttack(entity);
            if(!qualifiesForOverhead) {
                int physGiftedAmp = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.PHYSICAL_GIFTED_EFFECT.get()) ? entity.m_21124_(JujutsucraftModMobEffects.PHYSICAL_GIFTED_EFFECT.get()).m_19564_() : 0;
                qualifiesForOverhead = physGiftedAmp > 3 || AIUtils.hasEffect(entity, JujutsucraftModMobEffects.INSECT_ARMOR_TECHNIQUE.get()) || AIUtils.hasEffect(entity, JujutsucraftModMobEffects.INSTANT_SPIRIT_BODYOF_DISTORTED_KILLING_EFFECT.get());
            }
            boolean canOverheadAttack = qualifiesForOverhead && bypassCD && (targetCastingDomain || distance < 8.0);

            // Speed attack: only on a 10% chance roll.
            boolean qualifiesForSpeed = PermissionsAPI.canUseSpeedAttack(entity) && (targetCastingDomain || Math.random() < 0.1);
            if(!qualifiesForSpeed && Math.random() < 0.1) {
                qualifiesForSpeed = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.INSECT_ARMOR_TECHNIQUE.get()) || AIUtils.hasEffect(entity, JujutsucraftModMobEffects.INSTANT_SPIRIT_BODYOF_DISTORTED_KILLING_EFFECT.get());
            }
            boolean canSpeedAttack = qualifiesForSpeed && bypassCD && (targetCastingDomain || (distance > 8.0 && distance < 24.0));

            boolean logicRifle = LogicRifleProcedure.execute(world, entity);

            // There are at most 32 rolls; if none is accepted, success stays false and no skill or
            // cooldown is set.
            for(int attempt = 0; attempt < 32; attempt++) {
                if(targetCastingDomain) {
                    // Mth bounds are inclusive, so this yields all four codes 4-7.
                    rnd = Mth.m_216271_(RandomSource.m_216327_(), 4, 7); // Only jump, run, overhead and speed attacks.
                } else if(hasCombatCooldown) {
                    // Reached only with a non-amplified cooldown, since an amplified one without a
                    // domain skips this whole block.
                    rnd = Mth.m_216271_(RandomSource.m_216327_(), 1, 3); // Only standard attacks.
                } else {
                    rnd = Mth.m_216271_(RandomSource.m_216327_(), 1, 7); // Full range if no cooldown.
                }

                // Under a combat cooldown the rerolled 4-7 codes all fail their bypassCD check, so
                // an exhausted target then gets no attack.
                if(targetExhausted && rnd < 4.0 && !targetCastingDomain) {
                    // Against an exhausted target, replace standard attacks with a reroll from 4-7.
                    rnd = Mth.m_216271_(RandomSource.m_216327_(), 4, 7);
                }

                // Code 1 is dropped 50% of the time with barrage and 75% without; code 3 needs
                // barrage; code 2 always passes this filter.
                if(rnd >= 1.0 && rnd <= 3.0 && ((rnd == 1.0 && Math.random() < (canBarrage ? 0.5 : 0.75)) || (rnd == 3.0 && !canBarrage))) {
                    continue;
                } else if(rnd >= 4.0 && rnd <= 7.0 && ((rnd == 4.0 && !canJumpAttack) || (rnd == 5.0 && !canRunAttack) || (rnd == 6.0 && !canOverheadAttack) || (rnd == 7.0 && !canSpeedAttack))) {
                    continue;
                }

                // Against a domain, any code passing the filters is taken without distance checks.
                if(targetCastingDomain) {
                    success = true;
                    break;
                }

                // The bands scale with scaledSize. With scaledSize 2: over 40 only codes 4/5, over
                // 20 adds 7, over 10 any of 4-7, and at 10 or less standard codes, 5 or 6. Jumping
                // still needs more than 8 blocks absolute.
                if(distance > 20.0 * scaledSize) {
                    if(rnd == 4.0 || rnd == 5.0) {
                        success = true;
                        break;
                    }
                } else if(distance > 10.0 * scaledSize) {
                    if(rnd == 4.0 || rnd == 5.0 || rnd == 7.0) {
                        success = true;
                        break;
                    }
                } else if(distance > 5.0 * scaledSize) {
                    if(rnd >= 4.0 && rnd <= 7.0) {
                        success = true;
                        break;
                    }
                } else if(distance > 2.5 * scaledSize) {
                    if(rnd <= 3.0 || rnd == 5.0 || rnd == 6.0) {
                        success = true;
                        break;
                    }
                } else {
                    if(rnd <= 3.0 || rnd == 5.0 || rnd == 6.0) {
                        success = true;
                        break;
                    }
                }

                // Reached only when the code did not fit its band. Under danger, code 3 is always
                // kept, codes 1, 5, 6 and 7 are kept 25% of the time, and codes 2 and 4 never.
                if(danger) {
                    if(rnd != 3.0 && Math.random() < 0.75) continue;
                    if(rnd == 2.0 || rnd == 4.0) continue;
                    success = true;
                    break;
                } else {
                    // Without danger, a rifle user between 6 and 24 blocks may take a standard
                    // code outside its band.
                    if(logicRifle && distance > 6.0 && distance < 24.0 && rnd <= 3.0) {
                        success = true;
                        break;
                    }
                }
            }
        }

        // Keep cnt_x non-negative.
        double cntX = Math.max(AIUtils.getDouble(entity, "cnt_x"), 0.0);
        AIUtils.setDouble(entity, "cnt_x", cntX);

        if(!success) {
            return;
        }

        // rnd code: 1-3=standard, 4=jump, 5=run, 6=overhead, 7=speed.
        // Standard attacks: 5-20 ticks of combat cooldown effect.
        if(rnd == 1.0) {
            ticks = 5.0;
            levelParam = 1.0;
        } else if(rnd == 2.0) {
            ticks = 15.0;
            levelParam = 1.0;
        } else if(rnd == 3.0) {
            ticks = 20.0;
            levelParam = 1.0;
        // Jump and running attacks: 100-200 ticks of combat cooldown.
        } else if(rnd == 4.0) {
            ticks = 100.0;
            levelParam = 0.0;
        } else if(rnd == 5.0) {
            ticks = 200.0;
            levelParam = 0.0;
        // Overhead/speed: 50 ticks of combat cooldown.
        } else if(rnd == 6.0) {
            ticks = 50.0;
            levelParam = 0.0;
        } else if(rnd == 7.0) {
            ticks = 50.0;
            levelParam = 0.0;
        }

        // The counter is reset before the new skill is written.
        ResetCounterProcedure.execute(entity);
        // Stored values run from 4200 (code 1) to 4206 (code 7).
        AIUtils.setSkill(entity, 4199.0 + rnd); // 4199=offset encoding base for skill system.
        AIUtils.applyCursedTechnique(entity);

        // Standard codes apply amplifier 1 directly. That counts as amplified in m_6114_, so no
        // further attack starts until it ends unless forced. The other codes go through
        // applyCombatCooldown.
        if(levelParam > 0) {
            // Sukuna body chestplate halves the cooldown duration.
            ItemStack chestplate = entity.m_6844_(EquipmentSlot.CHEST);
            if(chestplate.m_41720_() == JujutsucraftModItems.SUKUNA_BODY_CHESTPLATE.get()) {
                ticks *= 0.5;
            }
            // If mob has the attack speed attribute, lengthen the cooldown
            // when its attack speed is below 1.7.
            if(entity.m_21204_().m_22171_(Attributes.f_22283_)) {
                double attackSpeed = entity.m_21051_(Attributes.f_22283_).m_22135_();
                // Example: code 2 with the chestplate and attack speed 1.2 gives 7.5 + 10 = 17.5,
                // rounded to 18. A speed of 1.7 or more adds nothing.
                ticks += (20.0 * Math.max(1.7 - attackSpeed, 0.0));
            }
            AIUtils.addEffect(entity, JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get(), (int)Math.round(ticks), 1);
        } else {
            AIUtils.applyCombatCooldown(entity, (int)Math.round(ticks));
        }
    }
}
