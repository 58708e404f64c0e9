// Stand-in for ViaVersion's entry point: only the members this project calls.
package com.viaversion.viaversion.api;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public final class Via {
    // A player's version is the one its client named in its handshake with the server.
    private static final ViaAPI<Player> API = new ViaAPI<Player>() {
        @Override
        public int getPlayerVersion(Player player) {
            return ((CraftPlayer) player).getHandle().playerConnection.networkManager.getVersion();
        }

        @Override
        public int getPlayerVersion(UUID uuid) {
            Player player = Bukkit.getPlayer(uuid);
            return player == null ? -1 : getPlayerVersion(player);
        }
    };

    public static ViaAPI<Player> getAPI() {
        return API;
    }
}
