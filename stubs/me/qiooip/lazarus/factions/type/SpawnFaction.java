// Stand-in for the Lazarus spawn faction: only the members this project calls.
package me.qiooip.lazarus.factions.type;

public class SpawnFaction extends SystemFaction {
    public SpawnFaction(String name) {
        super(name);
    }
}
