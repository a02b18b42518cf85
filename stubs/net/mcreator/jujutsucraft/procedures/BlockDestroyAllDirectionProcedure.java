// Stand-in for JujutsuCraft's BlockDestroyAllDirectionProcedure: block destruction around a point; no blocks are broken here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class BlockDestroyAllDirectionProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {}
}
