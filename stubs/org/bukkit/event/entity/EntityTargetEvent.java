// Stand-in for the Bukkit EntityTargetEvent: only the members this project calls.
package org.bukkit.event.entity;

public class EntityTargetEvent {

    /** Why an entity picked its target. */
    public enum TargetReason {
        CLOSEST_PLAYER,
        CLOSEST_ENTITY,
        FORGOT_TARGET
    }
}
