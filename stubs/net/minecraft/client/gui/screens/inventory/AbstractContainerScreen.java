// Stand-in for Minecraft's AbstractContainerScreen: a screen showing a container menu in a centred image.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final Inventory inventory;
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.menu = menu;
        this.inventory = inventory;
    }

    public T m_6262_() { return menu; }

    @Override protected void m_7856_() {
        leftPos = (f_96543_ - f_97726_) / 2;
        topPos = (f_96544_ - f_97727_) / 2;
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // No slots or item stacks are drawn here, whereas the real render also draws the menu's
        // slots and items.
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(leftPos, topPos, 0.0F);
        m_280003_(graphics, mouseX, mouseY);
        graphics.m_280168_().m_85849_();
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    /** Labels, drawn relative to the image's corner. */
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {}

    /** The hovered slot's tooltip: these menus have no slots. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {}

    @Override public void m_7379_() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // The container is closed only when this screen's menu is still the player's, whereas the
        // real onClose always closes it.
        if (player != null && player.f_36096_ == menu) player.m_6915_();
        super.m_7379_();
    }
}
