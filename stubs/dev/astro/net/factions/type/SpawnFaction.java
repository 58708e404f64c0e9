// Stand-in for the Vapor spawn faction: only the members this project calls.
package dev.astro.net.factions.type;

import dev.astro.net.factions.Faction;

public class SpawnFaction extends Faction {
    public SpawnFaction(String name) {
        super(name);
    }
}
