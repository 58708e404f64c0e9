// Stand-in for the Bukkit LivingEntity interface: only the members this project calls.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface LivingEntity extends Entity {
    double getHealth();

    void setHealth(double health);

    double getMaxHealth();

    Location getEyeLocation();

    boolean addPotionEffect(PotionEffect effect);

    boolean addPotionEffect(PotionEffect effect, boolean force);

    boolean addPotionEffects(Collection<PotionEffect> effects);

    boolean hasPotionEffect(PotionEffectType type);

    void removePotionEffect(PotionEffectType type);

    Collection<PotionEffect> getActivePotionEffects();

    /** Launches a projectile of the given kind from this entity's eyes, along where it looks. */
    <T extends Projectile> T launchProjectile(Class<? extends T> projectile);
}
