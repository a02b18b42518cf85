// Stand-in for JujutsuCraft's DragonBoneRightclickedProcedure: the weapon's special use; nothing here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class DragonBoneRightclickedProcedure {
    public static void execute(LevelAccessor world, Entity entity) {}
}
