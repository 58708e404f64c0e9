// Stand-in for the Bukkit ItemMeta interface: only the members this project calls.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

public interface ItemMeta extends Cloneable {
    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    ItemMeta clone();

    /** Whether the item this meta was taken from has the enchantment. */
    boolean hasEnchant(Enchantment enchantment);

    Spigot spigot();

    // The Spigot extras of an item meta; CraftItemMeta's keeps whether the item is unbreakable.
    class Spigot {
        public void setUnbreakable(boolean unbreakable) {
            throw new UnsupportedOperationException("Not supported by this meta");
        }
    }
}
