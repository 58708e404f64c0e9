// Stand-in for the server's chest block state: the chest block's own inventory.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;

public class CraftChest extends CraftBlockState implements Chest {
    private final Inventory inventory;

    public CraftChest(Block block, Inventory inventory) {
        super(block);
        this.inventory = inventory;
    }

    @Override
    public Inventory getBlockInventory() {
        return inventory;
    }
}
