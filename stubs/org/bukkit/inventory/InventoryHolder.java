// Stand-in for the Bukkit InventoryHolder interface.
package org.bukkit.inventory;

/**
 * Empty here; Bukkit's declares getInventory().
 */
public interface InventoryHolder {
}
