/*
 * Checks that an empty loot slot of a package takes items only while the loot is being edited. A
 * right click on the loot button opens the loot for viewing, and there a click on slot 1 is
 * cancelled. A left click opens it for editing, and there the same click goes through. The click
 * events are handed straight to ButtonListener.onButtonPress and are not dispatched by the server.
 */
package club.gallevex.slade.api.packages.menu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.TestServer;
import club.gallevex.slade.api.packages.Package;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.api.packages.menu.buttons.edit.PackageLootButton;
import club.gallevex.slade.utils.menu.ButtonListener;

import java.nio.file.Path;
import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PackageLootMenuTest {
    @TempDir
    Path dataFolder;

    @Test
    void anEmptyLootSlotTakesItemsWhileTheLootIsEditedAndOnlyThen() {
        CraftServer server = new CraftServer();
        SladeAbility plugin = TestServer.loadPlugin(server, dataFolder.toFile());
        plugin.setPackageManager(new PackageManager());
        ButtonListener listener = new ButtonListener(plugin);
        CraftPlayer steve = server.addPlayer("Steve");
        // The loot array has PackageManager.LOOT_SIZE entries and only index 0 holds an item, so
        // slot 1 is empty in both the viewing and the editing menu.
        ItemStack[] items = new ItemStack[PackageManager.LOOT_SIZE];
        items[0] = new ItemStack(Material.DIAMOND);
        PackageLootButton lootButton = new PackageLootButton(
                new Package("pack", "pack", new ArrayList<String>(), 1, Material.CHEST, 0, items));

        // a right click on the edit menu's loot button only shows the loot
        lootButton.clicked(steve, 0, ClickType.RIGHT, -1);
        InventoryClickEvent whileViewing = click(steve, 1);
        listener.onButtonPress(whileViewing);
        // While the loot is only viewed, a click on the empty slot 1 is cancelled, so no item can
        // be put there.
        assertTrue(whileViewing.isCancelled());

        // a left click edits it
        lootButton.clicked(steve, 0, ClickType.LEFT, -1);
        InventoryClickEvent whileEditing = click(steve, 1);
        listener.onButtonPress(whileEditing);
        // While the loot is edited, the same click is left uncancelled, so the item can be placed
        // in the slot.
        assertFalse(whileEditing.isCancelled());
    }

    /**
     * Each call builds a new left click on the given raw slot of the player's currently open top
     * inventory. It therefore targets whichever menu the last button click opened.
     */
    private static InventoryClickEvent click(CraftPlayer player, int rawSlot) {
        return new InventoryClickEvent(player, player.getOpenTopInventory(), null, rawSlot, ClickType.LEFT, -1);
    }
}
