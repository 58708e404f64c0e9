// Stand-in for the Vapor faction base class (a named faction holding claims): only the members this project calls.
package dev.astro.net.factions;

import java.util.ArrayList;
import java.util.List;

import dev.astro.net.factions.claim.Claim;

public class Faction {
    private final String name;
    // Live list: claims are added through it.
    private final List<Claim> claims = new ArrayList<>();

    public Faction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Claim> getClaims() {
        return claims;
    }
}
