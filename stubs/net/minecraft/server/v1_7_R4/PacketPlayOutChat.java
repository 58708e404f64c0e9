// Stand-in for the 1.7 chat packet: a component and its position (chat, system or action bar).
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutChat implements Packet {
    private final ChatComponentText component;
    private final int position;

    public PacketPlayOutChat(ChatComponentText component, int position) {
        this.component = component;
        this.position = position;
    }
}
