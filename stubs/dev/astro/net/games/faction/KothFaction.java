// Stand-in for the Vapor koth event faction: only the members this project calls.
package dev.astro.net.games.faction;

import dev.astro.net.factions.Faction;

public class KothFaction extends Faction {
    public KothFaction(String name) {
        super(name);
    }
}
