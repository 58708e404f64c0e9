/*
 * Bukkit plugin entry point that, when enabled, loads a settings file and picks a packet backend:
 * ProtocolLib if that plugin is installed, otherwise ViaVersion, otherwise its own
 * SladeAbilityProtocol. It then builds the managers, listeners and commands, adapts to whichever
 * supported HCF core plugin is present, loads packages and claims, and chooses an action bar
 * implementation from the server's NMS package version. Every number the class needs comes from
 * indexTable, and every string is read as stringTable[indexTable[k]], so the static initializer
 * must fill both tables before any other member runs. The static flags containsProtocolLib and
 * containsViaversion are set in onEnable and steer getPlayerVersion later. Other code reaches the
 * managers through get() and the getters.
 */
package club.gallevex.slade;

import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.api.ability.UsesManager;
import club.gallevex.slade.api.actionbar.AbilityActionBar;
import club.gallevex.slade.api.actionbar.ActionBar;
import club.gallevex.slade.api.actionbar.versions.ActionBarVersion1_7_R4;
import club.gallevex.slade.api.actionbar.versions.ActionBarVersion1_8_R3;
import club.gallevex.slade.api.airdrops.AirDropsManager;
import club.gallevex.slade.api.claim.Claim;
import club.gallevex.slade.api.cooldown.GlobalCooldownManager;
import club.gallevex.slade.api.hcfcore.HCFCore;
import club.gallevex.slade.api.hcfcore.impl.LazarusCore;
import club.gallevex.slade.api.hcfcore.impl.VaporCore;
import club.gallevex.slade.api.hcfcore.impl.VoidCore;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.api.placeholder.PlaceholderManager;
import club.gallevex.slade.commands.ItemsCommand;
import club.gallevex.slade.commands.ListAbilitiesCommand;
import club.gallevex.slade.commands.ability.AbilityCommand;
import club.gallevex.slade.commands.airdrops.AirDropCommand;
import club.gallevex.slade.commands.packages.PackageCommand;
import club.gallevex.slade.listeners.AbilityListener;
import club.gallevex.slade.listeners.ClaimListener;
import club.gallevex.slade.listeners.PackageListener;
import club.gallevex.slade.listeners.SladeListener;
import org.bstats.bukkit.Metrics;
import club.gallevex.slade.utils.Console;
import club.gallevex.slade.utils.command.CommandManager;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.menu.ButtonListener;
import club.gallevex.slade.utils.protocol.TinyProtocol;
import club.gallevex.slade.utils.task.TaskManager;
import club.gallevex.utilities.rising.Rising;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.viaversion.viaversion.api.Via;
import com.viaversion.viaversion.api.ViaAPI;
import java.io.File;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

/**
 * Fields holding managers and backends stay null until onEnable or loadManagers assigns them,
 * unless a setter ran first, so a getter called before the plugin is enabled returns null.
 */
public class SladeAbility extends JavaPlugin {
    private AirDropsManager airDropsManager;
    private GlobalCooldownManager globalCooldownManager;
    private HCFCore hcfCore;
    private CommandManager commandManager;
    /**
     * Set to System.currentTimeMillis() at the very start of onEnable, before the aas check, so it
     * holds the enable time even when the rest of setup is skipped.
     */
    public long startTime;
    private FileUtil settings;
    private UsesManager usesManager;
    private PlaceholderManager placeholderManager;
    private AbilityManager abilityManager;
    private PackageManager packageManager;
    /**
     * Set once in onEnable from a plugin lookup; it only takes effect when ProtocolLib is absent,
     * and getPlayerVersion checks it second.
     */
    public static boolean containsViaversion;
    private ViaAPI viaApi;
    /**
     * Set once in onEnable from a plugin lookup; when true it outranks ViaVersion both in choosing
     * the backend and in getPlayerVersion.
     */
    public static boolean containsProtocolLib;
    /**
     * Assigned only inside the aas branch of onEnable, so it stays null when setup is skipped.
     */
    public Rising rising;
    public static boolean initialState;

    /**
     * Holds 58 ints, indices 0 to 57, filled by initIndexTable. Every string index, the cipher
     * mode, the AES key length, the flag values and the metrics id used in this class are read
     * from here.
     */
    private static int[] indexTable;

    // Both flags are taken from the first entry of the constant table
    static {
        // The order matters: initStringTable sizes its array from indexTable.length, so swapping
        // these two calls would throw a NullPointerException while the class loads.
        initIndexTable();
        initStringTable();
        int[] table = SladeAbility.indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        initialState = table[0] != 0;
        SkilledDevelopment.checkpoint();
    }

    /**
     * The static initializer has already run by the time the server builds this instance, so
     * indexTable is filled. containsHCFCore therefore starts with the same value as initialState,
     * and loadHCFCore may change it later.
     */
    public SladeAbility() {
        int[] table = SladeAbility.indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        containsHCFCore = table[0] != 0;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Assigned by loadManagers; onEnable calls loadPackage on the result right after loadHCFCore,
     * which relies on that assignment having happened first.
     */
    public PackageManager getPackageManager() {
        PackageManager packageManager = this.packageManager;
        SkilledDevelopment.checkpoint();
        return packageManager;
    }

    // Returns the last segment of the server implementation's package name
    public static String getNMSVersion() {
        // The server object's runtime class supplies the package name that is cut up below.
        String version = ((Object) Bukkit.getServer()).getClass().getPackage().getName();
        int[] table = SladeAbility.indexTable;
        SkilledDevelopment.checkpoint();
        // table[48] is passed as a character code to lastIndexOf(int). If that character is
        // absent, lastIndexOf returns -1, so the substring start becomes offset minus one.
        int lastIndex = version.lastIndexOf(table[48]);
        int[] offsetTable = SladeAbility.indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int offset = offsetTable[1];
        SkilledDevelopment.checkpoint();
        // Keeps everything after the matched character, shifted by indexTable[1]. onEnable
        // compares the result with two stored version labels, and getPlayerVersion compares it
        // with one more.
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
     * Stays null unless loadHCFCore found one of its three supported plugins, or a setter supplied
     * a core; isContainsHCFCore reports which case applies.
     */
    public HCFCore getHcfCore() {
        HCFCore hcfCore = this.hcfCore;
        SkilledDevelopment.checkpoint();
        return hcfCore;
    }

    /**
     * Assigned only when onEnable finds neither ProtocolLib nor ViaVersion. getPlayerVersion's
     * last branch dereferences it.
     */
    private TinyProtocol tinyProtocol;

    public void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Chosen by NMS version in onEnable. It stays null for versions matching neither label, and
     * onEnable still passes it to AbilityActionBar when that setting is on.
     */
    private ActionBar actionBar;

    private TaskManager taskManager;

    /**
     * Created by initStringTable with one slot per indexTable entry. Every read goes through
     * stringTable[indexTable[k]], so each indexTable value used this way must be a valid index
     * below 58.
     */
    private static String[] stringTable;
    static HttpURLConnection con;

    /**
     * Starts from indexTable[0] in the constructor and is overwritten with indexTable[1] != 0 each
     * time loadHCFCore detects a core plugin.
     */
    private boolean containsHCFCore;
    /**
     * Written only through setGlobalCooldown, which onEnable calls only when the settings key at
     * stringTable[indexTable[12]] is true.
     */
    private boolean isGlobalCooldown;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
        SkilledDevelopment.checkpoint();
    }

    public AbilityManager getAbilityManager() {
        AbilityManager abilityManager = this.abilityManager;
        SkilledDevelopment.checkpoint();
        return abilityManager;
    }

    public ViaAPI getViaApi() {
        ViaAPI viaApi = this.viaApi;
        SkilledDevelopment.checkpoint();
        return viaApi;
    }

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

    /**
     * onEnable does everything after loading settings only when this is true. It is public and
     * static, so other code sets it before the server enables the plugin.
     */
    public static boolean aas;

    // Always true; guard the unreachable throws in the comparison helpers.
    public static final boolean NON_ZERO_GUARD = true;
    public static final boolean EQUALITY_GUARD = true;

    /**
     * Check if {@link #containsHCFCore}
     *
     * @return boolean
     */
    public boolean isContainsHCFCore() {
        // Reflects the constructor's initial value until loadHCFCore or setContainsHCFCore changes
        // it.
        boolean containsHCFCore = this.containsHCFCore;
        SkilledDevelopment.checkpoint();
        return containsHCFCore;
    }

    /**
     * Method setUsesManager to set the {@link #usesManager} variable.
     *
     * @param usesManager of type UsesManager.
     */
    public void setUsesManager(UsesManager usesManager) {
        this.usesManager = usesManager;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns i != 0; for example 1 gives true, 0 gives false and -5 gives true. Callers turn
     * booleans into ints with "? 1 : 0" before passing them in, so the round trip keeps the
     * original value.
     */
    private static boolean intToBoolean(final int i) {
        boolean result;
        if (i != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NON_ZERO_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Plain == comparison of two ints. getPlayerVersion uses it to test a client protocol number
     * against indexTable[49].
     */
    private static boolean intsEqual(final int i, final int i2) {
        boolean result;
        if (i == i2) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!EQUALITY_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * 解密方法
     *
     * @param data 字符串
     * @param k    密钥
     * @return 解密后字符串
     */
    private static String decrypt(final String data, final String k) {
        // Derives the key by hashing the UTF-8 bytes of k and using the whole digest as key
        // material. It then Base64-decodes data, runs the cipher in the mode taken from
        // indexTable[2], and reads the output as UTF-8. Unlike decryptAes, the digest is not cut
        // to a fixed length.
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // The digest length decides the key length, so the cipher named below must accept that
            // many key bytes, or init throws and the method returns null.
            SecretKeySpec key = new SecretKeySpec(MessageDigest
                    .getInstance(SkilledDevelopment.decryptString("", "", 1506543807, -21286273, 333543642, 3918321))
                    .digest(k.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptString("", "", 1506543807, -23854713, 526532758, 1349881));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", 1506543807, -20872639, 26384631, 4331955));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // indexTable[2] is passed as Cipher's operation mode, so changing that table entry
            // changes whether this call encrypts or decrypts. The same entry is also used as a
            // string index in onEnable.
            cipher.init(indexTable[2], key);
            SkilledDevelopment.checkpoint();
            // Base64 decoding happens before doFinal. Malformed Base64, a wrong key or bad padding
            // all throw, and the catch below turns any of them into null.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and reported as null instead of thrown, so every caller has
            // to handle a null result.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Method loadManagers to load the various manager classes.
     */
    private void loadManagers() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Eight progress lines are logged first, from the stringTable slots picked by
        // indexTable[27] through indexTable[34], before any manager exists.
        Console.log(stringTable[indexTable[27]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[28]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[29]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[30]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[31]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[32]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[33]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[34]]);
        SkilledDevelopment.checkpoint();
        // The ability, uses and package managers are created before anything that takes the plugin
        // instance. packageManager must be set here because onEnable calls loadPackage on it
        // later.
        abilityManager = new AbilityManager();
        SkilledDevelopment.checkpoint();
        usesManager = new UsesManager();
        SkilledDevelopment.checkpoint();
        packageManager = new PackageManager();

        SkilledDevelopment.checkpoint();
        airDropsManager = new AirDropsManager();
        // The air drop manager is started as soon as it is built, before the listeners and
        // commands exist.
        airDropsManager.start();

        SkilledDevelopment.checkpoint();
        globalCooldownManager = new GlobalCooldownManager();

        SkilledDevelopment.checkpoint();
        // Both managers receive this instance directly, not through get().
        taskManager = new TaskManager(this);
        SkilledDevelopment.checkpoint();
        commandManager = new CommandManager(this);

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The placeholder manager is built and registered only when the plugin named at
        // stringTable[indexTable[35]] is enabled. Otherwise placeholderManager stays null and
        // getPlaceholderManager returns null.
        if (intToBoolean(Bukkit.getPluginManager().isPluginEnabled(stringTable[indexTable[35]]) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            (placeholderManager = new PlaceholderManager()).register();
            SkilledDevelopment.decryptString("", "", 1506543807, -1378162333, 246946300, 3217208).length();
            SkilledDevelopment.checkpoint();
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Method setTaskManager to set the {@link #taskManager} variable.
     *
     * @param taskManager of type TaskManager.
     */
    public void setTaskManager(TaskManager taskManager) {
        this.taskManager = taskManager;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Get the {@link #settings} object.
     *
     * @return instance of {@link #settings}
     * @see #settings
     */
    public FileUtil getSettings() {
        FileUtil settings = this.settings;
        SkilledDevelopment.checkpoint();
        return settings;
    }

    public PlaceholderManager getPlaceholderManager() {
        PlaceholderManager placeholderManager = this.placeholderManager;
        SkilledDevelopment.checkpoint();
        return placeholderManager;
    }

    /**
     * Get the {@link #taskManager} object.
     *
     * @return instance of {@link #taskManager}
     * @see #taskManager
     */
    public TaskManager getTaskManager() {
        TaskManager taskManager = this.taskManager;
        SkilledDevelopment.checkpoint();
        return taskManager;
    }

    /**
     * Set the {@link #viaApi} object.
     *
     * @param viaApi Instance of ViaAPI to be set
     */
    public void setViaApi(final ViaAPI viaApi) {
        this.viaApi = viaApi;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Runs the whole setup in order: settings, the aas gate, backend detection, data folder,
     * managers, listeners, commands, HCF core, packages, claims, global cooldown, action bar, a
     * repeating task and metrics. Some early returns can stop it partway.
     */
    public void onEnable() {

        startTime = System.currentTimeMillis();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Settings are loaded before the aas gate, so getSettings works even when the rest of
        // setup is skipped. The file name comes from stringTable[indexTable[0]].
        this.settings = new FileUtil(this, stringTable[indexTable[0]]);

        if (intToBoolean(aas ? 1 : 0)) {

            SkilledDevelopment.checkpoint();
            rising = new Rising(this);

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[1]]);

            // Detect which packet libraries are installed
            int protocolLibFlag;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // getPlugin returns null when no plugin with that name is installed. The flag is then
            // copied from indexTable[1] when the plugin is found and from indexTable[0] when it is
            // not.
            if (isNotNull(getServer().getPluginManager().getPlugin(stringTable[indexTable[2]]))) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                protocolLibFlag = indexTable[1];
                SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1684479166, 218998255, 4382273).length();
                SkilledDevelopment.checkpoint();
                if (SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1688480587, 356619134, 380852).length() < 0) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            } else {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                protocolLibFlag = indexTable[0];
            }

            // Only the lowest bit of the chosen table value counts, so an even value reads as
            // false and an odd one as true.
            SladeAbility.containsProtocolLib = (protocolLibFlag & 1) != 0;

            int viaVersionFlag;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Same lookup pattern as ProtocolLib, using the plugin name at
            // stringTable[indexTable[3]].
            if (isNotNull(getServer().getPluginManager().getPlugin(stringTable[indexTable[3]]))) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                viaVersionFlag = indexTable[1];
                SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1687828046, 470711047, 1033393).length();
                SkilledDevelopment.checkpoint();
                int length = SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1685080286, 432391659, 3781153).length();
                SkilledDevelopment.checkpoint();
                if (-length > 0) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            } else {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                viaVersionFlag = indexTable[0];
            }

            SladeAbility.containsViaversion = (viaVersionFlag & 1) != 0;

            // ProtocolLib is used whenever present, whatever ViaVersion's state.
            if (intToBoolean(containsProtocolLib ? 1 : 0)) {

                protocolLib = ProtocolLibrary.getProtocolManager();

                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                Console.log(stringTable[indexTable[4]]);
            }

            // ViaVersion is used only without ProtocolLib, so at most one of protocolLib and
            // viaApi gets assigned. With both plugins installed, viaApi stays null, and
            // getPlayerVersion never reads it because its ProtocolLib branch returns first.
            if (intToBoolean(containsViaversion ? 1 : 0) && isZero(containsProtocolLib ? 1 : 0)) {

                viaApi = Via.getAPI();

                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                Console.log(stringTable[indexTable[5]]);
            }

            // With neither plugin installed, the class's own protocol handler becomes the backend.
            // It receives this instance twice. This is the only place in onEnable that assigns
            // tinyProtocol.
            if (isZero(containsViaversion ? 1 : 0) && isZero(containsProtocolLib ? 1 : 0)) {

                SkilledDevelopment.checkpoint();
                tinyProtocol = new SladeAbilityProtocol(this, this);

                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                Console.log(stringTable[indexTable[6]]);
            }

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The suffix is appended to the data folder path as a plain string. The folder is
            // created only when missing, and the boolean result of mkdirs is not checked.
            File dataFolder = new File(this.getDataFolder() + stringTable[indexTable[7]]);

            if (isZero(dataFolder.exists() ? 1 : 0)) {

                dataFolder.mkdirs();
                SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1687712783, 365275224, 1148656).length();
                SkilledDevelopment.checkpoint();
            }

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[8]]);

            // Managers come before listeners and commands. The HCF core must be resolved after all
            // three and before packages and claims load.
            loadManagers();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[9]]);

            loadListeners();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[10]]);

            loadCommands();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[11]]);

            // Only here are hcfCore and containsHCFCore updated from the installed plugins.
            loadHCFCore();

            getPackageManager().loadPackage();

            Claim.loadClaims();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Global cooldown is switched on only when the settings key is true, and then to
            // indexTable[1] != 0. A false setting leaves the field at its previous value.
            if (intToBoolean(this.settings.getBoolean(stringTable[indexTable[12]]) ? 1 : 0)) {

                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                setGlobalCooldown(indexTable[1] != 0);
            }

            // An NMS version matching stringTable[indexTable[13]] gets the 1.8 R3 action bar. One
            // matching stringTable[indexTable[14]] gets the 1.7 R4 action bar. Any other version
            // leaves actionBar unchanged.
            String nmsVersion = getNMSVersion();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (intToBoolean(nmsVersion.equalsIgnoreCase(stringTable[indexTable[13]]) ? 1 : 0)) {

                SkilledDevelopment.checkpoint();
                actionBar = new ActionBarVersion1_8_R3();
                SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1683608526, 126030345, 5252913).length();
                SkilledDevelopment.checkpoint();
                if (SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1688141886, 381725407, 719553).length() <= 0) {
                    SkilledDevelopment.checkpoint();
                    return;
                }

            } else {
                // getNMSVersion is called again here; it returns the same string as before,
                // because the server's class does not change.
                String otherNmsVersion = getNMSVersion();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (intToBoolean(otherNmsVersion.equalsIgnoreCase(stringTable[indexTable[14]]) ? 1 : 0)) {

                    SkilledDevelopment.checkpoint();
                    actionBar = new ActionBarVersion1_7_R4();
                }
            }

            // get() returns this same instance, so this reads the same settings object loaded at
            // the top of onEnable.
            FileUtil globalSettings = SladeAbility.get().getSettings();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (intToBoolean(globalSettings.getBoolean(stringTable[indexTable[15]]) ? 1 : 0)) {

                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The action bar wrapper is built only when the setting at
                // stringTable[indexTable[15]] is true. The new instance is not stored in any field
                // here.
                new AbilityActionBar(actionBar);
                SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1683548671, 86554301, 5312768).length();
                SkilledDevelopment.checkpoint();
            }

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[16]]);

            SkilledDevelopment.checkpoint();
            // Scheduled with a 40-tick delay and a 1200-tick period: at the standard 20 ticks per
            // second, that is 2 seconds after enabling and then every 60 seconds.
            new BukkitRunnable() {

                public void run() {
                }

            }.runTaskTimer(get(), 40L, 1200L);
            SkilledDevelopment.opaqueString("",
                    "",
                    1506543807, -1684144162, 259010486, 4717277).length();
            SkilledDevelopment.checkpoint();

            SkilledDevelopment.checkpoint();
            // The bStats Metrics instance is created with the service id from indexTable[17],
            // which initIndexTable keeps between 0 and 16383.
            int metricsId = indexTable[17];
            SkilledDevelopment.checkpoint();
            new Metrics(this, metricsId);
        }
        SkilledDevelopment.checkpoint();
    }


    public static final boolean OPAQUE_TRUE = true;

    public boolean isGlobalCooldown() {
        boolean isGlobalCooldown = this.isGlobalCooldown;
        SkilledDevelopment.guard();
        return isGlobalCooldown;
    }

    public Rising getRising() {
        Rising rising = this.rising;
        SkilledDevelopment.guard();
        return rising;
    }

    public AirDropsManager getAirDropsManager() {
        AirDropsManager airDropsManager = this.airDropsManager;
        SkilledDevelopment.guard();
        return airDropsManager;
    }

    /**
     * Overrides whatever the constructor or loadHCFCore decided. getHcfCore may still return null
     * when this is set to true by hand.
     */
    public void setContainsHCFCore(boolean contains) {
        this.containsHCFCore = contains;
        SkilledDevelopment.guard();
    }

    /**
     * Works like decrypt, except that the key digest is resized to indexTable[8] bytes before
     * building the key spec. Failures print a stack trace and return null.
     */
    private static String decryptAes(String cipherText, String secretKey) {
        try {
            SkilledDevelopment.guard();
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1506543807, -23467425, 337897516, 1736084));
            byte[] key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.guard();
            // Arrays.copyOf truncates the digest when it is longer than indexTable[8] bytes and
            // pads it with zero bytes when it is shorter, so the key length always equals that
            // table entry.
            key = Arrays.copyOf(key, indexTable[8]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, SkilledDevelopment.decodeString("",
                    "",
                    1506543807, -20363268, 468443933, 4840241));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1506543807, -24196531, 363761989, 1006978));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            cipher.init(indexTable[2], secretKeySpec);
            SkilledDevelopment.guard();
            String result = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            SkilledDevelopment.guard();
            return result;
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
    }

    private static String decodeXor(String paramString1, String paramString2) {
        SkilledDevelopment.guard();
        // The first argument is Base64-decoded into a UTF-8 string before XORing. Invalid Base64
        // throws IllegalArgumentException, which this method does not catch.
        paramString1 = new String(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.guard();
        StringBuilder stringBuilder = new StringBuilder();
        char[] arrayOfChar = paramString2.toCharArray();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // i indexes the key and j indexes the decoded text. Both start at indexTable[0] and
        // advance by one per character, so they stay equal through the loop.
        int i = indexTable[0];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // each character is XORed with the key, cycling through the key characters
        for (int j = indexTable[0]; isLessThan(j, paramString1.toCharArray().length); j++) {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // Each decoded char is XORed with the key char at i modulo the key length. For
            // example, with a two-char key, positions 0, 1 and 2 use key chars 0, 1 and 0. An
            // empty key makes the modulo throw ArithmeticException as soon as the text has a
            // character.
            stringBuilder.append((char)(paramString1.toCharArray()[j] ^ arrayOfChar[i % arrayOfChar.length]));
            SkilledDevelopment.decodeString("",
                    "",
                    1506543807, -24751314, 159348348, 453245).length();
            SkilledDevelopment.guard();
            i++;
            SkilledDevelopment.decodeString("",
                    "",
                    1506543807, -19767881, 486251751, 5436678).length();
            SkilledDevelopment.guard();
            if (SkilledDevelopment.decodeString("",
                    "",
                    1506543807, -24548908, 278411121, 655651).length() == 0) {
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                return null;
            }
        }
        // Non-empty text yields one output char per decoded char, so the result has the same
        // length as the decoded text.
        String result = String.valueOf(stringBuilder);
        SkilledDevelopment.guard();
        return result;
    }

    public ProtocolManager getProtocolLib() {
        ProtocolManager protocolLib = this.protocolLib;
        SkilledDevelopment.guard();
        return protocolLib;
    }

    public long getStartTime() {
        long startTime = this.startTime;
        SkilledDevelopment.guard();
        return startTime;
    }

    /**
     * The inverse of intToBoolean: it returns number == 0, so with "? 1 : 0" it acts as a boolean
     * not in onEnable and loadHCFCore.
     */
    private static boolean isZero(int number) {
        boolean zero;
        if (number == 0) {
            SkilledDevelopment.guard();
            zero = true;
            if (!OPAQUE_TRUE) {
                throw null;
            }
        } else {
            SkilledDevelopment.guard();
            zero = false;
        }
        SkilledDevelopment.guard();
        return zero;
    }

    public void setCommandManager(CommandManager paramCommandManager) {
        this.commandManager = paramCommandManager;
        SkilledDevelopment.guard();
    }

    public void setAirDropsManager(AirDropsManager paramAirDropsManager) {
        this.airDropsManager = paramAirDropsManager;
        SkilledDevelopment.guard();
    }

    public void setGlobalCooldown(boolean paramBoolean) {
        this.isGlobalCooldown = paramBoolean;
        SkilledDevelopment.guard();
    }

    /**
     * JavaPlugin.getPlugin hands back the instance the server created for this class, which lets
     * static code and other classes reach the managers without holding a reference.
     */
    public static SladeAbility get() {
        SladeAbility plugin = getPlugin(SladeAbility.class);
        SkilledDevelopment.guard();
        return plugin;
    }

    public void setGlobalCooldownManager(GlobalCooldownManager paramGlobalCooldownManager) {
        this.globalCooldownManager = paramGlobalCooldownManager;
        SkilledDevelopment.guard();
    }

    /**
     * Three progress lines are logged, then five listeners are built and none is kept in a field.
     * Only ButtonListener is given the plugin instance.
     */
    private void loadListeners() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[36]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[37]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[38]]);
        SkilledDevelopment.checkpoint();
        new AbilityListener();
        SkilledDevelopment.stringOf("", "", 1506543807, 1431473971, 350845508, 1259131).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new PackageListener();
        SkilledDevelopment.stringOf("", "", 1506543807, 1435462042, 143563821, 5247202).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new ButtonListener(this);
        SkilledDevelopment.stringOf("", "", 1506543807, 1433545676, 516453885, 3330836).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new ClaimListener();
        SkilledDevelopment.stringOf("", "", 1506543807, 1430981654, 199002272, 766814).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new SladeListener();
        SkilledDevelopment.stringOf("", "", 1506543807, 1431581934, 233102892, 1367094).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * The three core plugins are checked in a fixed order, and each match overwrites hcfCore. If
     * several are installed, VoidCore wins over LazarusCore, which wins over VaporCore, and one
     * log line is printed per match.
     */
    private void loadHCFCore() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        if (isNotNull(Bukkit.getPluginManager().getPlugin(stringTable[indexTable[41]]))) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The flag is set from indexTable[1], the same entry onEnable uses for the backend
            // flags and for enabling global cooldown.
            containsHCFCore = indexTable[1] != 0;
            SkilledDevelopment.checkpoint();
            setHcfCore(new VaporCore());
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[42]]);
        }

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        if (isNotNull(Bukkit.getPluginManager().getPlugin(stringTable[indexTable[43]]))) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            containsHCFCore = indexTable[1] != 0;
            SkilledDevelopment.checkpoint();
            setHcfCore(new LazarusCore());
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[44]]);
        }

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        if (isNotNull(Bukkit.getPluginManager().getPlugin(stringTable[indexTable[45]]))) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            containsHCFCore = indexTable[1] != 0;
            SkilledDevelopment.checkpoint();
            setHcfCore(new VoidCore());
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[46]]);
        }

        // The "no core" message appears only when the flag is still false. If the constructor's
        // initial value was already true, the message is skipped even when no core plugin was
        // found.
        if (isZero(containsHCFCore ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[47]]);
        }
        SkilledDevelopment.checkpoint();
    }

    public void setRising(Rising rising) { this.rising = rising; SkilledDevelopment.checkpoint(); }

    public void setSettings(FileUtil settings) { this.settings = settings; SkilledDevelopment.checkpoint(); }

    /**
     * Replaces the backend used by getPlayerVersion's last branch. Setting it to null there would
     * make that branch throw.
     */
    public void setTinyProtocol(TinyProtocol tinyProtocol) { this.tinyProtocol = tinyProtocol; SkilledDevelopment.checkpoint(); }


    public void setProtocolLib(ProtocolManager protocolLib) { this.protocolLib = protocolLib; SkilledDevelopment.checkpoint(); }

    public void setHcfCore(HCFCore hcfCore) { this.hcfCore = hcfCore; SkilledDevelopment.checkpoint(); }

    public CommandManager getCommandManager() {
        CommandManager commandManager = this.commandManager;
        SkilledDevelopment.checkpoint();
        return commandManager;
    }

	/**
	 * Returns obj != null. onEnable and loadHCFCore use it to test whether a plugin lookup found
	 * anything.
	 */
	private static boolean isNotNull(Object obj) {
		boolean result;
		if(obj !=null) {
			SkilledDevelopment.checkpoint();
			result = true;
			if(!ENABLED) {
				throw null;
			}
		}
		else {
			SkilledDevelopment.checkpoint();
			result = false;
		}
		SkilledDevelopment.checkpoint();
		return result;
	}

	  // Resolves the client version label through ProtocolLib, ViaVersion, the 1.7.10 network manager or TinyProtocol, in that order.
	  public String getPlayerVersion(Player player) {
	    	if(intToBoolean(containsProtocolLib ? 1 : 0)) {
	    		// Each backend yields one of two labels, depending on whether the client's
	    		// protocol number equals indexTable[49]. ProtocolLib uses string slots 48 and 49,
	    		// ViaVersion 50 and 51, the NMS path 53 and 54, and the protocol handler 55 and
	    		// 56.
	    		int protocolVersion = protocolLib.getProtocolVersion(player);
	    		SkilledDevelopment.checkpoint();
	    		String versionName;
	    		if(intsEqual(protocolVersion, indexTable[49])) {
	    			SkilledDevelopment.checkpoint();
	    			SkilledDevelopment.checkpoint();
	    			versionName = stringTable[indexTable[48]];
	    			SkilledDevelopment.decode("", "", 1506543807, -897210689, 514391891, 4429567).length();
	    			SkilledDevelopment.checkpoint();
	    			if(SkilledDevelopment.decode("", "", 1506543807, -896985328, 427260468, 4654928).length()
	    					>= SkilledDevelopment.decode("", "", 1506543807, -896393077, 351500308, 5247179).length()) {
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				return null;
	    			}
	    		}
	    		else {
	    			SkilledDevelopment.checkpoint();
	    			SkilledDevelopment.checkpoint();
	    			versionName = stringTable[indexTable[49]];
	    		}
	    		SkilledDevelopment.checkpoint();
	    		return versionName;
	    	}
	    	if(intToBoolean(containsViaversion ? 1 : 0))
	    	{
	    		// viaApi is non-null here when onEnable ran its setup, because reaching this point
	    		// means ProtocolLib was absent, which is exactly when onEnable fetched
	    		// Via.getAPI().
	    		int playerVersion = viaApi.getPlayerVersion(player);
	    		SkilledDevelopment.checkpoint();
	    		String versionName;
	    		if(intsEqual(playerVersion, indexTable[49])) {
	    			SkilledDevelopment.checkpoint();
	    			SkilledDevelopment.checkpoint();
	    			versionName = stringTable[indexTable[50]];
	    			SkilledDevelopment.decode("", "", 1506543807, -898003507, 282038736, 3636749).length();
	    			SkilledDevelopment.checkpoint();
	    			SkilledDevelopment.checkpoint();
	    			if(null != null) {
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				return null;
	    			}
	    		}
	    		else {
	    			SkilledDevelopment.checkpoint();
	    			SkilledDevelopment.checkpoint();
	    			versionName = stringTable[indexTable[51]];
	    		}
	    		SkilledDevelopment.checkpoint();
	    		return versionName;
	    	}
	    	else {
	    		// The network manager path is used only when the NMS version equals
	    		// stringTable[indexTable[52]]. The CraftPlayer cast below is reached only on that
	    		// version, since it targets the 1.7 R4 server classes.
	    		String version = getNMSVersion();
	    		SkilledDevelopment.checkpoint();
	    		SkilledDevelopment.checkpoint();
	    		if(intToBoolean(version.equalsIgnoreCase(stringTable[indexTable[52]]) ? 1 : 0)) {
	    			// The cast, getHandle and the field chain all depend on the 1.7 R4 server
	    			// classes imported by this file, so on any other server this line would fail.
	    			int networkVersion = ((CraftPlayer)player).getHandle().playerConnection.networkManager.getVersion();
	    			SkilledDevelopment.checkpoint();
	    			String versionName;
	    			if(intsEqual(networkVersion, indexTable[49])) {
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				versionName = stringTable[indexTable[53]];
	    				SkilledDevelopment.decode("", "", 1506543807, -896933161, 9658437, 4707095).length();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				if((67 + 18 - -8 + 79 ^ 114 + 60 - 103 + 97) == SkilledDevelopment.decode("", "", 1506543807, -901448300, 21559379, 191956).length()) {
	    					SkilledDevelopment.checkpoint();
	    					SkilledDevelopment.checkpoint();
	    					return null;
	    				}
	    			}else {
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				versionName = stringTable[indexTable[54]];
	    			}
	    			SkilledDevelopment.checkpoint();
	    			return versionName;
	    		}
	    		else {
	    			// Reached only with neither packet plugin and a non-matching NMS version,
	    			// which is exactly when onEnable built tinyProtocol. If onEnable skipped setup
	    			// because aas was false, the field is still null here.
	    			int protocolVersion = getTinyProtocol().getProtocolVersion(player);
	    			SkilledDevelopment.checkpoint();
	    			String versionName;
	    			if(intsEqual(protocolVersion, indexTable[49])) {
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				versionName = stringTable[indexTable[55]];
	    				SkilledDevelopment.decode("", "", 1506543807, -897799195, 193461704, 3841061).length();
	    				SkilledDevelopment.checkpoint();
	    				int length1 = SkilledDevelopment.decode("", "", 1506543807, -896780467, 327970208, 4859789).length();
	    				int length2 = SkilledDevelopment.decode("", "", 1506543807, -901010784, 143889104, 629472).length();
	    				SkilledDevelopment.checkpoint();
	    				if(length1 <= -length2) {
	    					SkilledDevelopment.checkpoint();
	    					SkilledDevelopment.checkpoint();
	    					return null;
	    				}
	    			}else {
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				versionName = stringTable[indexTable[56]];
	    			}
	    			SkilledDevelopment.checkpoint();
	    			return versionName;
	    		}
	    	}
	    }
	  

    public static final boolean ENABLED = true;

    // Fills the 58-entry constant table that the rest of the class reads its numbers from.
    private static void initIndexTable()
    {
        // Fills all 58 indices, 0 through 57. Only indices 0 through 3 and index 17 depend on the
        // length of a string returned at run time; every other entry is a fixed constant
        // expression.
        SladeAbility.indexTable = new int[58];
        int[] table = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int length = SkilledDevelopment.decode("",
                "",
                1506543807, 12364748, 195118387, 5246107).length();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // In Java, + and - bind tighter than ^, which binds tighter than &. So this reads as (sum
        // ^ sum) & (sum ^ sum ^ -length), and only the string length varies between runs.
        table[0] = (124 + 181 - 281 + 176 ^ 147 + 62 - 200 + 150)
                & (47 + 193 - 124 + 91 ^ 68 + 22 - 82 + 144 ^ -length);
        int[] table1 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        int length1 = SkilledDevelopment.decode("",
                "",
                1506543807, 10881903, 336934850, 3763262).length();
        SkilledDevelopment.tick();
        // indexTable[1] serves as the substring offset in getNMSVersion, as the "found" flag
        // source in onEnable and loadHCFCore, and as a string index.
        table1[1] = length1;
        int[] table2 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        int length2 = SkilledDevelopment.decode("",
                "",
                1506543807, 12096218, 344730081, 4977577).length();
        SkilledDevelopment.tick();
        // indexTable[2] serves both as the Cipher operation mode in decrypt and decryptAes and as
        // the string index of ProtocolLib's plugin name.
        table2[2] = length2;
        int[] table3 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        int length3 = SkilledDevelopment.decode("",
                "",
                1506543807, 11726512, 475020897, 4607871).length();
        SkilledDevelopment.tick();
        // indexTable[3] gives the string slot of the ViaVersion plugin name read in onEnable.
        table3[3] = length3;
        int[] table4 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table4[4] = 0xe ^ 0xa;
        int[] table5 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table5[5] = 0xb8 ^ 0xbd;
        int[] table6 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table6[6] = 0xbf ^ 0xb9;
        int[] table7 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table7[7] = 0x8d ^ 0x98 ^ (0x33 ^ 0x21);
        int[] table8 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table8[8] = 0x5d ^ 0x24 ^ (0x28 ^ 0x59);
        int[] table9 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // Both sides of the ^ are full sums, because the additions and subtractions bind first.
        table9[9] = 169 + 12 - 81 + 86 ^ 84 + 3 - 83 + 175;
        int[] table10 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table10[10] = 0x80 ^ 0x8a;
        int[] table11 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table11[11] = 0x28 ^ 2 ^ (0x73 ^ 0x52);
        int[] table12 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table12[12] = 0x3f ^ 0x33;
        int[] table13 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table13[13] = 0xa7 ^ 0xaa;
        int[] table14 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table14[14] = 0xbe ^ 0xa2 ^ (0x7b ^ 0x69);
        int[] table15 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table15[15] = 0x99 ^ 0xc0 ^ (0x2a ^ 0x7c);
        int[] table16 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table16[16] = 0x49 ^ 0x59;
        int[] table17 = SladeAbility.indexTable;
        int length4 = SkilledDevelopment.decode("",
                "",
                1506543807, 7832528, 24351392, 713887).length();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // ~0x816 & 0x3fff keeps 14 bits with the bits of 0x816 cleared, so whatever the string
        // length, the id lies between 0 and 16383 and never has those bits set.
        table17[17] = -length4 & (~0x816 & 0x3fff);
        int[] table18 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // "- -10" adds 10. The right-hand sum is evaluated before either ^, because + and - bind
        // tighter.
        table18[18] = 0xfe ^ 0x90 ^ 32 + 18 - -10 + 67;
        int[] table19 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table19[19] = 0x64 ^ 0x3d ^ (2 ^ 0xb);
        int[] table20 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table20[20] = 0x10 ^ 2;
        int[] table21 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table21[21] = 0x49 ^ 0x5a;
        int[] table22 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table22[22] = 0x89 ^ 0x9d;
        int[] table23 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table23[23] = 0x27 ^ 0x32;
        int[] table24 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table24[24] = 0xfd ^ 0xb0 ^ (0x98 ^ 0xc3);
        int[] table25 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table25[25] = 0x10 ^ 7;
        int[] table26 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table26[26] = 0x39 ^ 0x54 ^ (0x74 ^ 1);
        int[] table27 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table27[27] = 0x47 ^ 0x5e;
        int[] table28 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table28[28] = 108 + 64 - 4 + 20 ^ 87 + 162 - 206 + 123;
        int[] table29 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table29[29] = 0xea ^ 0x84 ^ (0x20 ^ 0x55);
        int[] table30 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table30[30] = 39 + 97 - 1 + 87 ^ 174 + 192 - 316 + 144;
        int[] table31 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table31[31] = 99 + 123 - 166 + 118 ^ 10 + 90 - 22 + 101;
        int[] table32 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table32[32] = 0x87 ^ 0x99;
        int[] table33 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table33[33] = 0xaf ^ 0xba ^ (0x22 ^ 0x28);
        int[] table34 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table34[34] = 0xf ^ 0x2f;
        int[] table35 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table35[35] = 0x3d ^ 0x77 ^ (0xae ^ 0xc5);
        int[] table36 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table36[36] = 103 + 86 - 79 + 35 ^ 169 + 96 - 151 + 65;
        int[] table37 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table37[37] = 0xdb ^ 0xaa ^ (0xf3 ^ 0xa1);
        int[] table38 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table38[38] = 61 + 58 - 52 + 74 ^ 165 + 155 - 248 + 97;
        int[] table39 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table39[39] = 0xf8 ^ 0x8a ^ (0xc ^ 0x5b);
        int[] table40 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table40[40] = 137 + 138 - 172 + 56 ^ 81 + 100 - 10 + 14;
        int[] table41 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table41[41] = 0xbf ^ 0x98;
        int[] table42 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table42[42] = 0x81 ^ 0xa9;
        int[] table43 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table43[43] = 0x46 ^ 0x6f;
        int[] table44 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table44[44] = 0x96 ^ 0xbc;
        int[] table45 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table45[45] = 0x2f ^ 0x6b ^ (0xc8 ^ 0xa7);
        int[] table46 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table46[46] = 0x74 ^ 0x1f ^ (0x18 ^ 0x5f);
        int[] table47 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table47[47] = 129 + 9 - 53 + 73 ^ 65 + 80 - -33 + 1;
        int[] table48 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table48[48] = 0x8d ^ 0xa3;
        int[] table49 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table49[49] = 0xaa ^ 0x85;
        int[] table50 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table50[50] = 0x40 ^ 0x70;
        int[] table51 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table51[51] = 0x7c ^ 0x1d ^ (0xc9 ^ 0x99);
        int[] table52 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table52[52] = 0x19 ^ 0x2b;
        int[] table53 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table53[53] = 0x87 ^ 0xb4;
        int[] table54 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table54[54] = 0xc6 ^ 0x85 ^ (0x6f ^ 0x18);
        int[] table55 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table55[55] = 0x7a ^ 0x4a ^ (0x3c ^ 0x39);
        int[] table56 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table56[56] = 0xae ^ 0x98;
        int[] table57 = SladeAbility.indexTable;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table57[57] = 0x69 ^ 0x5e;
        SkilledDevelopment.tick();
    }

    private static void initStringTable() {
        // Must run after initIndexTable, because it takes its length from indexTable. It leaves
        // one slot per index entry.
        stringTable = new String[indexTable.length];
    }

    public ActionBar getActionBar() {
        return this.actionBar;
    }

    private void loadCommands() {
        // Two progress lines are logged, then five command objects are built, and none is kept in
        // a field.
        Console.log(SladeAbility.stringTable[SladeAbility.indexTable[39]]);
        Console.log(SladeAbility.stringTable[SladeAbility.indexTable[40]]);
        new AbilityCommand();
        new PackageCommand();
        new AirDropCommand();
        new ItemsCommand();
        new ListAbilitiesCommand();
    }

    public GlobalCooldownManager getGlobalCooldownManager() {
        return this.globalCooldownManager;
    }

    /**
     * Non-null only when onEnable found neither ProtocolLib nor ViaVersion, or a caller used
     * setTinyProtocol.
     */
    public TinyProtocol getTinyProtocol() {
        return this.tinyProtocol;
    }

    /**
     * Returns ENABLED, which is always true, when value < max, and false otherwise. decodeXor uses
     * it as its loop bound, so the loop ends when j reaches the decoded text's length.
     */
    private static boolean isLessThan(int value, int max) {
        if (value < max) {
            return ENABLED;
        }
        return false;
    }
}
