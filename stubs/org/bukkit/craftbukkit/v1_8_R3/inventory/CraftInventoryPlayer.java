// Stand-in for the server's player inventory: 36 slots, four armour slots and the held slot.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Arrays;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * The held slot is never changed here, so the hand is always slot 0, while in CraftBukkit it
 * follows the slot the player has selected.
 */
public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    /** boots, leggings, chestplate, helmet */
    private final ItemStack[] armor = new ItemStack[4];
    private int heldItemSlot;

    public CraftInventoryPlayer(HumanEntity owner) {
        super(owner, 36, "container.inventory");
    }

    @Override
    public ItemStack[] getArmorContents() {
        return Arrays.copyOf(armor, armor.length);
    }

    @Override
    public void setArmorContents(ItemStack[] items) {
        for (int i = 0; i < armor.length; i++) {
            armor[i] = items != null && i < items.length ? items[i] : null;
        }
    }

    @Override
    public ItemStack getHelmet() {
        return armor[3];
    }

    @Override
    public ItemStack getChestplate() {
        return armor[2];
    }

    @Override
    public ItemStack getLeggings() {
        return armor[1];
    }

    @Override
    public ItemStack getBoots() {
        return armor[0];
    }

    @Override
    public void setHelmet(ItemStack helmet) {
        armor[3] = helmet;
    }

    @Override
    public void setChestplate(ItemStack chestplate) {
        armor[2] = chestplate;
    }

    @Override
    public void setLeggings(ItemStack leggings) {
        armor[1] = leggings;
    }

    @Override
    public void setBoots(ItemStack boots) {
        armor[0] = boots;
    }

    @Override
    public ItemStack getItemInHand() {
        return getItem(heldItemSlot);
    }

    @Override
    public void setItemInHand(ItemStack stack) {
        setItem(heldItemSlot, stack);
    }

    @Override
    public int getHeldItemSlot() {
        return heldItemSlot;
    }
}
