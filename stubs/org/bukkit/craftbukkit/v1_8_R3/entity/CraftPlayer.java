// Stand-in for the server's Bukkit player: what it is sent is kept; nothing grants it a permission.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;

public class CraftPlayer extends CraftHumanEntity implements Player {
    private final List<String> messages = new ArrayList<>();
    private int foodLevel = 20;

    public CraftPlayer(CraftServer server, EntityPlayer entity) {
        super(server, entity);
    }

    @Override
    public EntityPlayer getHandle() {
        return (EntityPlayer) entity;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /** Every message this player was sent, oldest first. */
    public List<String> getMessages() {
        return messages;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Always false, even for operators or default permissions, unlike Bukkit.
        return false;
    }

    @Override
    public boolean isOnline() {
        // a stand-in player stays online once it has joined
        return true;
    }

    @Override
    public boolean isSneaking() {
        // nothing makes a stand-in player sneak
        return false;
    }

    @Override
    public void updateInventory() {
        // the stand-in has no client whose view of the inventory could be out of date
    }

    @Override
    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int value) {
        this.foodLevel = value;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // the stand-in has no client to play a sound to
    }
}
