// Stand-in for the server's Bukkit human entity: its inventory, the item on its cursor and the inventory it has open.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityHuman;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Keeps the cursor item and the open inventory in its own fields, whereas CraftBukkit reads both
 * from the wrapped server entity.
 */
public class CraftHumanEntity extends CraftLivingEntity implements HumanEntity {
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer(this);
    private ItemStack itemOnCursor;
    private Inventory openTopInventory;

    public CraftHumanEntity(CraftServer server, EntityHuman entity) {
        super(server, entity);
    }

    @Override
    public EntityHuman getHandle() {
        return (EntityHuman) entity;
    }

    @Override
    public String getName() {
        return getHandle().getName();
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    @Override
    public ItemStack getItemOnCursor() {
        return itemOnCursor;
    }

    @Override
    public void setItemOnCursor(ItemStack item) {
        this.itemOnCursor = item;
    }

    @Override
    public Inventory openInventory(Inventory inventory) {
        if (openTopInventory != null) {
            closeInventory();
        }
        openTopInventory = inventory;
        inventory.getViewers().add(this);
        return inventory;
    }

    @Override
    public Inventory getOpenTopInventory() {
        return openTopInventory;
    }

    @Override
    public void closeInventory() {
        if (openTopInventory != null) {
            server.getPluginManager().callEvent(new InventoryCloseEvent(this, openTopInventory));
            openTopInventory.getViewers().remove(this);
            openTopInventory = null;
        }
    }
}
