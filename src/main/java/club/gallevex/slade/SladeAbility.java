package club.gallevex.slade;

import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.api.ability.UsesManager;
import club.gallevex.slade.api.actionbar.ActionBar;
import club.gallevex.slade.api.airdrops.AirDropsManager;
import club.gallevex.slade.api.cooldown.GlobalCooldownManager;
import club.gallevex.slade.api.hcfcore.HCFCore;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.api.placeholder.PlaceholderManager;
import club.gallevex.slade.utils.command.CommandManager;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.protocol.TinyProtocol;
import club.gallevex.slade.utils.task.TaskManager;
import club.gallevex.utilities.rising.Rising;
import com.comphenix.protocol.ProtocolManager;
import com.viaversion.viaversion.api.ViaAPI;
import java.net.HttpURLConnection;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import unnamed.SkilledDevelopment;

public class SladeAbility extends JavaPlugin {
    private AirDropsManager airDropsManager;
    private GlobalCooldownManager globalCooldownManager;
    private HCFCore hcfCore;
    private CommandManager commandManager;
    public long startTime;
    private FileUtil settings;
    private UsesManager usesManager;
    private PlaceholderManager placeholderManager;
    private AbilityManager abilityManager;
    private PackageManager packageManager;
    public static boolean containsViaversion;
    private ViaAPI viaApi;
    public static boolean containsProtocolLib;
    public Rising rising;
    public static boolean initialState;

    private static int[] indexTable;

    // Both flags are taken from the first entry of the constant table
    static {
        initIndexTable();
        initStringTable();
        // The tables must be filled before this read. Moving these calls below it would make the
        // read hit a null array during class loading.
        int[] table = SladeAbility.indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // This is set once per class load. Every instance sees the same value unless code
        // elsewhere reassigns the public field.
        initialState = table[0] != 0;
        SkilledDevelopment.checkpoint();
    }

    public SladeAbility() {
        // Static initialization always finishes before any constructor runs, so the table is
        // already filled here.
        int[] table = SladeAbility.indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // This is evaluated per instance but reads the same shared entry as the static flag, so
        // both start out equal.
        containsHCFCore = table[0] != 0;
        SkilledDevelopment.checkpoint();
    }

    /**
     * This returns null until setPackageManager has been called. Callers must not assume the
     * manager exists during early startup.
     */
    public PackageManager getPackageManager() {
        PackageManager packageManager = this.packageManager;
        SkilledDevelopment.checkpoint();
        return packageManager;
    }

    // Returns the last segment of the server implementation's package name
    public static String getNMSVersion() {
        // The cast to Object makes getClass report the server's runtime implementation class
        // rather than the declared interface. That class's package name is the text being split.
        String version = ((Object) Bukkit.getServer()).getClass().getPackage().getName();
        int[] table = SladeAbility.indexTable;
        SkilledDevelopment.checkpoint();
        int lastIndex = version.lastIndexOf(table[48]);
        int[] offsetTable = SladeAbility.indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int offset = offsetTable[1];
        SkilledDevelopment.checkpoint();
        // substring throws StringIndexOutOfBoundsException if lastIndex + offset is negative or
        // past the end of the name. For example, with lastIndex 20 on a 24-character name, any
        // offset above 4 fails.
        String result = version.substring(lastIndex + offset);
        SkilledDevelopment.checkpoint();
        return result;
    }

    public void setPackageManager(PackageManager packageManager) {
        this.packageManager = packageManager;
        SkilledDevelopment.checkpoint();
    }

    public void setPlaceholderManager(PlaceholderManager placeholderManager) {
        this.placeholderManager = placeholderManager;
        SkilledDevelopment.checkpoint();
    }


    /**
     * This is null until a value is assigned elsewhere. Nothing in this class sets it.
     */
    public HCFCore getHcfCore() {
        HCFCore hcfCore = this.hcfCore;
        SkilledDevelopment.checkpoint();
        return hcfCore;
    }

    private TinyProtocol tinyProtocol;

    /**
     * A later call replaces the previous action bar. Nothing here releases the old one.
     */
    public void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
        SkilledDevelopment.checkpoint();
    }

    private ActionBar actionBar;

    private TaskManager taskManager;

    private static String[] stringTable;
    static HttpURLConnection con;

    private boolean containsHCFCore;
    private boolean isGlobalCooldown;

    /**
     * startTime is public, so this setter is not the only way it changes.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
        SkilledDevelopment.checkpoint();
    }

    /**
     * This returns null until setAbilityManager has run.
     */
    public AbilityManager getAbilityManager() {
        AbilityManager abilityManager = this.abilityManager;
        SkilledDevelopment.checkpoint();
        return abilityManager;
    }

    /**
     * This stays null when no ViaAPI has been stored. Check it together with containsViaversion
     * before use.
     */
    public ViaAPI getViaApi() {
        ViaAPI viaApi = this.viaApi;
        SkilledDevelopment.checkpoint();
        return viaApi;
    }

    /**
     * This returns null until a value is assigned elsewhere.
     */
    public UsesManager getUsesManager() {
        UsesManager usesManager = this.usesManager;
        SkilledDevelopment.checkpoint();
        return usesManager;
    }

    public void setAbilityManager(AbilityManager abilityManager) {
        this.abilityManager = abilityManager;
        SkilledDevelopment.checkpoint();
    }




    private ProtocolManager protocolLib;


    /**
     * These are compile-time constants, so javac inlines them into every class that reads them.
     * Changing one requires recompiling those classes too, or they keep the old value.
     */
    public static final boolean featureFlag0 = true;
    public static final boolean featureFlag1 = true;
    public static final boolean featureFlag2 = true;
    public static final boolean featureFlag3 = true;
    public static final boolean featureFlag4 = true;
    public static final boolean featureFlag5 = true;
    public static final boolean featureFlag6 = true;
    public static final boolean featureFlag7 = true;
    public static final boolean featureFlag8 = true;
    public static final boolean featureFlag9 = true;
    public static final boolean featureFlag10 = true;
    public static final boolean featureFlag11 = true;
    public static final boolean featureFlag12 = true;
    public static final boolean featureFlag13 = true;
    public static final boolean featureFlag14 = true;
    public static final boolean featureFlag15 = true;
    public static final boolean featureFlag16 = true;
    public static final boolean featureFlag17 = true;
    public static final boolean featureFlag18 = true;
    public static final boolean featureFlag19 = true;
    public static final boolean featureFlag20 = true;
    public static final boolean featureFlag21 = true;
    public static final boolean featureFlag22 = true;
    public static final boolean featureFlag23 = true;
    public static final boolean featureFlag24 = true;
    public static final boolean featureFlag25 = true;
    public static final boolean featureFlag26 = true;
    public static final boolean featureFlag27 = true;
    public static final boolean featureFlag28 = true;
    public static final boolean featureFlag29 = true;
    public static final boolean featureFlag30 = true;
    public static final boolean featureFlag31 = true;
    public static final boolean featureFlag32 = true;
    public static final boolean featureFlag33 = true;
    public static final boolean featureFlag34 = true;
    public static final boolean featureFlag35 = true;
    public static final boolean featureFlag36 = true;
    public static final boolean featureFlag37 = true;
    public static final boolean featureFlag38 = true;
    public static final boolean featureFlag39 = true;
    public static final boolean featureFlag40 = true;
    public static final boolean featureFlag41 = true;
    public static final boolean featureFlag42 = true;
    public static final boolean featureFlag43 = true;
    public static final boolean featureFlag44 = true;
    public static final boolean featureFlag45 = true;
    public static final boolean featureFlag46 = true;
    public static final boolean featureFlag47 = true;
    public static final boolean featureFlag48 = true;
    public static final boolean featureFlag49 = true;
    public static final boolean featureFlag50 = true;
    public static final boolean featureFlag51 = true;
    public static final boolean featureFlag52 = true;
    public static final boolean featureFlag53 = true;
    public static final boolean featureFlag54 = true;
    public static final boolean featureFlag55 = true;
    public static final boolean featureFlag56 = true;
    public static final boolean featureFlag57 = true;
    public static final boolean featureFlag58 = true;

}
