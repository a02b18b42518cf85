// Stand-in for JujutsuCraft's ResetCounterProcedure: clears the skill counters cnt1..cnt6.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;

public class ResetCounterProcedure {
    public static void execute(Entity entity) {
        if (entity == null) return;
        for (int i = 1; i <= 6; i++) entity.getPersistentData().m_128347_("cnt" + i, 0);
    }
}
