// Stand-in for Minecraft's Blocks: the blocks used here.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50016_ = new Block();
    public static final Block f_49990_ = new LiquidBlock();
    public static final Block f_50069_ = new Block();
}
