// Stand-in for JujutsuCraft's PlayAnimationItemProcedure: plays a held item's animation; nothing to show here.
package net.mcreator.jujutsucraft.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class PlayAnimationItemProcedure {
    public static void execute(Entity entity, ItemStack itemstack, String animation) {}
}
