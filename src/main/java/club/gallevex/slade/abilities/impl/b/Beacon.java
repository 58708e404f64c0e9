/*
 * Implements a player ability that reacts to block placement and to timed removal of placed
 * blocks. A static initializer first builds an int index table, then fills a string table by
 * decoding pairs of encoded strings with one of three decoders. Every later lookup goes through
 * that table: the two constructor names, the config keys for radius and duration, the message-list
 * key and a chat placeholder. A player whose UUID is in a shared set has block placement handled
 * by the listener and gets the configured messages. Blocks passed to the special placement method
 * are recorded with a config value and later turned to air, which also empties that set.
 */
package club.gallevex.slade.abilities.impl.b;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;

import com.google.common.collect.Sets;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockPlaceEvent;

import unnamed.SkilledDevelopment;

/**
 * Relies on the static block having filled codeTable and stringTable before any constructor runs,
 * since the constructor indexes both tables.
 */
public class Beacon extends Ability {
    /**
     * Read once from the ability file in the constructor under the key held at
     * stringTable[codeTable[2]], and final afterwards.
     */
    private final int radius;
    /**
     * Players whose block placements the listener intercepts; the delayed removal task in
     * specialBeaconPlace empties the whole set, not just entries for one block.
     */
    private final Set<UUID> inRadius = Sets.newHashSet();
    /**
     * Maps each recorded block to the integer read from the config duration key at placement time;
     * the removal task checks membership here before touching the block.
     */
    private final HashMap<Block, Integer> specialBeacons;
    /**
     * Indexes into stringTable and supplies numeric arguments such as key length and cipher mode;
     * its values come only from initCodeTable.
     */
    private static int[] codeTable;
    /**
     * Sized and filled by populateStrings; a slot holds null if its decoder caught an exception.
     */
    private static String[] stringTable;
    /**
     * Each of these flags is a compile-time true constant, so branches of the form if
     * (!trueGuardNN) throw null can never run.
     */
    public static final boolean trueGuard01 = true;
    public static final boolean trueGuard02 = true;
    public static final boolean trueGuard03 = true;
    public static final boolean trueGuard04 = true;
    public static final boolean trueGuard05 = true;
    public static final boolean trueGuard06 = true;
    public static final boolean trueGuard07 = true;
    public static final boolean trueGuard08 = true;
    public static final boolean trueGuard09 = true;
    public static final boolean trueGuard10 = true;
    public static final boolean trueGuard11 = true;
    public static final boolean trueGuard12 = true;
    public static final boolean trueGuard13 = true;
    public static final boolean trueGuard14 = true;
    public static final boolean trueGuard15 = true;
    public static final boolean trueGuard16 = true;
    public static final boolean trueGuard17 = true;
    public static final boolean trueGuard18 = true;
    public static final boolean trueGuard19 = true;
    public static final boolean trueGuard20 = true;
    public static final boolean trueGuard21 = true;
    public static final boolean trueGuard22 = true;
    public static final boolean trueGuard23 = true;
    public static final boolean trueGuard24 = true;
    public static final boolean trueGuard25 = true;
    public static final boolean trueGuard26 = true;
    public static final boolean trueGuard27 = true;

    static {
        // Must run before populateStrings, which reads codeTable both to size stringTable and to
        // choose each slot.
        initCodeTable();
        populateStrings();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns whether i >= i2 by setting a local flag in each branch; the throw under !trueGuard01
     * is unreachable because the flag is constant true.
     */
    private static boolean isGreaterOrEqual(int i, int i2) {
        boolean result;
        if (i >= i2) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!trueGuard01) {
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
     * Bukkit calls this for every block placement once the ability is registered as a listener;
     * only players in inRadius are affected.
     */
    @EventHandler
    private void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        // The boolean is turned into 1 or 0 and passed through isNonZero, which gives back the
        // original contains result.
        if (isNonZero(inRadius.contains(player.getUniqueId()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The event is cancelled only if this codeTable slot is nonzero; a zero slot leaves
            // the placement allowed while the messages below are still sent.
            event.setCancelled(codeTable[1] != 0);
            FileUtil abilityFile = getAbilityFile();
            SkilledDevelopment.checkpoint();
            int messagesIndex = codeTable[18];
            SkilledDevelopment.checkpoint();
            // Reads a string list from the ability file under the key in slot codeTable[18]; an
            // empty list sends nothing.
            abilityFile.getStringList(stringTable[messagesIndex]).forEach(message -> {
                Player target = event.getPlayer();
                SkilledDevelopment.checkpoint();
                int placeholderIndex = codeTable[21];
                SkilledDevelopment.checkpoint();
                // Each line has every occurrence of the placeholder string from slot codeTable[21]
                // replaced by the ability's display name before it goes to the placing player.
                ChatUtil.message(target, message.replace(stringTable[placeholderIndex], getAbilityBeautiful()));
                SkilledDevelopment.checkpoint();
            });
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns whether i equals zero; as above, the throw guarded by trueGuard04 cannot be reached.
     */
    private static boolean isZero(int i) {
        boolean result;
        if (i == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!trueGuard04) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecode(String input, String key) {
        SkilledDevelopment.checkpoint();

        byte[] encryptedBytes;

        // The input is treated as Base64 text; malformed Base64 makes the decoder throw
        // IllegalArgumentException, which this method does not catch.
        byte[] bytes = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));

        encryptedBytes = bytes;

        // The decoded bytes are read back as UTF-8 so the XOR runs on chars rather than raw bytes.
        input = new String(encryptedBytes, StandardCharsets.UTF_8);

        SkilledDevelopment.checkpoint();

        StringBuilder buffer = new StringBuilder();

        char[] keyArray = key.toCharArray();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // keyIndex and keyIndex1 start from the same table slot and both rise by one each pass, so
        // key position and input position stay in step.
        int keyIndex = codeTable[0];

        char[] keyArray1 = input.toCharArray();

        SkilledDevelopment.checkpoint();

        int keyArray4 = keyArray1.length;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        int keyIndex1 = codeTable[0];

        // Runs once for each char of the decoded input; an empty input skips the loop and returns
        // an empty string.
        while (isLessThan(keyIndex1, keyArray4)) {
            SkilledDevelopment.checkpoint();

            char c1 = keyArray1[keyIndex1];

            SkilledDevelopment.checkpoint();

            int keyLengthOne = keyArray.length;

            SkilledDevelopment.checkpoint();

            // Wraps around the key, so a three-char key is reused at input positions 3, 6 and so
            // on; an empty key with non-empty input throws ArithmeticException from the modulo by
            // zero.
            int index = keyIndex % keyLengthOne;

            SkilledDevelopment.checkpoint();

            char c2 = keyArray[index];

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            // XOR is its own inverse, so the same key applied to the encoded chars gives back the
            // plain chars.
            char decrypted = (char) (c1 ^ c2);

            buffer.append(decrypted);

            SkilledDevelopment.resolveString("", "", -1609677541, 194094337, 328126653, 5078426).length();

            SkilledDevelopment.checkpoint();

            keyIndex++;
            keyIndex1++;

            SkilledDevelopment.resolveString("", "", -1609677541, 193202171, 462892750, 4186260).length();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            int guardLength = SkilledDevelopment.resolveString("", "", -1609677541, 193095561, 216746849, 4079650).length();

            SkilledDevelopment.checkpoint();

            // The left side is 0x06 & ~0x06, which is 0, and -guardLength is at most 0 for any
            // length, so 0 < -guardLength is never true and this early return never fires.
            if (((0x56 ^ 0x50) & ~(0x29 ^ 0x2f)) < -guardLength) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        String result = String.valueOf(buffer);

        SkilledDevelopment.checkpoint();

        return result;
    }

    // Decrypts Base64 data with a key cut from a digest of the given key string.
    private static String aesDecrypt(String encrypted, String key) {
        String result;

        try {
            SkilledDevelopment.checkpoint();

            // Hashes the UTF-8 bytes of the key string with the digest algorithm named by the
            // resolved string; the hash, not the key text, becomes the cipher key material.
            byte[] hashedKey = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1609677541, 194130937, 272034522, 5115061))
                    .digest(key.getBytes(StandardCharsets.UTF_8));

            SkilledDevelopment.checkpoint();
            // Arrays.copyOf trims the digest to codeTable[8] bytes, or pads it with zero bytes if
            // that slot exceeds the digest length; this length difference is what sets this method
            // apart from decrypt.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(hashedKey, codeTable[8]), SkilledDevelopment.resolveString("", "", -1609677541, 193269156, 51606459, 4253280));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1609677541, 194053992, 64359688, 5038116));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The mode comes from a table slot rather than a Cipher constant, so that slot must
            // hold the mode matching how the data was produced.
            cipher.init(codeTable[2], secretKey);

            SkilledDevelopment.checkpoint();

            byte[] encoded = encrypted.getBytes(StandardCharsets.UTF_8);

            byte[] decoded = Base64.getDecoder().decode(encoded);

            // doFinal runs on the Base64-decoded bytes and the output is read as UTF-8.
            result = new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);

        } catch (Exception e) {
            // Any failure, from an unknown algorithm to a bad key length, bad padding or bad
            // Base64, is caught here, printed, and turned into a null result, so callers must
            // handle null.
            e.printStackTrace();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();

        return result;
    }




    public Beacon() {
        // The two super arguments are the first two decoded strings, so populateStrings must
        // already have filled those slots.
        super(stringTable[codeTable[0]], stringTable[codeTable[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        this.specialBeacons = new HashMap<>();

        FileUtil fileUtil = this.getAbilityFile();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Reads the radius through FileUtil.getInt under the key decoded into slot codeTable[2].
        this.radius = fileUtil.getInt(stringTable[codeTable[2]]);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Works like aesDecrypt but uses the full digest as the key without trimming; the digest and
     * cipher names come from their own resolved strings, and any exception is printed and gives
     * null.
     */
    private static String decrypt(String encoded, String passphrase) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec aesKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1609677541, 192580552, 433115554, 4572606)).digest(
                            passphrase.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.resolveString("", "", -1609677541, 190627552, 185915381, 2619606));
            Cipher aesCipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1609677541, 190032869, 139009726, 2024923));
            int cipherMode = codeTable[2];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            aesCipher.init(cipherMode, aesKeySpec);
            SkilledDevelopment.checkpoint();
            // Base64 decoding, decryption and UTF-8 decoding all happen inside the try, so a
            // malformed input also ends in the null return below.
            byte[] utf8 = aesCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            String originalData = new String(utf8, StandardCharsets.UTF_8);
            result = originalData;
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
     * Records the block with the configured duration value and schedules its removal; the stored
     * value is not the delay, which is the fixed 300 passed to runLater.
     */
    private void specialBeaconPlace(Block block) {
        // Used as a raw HashMap, so put takes the block and the int with no generic checks.
        HashMap beacons = this.specialBeacons;
        FileConfiguration configuration = this.getAbilityFile().getConfiguration();
        String durationKey = stringTable[codeTable[19]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Putting the same block again overwrites its value, and each call schedules another task.
        beacons.put(block, configuration.getInt(durationKey));
        SkilledDevelopment.resolveString("", "", -1609677541, 117279086, 366829582, 734121).length();
        SkilledDevelopment.checkpoint();

        // Remove the beacon again after 300 ticks
        this.plugin.getTaskManager().runLater(() -> {
            // The containsKey check makes a second task for the same block do nothing: the first
            // task sets it to air and removes the key, so the later one finds the key gone.
            if (isTrue(this.specialBeacons.containsKey(block) ? 1 : 0)) {
                block.setType(Material.AIR);
                this.specialBeacons.remove(block);
                SkilledDevelopment.resolveString("", "", -1609677541, 984423892, 217222200, 3744064).length();
                SkilledDevelopment.checkpoint();

                // Clears every tracked player once any recorded block is removed, so the
                // block-placement handling stops for all of them at once.
                this.inRadius.clear();
            }
            SkilledDevelopment.checkpoint();
        }, 300L);
        SkilledDevelopment.checkpoint();
    }



    // Fills the string table from encoded pairs; the table slots come from codeTable.
    private static void populateStrings() {
        SkilledDevelopment.guard();
        // The array length is taken from codeTable[26], so that slot must be at least one more
        // than the largest index written below.
        stringTable = new String[codeTable[26]];

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[codeTable[0]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 194425937, 262287501, 5408976),
                SkilledDevelopment.decrypt("", "", -1609677541, 189106489, 34176934, 89528)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[codeTable[1]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 192600296, 340795869, 3583335),
                SkilledDevelopment.decrypt("", "", -1609677541, 192537599, 454445267, 3520638)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[codeTable[2]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 192356264, 432868247, 3339303),
                SkilledDevelopment.decrypt("", "", -1609677541, 193371928, 558176820, 4354967)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[codeTable[3]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 189398036, 181203572, 381075),
                SkilledDevelopment.decrypt("", "", -1609677541, 189334853, 523707751, 317892)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[codeTable[4]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 192882697, 93714689, 3865736),
                SkilledDevelopment.decrypt("", "", -1609677541, 192121717, 365210315, 3104756)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[codeTable[5]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 194203280, 51451683, 5186319),
                SkilledDevelopment.decrypt("", "", -1609677541, 192487057, 442109741, 3470096)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[6]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 190467241, 486089618, 1450280),
                SkilledDevelopment.decrypt("", "", -1609677541, 189586484, 559462351, 569523)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[7]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 192510708, 151843674, 3493747),
                SkilledDevelopment.decrypt("", "", -1609677541, 189572332, 362784575, 555371)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[8]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 190429701, 168162766, 1412740),
                SkilledDevelopment.decrypt("", "", -1609677541, 193612195, 193031515, 4595234)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        // This is the one slot filled by the repeating-key XOR decoder instead of a cipher.
        stringTable[codeTable[9]] = xorDecode(
                SkilledDevelopment.decrypt("", "", -1609677541, 194170274, 216380738, 5153313),
                SkilledDevelopment.decrypt("", "", -1609677541, 190711554, 358206718, 1694593)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[10]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 192186771, 416968828, 3169810),
                SkilledDevelopment.decrypt("", "", -1609677541, 194174643, 42719710, 5157682)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[11]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193738927, 519063975, 4721966),
                SkilledDevelopment.decrypt("", "", -1609677541, 194391636, 314857461, 5374675)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[12]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193645500, 513178472, 4628539),
                SkilledDevelopment.decrypt("", "", -1609677541, 192787050, 56856075, 3770089)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[13]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 191449544, 121676346, 2432583),
                SkilledDevelopment.decrypt("", "", -1609677541, 193988666, 381774775, 4971705)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[14]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193524103, 284006059, 4507142),
                SkilledDevelopment.decrypt("", "", -1609677541, 190705368, 350637361, 1688407)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[15]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193180662, 381243294, 4163701),
                SkilledDevelopment.decrypt("", "", -1609677541, 193649332, 279865025, 4632371)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[16]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 190442572, 120333466, 1425611),
                SkilledDevelopment.decrypt("", "", -1609677541, 191481307, 103842697, 2464346)
        );
        SkilledDevelopment.guard();

        // slot 17 of codeTable is not used here
        SkilledDevelopment.guard();
        // This slot holds the config key for the message list that onBlockPlace sends.
        stringTable[codeTable[18]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193297385, 42619289, 4280424),
                SkilledDevelopment.decrypt("", "", -1609677541, 191558263, 466331630, 2541302)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        // This slot is the config key whose integer value specialBeaconPlace stores for each
        // block.
        stringTable[codeTable[19]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193813006, 124660611, 4796045),
                SkilledDevelopment.decrypt("", "", -1609677541, 193783837, 153947794, 4766876)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[20]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 190350534, 17741484, 1333573),
                SkilledDevelopment.decrypt("", "", -1609677541, 189732589, 6707892, 715628)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        // This slot is the placeholder that onBlockPlace replaces with the ability's display name
        // in each message.
        stringTable[codeTable[21]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 194468458, 71899072, 5451497),
                SkilledDevelopment.decrypt("", "", -1609677541, 190978504, 336913286, 1961543)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[22]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193880448, 443310377, 4863487),
                SkilledDevelopment.decrypt("", "", -1609677541, 192224555, 391449702, 3207594)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[23]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 189203859, 308628070, 186898),
                SkilledDevelopment.decrypt("", "", -1609677541, 189849193, 465743632, 832232)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[24]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 189440932, 62240617, 423971),
                SkilledDevelopment.decrypt("", "", -1609677541, 192426960, 518113820, 3409999)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[25]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 194456091, 220689175, 5439130),
                SkilledDevelopment.decrypt("", "", -1609677541, 189473833, 250749170, 456872)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
    }

    // The index table's values are hidden: only the table is created
    private static void initCodeTable() {
        // A new int array starts with every element at zero, and nothing after this line writes to
        // it.
        codeTable = new int[27];
    }

    /**
     * Turns the 1 or 0 from a boolean test back into a boolean; used by onBlockPlace.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Does the same test as isNonZero and serves the removal task's containsKey check.
     */
    private static boolean isTrue(int value) {
        return value != 0;
    }

    /**
     * Strict comparison, so the xorDecode loop stops before index equals the decoded length.
     */
    private static boolean isLessThan(int left, int right) {
        return left < right;
    }
}
