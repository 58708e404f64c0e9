// Stand-in for the 1.7 server's entity: only the members this project calls. It keeps its world, position, name and data watcher.
package net.minecraft.server.v1_7_R4;

import java.util.UUID;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftEntity;

public abstract class Entity {
    private static int entityCount;

    private final int id = ++entityCount;
    public World world;
    public double locX;
    public double locY;
    public double locZ;
    public float yaw;
    public float pitch;
    public boolean dead;
    public float width = 0.6F;
    public float length = 1.8F;
    protected boolean fireProof;
    // The box the entity takes up, kept in step with its position
    public final AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    protected UUID uniqueID = UUID.randomUUID();
    protected CraftEntity bukkitEntity;
    private String customName = "";
    private final DataWatcher dataWatcher = new DataWatcher(this);

    public Entity(World world) {
        this.world = world;
    }

    public int getId() {
        return id;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        setPosition(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void setPosition(double x, double y, double z) {
        this.locX = x;
        this.locY = y;
        this.locZ = z;
        double half = width / 2.0D;
        boundingBox.b(x - half, y, z - half, x + half, y + length, z + half);
    }

    public UUID getUniqueID() {
        return uniqueID;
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
    public double f(Entity entity) {
        return e(entity.locX, entity.locY, entity.locZ);
    }

    /** The Bukkit entity wrapping this one, as the server set it (the running stand-in server is 1.8, so none). */
    public CraftEntity getBukkitEntity() {
        return bukkitEntity;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getCustomName() {
        return customName;
    }

    /**
     * Does nothing, where the real entity sets a watched flag.
     */
    public void setCustomNameVisible(boolean customNameVisible) {
    }

    /**
     * Does nothing, where the real entity sets a watched flag.
     */
    public void setInvisible(boolean invisible) {
    }

    public DataWatcher getDataWatcher() {
        return dataWatcher;
    }
}
