// Stand-in for JujutsuCraft's GetReachProcedure: the entity's attack reach, 1 for an ordinary one.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

public class GetReachProcedure {
    public static double execute(Entity entity) {
        return 1;
    }
}
