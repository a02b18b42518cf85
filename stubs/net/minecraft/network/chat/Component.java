// Stand-in for Minecraft's Component: text built from literals, translation keys and siblings.
package net.minecraft.network.chat;

public interface Component {
    String getString();
    MutableComponent m_6881_();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
    // A server has no mod translations: a translatable text reads as its key, the client translates it.
    static MutableComponent m_237115_(String key) { return new MutableComponent(key); }
    static MutableComponent m_237119_() { return new MutableComponent(""); }
}
