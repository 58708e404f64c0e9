// Stand-in for the Lazarus player faction: only the members this project calls.
package me.qiooip.lazarus.factions.type;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import me.qiooip.lazarus.factions.Faction;
import me.qiooip.lazarus.factions.FactionPlayer;

public class PlayerFaction extends Faction {
    // Live map: members are added through it.
    private final Map<UUID, FactionPlayer> members = new LinkedHashMap<>();

    public PlayerFaction(String name) {
        super(name);
    }

    public Map<UUID, FactionPlayer> getMembers() {
        return members;
    }
}
