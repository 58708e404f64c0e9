// Stand-in for the server's Bukkit living entity: health and potion effects.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.EntityArrow;
import net.minecraft.server.v1_8_R3.EntityEgg;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.EntityProjectile;
import net.minecraft.server.v1_8_R3.EntitySnowball;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Keeps potion effects in its own map, and nothing here counts their duration down, so they last
 * until removed; CraftBukkit stores them on the server entity, where they expire.
 */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

    public CraftLivingEntity(CraftServer server, EntityLiving entity) {
        super(server, entity);
    }

    @Override
    public EntityLiving getHandle() {
        return (EntityLiving) entity;
    }

    @Override
    public double getHealth() {
        return getHandle().getHealth();
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + ", but was " + health);
        }
        getHandle().setHealth((float) health);
    }

    @Override
    public double getMaxHealth() {
        return getHandle().getMaxHealth();
    }

    @Override
    public Location getEyeLocation() {
        // Adds 1.62 for every kind of entity, whereas CraftBukkit adds the entity's own head
        // height.
        return getLocation().add(0, 1.62, 0);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        // Unforced, a type already present is replaced only by a higher amplifier, or by an equal
        // one lasting at least as long; CraftBukkit refuses any type already present unless
        // forced.
        PotionEffect present = effects.get(effect.getType());
        if (present != null && !force && (present.getAmplifier() > effect.getAmplifier()
                || present.getAmplifier() == effect.getAmplifier() && present.getDuration() > effect.getDuration())) {
            return false;
        }
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public boolean addPotionEffects(Collection<PotionEffect> effects) {
        boolean success = true;
        for (PotionEffect effect : effects) {
            success &= addPotionEffect(effect);
        }
        return success;
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    /** The projectile flies from the eyes along where this entity looks, at 1.5 blocks a tick; the launch is an event plug-ins may cancel. */
    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        net.minecraft.server.v1_8_R3.World world = getHandle().world;
        EntityProjectile launched;
        if (Snowball.class.isAssignableFrom(projectile)) {
            launched = new EntitySnowball(world, getHandle());
        } else if (Egg.class.isAssignableFrom(projectile)) {
            launched = new EntityEgg(world, getHandle());
        } else if (Arrow.class.isAssignableFrom(projectile)) {
            launched = new EntityArrow(world, getHandle());
        } else {
            throw new IllegalArgumentException("The stand-in server cannot launch " + projectile.getSimpleName());
        }
        Location eye = getEyeLocation();
        launched.setLocation(eye.getX(), eye.getY(), eye.getZ(), eye.getYaw(), eye.getPitch());
        Vector velocity = eye.getDirection().normalize().multiply(1.5);
        launched.motX = velocity.getX();
        launched.motY = velocity.getY();
        launched.motZ = velocity.getZ();
        if (world != null) {
            world.addEntity(launched);
        }
        T launchedEntity = projectile.cast(launched.getBukkitEntity());
        ProjectileLaunchEvent event = new ProjectileLaunchEvent(launchedEntity);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            launchedEntity.remove();
        }
        return launchedEntity;
    }
}
