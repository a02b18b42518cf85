package net.calnovan.title;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.ellazo.title.AnimatedTitleAPI;
import net.ellazo.title.ITitleSpeaker;
import net.ellazo.title.TitleTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;
import net.ixtero.PacketHandler;
import net.ixtero.client.S2CAnimatedTitlePacket;

public class AnimatedTitleManager {

    /**
     * The stored cooldown is an absolute deadline, the current reading plus this value, e.g. 1000
     * + 1500 = 2500; triggers are refused while the stored value is above the current reading.
     */
    private static final int COOLDOWN_TICKS = 1500;
    /**
     * One key per player, shared by every speaker and trigger, so any sent message blocks all
     * triggers until it expires.
     */
    private static final String COOLDOWN_TAG = "jjclibrary.animated_title.cooldown";

    /**
     * Attempts to send a typewriter title message to a player based on a trigger.
     *
     * @param player The server player to receive the message.
     * @param trigger The event that occurred.
     * @param target An optional entity involved in the trigger.
     * @return true if a message was successfully sent, otherwise false.
     */
    public static boolean triggerMessage(ServerPlayer player, TitleTrigger trigger, @Nullable LivingEntity target) {
        // Check if the player is on cooldown
        if (player.getPersistentData().m_128454_(COOLDOWN_TAG) > player.m_9236_().m_46467_()) {
            return false;
        }

        List<ITitleSpeaker> availableSpeakers = AnimatedTitleAPI.getSpeakers(player);
        // Collections.shuffle reorders in place, so the list from getSpeakers must be modifiable.
        if (availableSpeakers.isEmpty()) {
            return false;
        }

        // To add variety, shuffle the list of speakers before trying to find a match.
        Collections.shuffle(availableSpeakers);

        for (ITitleSpeaker speaker : availableSpeakers) {
            // Speakers with no lines for this trigger are skipped, so the first match in shuffled
            // order wins.
            List<String> messages = speaker.getMessages(trigger);

            if (!messages.isEmpty()) {
                // Found a voice and messages for this trigger, send the packet.
                String message = messages.get(player.m_217043_().m_188503_(messages.size()));

                // Extract the registry names from the sound events
                ResourceLocation soundLoc = null;
                // A null blip sound is sent as a null location rather than stopping the message.
                if (speaker.getBlipSound() != null) {
                    soundLoc = ForgeRegistries.SOUND_EVENTS.getKey(speaker.getBlipSound());
                }
                boolean isFused = speaker.isFused();
                ResourceLocation secSoundLoc = null;
                SoundEvent secSound = speaker.getSecondaryBlipSound();
                if (secSound != null) {
                    secSoundLoc = ForgeRegistries.SOUND_EVENTS.getKey(secSound);
                }

                PacketHandler.sendToPlayer(new S2CAnimatedTitlePacket(
                        speaker.getDisplayName().getString(),
                        speaker.getColor(),
                        message,
                        soundLoc,
                        speaker.getBlipPitch(),
                        speaker.getBlipVolume(),
                        isFused,
                        secSoundLoc,
                        speaker.getSecondaryBlipPitch(),
                        speaker.getSecondaryBlipVolume(),
                        speaker.getDisplayType(),
                        speaker.getFadeIn(),
                        speaker.getStay(),
                        speaker.getFadeOut()
                ), player);

                // Set cooldown
                player.getPersistentData().m_128356_(COOLDOWN_TAG, player.m_9236_().m_46467_() + COOLDOWN_TICKS);

                // Stop after the first valid speaker is found and a message is sent.
                return true;
            }
        }

        // No speaker had lines, so the cooldown is left untouched and the next trigger can still
        // fire.
        return false;
    }
}
