// Stand-in for the Vapor conquest event faction: only the members this project calls.
package dev.astro.net.games.faction;

import dev.astro.net.factions.Faction;

public class ConquestFaction extends Faction {
    public ConquestFaction(String name) {
        super(name);
    }
}
