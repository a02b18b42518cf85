// Stand-in for Minecraft's MinecraftServer: one level, its commands and advancements.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;

/**
 * Holds one level, unlike Minecraft's server, which has one per dimension.
 */
public class MinecraftServer {
    private final ServerLevel level = new ServerLevel(this);
    private final Commands commands = new Commands();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public ServerLevel m_129783_() { return level; }
    public Commands m_129892_() { return commands; }
    public ServerAdvancementManager m_129889_() { return advancements; }

    public void tick() { level.tick(); }
}
