// Stand-in for the 1.7 server's player connection: the packets sent to the player are kept in order.
package net.minecraft.server.v1_7_R4;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {
    private final List<Packet> sentPackets = new ArrayList<>();
    public NetworkManager networkManager;

    public void sendPacket(Packet packet) {
        sentPackets.add(packet);
    }
}
