/*
 * Builds two strings once, when the class loads, and passes them as the two constructor arguments
 * to Ability; subclasses add armor show and hide behaviour for a Player. The static block fills
 * the index table first, then the string array, because the array size and both slot indices are
 * read from that table. One string comes from a Base64-then-XOR decode and the other from a
 * Base64-then-cipher decrypt. Each FakeLogger instance reads both strings from the shared static
 * array.
 */
package club.gallevex.slade.abilities.nms.fakelogger;

import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public abstract class FakeLogger extends Ability {
    /**
     * Holds the two decoded strings at slots indexTable[0] and indexTable[1]; its length is
     * indexTable[2].
     */
    private static String[] encodedStrings;
    /**
     * Three ints shared by every static helper: a zero start index, the second string slot, and a
     * value used both as the string array length and as the cipher mode.
     */
    private static int[] indexTable;

    public static final boolean flagOne = true;
    public static final boolean flagTwo = true;
    public static final boolean flagThree = true;
    public static final boolean flagFour = true;
    public static final boolean flagFive = true;
    public static final boolean flagSix = true;
    public static final boolean flagSeven = true;
    public static final boolean flagEight = true;
    public static final boolean flagNine = true;

    static {
        // Must run before initEncodedStrings, which indexes and sizes its array from this table.
        initIndexTable();
        initEncodedStrings();
        SkilledDevelopment.checkpoint();
    }

    // Base64-decodes the input and decrypts it with a key derived from a digest of the given key.
    private static String decryptAes(String encrypted, String key) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // The digest of the UTF-8 key bytes becomes the raw key, so its length is the digest
            // output length.
            var keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -906767825, -668761943, 266943271, 2812820))
                    .digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", -906767825, -666647879, 361804322, 4926884));
            var cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -906767825, -666816116, 189293357, 4758647));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // indexTable[2] is passed as the Cipher operation mode, so this call depends on the
            // value set in initIndexTable.
            cipher.init(indexTable[2], keySpec);
            SkilledDevelopment.checkpoint();

            decrypted = new String(cipher
                    .doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Any failure, including bad Base64, a wrong key or bad padding, yields null, so the
            // caller may store null as the second string.
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    private static void initEncodedStrings() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // indexTable[2] must be greater than both indexTable[0] and indexTable[1], or the stores
        // below throw ArrayIndexOutOfBoundsException.
        encodedStrings = new String[indexTable[2]];

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        encodedStrings[indexTable[0]] = xorDecode(
                SkilledDevelopment.decodeString("", "", -906767825, -636540939, 35206931, 3788029),
                SkilledDevelopment.decodeString("", "", -906767825, -637874192, 203484434, 2454776));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        encodedStrings[indexTable[1]] = decryptAes(
                SkilledDevelopment.decodeString("", "", -906767825, -637953170, 418990880, 2375798),
                SkilledDevelopment.decodeString("", "", -906767825, -638783349, 508163285, 1545619));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    private static void initIndexTable() {
        SkilledDevelopment.checkpoint();
        indexTable = new int[3];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        indexTable[0] = 0;
        SkilledDevelopment.checkpoint();
        indexTable[1] = SkilledDevelopment.decodeString("", "", -906767825, -638160300, 410598338, 2167583).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Both slot values come from lengths of decoded strings rather than literals.
        indexTable[2] = SkilledDevelopment.decodeString("", "", -906767825, -636208764, 480665557, 4119119).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns a < b and serves as the loop test in xorDecode.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!flagFour) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    public FakeLogger() {
        // Reads the static array filled during class loading; the second argument is null if
        // decryptAes failed.
        super(encodedStrings[indexTable[0]], encodedStrings[indexTable[1]]);
        SkilledDevelopment.checkpoint();
    }

    public abstract void showArmor(Player player);

    public abstract void hideArmor(Player player);

    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecode(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The decoded bytes are read back as UTF-8 text before the XOR, so the XOR works on chars,
        // not raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Starts at 0 and advances with i, so the key index always equals the position in the
        // decoded text.
        int keyIdx = indexTable[0];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The decoded text is converted to a char array again on each check and on each read
        // below.
        for (int i = indexTable[0]; isLessThan(i, encoded.toCharArray().length); i++) {
            SkilledDevelopment.checkpoint();
            var ch = encoded.toCharArray()[i];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The key repeats by wrapping with the modulo. For three chars and a two-char key, the
            // indices are 0, 1 and 0. An empty key makes this divide by zero and throw
            // ArithmeticException.
            var keyChar = keyChars[keyIdx % keyChars.length];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Each output char is the XOR of the text char and the key char; for example 'A'
            // (0x41) XOR 'B' (0x42) gives 0x03.
            sb.append((char) ((int) ch ^ (int) keyChar));
            SkilledDevelopment.decodeString("", "", -906767825, -669553393, 170272870, 2021405).length();
            SkilledDevelopment.checkpoint();
            keyIdx++;
            SkilledDevelopment.decodeString("", "", -906767825, -671028381, 216968208, 546417).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((0x24 ^ 0x21) <= 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        SkilledDevelopment.checkpoint();
        return String.valueOf(sb);
    }
}
