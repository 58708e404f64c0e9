// Stand-in for the Bukkit PlayerMoveEvent: only the members this project calls.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/**
 * Bukkit's move event is cancellable; this stub is not.
 */
public class PlayerMoveEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    private final Location from;
    private final Location to;

    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player);
        this.from = from;
        this.to = to;
    }

    public Location getFrom() {
        return from;
    }

    public Location getTo() {
        return to;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
