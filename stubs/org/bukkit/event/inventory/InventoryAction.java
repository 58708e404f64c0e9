// Stand-in for the Bukkit InventoryAction enum (what a click does to the items): only the members this project calls.
package org.bukkit.event.inventory;

public enum InventoryAction {
    /** Gathers the items like the one on the cursor onto it, from both inventories (a double click). */
    COLLECT_TO_CURSOR,
    /** An action the caller did not name. */
    UNKNOWN
}
