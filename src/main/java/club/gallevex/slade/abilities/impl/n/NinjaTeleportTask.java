package club.gallevex.slade.abilities.impl.n;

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

/**
 * Runs once to move one player onto another player's location and then play three world effects
 * where the moved player now stands. Each effect is named by a string read from the owning Ninja's
 * ability file, under a key taken from the static effectKeys array. The static block fills
 * constants first and then effectKeys, because the key array's size and slot indices come from
 * constants. The keys themselves come from decryptCipher and decryptXor, which Base64-decode their
 * input and then reverse a cipher or a repeating-key XOR.
 */
class NinjaTeleportTask
extends BukkitRunnable {
    /**
     * Filled by initConstants: slot 0 is 0 and slot 1 is 5, while slots 2 to 4 are string lengths;
     * they serve as key indices, the effect data value, the key array size and the cipher mode.
     */
    private static int[] constants;
    /**
     * Ninja instance whose ability file supplies the effect names.
     */
    final Ninja outer;
    // Ability file keys of the effects played after the teleport
    private static String[] effectKeys;
    final Player player;
    final Player target;
    /**
     * All eight flags are true, so the throw in isLess guarded by !OPAQUE_FLAG_1 can never run.
     */
    public static final boolean OPAQUE_FLAG_2 = true;
    public static final boolean OPAQUE_FLAG_3 = true;
    public static final boolean OPAQUE_FLAG_1 = true;
    public static final boolean OPAQUE_FLAG_4 = true;
    public static final boolean OPAQUE_FLAG_5 = true;
    public static final boolean OPAQUE_FLAG_6 = true;
    public static final boolean OPAQUE_FLAG_7 = true;
    public static final boolean OPAQUE_FLAG_8 = true;

    static {
        // initConstants must come first: initEffectKeys sizes its array with constants[4] and
        // indexes it with constants[0], [2] and [3].
        initConstants();
        initEffectKeys();
        SkilledDevelopment.noOp();
    }

    @Override
    public void run() {
        // Teleporting before reading the location makes every effect play at the target's position
        // rather than the starting one.
        this.player.teleport(this.target.getLocation());
        SkilledDevelopment.decryptText("", "", -683155796, -680389127, 54149688, 2653378).length();
        SkilledDevelopment.noOp();
        World world = this.player.getWorld();
        Location location = this.player.getLocation();
        FileUtil abilityFile = this.outer.getAbilityFile();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int keyIndex = constants[0];
        SkilledDevelopment.noOp();
        // Effect.valueOf throws if the configured string is null or does not exactly match an
        // Effect constant name, which aborts this run before any effect plays.
        Effect effect = Effect.valueOf(abilityFile.getString(effectKeys[keyIndex]));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // All three effects receive constants[1], which is 5, as their data argument.
        world.playEffect(location, effect, constants[1]);
        World world1 = this.player.getWorld();
        Location location1 = this.player.getLocation();
        FileUtil abilityFile1 = this.outer.getAbilityFile();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // The second effect uses the key in slot constants[2]; the third uses slot constants[3].
        int keyIndex1 = constants[2];
        SkilledDevelopment.noOp();
        Effect effect1 = Effect.valueOf(abilityFile1.getString(effectKeys[keyIndex1]));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        world1.playEffect(location1, effect1, constants[1]);
        World world2 = this.player.getWorld();
        Location location2 = this.player.getLocation();
        FileUtil abilityFile2 = this.outer.getAbilityFile();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int keyIndex2 = constants[3];
        SkilledDevelopment.noOp();
        Effect effect2 = Effect.valueOf(abilityFile2.getString(effectKeys[keyIndex2]));
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        world2.playEffect(location2, effect2, constants[1]);
        SkilledDevelopment.noOp();
    }

    /**
     * Builds the five ints that the rest of the class reads through the constants array.
     */
    private static void initConstants() {
        SkilledDevelopment.noOp();
        constants = new int[5];
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // 0x84 ^ 0xb3 and 0x52 ^ 0x65 are both 0x37, and 0x37 & ~0x37 is 0.
        constants[0] = (0x84 ^ 0xb3) & ~(0x52 ^ 0x65);
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // 0xe4 ^ 0xbe is 0x5a and 0x40 ^ 0x1f is 0x5f, so the result is 0x5a ^ 0x5f, which is 5.
        constants[1] = 0xe4 ^ 0xbe ^ (0x40 ^ 0x1f);
        SkilledDevelopment.noOp();
        // Slots 2 to 4 hold only the lengths of the returned strings, not the strings themselves.
        int length = SkilledDevelopment.decryptText("", "", -683155796, -1031628562, 47367710, 4225404).length();
        SkilledDevelopment.noOp();
        constants[2] = length;
        SkilledDevelopment.noOp();
        int length1 = SkilledDevelopment.decryptText("", "", -683155796, -1031013880, 5591112, 4840086).length();
        SkilledDevelopment.noOp();
        constants[3] = length1;
        SkilledDevelopment.noOp();
        int length2 = SkilledDevelopment.decryptText("", "", -683155796, -1031577747, 114214111, 4276219).length();
        SkilledDevelopment.noOp();
        constants[4] = length2;
        SkilledDevelopment.noOp();
    }

    /**
     * Gives the same answer as left < right; the loop in decryptXor uses it as its bound check.
     */
    private static boolean isLess(int left, int right) {
        boolean result;
        if (left < right) {
            SkilledDevelopment.noOp();
            result = true;
            if (!OPAQUE_FLAG_1) {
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
     * Stores the owning ability, the player to move and the player whose location is the
     * destination.
     */
    NinjaTeleportTask(Ninja ninja, Player player, Player player2) {
        this.outer = ninja;
        this.player = player;
        this.target = player2;
        SkilledDevelopment.noOp();
    }

    /**
     * constants[4] must be larger than constants[0], [2] and [3], or a store throws
     * ArrayIndexOutOfBoundsException during class initialization; any slot not written stays null.
     */
    private static void initEffectKeys() {
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        effectKeys = new String[constants[4]];
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int index = constants[0];
        // A failure inside decryptCipher yields null, and that null is stored as the key.
        String key = decryptCipher(SkilledDevelopment.decryptText("", "", -683155796, -1035494370, 136712845, 359631), SkilledDevelopment.decryptText("", "", -683155796, -1033079615, 495866350, 2774386));
        SkilledDevelopment.noOp();
        effectKeys[index] = key;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int index1 = constants[2];
        String key1 = decryptCipher(SkilledDevelopment.decryptText("", "", -683155796, -1031145767, 96481599, 4708234), SkilledDevelopment.decryptText("", "", -683155796, -1031362400, 360874126, 4491601));
        SkilledDevelopment.noOp();
        effectKeys[index1] = key1;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int index2 = constants[3];
        String key2 = decryptXor(SkilledDevelopment.decryptText("", "", -683155796, -1032524367, 360892900, 3329634), SkilledDevelopment.decryptText("", "", -683155796, -1031022491, 72775475, 4831510));
        SkilledDevelopment.noOp();
        effectKeys[index2] = key2;
        SkilledDevelopment.noOp();
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decryptXor(String encoded, String key) {
        SkilledDevelopment.noOp();
        // The decoded bytes are read back as UTF-8 before XOR, so the XOR works on chars rather
        // than raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.noOp();
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // keyPosition starts at 0 and advances with index, so with a two-char key the text
        // positions 0, 1 and 2 use key slots 0, 1 and 0; an empty key makes the modulo throw
        // ArithmeticException.
        int keyPosition = constants[0];
        char[] encodedChars = encoded.toCharArray();
        SkilledDevelopment.noOp();
        int length = encodedChars.length;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int index = constants[0];
        while (isLess(index, length)) {
            SkilledDevelopment.noOp();
            char encodedChar = encodedChars[index];
            SkilledDevelopment.noOp();
            int keyLength = keyChars.length;
            SkilledDevelopment.noOp();
            int keySlot = keyPosition % keyLength;
            SkilledDevelopment.noOp();
            char keyChar = keyChars[keySlot];
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            stringBuilder.append((char)(encodedChar ^ keyChar));
            SkilledDevelopment.decryptText("", "", -683155796, -1032641700, 370643062, 3213351).length();
            SkilledDevelopment.noOp();
            keyPosition++;
            index++;
            SkilledDevelopment.decryptText("", "", -683155796, -1035825025, 314348135, 30026).length();
            SkilledDevelopment.noOp();
            int guardLength = SkilledDevelopment.decryptText("", "", -683155796, -1032597686, 259452660, 3257365).length();
            SkilledDevelopment.noOp();
            // When this comparison holds, the method returns null partway through, and the
            // initEffectKeys caller stores that null as the key.
            if (-guardLength >= SkilledDevelopment.decryptText("", "", -683155796, -1033651876, 276147201, 2203175).length()) {
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                return null;
            }
        }
        String result = String.valueOf(stringBuilder);
        SkilledDevelopment.noOp();
        return result;
    }

    // Base64-decodes the text and deciphers it with a key derived from the digest of the password
    private static String decryptCipher(String encoded, String password) {
        String result;
        try {
            SkilledDevelopment.noOp();
            // The digest bytes of the UTF-8 password are used directly as the key material; the
            // digest name and key algorithm come from decryptText.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -683155796, -1035072680, 149344434, 782406)).digest(password.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptText("", "", -683155796, -1035314816, 423603043, 540270));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -683155796, -1034335905, 77822062, 1519181));
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            // The operation mode passed to init is taken from constants[3].
            cipher.init(constants[3], secretKeySpec);
            SkilledDevelopment.noOp();
            // The doFinal output is decoded as UTF-8 to form the key string.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any exception, such as an unknown algorithm, a bad key, malformed Base64 or bad
            // padding, is printed and turned into a null result.
            exception.printStackTrace();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            return null;
        }
        SkilledDevelopment.noOp();
        return result;
    }
}
