/*
 * Checks that game events raise the expected TitleTrigger for a registered speaker. The events are
 * player hurt at low health, combat start, kills split by the victim's max health, biome tags,
 * night and idle. The speaker says the trigger's name, so the action bar after 20 ticks shows
 * which trigger fired. Each case starts a fresh host; host() turns speaking on and the AfterEach
 * hook turns it off.
 */
package net.renvotor;

import static org.junit.jupiter.api.Assertions.*;
import static net.ellazo.title.TitleTrigger.*;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import host.ExampleHost;
import net.ellazo.title.AnimatedTitleAPI;
import net.ellazo.title.ITitleSpeaker;
import net.ellazo.title.TitleTrigger;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.biome.Biome;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AnimatedTitleEventsTest {
    private static boolean speaking;

    static {
        // Says the trigger's name; nothing for TARGET_LOW_HEALTH, so a kill's hurt sets no cooldown.
        AnimatedTitleAPI.registerSpeaker(new ITitleSpeaker() {
            public Component getDisplayName() { return Component.m_237113_("Sukuna"); }
            public int getColor() { return 0xFF5555; }
            public List<String> getMessages(TitleTrigger t) { return speaking && t != TARGET_LOW_HEALTH ? List.of(t.name()) : List.of(); }
            public SoundEvent getBlipSound() { return null; }
        });
    }

    /**
     * speaking is set before start so the speaker answers from the first tick.
     */
    private static ExampleHost host() {
        speaking = true;
        return ExampleHost.start();
    }

    @AfterEach
    void quiet() { speaking = false; }

    private static String said(ExampleHost h) {
        // Twenty ticks give the longest name used here, PLAYER_LOW_HEALTH with 17 letters, time to
        // be fully typed at one letter per tick.
        for (int i = 0; i < 20; i++) h.tick();
        return h.client.f_91074_.actionBar;
    }

    private static Mob zombie(ExampleHost h, double maxHealth) {
        Mob z = EntityType.f_20501_.m_20615_(h.server.m_129783_());
        // The max health attribute is set before the current health, so the zombie starts at its
        // full new maximum.
        z.m_21051_(Attributes.f_22276_).m_22100_(maxHealth);
        z.m_21153_((float) maxHealth);
        h.server.m_129783_().m_7967_(z);
        return z;
    }

    @Test
    void lowHealthHurtSendsALineThenCooldownBlocksPlayFor1500Ticks() {
        ExampleHost h = host();
        Mob z = zombie(h, 20);
        // A hit of 14 here against 13 in the next test separates PLAYER_LOW_HEALTH from
        // COMBAT_START; with 20 health that leaves 6 (30%) against 7 (35%).
        h.player.m_6469_(new DamageSource(z, z), 14);
        assertEquals("<Sukuna> PLAYER_LOW_HEALTH", said(h));
        // At game time 1499 the cooldown still blocks a new line, so the bar keeps the fully typed
        // old one.
        h.server.m_129783_().gameTime = 1499;
        h.player.m_6469_(new DamageSource(z, z), 1);
        h.tick();
        assertEquals("<Sukuna> PLAYER_LOW_HEALTH", h.client.f_91074_.actionBar);
        // At 1500 a new line starts, and after one tick only its first letter "P" is shown.
        h.server.m_129783_().gameTime = 1500;
        h.player.m_6469_(new DamageSource(z, z), 1);
        h.tick();
        assertEquals("<Sukuna> P", h.client.f_91074_.actionBar);
    }

    @Test
    void hurtAbove30PercentOnlyStartsCombat() {
        ExampleHost h = host();
        Mob z = zombie(h, 20);
        h.player.m_6469_(new DamageSource(z, z), 13);
        assertEquals("<Sukuna> COMBAT_START", said(h));
    }

    @Test
    void killingAMobOrABossOver200MaxHealth() {
        for (int max : new int[] {200, 201}) {
            ExampleHost h = host();
            // A hit of 500 kills either zombie; max health 200 gives PLAYER_KILL_MOB and 201 gives
            // PLAYER_KILL_BOSS, so a boss must be strictly over 200.
            zombie(h, max).m_6469_(new DamageSource(h.player, h.player), 500);
            assertEquals("<Sukuna> " + (max > 200 ? PLAYER_KILL_BOSS : PLAYER_KILL_MOB), said(h));
        }
    }

    @Test
    void biomesNightAndIdle() {
        // Each setup changes only the level fields its trigger needs: a biome with one tag,
        // dayTime 13000 with gameTime 12009 for night, or gameTime 4800 for idle.
        Map<TitleTrigger, Consumer<ServerLevel>> cases = Map.of(
                ENTER_NETHER, l -> l.biome = biome(BiomeTags.f_207612_),
                ENTER_END, l -> l.biome = biome(BiomeTags.f_215818_),
                ENTER_SNOWY, l -> l.biome = biome(BiomeTags.f_215802_),
                ENTER_JUNGLE, l -> l.biome = biome(BiomeTags.f_207610_),
                ENTER_DESERT, l -> l.biome = biome(BiomeTags.f_207607_),
                NIGHT_TIME, l -> { l.gameTime = 12009; l.dayTime = 13000; },
                IDLE, l -> l.gameTime = 4800);
        // Map.of has no fixed order, so every case starts its own host.
        cases.forEach((trigger, setup) -> {
            ExampleHost h = host();
            setup.accept(h.server.m_129783_());
            assertEquals("<Sukuna> " + trigger, said(h));
        });
    }

    /**
     * Builds a stand-alone biome holder that carries only the given tag.
     */
    private static Holder<Biome> biome(TagKey<Biome> tag) {
        return Holder.direct(ResourceKey.create(Registries.BIOME, new ResourceLocation("test")), new Biome(), Set.of(tag));
    }
}
