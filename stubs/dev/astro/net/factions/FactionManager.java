// Stand-in for the Vapor faction manager: only the members this project calls.
package dev.astro.net.factions;

import java.util.ArrayList;
import java.util.List;

import dev.astro.net.factions.claim.Claim;
import dev.astro.net.factions.type.PlayerFaction;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class FactionManager {
    // Live list: factions are added through it.
    private final List<Faction> factions = new ArrayList<>();

    // The faction owning a claim that contains the location, or null.
    public Faction getFactionAt(Location location) {
        for (Faction faction : factions) {
            for (Claim claim : faction.getClaims()) {
                if (claim.contains(location)) {
                    return faction;
                }
            }
        }
        return null;
    }

    // The player faction that lists the player among its members, or null.
    public PlayerFaction getPlayerFaction(Player player) {
        for (Faction faction : factions) {
            if (faction instanceof PlayerFaction
                    && ((PlayerFaction) faction).getMembers().containsKey(player.getUniqueId())) {
                return (PlayerFaction) faction;
            }
        }
        return null;
    }
}
