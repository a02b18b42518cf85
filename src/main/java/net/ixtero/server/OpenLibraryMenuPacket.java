package net.ixtero.server;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.world.inventory.TechniqueSelectionMenu;

// Asks the server to open the custom technique selection screen.
public class OpenLibraryMenuPacket {
    public OpenLibraryMenuPacket() {}
    public OpenLibraryMenuPacket(FriendlyByteBuf buf) {}
    public void encode(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inv, p) -> new TechniqueSelectionMenu(id, inv), Component.m_237113_("Custom Techniques Library")));
        });
        context.setPacketHandled(true);
        return true;
    }
}
