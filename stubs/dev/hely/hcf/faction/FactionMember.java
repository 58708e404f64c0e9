// Stand-in for the Void faction member: only the members this project calls.
package dev.hely.hcf.faction;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FactionMember {
    private final UUID uuid;

    public FactionMember(UUID uuid) {
        this.uuid = uuid;
    }

    public Player toOnlinePlayer() {
        return Bukkit.getPlayer(uuid);
    }
}
