// Stand-in for JujutsuCraft's KeyChangeTechniqueOnKeyPressedProcedure: the technique key, with the mixins woven in.
package net.mcreator.jujutsucraft.procedures;

import host.Mixins;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class KeyChangeTechniqueOnKeyPressedProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (Mixins.inject(KeyChangeTechniqueOnKeyPressedProcedure.class, "execute", "HEAD", world, x, y, z, entity).isCancelled()) return;
        // JujutsuCraft's own techniques are not part of the stand-in: their selection stays as it is.
        Mixins.inject(KeyChangeTechniqueOnKeyPressedProcedure.class, "execute", "RETURN", world, x, y, z, entity);
    }
}
