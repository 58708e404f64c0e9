// Stand-in for the server's Bukkit entity: it wraps a server entity, which holds its position and motion.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityArrow;
import net.minecraft.server.v1_8_R3.EntityEgg;
import net.minecraft.server.v1_8_R3.EntityEnderPearl;
import net.minecraft.server.v1_8_R3.EntityHuman;
import net.minecraft.server.v1_8_R3.EntityFallingBlock;
import net.minecraft.server.v1_8_R3.EntityFireworks;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.EntitySkeleton;
import net.minecraft.server.v1_8_R3.EntitySnowball;
import net.minecraft.server.v1_8_R3.EntityWitch;
import net.minecraft.server.v1_8_R3.EntityZombie;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public class CraftEntity implements Entity {
    protected final CraftServer server;
    protected net.minecraft.server.v1_8_R3.Entity entity;
    /**
     * Kept per wrapper, whereas CraftBukkit stores metadata on the server by unique id, so
     * wrappers that getEntity makes for one handle share none here.
     */
    private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

    public CraftEntity(CraftServer server, net.minecraft.server.v1_8_R3.Entity entity) {
        this.server = server;
        this.entity = entity;
    }

    /** The Bukkit entity for a server entity, of the most specific kind the stand-in has. */
    public static CraftEntity getEntity(CraftServer server, net.minecraft.server.v1_8_R3.Entity entity) {
        if (entity instanceof EntityPlayer) {
            return new CraftPlayer(server, (EntityPlayer) entity);
        }
        if (entity instanceof EntityHuman) {
            return new CraftHumanEntity(server, (EntityHuman) entity);
        }
        if (entity instanceof EntityZombie) {
            return new CraftZombie(server, (EntityZombie) entity);
        }
        if (entity instanceof EntitySkeleton) {
            return new CraftSkeleton(server, (EntitySkeleton) entity);
        }
        if (entity instanceof EntityWitch) {
            return new CraftWitch(server, (EntityWitch) entity);
        }
        if (entity instanceof EntityLiving) {
            return new CraftLivingEntity(server, (EntityLiving) entity);
        }
        if (entity instanceof EntityFallingBlock) {
            return new CraftFallingBlock(server, (EntityFallingBlock) entity);
        }
        if (entity instanceof EntityFireworks) {
            return new CraftFirework(server, (EntityFireworks) entity);
        }
        if (entity instanceof EntitySnowball) {
            return new CraftSnowball(server, (EntitySnowball) entity);
        }
        if (entity instanceof EntityEgg) {
            return new CraftEgg(server, (EntityEgg) entity);
        }
        if (entity instanceof EntityEnderPearl) {
            return new CraftEnderPearl(server, (EntityEnderPearl) entity);
        }
        if (entity instanceof EntityArrow) {
            return new CraftArrow(server, (EntityArrow) entity);
        }
        // CraftBukkit throws for an entity class it does not know; here it gets a plain
        // CraftEntity.
        return new CraftEntity(server, entity);
    }

    public net.minecraft.server.v1_8_R3.Entity getHandle() {
        return entity;
    }

    @Override
    public UUID getUniqueId() {
        return entity.getUniqueID();
    }

    @Override
    public int getEntityId() {
        return entity.getId();
    }

    @Override
    public Location getLocation() {
        return new Location(getWorld(), entity.locX, entity.locY, entity.locZ, entity.yaw, entity.pitch);
    }

    @Override
    public World getWorld() {
        return entity.world == null ? null : entity.world.getWorld();
    }

    @Override
    public boolean teleport(Location location) {
        // There is no check for a dead entity or a passenger here, where CraftBukkit's teleport
        // returns false; this one always succeeds.
        if (location.getWorld() != null && location.getWorld() != getWorld()) {
            if (getWorld() != null) {
                ((org.bukkit.craftbukkit.v1_8_R3.CraftWorld) getWorld()).removeEntity(this);
            }
            ((org.bukkit.craftbukkit.v1_8_R3.CraftWorld) location.getWorld()).getHandle().addEntity(entity);
        }
        entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        return true;
    }

    @Override
    public void setVelocity(Vector velocity) {
        entity.motX = velocity.getX();
        entity.motY = velocity.getY();
        entity.motZ = velocity.getZ();
    }

    @Override
    public void setFallDistance(float distance) {
        entity.fallDistance = distance;
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        if (getWorld() == null) {
            return nearby;
        }
        for (Entity other : getWorld().getEntities()) {
            Location at = other.getLocation();
            // Compares positions only; CraftBukkit tests the entities' bounding boxes grown by x,
            // y and z.
            if (other != this && Math.abs(at.getX() - entity.locX) <= x && Math.abs(at.getY() - entity.locY) <= y
                    && Math.abs(at.getZ() - entity.locZ) <= z) {
                nearby.add(other);
            }
        }
        return nearby;
    }

    @Override
    public EntityType getType() {
        // Null here, where a CraftBukkit entity gives its EntityType; getName then uses the class
        // name.
        return null;
    }

    @Override
    public void remove() {
        if (entity.world != null) {
            entity.world.removeEntity(entity);
        }
        entity.die();
    }

    @Override
    public boolean isDead() {
        return entity.dead;
    }

    /** The stand-in has no physics: the flag is what the server (or a test) last set on the handle. */
    @Override
    public boolean isOnGround() {
        return entity.onGround;
    }

    /** Only players read messages: any other entity drops them, as the server does. */
    @Override
    public void sendMessage(String message) {
    }

    @Override
    public String getName() {
        return getType() == null ? getClass().getSimpleName() : getType().name();
    }

    @Override
    public boolean hasPermission(String permission) {
        // Always false here; CraftBukkit checks through a PermissibleBase, so permissions that
        // default to true are granted.
        return false;
    }

    @Override
    public void setMetadata(String metadataKey, MetadataValue newMetadataValue) {
        List<MetadataValue> values = metadata.computeIfAbsent(metadataKey, key -> new ArrayList<>());
        values.removeIf(value -> value.getOwningPlugin() == newMetadataValue.getOwningPlugin());
        values.add(newMetadataValue);
    }

    @Override
    public List<MetadataValue> getMetadata(String metadataKey) {
        return new ArrayList<>(metadata.getOrDefault(metadataKey, new ArrayList<>()));
    }

    @Override
    public boolean hasMetadata(String metadataKey) {
        return metadata.containsKey(metadataKey) && !metadata.get(metadataKey).isEmpty();
    }

    @Override
    public void removeMetadata(String metadataKey, Plugin owningPlugin) {
        List<MetadataValue> values = metadata.get(metadataKey);
        if (values != null) {
            values.removeIf(value -> value.getOwningPlugin() == owningPlugin);
        }
    }
}
