/*
 * Manages named holograms for a Bukkit plugin. The constructor stores the plugin, reads the
 * server's implementation version from the server class's package name, and records which optional
 * plugins are loaded. getOrCreate and createHologram build a RisingAPI only when that version
 * appears in supportedNMSVersions; otherwise they log a console message and return null. The
 * static initializer fills intTable before stringTable, because every string slot, the table size
 * and several other settings are read through intTable. isIn1_7 keeps each player's protocol
 * classification in two UUID lists, and toDisable hides every hologram whose name is in
 * hologramsNames.
 */
package club.gallevex.utilities.rising;

import club.gallevex.slade.utils.protocol.TinyProtocol;
import club.gallevex.utilities.rising.api.RisingAPI;

import com.comphenix.protocol.ProtocolLibrary;
import com.viaversion.viaversion.api.Via;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import unnamed.SkilledDevelopment;

public final class Rising {

    public static final boolean alwaysTrueFlag01 = true;
    /**
     * Static and shared by all instances, so getPlugin returns the plugin passed to the most
     * recent constructor call, or null before any Rising is built.
     */
    private static JavaPlugin plugin;
    /**
     * Shared list of hologram names. getOrCreate treats a name found here as already existing, and
     * toDisable walks it on shutdown.
     */
    public static ArrayList<String> hologramsNames;
    /**
     * Set from a segment of the server package name in the constructor. It stays null if that name
     * has too few segments.
     */
    public static String NMSVersion;
    public static final boolean alwaysTrueFlag02 = true;
    // Decoded strings, indexed through intTable
    private static String[] stringTable;
    /**
     * Each flag records whether the plugin manager returned a plugin for a name held in
     * stringTable. isIn1_7 reads containsProtocolLib and containsViaversion to choose its version
     * source.
     */
    public static boolean containsPlaceholderAPI,containsProtocolLib;
    /**
     * Holds table indices and settings: the size of stringTable, the alternate colour code
     * character, the Cipher mode, the truncated key length and the protocol version threshold.
     * Several entries serve two of these roles at once.
     */
    private static int[] intTable;
    public static final boolean alwaysTrueFlag03 = true;
    /**
     * Per-instance field, set only through setProtocol. getProtocol returns null until that call.
     */
    private TinyProtocol protocol;
    public static final boolean alwaysTrueFlag04 = true;
    public static final boolean alwaysTrueFlag05 = true;
    public static final boolean alwaysTrueFlag06 = true;
    public static final boolean alwaysTrueFlag07 = true;
    public static final boolean alwaysTrueFlag08 = true;
    public static final boolean alwaysTrueFlag09 = true;
    /**
     * Cache for isIn1_7: a player's UUID goes into one of these lists the first time ProtocolLib
     * or ViaVersion reports that player's version. Later calls answer from the list.
     */
    private static ArrayList<UUID> playersIn1_7,playersIn1_8;
    public static final boolean alwaysTrueFlag10 = true;
    public static boolean containsViaversion;
    public static final boolean alwaysTrueFlag11 = true;
    public static final boolean alwaysTrueFlag12 = true;
    public static final boolean alwaysTrueFlag13 = true;
    public static final boolean alwaysTrueFlag14 = true;
    public static final boolean alwaysTrueFlag15 = true;
    public static final boolean alwaysTrueFlag16 = true;
    public static final boolean alwaysTrueFlag17 = true;
    public static final boolean alwaysTrueFlag18 = true;
    public static final boolean alwaysTrueFlag19 = true;
    public static final boolean alwaysTrueFlag20 = true;
    public static final boolean alwaysTrueFlag21 = true;

    static {
        // This order is required: initStringTable sizes and indexes its array from intTable.
        // Running it first would throw a NullPointerException.
        initIntTable();
        initStringTable();
        SkilledDevelopment.noOp();
        // The lists are created at class load, so static methods such as isIn1_7 and
        // getHologramsNames work before any Rising is constructed.
        hologramsNames = new ArrayList<String>();
        SkilledDevelopment.noOp();
        playersIn1_7 = new ArrayList<UUID>();
        SkilledDevelopment.noOp();
        playersIn1_8 = new ArrayList<UUID>();
        SkilledDevelopment.noOp();
    }


    //initialization
    public Rising(JavaPlugin plugin) {
        SkilledDevelopment.decodeString("", "", -827700142, 994908511, 503337755, 4508315).length();
        SkilledDevelopment.noOp();
        // Overwrites the static plugin field. Constructing a second Rising replaces the plugin
        // that every static caller sees.
        Rising.plugin = plugin;
        // The labelled block lets the catch leave early. When the package name has too few
        // segments, NMSVersion keeps its earlier value (null on first load), and the rest of the
        // block is skipped.
        versionLookup: {
            try {
                // The version label is a segment of the server implementation class's package
                // name.
                String packageName = Bukkit.getServer().getClass()
                        .getPackage().getName();
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                // split treats the separator as a regular expression. If this table slot failed to
                // decrypt it is null, and split throws a NullPointerException, which the catch
                // below does not handle.
                String[] parts = packageName.split(stringTable[intTable[7]]);
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                // intTable[4] also indexes stringTable in getOrCreate's console message, so
                // changing it affects both uses.
                NMSVersion = parts[intTable[4]];
            }catch (ArrayIndexOutOfBoundsException ex) {
                break versionLookup;
            }
            SkilledDevelopment.decodeString("", "", -827700142, 992938282, 343820868, 2538086).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            int check = 134 + 164 - 223 + 97 ^ 19 + 155 - 56 + 50;
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            int length = SkilledDevelopment.decodeString("", "", -827700142, 991771134, 321179416, 1370938).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            if (check == ((0x6a ^ 0x24 ^ (0x36 ^ 0x61)) & (39 + 180 - 40 + 42 ^ 56 + 128 - 147 + 159 ^ -length))) {
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                throw null;
            }
        }

        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // getPlugin returns null for a plugin that is not loaded. The flag then takes the low bit
        // of intTable[1] instead of intTable[2].
        if (isNonNull(plugin.getServer().getPluginManager()
                .getPlugin(stringTable[intTable[8]]))) {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            containsPlaceholderAPI = (intTable[2] & 1) != 0;
            SkilledDevelopment.decodeString("", "", -827700142, 991725247, 309296356, 1325051).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            if (null != null) {
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                throw null;
            }
        }else {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            containsPlaceholderAPI = (intTable[1] & 1) != 0;
        }

        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // Same pattern for the plugin named in stringTable[intTable[9]]. The result decides
        // whether isIn1_7 may call into ProtocolLibrary at all.
        if (isNonNull(plugin.getServer().getPluginManager()
                .getPlugin(stringTable[intTable[9]]))) {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.decodeString("", "", -827700142, 990435881, 266708061, 35685).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            int length = SkilledDevelopment.decodeString("", "", -827700142, 991502277, 49101103, 1102081).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            if (((0x44 ^ 0x1b ^ (0xc9 ^ 0xb5)) & (0x19 ^ 0x7f ^ (0xd5 ^ 0x90) ^ -length)) != 0) {
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                throw null;
            }
            containsProtocolLib = (intTable[2] & 1) != 0;
        }else {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            containsProtocolLib = (intTable[1] & 1) != 0;
        }

        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // Same pattern for stringTable[intTable[10]]. containsViaversion gates the Via API lookup
        // in isIn1_7.
        if (isNonNull(plugin.getServer().getPluginManager()
                .getPlugin(stringTable[intTable[10]]))) {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.decodeString("", "", -827700142, 990855639, 34274883, 455443).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            if (-(140 + 159 - 259 + 144 ^ 71 + 70 - 64 + 112) >= 0) {
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                throw null;
            }
            containsViaversion = (intTable[2] & 1) != 0;
        }else {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            containsViaversion = (intTable[1] & 1) != 0;
        }

        SkilledDevelopment.noOp();
    }


    /**
     * Shutdown pass. For each stored name it logs the name plus a fixed suffix to the console,
     * looks up the hologram by that name, and hides it.
     */
    public void toDisable(){
        Iterator iterator = getHologramsNames().iterator();
        // The loop runs until the iterator is exhausted, so an empty name list logs nothing and
        // hides nothing.
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            String holoName = (String) iterator.next();
            ConsoleCommandSender console = getPlugin().getServer().getConsoleSender();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            // The message is the hologram name followed by the string in
            // stringTable[intTable[11]].
            console.sendMessage(holoName + stringTable[intTable[11]]);
            RisingAPI hologram =
                    RisingAPI.getHologram(holoName);
            // hide is called on whatever getHologram returns for the name, so every stored name
            // must resolve to a hologram.
            hologram.hide();
            SkilledDevelopment.decodeString("", "", -827700142, -814965720, 270733887, 4641769).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            if (((0x68 ^ 0x48) & ~(9 ^ 0x29)) != 0) {
                SkilledDevelopment.noOp();
                return;
            }
        }
        SkilledDevelopment.noOp();
    }

    /**
     * Returns a new list on every call, holding the two labels in stringTable at intTable[5] and
     * intTable[6]. getOrCreate and createHologram compare getNMSVersion against it with contains.
     * A null NMSVersion matches only if one of these slots is itself null.
     */
    public ArrayList supportedNMSVersions() {
        SkilledDevelopment.noOp();
        ArrayList<String> currentVersions = new ArrayList<String>();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        currentVersions.add(stringTable[intTable[5]]);
        SkilledDevelopment.decodeString("", "", -827700142, -494766652, 117143904, 1685937).length();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        currentVersions.add(stringTable[intTable[6]]);
        SkilledDevelopment.decodeString("", "", -827700142, -495502418, 402091482, 950171).length();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        return currentVersions;
    }


    /**
     * Looks up or builds a hologram only on a supported server version. An existing name returns
     * the stored hologram; otherwise it delegates to createHologram. On an unsupported version it
     * logs and returns null, so callers must handle null.
     */
    public RisingAPI getOrCreate(String name, Location location){
        if (isNonZero(supportedNMSVersions()
                .contains(getNMSVersion()) ? 1 : 0)) {
            // A name already in the list returns the existing hologram, and the location argument
            // is ignored in that case.
            if (isNonZero(hologramsNames.contains(name) ? 1 : 0)) {
                RisingAPI hologram =
                        RisingAPI.getHologram(name);
                SkilledDevelopment.noOp();
                return hologram;
            }
            // createHologram checks the version again and builds a new RisingAPI. It does not look
            // at hologramsNames.
            RisingAPI created = createHologram(name,location);
            SkilledDevelopment.decodeString("", "", -827700142, 1551812217, 126986529, 448498).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.decodeString("", "", -827700142, 1554906726, 153980154, 3543007).length();
            SkilledDevelopment.noOp();
            int length = SkilledDevelopment.decodeString("", "", -827700142, 1555173456, 384202565, 3809737).length();
            SkilledDevelopment.noOp();
            if (-length > 0) {
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                return null;
            }
            return created;
        } else {
            // Unsupported-version branch: the console text is the slot at intTable[3], then the
            // current version label, then the slot at intTable[4].
            ConsoleCommandSender console = Bukkit.getConsoleSender();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            // translateAlternateColorCodes turns each occurrence of the character (char)
            // intTable[0], followed by a colour code, into a Bukkit colour code.
            console.sendMessage(ChatColor.translateAlternateColorCodes(
                    (char) intTable[0],
                    stringTable[intTable[3]] +
                            getNMSVersion() +
                            stringTable[intTable[4]]));
        }
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        return null;
    }

    /**
     * Always builds a new RisingAPI on a supported version, without checking for an existing name.
     * Calling it twice with one name therefore constructs two objects; getOrCreate is the entry
     * point that reuses a stored hologram.
     */
    public RisingAPI createHologram(String holoName, Location location){
        if (isNonZero(supportedNMSVersions()
                .contains(getNMSVersion()) ? 1 : 0)) {
            SkilledDevelopment.noOp();
            RisingAPI hologram =
                    new RisingAPI(holoName,location);
            SkilledDevelopment.noOp();
            return hologram;
        }
        // Unsupported-version message. It uses the slots at intTable[1] and intTable[2], so its
        // text differs from getOrCreate's, which uses intTable[3] and intTable[4].
        ConsoleCommandSender console = Bukkit.getConsoleSender();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        console.sendMessage(ChatColor.translateAlternateColorCodes(
                (char) intTable[0],
                stringTable[intTable[1]] +
                        getNMSVersion() +
                        stringTable[intTable[2]]));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        return null;
    }

    /**
     * Checks sources in a fixed order: the two cached lists, then ProtocolLib, then ViaVersion,
     * then a default. A player found in the 1_7 list returns intTable[2] != 0; a player in the 1_8
     * list, or one no plugin can classify, returns intTable[1] != 0.
     */
    public static boolean isIn1_7(Player player){
        if (isNonZero(playersIn1_7.contains(player.getUniqueId()) ? 1 : 0)) {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            return intTable[2] != 0;
        }
        // A player in the 1_8 list gets the same answer as the final fallback.
        if (isNonZero(playersIn1_8.contains(player.getUniqueId()) ? 1 : 0)) {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            return intTable[1] != 0;
        }

        // The flag is tested before ProtocolLibrary is touched, so servers without that plugin
        // never reach its classes. When both plugins are present, ProtocolLib wins.
        if (isNonZero(containsProtocolLib ? 1 : 0)) {
            int version = ProtocolLibrary.getProtocolManager()
                    .getProtocolVersion(player);
            SkilledDevelopment.noOp();
            // The comparison is strict. With a threshold T = intTable[6], a reported version of T
            // is filed in playersIn1_7, and T + 1 is filed in playersIn1_8.
            if (isGreater(version, intTable[6])) {
                // Caching the UUID means later calls skip the ProtocolLib query. A player's
                // classification then stays fixed for as long as the lists hold the UUID.
                playersIn1_8.add(player.getUniqueId());
                SkilledDevelopment.decodeString("", "", -827700142, 1237122380, 279285332, 3120032).length();
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                return intTable[1] != 0;
            }
            playersIn1_7.add(player.getUniqueId());
            SkilledDevelopment.decodeString("", "", -827700142, 1235276734, 110851325, 1274386).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            return intTable[2] != 0;
        }

        if (isNonZero(containsViaversion ? 1 : 0)) {
            // Via's version lookup is keyed by UUID. It uses the same threshold and caching as the
            // ProtocolLib branch.
            int version = Via.getAPI().getPlayerVersion(player.getUniqueId());
            SkilledDevelopment.noOp();
            if (isGreater(version, intTable[6])) {
                playersIn1_8.add(player.getUniqueId());
                SkilledDevelopment.decodeString("", "", -827700142, 1238645360, 269041408, 4643012).length();
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                return intTable[1] != 0;
            }
            playersIn1_7.add(player.getUniqueId());
            SkilledDevelopment.decodeString("", "", -827700142, 1238170873, 496161920, 4168525).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            return intTable[2] != 0;
        }
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // With neither plugin available nothing is cached, so every call for an unclassified
        // player falls through to this default.
        return intTable[1] != 0;
    }

    /**
     * Returns null before the constructor has run, or when the package name could not be split
     * into enough segments.
     */
    public static String getNMSVersion() {
        String version = NMSVersion;
        SkilledDevelopment.noOp();
        return version;
    }

    /**
     * Returns the shared list itself, not a copy, so changes made by callers are seen by
     * getOrCreate and toDisable.
     */
    public static ArrayList getHologramsNames() {
        ArrayList names = hologramsNames;
        SkilledDevelopment.noOp();
        return names;
    }

    /**
     * Null until the first Rising is constructed.
     */
    public static JavaPlugin getPlugin() {
        JavaPlugin instance = plugin;
        SkilledDevelopment.noOp();
        return instance;
    }

    public TinyProtocol getProtocol() {
        TinyProtocol current = this.protocol;
        SkilledDevelopment.noOp();
        return current;
    }

    public void setProtocol(TinyProtocol protocol) {
        this.protocol = protocol;
        SkilledDevelopment.noOp();
    }

    /**
     * Sizes the array from intTable[12] and fills the slots named by intTable[1] through
     * intTable[11]. Each slot pairs an encoded payload with a key. Most slots use xorDecode; the
     * slots at intTable[4] and intTable[10] use decryptFullKey; those at intTable[7] and
     * intTable[11] use decryptTruncatedKey. A slot whose decryption fails holds null, and later
     * uses such as split or string concatenation see that null.
     */
    private static void initStringTable(){
        SkilledDevelopment.noOp();
        stringTable = new String[intTable[12]];
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        stringTable[intTable[1]] = xorDecode(
                SkilledDevelopment.decodeString("", "", -827700142, -427115940, 282460374, 4884510),
                SkilledDevelopment.decodeString("", "", -827700142, -430078404, 320330768, 1922046));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        stringTable[intTable[2]] = xorDecode(
                SkilledDevelopment.decodeString("", "", -827700142, -427757672, 504787445, 4242778),
                SkilledDevelopment.decodeString("", "", -827700142, -430115845, 504397463, 1884605));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        stringTable[intTable[3]] = xorDecode(
                SkilledDevelopment.decodeString("", "", -827700142, -431327131, 176213801, 673319),
                SkilledDevelopment.decodeString("", "", -827700142, -428293498, 61955096, 3706952));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        stringTable[intTable[4]] = decryptFullKey(
                SkilledDevelopment.decodeString("", "", -827700142, -427971310, 186279834, 4029140),
                SkilledDevelopment.decodeString("", "", -827700142, -429643484, 218055022, 2356966));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        stringTable[intTable[5]] = xorDecode(
                SkilledDevelopment.decodeString("", "", -827700142, -431006845, 563249522, 993605),
                SkilledDevelopment.decodeString("", "", -827700142, -427096543, 267632514, 4903907));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        stringTable[intTable[6]] = xorDecode(
                SkilledDevelopment.decodeString("", "", -827700142, -427754723, 239906021, 4245727),
                SkilledDevelopment.decodeString("", "", -827700142, -427996671, 477373390, 4003779));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        stringTable[intTable[7]] = decryptTruncatedKey(
                SkilledDevelopment.decodeString("", "", -827700142, -428951272, 250792981, 3049178),
                SkilledDevelopment.decodeString("", "", -827700142, -427813403, 529016495, 4187047));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        stringTable[intTable[8]] = xorDecode(
                SkilledDevelopment.decodeString("", "", -827700142, -428959941, 380556420, 3040509),
                SkilledDevelopment.decodeString("", "", -827700142, -430962354, 492959151, 1038096));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        stringTable[intTable[9]] = xorDecode(
                SkilledDevelopment.decodeString("", "", -827700142, -431044520, 61930555, 955930),
                SkilledDevelopment.decodeString("", "", -827700142, -431161834, 284281200, 838616));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        stringTable[intTable[10]] = decryptFullKey(
                SkilledDevelopment.decodeString("", "", -827700142, -428302846, 181586917, 3697604),
                SkilledDevelopment.decodeString("", "", -827700142, -426572540, 378901133, 5427910));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        stringTable[intTable[11]] = decryptTruncatedKey(
                SkilledDevelopment.decodeString("", "", -827700142, -427944477, 405446531, 4055973),
                SkilledDevelopment.decodeString("", "", -827700142, -428767255, 21177795, 3233195));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
    }

    // Key is the full digest of the secret
    private static String decryptFullKey(String ciphertextB64, String secret) {
        String plainText;
        try {
            SkilledDevelopment.noOp();
            // The key bytes are the whole digest of the UTF-8 secret. Its length must be a key
            // size that the named cipher accepts, or init throws.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(
                    SkilledDevelopment.decodeString("", "", -827700142, -428904374, 162401281, 3097196))
                    .digest(secret.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("", "", -827700142, -428185371, 136180813, 3816199));
            Cipher cipher = Cipher.getInstance(
                    SkilledDevelopment.decodeString("", "", -827700142, -430846670, 331183648, 1154900));
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            // The cipher mode comes from intTable[3], which also indexes stringTable elsewhere.
            cipher.init(intTable[3], key);
            SkilledDevelopment.noOp();
            // The input is Base64-decoded, run through doFinal, and the result is read as UTF-8.
            plainText = new String(cipher.doFinal(Base64.getDecoder().decode(ciphertextB64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as bad Base64, a wrong key size or bad padding, prints a stack
            // trace and returns null instead of stopping class loading.
            e.printStackTrace();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            return null;
        }
        SkilledDevelopment.noOp();
        return plainText;
    }

    // Fills the index table used throughout the class
    private static void initIntTable() {
        // Thirteen entries: index 12 sizes stringTable, and indices 0 to 11 are read across the
        // class.
        intTable = new int[13];
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // Cast to char and used as the alternate colour code character in both console messages.
        intTable[0] = 0xc2 ^ 0x82 ^ (0x17 ^ 0x71);
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int length = SkilledDevelopment.decodeString("", "", -827700142, 1602542481, 440356676, 2341683).length();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // Depends on the length of a string decoded at run time. It serves as a stringTable index,
        // the start position in xorDecode, and the source of several boolean results.
        intTable[1] = (0xc5 ^ 0xbe ^ (0x45
                ^ 0x23)) & (0xc9 ^ 0xc1 ^ (0x3c ^ 0x29) ^ -length);
        SkilledDevelopment.noOp();
        int length1 = SkilledDevelopment.decodeString("", "", -827700142, 1603680593, 177285153, 3479795).length();
        SkilledDevelopment.noOp();
        // Entries 2 to 4 are lengths of decoded strings. intTable[2] gives flag and isIn1_7
        // results, intTable[3] is also the Cipher mode, and intTable[4] is also the split segment
        // index.
        intTable[2] = length1;
        SkilledDevelopment.noOp();
        int length2 = SkilledDevelopment.decodeString("", "", -827700142, 1604777238, 528478909, 4576440).length();
        SkilledDevelopment.noOp();
        intTable[3] = length2;
        SkilledDevelopment.noOp();
        int length3 = SkilledDevelopment.decodeString("", "", -827700142, 1602082198, 102845447, 1881400).length();
        SkilledDevelopment.noOp();
        intTable[4] = length3;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // Index of the first supported version label in stringTable.
        intTable[5] = 0x2e ^ 0x2a;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // Used twice: as a stringTable index for the second supported version label, and as the
        // protocol version threshold in isIn1_7. Changing it moves both.
        intTable[6] = (82 +
                49 -
                12 +
                10 ^ 119 +
                51 -
                67 +
                29);
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        intTable[7] = 0x97 ^ 0x91;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        intTable[8] = 0x25 ^ 0x22;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // Used as a stringTable slot and also as the byte length of the truncated key in
        // decryptTruncatedKey.
        intTable[9] = 0xaa ^ 0xa2;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        intTable[10] = 0xcc ^ 0xc5;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // Index of the suffix that toDisable appends to each hologram name in the console.
        intTable[11] = (130 +
                80 -
                59 +
                27 ^ 81 +
                46 -
                -16 +
                41);
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // Sizes stringTable, so it must be larger than every index that initStringTable writes, or
        // an assignment throws ArrayIndexOutOfBoundsException.
        intTable[12] = (0xc5 ^ 0x92 ^ (0xa
                ^ 0x56));
        SkilledDevelopment.noOp();
    }

    // Key is the digest of the secret cut to intTable[9] bytes
    private static String decryptTruncatedKey(String ciphertextB64, String secret) {
        String plainText;
        try {
            SkilledDevelopment.noOp();
            // Hashes the UTF-8 secret in the same way as decryptFullKey; only the key length
            // differs.
            byte[] digest = MessageDigest.getInstance(
                    SkilledDevelopment.decodeString("", "", -827700142, -427197129, 134469742, 4803356))
                    .digest(secret.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.noOp();
            // Arrays.copyOf keeps the first intTable[9] bytes, or pads with zeros if that is
            // longer than the digest. For example, a 32-byte digest cut to 16 yields a 16-byte
            // key.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digest, intTable[9]),
                    SkilledDevelopment.decodeString("", "", -827700142, -426977101, 432114324, 5023384));
            Cipher cipher = Cipher.getInstance(
                    SkilledDevelopment.decodeString("", "", -827700142, -430105668, 324719739, 1894817));
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            cipher.init(intTable[3], key);
            SkilledDevelopment.noOp();
            plainText = new String(cipher.doFinal(Base64.getDecoder().decode(ciphertextB64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures print a stack trace and return null, leaving a null entry in stringTable.
            e.printStackTrace();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            return null;
        }
        SkilledDevelopment.noOp();
        return plainText;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String b64, String key) {
        // Base64-decodes the input, reads it as UTF-8, then XORs each char with the key char at
        // keyIndex modulo the key length. With a three-char key, successive chars use key
        // positions k, k+1, k+2, then k again.
        SkilledDevelopment.noOp();
        String decoded = new String(Base64.getDecoder().decode(b64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.noOp();
        StringBuilder sb = new StringBuilder();
        char[] k = key.toCharArray();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // The key position and the data position both start at intTable[1]. Chars before that
        // position are not copied into the result.
        int keyIndex = intTable[1];
        char[] d = decoded.toCharArray();
        SkilledDevelopment.noOp();
        int len = d.length;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int index = intTable[1];
        // Empty decoded input skips the loop and returns an empty string. A non-empty input with
        // an empty key makes the modulo below throw ArithmeticException.
        while(isLess(index,len)) {
            SkilledDevelopment.noOp();
            char ch = d[index];
            SkilledDevelopment.noOp();
            int ki = k.length;
            SkilledDevelopment.noOp();
            ki = keyIndex % ki;
            SkilledDevelopment.noOp();
            char kc = k[ki];
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            // Each output char is the XOR of two UTF-16 chars, so the result may contain any char
            // value.
            sb.append((char)(ch ^ kc));
            SkilledDevelopment.decodeString("", "", -827700142, 1311018875, 56627400, 4525411).length();
            SkilledDevelopment.noOp();
            keyIndex++;
            index++;
            SkilledDevelopment.decodeString("", "", -827700142, 1307497399, 312199352, 1003935).length();
            SkilledDevelopment.noOp();
            if (SkilledDevelopment.decodeString("", "", -827700142, 1308667330, 433351216, 2173866).length()
                    <= SkilledDevelopment.decodeString("", "", -827700142, 1310094337, 525849565, 3600873).length()) {
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                return null;
            }
        }
        String plainText = String.valueOf(sb);
        SkilledDevelopment.noOp();
        return plainText;
    }

    /**
     * Returns true only for a non-null reference. The constructor uses it to test whether the
     * plugin manager found a plugin.
     */
    private static boolean isNonNull(Object value) {
        boolean result;
        if (value != null) {
            SkilledDevelopment.noOp();
            result = true;
            if (!alwaysTrueFlag06) {
                throw null;
            }
        } else {
            SkilledDevelopment.noOp();
            result = false;
        }
        SkilledDevelopment.noOp();
        return result;
    }

    /**
     * Strict less-than. The xorDecode loop uses it to stop once index reaches the decoded length.
     */
    private static boolean isLess(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.noOp();
            result = true;
            if (!alwaysTrueFlag21) {
                throw null;
            }
        } else {
            SkilledDevelopment.noOp();
            result = false;
        }
        SkilledDevelopment.noOp();
        return result;
    }

    /**
     * Strict greater-than. In isIn1_7 this means a version equal to the threshold is classed as
     * 1_7.
     */
    private static boolean isGreater(int a, int b) {
        boolean result;
        if (a > b) {
            SkilledDevelopment.noOp();
            result = true;
            if (!alwaysTrueFlag17) {
                throw null;
            }
        } else {
            SkilledDevelopment.noOp();
            result = false;
        }
        SkilledDevelopment.noOp();
        return result;
    }

    /**
     * True for any non-zero value. Callers pass 1 or 0 converted from a boolean.
     */
    private static boolean isNonZero(int value){
        boolean result;
        if (value != 0) {
            SkilledDevelopment.noOp();
            result = true;
            if (!alwaysTrueFlag18) {
                throw null;
            }
        } else {
            SkilledDevelopment.noOp();
            result = false;
        }
        SkilledDevelopment.noOp();
        return result;
    }

}
