// Stand-in for the 1.8 server itself: only its connection, which holds the listening channels.
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {
    private final ServerConnection serverConnection = new ServerConnection();

    public ServerConnection getServerConnection() {
        return serverConnection;
    }
}
