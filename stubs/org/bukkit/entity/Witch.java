// Stand-in for the Bukkit Witch interface: only the members this project calls.
package org.bukkit.entity;

public interface Witch extends LivingEntity {
}
