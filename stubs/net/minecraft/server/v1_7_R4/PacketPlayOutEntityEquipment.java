// Stand-in for the 1.7 entity equipment packet: only the members this project calls. It keeps the entity id, the slot and the item shown there.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutEntityEquipment implements Packet {
    public final int entityId;
    public final int slot;
    public final ItemStack item;

    /** Slot 0 is the held item, 1 to 4 the armour from boots to helmet; a null item shows nothing. */
    public PacketPlayOutEntityEquipment(int entityId, int slot, ItemStack item) {
        this.entityId = entityId;
        this.slot = slot;
        this.item = item;
    }
}
