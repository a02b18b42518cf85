// Stand-in for Minecraft's Item: an item kind, compared by identity.
package net.minecraft.world.item;

public class Item {
}
