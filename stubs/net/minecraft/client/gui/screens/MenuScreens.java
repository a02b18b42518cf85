// Stand-in for Minecraft's MenuScreens: the screen constructor registered for each menu type.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U create(T menu, Inventory inventory, Component title);
    }

    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        SCREENS.put(type, constructor);
    }

    /** Opens a menu the server opened: the client menu from the type's factory, then its registered screen, if any. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> Screen open(MenuType<T> type, Minecraft minecraft, int containerId, Component title, FriendlyByteBuf extra) {
        LocalPlayer player = minecraft.f_91074_;
        // The client menu is put on the player before the screen lookup, so it stays set when no
        // screen is registered; the real code creates it only along with a screen.
        T menu = type.create(containerId, player.m_150109_(), extra);
        player.f_36096_ = menu;
        ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(type);
        if (constructor == null) return null;
        Screen screen = constructor.create(menu, player.m_150109_(), title);
        minecraft.m_91152_(screen);
        return screen;
    }
}
