/*
 * Holds three display strings for an ability action bar and starts a repeating Bukkit task that
 * refreshes it. A static initializer first fills an integer table, then a string table whose
 * entries come from a Base64 XOR decoder or from two Base64-plus-Cipher routines, and seeds the
 * static fields custom, dotsIcon and barsIcon from it. The constructor then replaces those three
 * fields with values read from the plugin settings, using string table entries as the setting
 * keys. It hands itself, the ability manager and the given ActionBar to an ActionBarUpdateTask.
 * All instances share the static fields and tables, so the values from the most recent
 * construction are the ones in place.
 */
package club.gallevex.slade.api.actionbar;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class AbilityActionBar {

    /**
     * Shared by every instance. The static initializer sets it once, and each constructor call
     * then overwrites it with a settings value.
     */
    public static String custom;
    public static String dotsIcon;
    public static String barsIcon;
    /**
     * Each guard flag is the compile-time constant true, so a test on it, such as the one in
     * isLessThan, always takes the same branch.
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
    /**
     * Filled by initStringTable. Its length and the slot of each entry come from intTable, so it
     * is only usable after initIntTable has run.
     */
    private static String[] stringTable;
    /**
     * Eight ints that serve as array indexes, the loop start, the Cipher mode and a key length.
     */
    private static int[] intTable;

    static {
        // Order matters here: initStringTable sizes and indexes the string table through intTable,
        // and decodeXorBase64 starts its loop at intTable[0], so the int table must exist first.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The defaults come from slots 3 to 5 of the string table. The constructor later replaces
        // them with settings read through the keys in slots 0 to 2.
        custom = stringTable[intTable[3]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        dotsIcon = stringTable[intTable[4]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        barsIcon = stringTable[intTable[5]];
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns a < b. Because guardFlagB is the constant true, the throw branch is never taken.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagB) {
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
     * Base64-decodes the input, then XORs each resulting char with the key char at the same
     * position, repeating the key as often as needed.
     */
    private static String decodeXorBase64(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The bytes are read back as UTF-8 before the XOR, so it works on chars, not bytes. Input
        // that is not valid Base64 throws IllegalArgumentException, which nothing here catches.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int keyIndex = intTable[0];
        char[] decodedChars = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = decodedChars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = intTable[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            char encodedChar = decodedChars[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // The key repeats: with a three-char key, index 4 uses 4 % 3 = 1, the second char. An
            // empty key makes this a division by zero and throws ArithmeticException.
            int keyPos = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[keyPos];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            builder.append((char) (encodedChar ^ keyChar));
            // The returned length is discarded; nothing in the loop uses it.
            SkilledDevelopment.decodeString("",
                    "",
                    2091059896, 59816990, 113512615, 1313719).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            i++;
            SkilledDevelopment.decodeString("",
                    "",
                    2091059896, 60935453, 467448858, 2432182).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Always false: 7 & ~7 == 0
            if (((0x80 ^ 0x87) & ~(2 ^ 5)) != 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        // With empty input the loop never runs and an empty string is returned.
        String result = String.valueOf(builder);
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Each call overwrites the three shared static fields from the settings and schedules one more
     * timer task, so constructing twice starts a second task on the given ActionBar.
     */
    public AbilityActionBar(ActionBar actionBar) {
        AbilityManager abilityManager = SladeAbility.get().getAbilityManager();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The setting key is a string table entry rather than a literal. If initStringTable stored
        // null in that slot, the key is null.
        custom = SladeAbility.get().getSettings().getString(stringTable[intTable[0]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        dotsIcon = SladeAbility.get().getSettings().getString(stringTable[intTable[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        barsIcon = SladeAbility.get().getSettings().getString(stringTable[intTable[2]]);
        SkilledDevelopment.checkpoint();
        // The task is created only after the three fields are set, so its first run sees the
        // settings values rather than the defaults.
        ActionBarUpdateTask task = new ActionBarUpdateTask(this, abilityManager, actionBar);
        SladeAbility ability = SladeAbility.get();
        SkilledDevelopment.checkpoint();
        // This is a Bukkit timer: the first run has no delay, and later runs come every 5 server
        // ticks, which is a quarter second at the normal 20 ticks per second.
        task.runTaskTimer(ability, 0L, 5L);
        SkilledDevelopment.decodeString("",
                "",
                2091059896, -385700425, 541914425, 106637).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Does nothing beyond the checkpoint call; the ability, player and manager arguments are
     * ignored.
     */
    public void sendLunar(Ability ability, Player player, AbilityManager manager) {
        SkilledDevelopment.checkpoint();
    }

    /**
     * Hashes the key with a digest whose algorithm name is decoded at runtime and uses the full
     * digest as the cipher key. It then Base64-decodes the input and runs it through the cipher in
     * the mode held in intTable[2]. Any exception is printed and turned into a null result, which
     * initStringTable stores as is.
     */
    private static String decryptAesWithKey(String encoded, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                            "",
                            2091059896, 60347742, 398375605, 836541))
                            .digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("",
                            "",
                            2091059896, 61397051, 49531160, 1885850)
            );
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    2091059896, 63736575, 444951374, 4225374));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // intTable[2] serves both as a string table index and as the Cipher mode constant, so
            // changing it changes both.
            cipher.init(intTable[2], keySpec);
            SkilledDevelopment.checkpoint();
            result = new String(
                    cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        // The size comes from intTable[6] and must exceed every index held in intTable[0] to
        // intTable[5]. Otherwise the stores below throw ArrayIndexOutOfBoundsException, and the
        // static initializer fails with ExceptionInInitializerError.
        stringTable = new String[intTable[6]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 0 to 2 hold the settings keys the constructor reads, and slots 3 to 5 hold the
        // defaults for custom, dotsIcon and barsIcon. Slot 1 uses the XOR decoder; the other slots
        // use one of the two cipher routines.
        stringTable[intTable[0]] = decryptAesWithHashedKey(SkilledDevelopment.decodeString("",
                "",
                2091059896, 59519180, 467230006, 6894),
                SkilledDevelopment.decodeString("",
                "",
                2091059896, 61815290, 10776296, 2303004)
        );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[1]] = decodeXorBase64(SkilledDevelopment.decodeString("",
                "",
                2091059896, 62271477, 310756186, 2759191),
                SkilledDevelopment.decodeString("",
                "",
                2091059896, 63789310, 218733951, 4277024)
        );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[2]] = decryptAesWithHashedKey(SkilledDevelopment.decodeString("",
                "",
                2091059896, 64682659, 350341551, 5170373),
                SkilledDevelopment.decodeString("",
                "",
                2091059896, 61162873, 466778408, 1650587)
        );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 3 and 4 use the full-digest key routine, while slots 0, 2 and 5 use the
        // truncated-digest one.
        stringTable[intTable[3]] = decryptAesWithKey(SkilledDevelopment.decodeString("",
                "",
                2091059896, 62729259, 113687767, 3216973),
                SkilledDevelopment.decodeString("",
                "",
                2091059896, 62948716, 2547632, 3436430)
        );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[4]] = decryptAesWithKey(SkilledDevelopment.decodeString("",
                "",
                2091059896, 60082174, 32582879, 569888),
                SkilledDevelopment.decodeString("",
                "",
                2091059896, 60186730, 489149544, 674444)
        );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[5]] = decryptAesWithHashedKey(SkilledDevelopment.decodeString("",
                "",
                2091059896, 63696534, 277264939, 4184248),
                SkilledDevelopment.decodeString("",
                "",
                2091059896, 61319706, 347702261, 1807420)
        );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Fills all eight slots, some from the lengths of decoded strings and the rest from constant
     * XOR expressions that fold to fixed values at compile time.
     */
    private static void initIntTable() {
        intTable = new int[8];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decodeString("",
                "",
                2091059896, 61549754, 360793062, 2003833).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0 mixes a constant XOR with the negated length computed above, so its value depends
        // on that decoded string's length. It is used both as the loop start and as the first
        // string slot.
        intTable[0] = (('x'
                ^ '|'
                ^ (171
                ^ 188))
                & (('¡'
                ^ 147
                ^ (184
                ^ 153))
                ^ -length));
        SkilledDevelopment.checkpoint();
        // Slots 1 to 3 are string lengths, so they are never negative.
        intTable[1] = SkilledDevelopment.decodeString("",
                "",
                2091059896, 61929989, 326328934, 2384068).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[2] = SkilledDevelopment.decodeString("",
                "",
                2091059896, 60685347, 204905177, 1139426).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[3] = SkilledDevelopment.decodeString("",
                "",
                2091059896, 60523816, 74832662, 977895).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 4 to 7 are pure constant expressions. Slot 7 sets how many digest bytes
        // decryptAesWithHashedKey keeps.
        intTable[4] = 0x1a ^ 6 ^ (0x9b ^ 0x83);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[5] = (('u' ^ 112));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[6] = 0x7b ^ 0x7d;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[7] = 0x1a ^ 0x12;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Works like decryptAesWithKey, except that Arrays.copyOf cuts or zero-pads the digest to
     * intTable[7] bytes before it becomes the key. The key length therefore follows intTable[7]
     * rather than the digest size. Failures print a stack trace and return null.
     */
    private static String decryptAesWithHashedKey(String encoded, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            byte[] bytes = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                            "",
                            2091059896, 58909349, 410295424, 406113))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(bytes, intTable[7]),
                    SkilledDevelopment.decodeString("",
                            "",
                            2091059896, 61842067, 139781955, 3338831)
            );
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    2091059896, 60129809, 499303011, 1626573));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[2], keySpec);
            SkilledDevelopment.checkpoint();
            // The cipher output is read as UTF-8. Bytes that are not valid UTF-8 become
            // replacement characters rather than raising an error.
            result = new String(
                    cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
}
