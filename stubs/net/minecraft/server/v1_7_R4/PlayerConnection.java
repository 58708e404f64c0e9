// Stand-in for the 1.7 server's player connection: the packets sent to the player go nowhere.
package net.minecraft.server.v1_7_R4;

public class PlayerConnection {
    public NetworkManager networkManager;

    /**
     * Drops every packet, where the real connection sends it to the client.
     */
    public void sendPacket(Packet packet) {
    }
}
