/*
 * Lets a player with a pending claim name mark two block corners with a wand and then, while
 * sneaking, save them as a new claim. onInteract returns early unless Claim.claimmap holds the
 * player's UUID, the player has a wand and holds it in hand. Left and right clicks on a block
 * store corners in the shared static cuboidLocations map. A sneaking click whose action text
 * contains a table entry, once both corners exist, writes the cuboid to the settings
 * configuration, saves it, adds a Claim to Claim.claimList and drops the pending entry. The static
 * initializer fills intTable before stringTable, because the string table is sized and indexed by
 * intTable and its decoders read intTable.
 */
package club.gallevex.slade.listeners;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.claim.Claim;
import club.gallevex.slade.utils.Cuboid;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class ClaimListener
        implements Listener {
    // lookup tables filled once by the static initializer
    private static int[] intTable;
    /**
     * Corner store shared by every instance, keyed by the player's UUID text followed by a
     * stringTable suffix, so one player can hold several corners at once; the shown code only adds
     * or overwrites entries and never removes them.
     */
    public static HashMap<String, Location> cuboidLocations;
    /**
     * Set in the constructor from the plugin's settings and used both to write claim entries and
     * to look up the messages sent to the player.
     */
    FileUtil settings;
    /**
     * Sized by intTable[14] and filled in initStringTable; an entry is null when its decryption
     * helper caught an exception.
     */
    private static String[] stringTable;
    // always true; they guard the throw-null branches of the comparison helpers
    public static final boolean lessFlag = true;
    public static final boolean nonNullFlag = true;
    public static final boolean padFlagOne = true;
    public static final boolean zeroFlag = true;
    public static final boolean padFlagTwo = true;
    public static final boolean padFlagThree = true;
    public static final boolean padFlagFour = true;
    public static final boolean padFlagFive = true;
    public static final boolean nonZeroFlag = true;
    public static final boolean padFlagSix = true;
    public static final boolean padFlagSeven = true;
    public static final boolean padFlagEight = true;

    static {
        // The order matters: initStringTable reads intTable for its length and indices, and the
        // decoders it calls read intTable[1], intTable[2] and intTable[8].
        ClaimListener.initIntTable();
        ClaimListener.initStringTable();
        SkilledDevelopment.tick();
        // Created after both tables, so the map starts empty each time the class is loaded.
        ClaimListener.cuboidLocations = new HashMap<>();
        SkilledDevelopment.tick();
    }

    /**
     * Plain n < n2 test; xorDecode uses it as its loop condition, so a length of zero skips the
     * loop entirely.
     */
    private static boolean isLess(int n, int n2) {
        boolean bl;
        if (n < n2) {
            SkilledDevelopment.tick();
            bl = true;
            if (!lessFlag) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            bl = false;
        }
        SkilledDevelopment.tick();
        return bl;
    }

    /**
     * Used in onInteract so a corner is stored only when the event carries a clicked block.
     */
    private static boolean isNotNull(Object object) {
        boolean bl;
        if (object != null) {
            SkilledDevelopment.tick();
            bl = true;
            if (!nonNullFlag) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            bl = false;
        }
        SkilledDevelopment.tick();
        return bl;
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent playerInteractEvent) {
        Cuboid cuboid;
        StringBuilder stringBuilder;
        FileUtil fileUtil;
        FileConfiguration configuration;
        Player player = playerInteractEvent.getPlayer();
        // A player is in claim mode only while Claim.claimmap maps their UUID to a claim name; the
        // final branch removes that mapping.
        if (ClaimListener.isZero(Claim.claimmap.containsKey(player.getUniqueId()) ? 1 : 0)) {
            SkilledDevelopment.tick();
            return;
        }
        if (ClaimListener.isZero(Claim.hasWand(player) ? 1 : 0)) {
            SkilledDevelopment.tick();
            return;
        }
        if (ClaimListener.isZero(Claim.isWand(player.getInventory().getItemInHand()) ? 1 : 0)) {
            SkilledDevelopment.tick();
            return;
        }
        // The pending name becomes part of the configuration paths and the name of the new Claim.
        String claimName = Claim.claimmap.get(player.getUniqueId());
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // From here on every wand interaction of a player in claim mode has its cancel state set
        // from whether intTable[0] is non-zero, including clicks that later match no branch.
        playerInteractEvent.setCancelled(intTable[0] != 0);
        String action = playerInteractEvent.getAction().toString();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // The finishing step needs both the action text match and sneaking; if either fails, or a
        // corner below is missing, control falls through to the corner-setting branches, so a
        // sneaking block click may just record a corner.
        if (ClaimListener.isNonZero(action.contains(stringTable[intTable[1]]) ? 1 : 0) && ClaimListener.isNonZero(player.isSneaking() ? 1 : 0)) {
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // Each containsKey builds its key the same way the corner branches do: UUID text plus
            // a suffix from stringTable.
            if (ClaimListener.isNonZero(cuboidLocations.containsKey(String.valueOf(new StringBuilder().append(player.getUniqueId()).append(stringTable[intTable[0]]))) ? 1 : 0)) {
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                if (ClaimListener.isNonZero(cuboidLocations.containsKey(String.valueOf(new StringBuilder().append(player.getUniqueId()).append(stringTable[intTable[2]]))) ? 1 : 0)) {
                    SkilledDevelopment.tick();
                    // The world name comes from where the player stands, not from the stored
                    // corner locations.
                    String worldName = player.getLocation().getWorld().getName();
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    Location firstCorner = cuboidLocations.get(String.valueOf(new StringBuilder().append(player.getUniqueId()).append(stringTable[intTable[3]])));
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    Location location = cuboidLocations.get(String.valueOf(new StringBuilder().append(player.getUniqueId()).append(stringTable[intTable[4]])));
                    cuboid = new Cuboid(worldName, firstCorner, location);
                    fileUtil = settings;
                    configuration = fileUtil.getConfiguration();
                    SkilledDevelopment.tick();
                    stringBuilder = new StringBuilder();
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    // Builds the first configuration path as a table prefix, the claim name and a
                    // table suffix; a claim name that repeats an existing one overwrites that
                    // entry.
                    stringBuilder = stringBuilder.append(stringTable[intTable[5]]).append(claimName);
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    // Stores the cuboid as its string form rather than as Location objects.
                    configuration.set(String.valueOf(stringBuilder.append(stringTable[intTable[6]])), cuboid.toString());
                    fileUtil = settings;
                    configuration = fileUtil.getConfiguration();
                    SkilledDevelopment.tick();
                    stringBuilder = new StringBuilder();
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    stringBuilder = stringBuilder.append(stringTable[intTable[7]]).append(claimName);
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    // A second path under the same claim name starts as an empty list, matching
                    // the empty list passed to the new Claim below.
                    configuration.set(String.valueOf(stringBuilder.append(stringTable[intTable[8]])), new ArrayList<>());
                    // One save after both set calls writes both entries to disk together.
                    settings.save();
                    fileUtil = settings;
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    player.sendMessage(fileUtil.getString(stringTable[intTable[9]]));
                    List claimList = Claim.claimList;
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    // Keeps the in-memory claim list in step with the configuration just saved, so
                    // it needs no reload.
                    claimList.add(new Claim(claimName, cuboid, new ArrayList<>()));
                    SkilledDevelopment.decodeString("", "", -554036478, -1504454446, 444402179, 4197531).length();
                    SkilledDevelopment.tick();
                    // After this removal the player's next interaction ends at the first early
                    // return until a new name is put in Claim.claimmap; the stored corners remain
                    // in cuboidLocations.
                    Claim.claimmap.remove(player.getUniqueId());
                    SkilledDevelopment.decodeString("", "", -554036478, -1503838472, 222283325, 4813505).length();
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                    return;
                }
            }
        }
        // A left click on a block records or replaces one corner; a repeated click simply
        // overwrites the earlier location for the same key.
        if (ClaimListener.isNonZero(playerInteractEvent.getAction().equals(Action.LEFT_CLICK_BLOCK) ? 1 : 0) && ClaimListener.isNotNull(playerInteractEvent.getClickedBlock())) {
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            cuboidLocations.put(String.valueOf(new StringBuilder().append(player.getUniqueId()).append(stringTable[intTable[10]])), playerInteractEvent.getClickedBlock().getLocation());
            SkilledDevelopment.decodeString("", "", -554036478, -1503423639, 555133485, 5228338).length();
            SkilledDevelopment.tick();
            fileUtil = settings;
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // The message text is read from the settings under a key taken from stringTable.
            player.sendMessage(fileUtil.getString(stringTable[intTable[11]]));
            SkilledDevelopment.tick();
            return;
        } else {
            // A right click on a block records the other corner under a different suffix, so the
            // two clicks fill separate map entries.
            if (ClaimListener.isNonZero(playerInteractEvent.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0) && ClaimListener.isNotNull(playerInteractEvent.getClickedBlock())) {
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                cuboidLocations.put(String.valueOf(new StringBuilder().append(player.getUniqueId()).append(stringTable[intTable[12]])), playerInteractEvent.getClickedBlock().getLocation());
                SkilledDevelopment.decodeString("", "", -554036478, -1506074060, 357641121, 2577917).length();
                SkilledDevelopment.tick();
                fileUtil = settings;
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                player.sendMessage(fileUtil.getString(stringTable[intTable[13]]));
                SkilledDevelopment.tick();
                return;
            }
            // Clicks in the air or other actions reach here and change nothing beyond the cancel
            // state set earlier.
            SkilledDevelopment.tick();
        }
    }

    /**
     * Base64-decodes the input, reads it as UTF-8 text, then XORs each character with a key
     * character, cycling through the key. With a key of length 3, successive characters use key
     * positions keyIndex % 3, so the pattern repeats every three characters. An empty key makes
     * the modulo divide by zero and throw ArithmeticException, and invalid Base64 throws
     * IllegalArgumentException, since neither is caught here.
     */
    private static String xorDecode(String inputBase64Text, String key) {
        SkilledDevelopment.tick();
        byte[] decodedText = Base64.getDecoder().decode(inputBase64Text.getBytes(StandardCharsets.UTF_8));
        String decodedString = new String(decodedText, StandardCharsets.UTF_8);
        SkilledDevelopment.tick();
        StringBuilder b = new StringBuilder();
        char[] keyBytes = key.toCharArray();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // The key position and character index start from the same table value and advance
        // together, so the key offset stays tied to the character position.
        int keyIndex = intTable[1];
        char[] decodedChars = decodedString.toCharArray();
        SkilledDevelopment.tick();
        int length = decodedChars.length;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int charIndex = intTable[1];
        while (isLess(charIndex, length)) {
            SkilledDevelopment.tick();
            char decodedChar = decodedChars[charIndex];
            SkilledDevelopment.tick();
            int keyLength = keyBytes.length;
            SkilledDevelopment.tick();
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.tick();
            char keyChar = keyBytes[keyPosition];
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            b.append((char) (decodedChar ^ keyChar));
            SkilledDevelopment.decodeString("", "", -554036478, -416939268, 490195073, 3857972).length();
            SkilledDevelopment.tick();
            ++keyIndex;
            ++charIndex;
            SkilledDevelopment.decodeString("", "", -554036478, -420436761, 370821, 360479).length();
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
            int guardLength = SkilledDevelopment.decodeString("", "", -554036478, -415420231, 25131515, 5377009).length();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // opaque guard; returns null when it holds
            if (((110 + 88 - 96 + 140 ^ 55 + 93 - 42 + 40) & (151 + 45 - 73 + 101 ^ 59 + 125 - 150 + 94 ^ -guardLength)) != 0) {
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                return null;
            }
        }
        String result = String.valueOf(b);
        SkilledDevelopment.tick();
        return result;
    }

    /**
     * Registering inside the constructor means each new instance is registered as a separate
     * listener, so creating two would handle every interaction twice.
     */
    public ClaimListener() {
        this.settings = SladeAbility.get().getSettings();
        Bukkit.getPluginManager().registerEvents((Listener) this, SladeAbility.get());
        SkilledDevelopment.tick();
    }

    /**
     * Hashes the UTF-8 key, keeps only the first intTable[8] bytes of the digest as the secret
     * key, then initialises a cipher in the mode given by intTable[2] and runs it over the
     * Base64-decoded input. The digest algorithm, key algorithm and transformation names all come
     * from decodeString. Any exception, including an unknown algorithm, a bad key size, bad
     * padding or invalid Base64, is printed and turned into a null result.
     */
    private static String decryptWithTruncatedKey(String ecryptedText, String key) {
        String result;
        try {
            SkilledDevelopment.tick();
            MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -554036478, -447622737, 168015114, 5464103));
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            byte[] hashedKey = digest.digest(keyBytes);
            SkilledDevelopment.tick();
            // Arrays.copyOf truncates the digest when it is longer than the requested size and
            // pads with zero bytes when it is shorter.
            byte[] truncatedKey = Arrays.copyOf(hashedKey, intTable[8]);
            SecretKeySpec sks = new SecretKeySpec(truncatedKey, SkilledDevelopment.decodeString("", "", -554036478, -451078104, 522063087, 2008736));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -554036478, -449063827, 438506351, 4023013));
            int i = intTable[2];
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            cipher.init(i, sks);
            SkilledDevelopment.tick();
            byte[] decodedEncryptedBytes = Base64.getDecoder().decode(ecryptedText.getBytes(StandardCharsets.UTF_8));
            // doFinal processes the whole buffer in one call, so the input must be a complete
            // ciphertext rather than a stream fragment.
            byte[] decryptedBytes = cipher.doFinal(decodedEncryptedBytes);
            result = new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            return null;
        }
        SkilledDevelopment.tick();
        return result;
    }

    /**
     * Fills all 15 slots, some from the lengths of decodeString results and some from constant
     * expressions. It must run before initStringTable and before any decoder, because they index
     * and size arrays with these values; an index that falls outside stringTable would throw at
     * class load.
     */
    private static void initIntTable() {
        ClaimListener.intTable = new int[15];
        SkilledDevelopment.tick();
        ClaimListener.intTable[0] = SkilledDevelopment.decodeString("", "", -554036478, 881904767, 276067763, 4821748).length();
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
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[1] = (7 + 113 - 99 + 131 ^ 191 + 0 - 95 + 103) & (186 + 34 - 22 + 16 ^ 51 + 134 - 91 + 43 ^ -SkilledDevelopment.decodeString("", "", -554036478, 877509873, 84122650, 426854).length());
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[2] = SkilledDevelopment.decodeString("", "", -554036478, 879170894, 346559836, 2087875).length();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[3] = SkilledDevelopment.decodeString("", "", -554036478, 881765861, 270731181, 4682842).length();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[4] = 0x3b ^ 0x52 ^ (0xe7 ^ 0x8a);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[5] = 0xb4 ^ 0xb1;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[6] = 0xbe ^ 0xb8;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[7] = 0xb1 ^ 0xb6;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[8] = 0x6f ^ 0x67;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[9] = 8 ^ 1;
        ClaimListener.intTable[10] = SkilledDevelopment.decodeString("", "", -554036478, 878159358, 534527821, 1076339).length() ^ (0x65 ^ 0x6e);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[11] = 0x93 ^ 0x98;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[12] = 154 + 60 - 92 + 37 ^ 111 + 140 - 180 + 76;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[13] = 0x6b ^ 0x66;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.intTable[14] = 0xf ^ 1;
        SkilledDevelopment.tick();
    }

    /**
     * Each entry comes from one of three decoders, each given a ciphertext and a key produced by
     * decodeString. A null entry used with action.contains in onInteract would throw
     * NullPointerException, while one appended to a StringBuilder becomes the text null.
     */
    private static void initStringTable() {
        SkilledDevelopment.tick();
        // The array length depends on intTable[14], so every index used below must be smaller than
        // that value.
        ClaimListener.stringTable = new String[intTable[14]];
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[1]] = ClaimListener.decryptWithHashedKey(SkilledDevelopment.decodeString("", "", -554036478, -417300065, 541148404, 3464590), SkilledDevelopment.decodeString("", "", -554036478, -419778532, 463852863, 986123));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[0]] = ClaimListener.decryptWithTruncatedKey(SkilledDevelopment.decodeString("", "", -554036478, -418800259, 450486008, 1964396), SkilledDevelopment.decodeString("", "", -554036478, -416279010, 165215820, 4485645));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[2]] = ClaimListener.decryptWithTruncatedKey(SkilledDevelopment.decodeString("", "", -554036478, -417492388, 215475362, 3272267), SkilledDevelopment.decodeString("", "", -554036478, -415301783, 560347161, 5462872));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[3]] = ClaimListener.decryptWithHashedKey(SkilledDevelopment.decodeString("", "", -554036478, -417790809, 453077246, 2973846), SkilledDevelopment.decodeString("", "", -554036478, -416260676, 203435758, 4503979));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[4]] = ClaimListener.decryptWithTruncatedKey(SkilledDevelopment.decodeString("", "", -554036478, -416953508, 31747030, 3811147), SkilledDevelopment.decodeString("", "", -554036478, -419194625, 323622927, 1570030));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[5]] = ClaimListener.decryptWithTruncatedKey(SkilledDevelopment.decodeString("", "", -554036478, -418904624, 446274999, 1860031), SkilledDevelopment.decodeString("", "", -554036478, -417221600, 17844399, 3543055));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[6]] = ClaimListener.xorDecode(SkilledDevelopment.decodeString("", "", -554036478, -419334622, 65263617, 1430033), SkilledDevelopment.decodeString("", "", -554036478, -419361779, 27709445, 1402876));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[7]] = ClaimListener.decryptWithHashedKey(SkilledDevelopment.decodeString("", "", -554036478, -419268728, 5695734, 1495927), SkilledDevelopment.decodeString("", "", -554036478, -416957184, 74347954, 3807471));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[8]] = ClaimListener.decryptWithHashedKey(SkilledDevelopment.decodeString("", "", -554036478, -420588369, 412874170, 176286), SkilledDevelopment.decodeString("", "", -554036478, -419925382, 335868249, 839273));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[9]] = ClaimListener.decryptWithTruncatedKey(SkilledDevelopment.decodeString("", "", -554036478, -415594282, 263916867, 5170373), SkilledDevelopment.decodeString("", "", -554036478, -419953003, 540744683, 811652));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[10]] = ClaimListener.decryptWithHashedKey(SkilledDevelopment.decodeString("", "", -554036478, -415781452, 284926286, 4983203), SkilledDevelopment.decodeString("", "", -554036478, -419148090, 88995629, 1616565));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[11]] = ClaimListener.decryptWithHashedKey(SkilledDevelopment.decodeString("", "", -554036478, -420461756, 467390136, 302899), SkilledDevelopment.decodeString("", "", -554036478, -418604508, 42667323, 2160147));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[12]] = ClaimListener.xorDecode(SkilledDevelopment.decodeString("", "", -554036478, -417553511, 98352378, 3211144), SkilledDevelopment.decodeString("", "", -554036478, -417965314, 385964275, 2799341));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ClaimListener.stringTable[intTable[13]] = ClaimListener.decryptWithHashedKey(SkilledDevelopment.decodeString("", "", -554036478, -417208703, 217670010, 3555952), SkilledDevelopment.decodeString("", "", -554036478, -419931470, 131511286, 833185));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
    }

    /**
     * Callers turn a boolean into 1 or 0 first, so this returns true exactly when that boolean was
     * true.
     */
    private static boolean isNonZero(int n) {
        boolean bl;
        if (n != 0) {
            SkilledDevelopment.tick();
            bl = true;
            if (!nonZeroFlag) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            bl = false;
        }
        SkilledDevelopment.tick();
        return bl;
    }

    /**
     * The inverse test of isNonZero; onInteract uses it for its early returns, where a false
     * boolean (0) means stop.
     */
    private static boolean isZero(int n) {
        boolean bl;
        if (n == 0) {
            SkilledDevelopment.tick();
            bl = true;
            if (!zeroFlag) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            bl = false;
        }
        SkilledDevelopment.tick();
        return bl;
    }

    /**
     * Same flow as decryptWithTruncatedKey except that the whole digest of the key is used as the
     * secret key, so the key length equals the digest length. Any failure is printed and yields
     * null instead of throwing to the static initializer.
     */
    private static String decryptWithHashedKey(String encryptedText, String key) {
        String result;
        try {
            SkilledDevelopment.tick();
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -554036478, -450832839, 512414731, 2288721)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", -554036478, -452285732, 444943079, 835828));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -554036478, -450583018, 276187546, 2538542));
            int n = intTable[2];
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // The mode comes from intTable[2], the same table slot the other cipher helper uses,
            // so both helpers run their cipher in the same mode.
            cipher.init(n, secretKey);
            SkilledDevelopment.tick();
            byte[] bytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            result = new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            return null;
        }
        SkilledDevelopment.tick();
        return result;
    }
}
