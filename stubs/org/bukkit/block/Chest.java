// Stand-in for the Bukkit Chest block state: only the members this project calls.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends BlockState {
    Inventory getBlockInventory();
}
