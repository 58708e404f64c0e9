// Stand-in for the 1.8 handshake packet: the first a client sends, naming its protocol version.
package net.minecraft.server.v1_8_R3;

public class PacketHandshakingInSetProtocol implements Packet {
    private final int protocolVersion;

    public PacketHandshakingInSetProtocol(int protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public int getProtocolVersion() {
        return protocolVersion;
    }
}
