/*
 * Drives the technique selection screen end to end on an ExampleHost. It registers 45 extra
 * techniques, pages through them at 44 buttons per page, and picks one. It then checks the
 * server-side result: capability value, chat line, advancement, sound and closed menu. Random,
 * Clear, select packets sent without an open menu or with an unregistered id, and Main Menu are
 * covered next. The added techniques are removed from the registry in finally, so later tests see
 * it as it was.
 */
package net.garrobex.screen;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import host.ExampleHost;
import net.ellazo.CustomTechnique;
import net.ellazo.JJCLibraryAPI;
import net.ixtero.PacketHandler;
import net.ixtero.server.OpenLibraryMenuPacket;
import net.ixtero.server.SelectTechniquePacket;
import net.mcreator.jujutsucraft.network.JujutsucraftModVariables;
import net.mcreator.jujutsucraft.world.inventory.SelectTechniqueMenu;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.welnofen.TechniqueRegistry;
import net.world.inventory.TechniqueSelectionMenu;
import org.junit.jupiter.api.Test;

class TechniqueSelectionScreenTest {
    /**
     * Minimal technique with a fixed category, description and display stack; only the first one
     * built below carries a non-null advancement id.
     */
    static class Tech extends CustomTechnique {
        final ResourceLocation advancement;

        Tech(int id, String name, ResourceLocation advancement) { super(id, name); this.advancement = advancement; }

        @Override public String getCategory() { return "Cat"; }
        @Override public Component getDescription() { return Component.m_237113_("Desc"); }
        @Override public ItemStack getDisplayStack() { return ItemStack.f_41583_; }
        @Override public ResourceLocation getAdvancementId() { return advancement; }
    }

    @Test
    void selectionScreenPagesTechniquesAndSelectsOne() {
        ExampleHost host = ExampleHost.start();
        ResourceLocation advId = new ResourceLocation("jjctest", "six");
        // The advancement must exist on the server before technique 6100 is chosen, or the check
        // that it was awarded would fail.
        host.server.m_129889_().add(new Advancement(advId, List.of("a", "b")));
        String name = "Lib (x) six test go";
        List<Tech> added = new ArrayList<>();
        // Ids run from 6100 to 6144; only index 0 gets the long searchable name and the
        // advancement.
        for (int i = 0; i < 45; i++) added.add(new Tech(6100 + i, i == 0 ? name : "T" + i, i == 0 ? advId : null));
        added.forEach(JJCLibraryAPI::registerTechnique);
        try {
            // The registry may already hold other techniques, so n is read rather than assumed to
            // be 45; pages is n divided by 44 rounded up, e.g. n = 45 gives (45 + 43) / 44 = 2.
            int n = TechniqueRegistry.getAllTechniques().size(), pages = (n + 43) / 44;
            TechniqueSelectionScreen screen = open(host);
            assertEquals(44, techniqueButtons(screen).size());
            assertTrue(host.tick().texts().contains("1 / " + pages));
            screen.button(">").onPress();
            // The second page holds whatever is left after the first 44, capped at 44; with n = 45
            // that is a single button.
            assertEquals(Math.min(44, n - 44), techniqueButtons(screen).size());
            assertTrue(host.tick().texts().contains("2 / " + pages));
            assertEquals("jjclibrary:ui_technique_tab", lastSound(host));
            screen.button("<").onPress();
            assertTrue(host.tick().texts().contains("1 / " + pages));
            Button mine;
            // Steps forward at most pages times until a button whose tooltip starts with the
            // chosen name is on screen; mine stays null if none is found.
            for (int i = 0; (mine = find(screen, name)) == null && i < pages; i++) screen.button(">").onPress();
            assertEquals("LST", mine.getMessage().getString());
            // The tooltip is the full name, a category line, a blank line and the description,
            // joined by newlines.
            assertEquals(name + "\nCategory: Cat\n\nDesc", mine.getTooltip().getMessage().getString());
            mine.onPress();
            var vars = host.player.getCapability(JujutsucraftModVariables.PLAYER_VARIABLES_CAPABILITY).orElse(null);
            assertEquals(6100, vars.PlayerCurseTechnique);
            assertEquals("You have acquired: " + name, lastChat(host));
            assertTrue(host.player.m_8960_().m_135996_(host.server.m_129889_().m_136041_(advId)).m_8193_());
            assertEquals("jjclibrary:ui_technique_confirm", lastSound(host));
            // Choosing a technique closes both the server-side menu and the client screen.
            assertNull(host.player.f_36096_);
            assertNull(host.client.f_91080_);
            open(host);
            // A select packet with id 0 sent while the menu is open also closes it.
            PacketHandler.sendToServer(new SelectTechniquePacket(0));
            assertNull(host.player.f_36096_);

            open(host).button("Random").onPress();
            assertTrue(JJCLibraryAPI.hasTechnique((int) vars.PlayerCurseTechnique));
            open(host).button("Clear").onPress();
            assertEquals(0, vars.PlayerCurseTechnique);
            assertEquals("Technique Cleared.", lastChat(host));
            // Technique 6100 is sent with no menu open; 6199 is past the last id added (6144). The
            // value must still be 0 after both.
            PacketHandler.sendToServer(new SelectTechniquePacket(6100));
            open(host);
            PacketHandler.sendToServer(new SelectTechniquePacket(6199));
            assertEquals(0, vars.PlayerCurseTechnique);
            // Main Menu swaps to the SelectTechniqueMenu and plays the tab sound.
            open(host).button("Main Menu").onPress();
            assertInstanceOf(SelectTechniqueMenu.class, host.player.f_36096_);
            assertEquals("jjclibrary:ui_technique_tab", lastSound(host));
        } finally {
            TechniqueRegistry.getAllTechniques().removeAll(added);
        }
    }

    /**
     * Sends the open packet and asserts that both the server menu and the client screen are the
     * library's, returning the screen for button lookups.
     */
    private static TechniqueSelectionScreen open(ExampleHost host) {
        PacketHandler.sendToServer(new OpenLibraryMenuPacket());
        assertInstanceOf(TechniqueSelectionMenu.class, host.player.f_36096_);
        return assertInstanceOf(TechniqueSelectionScreen.class, host.client.f_91080_);
    }

    private static List<AbstractWidget> techniqueButtons(TechniqueSelectionScreen screen) {
        // Only widgets that carry a tooltip count as technique buttons.
        return screen.widgets.stream().filter(w -> w.getTooltip() != null).toList();
    }

    private static Button find(TechniqueSelectionScreen screen, String name) {
        for (AbstractWidget w : techniqueButtons(screen)) {
            // Matching the name plus a newline keeps a short name from matching a longer one, e.g.
            // "T1" does not match a tooltip starting "T10\n".
            if (w.getTooltip().getMessage().getString().startsWith(name + "\n")) return (Button) w;
        }
        return null;
    }

    private static String lastChat(ExampleHost host) {
        List<String> chat = host.client.f_91074_.chat;
        // Throws if no chat line has arrived yet.
        return chat.get(chat.size() - 1);
    }

    private static String lastSound(ExampleHost host) {
        var played = host.client.m_91106_().played;
        return played.get(played.size() - 1).getLocation().toString();
    }
}
