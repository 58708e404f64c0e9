// Stand-in for ProtocolLib's entry point: only the members this project calls.
package com.comphenix.protocol;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public final class ProtocolLibrary {
    // A player's version is the one its client named in its handshake with the server.
    private static final ProtocolManager PROTOCOL_MANAGER =
            player -> ((CraftPlayer) player).getHandle().playerConnection.networkManager.getVersion();

    public static ProtocolManager getProtocolManager() {
        return PROTOCOL_MANAGER;
    }
}
