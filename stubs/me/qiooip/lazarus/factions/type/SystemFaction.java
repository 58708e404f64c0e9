// Stand-in for the Lazarus system faction (a faction that holds claims): only the members this project calls.
package me.qiooip.lazarus.factions.type;

import java.util.ArrayList;
import java.util.List;

import me.qiooip.lazarus.factions.Faction;
import me.qiooip.lazarus.factions.claim.Claim;

public class SystemFaction extends Faction {
    // Live list: claims are added through it.
    private final List<Claim> claims = new ArrayList<>();

    public SystemFaction(String name) {
        super(name);
    }

    public List<Claim> getClaims() {
        return claims;
    }
}
