/*
 * Keeps one global list of title speakers that mods register and hands out copies of it; the
 * player argument does not change which speakers come back.
 */
package net.ellazo.title;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.level.ServerPlayer;

public class AnimatedTitleAPI {
    /**
     * A copy-on-write list lets a speaker be registered while another thread is copying the list,
     * without a ConcurrentModificationException.
     */
    private static final List<ITitleSpeaker> SPEAKERS = new CopyOnWriteArrayList<>();

    /**
     * No duplicate check: registering a speaker twice makes it appear twice.
     */
    public static void registerSpeaker(ITitleSpeaker speaker) { SPEAKERS.add(speaker); }

    // A fresh list, so callers may shuffle it.
    public static List<ITitleSpeaker> getSpeakers(ServerPlayer player) { return new ArrayList<>(SPEAKERS); }
}
