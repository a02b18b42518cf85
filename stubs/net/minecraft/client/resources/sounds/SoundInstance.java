// Stand-in for Minecraft's SoundInstance: a sound to play, by location, pitch and volume.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
    ResourceLocation getLocation();
    float getPitch();
    float getVolume();
}
