// Stand-in for Minecraft's Items: the vanilla items used here.
package net.minecraft.world.item;

public class Items {
    public static final Item f_41852_ = new Item();
}
