/*
 * Defines a cancellable Bukkit event that carries a player and an ability. Listeners may flip the
 * cancelled flag through setCancelled. The event only records that flag; acting on it is left to
 * whatever fires the event and reads isCancelled afterwards.
 */
package club.gallevex.slade.api.ability.events;

import club.gallevex.slade.api.ability.Ability;

import java.beans.ConstructorProperties;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AbilityUseEvent extends Event implements Cancellable {

    private static final HandlerList handlers = new HandlerList();
    /**
     * Starts false as a Java field default, and the last listener to call setCancelled decides the
     * final value.
     */
    private boolean cancelled;
    private final Ability ability;
    private final Player player;

    public Ability getAbility() {
        return this.ability;
    }

    @ConstructorProperties({"player", "ability"})
    public AbilityUseEvent(final Player player, final Ability ability) {
        this.player = player;
        this.ability = ability;
    }

    public HandlerList getHandlers() {
        return AbilityUseEvent.handlers;
    }

    public Player getPlayer() {
        return this.player;
    }

    public void setCancelled(final boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Returns the single static list shared by all instances, which Bukkit's listener registration
     * looks up through this static method.
     */
    public static HandlerList getHandlerList() {
        return AbilityUseEvent.handlers;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }
}
