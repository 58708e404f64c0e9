// Stand-in for the 1.7 spawn-object packet: only the members this project calls. It keeps the entity, where it stood, its object type and data.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutSpawnEntity implements Packet {
    public final Entity entity;
    public final int entityId;
    public final double x;
    public final double y;
    public final double z;
    public final int type;
    public final int data;

    public PacketPlayOutSpawnEntity(Entity entity, int type) {
        this(entity, type, 0);
    }

    /**
     * Keeps exact coordinates; the real packet stores them in 1/32-block steps.
     */
    public PacketPlayOutSpawnEntity(Entity entity, int type, int data) {
        this.entity = entity;
        this.entityId = entity.getId();
        this.x = entity.locX;
        this.y = entity.locY;
        this.z = entity.locZ;
        this.type = type;
        this.data = data;
    }
}
