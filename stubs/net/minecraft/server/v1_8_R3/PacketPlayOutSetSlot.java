// Stand-in for the 1.8 set-slot packet: a window id, a slot and the item shown there.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSetSlot implements Packet {
    private final int windowId;
    private final int slot;
    private final ItemStack item;

    public PacketPlayOutSetSlot(int windowId, int slot, ItemStack item) {
        this.windowId = windowId;
        this.slot = slot;
        this.item = item;
    }
}
