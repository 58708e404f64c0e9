// Stand-in for the 1.8 entity velocity packet: only the members this project calls. It keeps the entity id and its motion.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityVelocity implements Packet {
    public final int entityId;
    /**
     * These hold unclamped doubles here; the server caps each at 3.9 and sends them in 1/8000
     * units.
     */
    public final double motX;
    public final double motY;
    public final double motZ;

    public PacketPlayOutEntityVelocity(Entity entity) {
        this.entityId = entity.getId();
        this.motX = entity.motX;
        this.motY = entity.motY;
        this.motZ = entity.motZ;
    }
}
