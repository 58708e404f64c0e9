// Stand-in for the Void player faction: only the members this project calls.
package dev.hely.hcf.faction.type;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import dev.hely.hcf.faction.Faction;
import dev.hely.hcf.faction.FactionMember;

public class PlayerFaction extends Faction {
    // Live map: members are added through it.
    private final Map<UUID, FactionMember> members = new LinkedHashMap<>();

    public PlayerFaction(String name) {
        super(name);
    }

    public Map<UUID, FactionMember> getMembers() {
        return members;
    }

    // The members whose player is on the server.
    public Map<UUID, FactionMember> getOnlineMembers() {
        Map<UUID, FactionMember> online = new LinkedHashMap<>();
        members.forEach((uuid, member) -> {
            if (member.toOnlinePlayer() != null) {
                online.put(uuid, member);
            }
        });
        return online;
    }
}
