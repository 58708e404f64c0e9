// Stand-in for the Lazarus conquest faction: only the members this project calls.
package me.qiooip.lazarus.factions.type;

public class ConquestFaction extends SystemFaction {
    public ConquestFaction(String name) {
        super(name);
    }
}
