// Stand-in for the Bukkit EntityShootBowEvent: only the members this project calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Bukkit's event is cancellable; this stub has no cancelled state.
 */
public class EntityShootBowEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final LivingEntity entity;
    private final Entity projectile;
    private final float force;

    public EntityShootBowEvent(LivingEntity shooter, Entity projectile, float force) {
        this.entity = shooter;
        this.projectile = projectile;
        this.force = force;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public Entity getProjectile() {
        return projectile;
    }

    public float getForce() {
        return force;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
