// Stand-in for JujutsuCraft's WhenBackStepProcedure: the back-step animation and sound; nothing here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class WhenBackStepProcedure {
    public static void execute(LevelAccessor world, Entity entity) {}
}
