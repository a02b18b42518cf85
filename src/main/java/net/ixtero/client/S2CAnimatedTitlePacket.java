/*
 * Carries everything the client needs to show an animated title line: a speaker name and colour,
 * the message text, up to two sounds with pitch and volume, a display type, and fade-in, stay and
 * fade-out times. The server builds it with the full constructor and sends it. The network layer
 * calls encode, and the client rebuilds the packet through the buffer constructor. handle then
 * queues a call to AnimatedTitleClientHandler.receiveMessage with the decoded values on the client
 * main thread.
 */
package net.ixtero.client;

import java.util.function.Supplier;

import net.ellazo.title.TitleDisplayType;
import net.garrobex.event.AnimatedTitleClientHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class S2CAnimatedTitlePacket {
    private final String speakerName;
    private final int color;
    private final String message;
    private final ResourceLocation soundLoc;
    private final float pitch;
    private final float volume;

    /**
     * isFused and the sec fields describe a second sound; they are sent every time, and how they
     * are used is up to the receiving client handler.
     */
    private final boolean isFused;
    private final ResourceLocation secSoundLoc;
    private final float secPitch;
    private final float secVolume;

    private final TitleDisplayType displayType;
    private final int fadeIn;
    private final int stay;
    private final int fadeOut;

    public S2CAnimatedTitlePacket(String speakerName, int color, String message,
                                  ResourceLocation soundLoc, float pitch, float volume,
                                  boolean isFused,
                                  ResourceLocation secSoundLoc, float secPitch, float secVolume,
                                  TitleDisplayType displayType, int fadeIn, int stay, int fadeOut) {
        this.speakerName = speakerName;
        this.color = color;
        this.message = message;
        this.soundLoc = soundLoc;
        this.pitch = pitch;
        this.volume = volume;
        this.isFused = isFused;
        this.secSoundLoc = secSoundLoc;
        this.secPitch = secPitch;
        this.secVolume = secVolume;
        this.displayType = displayType;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    /**
     * Reads fields in exactly the order encode writes them. A change to either method must be
     * mirrored in the other, or every later field is read from the wrong bytes.
     */
    public S2CAnimatedTitlePacket(FriendlyByteBuf buf) {
        this.speakerName = buf.m_130277_();
        this.color = buf.readInt();
        this.message = buf.m_130277_();
        // A leading boolean flags whether a location follows, which lets a null soundLoc survive
        // the trip. For null, encode writes false and no location, so this branch sets null.
        if (buf.readBoolean()) this.soundLoc = buf.m_130281_();
        else this.soundLoc = null;
        this.pitch = buf.readFloat();
        this.volume = buf.readFloat();
        this.isFused = buf.readBoolean();
        if (buf.readBoolean()) this.secSoundLoc = buf.m_130281_();
        else this.secSoundLoc = null;
        this.secPitch = buf.readFloat();
        this.secVolume = buf.readFloat();
        this.displayType = buf.m_130066_(TitleDisplayType.class);
        this.fadeIn = buf.readInt();
        this.stay = buf.readInt();
        this.fadeOut = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(this.speakerName);
        buf.writeInt(this.color);
        buf.m_130070_(this.message);
        // pitch and volume are written even when soundLoc is null, so the layout after the
        // optional location stays fixed.
        if (this.soundLoc != null) { buf.writeBoolean(true); buf.m_130085_(this.soundLoc); }
        else buf.writeBoolean(false);
        buf.writeFloat(this.pitch);
        buf.writeFloat(this.volume);
        buf.writeBoolean(this.isFused);
        if (this.secSoundLoc != null) { buf.writeBoolean(true); buf.m_130085_(this.secSoundLoc); }
        else buf.writeBoolean(false);
        buf.writeFloat(this.secPitch);
        buf.writeFloat(this.secVolume);
        buf.m_130068_(this.displayType);
        buf.writeInt(this.fadeIn);
        buf.writeInt(this.stay);
        buf.writeInt(this.fadeOut);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // enqueueWork moves the call onto the main thread, and DistExecutor runs it only on the
        // client distribution, so the client handler is not reached on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                AnimatedTitleClientHandler.receiveMessage(speakerName, color, message, soundLoc, pitch, volume, isFused, secSoundLoc, secPitch, secVolume, displayType, fadeIn, stay, fadeOut)
        ));
        return true;
    }
}
