// Stand-in for Forge's VanillaGuiOverlay: a few of the vanilla HUD layers, in drawing order.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
    HOTBAR("hotbar"), TITLE_TEXT("title_text"), CHAT_PANEL("chat_panel");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) { this.type = new NamedGuiOverlay(new ResourceLocation("minecraft", id)); }

    public NamedGuiOverlay type() { return type; }
}
