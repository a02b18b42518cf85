package net.ellazo;

import net.mcreator.jujutsucraft.procedures.BlockDestroyAllDirectionProcedure;
import net.mcreator.jujutsucraft.procedures.RangeAttackProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Each helper writes its values into the entity's persistent data and then runs a procedure. The
 * values travel on the entity rather than as arguments, and they stay there after the call.
 */
public class JJCAttackAPI {

    /**
     * Controls how the attack behaves and looks
     *
     * @param entity            The entity performing the attack
     * @param projectileType    Stored as "projectile_type" for the attack procedures
     * @param effectConfirm     Stored as "effectConfirm" for the attack procedures
     */
    public static void setAttackOptions(Entity entity, double projectileType, double effectConfirm) {
        // Both keys are overwritten on every call and stay until the next one.
        entity.getPersistentData().m_128347_("projectile_type", projectileType);
        entity.getPersistentData().m_128347_("effectConfirm", effectConfirm);
    }

    /**
     * Controls how the block destruction behaves and looks
     *
     * @param noParticle Stored as "noParticle"
     *
     * @param noEffect Stored as "noEffect"
     *
     * @param extinctionBlock Stored as "ExtinctionBlock"
     */
    public static void setBlockDestructionOptions(Entity entity, boolean noParticle, boolean noEffect, boolean extinctionBlock) {
        entity.getPersistentData().m_128379_("noParticle", noParticle);
        entity.getPersistentData().m_128379_("noEffect", noEffect);
        entity.getPersistentData().m_128379_("ExtinctionBlock", extinctionBlock);
    }

    /**
     * Calls the procedure to trigger a range attack
     *
     * @param entity         The entity performing the attack
     * @param damage         The amount of damage the attack should cause
     * @param range          The range of the attack
     * @param unblockable    Sets the "ignore" flag on the attacker when true
     */
    public static void executeRangeAttack(LevelAccessor world, double x, double y, double z, Entity entity, double damage, double range, double knockback, boolean unblockable) {
        // These must all be written before the procedure call below, which runs with whatever the
        // entity holds at that moment.
        entity.getPersistentData().m_128347_("Damage", damage);
        entity.getPersistentData().m_128347_("Range", range);
        entity.getPersistentData().m_128347_("knockback", knockback);
        // "attack" is set to true on every call, whatever the arguments are.
        entity.getPersistentData().m_128379_("attack", true);
        // This method writes "ignore" only when unblockable is true. When it is false, any value
        // already on the entity is left unchanged.
        if (unblockable) {
            entity.getPersistentData().m_128379_("ignore", true);
        }

        RangeAttackProcedure.execute(world, x, y, z, entity);
    }

    /**
     * Calls the procedure to trigger a block destruction
     *
     * @param entity        The entity performing the attack
     * @param blockRange    The range of the destruction
     * @param blockDamage   The block damage of the destruction
     * @param knockback     The knockback applied
     * @param isFlaming     Sets the flaming effect (3) instead of none (0)
     */
    public static void executeBlockDestruction(LevelAccessor world, double x, double y, double z, Entity entity, double blockRange, double blockDamage, double knockback, boolean isFlaming) {
        entity.getPersistentData().m_128347_("BlockRange", blockRange);
        entity.getPersistentData().m_128347_("BlockDamage", blockDamage);
        // This shares the "knockback" key with executeRangeAttack, so whichever call runs last
        // sets the value.
        entity.getPersistentData().m_128347_("knockback", knockback);
        // "effect" is written on every call, 3 when flaming and 0 otherwise, so an earlier call's
        // value never carries over.
        if (isFlaming) {
            entity.getPersistentData().m_128347_("effect", 3);
        } else {
            entity.getPersistentData().m_128347_("effect", 0);
        }

        BlockDestroyAllDirectionProcedure.execute(world, x, y, z, entity);
    }
}
