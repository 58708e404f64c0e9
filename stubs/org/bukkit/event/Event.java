// Stand-in for the Bukkit Event base class.
package org.bukkit.event;

public abstract class Event {
    public Event() {
        this(false);
    }

    /**
     * The async flag is dropped; Bukkit's Event keeps it.
     */
    public Event(boolean isAsync) {
    }

    public abstract HandlerList getHandlers();
}
