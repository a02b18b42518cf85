/*
 * Checks that ExampleHost.start leaves the mod's registry entries, its two command roots and its
 * hurt-event damage scaling in place.
 */
package net.jjclibrary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.ExampleHost;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

class JJCLibraryModTest {

    /**
     * Each name is looked up under the jjclibrary namespace and doubles as the failure message, so
     * a missing entry is named in the report.
     */
    private static void assertRegistered(IForgeRegistry<?> registry, String... names) {
        for (String name : names) assertTrue(registry.containsKey(new ResourceLocation("jjclibrary", name)), name);
    }

    @Test
    void startRegistersContentCommandsAndEventHandlers() {
        ExampleHost host = ExampleHost.start();

        assertRegistered(ForgeRegistries.MOB_EFFECTS, "cursed_reversal_technique");
        assertRegistered(ForgeRegistries.SENSOR_TYPES, "jjc_attack_target_sensor", "jjc_projectile_sensor");
        assertRegistered(ForgeRegistries.MEMORY_MODULE_TYPES, "jjc_incoming_attacks");
        assertRegistered(ForgeRegistries.SOUND_EVENTS, "ui_technique_confirm", "ui_technique_tab", "maleblip");
        assertRegistered(ForgeRegistries.MENU_TYPES, "technique_selection");

        // The host has one player, so the clear reports a count of 1.
        assertEquals(List.of("Cleared animated title for 1 players."), host.runCommand("/animatedtitle Dev clear"));
        assertTrue(host.runCommand("/jjcmod modifier global list").get(0).contains("Active Modifiers"));

        Mob victim = EntityType.f_20501_.m_20615_(host.server.m_129783_());
        // A damage modifier of 2.0 on the attacker's persistent data should double the hurt
        // amount: 4.0 becomes 8.0.
        host.player.getPersistentData().m_128350_("jjcmod.mod.damage", 2.0f);
        LivingHurtEvent event = new LivingHurtEvent(victim, new DamageSource(host.player, host.player), 4.0f);
        // The event is posted straight on the Forge bus, so only the handlers' change to the
        // amount is measured and no entity takes damage.
        MinecraftForge.EVENT_BUS.post(event);
        assertEquals(8.0f, event.getAmount());
    }
}
