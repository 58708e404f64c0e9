// Stand-in for the 1.8 server's player connection: the packets sent to the player are kept in order.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {
    public final EntityPlayer player;
    public final NetworkManager networkManager = new NetworkManager();
    private final List<Packet> sentPackets = new ArrayList<>();

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        sentPackets.add(packet);
    }

    public List<Packet> getSentPackets() {
        return sentPackets;
    }
}
