// Stand-in for JujutsuCraft's CursedTechniqueOnPotionActiveTickProcedure: the technique effect's tick, with the mixins woven in.
package net.mcreator.jujutsucraft.procedures;

import host.Mixins;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class CursedTechniqueOnPotionActiveTickProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (Mixins.inject(CursedTechniqueOnPotionActiveTickProcedure.class, "execute", "HEAD", world, x, y, z, entity).isCancelled()) return;
        // JujutsuCraft's own techniques are not part of the stand-in: nothing happens for them.
        Mixins.inject(CursedTechniqueOnPotionActiveTickProcedure.class, "execute", "RETURN", world, x, y, z, entity);
    }
}
