// Stand-in for Minecraft's LocalPlayer: the client's player, recording the chat and action bar it is shown.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class LocalPlayer extends Player {
    public final List<String> chat = new ArrayList<>();
    public String actionBar = "";
    /** The last action-bar message itself, with its style. */
    public Component actionBarMessage;
    /** The server-side player this client is connected as (set by Minecraft.connect). */
    public ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, String name) { super(level, name); }

    @Override public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) this.actionBar = (actionBarMessage = message).getString();
        else chat.add(message.getString());
    }

    /** Closes the client screen and menu, and the server's matching container. */
    @Override public void m_6915_() {
        AbstractContainerMenu menu = f_36096_;
        Minecraft.m_91087_().m_91152_(null);
        f_36096_ = null;
        if (menu != null && serverPlayer != null && serverPlayer.f_36096_ != null
                && serverPlayer.f_36096_.f_38840_ == menu.f_38840_) serverPlayer.f_36096_ = null;
    }
}
