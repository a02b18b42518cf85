// Stand-in for Forge's SimpleChannel: indexed messages, each encoded to bytes, decoded and handled on the other side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Codec<M>(int id, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> byClass = new HashMap<>();
    private final Map<Integer, Codec<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type, id, direction);
    }

    /** To the client, for each target player the integrated client is connected as. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        for (ServerPlayer player : target.players().get()) {
            // The message is handled at once on this thread with a null sender, rather than sent
            // over a connection.
            if (player.clientPlayer != null) deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    /** To the server, sent by the client player's server-side player. */
    public <M> void sendToServer(M message) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.serverPlayer == null) throw new IllegalStateException("Client is not connected");
        deliver(message, NetworkDirection.PLAY_TO_SERVER, player.serverPlayer);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Codec<M> out = (Codec<M>) byClass.get(message.getClass());
        if (out == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(out.id());
        out.encoder().accept(message, buf);

        Codec<Object> in = (Codec<Object>) byId.get(buf.readInt());
        if (in.direction() != direction) throw new IllegalStateException("Message " + in.id() + " is " + in.direction() + ", not " + direction);
        Object decoded = in.decoder().apply(buf);
        if (buf.readableBytes() > 0) throw new IllegalStateException("Message " + in.id() + " left bytes unread");
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        in.consumer().accept(decoded, () -> context);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final int id;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(Class<M> type, int id, NetworkDirection direction) {
            this.type = type; this.id = id; this.direction = direction;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        /**
         * Stores the handler as given. Forge's version runs it on the main thread through
         * enqueueWork and marks the packet handled itself.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }

        public void add() {
            if (byId.containsKey(id)) throw new IllegalStateException("Duplicate message id " + id);
            Codec<M> codec = new Codec<>(id, direction, encoder, decoder, consumer);
            byClass.put(type, codec);
            byId.put(id, codec);
        }
    }
}
