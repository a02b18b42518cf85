/*
 * Checks both sensors on a mob whose constructor builds a brain with them and whose AI step ticks
 * it. The attack target sensor is expected to pick the nearest enemy. The projectile sensor stores
 * incoming shots from an enemy, nearest first, and refreshes only every third tick.
 */
package net.ellazo.ai.sensor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import host.ExampleHost;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.util.BrainUtils;
import net.welnofen.MemoryTypesRegistry;
import org.junit.jupiter.api.Test;

class SensorsTest {
    static class TestMob extends PathfinderMob implements SmartBrainOwner<TestMob> {
        TestMob(EntityType<TestMob> type, Level level) {
            super(type, level);
            brain = new SmartBrain<>(getSensors(), List.of());
        }

        @Override public List<ExtendedSensor<TestMob>> getSensors() { return List.of(new AttackTargetSensor<>(), new ProjectileSensor<>()); }
        @Override protected void m_8024_() { tickBrain(this); }
    }

    private static final EntityType<TestMob> TYPE = new EntityType<>(TestMob::new, "test", 0.6f, 1.8f);

    /**
     * Writes the CursedSpirit flag either way so each entity's side is explicit.
     */
    private static <T extends Entity> T add(ServerLevel level, T entity, double x, boolean spirit) {
        entity.m_6034_(x, 0, 100);
        entity.getPersistentData().m_128379_("CursedSpirit", spirit);
        level.m_7967_(entity);
        return entity;
    }

    private static Projectile shot(ServerLevel level, Entity owner, double x, double dx) {
        Projectile p = add(level, EntityType.f_20548_.m_20615_(level), x, false);
        p.m_5602_(owner);
        p.m_20256_(new Vec3(dx, 0, 0));
        return p;
    }

    @Test
    void attackTargetSensorPicksClosestEnemy() {
        ExampleHost host = ExampleHost.start();
        ServerLevel level = host.server.m_129783_();
        // Both test mobs are spirits and the player is not, so the player 4 blocks away is picked.
        // Once the ally targets the spirit it counts as an enemy, and at 1 block away it replaces
        // the player after 20 more ticks.
        TestMob spirit = add(level, TYPE.m_20615_(level), 100, true);
        TestMob ally = add(level, TYPE.m_20615_(level), 101, true);
        host.player.m_6034_(104, 0, 100);
        host.tick();
        assertEquals(host.player, BrainUtils.getMemory(spirit, MemoryModuleType.f_148194_));
        ally.m_6710_(spirit);
        for (int i = 0; i < 20; i++) host.tick();
        assertEquals(ally, BrainUtils.getMemory(spirit, MemoryModuleType.f_148194_));
    }

    @Test
    void projectileSensorListsIncomingEnemyShotsNearestFirstEveryThreeTicks() {
        ExampleHost host = ExampleHost.start();
        ServerLevel level = host.server.m_129783_();
        // Only shots owned by the enemy and not flying away are kept. Near, at 3 blocks and still,
        // comes before far, at 10 blocks and flying toward the mob. Away and unowned are left out.
        TestMob mob = add(level, TYPE.m_20615_(level), 100, false);
        Entity enemy = add(level, EntityType.f_20501_.m_20615_(level), 130, true);
        Projectile far = shot(level, enemy, 110, -1), near = shot(level, enemy, 103, 0);
        Projectile away = shot(level, enemy, 105, 1), unowned = shot(level, null, 102, 0);
        host.tick();
        assertEquals(List.of(near, far), BrainUtils.getMemory(mob, MemoryTypesRegistry.JJC_INCOMING_ATTACKS.get()));
        // After the shots are removed, the stored list survives two more ticks and is cleared on
        // the third.
        List.of(far, near, away, unowned).forEach(Entity::m_146870_);
        host.tick();
        host.tick();
        assertEquals(List.of(near, far), BrainUtils.getMemory(mob, MemoryTypesRegistry.JJC_INCOMING_ATTACKS.get()));
        host.tick();
        assertNull(BrainUtils.getMemory(mob, MemoryTypesRegistry.JJC_INCOMING_ATTACKS.get()));
    }
}
