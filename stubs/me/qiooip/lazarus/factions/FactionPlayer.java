// Stand-in for the Lazarus faction member: only the members this project calls.
package me.qiooip.lazarus.factions;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FactionPlayer {
    private final UUID uuid;

    public FactionPlayer(UUID uuid) {
        this.uuid = uuid;
    }

    public boolean isOnline() {
        return getPlayer() != null;
    }

    public Player getPlayer() {
        return Bukkit.getPlayer(uuid);
    }
}
