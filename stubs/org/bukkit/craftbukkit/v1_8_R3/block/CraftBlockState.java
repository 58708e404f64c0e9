// Stand-in for the server's block state: the type and data of a block when it was taken, written back by update().
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

public class CraftBlockState implements BlockState {
    private final Block block;
    private final Material type;
    private final byte data;

    public CraftBlockState(Block block) {
        this.block = block;
        this.type = block.getType();
        this.data = block.getData();
    }

    @Override
    public boolean update() {
        // Always writes back; CraftBukkit returns false if the block's type changed since the
        // state was taken.
        block.setType(type);
        block.setData(data, false);
        return true;
    }
}
