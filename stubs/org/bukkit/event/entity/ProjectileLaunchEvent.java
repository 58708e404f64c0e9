// Stand-in for the Bukkit ProjectileLaunchEvent: only the members this project calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ProjectileLaunchEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Projectile projectile;
    private boolean cancelled;

    public ProjectileLaunchEvent(Projectile projectile) {
        this.projectile = projectile;
    }

    public Projectile getEntity() {
        return projectile;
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
