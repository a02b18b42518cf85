// Stand-in for JujutsuCraft's SelectedProcedure: after-selection hook; nothing to do here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SelectedProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {}
}
