// Stand-in for the Void koth event faction: only the members this project calls.
package dev.hely.hcf.events.system.faction;

import dev.hely.hcf.faction.Faction;

public class KothFaction extends Faction {
    public KothFaction(String name) {
        super(name);
    }
}
