// Stand-in for Minecraft's Style: a text colour (null when unset).
package net.minecraft.network.chat;

public record Style(Integer getColor) {
    public static final Style EMPTY = new Style(null);

    public Style m_178520_(int color) { return new Style(color); }
}
