/*
 * Tracks a per-player global cooldown. The constructor reads a duration in seconds from the plugin
 * settings, setGlobalCooldown stores it through CooldownUtil in milliseconds, and
 * hasGlobalCooldown and getGlobalCooldown query CooldownUtil for the player's UUID. Every key and
 * index comes from two static tables built once in the static initializer. The string table is
 * built by the AES and XOR helpers, and those helpers read the int table, so the int table has to
 * be filled first. Each public method reads its own slot of the string table, so whether they
 * refer to the same cooldown depends on what those slots hold.
 */
package club.gallevex.slade.api.cooldown;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.utils.CooldownUtil;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class GlobalCooldownManager {
    /**
     * Runs before the constructor body, so the settings are ready when the constructor reads them.
     * The plugin instance must already exist when this class is instantiated.
     */
    private final FileUtil mainConfig = SladeAbility.get().getSettings();
    /**
     * Holds the string table's size, the indexes into it, the mode passed to Cipher.init and the
     * key length used by decryptAesTruncatedKey. Its values depend partly on the lengths of
     * strings returned by decodeString.
     */
    private static int[] intTable;
    /**
     * Each slot stays null if its decrypt helper failed, and callers then pass null on as a key.
     */
    private static String[] stringTable;
    /**
     * Holds seconds. It is public and mutable, and setGlobalCooldown reads it at call time, so a
     * later change takes effect on the next call without rebuilding the manager.
     */
    public int globalCooldown;
    public static final boolean alwaysTrueFlag1 = true;
    public static final boolean alwaysTrueFlag2 = true;
    public static final boolean alwaysTrueFlag3 = true;
    public static final boolean alwaysTrueFlag4 = true;
    public static final boolean alwaysTrueFlag5 = true;
    public static final boolean alwaysTrueFlag6 = true;
    public static final boolean alwaysTrueFlag7 = true;
    public static final boolean alwaysTrueFlag8 = true;
    public static final boolean alwaysTrueFlag9 = true;
    public static final boolean alwaysTrueFlag10 = true;
    public static final boolean alwaysTrueFlag11 = true;
    public static final boolean alwaysTrueFlag12 = true;
    public static final boolean alwaysTrueFlag13 = true;

    static {
        // initStringTable sizes its array from intTable[5], and every helper it calls indexes
        // intTable. Running it first would throw a NullPointerException during class
        // initialization, which would make the class unusable.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    public String getGlobalCooldownName() {
        FileUtil mainConfig = this.mainConfig;
        String[] strings = stringTable;
        int[] ints = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = ints[3];
        SkilledDevelopment.checkpoint();
        // The key in slot ints[3] is produced by decryptAesTruncatedKey. If that decryption
        // failed, the lookup is made with a null key.
        String string = mainConfig.getString(strings[i]);
        SkilledDevelopment.checkpoint();
        return string;
    }

    public void setGlobalCooldown(Player player) {
        String[] strings = stringTable;
        int[] ints = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = ints[4];
        SkilledDevelopment.checkpoint();
        String s = strings[i];
        UUID uniqueId = player.getUniqueId();
        TimeUnit unit = TimeUnit.SECONDS;
        int globalCooldown = this.globalCooldown;
        SkilledDevelopment.checkpoint();
        // Converts seconds to milliseconds before storing. For example, a globalCooldown of 5
        // becomes 5000. Zero gives 0, and a negative value stays negative.
        CooldownUtil.setCooldown(s, uniqueId, unit.toMillis(globalCooldown));
        SkilledDevelopment.checkpoint();
    }

    // Decrypts a Base64 cipher text with a key derived from the digest of the password.
    private static String decryptAes(String cipherText, String password) {
        String s;
        try {
            SkilledDevelopment.checkpoint();
            // The whole digest of the UTF-8 password bytes becomes the key, so the key length
            // equals the digest length.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1657329486, 1377725521, 18852085, 1238455)).digest(password.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", 1657329486, 1377479913, 109681307, 992847));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1657329486, 1377232069, 373300611, 745003));
            int[] ints = intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode comes from intTable[2] rather than a named Cipher constant.
            cipher.init(ints[2], key);
            SkilledDevelopment.checkpoint();
            // The input is Base64-decoded first, and the plaintext bytes are then read back as
            // UTF-8.
            s = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong key or bad padding all end here. The stack trace is printed and
            // null is returned, so the failure shows up only later, as a null table entry.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s;
    }

    // Fills the string table with the decoded config keys and cooldown ids.
    private static void initStringTable() {
        int[] ints = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The size comes from intTable[5] and must be larger than every index read from
        // intTable[0..4] below. Otherwise the stores throw ArrayIndexOutOfBoundsException.
        stringTable = new String[ints[5]];
        String[] strings = stringTable;
        int[] ints1 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = ints1[0];
        String s = decryptAes(SkilledDevelopment.decodeString("", "", 1657329486, 1342763450, 457287385, 3839511), SkilledDevelopment.decodeString("", "", 1657329486, 1342464560, 484044947, 3540621));
        SkilledDevelopment.checkpoint();
        strings[i] = s;
        String[] strings1 = stringTable;
        int[] ints2 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i1 = ints2[1];
        String s1 = xorDecode(SkilledDevelopment.decodeString("", "", 1657329486, 1340260487, 331902074, 1336548), SkilledDevelopment.decodeString("", "", 1657329486, 1340672683, 17613277, 1748744));
        SkilledDevelopment.checkpoint();
        strings1[i1] = s1;
        String[] strings2 = stringTable;
        int[] ints3 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i2 = ints3[2];
        String s2 = decryptAes(SkilledDevelopment.decodeString("", "", 1657329486, 1340656078, 316543503, 1732139), SkilledDevelopment.decodeString("", "", 1657329486, 1340241647, 262398689, 1317708));
        SkilledDevelopment.checkpoint();
        strings2[i2] = s2;
        String[] strings3 = stringTable;
        int[] ints4 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i3 = ints4[3];
        // Only this slot uses the truncated-key variant. getGlobalCooldownName later reads it as a
        // settings key.
        String s3 = decryptAesTruncatedKey(SkilledDevelopment.decodeString("", "", 1657329486, 1339455966, 507719728, 532027), SkilledDevelopment.decodeString("", "", 1657329486, 1340562337, 298530378, 1638398));
        SkilledDevelopment.checkpoint();
        strings3[i3] = s3;
        String[] strings4 = stringTable;
        int[] ints5 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i4 = ints5[4];
        String s4 = xorDecode(SkilledDevelopment.decodeString("", "", 1657329486, 1340144875, 155492523, 1220936), SkilledDevelopment.decodeString("", "", 1657329486, 1341392624, 56923110, 2468685));
        SkilledDevelopment.checkpoint();
        strings4[i4] = s4;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Asks CooldownUtil about the key in slot ints[1] for the player's UUID. This is a different
     * slot from the one setGlobalCooldown writes to.
     */
    public boolean hasGlobalCooldown(Player player) {
        String[] strings = stringTable;
        int[] ints = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = ints[1];
        SkilledDevelopment.checkpoint();
        boolean hasCooldown = CooldownUtil.hasCooldown(strings[i], player.getUniqueId());
        SkilledDevelopment.checkpoint();
        return hasCooldown;
    }

    // Base64-decodes the input, then XORs it char by char with the repeating key.
    private static String xorDecode(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The input is decoded to a UTF-8 string before the XOR, so the XOR works on chars, not
        // raw bytes. Multi-byte sequences become single chars first.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int[] ints = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The key position starts from the same table value as the loop index, and the two advance
        // together.
        int keyIndex = ints[0];
        char[] cs = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = cs.length;
        int[] ints1 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = ints1[0];
        // The loop walks every char of the decoded text exactly once, using isLessThan as the
        // bound check.
        while (isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            char c0 = cs[i];
            SkilledDevelopment.checkpoint();
            int length1 = keyChars.length;
            SkilledDevelopment.checkpoint();
            // The modulo makes the key repeat. With a 3-char key, positions go 0, 1, 2, 0, 1 and
            // so on. An empty key makes this a division by zero and throws ArithmeticException.
            int i1 = keyIndex % length1;
            SkilledDevelopment.checkpoint();
            char c = keyChars[i1];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR of two chars yields an int, so the cast back to char is needed to append a
            // character rather than a number.
            result.append((char) (c0 ^ c));
            SkilledDevelopment.decodeString("", "", 1657329486, 1381650632, 389745008, 5163531).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            i++;
            SkilledDevelopment.decodeString("", "", 1657329486, 1381232551, 412716742, 4745450).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (((0xa9 ^ 0x9a) & ~(0x64 ^ 0x57)) < 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String s = String.valueOf(result);
        SkilledDevelopment.checkpoint();
        return s;
    }

    /**
     * Reads the enabled state from the plugin on every call instead of caching it, so changes made
     * elsewhere are picked up immediately.
     */
    public boolean isGlobalCooldown() {
        boolean globalCooldown = SladeAbility.get().isGlobalCooldown();
        SkilledDevelopment.checkpoint();
        return globalCooldown;
    }

    public GlobalCooldownManager() {
        FileUtil mainConfig = this.mainConfig;
        String[] strings = stringTable;
        int[] ints = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = ints[0];
        SkilledDevelopment.checkpoint();
        // The configured value is read once per instance. Reloading the settings has no effect on
        // an existing manager unless globalCooldown is set again.
        globalCooldown = mainConfig.getInt(strings[i]);
        SkilledDevelopment.checkpoint();
    }

    public String getGlobalCooldown(Player player) {
        String[] strings = stringTable;
        int[] ints = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = ints[2];
        SkilledDevelopment.checkpoint();
        // Returns CooldownUtil's result unchanged, using the key in slot ints[2].
        String cooldown = CooldownUtil.getCooldown(strings[i], player.getUniqueId());
        SkilledDevelopment.checkpoint();
        return cooldown;
    }

    // Same as decryptAes, but the key is cut down to the first bytes of the digest.
    private static String decryptAesTruncatedKey(String cipherText, String password) {
        String s;
        try {
            SkilledDevelopment.checkpoint();
            // The digest is computed from the UTF-8 bytes of the password, as in decryptAes.
            byte[] bs = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1657329486, 1343064104, 300859884, 4140200)).digest(password.getBytes(StandardCharsets.UTF_8));
            int[] ints = intTable;
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first intTable[6] bytes of the digest, or pads with zero
            // bytes if that length is larger than the digest. That length must be a size the
            // cipher accepts, or init throws and the method returns null.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(bs, ints[6]), SkilledDevelopment.decodeString("", "", 1657329486, 1340410439, 138051345, 1486535));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1657329486, 1341480296, 558616940, 2556392));
            int[] ints1 = intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Uses the same mode slot as decryptAes, so both helpers depend on intTable[2] being
            // set before the string table is built.
            cipher.init(ints1[2], key);
            SkilledDevelopment.checkpoint();
            s = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Any failure produces null rather than an exception, in the same way as decryptAes.
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s;
    }

    /**
     * Plain strict comparison used as the loop bound in xorDecode. Equal values return false, so
     * the loop stops at the length.
     */
    private static boolean isLessThan(int index, int limit) {
        boolean result;
        if (index < limit) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!alwaysTrueFlag12) throw null;
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Fills the int table with the indexes and sizes used by this class.
    private static void initIntTable() {
        // Seven slots, indexes 0 through 6. Every later read from intTable must stay within that
        // range.
        intTable = new int[7];
        int[] ints = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = 0x17 ^ 0x73 ^ (1 ^ 0x78);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decodeString("", "", 1657329486, 1339947545, 149421730, 1022556).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0 mixes constants with the negated length of a decoded string, so its value depends
        // on decodeString's output.
        ints[0] = i & (5 + 25 - -70 + 81 ^ 112 + 49 - 10 + 17 ^ -length);
        int[] ints1 = intTable;
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.decodeString("", "", 1657329486, 1339575481, 214770477, 650492).length();
        SkilledDevelopment.checkpoint();
        // Slots 1 to 3 are simply the lengths of decoded strings, so changing those inputs shifts
        // which string-table entries the public methods use.
        ints1[1] = length1;
        int[] ints2 = intTable;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.decodeString("", "", 1657329486, 1341820074, 535600684, 2895085).length();
        SkilledDevelopment.checkpoint();
        ints2[2] = length2;
        int[] ints3 = intTable;
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.decodeString("", "", 1657329486, 1343714936, 480832041, 4789947).length();
        SkilledDevelopment.checkpoint();
        ints3[3] = length3;
        int[] ints4 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 4 is the index setGlobalCooldown uses to pick its cooldown key.
        ints4[4] = 0x48 ^ 0x4c;
        int[] ints5 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 5 is only used as the string table's length.
        ints5[5] = 0x1c ^ 0x52 ^ (0xd1 ^ 0x9a);
        int[] ints6 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 6 is only used as the key length in decryptAesTruncatedKey.
        ints6[6] = 0xa9 ^ 0xa1;
        SkilledDevelopment.checkpoint();
    }
}
