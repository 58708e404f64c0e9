// Stand-in for the Bukkit Projectile interface: only the members this project calls.
package org.bukkit.entity;

public interface Projectile extends Entity {
    /** The living entity that launched this projectile, or null. */
    LivingEntity getShooter();
}
