// Stand-in for the 1.7 entity metadata packet: only the members this project calls. It keeps the entity id and its watched values.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutEntityMetadata implements Packet {
    public final int entityId;
    public final DataWatcher dataWatcher;
    public final boolean all;

    public PacketPlayOutEntityMetadata(int entityId, DataWatcher dataWatcher, boolean all) {
        this.entityId = entityId;
        this.dataWatcher = dataWatcher;
        this.all = all;
    }
}
