/*
 * Carries a mob's cursed energy, grade and grade level from the server to the clients, keyed by
 * entity id, and writes them into that entity's persistent data on the client. The buffer
 * constructor must read the fields in the order encode writes them: int, double, string, double.
 * If no client level is loaded, or the id matches no entity, the values are dropped.
 */
package net.ixtero.client;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

// Sends a mob's cursed energy and grade to the clients tracking it.
public class S2CSyncMobStatPacket {
    private final int entityId;
    private final double ce;
    private final String grade;
    private final double level;

    public S2CSyncMobStatPacket(int entityId, double ce, String grade, double level) {
        this.entityId = entityId;
        this.ce = ce;
        this.grade = grade;
        this.level = level;
    }

    public S2CSyncMobStatPacket(FriendlyByteBuf buf) {
        this(buf.readInt(), buf.readDouble(), buf.m_130277_(), buf.readDouble());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeDouble(this.ce);
        buf.m_130070_(this.grade);
        buf.writeDouble(this.level);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // enqueueWork moves the write off the network thread onto the main thread. DistExecutor
        // keeps the client-only Minecraft class from being touched on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Entity entity = Minecraft.m_91087_().f_91073_ == null ? null : Minecraft.m_91087_().f_91073_.m_6815_(entityId);
            if (entity == null) return;
            entity.getPersistentData().m_128347_("MobCursePower", ce);
            entity.getPersistentData().m_128359_("JujutsuGrade", grade);
            entity.getPersistentData().m_128347_("JujutsuGradeLevel", level);
        }));
        // The packet is marked handled right away; the queued work runs later.
        context.setPacketHandled(true);
        return true;
    }
}
