// Stand-in for the 1.8 server's connection: one listening channel (in memory) that accepts the players' connections.
package net.minecraft.server.v1_8_R3;

import io.netty.channel.ChannelFuture;
import io.netty.channel.embedded.EmbeddedChannel;

import java.util.ArrayList;
import java.util.List;

public class ServerConnection {
    private final List<ChannelFuture> listeningChannels = new ArrayList<>();

    public ServerConnection() {
        listeningChannels.add(new EmbeddedChannel().newSucceededFuture());
    }

    /** A client connects: its channel passes through the listening channels, then it sends its handshake. */
    public void connect(NetworkManager manager, int protocolVersion) {
        for (ChannelFuture future : listeningChannels) {
            future.channel().pipeline().fireChannelRead(manager.channel);
        }
        manager.channel.runPendingTasks();
        manager.channel.pipeline().fireChannelRead(new PacketHandshakingInSetProtocol(protocolVersion));
    }
}
