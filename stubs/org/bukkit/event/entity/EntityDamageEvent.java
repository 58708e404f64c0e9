// Stand-in for the Bukkit EntityDamageEvent: only the members this project calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class EntityDamageEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Entity entity;
    private final DamageCause cause;
    private double damage;
    private boolean cancelled;

    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
        this.entity = damagee;
        this.cause = cause;
        this.damage = damage;
    }

    public Entity getEntity() {
        return entity;
    }

    public DamageCause getCause() {
        return cause;
    }

    public double getDamage() {
        return damage;
    }

    /**
     * One plain number here; in Bukkit this is the base damage, and setting it also rescales the
     * armor and other modifiers to match.
     */
    public void setDamage(double damage) {
        this.damage = damage;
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

    public enum DamageCause {
        BLOCK_EXPLOSION,
        CONTACT,
        CUSTOM,
        DROWNING,
        ENTITY_ATTACK,
        ENTITY_EXPLOSION,
        FALL,
        FALLING_BLOCK,
        FIRE,
        FIRE_TICK,
        LAVA,
        LIGHTNING,
        MAGIC,
        MELTING,
        POISON,
        PROJECTILE,
        STARVATION,
        SUFFOCATION,
        SUICIDE,
        THORNS,
        VOID,
        WITHER
    }
}
