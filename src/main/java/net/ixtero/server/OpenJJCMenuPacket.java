/*
 * An empty client-to-server request. On receipt, the server opens JujutsuCraft's
 * SelectTechniqueMenu for the sender through OpenLibraryMenuPacket's shared openMenu helper.
 */
package net.ixtero.server;

import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.mcreator.jujutsucraft.world.inventory.SelectTechniqueMenu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

// Asks the server to open JujutsuCraft's own technique selection menu.
public class OpenJJCMenuPacket {
    public OpenJJCMenuPacket() {}
    public OpenJJCMenuPacket(FriendlyByteBuf buf) {}
    public void encode(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        // The menu is built with a fresh empty buffer in place of extra data.
        return OpenLibraryMenuPacket.openMenu(supplier, (id, inv, p) -> new SelectTechniqueMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer())), "Select Technique");
    }
}
