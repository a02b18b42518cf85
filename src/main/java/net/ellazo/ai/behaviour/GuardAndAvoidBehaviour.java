/*
 * Decides each tick whether a living entity should guard, avoid, or both, from its stored values,
 * its mob effects, its brain target and a memory of incoming attacks. The tick method builds two
 * flags in a fixed order: guard and avoid checks first, then cooldown, fatigue, tag and weapon
 * rules that can clear or force them, and only then acts on them. Guarding calls
 * StartGuardProcedure and may add domain amplification; avoiding may backstep and change the
 * flying mode. Both condition methods require the entity's "skill" value to be exactly zero.
 */
package net.ellazo.ai.behaviour;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.ellazo.PermissionsAPI;
import net.ellazo.ai.AIUtils;
import net.ellazo.util.AntiInfinityHelper;
import net.ellazo.util.LogicAttack;
import net.ellazo.util.MathUtils;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.init.JujutsucraftModMobEffects;
import net.mcreator.jujutsucraft.procedures.StartGuardProcedure;
import net.mcreator.jujutsucraft.procedures.WhenBackStepProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.ItemStack;
import net.welnofen.MemoryTypesRegistry;
import net.welnofen.MobEffectsRegistry;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;
import net.tslat.smartbrainlib.util.EntityRetrievalUtil;

public class GuardAndAvoidBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {

	public GuardAndAvoidBehaviour() {
		// Without a timeout the behaviour runs until shouldKeepRunning fails, that is until
		// "skill" becomes nonzero.
		noTimeout();
	}

	protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
		// No memory state is required, so the incoming-attacks memory read in tick may be absent
		// and is null-checked there.
		return List.of(
		);
	}

	@Override
	protected boolean m_6114_(ServerLevel world, E entity) {

		return AIUtils.getDouble(entity, "skill") == 0;
	}

	@Override
	protected boolean shouldKeepRunning(E entity) {
		return AIUtils.getDouble(entity, "skill") == 0;
	}

	@Override
	protected void tick(E entity) {

		ServerLevel world = (ServerLevel)entity.m_9236_();

		// Get target info
		LivingEntity mobTarget = BrainUtils.getTargetOfEntity(entity);
		boolean target = mobTarget != null;
		double targetTicks = AIUtils.getDouble(entity, "cnt_target");
		// Checks run only one tick in five: a "cnt_target" of 4, 9 or 14 gives a remainder of 4
		// and so a true test.
		boolean test = targetTicks % 5 == 4;

		// Check if threatened by incoming attacks
		boolean threatened = false;
		List<Entity> attacks = BrainUtils.getMemory(entity, MemoryTypesRegistry.JJC_INCOMING_ATTACKS.get());
		if (attacks != null && !attacks.isEmpty()) {
			threatened = true;
		}

		// If threatened, always test regardless of timer
		if (threatened) {
			test = true;
		}

		// Check neutralization status
		double level_neutralization = 0;
		if (AIUtils.hasEffect(entity, JujutsucraftModMobEffects.NEUTRALIZATION.get())) {
			level_neutralization = entity.m_21124_(JujutsucraftModMobEffects.NEUTRALIZATION.get())
					.m_19564_();
			// An amplifier of exactly 37 ends the tick at once, so neither flag is set and nothing
			// is executed.
			if (level_neutralization == 37) {
				return;
			}
		}

		boolean logic_guard = false;
		boolean logic_avoid = false;
		boolean infinity = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.INFINITY_EFFECT.get())
				&& !AIUtils.hasEffect(entity, JujutsucraftModMobEffects.NEUTRALIZATION.get());
		// The 99 fallback never reaches a comparison, because distance is only used inside the
		// target branch.
		double distance = target ? MathUtils.getDistanceToTarget(entity) : 99;
		boolean isCursedSpirit = AIUtils.getBoolean(entity, "CursedSpirit");

		if (target) {
			// Check if target is using attacks that require guard
			boolean targetHasDamageEffect = AIUtils.hasEffect(mobTarget, JujutsucraftModMobEffects.DAMAGE_EFFECT.get());
			boolean targetIsAttacking = AIUtils.getDouble(mobTarget, "skill") != 0
					&& AIUtils.getDouble(mobTarget, "Damage") > 0;
			// With the infinity effect active and not neutralized, the target's attack only counts
			// if AntiInfinityHelper accepts the target.
			if ((targetHasDamageEffect || targetIsAttacking) && (!infinity || AntiInfinityHelper.execute(mobTarget)) && test) {
				logic_guard = true;
			}

			// Guard if neutralized without simple domain
			if (test && !logic_guard) {
				boolean hasSimpleDomain = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.SIMPLE_DOMAIN.get());
				if (!hasSimpleDomain && level_neutralization > 0 && level_neutralization != 37) {
					logic_guard = true;
				}
			}

			// Guard/avoid if being attacked by guns/projectiles
			if (test && !logic_guard) {
				// The scan radius is half of this value: 18 blocks with the Sukuna effect,
				// otherwise 12.
				double dis = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.SUKUNA_EFFECT.get()) ? 36 : 24;
				// Projectile detection: use pre-computed predicted entities if available
				boolean hasProjectiles = false;
				if (threatened && attacks != null) {
					// Any incoming attack not blocked by infinity counts
					for (Entity p : attacks) {
						// Only the first attack that infinity does not block matters; one is
						// enough to set both flags.
						if (infinity && !AntiInfinityHelper.execute(p)) continue;
						logic_avoid = true;
						logic_guard = true;
						hasProjectiles = true;
						break;
					}
				}
				// Scan nearby entities if no predicted attack applies
				if (!hasProjectiles) {
					// Candidates must deal damage (a "Damage" above zero) and either use a skill
					// or carry the forge:ranged_ammo tag; the first one LogicAttack accepts sets
					// both flags.
					List<Entity> threats = EntityRetrievalUtil.getEntities(entity, dis / 2.0,
							e -> {
								if (e == entity) return false;
								if (infinity && !AntiInfinityHelper.execute(e)) return false;
								// Skill users or ranged ammo that deal damage
								return (AIUtils.getDouble(e, "skill") != 0
										|| e.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_,
												new ResourceLocation("forge:ranged_ammo"))))
										&& AIUtils.getDouble(e, "Damage") > 0;
							});
					for (Entity nearby : threats) {
						if (LogicAttack.execute(world, entity, nearby)) {
							logic_avoid = true;
							logic_guard = true;
							break;
						}
					}
				}
			}

			// Guard if a nearby entity is charging an attack at us
			if (test && !logic_guard) {
				List<Entity> chargers = EntityRetrievalUtil.getEntities(entity, 8.0,
						e -> {
							if (e == entity) return false;
							if (infinity && !AntiInfinityHelper.execute(e)) return false;
							if (AIUtils.getDouble(e, "skill") == 0) return false;
							// A charging entity qualifies through either a positive "Damage" or a
							// true "PRESS_Z".
							if (AIUtils.getDouble(e, "Damage") <= 0 && !AIUtils.getBoolean(e, "PRESS_Z")) return false;
							return LogicAttack.execute(world, entity, e);
						});
				if (!chargers.isEmpty()) {
					logic_avoid = true;
					logic_guard = true;
				}
			}

			// Only avoid while combat cooldown lasts at least 6 ticks
			if (logic_avoid) {
				// This gate runs before the cursed-spirit and cooldown rules below, so avoid set
				// by those later rules is not cleared here.
				boolean hasCombatCooldown = entity.m_21023_(JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get());
				if (hasCombatCooldown) {
					int combatCoolDur = entity.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get())
							.m_19557_();
					if (combatCoolDur < 6) {
						logic_avoid = false;
					}
				} else {
					logic_avoid = false;
				}
			}

			// Cursed spirits with reverse technique avoid
			if (isCursedSpirit
					&& (AIUtils.hasEffect(entity, JujutsucraftModMobEffects.REVERSE_CURSED_TECHNIQUE.get())
							|| AIUtils.hasEffect(entity, MobEffectsRegistry.CURSED_REVERSAL_TECHNIQUE.get()))) {
				logic_avoid = true;
			}

			// Avoid while own techniques are on cooldown
			if (!logic_avoid && (!infinity || AntiInfinityHelper.execute(mobTarget))) {
				int cooldownDur = AIUtils.hasEffect(entity, JujutsucraftModMobEffects.COOLDOWN_TIME.get())
						? entity.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME.get()).m_19557_()
						: 0;
				// A "cnt_x" below zero opens this branch even without the technique cooldown
				// effect.
				if (cooldownDur > 10 || AIUtils.getDouble(entity, "cnt_x") < 0) {
					boolean hasCombatCooldown = entity.m_21023_(JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get());
					if (hasCombatCooldown) {
						int combatAmp = entity.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get())
								.m_19564_();
						int combatDur = entity.m_21124_(JujutsucraftModMobEffects.COOLDOWN_TIME_COMBAT.get())
								.m_19557_();
						if (combatAmp > 0 && combatDur > 10 && distance < 6) {
							logic_avoid = true;
						}
					}
					// This second rule ignores the amplifier; a target "skill" of -950 fails the
					// -900 bound, while 5 passes.
					if (hasCombatCooldown && distance < 24
							&& AIUtils.getDouble(mobTarget, "skill") != 0
							&& AIUtils.getDouble(mobTarget, "skill") > -900) {
						logic_avoid = true;
					}
				}
			}

			// Don't avoid if target is fatigued
			double fatiguePercent = 0;
			if (mobTarget.m_21023_(JujutsucraftModMobEffects.FATIGUE.get())) {
				// The ratio is capped at 1.0; a fatigue value of 4800 gives 0.8, which exceeds 0.7
				// and clears avoid.
				fatiguePercent = Math.min(1.0,
						mobTarget.m_21124_(JujutsucraftModMobEffects.FATIGUE.get()).m_19557_() / 6000.0);
			}
			if (fatiguePercent > 0.7) {
				logic_avoid = false;
			}

			// Don't guard if tagged as no_guard
			if (entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("anomalies:no_guard")))) {
				// The tag clears guard only, and is checked after every guard rule above.
				logic_guard = false;
			}

			// Cursed Spirits avoid targets holding anti-curse weapons
			if (isCursedSpirit) {
				ItemStack mainHand = mobTarget.m_21205_();
				// As the last rule, this overrides the fatigue check, forcing avoid and clearing
				// guard.
				if (mainHand.m_41720_() == JujutsucraftModItems.SWORD_OF_EXTERMINATION.get()
						|| mainHand.m_41782_() && mainHand.m_41783_().m_128459_("CursePower") < 0) {
					logic_avoid = true;
					logic_guard = false;
				}
			}
		}

		// Execute guard logic
		if (logic_guard) {
			// Guard is only ever set inside the target branch, so with no target nothing below
			// runs.
			StartGuardProcedure.execute(world, entity);
			// Resets "cnt_guard" to 20 on every guarded tick.
			AIUtils.setDouble(entity, "cnt_guard", 20);
			if (PermissionsAPI.canUseDomainAmplification(entity)) {
				// A target counts as aggressive only if its "skill" remainder modulo 100 exceeds 2
				// (105 gives 5), its "attack" flag is false and it has the attacking effect.
				boolean targetIsAggressive = mobTarget != null && AIUtils.getDouble(mobTarget, "skill") % 100 > 2
						&& !AIUtils.getBoolean(mobTarget, "attack")
						&& AIUtils.hasEffect(mobTarget, JujutsucraftModMobEffects.ATTACKING.get());
				if (!targetIsAggressive) {
					int strengthAmp = AIUtils.hasEffect(entity, MobEffects.f_19600_)
							? entity.m_21124_(MobEffects.f_19600_).m_19564_()
							: 0;
					// The effect copies the entity's strength amplifier, lasts Integer.MAX_VALUE
					// ticks, and is neither ambient nor visible.
					entity.m_7292_(new MobEffectInstance(JujutsucraftModMobEffects.DOMAIN_AMPLIFICATION.get(),
							Integer.MAX_VALUE, strengthAmp, false, false));
				}
			}
		}

		// Execute avoid logic
		if (logic_avoid) {
			// The no_guard tag also blocks the backstep and the flight-mode change, even when
			// avoid is set.
			if (!entity.m_6095_().m_204039_(TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("anomalies:no_guard")))) {
				// Back step if grounded and not recently backstepped
				if (entity.m_20096_() && AIUtils.getDouble(entity, "cnt_target") > 6
						&& AIUtils.getDouble(entity, "cnt_backstep") <= 0) {
					// "PRESS_S" is true only during the procedure call and reset right after, so
					// it does not carry into later ticks.
					AIUtils.setBoolean(entity, "PRESS_S", true);
					WhenBackStepProcedure.execute(world, entity);
					AIUtils.setBoolean(entity, "PRESS_S", false);
					// Further backsteps wait until "cnt_backstep" is back at zero or below.
					AIUtils.setDouble(entity, "cnt_backstep", 20);
					if (entity instanceof Mob mob) {
						// Only Mob instances have this navigation call.
						mob.m_21573_().m_26573_();
					}
				}
				// Switch flight mode if flying
				if (AIUtils.hasEffect(entity, JujutsucraftModMobEffects.FLY_EFFECT.get())) {
					// Picks -2 or -3 with even odds.
					AIUtils.setDouble(entity, "mode_fly", Math.random() < 0.5 ? -2 : -3);
				}
			}
		}
	}
}
