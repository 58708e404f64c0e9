// Stand-in for the Bukkit EntityType enum: only the types this project names.
package org.bukkit.entity;

public enum EntityType {
    FIREWORK, FALLING_BLOCK
}
