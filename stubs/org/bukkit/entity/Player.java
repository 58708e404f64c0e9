// Stand-in for the Bukkit Player interface: only the members this project calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    boolean isOnline();

    boolean isSneaking();

    void updateInventory();

    void playSound(Location location, Sound sound, float volume, float pitch);

    int getFoodLevel();

    void setFoodLevel(int value);
}
