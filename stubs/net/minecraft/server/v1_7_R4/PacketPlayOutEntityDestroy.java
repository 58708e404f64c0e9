// Stand-in for the 1.7 entity destroy packet: only the members this project calls. It keeps the ids of the entities removed.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutEntityDestroy implements Packet {
    public final int[] entityIds;

    public PacketPlayOutEntityDestroy(int... entityIds) {
        this.entityIds = entityIds.clone();
    }
}
