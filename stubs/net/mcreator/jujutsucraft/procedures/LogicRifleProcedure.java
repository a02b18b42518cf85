// Stand-in for JujutsuCraft's LogicRifleProcedure: whether the entity shoots a rifle; none here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class LogicRifleProcedure {
    public static boolean execute(LevelAccessor world, Entity entity) {
        return false;
    }
}
