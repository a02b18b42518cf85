// Stand-in for JujutsuCraft's SupremeMartialSolutionRightClickedInAirProcedure: the weapon's special use; nothing here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SupremeMartialSolutionRightClickedInAirProcedure {
    public static void execute(LevelAccessor world, Entity entity) {}
}
