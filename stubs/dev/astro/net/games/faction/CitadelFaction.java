// Stand-in for the Vapor citadel event faction: only the members this project calls.
package dev.astro.net.games.faction;

import dev.astro.net.factions.Faction;

public class CitadelFaction extends Faction {
    public CitadelFaction(String name) {
        super(name);
    }
}
