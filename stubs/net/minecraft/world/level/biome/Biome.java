// Stand-in for Minecraft's Biome: identity only; its id and tags live in its Holder.
package net.minecraft.world.level.biome;

public class Biome {
}
