// Stand-in for Minecraft's LiquidBlock: a fluid block, which has no collision.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
}
