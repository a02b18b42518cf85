// Stand-in for Minecraft's MenuType: makes a menu of one kind, optionally from extra data (Forge).
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);
    }

    private final MenuSupplier<T> supplier;

    public MenuType(MenuSupplier<T> supplier) { this.supplier = supplier; }

    public T m_39985_(int containerId, Inventory inventory) { return supplier.create(containerId, inventory); }

    public T create(int containerId, Inventory inventory, FriendlyByteBuf extra) {
        return supplier instanceof IContainerFactory<T> factory ? factory.create(containerId, inventory, extra) : supplier.create(containerId, inventory);
    }
}
