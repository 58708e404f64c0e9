// Stand-in for the 1.7 server's network manager: only the members this project calls. It keeps the protocol version the client spoke.
package net.minecraft.server.v1_7_R4;

public class NetworkManager {
    private final int version;

    public NetworkManager(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }
}
