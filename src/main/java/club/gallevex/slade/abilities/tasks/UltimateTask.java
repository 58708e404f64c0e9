/*
 * A repeating Bukkit task that plays a particle effect at a fixed location each time it runs,
 * until a stop flag cancels it. Class loading fills an int table first and then a string table,
 * because the string table's size, its index and the cipher mode in decrypt all come from the int
 * table. Each run uses the one decrypted string as the key for reading an effect name from the
 * ability file. It then turns that name into an Effect and passes it to the Spigot particle API,
 * with its id, data, count and radius taken from the int table.
 */
package club.gallevex.slade.abilities.tasks;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

public class UltimateTask extends BukkitRunnable {

    static {
        // The order of these two calls matters. If initStringTable ran first, it would read the
        // still-null intTable and fail with a NullPointerException during class initialization.
        initIntTable();
        initStringTable();
        SkilledDevelopment.init();
    }

    /**
     * The flag is only checked at the end of run, after the effect has played, so the task cancels
     * itself inside the run that follows setStop(true).
     */
    private boolean stop;
    private final Player player;

    private final Location location;

    /**
     * Setting true does not cancel at once: the task still plays once more. Setting false before
     * the next run keeps it going.
     */
    public void setStop(boolean b) {
        this.stop = b;
        SkilledDevelopment.init();
    }

    public UltimateTask(Player player, Location location) {
        this.player = player;
        this.location = location;
        SkilledDevelopment.init();
    }

    @Override
    public void run() {
        World.Spigot spigot = player.getWorld().spigot();
        Location location = this.location;
        // The ability file is looked up again on every run rather than being stored in a field.
        FileUtil abilityFile = SladeAbility.get().getAbilityManager().getUltime().getAbilityFile();
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        int effectIndex = intTable[0];
        SkilledDevelopment.init();
        // If strings[effectIndex] is null or the configured value is not an exact Effect constant
        // name, valueOf throws. That ends this run before playEffect is called.
        Effect effect = Effect.valueOf(abilityFile.getString(strings[effectIndex]));
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        int id = intTable[1];
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        int data = intTable[0];
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        int particleCount = intTable[2];
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        // The arguments are id, data, X/Y/Z offsets 0.2, 0.5 and 0.2, speed 0.2, particle count,
        // and view radius intTable[3].
        spigot.playEffect(location, effect, id, data, 0.2f, 0.5f, 0.2f, 0.2f, particleCount, intTable[3]);
        // The check comes after playing, so a run that sees stop set still shows its effect before
        // cancelling.
        if (toBoolean(stop ? 1 : 0)) this.cancel();
        SkilledDevelopment.init();
    }

    /**
     * The secret key is hashed, and the digest bytes are used directly as the cipher key. The text
     * is then Base64-decoded and decrypted, and the result is read as UTF-8. Any failure prints
     * the stack trace and returns null.
     */
    private static String decrypt(String encryptedText, String secretKey) {
        String result;
        try {
            SkilledDevelopment.init();
            // Hash the secret key to build the cipher key
            MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1402795004, 1490134204, 158393756, 606580));
            // The key length equals the digest's output length, so it must be a size the chosen
            // cipher accepts, or init throws.
            byte[] keyBytes = digest.digest(secretKey.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, SkilledDevelopment.decodeString("",
                    "",
                    1402795004, 1492200713, 42487461, 2673089));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1402795004, 1493305804, 446996067, 3778180));

            SkilledDevelopment.init();
            SkilledDevelopment.init();
            // The mode is intTable[5], which is the length of a decoded string. It must match a
            // Cipher mode constant, or init throws.
            cipher.init(intTable[5], keySpec);
            SkilledDevelopment.init();

            // Decode the Base64 encrypted text and decrypt it
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));

            // Convert the decrypted bytes back into a string
            result = new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.init();
            SkilledDevelopment.init();
            // The null reaches initStringTable, which stores it in strings. run then fails at
            // Effect.valueOf.
            return null; // Return null if something goes wrong
        }
        SkilledDevelopment.init();
        return result;
    }

    /**
     * Maps any nonzero value to true and zero to false. run uses it to read the stop flag.
     */
    private static boolean toBoolean(int data) {
        boolean result;
        if (data != 0) {
            SkilledDevelopment.init();
            result = true;
            if (!guardFlagThree) {
                throw null;
            }
        } else {
            SkilledDevelopment.init();
            result = false;
        }
        SkilledDevelopment.init();
        return result;
    }

    private static String[] strings;

    private static void initStringTable() {
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        // The array length is intTable[4], but only the slot at intTable[0] is assigned below, so
        // every other slot stays null.
        strings = new String[intTable[4]];
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        int index = intTable[0];
        String value = decrypt(SkilledDevelopment.decodeString("",
                "",
                1402795004, 1493972369, 558589066, 4412230),
                SkilledDevelopment.decodeString("",
                "",
                1402795004, 1490788392, 352429108, 1228253));
        SkilledDevelopment.init();
        // The index must be below intTable[4], or this store throws ArrayIndexOutOfBoundsException
        // during class initialization.
        strings[index] = value;
        SkilledDevelopment.init();
    }

    private static int[] intTable;

    private static void initIntTable() {
        // All six slots, 0 to 5, are assigned once each below, and initStringTable, decrypt and
        // run read them afterwards.
        intTable = new int[6];
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        int length = SkilledDevelopment.decodeString("",
                "",
                1402795004, 1490808049, 309583340, 1247875).length();
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        // This value depends on the decoded string's length. It is reused as the string-table
        // index and as the effect data in run, so changing it affects both.
        intTable[0] = (0x4c ^ 0x3b ^ (0x64 ^ 0x30)) & (0x47 ^ 0x5d ^ (0x6d ^ 0x54) ^ -length);
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        intTable[1] = 0x13 ^ 9;
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        intTable[2] = 0x2b ^ 0x27;
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        SkilledDevelopment.init();
        intTable[3] = ~0x466c & 0x47ef;
        SkilledDevelopment.init();
        int length1 = SkilledDevelopment.decodeString("",
                "",
                1402795004, 1493329236, 85853279, 3769062).length();
        SkilledDevelopment.init();
        // This length sets the size of the strings array.
        intTable[4] = length1;
        SkilledDevelopment.init();
        int length2 = SkilledDevelopment.decodeString("",
                "",
                1402795004, 1491960232, 268164448, 2400058).length();
        SkilledDevelopment.init();
        intTable[5] = length2;
        SkilledDevelopment.init();
    }

    public static final boolean guardFlagOne = true;
    public static final boolean guardFlagTwo = true;
    public static final boolean guardFlagThree = true;
    public static final boolean guardFlagFour = true;
    public static final boolean guardFlagFive = true;
    public static final boolean guardFlagSix = true;
    public static final boolean guardFlagSeven = true;
    public static final boolean guardFlagEight = true;
}
