// Stand-in for Forge's PacketDistributor: which server players a client-bound packet goes to.
package net.minecraftforge.network;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p.get()));
    /** Every player in the entity's level, and the entity itself if it is a player. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(e -> {
        Set<ServerPlayer> players = new LinkedHashSet<>();
        for (Player p : e.get().m_9236_().m_6907_()) if (p instanceof ServerPlayer sp) players.add(sp);
        if (e.get() instanceof ServerPlayer sp) players.add(sp);
        return List.copyOf(players);
    });
    /** Every connected player: here, the one the integrated client plays as. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91074_ != null && mc.f_91074_.serverPlayer != null ? List.of(mc.f_91074_.serverPlayer) : List.of();
    });

    private final Function<Supplier<T>, List<ServerPlayer>> targets;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> targets) { this.targets = targets; }

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(() -> targets.apply(input)); }
    public PacketTarget noArg() { return new PacketTarget(() -> targets.apply(() -> null)); }

    public record PacketTarget(Supplier<List<ServerPlayer>> players) {}
}
