// Stand-in for the Void conquest event faction: only the members this project calls.
package dev.hely.hcf.events.system.faction;

import dev.hely.hcf.faction.Faction;

public class ConquestFaction extends Faction {
    public ConquestFaction(String name) {
        super(name);
    }
}
