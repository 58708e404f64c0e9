// Stand-in for CraftBukkit 1.7's CraftItemStack: only the members this project calls.
package org.bukkit.craftbukkit.v1_7_R4.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
    // A server copy of the Bukkit item; null for none.
    public static net.minecraft.server.v1_7_R4.ItemStack asNMSCopy(ItemStack original) {
        // Only null gives null here; CraftBukkit also gives null for air.
        return original == null ? null : new net.minecraft.server.v1_7_R4.ItemStack(original);
    }
}
