// Stand-in for the Lazarus koth faction: only the members this project calls.
package me.qiooip.lazarus.factions.type;

public class KothFaction extends SystemFaction {
    public KothFaction(String name) {
        super(name);
    }
}
