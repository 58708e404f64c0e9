// Stand-in for the Void spawn faction: only the members this project calls.
package dev.hely.hcf.faction.type;

import dev.hely.hcf.faction.Faction;

public class SpawnFaction extends Faction {
    public SpawnFaction(String name) {
        super(name);
    }
}
