// Stand-in for the Bukkit ProjectileHitEvent: only the members this project calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ProjectileHitEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final Projectile projectile;

    public ProjectileHitEvent(Projectile projectile) {
        this.projectile = projectile;
    }

    public Projectile getEntity() {
        return projectile;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
