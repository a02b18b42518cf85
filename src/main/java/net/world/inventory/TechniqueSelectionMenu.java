/*
 * A container with no slots that sits behind the technique selection screen. Both constructors
 * build the same empty menu; the buffer form serves the client side of IForgeMenuType.
 */
package net.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.welnofen.MenuTypesRegistry;

// The technique selection screen's container: it has no slots.
public class TechniqueSelectionMenu extends AbstractContainerMenu {
    public TechniqueSelectionMenu(int id, Inventory inv) {
        super(MenuTypesRegistry.TECHNIQUE_SELECTION.get(), id);
    }

    public TechniqueSelectionMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv);
    }

    @Override
    public boolean m_6875_(Player player) {
        // Always valid, so the server never closes the menu because of distance or a missing
        // block.
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // With no slots there is nothing to shift-move, so the empty stack is returned.
        return ItemStack.f_41583_;
    }
}
