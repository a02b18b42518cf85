// Stand-in for Minecraft's SimpleSoundInstance: a plain sound instance, e.g. a UI sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public record SimpleSoundInstance(ResourceLocation getLocation, float getPitch, float getVolume) implements SoundInstance {
    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound.m_11660_(), pitch, volume);
    }
}
