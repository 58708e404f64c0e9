// Stand-in for the 1.8 attach-entity packet: only the members this project calls. It keeps the kind (riding or leash) and the two entity ids (-1 for no vehicle).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutAttachEntity implements Packet {
    public final int kind;
    public final int passengerId;
    public final int vehicleId;

    public PacketPlayOutAttachEntity(int kind, Entity passenger, Entity vehicle) {
        this.kind = kind;
        this.passengerId = passenger.getId();
        this.vehicleId = vehicle == null ? -1 : vehicle.getId();
    }
}
