package club.gallevex.slade.utils.menu;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * An inventory screen: a title, a size and buttons by slot. {@link ButtonListener} routes the
 * clicks in the open menu to its buttons.
 */
public abstract class Menu {

    // The menu each player has open, by player.
    private static final Map<UUID, Menu> openMenus = new HashMap<>();

    // The buttons shown the last time the menu was opened, by slot.
    @Getter
    private Map<Integer, Button> buttons = new HashMap<>();

    // Whether the menu is opened again (its buttons built again) after each click on a button.
    @Getter
    @Setter
    private boolean updateAfterClick = false;

    public abstract String getTitle(Player player);

    public abstract Map<Integer, Button> getButtons(Player player);

    /**
     * @return the number of slots, or -1 for just enough rows to hold the buttons
     */
    public int getSize() {
        return -1;
    }

    public void openMenu(Player player) {
        // Buttons are built again on every open. They are kept so the listener can look them up by
        // slot.
        buttons = getButtons(player);
        // Bukkit chest inventories need a multiple of 9 slots, so an overriding getSize must
        // return one.
        int size = getSize() == -1 ? size(buttons) : getSize();
        Inventory inventory = Bukkit.createInventory(player, size, getTitle(player));
        for (Map.Entry<Integer, Button> entry : buttons.entrySet()) {
            inventory.setItem(entry.getKey(), entry.getValue().getButtonItem(player));
        }
        // opening closes the inventory open before, which forgets the menu open before
        player.openInventory(inventory);
        // This must come after openInventory. Otherwise the close event of the inventory open
        // before would remove the entry at once.
        openMenus.put(player.getUniqueId(), this);
    }

    /**
     * Rounds the highest slot up to whole rows. Highest slot 10 gives ceil(11 / 9) * 9 = 18. No
     * buttons gives 9.
     */
    private static int size(Map<Integer, Button> buttons) {
        int highest = 0;
        for (int slot : buttons.keySet()) {
            highest = Math.max(highest, slot);
        }
        return (int) (Math.ceil((highest + 1) / 9.0) * 9.0);
    }

    /**
     * @return the menu the player has open, or null
     */
    public static Menu getOpenMenu(Player player) {
        return openMenus.get(player.getUniqueId());
    }

    static void closeMenu(Player player) {
        openMenus.remove(player.getUniqueId());
    }
}
