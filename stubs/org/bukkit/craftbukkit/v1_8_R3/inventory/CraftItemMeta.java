// Stand-in for the server's item meta: a display name and lore kept on the item.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItemMeta implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private boolean unbreakable;

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public CraftItemMeta clone() {
        CraftItemMeta copy = new CraftItemMeta();
        copy.displayName = displayName;
        copy.lore = lore == null ? null : new ArrayList<>(lore);
        copy.enchantments = new LinkedHashMap<>(enchantments);
        copy.unbreakable = unbreakable;
        return copy;
    }

    /** The enchantments of the item this meta is taken from (the item keeps them). */
    public void setEnchantments(Map<Enchantment, Integer> enchantments) {
        this.enchantments = new LinkedHashMap<>(enchantments);
    }

    @Override
    public boolean hasEnchant(Enchantment enchantment) {
        return enchantments.containsKey(enchantment);
    }

    private final Spigot spigot = new Spigot() {
        @Override
        public void setUnbreakable(boolean unbreakable) {
            CraftItemMeta.this.unbreakable = unbreakable;
        }
    };

    @Override
    public Spigot spigot() {
        return spigot;
    }

    /**
     * Compares only name and lore, so metas that differ in enchantments or the unbreakable flag
     * count as equal; CraftBukkit's item meta compares those too.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CraftItemMeta && Objects.equals(displayName, ((CraftItemMeta) obj).displayName)
                && Objects.equals(lore, ((CraftItemMeta) obj).lore);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore);
    }

    @Override
    public String toString() {
        return "meta{name=" + displayName + ", lore=" + lore + "}";
    }
}
