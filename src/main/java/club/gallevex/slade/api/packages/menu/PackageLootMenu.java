package club.gallevex.slade.api.packages.menu;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.Package;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.utils.menu.Button;
import club.gallevex.slade.utils.menu.Menu;

import com.google.common.collect.Maps;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Shows the items a package gives, each in its slot. While the player edits the package's loot
 * (a left click on PackageLootButton), the items can be moved, taken out and put in; PackageListener
 * keeps the menu's contents as the package's items when it closes.
 */
public class PackageLootMenu extends Menu {

    private final PackageManager packageManager = SladeAbility.get().getPackageManager();
    private final Package pack;

    public PackageLootMenu(Package pack) {
        this.pack = pack;
    }

    @Override
    public String getTitle(Player player) {
        return pack.getDisplayName();
    }

    @Override
    public int getSize() {
        return PackageManager.LOOT_SIZE;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = Maps.newHashMap();
        // items can be shorter or longer than the menu after setItems. Slots past its end show
        // empty, and items past slot 53 are not shown.
        ItemStack[] items = pack.getItems();
        for (int slot = 0; slot < getSize(); slot++) {
            ItemStack item = slot < items.length ? items[slot] : null;
            // an empty slot takes items while the player edits the loot, as the slots that hold loot do
            buttons.put(slot, new LootButton(item == null ? new ItemStack(Material.AIR) : item));
        }
        return buttons;
    }

    /**
     * One of the package's items.
     */
    private class LootButton extends Button {

        private final ItemStack item;

        LootButton(ItemStack item) {
            this.item = item;
        }

        @Override
        public ItemStack getButtonItem(Player player) {
            // A clone, so what the menu shows or the player takes isn't the package's own stack.
            return item.clone();
        }

        @Override
        public boolean shouldCancel(Player player, int slot, ClickType clickType) {
            // Clicks go through only for players in editPackageLoot, so for everyone else the menu
            // can only be looked at.
            return !packageManager.getEditPackageLoot().contains(player.getUniqueId());
        }
    }
}
