// Stand-in for Minecraft's FriendlyByteBuf: a netty ByteBuf with the string, id and enum codecs.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import net.minecraft.resources.ResourceLocation;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public int readInt() { return source.readInt(); }
    public FriendlyByteBuf writeInt(int v) { source.writeInt(v); return this; }
    public float readFloat() { return source.readFloat(); }
    public FriendlyByteBuf writeFloat(float v) { source.writeFloat(v); return this; }
    public double readDouble() { return source.readDouble(); }
    public FriendlyByteBuf writeDouble(double v) { source.writeDouble(v); return this; }
    public boolean readBoolean() { return source.readBoolean(); }
    public int readableBytes() { return source.readableBytes(); }
    public FriendlyByteBuf writeBoolean(boolean v) { source.writeBoolean(v); return this; }

    /**
     * The length is a four-byte int here with no cap, whereas the real codec uses a VarInt length
     * and a maximum size, so the bytes differ.
     */
    public String m_130277_() {
        byte[] bytes = new byte[source.readInt()];
        source.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        source.writeInt(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public ResourceLocation m_130281_() { return new ResourceLocation(m_130277_()); }
    public FriendlyByteBuf m_130085_(ResourceLocation id) { return m_130070_(id.toString()); }
    /**
     * The ordinal is a four-byte int here, whereas the real codec reads a VarInt.
     */
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[source.readInt()]; }
    public FriendlyByteBuf m_130068_(Enum<?> value) { return writeInt(value.ordinal()); }
}
