// Stand-in for JujutsuCraft's DaitenguFanRightclickedProcedure: the weapon's special use; nothing here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class DaitenguFanRightclickedProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {}
}
