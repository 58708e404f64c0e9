/*
 * Scheduled task that removes an air-drop chest by emptying its inventory and then turning its
 * block to air.
 */
package club.gallevex.slade.api.airdrops;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.scheduler.BukkitRunnable;

class AirDropCleanupTask extends BukkitRunnable {

    final Chest chest;
    final Block block;
    final AirDropsManager airDropsManager;

    AirDropCleanupTask(AirDropsManager airDropsManager, Chest chest, Block block) {
        this.airDropsManager = airDropsManager;
        this.chest = chest;
        this.block = block;
    }

    @Override
    public void run() {
        chest.getBlockInventory().clear();
        // Runs after the clear, so the block is replaced once its inventory is already empty.
        block.setType(Material.AIR);
    }
}
