// Stand-in for the Void citadel event faction: only the members this project calls.
package dev.hely.hcf.events.system.faction;

import dev.hely.hcf.faction.Faction;

public class CitadelFaction extends Faction {
    public CitadelFaction(String name) {
        super(name);
    }
}
