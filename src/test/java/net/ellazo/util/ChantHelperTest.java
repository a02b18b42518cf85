/*
 * Checks that ChantHelper.broadcastChant puts a speaker's line on the client's action bar in the
 * given colour, with blips at the given pitch. It also checks that nothing arrives once geto's
 * m_6034_ value moves from 32 to 32.1.
 */
package net.ellazo.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import host.ExampleHost;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.Test;

class ChantHelperTest {
    @Test
    void chantReachesPlayersWithin32BlocksOnly() {
        ExampleHost h = ExampleHost.start();
        LocalPlayer client = h.client.f_91074_;
        Mob geto = EntityType.f_20501_.m_20615_(h.server.m_129783_());
        geto.m_6593_(Component.m_237113_("Geto"));
        geto.m_6034_(32, 0, 0);
        h.server.m_129783_().m_7967_(geto);
        h.player.m_6034_(0, 0, 0);
        List<SoundInstance> played = h.client.m_91106_().played;
        int before = played.size();
        ChantHelper.broadcastChant(geto, "Nah", 0xAA00AA, 1.2f);
        // After three ticks all of "Nah" is shown after the "<Geto> " prefix, and three new sounds
        // have played, one per tick.
        for (int i = 0; i < 3; i++) h.tick();
        assertEquals("<Geto> Nah", client.actionBar);
        assertEquals(0xAA00AA, ((MutableComponent) client.actionBarMessage).getStyle().getColor());
        assertEquals(3, played.size() - before);
        assertEquals("jjclibrary:maleblip", played.get(before).getLocation().toString());
        // The tolerance of 0.051 accepts any pitch within about 0.05 of the 1.2 passed in.
        assertEquals(1.2f, played.get(before).getPitch(), 0.051f);

        // Clearing first means the empty bar below comes only from the two later chants.
        h.runCommand("/animatedtitle Dev clear");
        geto.m_6034_(32.1, 0, 0);
        ChantHelper.broadcastChant(geto, "Nah", 0xAA00AA, 1.2f);
        ChantHelper.broadcastChant(client, "Nah", 0xAA00AA, 1.2f);
        h.tick();
        assertEquals("", client.actionBar);
    }
}
