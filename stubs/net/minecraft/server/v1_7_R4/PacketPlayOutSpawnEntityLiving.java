// Stand-in for the 1.7 spawn-living-entity packet: only the members this project calls. It keeps the entity and where it stood.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutSpawnEntityLiving implements Packet {
    public final EntityLiving entity;
    public final int entityId;
    public final double x;
    public final double y;
    public final double z;

    /**
     * Keeps exact coordinates; the real packet stores them in 1/32-block steps.
     */
    public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
        this.entity = entity;
        this.entityId = entity.getId();
        this.x = entity.locX;
        this.y = entity.locY;
        this.z = entity.locZ;
    }
}
