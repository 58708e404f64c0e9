// Stand-in for the Bukkit World interface: only the members this project calls.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public interface World {
    String getName();

    Environment getEnvironment();

    List<Player> getPlayers();

    List<Entity> getEntities();

    Block getBlockAt(Location location);

    Block getBlockAt(int x, int y, int z);

    enum Environment {
        NORMAL, NETHER, THE_END
    }
}
