/*
 * Holds a faction's name, fixed at construction, and a list of its online players that can be
 * replaced later. The getter returns the stored list itself rather than a copy, so callers share
 * it. Construction, each accessor and class loading all call SkilledDevelopment.check().
 */
package club.gallevex.slade.api.hcfcore;

import java.beans.ConstructorProperties;
import java.util.ArrayList;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class Faction {

    private final String factionName;
    public ArrayList<Player> onlineMembers;
    public static final boolean ALWAYS_TRUE = true;
    public static final boolean CONSTANT_TRUE = true;
    public static final boolean FIXED_TRUE = true;
    public static final boolean STATIC_TRUE = true;
    public static final boolean PRESET_TRUE = true;

    static {
        SkilledDevelopment.check();
    }

    /**
     * Names the constructor parameter so java.beans tooling can map it to the factionName
     * property.
     */
    @ConstructorProperties({"factionName"})
    public Faction(String factionName) {
        SkilledDevelopment.check();
        // Starts with an empty list, so getOnlineMembers returns a usable list until
        // setOnlineMembers replaces it.
        this.onlineMembers = new ArrayList();
        this.factionName = factionName;
        SkilledDevelopment.check();
    }

    /**
     * Keeps the caller's list reference without checking it for null, so the caller's later edits
     * show through getOnlineMembers.
     */
    public void setOnlineMembers(ArrayList<Player> onlineMembers) {
        this.onlineMembers = onlineMembers;
        SkilledDevelopment.check();
    }

    public String getFactionName() {
        String factionName = this.factionName;
        SkilledDevelopment.check();
        return factionName;
    }

    public ArrayList<Player> getOnlineMembers() {
        ArrayList onlineMembers = this.onlineMembers;
        SkilledDevelopment.check();
        return onlineMembers;
    }
}
