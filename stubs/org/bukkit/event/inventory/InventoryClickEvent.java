// Stand-in for the Bukkit InventoryClickEvent: only the members this project calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final InventoryType.SlotType slotType;
    private final int rawSlot;
    private final ClickType click;
    private final InventoryAction action;
    private final int hotbarButton;
    private boolean cancelled;

    /**
     * @param inventory    the inventory open above the player's own (the top one)
     * @param rawSlot      the slot counted over both inventories, the top one first (-999 outside)
     * @param hotbarButton the number key pressed (0-8), or -1
     */
    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, InventoryType.SlotType slotType, int rawSlot,
            ClickType click, int hotbarButton) {
        this(whoClicked, inventory, slotType, rawSlot, click, InventoryAction.UNKNOWN, hotbarButton);
    }

    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, InventoryType.SlotType slotType, int rawSlot,
            ClickType click, InventoryAction action, int hotbarButton) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slotType = slotType;
        this.rawSlot = rawSlot;
        this.click = click;
        this.action = action;
        this.hotbarButton = hotbarButton;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public InventoryType.SlotType getSlotType() {
        return slotType;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ClickType getClick() {
        return click;
    }

    public InventoryAction getAction() {
        return action;
    }

    public boolean isShiftClick() {
        return click == ClickType.SHIFT_LEFT || click == ClickType.SHIFT_RIGHT;
    }

    public int getHotbarButton() {
        return hotbarButton;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
