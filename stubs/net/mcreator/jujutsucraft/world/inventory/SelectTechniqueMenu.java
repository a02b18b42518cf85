// Stand-in for JujutsuCraft's SelectTechniqueMenu: its slotless technique-selection container.
package net.mcreator.jujutsucraft.world.inventory;

import net.mcreator.jujutsucraft.init.JujutsucraftModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class SelectTechniqueMenu extends AbstractContainerMenu {
    public SelectTechniqueMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(JujutsucraftModMenus.SELECT_TECHNIQUE.get(), id);
    }

    @Override public boolean m_6875_(Player player) { return true; }
    @Override public ItemStack m_7648_(Player player, int slot) { return ItemStack.f_41583_; }
}
