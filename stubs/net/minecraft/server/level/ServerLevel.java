// Stand-in for Minecraft's ServerLevel: the server's one level; ticks its entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    /** Set by the host: makes the integrated client's copy of each entity added. */
    public Consumer<Entity> clientMirror;

    public ServerLevel(MinecraftServer server) { super(false); this.server = server; }

    public MinecraftServer m_7654_() { return server; }

    @Override public List<ServerPlayer> m_6907_() {
        return entities.stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    @Override public boolean m_7967_(Entity entity) {
        super.m_7967_(entity);
        if (clientMirror != null) clientMirror.accept(entity);
        return true;
    }

    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }
}
