/*
 * Defines a Bukkit event that carries a player and an ability as two immutable fields set once in
 * the constructor. It is not cancellable, so listeners can only observe it.
 */
package club.gallevex.slade.api.ability.events;

import club.gallevex.slade.api.ability.Ability;

import java.beans.ConstructorProperties;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AbilityCooldownExpireEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Ability ability;

    public Player getPlayer() {
        return this.player;
    }

    @ConstructorProperties({"player", "ability"})
    public AbilityCooldownExpireEvent(final Player player, final Ability ability) {
        this.player = player;
        this.ability = ability;
    }

    public HandlerList getHandlers() {
        return AbilityCooldownExpireEvent.handlers;
    }

    public Ability getAbility() {
        return this.ability;
    }

    /**
     * Bukkit finds this static method by reflection when listeners register, so it must return the
     * same static list that getHandlers returns to every instance.
     */
    public static HandlerList getHandlerList() {
        return AbilityCooldownExpireEvent.handlers;
    }
}
