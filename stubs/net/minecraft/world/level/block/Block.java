// Stand-in for Minecraft's Block: a block kind with one state.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState = new BlockState(this);

    public BlockState m_49966_() { return defaultState; }
}
