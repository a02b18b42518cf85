// Stand-in for JujutsuCraft's RangeAttackProcedure: hurts the other living entities within "Range" by "Damage".
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RangeAttackProcedure {
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null || !(world instanceof Level level)) return;
        double range = entity.getPersistentData().m_128459_("Range");
        float damage = (float) entity.getPersistentData().m_128459_("Damage");
        Vec3 center = new Vec3(x, y, z);
        AABB box = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);
        for (Entity e : level.m_6249_(entity, box, e -> e instanceof LivingEntity && e.m_6084_())) {
            if (e.m_20191_().m_82399_().m_82554_(center) <= range) e.m_6469_(new DamageSource(entity, entity), damage);
        }
    }
}
