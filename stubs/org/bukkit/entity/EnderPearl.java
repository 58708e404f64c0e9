// Stand-in for the Bukkit EnderPearl interface: only the members this project calls.
package org.bukkit.entity;

public interface EnderPearl extends Projectile {
}
