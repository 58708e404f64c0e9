// Stand-in for ProtocolLib's protocol manager: only the members this project calls.
package com.comphenix.protocol;

import org.bukkit.entity.Player;

public interface ProtocolManager {
    int getProtocolVersion(Player player);
}
