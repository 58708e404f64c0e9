// Stand-in for the 1.7 server's item stack: keeps a copy of the Bukkit item it was made from.
package net.minecraft.server.v1_7_R4;

public class ItemStack {
    private final org.bukkit.inventory.ItemStack bukkitItem;

    public ItemStack(org.bukkit.inventory.ItemStack bukkitItem) {
        this.bukkitItem = bukkitItem == null ? null : bukkitItem.clone();
    }
}
