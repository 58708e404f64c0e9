/*
 * Provides an abstract Ability base whose subclasses implement showArmor and hideArmor for a
 * Player. When the class loads, the static block first fills an integer table from fixed constants
 * and the lengths of decoded strings. It then uses that table to size a string table and to
 * decrypt two strings into it. Each constructor passes those two strings to the Ability
 * superclass, so both tables must be filled before any instance exists, which class initialization
 * guarantees.
 */
package club.gallevex.slade.abilities.nms.ghost;

import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public abstract class Ghost
extends Ability {
    /**
     * Sized by intTable[2] and filled only at indices intTable[0] and intTable[1]; every other
     * slot stays null.
     */
    private static String[] stringTable;
    /**
     * Holds four entries: 0 and 1 index stringTable, 2 both sizes stringTable and is the mode
     * passed to Cipher.init, and 3 is the key length in bytes used by decryptAesShortKey.
     */
    private static int[] intTable;
    public static final boolean flagOne = true;
    public static final boolean flagTwo = true;
    public static final boolean flagThree = true;
    public static final boolean flagFour = true;
    public static final boolean flagFive = true;
    public static final boolean flagSix = true;
    public static final boolean flagSeven = true;
    public static final boolean flagEight = true;

    // Index and cipher-mode constants, derived from the lengths of decoded strings
    private static void initIntTable() {
        SkilledDevelopment.check();
        Ghost.intTable = new int[4];
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        int length = SkilledDevelopment.decode("", "", -1902003057, 1166401562, 91487665, 160281).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // The index is produced by masking fixed constants against the negated decoded length, so
        // only the result is stored, never the length itself.
        Ghost.intTable[0] = (0xfc ^ 0x9c ^ (0x99 ^ 0xb8)) & (0x2d ^ 0x65 ^ (0x36 ^ 0x3f) ^ -length);
        SkilledDevelopment.check();
        int length1 = SkilledDevelopment.decode("", "", -1902003057, 1167877045, 68769627, 1635764).length();
        SkilledDevelopment.check();
        Ghost.intTable[1] = length1;
        SkilledDevelopment.check();
        int length2 = SkilledDevelopment.decode("", "", -1902003057, 1167664753, 373372945, 1423472).length();
        SkilledDevelopment.check();
        Ghost.intTable[2] = length2;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        Ghost.intTable[3] = 0xcb ^ 0xc3;
        SkilledDevelopment.check();
    }

    // Decrypts the two strings passed to the Ability constructor
    private static void initStringTable() {
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // Both indices read below must fall inside this size, or class initialization fails with
        // an ArrayIndexOutOfBoundsException.
        Ghost.stringTable = new String[Ghost.intTable[2]];
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        int index = Ghost.intTable[0];
        String value = Ghost.decryptAes(SkilledDevelopment.decode("", "", -1902003057, 1171669207, 558526866, 5429011), SkilledDevelopment.decode("", "", -1902003057, 1169297533, 214597429, 3057337));
        SkilledDevelopment.check();
        Ghost.stringTable[index] = value;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        int index1 = Ghost.intTable[1];
        String value1 = Ghost.decryptAesShortKey(SkilledDevelopment.decode("", "", -1902003057, 1166829519, 349622101, 589323), SkilledDevelopment.decode("", "", -1902003057, 1166757349, 557939162, 517153));
        SkilledDevelopment.check();
        Ghost.stringTable[index1] = value1;
        SkilledDevelopment.check();
    }

    /**
     * Hashes the UTF-8 key with a digest named by a decoded string and uses the whole digest as
     * the secret key. It Base64-decodes the input, runs the cipher in mode intTable[2] and returns
     * the bytes as UTF-8 text. On any exception it prints the stack trace and returns null, and
     * that null then becomes the stored table entry and the superclass argument.
     */
    private static String decryptAes(String input, String key) {
        String string;
        try {
            SkilledDevelopment.check();
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decode("", "", -1902003057, 1167396219, 254679888, 1188573)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decode("", "", -1902003057, 1170963881, 337790932, 4756235));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", -1902003057, 1167953251, 161668437, 1745605));
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            cipher.init(Ghost.intTable[2], secretKey);
            SkilledDevelopment.check();
            string = new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            return null;
        }
        SkilledDevelopment.check();
        return string;
    }

    /**
     * Follows the same steps as decryptAes, but the digest is cut to intTable[3] bytes before it
     * becomes the key. Its digest, key and cipher names come from separate decoded strings.
     */
    private static String decryptAesShortKey(String input, String key) {
        String string;
        try {
            SkilledDevelopment.check();
            byte[] keyHash = MessageDigest.getInstance(SkilledDevelopment.decode("", "", -1902003057, 1168032584, 280908718, 1792423)).digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            // Arrays.copyOf pads with zero bytes when the digest is shorter than intTable[3], and
            // drops the trailing bytes when it is longer.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyHash, Ghost.intTable[3]), SkilledDevelopment.decode("", "", -1902003057, 1171609921, 322445834, 5369760));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", -1902003057, 1167016841, 234401048, 776680));
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            cipher.init(Ghost.intTable[2], secretKey);
            SkilledDevelopment.check();
            string = new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            return null;
        }
        SkilledDevelopment.check();
        return string;
    }

    public Ghost() {
        // Reads tables filled by the static block, which always completes before the first
        // instance is built.
        super(Ghost.stringTable[Ghost.intTable[0]], Ghost.stringTable[Ghost.intTable[1]]);
        SkilledDevelopment.check();
    }

    public abstract void showArmor(Player player);

    public abstract void hideArmor(Player player);

    static {
        // Must run before initStringTable, which reads intTable for the array size, the indices
        // and the cipher mode.
        Ghost.initIntTable();
        Ghost.initStringTable();
        SkilledDevelopment.check();
    }
}
