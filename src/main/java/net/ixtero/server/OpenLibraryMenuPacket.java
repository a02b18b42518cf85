/*
 * A client-to-server request with no data that opens this mod's TechniqueSelectionMenu for its
 * sender. Its static openMenu is shared with OpenJJCMenuPacket, which passes its own menu
 * constructor and title.
 */
package net.ixtero.server;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.MenuConstructor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.world.inventory.TechniqueSelectionMenu;

// Asks the server to open the custom technique selection screen.
public class OpenLibraryMenuPacket {
    public OpenLibraryMenuPacket() {}
    public OpenLibraryMenuPacket(FriendlyByteBuf buf) {}
    public void encode(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        return openMenu(supplier, (id, inv, p) -> new TechniqueSelectionMenu(id, inv), "Custom Techniques Library");
    }

    // Opens the menu for the packet's sender.
    static boolean openMenu(Supplier<NetworkEvent.Context> supplier, MenuConstructor menu, String title) {
        NetworkEvent.Context context = supplier.get();
        // The lambda runs on the server's main thread rather than the network thread. A packet
        // with no sending player is ignored.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            // openScreen builds the menu on the server with the given constructor and tells the
            // client to open the matching screen. The title is literal text, not a translation
            // key.
            NetworkHooks.openScreen(player, new SimpleMenuProvider(menu, Component.m_237113_(title)));
        });
        context.setPacketHandled(true);
        return true;
    }
}
