// Stand-in for JujutsuCraft's ChangeTechniqueTestProcedure: whether a basic-attack slot is unavailable; never here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ChangeTechniqueTestProcedure {
    public static boolean execute(LevelAccessor world, double x, double y, double z, Entity entity, double techniqueId, double selected) {
        return false;
    }
}
