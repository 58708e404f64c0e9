/*
 * Implements an ability that, when isAbility accepts the player and the item in hand and the
 * action is a right-click, sets the player's health to 20, replaces any absorption and strength
 * effects with freshly configured ones, and starts a cooldown. A static initializer first fills an
 * integer table of indices and constants, then builds a string table by passing pairs of decoded
 * strings through a cipher helper or an XOR helper. The constructor and the event handler read
 * their super arguments and configuration keys from these two tables. The comparison helpers wrap
 * ==, !=, < and zero tests, and both cipher helpers print the stack trace and return null on any
 * exception.
 */
package club.gallevex.slade.abilities.impl.h;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class HastyRecovery extends Ability {

    /**
     * Holds the two super-constructor arguments and three configuration keys; it is sized by
     * intTable[6] and indexed only through intTable entries.
     */
    private static String[] stringTable;
    /**
     * Holds array indices and numeric constants. It must be filled before stringTable, because
     * initStrings takes its size and every index from here.
     */
    private static int[] intTable;

    // Always true; the branches they guard can never throw.
    public static final boolean NOT_SAME_GUARD = true;
    public static final boolean INTERACT_GUARD = true;
    public static final boolean DECRYPT_GUARD = true;
    public static final boolean XOR_GUARD = true;
    public static final boolean ZERO_GUARD = true;
    public static final boolean NON_ZERO_GUARD = true;
    public static final boolean INIT_GUARD = true;
    public static final boolean LESS_THAN_GUARD = true;
    public static final boolean CONSTRUCTOR_GUARD = true;
    public static final boolean TABLE_GUARD = true;
    public static final boolean SAME_GUARD = true;
    public static final boolean CIPHER_GUARD = true;
    public static final boolean DIGEST_GUARD = true;

    static {
        // The order matters: initStrings reads intTable[6] and intTable[0..5], so running it first
        // would dereference a null array.
        initIntTable();
        initStrings();
        SkilledDevelopment.checkpoint();
    }

    public HastyRecovery() {
        // The class's static initializer has already run by the time any instance is built, so
        // both table lookups here are populated. An entry may still be null if its decryption
        // failed.
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        SkilledDevelopment.checkpoint();
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Stops early unless isAbility accepts the player together with the item in hand. The
        // boolean is turned into 1 or 0 so that it can go through isZero.
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }

        // The first test is true when the action is RIGHT_CLICK_AIR. Together with the
        // RIGHT_CLICK_BLOCK test, only right-clicks get past this point. Enum constants are
        // singletons, so the reference comparison is exact.
        if (!isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The event is cancelled only when intTable[1] is nonzero. That value comes from a
            // decoded string's length, so it is not fixed here.
            event.setCancelled(intTable[1] != 0);

            final Player player = event.getPlayer();

            // Every change to the player below happens only when generic(player) returns true.
            if (isNonZero(generic(player) ? 1 : 0)) {
                player.setHealth(20.0D);
                // Existing absorption and strength are removed first, so that the effects added
                // below take their place instead of sitting next to effects that are already
                // active.
                player.removePotionEffect(PotionEffectType.ABSORPTION);
                player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);

                SkilledDevelopment.checkpoint();

                PotionEffectType absorption = PotionEffectType.ABSORPTION;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int absorptionMultiplier = intTable[2];
                FileUtil absorptionDurationFile = getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int absorptionDuration = absorptionDurationFile.getInt(stringTable[intTable[3]]);
                SkilledDevelopment.checkpoint();
                FileUtil absorptionAmplifierFile = getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The duration is intTable[2] (20) times the integer under the key
                // stringTable[intTable[3]], so a configured 10 gives 200. The amplifier is read
                // from the file under stringTable[intTable[4]].
                player.addPotionEffect(new PotionEffect(absorption, absorptionMultiplier * absorptionDuration,
                        absorptionAmplifierFile.getInt(stringTable[intTable[4]])));
                // Only the length is computed; the result is thrown away.
                SkilledDevelopment.decodeString("", "", -1164776413, -2117910382, 145740649, 1481530).length();

                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();

                PotionEffectType strength = PotionEffectType.INCREASE_DAMAGE;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int strengthMultiplier = intTable[2];
                FileUtil strengthDurationFile = getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int strengthDuration = strengthDurationFile.getInt(stringTable[intTable[5]]);
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Strength uses the same 20× scaling of the value under stringTable[intTable[5]]
                // (entry 4). Its amplifier is the constant intTable[1], not a value from
                // configuration.
                player.addPotionEffect(new PotionEffect(strength, strengthMultiplier * strengthDuration, intTable[1]));
                SkilledDevelopment.decodeString("", "", -1164776413, -2114305501, 274961779, 5086411).length();

                SkilledDevelopment.checkpoint();

                // The cooldown is set only on this path, after both effects have been applied.
                giveCooldown(player);
            }
        }

        SkilledDevelopment.checkpoint();
    }

    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        // intTable[6] is 5, so every index used below must fall between 0 and 4.
        stringTable = new String[intTable[6]];

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each entry comes from a (data, password) pair. The cipher helpers return null on
        // failure, so an entry can be null without any exception reaching this method.
        stringTable[intTable[0]] = decryptAesTruncated(
                SkilledDevelopment.decodeString("", "", -1164776413, -209361518, 276969621, 871779),
                SkilledDevelopment.decodeString("", "", -1164776413, -206347742, 44339137, 3885555));
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[1]] = decryptAes(
                SkilledDevelopment.decodeString("", "", -1164776413, -206662662, 69874562, 3570635),
                SkilledDevelopment.decodeString("", "", -1164776413, -208855403, 74720854, 1377894));
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[3]] = decryptAes(
                SkilledDevelopment.decodeString("", "", -1164776413, -209462158, 400622670, 771139),
                SkilledDevelopment.decodeString("", "", -1164776413, -206795826, 378726025, 3437471));
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // This entry goes through the XOR helper instead. A bad Base64 input here throws out of
        // the static initializer, unlike the cipher paths.
        stringTable[intTable[4]] = xorDecode(
                SkilledDevelopment.decodeString("", "", -1164776413, -206808389, 59627592, 3424908),
                SkilledDevelopment.decodeString("", "", -1164776413, -205814468, 20819579, 4418829));
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[5]] = decryptAesTruncated(
                SkilledDevelopment.decodeString("", "", -1164776413, -205600595, 403892497, 4632702),
                SkilledDevelopment.decodeString("", "", -1164776413, -204982912, 503877408, 5250385));
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
    }

    private static void initIntTable() {
        // Eight slots: indices 0 through 7 are each assigned exactly once below.
        intTable = new int[8];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decodeString("", "", -1164776413, -208863696, 496248242, 1369566).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The constant operands fold to 0x2E on each side, so the entry equals 0x2E & (0x2E ^
        // -length). Only the bits of 0x2E can survive, which keeps the value between 0 and 46.
        intTable[0] = (0x52 ^ 0x28 ^ (0x60 ^ 0x34)) & (0xa6 ^ 0x81 ^ (0x77 ^ 0x7e) ^ -length);

        SkilledDevelopment.checkpoint();
        int lengthOne = SkilledDevelopment.decodeString("", "", -1164776413, -206725899, 332573112, 3507363).length();
        SkilledDevelopment.checkpoint();
        // Entries 1, 3 and 4 are lengths of decoded strings and also serve as stringTable indices,
        // so each must be below 5 or the static initializer throws ArrayIndexOutOfBoundsException.
        intTable[1] = lengthOne;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 7 ^ 0x13 is 0x14, or 20. It is the multiplier applied to both configured durations.
        intTable[2] = 7 ^ 0x13;

        SkilledDevelopment.checkpoint();
        int lengthThree = SkilledDevelopment.decodeString("", "", -1164776413, -207982119, 359221401, 2251143).length();
        SkilledDevelopment.checkpoint();
        intTable[3] = lengthThree;

        SkilledDevelopment.checkpoint();
        int lengthFour = SkilledDevelopment.decodeString("", "", -1164776413, -208534672, 458584423, 1698590).length();
        SkilledDevelopment.checkpoint();
        intTable[4] = lengthFour;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x32 ^ 0x16 is 0x24 and 0xB7 ^ 0x97 is 0x20, which XOR to 4. This is the index of the
        // strength-duration key.
        intTable[5] = 0x32 ^ 0x16 ^ (0xb7 ^ 0x97);

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x13 ^ 0x16 is 5, the length of stringTable.
        intTable[6] = 0x13 ^ 0x16;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // In Java, + and - bind tighter than ^, so this is (135+120-128+29) = 156 XOR (8+61-9+88)
        // = 148, which gives 8. It is the key length in bytes used by decryptAesTruncated.
        intTable[7] = 135 + 120 - 128 + 29 ^ 8 + 61 - 9 + 88;

        SkilledDevelopment.checkpoint();
    }

    /**
     * Compares by reference only; no equals call is made.
     */
    private static boolean isNotSame(Object a, Object b) {
        boolean result;
        if (a != b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NOT_SAME_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isSame(Object a, Object b) {
        boolean result;
        if (a == b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!SAME_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ZERO_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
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
     * Acts as the loop condition in xorDecode.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!LESS_THAN_GUARD) {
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
     * Hashes the password with a digest algorithm, keeps its first intTable[7] (8) bytes as the
     * key, then Base64-decodes the data, decrypts it and reads the result as UTF-8.
     */
    private static String decryptAesTruncated(String d, String p) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            final byte[] keyBytes = MessageDigest.getInstance(
                    SkilledDevelopment.decodeString("", "", -1164776413, -206511499, 511994043, 3755398))
                    .digest(p.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf cuts the digest down to 8 bytes. If the digest were shorter, it would
            // pad with zero bytes instead.
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(keyBytes, intTable[7]),
                    SkilledDevelopment.decodeString("", "", -1164776413, -207185351, 445835109, 3081546));

            final Cipher c = Cipher.getInstance(
                    SkilledDevelopment.decodeString("", "", -1164776413, -209046639, 530015266, 1220258));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode passed here is intTable[3], the same value that elsewhere serves as
            // a stringTable index.
            c.init(intTable[3], key);
            SkilledDevelopment.checkpoint();

            result = new String(c.doFinal(Base64.getDecoder().decode(d.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();

        return result;
    }

    /**
     * Works like decryptAesTruncated, except the whole digest is used as the key without being cut
     * down.
     */
    private static String decryptAes(String d, String p) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(
                    SkilledDevelopment.decodeString("", "", -1164776413, -206905721, 366160812, 3328661))
                    .digest(p.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("", "", -1164776413, -209771269, 304513216, 463113));

            final Cipher c = Cipher.getInstance(
                    SkilledDevelopment.decodeString("", "", -1164776413, -206416640, 237347903, 3817742));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            c.init(intTable[3], key);
            SkilledDevelopment.checkpoint();

            result = new String(c.doFinal(Base64.getDecoder().decode(d.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();

        return result;
    }

    /**
     * Base64-decodes the data into UTF-8 text, then XORs each character with a password character,
     * wrapping around the password.
     */
    private static String xorDecode(String data, String password) {
        SkilledDevelopment.checkpoint();

        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        SkilledDevelopment.checkpoint();

        final StringBuilder sb = new StringBuilder();
        final char[] pchars = password.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // j starts equal to i, and the two advance together. The password index is therefore i
        // modulo the password length: with a 3-character password, data index 4 uses password
        // character 1.
        int j = intTable[0];
        final char[] dchars = data.toCharArray();
        SkilledDevelopment.checkpoint();
        final int l = dchars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Decoding starts at index intTable[0]; characters before it are not copied to the output.
        int i = intTable[0];

        while (isLessThan(i, l)) {
            SkilledDevelopment.checkpoint();
            char dataChar = dchars[i];
            SkilledDevelopment.checkpoint();
            int passwordLength = pchars.length;
            SkilledDevelopment.checkpoint();
            // An empty password makes this a modulo by zero, which throws ArithmeticException as
            // soon as there is any data to process.
            int passwordIndex = j % passwordLength;
            SkilledDevelopment.checkpoint();
            char passwordChar = pchars[passwordIndex];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            sb.append((char) (dataChar ^ passwordChar));
            SkilledDevelopment.decodeString("", "", -1164776413, -205600088, 482594613, 4634259).length();
            SkilledDevelopment.checkpoint();
            j++;
            i++;
            SkilledDevelopment.decodeString("", "", -1164776413, -206620793, 360069793, 3613554).length();
            SkilledDevelopment.checkpoint();

            // When these two decoded lengths are equal, the loop stops and null is returned
            // instead of the partial result.
            if (SkilledDevelopment.decodeString("", "", -1164776413, -206215012, 539254313, 4019335).length()
                    == SkilledDevelopment.decodeString("", "", -1164776413, -208013224, 22230790, 2221123).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        // This is reached only after the loop has run past the last character without taking the
        // early return.
        final String decoded = String.valueOf(sb);
        SkilledDevelopment.checkpoint();

        return decoded;
    }

}
