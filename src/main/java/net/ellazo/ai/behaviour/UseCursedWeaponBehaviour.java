package net.ellazo.ai.behaviour;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.ellazo.ai.AIUtils;
import net.ellazo.util.MathUtils;
import net.mcreator.jujutsucraft.init.JujutsucraftModItems;
import net.mcreator.jujutsucraft.procedures.DaitenguFanRightclickedProcedure;
import net.mcreator.jujutsucraft.procedures.DragonBoneRightclickedProcedure;
import net.mcreator.jujutsucraft.procedures.SupremeMartialSolutionRightClickedInAirProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.item.ItemStack;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * Uses cursed tools held in the main or off hand against the current target.
 *
 * WEAPON CYCLE LOGIC:
 *   Two counters (cnt_weapon_main, cnt_weapon_off) increase by 1 each tick.
 *   - Main hand becomes usable when its counter exceeds 20, then resets to 0.
 *   - Off hand becomes usable when its counter exceeds 60, then resets to 40.
 *   If the counters end up less than 20 apart, the reset counter is moved to 20 below the other.
 *
 * USAGE:
 *   Only one hand is used per tick (usingMain XOR usingOff), and only while a target exists.
 *   - Supreme Martial Solution: target closer than 40, delays that hand by 200.
 *   - Daitengu Fan: target closer than 24, delays that hand by 200.
 *   - Dragon Bone: target closer than 32, delays that hand by 100.
 *
 * Runs only while the entity's skill is 0.
 */
public class UseCursedWeaponBehaviour<E extends LivingEntity> extends ExtendedBehaviour<E> {

    public UseCursedWeaponBehaviour() {
        this.noTimeout();
    }

    @Override
    protected List<Pair<MemoryModuleType<?>, MemoryStatus>> getMemoryRequirements() {
        return List.of(Pair.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_PRESENT));
    }

    @Override
    protected boolean m_6114_(ServerLevel level, E entity) {
        // The keep-running check is the same, so the behaviour stops as soon as a skill is set and
        // can restart once it is 0 again.
        return AIUtils.getDouble(entity, "skill") == 0;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return AIUtils.getDouble(entity, "skill") == 0;
    }

    @Override
    protected void tick(E entity) {
        ServerLevel world = (ServerLevel) entity.m_9236_();
        LivingEntity mobTarget = BrainUtils.getTargetOfEntity(entity);

        // Without a target the counters do not advance.
        if(mobTarget == null) {
            return;
        }

        // Increment both weapon counters each tick. Counters climb independently.
        double weaponCntIncr = 1.0;

        AIUtils.addDouble(entity, "cnt_weapon_main", weaponCntIncr);
        AIUtils.addDouble(entity, "cnt_weapon_off", weaponCntIncr);

        boolean usingMain = false;
        boolean usingOff = false;

        ItemStack mainItem = entity.m_21205_();
        ItemStack offItem = entity.m_21206_();

        // MAIN threshold: when main counter exceeds 20, reset it and cap the off counter at 100.
        if(AIUtils.getDouble(entity, "cnt_weapon_main") > 20.0) {
            AIUtils.setDouble(entity, "cnt_weapon_main", 0);
            AIUtils.setDouble(entity, "cnt_weapon_off", Math.min(AIUtils.getDouble(entity, "cnt_weapon_off"), 100.0));

            // If main and off counters are less than 20 apart, set main to 20 below off.
            if(Math.abs(AIUtils.getDouble(entity, "cnt_weapon_main") - AIUtils.getDouble(entity, "cnt_weapon_off")) < 20.0) {
                // Example: off at 10 puts main at -10, delaying the next main use by 10 extra
                // ticks.
                AIUtils.setDouble(entity, "cnt_weapon_main", AIUtils.getDouble(entity, "cnt_weapon_off") - 20.0);
            }
            usingMain = true;
        }

        // OFF threshold: when off counter exceeds 60, reset to 40.
        // If it is then less than 20 from main, set off to 20 below main.
        if(AIUtils.getDouble(entity, "cnt_weapon_off") > 60.0) {
            // By default, resetting to 40 gives the off hand the same 21-tick period as the main
            // hand's reset to 0.
            AIUtils.setDouble(entity, "cnt_weapon_off", 40.0);

            if(Math.abs(AIUtils.getDouble(entity, "cnt_weapon_main") - AIUtils.getDouble(entity, "cnt_weapon_off")) < 20.0) {
                AIUtils.setDouble(entity, "cnt_weapon_off", AIUtils.getDouble(entity, "cnt_weapon_main") - 20.0);
            }
            usingOff = true;
        }

        // Only 1 weapon usable per cycle; XOR prevents both usingMain && usingOff.
        if(usingMain ^ usingOff) {
            // fix stays 0 when the used hand holds none of these items or the target is out of
            // range; the counter then keeps its reset value.
            double fix = 0;
            double distance = MathUtils.getDistanceToTarget(entity);

            // DISTANCE GATES: weapons only fire if target is within range.
            // SUPREME_MARTIAL_SOLUTION: 40 blocks.
            // DAITENGU_FAN: 24 blocks.
            // DRAGON_BONE: 32 blocks.
            if(((usingMain && mainItem.m_41720_() == JujutsucraftModItems.SUPREME_MARTIAL_SOLUTION.get()) || (usingOff && offItem.m_41720_() == JujutsucraftModItems.SUPREME_MARTIAL_SOLUTION.get())) && distance < 40) {
                SupremeMartialSolutionRightClickedInAirProcedure.execute(world, entity);
                fix = 200.0;
            }

            if(((usingMain && mainItem.m_41720_() == JujutsucraftModItems.DAITENGU_FAN.get()) || (usingOff && offItem.m_41720_() == JujutsucraftModItems.DAITENGU_FAN.get())) && distance < 24) {
                DaitenguFanRightclickedProcedure.execute(world, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
                fix = 200.0;
            }

            if(((usingMain && mainItem.m_41720_() == JujutsucraftModItems.DRAGON_BONE.get()) || (usingOff && offItem.m_41720_() == JujutsucraftModItems.DRAGON_BONE.get())) && distance < 32) {
                DragonBoneRightclickedProcedure.execute(world, entity);
                fix = 100.0;
            }

            // Apply cooldown debt: set the used hand's counter to its threshold minus fix.
            if(fix > 0) {
                // The XOR guarantees exactly one hand here. Example: SUPREME_MARTIAL_SOLUTION in
                // the main hand sets -180, so 201 ticks pass before it fires again. DRAGON_BONE in
                // the off hand sets -40, which means 101 ticks.
                if(usingMain) {
                    AIUtils.setDouble(entity, "cnt_weapon_main", 20.0 - fix);
                } else {
                    AIUtils.setDouble(entity, "cnt_weapon_off", 60.0 - fix);
                }
            }
        }
    }
}
