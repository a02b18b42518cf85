// Stand-in for Minecraft's CommandSourceStack: who runs a command (the console or a player), its permission level, where feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;
    private final Consumer<Component> console;

    /** entity null = the console, whose feedback goes to console; a player source gets its feedback in chat. */
    public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel, Consumer<Component> console) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.console = console;
    }

    public static CommandSourceStack forPlayer(ServerPlayer player) { return new CommandSourceStack(player.f_8924_, player, player.permissionLevel, null); }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    /**
     * broadcastToOps is ignored here, whereas the real sendSuccess may also tell operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { send(message.get()); }
    public void m_81352_(Component message) { send(Component.m_237119_().m_7220_(message).m_130940_(ChatFormatting.RED)); }

    private void send(Component message) {
        if (entity instanceof ServerPlayer player) player.m_5661_(message, false);
        else if (entity == null && console != null) console.accept(message);
    }

    public Entity getEntity() { return entity; }
    public MinecraftServer getServer() { return server; }
    /**
     * The level comes from the entity or the overworld here, whereas the real source carries its
     * own level.
     */
    public ServerLevel getLevel() { return entity != null && entity.m_9236_() instanceof ServerLevel level ? level : server.m_129783_(); }
    public Vec3 getPosition() { return entity != null ? entity.m_20182_() : Vec3.f_82478_; }
}
