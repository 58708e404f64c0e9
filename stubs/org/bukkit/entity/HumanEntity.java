// Stand-in for the Bukkit HumanEntity interface: only the members this project calls.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, InventoryHolder {
    String getName();

    PlayerInventory getInventory();

    ItemStack getItemInHand();

    void setItemInHand(ItemStack item);

    ItemStack getItemOnCursor();

    void setItemOnCursor(ItemStack item);

    /** Opens the inventory to this human; returns the inventory now open (the stand-in has no views). */
    Inventory openInventory(Inventory inventory);

    /** The inventory this human has open on top of their own, or null. */
    Inventory getOpenTopInventory();

    void closeInventory();
}
