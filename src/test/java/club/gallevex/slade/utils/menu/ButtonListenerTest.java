/*
 * Follows one click path through the menu system. A menu with a single book button on slot 1 is
 * opened for a player, clicks are handed to ButtonListener.onButtonPress, and closing the
 * inventory clears the player's open menu. A click on the button runs it and is cancelled, and a
 * click on an empty menu slot is cancelled too. Clicks in the player's own inventory go through,
 * unless they would move items into or out of the menu.
 */
package club.gallevex.slade.utils.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import club.gallevex.slade.TestServer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ButtonListenerTest {
    @TempDir
    Path dataFolder;

    @Test
    void aClickInAMenuGoesToTheButtonOnItsSlotAndTheMenuIsForgottenOnClose() {
        CraftServer server = new CraftServer();
        ButtonListener listener = new ButtonListener(TestServer.loadPlugin(server, dataFolder.toFile()));
        CraftPlayer steve = server.addPlayer("Steve");
        // Records the slot each call to clicked receives, so the test can tell which clicks
        // reached the button.
        List<Integer> clicked = new ArrayList<>();
        Button button = new Button() {
            @Override
            public ItemStack getButtonItem(Player player) {
                return new ItemStack(Material.BOOK);
            }

            @Override
            public void clicked(Player player, int slot, ClickType clickType, int hotbarButton) {
                clicked.add(slot);
            }
        };
        Menu menu = new Menu() {
            @Override
            public String getTitle(Player player) {
                return "menu";
            }

            @Override
            public Map<Integer, Button> getButtons(Player player) {
                // Only slot 1 has a button, so slot 2 stays empty.
                return Map.of(1, button);
            }
        };
        // After openMenu, getOpenMenu returns this menu for Steve, as the check further down
        // confirms.
        menu.openMenu(steve);
        // The menu inventory has 9 slots, raw slots 0 to 8, so raw slot 20 used below lies in the
        // player's own inventory.
        assertEquals(9, steve.getOpenTopInventory().getSize());
        assertEquals(Material.BOOK, steve.getOpenTopInventory().getItem(1).getType());

        InventoryClickEvent onButton = click(steve, 1, ClickType.LEFT);
        listener.onButtonPress(onButton);
        assertTrue(onButton.isCancelled());
        // The click reached the button with its slot number 1, and the event was still cancelled
        // so the book cannot be taken.
        assertEquals(List.of(1), clicked);

        InventoryClickEvent onEmptySlot = click(steve, 2, ClickType.LEFT);
        listener.onButtonPress(onEmptySlot);
        // A click on an empty menu slot is cancelled as well, and no button runs.
        assertTrue(onEmptySlot.isCancelled());

        InventoryClickEvent inOwnInventory = click(steve, 20, ClickType.LEFT);
        listener.onButtonPress(inOwnInventory);
        // A plain click on raw slot 20 stays within the player's own inventory, so it is left
        // alone.
        assertFalse(inOwnInventory.isCancelled());
        InventoryClickEvent shiftIntoMenu = click(steve, 20, ClickType.SHIFT_LEFT);
        listener.onButtonPress(shiftIntoMenu);
        // A shift click from slot 20 would move the item into the menu, so it is cancelled even
        // though it starts outside.
        assertTrue(shiftIntoMenu.isCancelled());
        InventoryClickEvent collectOutOfMenu = new InventoryClickEvent(steve, steve.getOpenTopInventory(), null, 20,
                ClickType.DOUBLE_CLICK, InventoryAction.COLLECT_TO_CURSOR, -1);
        listener.onButtonPress(collectOutOfMenu);
        assertTrue(collectOutOfMenu.isCancelled());
        // None of the last four clicks reached the button: the list still holds only slot 1 from
        // the first click.
        assertEquals(List.of(1), clicked);

        assertSame(menu, Menu.getOpenMenu(steve));
        // Closing the inventory through the listener forgets the player's open menu, so
        // getOpenMenu gives null afterwards.
        listener.onInventoryClose(new InventoryCloseEvent(steve, steve.getOpenTopInventory()));
        assertNull(Menu.getOpenMenu(steve));
    }

    /**
     * Builds a click of the given type on a raw slot of the player's open top inventory. The
     * collect case above needs an explicit action, so it builds its event directly instead.
     */
    private static InventoryClickEvent click(CraftPlayer player, int rawSlot, ClickType type) {
        return new InventoryClickEvent(player, player.getOpenTopInventory(), null, rawSlot, type, -1);
    }
}
