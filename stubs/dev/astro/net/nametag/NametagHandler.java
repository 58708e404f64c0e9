// Stand-in for the Vapor name tag handler: only the members this project calls.
package dev.astro.net.nametag;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class NametagHandler {
    // Players whose relations were refreshed, in call order.
    private final List<Player> updatedPlayers = new ArrayList<>();

    public void updateAllRelations(Player player) {
        updatedPlayers.add(player);
    }
}
