// Stand-in for the Bukkit PlayerDeathEvent: only the members this project calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Not an EntityDeathEvent here, unlike Bukkit's.
 */
public class PlayerDeathEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Player player;

    public PlayerDeathEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
