// Stand-in for the 1.8 server's network manager: the connection's channel (in memory), the server's handler at the end of its pipeline, keeping the packets read.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.ArrayList;
import java.util.List;

public class NetworkManager extends ChannelInboundHandlerAdapter {
    public final EmbeddedChannel channel = new EmbeddedChannel();
    private final List<Packet> receivedPackets = new ArrayList<>();

    public NetworkManager() {
        channel.pipeline().addLast("packet_handler", this);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        if (msg instanceof Packet) {
            receivedPackets.add((Packet) msg);
        } else {
            ctx.fireChannelRead(msg);
        }
    }

    /** The protocol version the client named in its handshake, or -1 before it sent one. */
    public int getVersion() {
        for (Packet packet : receivedPackets) {
            if (packet instanceof PacketHandshakingInSetProtocol) {
                return ((PacketHandshakingInSetProtocol) packet).getProtocolVersion();
            }
        }
        return -1;
    }
}
