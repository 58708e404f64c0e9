// Stand-in for the Lazarus faction manager: only the members this project calls.
package me.qiooip.lazarus.factions;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import me.qiooip.lazarus.factions.type.PlayerFaction;

import org.bukkit.entity.Player;

public class FactionsManager {
    private static final FactionsManager INSTANCE = new FactionsManager();

    // Every faction by its id; the map is live, so factions are added through it.
    private final Map<UUID, Faction> factions = new LinkedHashMap<>();

    public static FactionsManager getInstance() {
        return INSTANCE;
    }

    public Map<UUID, Faction> getFactions() {
        return factions;
    }

    // The player faction that lists the player among its members, or null.
    public PlayerFaction getPlayerFaction(Player player) {
        for (Faction faction : factions.values()) {
            if (faction instanceof PlayerFaction
                    && ((PlayerFaction) faction).getMembers().containsKey(player.getUniqueId())) {
                return (PlayerFaction) faction;
            }
        }
        return null;
    }
}
