// Stand-in for CraftBukkit 1.8's CraftItemStack: only the members this project calls.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
    // A server copy of the Bukkit item; null for none.
    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
        return original == null ? null : new net.minecraft.server.v1_8_R3.ItemStack(original);
    }
}
