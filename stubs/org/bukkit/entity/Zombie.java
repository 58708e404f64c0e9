// Stand-in for the Bukkit Zombie interface: only the members this project calls.
package org.bukkit.entity;

public interface Zombie extends LivingEntity {
}
