// Stand-in for ViaVersion's entry point: only the members this project calls.
package com.viaversion.viaversion.api;

import java.util.UUID;

import org.bukkit.entity.Player;

public final class Via {
    // The stand-in server is 1.8.8, and its players speak its protocol.
    private static final int SERVER_PROTOCOL_VERSION = 47;
    private static final ViaAPI<Player> API = new ViaAPI<Player>() {
        @Override
        public int getPlayerVersion(Player player) {
            return SERVER_PROTOCOL_VERSION;
        }

        @Override
        public int getPlayerVersion(UUID uuid) {
            return SERVER_PROTOCOL_VERSION;
        }
    };

    private Via() {
    }

    public static ViaAPI<Player> getAPI() {
        return API;
    }
}
