// Stand-in for Forge's NetworkHooks: opens a menu on the server and its screen on the connected client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextContainerId = 0;

    public static void openScreen(ServerPlayer player, MenuProvider provider) { openScreen(player, provider, buf -> {}); }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        // One counter is shared by all players here. Minecraft keeps a counter for each player,
        // also cycling from 1 to 100.
        int containerId = nextContainerId = nextContainerId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerId, player.m_150109_(), player);
        if (menu == null) return;
        FriendlyByteBuf extra = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(extra);
        player.f_36096_ = menu;
        if (player.clientPlayer != null && menu.m_6772_() != null) {
            MenuScreens.open(menu.m_6772_(), Minecraft.m_91087_(), containerId, provider.m_5446_(), extra);
        }
    }
}
