/*
 * Keeps a count of remaining uses inside an item's lore text. getUses finds the last lore line
 * holding a marker string, splits it on a separator and parses one part as an integer. setUses
 * rebuilds the whole lore from the ability manager's uses template. checkUses combines the two: it
 * reads, decrements, then either hands the item to PlayerUtil.decrement or writes the new count
 * back. The marker, separator, suffix and indices come from two static tables filled once at class
 * load, intTable first because stringTable is sized and indexed from it.
 */
package club.gallevex.slade.api.ability;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.PlayerUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import unnamed.SkilledDevelopment;

public class UsesManager 
{

    // == Fields ==
    private static int[] intTable;
    /**
     * Four lookup strings, always reached through intTable entries. As getUses and setUses use
     * them, they are the default lore line, the marker text, the split pattern and the suffix
     * appended to the count.
     */
    private static String[] stringTable;
    /**
     * Constant true flags; each comparison helper below reads one of them before returning.
     */
    public static final boolean guardFlagA = true;
    public static final boolean guardFlagB = true;
    public static final boolean guardFlagC = true;
    public static final boolean guardFlagD = true;
    public static final boolean guardFlagE = true;
    public static final boolean guardFlagF = true;
    public static final boolean guardFlagG = true;
    public static final boolean guardFlagH = true;
    public static final boolean guardFlagI = true;
    public static final boolean guardFlagJ = true;
    public static final boolean guardFlagK = true;
    public static final boolean guardFlagL = true;
    public static final boolean guardFlagM = true;
    public static final boolean guardFlagN = true;

    // == Constructor ==
    public UsesManager() {
        SkilledDevelopment.guard();
    }

    // == Methods ==
    private static boolean isNull(Object obj) 
    {
        if (obj == null) {
            SkilledDevelopment.guard();
            if (!guardFlagF) {
                throw null;
            }
            SkilledDevelopment.guard();
            return true;
        } else {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return false;
        }
    }

    /**
     * Returns true for zero as well as negatives, so checkUses treats a count that has dropped to
     * exactly 0 as used up.
     */
    private static boolean isNonPositive(int value) {
        if (value <= 0) {
            SkilledDevelopment.guard();
            if (!guardFlagB) {
                throw null;
            }
            SkilledDevelopment.guard();
            return true;
        } else {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return false;
        }
    }

    /**
     * Callers pass 1 or 0 built from a boolean, so this simply gives that boolean back.
     */
    private static boolean isNonZero(int value) {
        if (value != 0) {
            SkilledDevelopment.guard();
            if (!guardFlagJ) {
                throw null;
            }
            SkilledDevelopment.guard();
            return true;
        } else {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return false;
        }
    }

    /**
     * Strict comparison; xorDecode uses it as its loop bound, so index len itself is never read.
     */
    private static boolean isLessThan(int value, int other) {
        if (value < other) {
            SkilledDevelopment.guard();
            if (!guardFlagK) {
                throw null;
            }
            SkilledDevelopment.guard();
            return true;
        } else {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return false;
        }
    }

    /**
     * Used only by getUses to require an exact number of split parts.
     */
    private static boolean isEqual(int value, int other) {
        if (value == other) {
            SkilledDevelopment.guard();
            if (!guardFlagL) {
                throw null;
            }
            SkilledDevelopment.guard();
            return true;
        } else {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return false;
        }
    }

    /**
     * Returns the stored count, intTable[0] when the item has no meta, or intTable[1] when the
     * chosen line does not split into the expected shape.
     */
    public int getUses(ItemStack item) 
    {
        final ItemMeta meta = item.getItemMeta();
        if (isNull(meta)) {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return intTable[0];
        }
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Used as the line to parse when no lore line contains the marker.
        String usesLore = stringTable[intTable[0]];

        // Find uses line in lore
        final Iterator<String> iterator = meta.getLore().iterator();
        // The boolean is turned into 1 or 0 and back through isNonZero, so the loop runs while the
        // iterator has elements.
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final String line = iterator.next();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // A later matching line overwrites an earlier one, so the last line containing the
            // marker is the one parsed.
            if (isNonZero(line.contains(stringTable[intTable[1]]) ? 1 : 0)) {
                usesLore = line;
            }
            SkilledDevelopment.decodeString("", "", -1388527831, -1460633614, 439767324, 2976903).length();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            if ((130 + 129 - 216 + 103 ^ 145 + 83 - 103 + 25) == 0) {
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                final int probeLength = SkilledDevelopment.decodeString("", "", -1388527831, -1459874400, 329796911, 3736117).length();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                return (0x6c ^ 0x53 ^ (0x7f ^ 0x52)) & (0x50 ^ 0x12 ^ (0xe7 ^ 0xb7) ^ -probeLength);
            }
        }

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Parse uses from line
        final String[] usesPart = usesLore.split(stringTable[intTable[2]]);
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Only an exact part count is accepted. The chosen part has its colour codes stripped so
        // parseInt sees bare digits; any other text throws NumberFormatException to the caller.
        if (isEqual(usesPart.length, intTable[2])) {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            final int parsed = Integer.parseInt(ChatColor.stripColor(usesPart[intTable[1]]));
            SkilledDevelopment.guard();
            return parsed;
        }
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Fallback when the line splits into any other number of parts.
        return intTable[1];
    }

    /**
     * Replaces the item's entire lore with the manager's uses lore for this ability, built from
     * the count plus the stored suffix, so any other lore lines are lost.
     */
    public void setUses(Ability ability, ItemStack item, int uses) 
    {
        final ItemMeta meta = item.getItemMeta();
        final AbilityManager manager = SladeAbility.get().getAbilityManager();

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final List<String> lore = ChatUtil.translate(
                manager.getLoreUses(ability, String.valueOf(uses) + stringTable[intTable[3]]));
        meta.setLore(lore);
        // Bukkit's getItemMeta returns a copy, so the edited meta has no effect until it is set
        // back on the item.
        item.setItemMeta(meta);
        SkilledDevelopment.decodeString("", "", -1388527831, 601530138, 101599725, 5031075).length();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
    }

    /**
     * Reads the count, subtracts one and acts on the result. For example, a stored 3 becomes 2 and
     * is written back through setUses. A stored 1 becomes 0, which isNonPositive accepts, so the
     * item goes to PlayerUtil.decrement instead.
     */
    public void checkUses(Ability ability, Player player, ItemStack item, boolean consume) 
    {
        int uses = getUses(item);
        uses--;

        // Handle item consumption or uses update
        if (isNonPositive(uses)) {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // The third argument is true whenever intTable[1] is non-zero; consume is passed
            // through unchanged.
            PlayerUtil.decrement(player, item, intTable[1] != 0, consume);
            SkilledDevelopment.decodeString("", "", -1388527831, -987812526, 473782359, 2092341).length();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            if (((0xa ^ 0x4b) & ~(0x76 ^ 0x37)) != 0) {
                SkilledDevelopment.guard();
                return;
            }
        } else {
            // Only counts still above zero are written back to the lore.
            setUses(ability, item, uses);
        }
        SkilledDevelopment.guard();
    }

    /**
     * Hashes the UTF-8 key with the named digest and uses the hash bytes as the key for the named
     * cipher. The Base64 data is then run through that cipher and read back as UTF-8.
     */
    private static String decrypt(String data, String key) {
        String decrypted;
        try {
            SkilledDevelopment.guard();
            SecretKeySpec secretKey = new SecretKeySpec(
            MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1388527831, 696605576, 77147208, 2431178)).digest(key.getBytes(StandardCharsets.UTF_8)),
            SkilledDevelopment.decodeString("", "", -1388527831, 697206201, 258658386, 3031803));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1388527831, 694382958, 511182732, 208560));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // The cipher mode is taken from intTable[2], so intTable must already be filled when
            // this runs.
            cipher.init(intTable[2], secretKey);
            SkilledDevelopment.guard();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return decrypted;
    }

    /**
     * Base64-decodes the data to a UTF-8 string, then XORs each character with the key, cycling
     * through the key. The key must be non-empty, since the index is taken modulo its length.
     */
    private static String xorDecode(String data, String key) {
        SkilledDevelopment.guard();
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.guard();
        StringBuilder result = new StringBuilder();
        SkilledDevelopment.guard();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.guard();
        int keyIdx = intTable[0];
        char[] dataChars = data.toCharArray();

        SkilledDevelopment.guard();
        int len = dataChars.length;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        int i = intTable[0];

        // XOR decode loop
        while (isLessThan(i, len)) {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // keyIdx starts at the same value as i and rises with it. With a 3-character key, data
            // index 4 uses key character 4 % 3 = 1.
            result.append((char) (dataChars[i] ^ keyChars[keyIdx % keyChars.length]));
            SkilledDevelopment.decodeString("", "", -1388527831, 728705194, 460011341, 3283916).length();
            SkilledDevelopment.guard();
            keyIdx++;
            i++;
            SkilledDevelopment.decodeString("", "", -1388527831, 727348940, 415431105, 1927662).length();
            SkilledDevelopment.guard();
            final int probeLength = SkilledDevelopment.decodeString("", "", -1388527831, 725500102, 225901560, 78824).length();
            SkilledDevelopment.guard();
            if (-probeLength > 0) {
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                return null;
            }
        }

        final String decodedResult = String.valueOf(result);

        SkilledDevelopment.guard();
        return decodedResult;
    }

    static {
        // The order matters: initStringTable sizes its array from intTable[4] and indexes it with
        // intTable[0] to intTable[3].
        initIntTable();
        initStringTable();
        SkilledDevelopment.guard();
    }

    /**
     * intTable[0] masks a constant against a value that includes a decoded string's length.
     * intTable[1] to intTable[3] are plain decoded-string lengths, and intTable[4] is a constant.
     */
    private static void initIntTable() {
        SkilledDevelopment.guard();
        intTable = new int[5];

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Table values are derived from the lengths of decoded strings
        final int baseLength = SkilledDevelopment.decodeString("", "", -1388527831, 728371970, 452520751, 2949572).length();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        intTable[0] = (0x15 ^ 0x49 ^ (0x43 ^ 0x44)) & (0x8d ^ 0x88 ^ (0x68 ^ 0x36) ^ -baseLength);

        SkilledDevelopment.guard();
        final int secondLength = SkilledDevelopment.decodeString("", "", -1388527831, 725814833, 429379419, 392435).length();
        SkilledDevelopment.guard();
        intTable[1] = secondLength;

        SkilledDevelopment.guard();
        final int thirdLength = SkilledDevelopment.decodeString("", "", -1388527831, 729811860, 36459637, 4389462).length();
        SkilledDevelopment.guard();
        intTable[2] = thirdLength;

        SkilledDevelopment.guard();
        final int fourthLength = SkilledDevelopment.decodeString("", "", -1388527831, 730040910, 509933570, 4618512).length();
        SkilledDevelopment.guard();
        intTable[3] = fourthLength;

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // 0x8c ^ 0x88 is 0x04, the length given to stringTable.
        intTable[4] = 0x8c ^ 0x88;
        SkilledDevelopment.guard();
    }

    /**
     * Fills the four stringTable slots at the positions named by intTable[0] to intTable[3]. The
     * first two come from the cipher-based decrypt and the last two from xorDecode.
     */
    private static void initStringTable() {
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable = new String[intTable[4]];  // Array of size 4

        // Decrypt or decode strings
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[intTable[0]] = decrypt(
                SkilledDevelopment.decodeString("", "", -1388527831, 726826104, 417209267, 1404791),
                SkilledDevelopment.decodeString("", "", -1388527831, 728245110, 508518289, 2823797)
                );
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[intTable[1]] = decrypt(
                SkilledDevelopment.decodeString("", "", -1388527831, 725817778, 118587264, 396465),
                SkilledDevelopment.decodeString("", "", -1388527831, 728424823, 420651438, 3003510)
                );
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[intTable[2]] = xorDecode(
                SkilledDevelopment.decodeString("", "", -1388527831, 730051405, 75036081, 4630092),
                SkilledDevelopment.decodeString("", "", -1388527831, 729931357, 471096246, 4510044)
                );
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[intTable[3]] = xorDecode(
                SkilledDevelopment.decodeString("", "", -1388527831, 726771575, 316615082, 1350262),
                SkilledDevelopment.decodeString("", "", -1388527831, 728480085, 14471656, 3058772)
                );
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
    }
}
