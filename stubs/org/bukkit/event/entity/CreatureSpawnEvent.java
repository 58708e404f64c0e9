// Stand-in for the Bukkit CreatureSpawnEvent: only the members this project calls.
package org.bukkit.event.entity;

public class CreatureSpawnEvent {

    /** Why a creature was spawned. */
    public enum SpawnReason {
        CUSTOM
    }
}
