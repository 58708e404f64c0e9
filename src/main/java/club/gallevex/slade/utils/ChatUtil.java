/*
 * Holds chat helpers for a Bukkit plugin: translating alternate color codes, sending the result to
 * a player, a command sender, the console or every online player, stripping colors, and turning
 * enum constants into readable words. The shared state is two private static tables filled once in
 * the static initializer. intTable supplies every index, array size, key length and the color-code
 * character. stringTable holds six strings decoded from resolved inputs, three of which become the
 * public line constants. initIntTable must run before initStringTable, and both must finish before
 * any other method reads the tables.
 */
package club.gallevex.slade.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

/**
 * Cannot be instantiated, because the private constructor always throws. All behavior is reached
 * through static methods that read the tables set up in the static block.
 */
public final class ChatUtil {

    /**
     * Assigned from stringTable at the end of the static block, so it stays null until class
     * initialization finishes.
     */
    public static String SHORT_LINE;

    static {
        // The integer table comes first because initStringTable reads its size and slot indices
        // from it; swapping these two calls would make initStringTable read a null array.
        initIntTable();
        initStringTable();
        final String[] table1 = ChatUtil.stringTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n = ChatUtil.intTable[4];
        SkilledDevelopment.checkpoint();
        // Fills the three public line strings from slots 4, 5 and 6, which initStringTable filled
        // through decryptAes; if decryption fails, that method returns null and the field stays
        // null.
        ChatUtil.LONG_LINE = table1[n];
        final String[] table2 = ChatUtil.stringTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n2 = ChatUtil.intTable[5];
        SkilledDevelopment.checkpoint();
        ChatUtil.NORMAL_LINE = table2[n2];
        final String[] table3 = ChatUtil.stringTable;
        SkilledDevelopment.checkpoint();
        final int n3 = ChatUtil.intTable[6];
        SkilledDevelopment.checkpoint();
        ChatUtil.SHORT_LINE = table3[n3];
        SkilledDevelopment.checkpoint();
    }

    public static final boolean FLAG_ONE = true;

    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        // The array length comes from intTable[7], and slots 1 to 6 are assigned below, so that
        // length must be larger than each of those indices.
        ChatUtil.stringTable = new String[ChatUtil.intTable[7]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 1 to 3 come from decodeXor, where the first argument is the Base64 data and the
        // second is the repeating key.
        ChatUtil.stringTable[ChatUtil.intTable[1]] = decodeXor(SkilledDevelopment.resolveString("", "", -2097291498, -992078331, 274779644, 2277964), SkilledDevelopment.resolveString("", "", -2097291498, -993005177, 327245180, 1351118));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.stringTable[ChatUtil.intTable[2]] = decodeXor(SkilledDevelopment.resolveString("", "", -2097291498, -993336160, 550528769, 1020135), SkilledDevelopment.resolveString("", "", -2097291498, -993084274, 220128682, 1272021));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.stringTable[ChatUtil.intTable[3]] = decodeXor(SkilledDevelopment.resolveString("", "", -2097291498, -989053415, 314171479, 5302880), SkilledDevelopment.resolveString("", "", -2097291498, -992881974, 247548990, 1474321));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 4 to 6 come from decryptAes, where the first argument is the Base64 ciphertext and
        // the second is the passphrase that gets hashed into a key.
        ChatUtil.stringTable[ChatUtil.intTable[4]] = decryptAes(SkilledDevelopment.resolveString("", "", -2097291498, -992106437, 151195240, 2249858), SkilledDevelopment.resolveString("", "", -2097291498, -989453279, 415099389, 4903016));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.stringTable[ChatUtil.intTable[5]] = decryptAes(SkilledDevelopment.resolveString("", "", -2097291498, -993081781, 310649883, 1274514), SkilledDevelopment.resolveString("", "", -2097291498, -992449341, 131108657, 1906954));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.stringTable[ChatUtil.intTable[6]] = decryptAes(SkilledDevelopment.resolveString("", "", -2097291498, -992259035, 23629772, 2097260), SkilledDevelopment.resolveString("", "", -2097291498, -990715136, 294796109, 3641159));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Has no initializer, so Java's textual order of static initialization does not reset it after
     * the static block above fills it; adding "= null" here would wipe the table.
     */
    private static String[] stringTable;

    /**
     * Reads name() instead of toString(), so an enum that overrides toString() still gets its
     * declared constant name.
     */
    public static String toReadable(final Enum enum1) {
        final String s = enum1.name();
        final String[] table = ChatUtil.stringTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n = ChatUtil.intTable[1];
        SkilledDevelopment.checkpoint();
        final String s2 = table[n];
        final String[] table2 = ChatUtil.stringTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n2 = ChatUtil.intTable[2];
        SkilledDevelopment.checkpoint();
        // Replaces every occurrence of slot 1 with slot 2, lowercases the whole name, then
        // capitalizes. WordUtils.capitalize uppercases only the first character of each
        // whitespace-separated word, so "gold ingot" becomes "Gold Ingot".
        final String s3 = WordUtils.capitalize(s.replace(s2, table2[n2]).toLowerCase());
        SkilledDevelopment.checkpoint();
        return s3;
    }

    /**
     * Like stringTable, it is declared without an initializer, so the assignment made during the
     * static block survives.
     */
    private static int[] intTable;

    private static void initIntTable() {
        ChatUtil.intTable = new int[9];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0 is cast to char in translate and used as the alternate color-code character.
        ChatUtil.intTable[0] = 152 + 139 - 129 + 14 ^ 112 + 141 - 154 + 51;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 1 and 2 serve two purposes: as indices into stringTable, and in decodeXor as the
        // starting value of both loop counters.
        ChatUtil.intTable[1] = (0x2f ^ 0x73 ^ (0x42 ^ 0x5c)) & (166 + 139 - 159 + 55 ^ 101 + 63 - 129 + 104 ^ -SkilledDevelopment.resolveString("", "", -2097291498, 6079090, 195396596, 1533817).length());
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.intTable[2] = SkilledDevelopment.resolveString("", "", -2097291498, 7020912, 100868071, 2475639).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.intTable[3] = SkilledDevelopment.resolveString("", "", -2097291498, 9961988, 297520813, 5416715).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.intTable[4] = SkilledDevelopment.resolveString("", "", -2097291498, 4743502, 526622461, 198229).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 5 and 6 index the normal and short line strings, and slot 4 indexes the long one.
        ChatUtil.intTable[5] = 0x48 ^ 0x3f ^ (0x52 ^ 0x21);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.intTable[6] = 0x46 ^ 9 ^ (0x38 ^ 0x72);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 7 is the length of stringTable.
        ChatUtil.intTable[7] = 0xd0 ^ 0x9a ^ (0x64 ^ 0x28);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 8 is the number of digest bytes that decryptAes keeps as its key.
        ChatUtil.intTable[8] = 0x3b ^ 0x33;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Set from stringTable slot 4 in the static block and null before that.
     */
    public static String LONG_LINE;

    public static final boolean FLAG_TWO = true;
    public static final boolean FLAG_THREE = true;
    /**
     * Compile-time constant true; isLess tests it, so the throw in that method can never run.
     */
    public static final boolean FLAG_FOUR = true;
    public static String NORMAL_LINE;
    public static final boolean FLAG_FIVE = true;
    public static final boolean FLAG_SIX = true;
    public static final boolean FLAG_SEVEN = true;
    public static final boolean FLAG_EIGHT = true;
    public static final boolean FLAG_NINE = true;
    public static final boolean FLAG_TEN = true;
    public static final boolean FLAG_ELEVEN = true;
    public static final boolean FLAG_TWELVE = true;
    public static final boolean FLAG_THIRTEEN = true;
    public static final boolean FLAG_FOURTEEN = true;
    public static final boolean FLAG_FIFTEEN = true;
    public static final boolean FLAG_SIXTEEN = true;

    private ChatUtil() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Throws for every call, so the class can't be instantiated, even through reflection; the
        // message is stringTable slot 3.
        throw new UnsupportedOperationException(ChatUtil.stringTable[ChatUtil.intTable[3]]);
    }

    /**
     * Delegates to WordUtils.capitalize, which changes only the first letter of each word, so
     * "hELLO wORLD" becomes "HELLO WORLD".
     */
    public static String capitalize(final String s) {
        final String capitalized = WordUtils.capitalize(s);
        SkilledDevelopment.checkpoint();
        return capitalized;
    }

    public static String translate(final String s) {
        SkilledDevelopment.checkpoint();
        // translateAlternateColorCodes replaces this character with the section sign only when the
        // next character is a valid color or format code, and leaves any other occurrence
        // untouched.
        final char n = (char)ChatUtil.intTable[0];
        SkilledDevelopment.checkpoint();
        final String translated = ChatColor.translateAlternateColorCodes(n, s);
        SkilledDevelopment.checkpoint();
        return translated;
    }

    public static void broadcast(final String s) {
        // Translates before sending, so players receive real color codes rather than the alternate
        // character.
        Bukkit.broadcastMessage(translate(s));
        SkilledDevelopment.resolveString("", "", -2097291498, 580521770, 240296316, 1722195).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    public static List<String> translate(final List<String> list) {
        // Builds a new list through the stream instead of changing the argument; each element goes
        // through the single-string translate.
        final List<String> translated = list.stream().map(ChatUtil::translate).collect(Collectors.toList());
        SkilledDevelopment.checkpoint();
        return translated;
    }

    public static void message(final Player player, final String s) {
        player.sendMessage(translate(s));
        SkilledDevelopment.checkpoint();
    }

    /**
     * First decodes s from Base64 and reads the bytes as UTF-8, then XORs each character with the
     * key s2, reusing the key cyclically. For example, with the key "ab", the third character is
     * XORed with 'a' again.
     */
    private static String decodeXor(String s, final String s2) {
        SkilledDevelopment.checkpoint();
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Both n (key position) and n2 (data position) start from intTable[1] and increase
        // together, so the key offset follows the data offset.
        int n = ChatUtil.intTable[1];
        final char[] charArray2 = s.toCharArray();
        SkilledDevelopment.checkpoint();
        final int length = charArray2.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n2 = ChatUtil.intTable[1];
        while (isLess(n2, length)) {
            SkilledDevelopment.checkpoint();
            final char c = charArray2[n2];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The modulo wraps the key. An empty s2 would make this a division by zero, but only
            // when the decoded data is not empty.
            final char c2 = charArray[n % charArray.length];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            sb.append((char)(c ^ c2));
            SkilledDevelopment.resolveString("", "", -2097291498, -1961333952, 193225433, 1641988).length();
            SkilledDevelopment.checkpoint();
            ++n;
            ++n2;
            SkilledDevelopment.resolveString("", "", -2097291498, -1961720768, 136218665, 1255172).length();
            SkilledDevelopment.checkpoint();
            final int length2 = SkilledDevelopment.resolveString("", "", -2097291498, -1958881928, 273485515, 4094012).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (-length2 == ((0x21 ^ 0x37) & ~(0xd7 ^ 0xc1))) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // In this case, which depends on the length of a resolved string, the method
                // returns null instead of the decoded text.
                return null;
            }
        }
        final String string = sb.toString();
        SkilledDevelopment.checkpoint();
        return string;
    }

    public static void sender(final CommandSender commandSender, final String s) {
        // The same as message, but it accepts any CommandSender, including the console.
        commandSender.sendMessage(translate(s));
        SkilledDevelopment.checkpoint();
    }

    public static void log(final String s) {
        // Sends to the console sender, so the console shows colors instead of the raw alternate
        // codes.
        Bukkit.getConsoleSender().sendMessage(translate(s));
        SkilledDevelopment.checkpoint();
    }

    /**
     * Plain strict less-than, used as the loop condition in decodeXor.
     */
    private static boolean isLess(final int n, final int n2) {
        boolean less;
        if (n < n2) {
            SkilledDevelopment.checkpoint();
            less = true;
            if (!FLAG_FOUR) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            less = false;
        }
        SkilledDevelopment.checkpoint();
        return less;
    }

    /**
     * Builds the key by hashing s2 with the digest algorithm named by a resolved string and
     * keeping the first intTable[8] bytes. It then initializes the cipher named by another
     * resolved string in mode intTable[3] and decrypts the Base64-decoded s into UTF-8 text.
     */
    private static String decryptAes(final String s, final String s2) {
        final String result;
        try {
            SkilledDevelopment.checkpoint();
            final byte[] digest = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -2097291498, -1959471134, 351170300, 3504771)).digest(s2.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf truncates the digest, or pads it with zero bytes if it is shorter than
            // the requested length.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, ChatUtil.intTable[8]), SkilledDevelopment.resolveString("", "", -2097291498, -1961269983, 68353486, 1705922));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -2097291498, -1959037005, 109955597, 3938900));
            SkilledDevelopment.checkpoint();
            int n = ChatUtil.intTable[3];
            SkilledDevelopment.checkpoint();
            instance.init(n, secretKeySpec);
            SkilledDevelopment.checkpoint();
            result = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Catches every exception, such as an unknown algorithm, bad padding or malformed
            // Base64, prints the stack trace and returns null, so the caller gets null instead of
            // an exception.
            ex.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    public static String strip(final String s) {
        // Removes color codes that are already translated with the section sign;
        // alternate-character codes that were never translated stay in the text.
        final String stripped = ChatColor.stripColor(s);
        SkilledDevelopment.checkpoint();
        return stripped;
    }
}
