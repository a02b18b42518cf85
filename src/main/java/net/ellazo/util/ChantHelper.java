/*
 * Shows a caster's chant line to nearby players. It does nothing when the caster's level reports
 * m_5776_() true. Otherwise it resolves the translation key and the caster's m_5446_() name to
 * plain strings and builds one action-bar S2CAnimatedTitlePacket with the jjclibrary maleblip
 * sound. That same packet goes to each ServerPlayer within range.
 */
package net.ellazo.util;

import net.ellazo.title.TitleDisplayType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.ixtero.PacketHandler;
import net.ixtero.client.S2CAnimatedTitlePacket;

public class ChantHelper {

    public static void broadcastChant(Entity caster, String chantTranslationKey, int colorHex, float pitch) {
        if (caster.m_9236_().m_5776_()) return;

        // The key is resolved here, so every receiver gets the same string.
        String chantText = Component.m_237115_(chantTranslationKey).getString();
        String casterName = caster.m_5446_().getString();

        ResourceLocation soundRes = new ResourceLocation("jjclibrary", "maleblip");

        S2CAnimatedTitlePacket packet = new S2CAnimatedTitlePacket(
                casterName,
                colorHex,
                chantText,
                soundRes,
                pitch,
                0.8f,
                false,
                null,
                0f, 0f,
                TitleDisplayType.ACTION_BAR,
                5,
                40,
                10
        );

        for (Player player : caster.m_9236_().m_6907_()) {
            if (player instanceof ServerPlayer sp) {
                // The limit 32 * 32 = 1024 is set against m_20280_, which makes the reach 32
                // blocks.
                if (sp.m_20280_(caster) <= 32 * 32) {
                    PacketHandler.sendToPlayer(packet, sp);
                }
            }
        }
    }
}
