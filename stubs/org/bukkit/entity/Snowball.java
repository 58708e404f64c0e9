// Stand-in for the Bukkit Snowball interface: only the members this project calls.
package org.bukkit.entity;

public interface Snowball extends Projectile {
}
