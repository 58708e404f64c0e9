// Stand-in for the Bukkit InventoryType enum: the project names only its slot types.
package org.bukkit.event.inventory;

public enum InventoryType {
    ;

    public enum SlotType {
        ARMOR
    }
}
