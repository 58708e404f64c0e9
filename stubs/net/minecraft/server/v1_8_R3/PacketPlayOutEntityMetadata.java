// Stand-in for the 1.8 entity metadata packet: only the members this project calls. It keeps the entity id and its watched values.
package net.minecraft.server.v1_8_R3;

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
