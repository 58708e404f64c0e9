package club.gallevex.slade.utils.item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an item step by step: material, amount, data, name, lore and enchantments.
 */
public class ItemBuilder {

    private final ItemStack itemStack;

    public ItemBuilder(Material material) {
        this(material, 1);
    }

    public ItemBuilder(Material material, int amount) {
        this(material, amount, 0);
    }

    public ItemBuilder(Material material, int amount, int data) {
        // The data is cast to short, so larger values wrap: 40000 becomes -25536.
        this.itemStack = new ItemStack(material, amount, (short) data);
    }

    /**
     * @param material the name of the material, as a configuration file gives it
     */
    public ItemBuilder(String material) {
        // Material.valueOf matches the exact case and throws IllegalArgumentException for an
        // unknown name.
        this(Material.valueOf(material));
    }

    public ItemBuilder amount(int amount) {
        itemStack.setAmount(amount);
        return this;
    }

    public ItemBuilder data(int data) {
        itemStack.setDurability((short) data);
        return this;
    }

    public ItemBuilder name(String name) {
        // getItemMeta returns a copy, so the changed meta has to be set back. For AIR it returns
        // null, so name and lore fail there.
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(name);
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder lore(String... lore) {
        return lore(Arrays.asList(lore));
    }

    public ItemBuilder lore(List<String> lore) {
        ItemMeta meta = itemStack.getItemMeta();
        // The list is copied, so later changes to the caller's list do not reach the item.
        meta.setLore(new ArrayList<>(lore));
        itemStack.setItemMeta(meta);
        return this;
    }

    /**
     * Adds the enchantment at the level, whatever the item, when {@code apply} is true.
     */
    public ItemBuilder enchant(boolean apply, Enchantment enchantment, int level) {
        if (apply) {
            // addUnsafeEnchantment skips the checks of level and item type.
            itemStack.addUnsafeEnchantment(enchantment, level);
        }
        return this;
    }

    public ItemStack build() {
        // Returns the same stack every time, so later builder calls also change an item already
        // built.
        return itemStack;
    }

    /**
     * @return whether both items are of the same material and data and bear the same name,
     * whatever their amount, lore and enchantments
     */
    public static boolean isEquals2(ItemStack first, ItemStack second) {
        if (first == null || second == null) {
            return false;
        }
        if (first.getType() != second.getType() || first.getDurability() != second.getDurability()) {
            return false;
        }
        return Objects.equals(displayName(first), displayName(second));
    }

    private static String displayName(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        // Two items that both have no display name compare as equal by name, since both give null.
        return meta != null && meta.hasDisplayName() ? meta.getDisplayName() : null;
    }
}
