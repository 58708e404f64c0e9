// Stand-in for the 1.8 server's entity: its world, position, motion and the Bukkit entity that wraps it.
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;

public abstract class Entity {
    private static int entityCount;

    private final int id = ++entityCount;
    protected UUID uniqueID = UUID.randomUUID();
    public World world;
    public double locX;
    public double locY;
    public double locZ;
    public float yaw;
    public float pitch;
    public double motX;
    public double motY;
    public double motZ;
    public boolean dead;
    protected CraftEntity bukkitEntity;

    public Entity(World world) {
        this.world = world;
    }

    public int getId() {
        return id;
    }

    public UUID getUniqueID() {
        return uniqueID;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.locX = x;
        this.locY = y;
        this.locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void die() {
        dead = true;
    }

    public CraftEntity getBukkitEntity() {
        if (bukkitEntity == null) {
            bukkitEntity = CraftEntity.getEntity((CraftServer) Bukkit.getServer(), this);
        }
        return bukkitEntity;
    }
}
