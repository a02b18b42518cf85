// Stand-in for JujutsuCraft's GetWeaponSizeProcedure: the held weapon's size, 1 for an ordinary one.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

public class GetWeaponSizeProcedure {
    public static double execute(Entity entity) {
        return 1;
    }
}
