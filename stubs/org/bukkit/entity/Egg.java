// Stand-in for the Bukkit Egg interface: only the members this project calls.
package org.bukkit.entity;

public interface Egg extends Projectile {
}
