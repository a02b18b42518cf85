// Stand-in for JujutsuCraft's ReturnEntitySizeProcedure: the entity's size factor, 1 for an ordinary one.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

public class ReturnEntitySizeProcedure {
    public static double execute(Entity entity) {
        return 1;
    }
}
