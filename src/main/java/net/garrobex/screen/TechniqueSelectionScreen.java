/*
 * Shows a paged grid of technique buttons, up to 11 columns by 4 rows per page, built from a fresh
 * copy of TechniqueRegistry.getAllTechniques() each time the widget setup method runs. Each button
 * is labelled with up to three initials and carries a tooltip with the name, category and
 * description. Clicking a button sends a SelectTechniquePacket with that technique's id. The page
 * index lives in currentPage and survives rebuilds, so the arrow buttons change it and then run
 * setup again. Random, Clear and Main Menu send a random id, id 0, or an OpenJJCMenuPacket.
 */
package net.garrobex.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.ellazo.CustomTechnique;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.ixtero.PacketHandler;
import net.ixtero.server.OpenJJCMenuPacket;
import net.ixtero.server.SelectTechniquePacket;
import net.welnofen.SoundRegistry;
import net.welnofen.TechniqueRegistry;
import net.world.inventory.TechniqueSelectionMenu;

import org.jetbrains.annotations.NotNull;

public class TechniqueSelectionScreen extends AbstractContainerScreen<TechniqueSelectionMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("jujutsucraft", "textures/screens/select_technique.png");

    /**
     * Refilled on every setup; the render method reads its size each frame, so it relies on setup
     * having filled it first.
     */
    private List<CustomTechnique> techniques;
    private final Random random = new Random();

    /**
     * Zero-based page index, kept as a field so it outlives widget rebuilds; setup clamps it when
     * the list has shrunk.
     */
    private int currentPage = 0;
    private static final int COLS = 11;
    private static final int ROWS = 4;
    /**
     * 44 techniques per page.
     */
    private static final int MAX_PER_PAGE = COLS * ROWS;

    public TechniqueSelectionScreen(TechniqueSelectionMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        // Panel size is 419 by 246. Every position below is computed from the top-left corner that
        // centres this panel on screen.
        this.f_97726_ = 419;
        this.f_97727_ = 246;
    }

    /**
     * Takes the first character of each space-separated word, upper-cased, and keeps at most
     * three. For example, "ten shadows technique art" gives "TST", and "-x Blood" gives "B"
     * because a word starting with punctuation is skipped. Empty words from repeated spaces are
     * also skipped.
     */
    private String getInitials(String name) {
        if (name == null || name.isEmpty()) return "";
        StringBuilder initials = new StringBuilder();
        String[] words = name.split(" ");
        for (String word : words) {
            if (!word.isEmpty() && Character.isLetterOrDigit(word.charAt(0))) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.toString().substring(0, Math.min(initials.length(), 3));
    }

    private void playUISound(boolean isConfirm) {
        // Only plays when the object returned here is non-null. Confirm and tab sounds both use
        // volume and pitch 1.0.
        if (Minecraft.m_91087_().m_91106_() != null) {
            if (isConfirm) {
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(SoundRegistry.UI_TECHNIQUE_CONFIRM.get(), 1.0F, 1.0F));
            } else {
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(SoundRegistry.UI_TECHNIQUE_TAB.get(), 1.0F, 1.0F));
            }
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Copied into a new list, so registry changes show up on the next rebuild.
        this.techniques = new ArrayList<>(TechniqueRegistry.getAllTechniques());

        int startX = (this.f_96543_ - this.f_97726_) / 2;
        int startY = (this.f_96544_ - this.f_97727_) / 2;

        int btnSize = 30;
        int spacingX = 36;
        int spacingY = 36;

        int totalTechniques = techniques.size();
        // For example, 45 techniques give ceil(45/44) = 2 pages, and 0 techniques give 0 pages.
        int totalPages = (int) Math.ceil((double) totalTechniques / MAX_PER_PAGE);

        // Pulls the page back to the last one when the list shrank. With 0 pages the index stays,
        // but endIndex becomes 0 and no buttons are added.
        if (currentPage >= totalPages && totalPages > 0) currentPage = totalPages - 1;

        int startIndex = currentPage * MAX_PER_PAGE;
        int endIndex = Math.min(startIndex + MAX_PER_PAGE, totalTechniques);
        // On page 1 with 45 techniques, startIndex is 44, endIndex is 45 and displayCount is 1.
        int displayCount = endIndex - startIndex;

        for (int i = 0; i < displayCount; i++) {
            CustomTechnique tech = techniques.get(startIndex + i);

            // For example, i = 12 gives row 1, column 1.
            int row = i / COLS;
            int col = i % COLS;

            // Buttons are 30 wide on a 36 pitch, leaving a 6-pixel gap. Column 10 starts at startX
            // + 371 and ends at 401, inside the 419-wide panel.
            int x = startX + 11 + col * spacingX;
            int y = startY + 25 + row * spacingY;

            String initials = getInitials(tech.getDisplayName());

            Component richTooltip = Component.m_237113_(tech.getDisplayName())
                    .m_130940_(ChatFormatting.GOLD)
                    .m_7220_(Component.m_237113_("\nCategory: ").m_130940_(ChatFormatting.GRAY))
                    .m_7220_(Component.m_237113_(tech.getCategory()).m_130940_(ChatFormatting.WHITE))
                    .m_7220_(Component.m_237113_("\n\n").m_130940_(ChatFormatting.RESET))
                    .m_7220_(tech.getDescription().m_6881_().m_130940_(ChatFormatting.DARK_GRAY));

            // The lambda captures this iteration's tech, so each button sends its own id.
            this.m_142416_(Button.m_253074_(Component.m_237113_(initials), b -> {
                playUISound(true);
                PacketHandler.sendToServer(new SelectTechniquePacket(tech.getTechniqueId()));
                this.m_7379_();
            }).m_252987_(x, y, btnSize, btnSize)
                    .m_257505_(Tooltip.m_257550_(richTooltip))
                    .m_253136_());
        }

        // The bottom button row sits 30 above the panel's bottom edge. The arrows sit 24 above
        // that row.
        int bottomY = startY + this.f_97727_ - 30;
        int bottomBtnWidth = 77;
        int bottomBtnHeight = 20;
        int bottomSpacingX = 81;

        if (totalPages > 1) {
            this.m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> {
                playUISound(false);
                // Wraps backwards. From page 0 of 3, (0 - 1 + 3) % 3 = 2.
                currentPage = (currentPage - 1 + totalPages) % totalPages;
                this.m_232761_();
            }).m_252987_(startX + 11, bottomY - 24, 20, 20).m_253136_());

            this.m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> {
                playUISound(false);
                // Wraps forwards from the last page back to 0.
                currentPage = (currentPage + 1) % totalPages;
                this.m_232761_();
            }).m_252987_(startX + this.f_97726_ - 31, bottomY - 24, 20, 20).m_253136_());
        }

        this.m_142416_(Button.m_253074_(Component.m_237113_("Random"), b -> {
            // With an empty list this falls back to id 0, the same id that Clear sends.
            int randomId = 0;
            if (!techniques.isEmpty()) {
                randomId = techniques.get(random.nextInt(techniques.size())).getTechniqueId();
            }
            playUISound(true);
            PacketHandler.sendToServer(new SelectTechniquePacket(randomId));
            this.m_7379_();
        }).m_252987_(startX + 11, bottomY, bottomBtnWidth, bottomBtnHeight).m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237113_("Clear"), b -> {
            playUISound(true);
            PacketHandler.sendToServer(new SelectTechniquePacket(0));
            this.m_7379_();
        }).m_252987_(startX + 11 + bottomSpacingX, bottomY, bottomBtnWidth, bottomBtnHeight).m_253136_());

        // Width is 77 * 2 + 4 = 158, so the button spans two slots plus the gap between them.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Main Menu"), b -> {
            playUISound(false);
            PacketHandler.sendToServer(new OpenJJCMenuPacket());
            this.m_7379_();
        }).m_252987_(startX + 11 + (bottomSpacingX * 2), bottomY, (bottomBtnWidth * 2) + (bottomSpacingX - bottomBtnWidth), bottomBtnHeight).m_253136_());
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        this.m_280273_(pGuiGraphics);
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        this.m_280072_(pGuiGraphics, pMouseX, pMouseY);

        // Recomputed each frame from the current list, matching the count that setup uses.
        int totalPages = (int) Math.ceil((double) techniques.size() / MAX_PER_PAGE);
        if (totalPages > 1) {
            int startX = (this.f_96543_ - this.f_97726_) / 2;
            int startY = (this.f_96544_ - this.f_97727_) / 2;
            String pageText = (currentPage + 1) + " / " + totalPages;
            int textWidth = this.f_96547_.m_92895_(pageText);
            // Centred horizontally 48 above the panel's bottom edge, on the same row as the arrow
            // buttons.
            pGuiGraphics.m_280614_(this.f_96547_, Component.m_237113_(pageText).m_130940_(ChatFormatting.GRAY), startX + (this.f_97726_ / 2) - (textWidth / 2), startY + this.f_97727_ - 48, 0xFFFFFF, false);
        }
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        int x = (this.f_96543_ - this.f_97726_) / 2;
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // The texture size passed equals the draw size, so the whole image maps onto the panel one
        // to one.
        pGuiGraphics.m_280163_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
        RenderSystem.disableBlend();
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        pGuiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Custom Techniques Library"), 11, 11, 0xFF3C3C3C, false);
    }
}
