// Stand-in for the 1.8 chat packet: a component and its position (chat, system or action bar).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
    private final IChatBaseComponent component;
    private final byte position;

    public PacketPlayOutChat(IChatBaseComponent component, byte position) {
        this.component = component;
        this.position = position;
    }
}
