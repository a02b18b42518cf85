/*
 * Sets up one Forge network channel for the mod and registers five message types on it: three go
 * from client to server and two go from server to client. Each type has an encoder, a decoding
 * constructor and a handler that runs on the main thread. register must run once on both sides
 * before any message is sent, because the discriminator ids come from call order and must match on
 * client and server. sendToServer and sendToPlayer are thin wrappers over the shared INSTANCE
 * channel.
 */
package net.ixtero;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.ixtero.client.S2CAnimatedTitlePacket;
import net.ixtero.client.S2CSyncMobStatPacket;
import net.ixtero.server.OpenJJCMenuPacket;
import net.ixtero.server.OpenLibraryMenuPacket;
import net.ixtero.server.SelectTechniquePacket;

public class PacketHandler {
    /**
     * Both sides report this version and accept only an exact string match, so peers with
     * differing values are refused on this channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("jjclibrary", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids start at 0 and go up by one per registration, so SelectTechniquePacket gets 0 and
        // S2CSyncMobStatPacket gets 4. Reordering or inserting a registration shifts every later
        // id, and both sides must then change together.
        int id = 0;

        INSTANCE.messageBuilder(SelectTechniquePacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SelectTechniquePacket::encode)
                .decoder(SelectTechniquePacket::new)
                .consumerMainThread(SelectTechniquePacket::handle)
                .add();

        INSTANCE.messageBuilder(OpenLibraryMenuPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(OpenLibraryMenuPacket::encode)
                .decoder(OpenLibraryMenuPacket::new)
                .consumerMainThread(OpenLibraryMenuPacket::handle)
                .add();

        INSTANCE.messageBuilder(OpenJJCMenuPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(OpenJJCMenuPacket::encode)
                .decoder(OpenJJCMenuPacket::new)
                .consumerMainThread(OpenJJCMenuPacket::handle)
                .add();

        // The two types from here on are marked as server-to-client, unlike the three above.
        INSTANCE.messageBuilder(S2CAnimatedTitlePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(S2CAnimatedTitlePacket::encode)
                .decoder(S2CAnimatedTitlePacket::new)
                .consumerMainThread(S2CAnimatedTitlePacket::handle)
                .add();

        INSTANCE.messageBuilder(S2CSyncMobStatPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(S2CSyncMobStatPacket::encode)
                .decoder(S2CSyncMobStatPacket::new)
                .consumerMainThread(S2CSyncMobStatPacket::handle)
                .add();
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    /**
     * Sends to exactly one connected player, passed through the supplier form that
     * PacketDistributor.PLAYER takes.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
