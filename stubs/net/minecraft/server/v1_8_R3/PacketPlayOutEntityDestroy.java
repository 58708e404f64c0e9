// Stand-in for the 1.8 entity destroy packet: only the members this project calls. It keeps the ids of the entities removed.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityDestroy implements Packet {
    public final int[] entityIds;

    public PacketPlayOutEntityDestroy(int... entityIds) {
        this.entityIds = entityIds.clone();
    }
}
