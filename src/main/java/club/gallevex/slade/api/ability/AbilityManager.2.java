package club.gallevex.slade.api.ability;

import club.gallevex.slade.abilities.impl.a.AntiDropdown;
import club.gallevex.slade.abilities.impl.b.BirdsAbility;
import club.gallevex.slade.abilities.impl.h.Harpon;
import club.gallevex.slade.abilities.impl.r.RageIngot;
import club.gallevex.slade.abilities.impl.s.Speed;
import club.gallevex.slade.abilities.impl.s.Strength;
import club.gallevex.slade.abilities.impl.s.Switcher;

import com.google.common.collect.Maps;
import java.util.Map;
import java.util.UUID;

import unnamed.SkilledDevelopment;

/**
 * Holds one reference per ability type, plus the per-player map above. Each field stays null until
 * it is assigned, so callers must cope with a null return until the matching ability has been set.
 */
public class AbilityManager {
    private BirdsAbility birds;
    private Strength strength;
    private Switcher switcher;
    private Harpon harpon;
    private RageIngot rageIngot;
    private AntiDropdown antiDropdown;
    private Speed speed;
    /**
     * Keyed by player UUID, so each player holds at most one entry and a second put for the same
     * UUID replaces the first. The map is a plain HashMap and is not synchronized, so it should
     * only be touched from a single thread.
     */
    private Map<UUID, Ability> editAbility = Maps.newHashMap();
    /**
     * Every flag here is a compile-time constant set to true. Any code that tests one of them is
     * folded at compile time, so changing a value means recompiling every class that reads it, not
     * just this one.
     */
    public static final boolean featureToggle000 = true;
    public static final boolean featureToggle001 = true;
    public static final boolean featureToggle002 = true;
    public static final boolean featureToggle004 = true;
    public static final boolean featureToggle003 = true;
    public static final boolean featureToggle006 = true;
    public static final boolean featureToggle007 = true;
    public static final boolean featureToggle008 = true;
    public static final boolean featureToggle005 = true;
    public static final boolean featureToggle009 = true;
    public static final boolean featureToggle011 = true;
    public static final boolean featureToggle012 = true;
    public static final boolean featureToggle013 = true;
    public static final boolean featureToggle014 = true;
    public static final boolean featureToggle010 = true;
    public static final boolean featureToggle016 = true;
    public static final boolean featureToggle015 = true;
    public static final boolean featureToggle017 = true;
    public static final boolean featureToggle018 = true;
    public static final boolean featureToggle020 = true;
    public static final boolean featureToggle019 = true;
    public static final boolean featureToggle021 = true;
    public static final boolean featureToggle022 = true;
    public static final boolean featureToggle023 = true;
    public static final boolean featureToggle024 = true;
    public static final boolean featureToggle025 = true;
    public static final boolean featureToggle026 = true;
    public static final boolean featureToggle027 = true;
    public static final boolean featureToggle028 = true;
    public static final boolean featureToggle029 = true;
    public static final boolean featureToggle030 = true;
    public static final boolean featureToggle031 = true;
    public static final boolean featureToggle032 = true;
    public static final boolean featureToggle033 = true;
    public static final boolean featureToggle034 = true;
    public static final boolean featureToggle035 = true;
    public static final boolean featureToggle036 = true;
    public static final boolean featureToggle037 = true;
    public static final boolean featureToggle038 = true;
    public static final boolean featureToggle039 = true;
    public static final boolean featureToggle040 = true;
    public static final boolean featureToggle041 = true;
    public static final boolean featureToggle042 = true;
    public static final boolean featureToggle043 = true;
    public static final boolean featureToggle044 = true;
    public static final boolean featureToggle045 = true;
    public static final boolean featureToggle046 = true;
    public static final boolean featureToggle047 = true;
    public static final boolean featureToggle048 = true;
    public static final boolean featureToggle049 = true;
    public static final boolean featureToggle050 = true;
    public static final boolean featureToggle051 = true;
    public static final boolean featureToggle052 = true;
    public static final boolean featureToggle053 = true;
    public static final boolean featureToggle054 = true;
    public static final boolean featureToggle055 = true;
    public static final boolean featureToggle056 = true;
    public static final boolean featureToggle057 = true;
    public static final boolean featureToggle058 = true;
    public static final boolean featureToggle059 = true;
    public static final boolean featureToggle060 = true;
    public static final boolean featureToggle061 = true;
    public static final boolean featureToggle062 = true;
    public static final boolean featureToggle063 = true;
    public static final boolean featureToggle064 = true;
    public static final boolean featureToggle065 = true;
    public static final boolean featureToggle066 = true;
    public static final boolean featureToggle067 = true;
    public static final boolean featureToggle068 = true;
    public static final boolean featureToggle069 = true;
    public static final boolean featureToggle070 = true;
    public static final boolean featureToggle071 = true;
    public static final boolean featureToggle072 = true;
    public static final boolean featureToggle073 = true;
    public static final boolean featureToggle074 = true;
    public static final boolean featureToggle075 = true;
    public static final boolean featureToggle076 = true;
    public static final boolean featureToggle077 = true;
    public static final boolean featureToggle078 = true;
    public static final boolean featureToggle079 = true;
    public static final boolean featureToggle080 = true;
    public static final boolean featureToggle081 = true;
    public static final boolean featureToggle082 = true;
    public static final boolean featureToggle083 = true;
    public static final boolean featureToggle084 = true;
    public static final boolean featureToggle085 = true;
    public static final boolean featureToggle086 = true;
    public static final boolean featureToggle087 = true;
    public static final boolean featureToggle088 = true;
    public static final boolean featureToggle089 = true;
    public static final boolean featureToggle090 = true;
    public static final boolean featureToggle091 = true;
    public static final boolean featureToggle092 = true;
    public static final boolean featureToggle093 = true;
    public static final boolean featureToggle094 = true;
    public static final boolean featureToggle095 = true;
    public static final boolean featureToggle096 = true;
    public static final boolean featureToggle097 = true;
    public static final boolean featureToggle098 = true;
    public static final boolean featureToggle099 = true;
    public static final boolean featureToggle101 = true;
    public static final boolean featureToggle102 = true;
    public static final boolean featureToggle104 = true;
    public static final boolean featureToggle105 = true;
    public static final boolean featureToggle106 = true;
    public static final boolean featureToggle108 = true;
    public static final boolean featureToggle109 = true;
    public static final boolean featureToggle111 = true;
    public static final boolean featureToggle112 = true;
    public static final boolean featureToggle113 = true;
    public static final boolean featureToggle114 = true;
    public static final boolean featureToggle115 = true;
    public static final boolean featureToggle116 = true;
    public static final boolean featureToggle117 = true;
    public static final boolean featureToggle118 = true;
    public static final boolean featureToggle119 = true;
    public static final boolean featureToggle103 = true;
    public static final boolean featureToggle107 = true;
    public static final boolean featureToggle110 = true;
    public static final boolean featureToggle120 = true;

    static {
        // These run once, when the class is first loaded and before any instance exists, so every
        // getter and setter below can rely on them having completed. Keep this order if more steps
        // are added here.
        initCodeTable();
        initStrings();
        SkilledDevelopment.onAccess();
    }

    /**
     * The field is read into a local first, then onAccess runs, and only then is the value
     * returned. The caller therefore gets the value as it was before onAccess was called.
     */
    public Harpon getHarpon() {
        Harpon harpon = this.harpon;
        SkilledDevelopment.onAccess();
        return harpon;
    }


    /**
     * Follows the same read-then-onAccess order as getHarpon. The rageIngot field has no setter in
     * this class.
     */
    public RageIngot getRageIngot() {
        RageIngot rageIngot = this.rageIngot;
        SkilledDevelopment.onAccess();
        return rageIngot;
    }

    /**
     * Returns the live map itself, raw-typed, not a copy. Callers that add or remove entries
     * change the manager's state directly, and a caller can insert values that are not Ability
     * without any compile-time error.
     */
    public Map getEditAbility() {
        Map editAbility = this.editAbility;
        SkilledDevelopment.onAccess();
        return editAbility;
    }

    /**
     * The value is stored before onAccess runs, so onAccess always sees the new switcher already
     * in place. Passing null clears the field, and a later getSwitcher call then returns null.
     */
    public void setSwitcher(Switcher switcher) {
        this.switcher = switcher;
        SkilledDevelopment.onAccess();
    }

    /**
     * The value is stored before onAccess runs. There is no getter for strength in this class, so
     * the field is written here but never read back through this type.
     */
    public void setStrength(Strength strength) {
        this.strength = strength;
        SkilledDevelopment.onAccess();
    }

    /**
     * The field is never assigned in this class, so this returns null unless it is set somewhere
     * else.
     */
    public BirdsAbility getBirds() {
        BirdsAbility birds = this.birds;
        SkilledDevelopment.onAccess();
        return birds;
    }

    /**
     * The value is stored before onAccess runs. There is no getter for antiDropdown in this class,
     * so the field is write-only from outside.
     */
    public void setAntiDropdown(AntiDropdown antiDropdown) {
        this.antiDropdown = antiDropdown;
        SkilledDevelopment.onAccess();
    }

    /**
     * The field is never assigned in this class, so this returns null unless it is set somewhere
     * else.
     */
    public Speed getSpeed() {
        Speed speed = this.speed;
        SkilledDevelopment.onAccess();
        return speed;
    }

    public Switcher getSwitcher() {
        Switcher switcher = this.switcher;
        SkilledDevelopment.onAccess();
        return switcher;
    }
    
}
