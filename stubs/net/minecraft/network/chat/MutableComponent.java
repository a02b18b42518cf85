// Stand-in for Minecraft's MutableComponent: text with a style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public MutableComponent m_130940_(ChatFormatting format) {
        // Only colour formats change the style here; bold, italic and the other formats are
        // dropped, whereas the real withStyle applies them too.
        if (format.m_126665_() != null) style = style.m_178520_(format.m_126665_());
        return this;
    }
    public MutableComponent m_130938_(UnaryOperator<Style> op) { style = op.apply(style); return this; }
    public Style getStyle() { return style; }
    public List<Component> getSiblings() { return siblings; }

    @Override public String getString() {
        StringBuilder sb = new StringBuilder(text);
        for (Component c : siblings) sb.append(c.getString());
        return sb.toString();
    }

    @Override public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override public String toString() { return getString(); }
}
