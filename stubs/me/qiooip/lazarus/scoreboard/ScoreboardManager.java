// Stand-in for the Lazarus scoreboard manager: only the members this project calls.
package me.qiooip.lazarus.scoreboard;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class ScoreboardManager {
    // Players whose tab relations were refreshed, in call order.
    private final List<Player> updatedPlayers = new ArrayList<>();

    public void updateTabRelations(Player player, boolean value) {
        updatedPlayers.add(player);
    }
}
