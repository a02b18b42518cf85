package net.ixtero.server;

import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.mcreator.jujutsucraft.world.inventory.SelectTechniqueMenu;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

// Asks the server to open JujutsuCraft's own technique selection menu.
public class OpenJJCMenuPacket {
    public OpenJJCMenuPacket() {}
    public OpenJJCMenuPacket(FriendlyByteBuf buf) {}
    public void encode(FriendlyByteBuf buf) {}

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inv, p) -> new SelectTechniqueMenu(id, inv, new FriendlyByteBuf(Unpooled.buffer())), Component.m_237113_("Select Technique")));
        });
        context.setPacketHandled(true);
        return true;
    }
}
