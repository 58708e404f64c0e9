// Stand-in for the Bukkit Skeleton interface: only the members this project calls.
package org.bukkit.entity;

public interface Skeleton extends LivingEntity {
}
