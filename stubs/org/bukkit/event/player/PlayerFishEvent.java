// Stand-in for the Bukkit PlayerFishEvent: only the members this project calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/**
 * Not Cancellable here, unlike Bukkit's.
 */
public class PlayerFishEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    private final Entity caught;
    private final Entity hook;
    private final State state;

    public PlayerFishEvent(Player player, Entity caught, Entity hook, State state) {
        super(player);
        this.caught = caught;
        this.hook = hook;
        this.state = state;
    }

    /** The entity caught by the hook, or null. */
    public Entity getCaught() {
        return caught;
    }

    public Entity getHook() {
        return hook;
    }

    public State getState() {
        return state;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public enum State {
        IN_GROUND,
        FAILED_ATTEMPT
    }
}
