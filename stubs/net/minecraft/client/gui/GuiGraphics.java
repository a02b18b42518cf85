// Stand-in for Minecraft's GuiGraphics: records the strings and textures drawn, at their screen positions.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /** A drawn string: screen position after the pose, its scale, ARGB colour (a component's own colour wins). */
    public record Drawn(String text, float x, float y, float scale, int color, boolean shadow) {}

    public final List<Drawn> strings = new ArrayList<>();
    public final List<ResourceLocation> blits = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        strings.add(new Drawn(text, pose.screenX(x), pose.screenY(y), pose.scale(), color, shadow));
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        if (text instanceof MutableComponent m && m.getStyle().getColor() != null) {
            color = (color & 0xFF000000) | m.getStyle().getColor();
        }
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        blits.add(texture);
    }

    public List<String> texts() { return strings.stream().map(Drawn::text).toList(); }
}
