// Stand-in for the server's inventory: a fixed number of slots and the players viewing it.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    protected final ItemStack[] items;
    private final List<HumanEntity> viewers = new ArrayList<>();

    /**
     * Holder and title are dropped and the size is not checked, unlike an inventory made by
     * Bukkit.createInventory, which keeps both and requires a multiple of 9.
     */
    public CraftInventory(InventoryHolder holder, int size, String title) {
        this.items = new ItemStack[size];
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            ItemStack stack = stacks[i];
            int amount = stack.getAmount();
            for (int slot = 0; slot < items.length && amount > 0; slot++) {
                ItemStack present = items[slot];
                if (present != null && present.isSimilar(stack) && present.getAmount() < present.getMaxStackSize()) {
                    int moved = Math.min(amount, present.getMaxStackSize() - present.getAmount());
                    present.setAmount(present.getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int slot = 0; slot < items.length && amount > 0; slot++) {
                if (items[slot] == null) {
                    ItemStack placed = stack.clone();
                    placed.setAmount(Math.min(amount, stack.getMaxStackSize()));
                    items[slot] = placed;
                    amount -= placed.getAmount();
                }
            }
            if (amount > 0) {
                ItemStack rest = stack.clone();
                rest.setAmount(amount);
                leftover.put(i, rest);
            }
        }
        return leftover;
    }

    @Override
    public ItemStack[] getContents() {
        return Arrays.copyOf(items, items.length);
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
    }

    @Override
    public List<HumanEntity> getViewers() {
        return viewers;
    }

    @Override
    public Iterator<ItemStack> iterator() {
        // Iterates a copy of the slots, so later changes don't show, unlike CraftBukkit's live
        // iterator, which can also set slots.
        return Arrays.asList(getContents()).iterator();
    }
}
