// Stand-in for the 1.8 server's player connection: its network manager; the packets sent to the player go nowhere.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
    public final EntityPlayer player;
    public final NetworkManager networkManager = new NetworkManager();

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
    }
}
