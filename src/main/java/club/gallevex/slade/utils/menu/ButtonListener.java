package club.gallevex.slade.utils.menu;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.plugin.Plugin;

/**
 * Routes the clicks in an open {@link Menu} to its buttons and forgets the menu when it closes.
 */
public class ButtonListener implements Listener {

    /**
     * Registers itself when constructed. Each extra instance would route every click to the
     * buttons once more.
     */
    public ButtonListener(Plugin plugin) {
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onButtonPress(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) {
            return;
        }
        Player player = (Player) event.getWhoClicked();
        Menu menu = Menu.getOpenMenu(player);
        if (menu == null) {
            return;
        }
        // Raw slots count the menu's own slots first, from 0, then the player's inventory. A
        // negative slot is a click outside the window.
        int slot = event.getRawSlot();
        if (slot < 0) {
            return;
        }
        if (slot >= event.getInventory().getSize()) {
            // a click in the player's own inventory: a shift click would move the item into the menu,
            // and a double click would gather matching items out of the menu
            if (event.isShiftClick() || event.getAction() == InventoryAction.COLLECT_TO_CURSOR) {
                event.setCancelled(true);
            }
            return;
        }
        // A slot with no button stays cancelled, so nothing can be placed in it.
        Button button = menu.getButtons().get(slot);
        if (button == null) {
            event.setCancelled(true);
            return;
        }
        event.setCancelled(button.shouldCancel(player, slot, event.getClick()));
        button.clicked(player, slot, event.getClick(), event.getHotbarButton());
        // Opens the menu again only if the click neither opened another menu nor closed this one.
        if (Menu.getOpenMenu(player) == menu && menu.isUpdateAfterClick()) {
            menu.openMenu(player);
        }
    }

    /**
     * This also fires when openMenu replaces the inventory, and it runs before the new menu is
     * recorded.
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (event.getPlayer() instanceof Player) {
            Menu.closeMenu((Player) event.getPlayer());
        }
    }
}
