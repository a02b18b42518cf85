// Stand-in for Minecraft's Screen: a GUI screen with a size, a font and its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    private final Component title;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    public final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public final void init(Minecraft minecraft, int width, int height) {
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_232761_();
    }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) { widgets.add(widget); return widget; }

    protected void m_232761_() { widgets.clear(); m_7856_(); }

    public void m_7379_() {
        // The screen is cleared only when this is the open one, whereas the real onClose always
        // sets no screen.
        if (Minecraft.m_91087_().f_91080_ == this) Minecraft.m_91087_().m_91152_(null);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.render(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws nothing here, whereas the real renderBackground fills the screen with a backdrop.
     */
    public void m_280273_(GuiGraphics graphics) {}

    public Button button(String label) {
        for (AbstractWidget w : widgets) if (w instanceof Button b && b.getMessage().getString().equals(label)) return b;
        return null;
    }
}
