/*
 * Shows that SkillContext keeps skill state in the caster's persistent data. It also shows that
 * its attack helpers store their parameters there and hit only mobs within range.
 */
package net.ellazo;

import static org.junit.jupiter.api.Assertions.*;

import host.ExampleHost;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class SkillContextTest {
    @Test
    void skillStateAndAttacksGoThroughPersistentData() {
        ExampleHost host = ExampleHost.start();
        ServerLevel level = host.server.m_129783_();
        // One mob inside the range of 4 used below and one outside it.
        Mob near = mob(level, 2), far = mob(level, 10);
        SkillContext ctx = new SkillContext(level, 0, 0, 0, host.player);
        CompoundTag data = host.player.getPersistentData();
        // Tick 2 plus 1 is stored as cnt1 = 3, the phase as cnt2, and charge 5 plus 1 as cnt6 = 6.
        // The target's y goes to y_pos while its z reads back from the context.
        ctx.setTick(2);
        ctx.addTick(1);
        ctx.setPhase(4);
        ctx.setCharge(5);
        ctx.addCharge(1);
        ctx.setTargetPos(new Vec3(7, 8, 9));
        assertEquals(3, data.m_128459_("cnt1"));
        assertEquals(4, data.m_128459_("cnt2"));
        assertEquals(6, data.m_128459_("cnt6"));
        assertEquals(8, data.m_128459_("y_pos"));
        assertEquals(9, ctx.getTargetPos().f_82481_);

        // The arguments land as Damage 5, Range and BlockRange 4, knockback 1.5 and BlockDamage 7.
        // The later range attack's last argument sets ignore, and block destruction resets effect
        // to 0.
        ctx.executeFullAttack(5, 4, 1.5, 7, false, true);
        assertTrue(near.m_21223_() < near.m_21233_());
        assertEquals(far.m_21233_(), far.m_21223_());
        assertEquals(5, data.m_128459_("Damage"));
        assertEquals(4, data.m_128459_("Range"));
        assertEquals(1.5, data.m_128459_("knockback"));
        assertTrue(data.m_128471_("attack"));
        assertFalse(data.m_128471_("ignore"));
        assertEquals(4, data.m_128459_("BlockRange"));
        assertEquals(7, data.m_128459_("BlockDamage"));
        assertEquals(3, data.m_128459_("effect"));
        ctx.executeRangeAttack(1, 4, 0, true);
        assertTrue(data.m_128471_("ignore"));
        ctx.executeBlockDestruction(2, 3, 0, false);
        assertEquals(0, data.m_128459_("effect"));
        // Finishing writes -1000 to skill.
        ctx.finishSkill();
        assertEquals(-1000, data.m_128459_("skill"));
    }

    private static Mob mob(ServerLevel level, double x) {
        Mob mob = EntityType.f_20501_.m_20615_(level);
        mob.m_6034_(x, 0, 0);
        level.m_7967_(mob);
        return mob;
    }
}
