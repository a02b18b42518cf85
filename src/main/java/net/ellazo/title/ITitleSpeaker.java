package net.ellazo.title;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;

/**
 * A voice that can speak animated title lines when a trigger happens.
 */
public interface ITitleSpeaker {

    Component getDisplayName();

    int getColor();

    // The lines this speaker can say for the trigger; empty when it has none.
    List<String> getMessages(TitleTrigger trigger);

    @Nullable
    SoundEvent getBlipSound();

    default float getBlipPitch() { return 1.0f; }
    default float getBlipVolume() { return 0.4f; }

    // A fused speaker plays a second blip with every character.
    default boolean isFused() { return false; }
    @Nullable
    default SoundEvent getSecondaryBlipSound() { return null; }
    default float getSecondaryBlipPitch() { return 1.0f; }
    default float getSecondaryBlipVolume() { return 0.4f; }

    default TitleDisplayType getDisplayType() { return TitleDisplayType.ACTION_BAR; }
    default int getFadeIn() { return 10; }
    default int getStay() { return 60; }
    default int getFadeOut() { return 20; }
}
