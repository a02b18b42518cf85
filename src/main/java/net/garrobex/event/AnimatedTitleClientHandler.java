/*
 * Client-side typewriter display for speaker-prefixed messages. receiveMessage installs a
 * TitleInstance and resets the shared static counters. onClientTick then reveals one character per
 * tick and plays blip sounds, and after the text is complete it counts phaseTick until stay plus
 * fadeOut and drops the title. onRenderGui draws the typed part of TITLE and SUBTITLE titles with
 * a fading alpha. ACTION_BAR titles are instead pushed to the action bar from the tick handler
 * through updateDisplay.
 */
package net.garrobex.event;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.Nullable;

import net.ellazo.title.TitleDisplayType;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client-side event handlers for the Animated Title system.
 * Handles per-tick title animation timing, blip sounds, and font rendering.
 */
@Mod.EventBusSubscriber(modid = "jjclibrary", value = Dist.CLIENT)
public class AnimatedTitleClientHandler {

    /**
     * Titles waiting to start; the tick handler takes the head only while no title is current, and
     * receiveMessage empties it.
     */
    private static final Queue<TitleInstance> QUEUE = new ArrayDeque<>();
    /**
     * Null means nothing is shown and makes the tick and render handlers return early.
     */
    private static TitleInstance current = null;

    // Internal progress counters for client-side typing animation
    private static int charIndex = 0;
    /**
     * Ticks since the last character was revealed, reset to 0 on each reveal.
     */
    private static int tickTimer = 0;
    /**
     * Counts only once charIndex reaches the message length; fading begins once it passes stay.
     */
    private static int phaseTick = 0; // Ticks elapsed since the text finished typing

    // Used to base typing speeds (1 = 1 tick per char)
    private static final int TICKS_PER_CHAR = 1; 

    /**
     * Starts displaying a new title, replacing any current one.
     * An empty name and message clears the title instead.
     */
    public static void receiveMessage(String name, int color, String message, 
            @Nullable ResourceLocation sound, float pitch, float volume, 
            boolean isFused, @Nullable ResourceLocation secSound, float secPitch, float secVolume,
            TitleDisplayType displayType, int fadeIn, int stay, int fadeOut) {
        
        // Both empty acts as a clear command, dropping the current and queued titles and blanking
        // the action bar.
        if (name.isEmpty() && message.isEmpty()) {
            // End the title / bypass queue
            current = null;
            QUEUE.clear();
            if (Minecraft.m_91087_().f_91074_ != null) {
                // clear action bar
                Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237119_(), true);
            }
            return;
        }

        // Attempt translation if the message key is provided
        String displayedText = I18n.m_118936_(message) ? I18n.m_118938_(message) : message;

        // Counters are reset together so typing restarts at the first character; a stale phaseTick
        // would cut the new title's hold short.
        current = new TitleInstance(name, color, displayedText, sound, pitch, volume, isFused, secSound, secPitch, secVolume, displayType, fadeIn, stay, fadeOut);
        charIndex = 0;
        tickTimer = 0;
        phaseTick = 0;
        QUEUE.clear(); // The new title replaces anything queued
    }

    @SubscribeEvent
    public static void onClientTick(net.minecraftforge.event.TickEvent.ClientTickEvent event) {
        // Work happens only in the START phase, so each tick counts once; counting both phases
        // would double typing speed and halve stay and fadeOut.
        if (event.phase == net.minecraftforge.event.TickEvent.Phase.END) return;
        if (Minecraft.m_91087_().f_91074_ == null) return;

        // A title taken from the queue uses up this tick, so its first character appears on the
        // next one.
        if (current == null) {
            if (QUEUE.isEmpty()) return;
            current = QUEUE.poll();
            charIndex = 0;
            tickTimer = 0;
            phaseTick = 0;
            return;
        }

        // Play blips over time
        if (charIndex < current.message().length()) {
            tickTimer++;
            // With TICKS_PER_CHAR at 1 a character is revealed every tick, so a 20-character
            // message finishes in 20 ticks.
            if (tickTimer >= TICKS_PER_CHAR) {
                tickTimer = 0;
                charIndex++;
                
                // Play blip sound on non-space char
                char currentChar = current.message().charAt(charIndex - 1);
                // charIndex was just incremented, so charIndex - 1 is the character just revealed.
                if (currentChar != ' ') {
                    // A random float scaled by 0.1 and shifted by -0.05 gives the pitch jitter
                    // shared by both sounds; 0.5 gives no change.
                    float randomPitchMod = (Minecraft.m_91087_().f_91073_.f_46441_.m_188501_() * 0.1f) - 0.05f;
                    
                    // Without a primary sound nothing plays, even for a fused title with its own
                    // secondary sound.
                    if (current.soundLoc() != null) {
                        var blip = ForgeRegistries.SOUND_EVENTS.getValue(current.soundLoc());
                        if (blip != null) {
                            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(blip, current.pitch() + randomPitchMod, current.volume()));
                        }
                        if (current.isFused()) {
                            // With no secondary location the primary sound plays a second time, at
                            // secPitch and secVolume.
                            var secBlip = current.secSoundLoc() != null ? ForgeRegistries.SOUND_EVENTS.getValue(current.secSoundLoc()) : blip;
                            if (secBlip != null) {
                                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(secBlip, current.secPitch() + randomPitchMod, current.secVolume()));
                            }
                        }
                    }
                }
                
                // For action bar text, show it again with the newly typed character
                if (current.displayType() == TitleDisplayType.ACTION_BAR) {
                    // There is no render path for the action bar, so it is rewritten after each
                    // character.
                    updateDisplay();
                }
            }
        } else {
            // Text fully typed, manage transitions
            phaseTick++;
            // During the hold the action bar is resent every 20 phase ticks to keep it visible;
            // after stay it is no longer refreshed.
            if (current.displayType() == TitleDisplayType.ACTION_BAR && phaseTick < current.stay()) {
                // Refresh action bar occasionally
                if (phaseTick % 20 == 0) updateDisplay();
            }

            // The title ends at stay plus fadeOut, e.g. 60 plus 20 clears it at phaseTick 80; the
            // action bar is blanked whatever the display type.
            if (phaseTick >= current.stay() + current.fadeOut()) {
                 current = null;
                 // Let's clear the actionbar
                 Minecraft.m_91087_().f_91074_.m_5661_(Component.m_237119_(), true);
            }
        }
    }

    /**
     * Sends "<speaker> " in the title color followed by the typed part in gray to the action bar.
     */
    private static void updateDisplay() {
        if (current == null) return;
        int displayIndex = Math.min(charIndex, current.message().length());
        String displayedText = current.message().substring(0, displayIndex);
        
        net.minecraft.network.chat.MutableComponent component = Component.m_237113_("<" + current.speakerName() + "> ")
            .m_130938_(style -> style.m_178520_(current.color()))
            .m_7220_(Component.m_237113_(displayedText).m_130940_(ChatFormatting.GRAY));

        Minecraft.m_91087_().f_91074_.m_5661_(component, true);
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
        // Drawing only after the hotbar overlay makes the title appear once per frame, above the
        // hotbar.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) {
            return;
        }

        if (current == null) return;
        if (current.displayType() == TitleDisplayType.ACTION_BAR) return; // Handled by tick

        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics graphics = event.getGuiGraphics();
        Font font = mc.f_91062_;

        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();

        int displayIndex = Math.min(charIndex, current.message().length());
        String displayedText = current.message().substring(0, displayIndex);
        
        float alpha = 1.0F;
        // Alpha falls linearly after stay: with stay 60, fadeOut 20 and phaseTick 70, fadeTicks is
        // 10 and alpha is 0.5; Math.max keeps a fadeOut of 0 from dividing by zero.
        if (phaseTick > current.stay()) {
            int fadeTicks = phaseTick - current.stay();
            alpha = 1.0F - ((float) fadeTicks / Math.max(1, current.fadeOut()));
        }
        
        int alphaInt = Math.max(0, Math.min(255, (int)(alpha * 255.0F)));
        // Keeps the RGB of the title color and replaces the top byte with the computed alpha, e.g.
        // 0.5 gives 127.
        int finalColor = (current.color() & 0x00FFFFFF) | (alphaInt << 24);

        // An empty speaker name draws only the typed text, without brackets.
        String fullText = current.speakerName().isEmpty() ? displayedText : "<" + current.speakerName() + "> " + displayedText;
        // The width is measured unscaled, and drawing at -textWidth / 2 after the scale keeps the
        // text centered.
        int textWidth = font.m_92895_(fullText);

        // Push and pop keep this translate and scale from leaking into later GUI drawing.
        graphics.m_280168_().m_85836_();
        if (current.displayType() == TitleDisplayType.TITLE) {
            // TITLE is centered 10 pixels above the middle of the screen and doubled in size.
            graphics.m_280168_().m_252880_(screenWidth / 2.0F, (screenHeight / 2.0F) - 10.0F, 0.0F);
            graphics.m_280168_().m_85841_(2.0F, 2.0F, 2.0F); // Scale up title
            
            // Draw with shadow
            graphics.m_280056_(font, fullText, -textWidth / 2, 0, finalColor, true);
            
        } else if (current.displayType() == TitleDisplayType.SUBTITLE) {
            // SUBTITLE is centered 10 pixels below the middle at normal size; other types draw
            // nothing here.
            graphics.m_280168_().m_252880_(screenWidth / 2.0F, (screenHeight / 2.0F) + 10.0F, 0.0F);
            graphics.m_280056_(font, fullText, -textWidth / 2, 0, finalColor, true);
        }
        graphics.m_280168_().m_85849_();
    }

    /**
     * One title's text, color, sound settings and timings, all in ticks.
     */
    private record TitleInstance(
        String speakerName,
        int color,
        String message,
        @Nullable ResourceLocation soundLoc, float pitch, float volume,
        boolean isFused,
        @Nullable ResourceLocation secSoundLoc, float secPitch, float secVolume,
        TitleDisplayType displayType, int fadeIn, int stay, int fadeOut
    ) {}
}
