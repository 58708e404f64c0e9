// Stand-in for the Bukkit Effect enum (world effects played at a location): only the constants this project names.
package org.bukkit;

public enum Effect {
    ENDER_SIGNAL,
    EXPLOSION_LARGE,
    LAVA_POP,
    MOBSPAWNER_FLAMES,
    REDSTONE,
    STEP_SOUND
}
