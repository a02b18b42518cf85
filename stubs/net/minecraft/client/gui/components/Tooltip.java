// Stand-in for Minecraft's Tooltip: the text shown over a hovered widget.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component getMessage) {
    public static Tooltip m_257550_(Component message) { return new Tooltip(message); }
}
