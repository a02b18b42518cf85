// Stand-in for Minecraft's ServerPlayer: the server's player; what it is shown goes to its connected client.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    /** The integrated client's player when a client is connected to this player, else null. */
    public Player clientPlayer;
    public int permissionLevel;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    @Override public ServerLevel m_9236_() { return (ServerLevel) level; }
    public PlayerAdvancements m_8960_() { return advancements; }

    @Override public void m_5661_(Component message, boolean actionBar) {
        if (clientPlayer != null) clientPlayer.m_5661_(message, actionBar);
    }

    @Override public void m_6915_() {
        super.m_6915_();
        if (clientPlayer != null) clientPlayer.m_6915_();
    }
}
