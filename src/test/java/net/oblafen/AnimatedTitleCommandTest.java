/*
 * Runs /animatedtitle subcommands on an ExampleHost and reads the client's action bar, drawn
 * strings and played sounds tick by tick. It covers actionbar typing, title fading, subtitle
 * times, send_sound, clear and trigger. A speaker registered once in the static block answers only
 * while speaking is true and only for NIGHT_TIME, so it stays silent in every other test here.
 */
package net.oblafen;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import host.ExampleHost;
import net.ellazo.title.AnimatedTitleAPI;
import net.ellazo.title.ITitleSpeaker;
import net.ellazo.title.TitleTrigger;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Drawn;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import org.junit.jupiter.api.Test;

class AnimatedTitleCommandTest {
    /**
     * Read by the speaker; only the trigger test sets it, and that test resets it in finally.
     */
    private static boolean speaking;

    static {
        AnimatedTitleAPI.registerSpeaker(new ITitleSpeaker() {
            public Component getDisplayName() { return Component.m_237113_("Mahito"); }
            public int getColor() { return 0x55FF55; }
            public List<String> getMessages(TitleTrigger t) { return speaking && t == TitleTrigger.NIGHT_TIME ? List.of("Idle") : List.of(); }
            public SoundEvent getBlipSound() { return null; }
        });
    }

    /**
     * Ticks n times and returns the graphics of the last tick; with n of 1 the loop is skipped and
     * a single tick runs.
     */
    private static GuiGraphics ticks(ExampleHost h, int n) {
        for (int i = 1; i < n; i++) h.tick();
        return h.tick();
    }

    @Test
    void actionbarTypesACharacterATickWithBlipsThenEnds() {
        ExampleHost h = ExampleHost.start();
        List<SoundInstance> played = h.client.m_91106_().played;
        int before = played.size();
        assertEquals(List.of("Sent ACTION_BAR to 1 players."), h.runCommand("/animatedtitle Dev actionbar Gojo aqua Hi yo"));
        List<String> bars = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            h.tick();
            bars.add(h.client.f_91074_.actionBar);
        }
        // One character is typed per tick: "Hi yo" has five characters and is complete after five
        // ticks.
        assertEquals(List.of("<Gojo> H", "<Gojo> Hi", "<Gojo> Hi ", "<Gojo> Hi y", "<Gojo> Hi yo"), bars);
        // Five typed characters give four sounds over these five ticks.
        assertEquals(4, played.size() - before);
        SoundInstance blip = played.get(before);
        // With no sound named, the blip is the note block pling at pitch 1.6.
        assertEquals("minecraft:block.note_block.pling", blip.getLocation().toString());
        assertEquals(1.6f, blip.getPitch(), 0.051f);
        // After 80 more ticks the line is gone and the bar is empty.
        ticks(h, 80);
        assertEquals("", h.client.f_91074_.actionBar);
    }

    @Test
    void titleDrawnInColourAndFadesAfterStay() {
        ExampleHost h = ExampleHost.start();
        assertEquals(List.of("Sent TITLE to 1 players."), h.runCommand("/animatedtitle Dev title Gojo red Ab"));
        // After two ticks both letters of "Ab" are drawn in red's colour with alpha 0xFF.
        assertEquals(List.of(new Drawn("<Gojo> Ab", 186, 125, 2, 0xFFFF5555, true)), ticks(h, 2).strings);
        // Seventy ticks later the same string has alpha 0x7F, and ten ticks after that nothing is
        // drawn.
        assertEquals(0x7FFF5555, ticks(h, 70).strings.get(0).color());
        assertTrue(ticks(h, 10).strings.isEmpty());
    }

    @Test
    void timesApplyToLaterTitles() {
        ExampleHost h = ExampleHost.start();
        // Times 0 2 4 apply to the subtitle sent next: six ticks in it is drawn with alpha 0x7F,
        // and two ticks later it is gone.
        assertEquals(List.of("Set title times for 1 players."), h.runCommand("/animatedtitle Dev times 0 2 4"));
        h.runCommand("/animatedtitle Dev subtitle Gojo gold Ab");
        assertEquals(new Drawn("<Gojo> Ab", 213, 145, 1, 0x7FFFAA00, true), ticks(h, 6).strings.get(0));
        assertTrue(ticks(h, 2).strings.isEmpty());
    }

    @Test
    void sendSoundUsesTheGivenBlip() {
        ExampleHost h = ExampleHost.start();
        assertEquals(List.of("Sent custom animated title with sound to 1 players."),
                h.runCommand("/animatedtitle Dev send_sound Nanami gold jjclibrary:maleblip 0.5 Ok"));
        ticks(h, 1);
        List<SoundInstance> played = h.client.m_91106_().played;
        SoundInstance blip = played.get(played.size() - 1);
        assertEquals("jjclibrary:maleblip", blip.getLocation().toString());
        assertEquals(0.5f, blip.getPitch(), 0.051f);
        // One tick after send_sound, only the first letter is typed and the blip uses the given
        // sound and pitch 0.5.
        assertEquals("<Nanami> O", h.client.f_91074_.actionBar);
    }

    @Test
    void clearEndsTheTitle() {
        ExampleHost h = ExampleHost.start();
        h.runCommand("/animatedtitle Dev send Gojo aqua Hello");
        ticks(h, 2);
        assertEquals("<Gojo> He", h.client.f_91074_.actionBar);
        // Clear empties the bar at once, and the following ticks do not resume typing.
        assertEquals(List.of("Cleared animated title for 1 players."), h.runCommand("/animatedtitle Dev clear"));
        assertEquals("", h.client.f_91074_.actionBar);
        ticks(h, 5);
        assertEquals("", h.client.f_91074_.actionBar);
    }

    @Test
    void triggerSendsASpeakersLineOrFails() {
        ExampleHost h = ExampleHost.start();
        speaking = true;
        try {
            // The trigger name is accepted in lower case and echoed back as typed.
            assertEquals(List.of("Triggered title 'night_time' for 1 players."), h.runCommand("/animatedtitle Dev trigger night_time"));
            // the command resets the cooldown the first line set
            assertEquals(List.of("Triggered title 'NIGHT_TIME' for 1 players."), h.runCommand("/animatedtitle Dev trigger NIGHT_TIME"));
            ticks(h, 4);
            // Four ticks type all four letters of "Idle".
            assertEquals("<Mahito> Idle", h.client.f_91074_.actionBar);
            // IDLE is a valid trigger, but this speaker returns no lines for it, so the command
            // reports failure.
            assertEquals(List.of("Failed: No speakers active or no lines found for: IDLE"), h.runCommand("/animatedtitle Dev trigger IDLE"));
            assertEquals(List.of("Invalid trigger name: bogus"), h.runCommand("/animatedtitle Dev trigger bogus"));
        } finally {
            speaking = false;
        }
    }
}
