/*
 * Drives the /jjcmod modifier global and entity subcommands. It checks the replies and their
 * effect on zombie damage and persistent data. It also checks that a source below permission level
 * 2 cannot use the command.
 */
package net.oblafen;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import host.ExampleHost;
import net.ellazo.modifier.ModifierSystem;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.Test;

class OmegaModifierCommandTest {
    /**
     * Creates a zombie for the server's m_129783_ level and adds it to that level.
     */
    private static Mob zombie(ExampleHost h) {
        Mob z = EntityType.f_20501_.m_20615_(h.server.m_129783_());
        h.server.m_129783_().m_7967_(z);
        return z;
    }

    @Test
    void globalAddListRemoveAndClearKeepingTheEntityReader() {
        ExampleHost h = ExampleHost.start();
        Mob attacker = zombie(h), victim = zombie(h);
        try {
            assertEquals(List.of("§a[JJCMod] §fAdded global modifier: §et8dmg §f[damage = 3.0]"), h.runCommand("/jjcmod modifier global add t8dmg damage 3"));
            assertTrue(h.runCommand("/jjcmod modifier global list").get(0).contains("t8dmg"));
            victim.m_6469_(new DamageSource(attacker, attacker), 2);
            // From 20 health, a hit of 2 tripled to 6 leaves 14.
            assertEquals(14, victim.m_21223_());
        } finally {
            // The trailing true gives a removal with no reply; being in finally, it runs even if
            // an assertion above fails.
            assertEquals(List.of(), h.runCommand("/jjcmod modifier global remove t8dmg true"));
        }
        victim.m_6469_(new DamageSource(attacker, attacker), 2);
        // Without the modifier the same hit takes only 2, leaving 12.
        assertEquals(12, victim.m_21223_());

        h.runCommand("/jjcmod modifier global add t8rct rct_eff 1 true");
        assertEquals(List.of("§a[JJCMod] §fCleared all global modifiers."), h.runCommand("/jjcmod modifier global clear"));
        // After clear exactly one id remains, jjcmod_entity_specific, which is what later entity
        // modifiers go through.
        assertEquals(Set.of("jjcmod_entity_specific"), ModifierSystem.getAllModifierIds());
        // Every zombie, the attacker included, gets damage 2, so the next hit of 2 becomes 4 and
        // leaves 8.
        h.runCommand("/jjcmod modifier entity set damage @e[type=zombie] 2 true");
        victim.m_6469_(new DamageSource(attacker, attacker), 2);
        assertEquals(8, victim.m_21223_());
    }

    @Test
    void entitySetDetectRemoveClear() {
        ExampleHost h = ExampleHost.start();
        Mob z = zombie(h);
        String cmd = "/jjcmod modifier entity ";
        assertEquals(List.of("§a[JJCMod] §fSet §eblack_flash §ffor §bZombie §fto §60.25"), h.runCommand(cmd + "set black_flash @e[type=zombie] 0.25"));
        // The entity value is stored in the zombie's persistent data under the key
        // "jjcmod.mod.black_flash".
        assertEquals(0.25f, z.getPersistentData().m_128457_("jjcmod.mod.black_flash"));
        // The trailing true sets the value without a reply.
        assertEquals(List.of(), h.runCommand(cmd + "set damage @e[type=zombie] 3 true"));
        assertEquals(List.of("§a[JJCMod] §fDetected §edamage §ffor §bZombie §fas: §63.0"), h.runCommand(cmd + "detect damage @e[type=zombie]"));
        assertEquals(List.of("§a[JJCMod] §fRemoved §edamage §fmodifier from §bZombie"), h.runCommand(cmd + "remove damage @e[type=zombie]"));
        // After remove, detect falls back to 1.0 for damage; after clear, black_flash reads 0.0.
        assertEquals(List.of("§a[JJCMod] §fDetected §edamage §ffor §bZombie §fas: §61.0"), h.runCommand(cmd + "detect damage @e[type=zombie]"));
        assertEquals(List.of("§a[JJCMod] §fCleared all entity-specific modifiers for §bZombie"), h.runCommand(cmd + "clear @e[type=zombie]"));
        assertFalse(z.getPersistentData().m_128441_("jjcmod.mod.black_flash"));
        assertEquals(List.of("§a[JJCMod] §fDetected §eblack_flash §ffor §bZombie §fas: §60.0"), h.runCommand(cmd + "detect black_flash @e[type=zombie]"));
    }

    @Test
    void sourceUnderLevel2IsRefused() {
        ExampleHost h = ExampleHost.start();
        List<String> out = new ArrayList<>();
        // A level 1 source does not see the command at all, so it is reported as unknown and no
        // modifier is added.
        h.server.m_129892_().performPrefixedCommand(new CommandSourceStack(h.server, null, 1, c -> out.add(c.getString())), "/jjcmod modifier global add t8low damage 9");
        assertFalse(ModifierSystem.getAllModifierIds().contains("t8low"));
        assertTrue(out.get(0).startsWith("Unknown or incomplete command"), out.toString());
        out.clear();
        // At level 2 the same root is usable.
        h.server.m_129892_().performPrefixedCommand(new CommandSourceStack(h.server, null, 2, c -> out.add(c.getString())), "/jjcmod modifier global list");
        assertTrue(out.get(0).contains("Active Modifiers"));
    }
}
