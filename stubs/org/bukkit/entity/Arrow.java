// Stand-in for the Bukkit Arrow interface: only the members this project calls.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
