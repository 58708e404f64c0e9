/*
 * Opens packages on a right click and applies the edits the package edit menu asks for. The edit
 * state lives in PackageManager: getEditPackage maps a player to the package, and the name, lore
 * and loot sets mark what the next chat message or closed inventory sets. Each handler removes the
 * player from its set and from the map before acting, so one message or close applies exactly one
 * edit. Chat edits are handed to the server thread through the scheduler.
 */
package club.gallevex.slade.listeners;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.Package;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.api.packages.effects.DefaultEffect;
import club.gallevex.slade.api.packages.effects.PackageEffect;
import club.gallevex.slade.api.packages.menu.PackageEditMenu;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.item.ItemBuilder;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Opens a package when a player right-clicks with its item, with the package's effect, and takes
 * the edits the package edit menu asks for (name and lore lines by chat, loot from the loot menu).
 */
public class PackageListener implements Listener {

    private final PackageManager packageManager;

    /**
     * Registers itself with the plug-in manager, so constructing it is enough to hook up the
     * handlers; SladeAbility.get() must already return the running plug-in.
     */
    public PackageListener() {
        this.packageManager = SladeAbility.get().getPackageManager();
        Bukkit.getPluginManager().registerEvents(this, SladeAbility.get());
    }

    @EventHandler
    public void onPackageOpen(PlayerInteractEvent event) {
        Action action = event.getAction();
        // Only right clicks, in the air or on a block, open a package; left clicks and physical
        // actions pass through.
        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        Player player = event.getPlayer();
        ItemStack item = player.getItemInHand();
        if (item == null || item.getType() == Material.AIR) {
            return;
        }
        Package pack = getPackage(item);
        if (pack == null) {
            return;
        }
        // Cancelled so that the held item is not also placed or used in the normal way.
        event.setCancelled(true);

        PackageEffect effect = PackageEffect.getEffect(pack, pack.getEffect());
        // A stored effect name that PackageEffect.getEffect cannot resolve falls back to
        // DefaultEffect.
        if (effect == null) {
            effect = new DefaultEffect(pack);
        }
        effect.start(player);
    }

    @EventHandler
    public void onPackageName(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        // Set.remove returns true only if the player was waiting to type a name, so it both checks
        // and clears the flag; any other chat passes through untouched.
        if (!packageManager.getEditPackageName().remove(uuid)) {
            return;
        }
        event.setCancelled(true);
        Package pack = packageManager.getEditPackage().remove(uuid);
        String message = ChatUtil.translate(event.getMessage());
        // The chat event runs off the main thread, so the save, the menu reopening and the sound
        // run in a task on the server thread.
        Bukkit.getScheduler().runTask(SladeAbility.get(), () -> {
            packageManager.setDisplayName(pack, message);
            new PackageEditMenu(pack).openMenu(player);
            player.playSound(player.getLocation(), Sound.VILLAGER_YES, 1.0F, 1.0F);
        });
    }

    @EventHandler
    public void onPackageLore(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        if (!packageManager.getEditPackageLore().remove(uuid)) {
            return;
        }
        event.setCancelled(true);
        Package pack = packageManager.getEditPackage().remove(uuid);
        String message = ChatUtil.translate(event.getMessage());
        Bukkit.getScheduler().runTask(SladeAbility.get(), () -> {
            // Each message adds one line at the end of the lore; another line needs a new request
            // from the menu.
            packageManager.addLore(pack, message);
            new PackageEditMenu(pack).openMenu(player);
            player.playSound(player.getLocation(), Sound.VILLAGER_YES, 1.0F, 1.0F);
        });
    }

    @EventHandler
    public void onPackageLoot(InventoryCloseEvent event) {
        UUID uuid = event.getPlayer().getUniqueId();
        // Any inventory close by a player in loot-edit mode ends the edit, and the closed
        // inventory's contents become the package's items.
        if (!packageManager.getEditPackageLoot().remove(uuid)) {
            return;
        }
        Package pack = packageManager.getEditPackage().remove(uuid);
        packageManager.setItems(pack, event.getInventory().getContents());
    }

    /**
     * @return the package whose item this is, or null
     */
    private Package getPackage(ItemStack item) {
        for (Package pack : packageManager.getPackages()) {
            // The package item is built with the held stack's amount, so a stack of any size
            // matches; the first matching package in the list wins.
            if (ItemBuilder.isEquals2(pack.getPackageItem(item.getAmount()), item)) {
                return pack;
            }
        }
        return null;
    }
}
