// Stand-in for the 1.8 server's entity: its world, position, motion and the Bukkit entity that wraps it.
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;

/**
 * Keeps an entity's world, position, angles, motion, flags and looks, works distances from its
 * position, and makes its Bukkit wrapper on first request.
 */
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
    public float fallDistance;
    public boolean dead;
    public boolean onGround;
    public float width = 0.6F;
    public float length = 1.8F;
    protected boolean fireProof;
    private boolean sneaking;
    protected CraftEntity bukkitEntity;
    private String customName = "";
    private boolean invisible;
    private final DataWatcher dataWatcher = new DataWatcher(this);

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

    public void setPosition(double x, double y, double z) {
        this.locX = x;
        this.locY = y;
        this.locZ = z;
    }

    /** The box the entity takes up: its width around its feet, its height up from them. */
    public AxisAlignedBB getBoundingBox() {
        // This stub builds the box from position and size on each call, whereas the 1.8 server
        // returns a stored box it moves along with the entity.
        double half = width / 2.0D;
        return new AxisAlignedBB(locX - half, locY, locZ - half, locX + half, locY + length, locZ + half);
    }

    public boolean isAlive() {
        return !dead;
    }

    /** The squared distance to the point. */
    public double e(double x, double y, double z) {
        double dx = locX - x;
        double dy = locY - y;
        double dz = locZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** The squared distance to the entity. */
    public double h(Entity entity) {
        return e(entity.locX, entity.locY, entity.locZ);
    }

    /** The distance to the entity. */
    public float g(Entity entity) {
        return (float) Math.sqrt(h(entity));
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomName() {
        return customName;
    }

    /**
     * Does nothing in this stub, unlike the 1.8 server, which stores the flag in the data watcher
     * so clients show the name.
     */
    public void setCustomNameVisible(boolean customNameVisible) {
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public DataWatcher getDataWatcher() {
        return dataWatcher;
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
