// Stand-in for Minecraft's Font: a fixed-width font, 6 px per character.
package net.minecraft.client.gui;

public class Font {
    /**
     * Every character is 6 px wide here; Minecraft measures each glyph.
     */
    public int m_92895_(String text) { return text.length() * 6; }
}
