// Stand-in for the Lazarus faction base class: only the members this project calls.
package me.qiooip.lazarus.factions;

public class Faction {
    private final String name;

    public Faction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
