// Stand-in for the Bukkit ItemStack: a material, an amount, a damage value and the item's meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemMeta;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable, ConfigurationSerializable {
    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.durability);
        this.meta = stack.meta == null ? null : stack.meta.clone();
        this.enchantments.putAll(stack.enchantments);
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /**
     * Always 64 here; Bukkit returns the material's own limit, such as 16 for ender pearls or 1
     * for swords.
     */
    public int getMaxStackSize() {
        return 64;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy of this item's meta (a new empty one where it has none); null for air. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        ItemMeta copy = meta == null ? new CraftItemMeta() : meta.clone();
        if (copy instanceof CraftItemMeta) {
            ((CraftItemMeta) copy).setEnchantments(enchantments);
        }
        return copy;
    }

    /**
     * Always true here; Bukkit returns false, keeping the old meta, when the meta does not fit the
     * item's material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    /** Adds the enchantment at this level, with no check of the item or level. */
    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    /** Adds the enchantment at this level (the stand-in checks neither the item nor the level). */
    public void addEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    /** Removes the enchantment; returns the level it had, 0 where it had none. */
    public int removeEnchantment(Enchantment enchantment) {
        Integer level = enchantments.remove(enchantment);
        return level == null ? 0 : level;
    }

    /** A copy of the enchantments on this item and their levels. */
    public Map<Enchantment, Integer> getEnchantments() {
        return new LinkedHashMap<>(enchantments);
    }

    /** Same item but for the amount. */
    public boolean isSimilar(ItemStack stack) {
        return stack != null && (stack == this || type == stack.type && durability == stack.durability && Objects.equals(meta, stack.meta)
                && enchantments.equals(stack.enchantments));
    }

    @Override
    public ItemStack clone() {
        return new ItemStack(this);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemStack && isSimilar((ItemStack) obj) && amount == ((ItemStack) obj).amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, durability, meta, amount);
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
    }

    /** The item as simple values: type, amount, damage, name and lore, enchantments by name. */
    @Override
    public Map<String, Object> serialize() {
        // Bukkit puts the meta object itself under meta, enchantments included, whereas this stub
        // writes only name and lore as a plain map with enchantments by name beside it, so the two
        // outputs differ.
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", type.name());
        if (amount != 1) {
            out.put("amount", amount);
        }
        if (durability != 0) {
            out.put("damage", durability);
        }
        if (meta != null) {
            Map<String, Object> metaOut = new LinkedHashMap<>();
            if (meta.hasDisplayName()) {
                metaOut.put("display-name", meta.getDisplayName());
            }
            if (meta.hasLore()) {
                metaOut.put("lore", meta.getLore());
            }
            out.put("meta", metaOut);
        }
        if (!enchantments.isEmpty()) {
            Map<String, Object> enchantmentsOut = new LinkedHashMap<>();
            enchantments.forEach((enchantment, level) -> enchantmentsOut.put(enchantment.getName(), level));
            out.put("enchantments", enchantmentsOut);
        }
        return out;
    }

    /** The item again from what serialize gave. */
    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> args) {
        Material type = Material.valueOf((String) args.get("type"));
        int amount = args.containsKey("amount") ? ((Number) args.get("amount")).intValue() : 1;
        short damage = args.containsKey("damage") ? ((Number) args.get("damage")).shortValue() : 0;
        ItemStack item = new ItemStack(type, amount, damage);
        if (args.get("meta") instanceof Map) {
            Map<String, Object> metaIn = (Map<String, Object>) args.get("meta");
            ItemMeta itemMeta = new CraftItemMeta();
            itemMeta.setDisplayName((String) metaIn.get("display-name"));
            itemMeta.setLore((List<String>) metaIn.get("lore"));
            item.setItemMeta(itemMeta);
        }
        if (args.get("enchantments") instanceof Map) {
            ((Map<String, Object>) args.get("enchantments")).forEach((name, level) ->
                    item.addUnsafeEnchantment(Enchantment.getByName(name), ((Number) level).intValue()));
        }
        return item;
    }
}
