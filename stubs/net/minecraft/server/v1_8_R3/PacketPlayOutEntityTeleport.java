// Stand-in for the 1.8 entity teleport packet: only the members this project calls. Positions are in 1/32 blocks, angles in 1/256 turns.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityTeleport implements Packet {
    public final int entityId;
    public final int x;
    public final int y;
    public final int z;
    public final byte yaw;
    public final byte pitch;
    public final boolean onGround;

    public PacketPlayOutEntityTeleport(int entityId, int x, int y, int z, byte yaw, byte pitch, boolean onGround) {
        this.entityId = entityId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        this.onGround = onGround;
    }
}
