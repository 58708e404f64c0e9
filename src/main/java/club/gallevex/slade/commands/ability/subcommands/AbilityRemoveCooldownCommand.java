/*
 * Clears ability cooldowns for an online player as a server command, and offers tab completion for
 * it. A static initializer first fills the int table indexConstants and then the string table
 * decodedStrings. Message texts, settings keys and argument markers are then read from these
 * tables by index, so both must be filled before any command runs. onCommand checks the argument
 * count, resolves the target player, then walks every ability from AbilityManager, resetting
 * either the one whose name matches the argument or each ability when the argument equals a fixed
 * table string. The completer suggests player names first, then a table string plus the names of
 * enabled abilities.
 */
package club.gallevex.slade.commands.ability.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;
import club.gallevex.slade.utils.command.Completer;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

import unnamed.SkilledDevelopment;

/**
 * Only abilityManager belongs to an instance; both lookup tables are static, so every instance of
 * this command reads the same entries.
 */
public class AbilityRemoveCooldownCommand
        extends BaseCommand {
    /**
     * Fetched once in the constructor from the plugin singleton, so the plugin must already hold
     * its AbilityManager when this command is created.
     */
    private final AbilityManager abilityManager;
    private final FileUtil mainConfig = SladeAbility.get().getSettings();

    /**
     * Holds every text this command prints, looks up or compares against; sized and filled in
     * initDecodedStrings, and an entry stays null if its decryption step failed.
     */
    private static String[] decodedStrings;

    /**
     * Fifteen ints used as array indexes, sizes, a cipher mode and an argument count; several
     * callers share one entry, so changing a value changes every use of it.
     */
    private static int[] indexConstants;

    /**
     * Each of these flags is a compile-time true constant read by one of the predicate helpers
     * below.
     */
    public static final boolean opaqueTrueFlag1 = true;

    public static final boolean opaqueTrueFlag2 = true;

    public static final boolean opaqueTrueFlag3 = true;

    public static final boolean opaqueTrueFlag4 = true;

    public static final boolean opaqueTrueFlag5 = true;

    public static final boolean opaqueTrueFlag6 = true;

    public static final boolean opaqueTrueFlag7 = true;

    public static final boolean opaqueTrueFlag8 = true;

    public static final boolean opaqueTrueFlag9 = true;

    public static final boolean opaqueTrueFlag10 = true;

    public static final boolean opaqueTrueFlag11 = true;

    public static final boolean opaqueTrueFlag12 = true;

    public static final boolean opaqueTrueFlag13 = true;

    public static final boolean opaqueTrueFlag14 = true;

    public static final boolean opaqueTrueFlag15 = true;

    public static final boolean opaqueTrueFlag16 = true;

    /**
     * The checkpoint call runs after the manager is stored, on every construction.
     */
    public AbilityRemoveCooldownCommand() {
        this.abilityManager = SladeAbility.get().getAbilityManager();
        SkilledDevelopment.checkpoint();
    }

    static {
        // The order matters: initDecodedStrings reads indexConstants for its array size and slot
        // numbers, and the decrypt helpers it calls read entries 0, 2 and 8.
        initIndexConstants();
        initDecodedStrings();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Entries 0 to 3 come from the lengths of strings returned by decryptText; entries 4 to 14
     * come from XOR of integer literals, so they are fixed when the class loads.
     */
    private static void initIndexConstants() {
        indexConstants = new int[15];
        SkilledDevelopment.checkpoint();
        // Only the lengths of these returned strings are kept, and the text itself is discarded.
        int firstLength = SkilledDevelopment.decryptText("", "", 1630421639, -1445142494, 401205648, 1390578).length();
        int secondLength = SkilledDevelopment.decryptText("", "", 1630421639, -1442776963, 125271508, 3756109).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Keeps the bits of the first length that are not set in the second; for example, lengths
        // 6 and 3 would give 6 & ~3 = 4.
        indexConstants[0] = firstLength & ~secondLength;
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.decryptText("", "", 1630421639, -1443582114, 104113926, 2950958).length();
        SkilledDevelopment.checkpoint();
        indexConstants[1] = length1;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.decryptText("", "", 1630421639, -1446325357, 283726832, 207715).length();
        SkilledDevelopment.checkpoint();
        indexConstants[2] = length2;
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.decryptText("", "", 1630421639, -1444533723, 477924377, 1999349).length();
        SkilledDevelopment.checkpoint();
        indexConstants[3] = length3;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // XOR is associative and commutative, so the grouping of these four literals does not
        // affect the stored value.
        indexConstants[4] = 0xa8 ^ 0xbe ^ (0x64 ^ 0x76);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexConstants[5] = 0xf7 ^ 0xaa ^ (0x4c ^ 0x14);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexConstants[6] = 0x1d ^ 0x1b;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexConstants[7] = 0x73 ^ 0x16 ^ (0x46 ^ 0x24);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexConstants[8] = 0xcc ^ 0xc4;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexConstants[9] = 0x54 ^ 0x5d;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexConstants[10] = 0xac ^ 0xa6;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexConstants[11] = 0x4a ^ 0x61 ^ (0xd ^ 0x2d);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexConstants[12] = 0x57 ^ 0x5b;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexConstants[13] = 0x67 ^ 0x6a;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexConstants[14] = 0x3c ^ 0x72 ^ (0xff ^ 0xbf);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Fourteen slots are filled, each from a pair of decryptText results passed through one of
     * three decoders; an exception thrown here, such as malformed Base64 in decodeXor, fails the
     * class initialization.
     */
    private static void initDecodedStrings() {
        SkilledDevelopment.checkpoint();
        // The array length comes from entry 14, so every index in entries 0 to 13 must be smaller
        // than it, or the matching assignment below throws.
        decodedStrings = new String[indexConstants[14]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // decodeXor takes the first argument as Base64 text and the second as the repeating key.
        decodedStrings[indexConstants[0]] =
                decodeXor(SkilledDevelopment.decryptText("", "", 1630421639, 1883124274, 148162591, 5429750), SkilledDevelopment.decryptText("", "", 1630421639, 1882347835, 288473277, 4653311));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[indexConstants[1]] =
                decodeXor(SkilledDevelopment.decryptText("", "", 1630421639, 1877913926, 234944011, 219402), SkilledDevelopment.decryptText("", "", 1630421639, 1882540520, 742512, 4845996));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[indexConstants[2]] =
                decodeXor(SkilledDevelopment.decryptText("", "", 1630421639, 1882227041, 291215114, 4532517), SkilledDevelopment.decryptText("", "", 1630421639, 1881657117, 386343163, 3962593));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The two AES-style helpers catch their own exceptions and return null, so a failure here
        // shows up later as a null entry rather than stopping class loading.
        decodedStrings[indexConstants[3]] =
                decryptWithShortDigestKey(SkilledDevelopment.decryptText("", "", 1630421639, 1880596977, 225577980, 2902453), SkilledDevelopment.decryptText("", "", 1630421639, 1882832370, 154614268, 5137846));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // This is the full-digest variant; it differs from decryptWithShortDigestKey only in key
        // length.
        decodedStrings[indexConstants[4]] =
                decryptWithDigestKey(SkilledDevelopment.decryptText("", "", 1630421639, 1880788786, 72903711, 3094262), SkilledDevelopment.decryptText("", "", 1630421639, 1880613062, 510755866, 2918538));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[indexConstants[5]] =
                decryptWithShortDigestKey(SkilledDevelopment.decryptText("", "", 1630421639, 1882124244, 525833690, 4429720), SkilledDevelopment.decryptText("", "", 1630421639, 1878181030, 165682543, 486506));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[indexConstants[6]] =
                decryptWithDigestKey(SkilledDevelopment.decryptText("", "", 1630421639, 1878889591, 172178250, 1195067), SkilledDevelopment.decryptText("", "", 1630421639, 1878117334, 313859514, 422810));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[indexConstants[7]] =
                decryptWithShortDigestKey(SkilledDevelopment.decryptText("", "", 1630421639, 1880947720, 175788993, 3253196), SkilledDevelopment.decryptText("", "", 1630421639, 1882532593, 209693232, 4838069));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[indexConstants[8]] =
                decodeXor(SkilledDevelopment.decryptText("", "", 1630421639, 1882225953, 380914853, 4531429), SkilledDevelopment.decryptText("", "", 1630421639, 1882314393, 528439842, 4619869));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[indexConstants[9]] =
                decodeXor(SkilledDevelopment.decryptText("", "", 1630421639, 1881733699, 112219277, 4039175), SkilledDevelopment.decryptText("", "", 1630421639, 1878079502, 530318466, 384978));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[indexConstants[10]] =
                decryptWithShortDigestKey(SkilledDevelopment.decryptText("", "", 1630421639, 1880623617, 35903138, 2929093), SkilledDevelopment.decryptText("", "", 1630421639, 1878676433, 391665640, 981909));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[indexConstants[11]] =
                decodeXor(SkilledDevelopment.decryptText("", "", 1630421639, 1879695477, 257000598, 2000953), SkilledDevelopment.decryptText("", "", 1630421639, 1879882249, 229715497, 2187725));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[indexConstants[12]] =
                decryptWithDigestKey(SkilledDevelopment.decryptText("", "", 1630421639, 1878904407, 312571575, 1209883), SkilledDevelopment.decryptText("", "", 1630421639, 1882706585, 505092546, 5012061));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[indexConstants[13]] =
                decodeXor(SkilledDevelopment.decryptText("", "", 1630421639, 1880272969, 444223237, 2578445), SkilledDevelopment.decryptText("", "", 1630421639, 1881860828, 563530029, 4166304));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * The five predicate helpers below return the plain comparison result and make one checkpoint
     * call on each path, so callers can swap them for the bare expression only if those calls are
     * not needed.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!opaqueTrueFlag2) {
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
     * Maps any non-zero value to true; callers pass booleans through a ternary as 1 or 0.
     */
    private static boolean intToBoolean(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!opaqueTrueFlag3) {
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
     * Used after Bukkit player lookups, which return null when no online player matches.
     */
    private static boolean isNull(Object obj) {
        boolean result;
        if (obj == null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!opaqueTrueFlag9) {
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
     * The mirror image of isNull, used by the completer after the same lookup.
     */
    private static boolean isNotNull(Object obj) {
        boolean result;
        if (obj != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!opaqueTrueFlag16) {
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
     * Callers use it as a negation: isZero(x ? 1 : 0) is true exactly when x is false.
     */
    private static boolean isZero(int i) {
        boolean result;
        if (i == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!opaqueTrueFlag12) {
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
     * Reverses a repeating-key XOR: the input is Base64-decoded, read as UTF-8, and each character
     * is XORed with the key character at the same position modulo the key length. XOR undoes
     * itself, so the same key encodes and decodes.
     */
    private static String decodeXor(String ciphertext, String key) {
        SkilledDevelopment.checkpoint();
        // Base64 errors are not caught here and propagate as IllegalArgumentException to the
        // caller.
        ciphertext = new String(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The text index and the key index both start at entry 0 and advance together, so a
        // non-zero start would shift the key alignment and skip leading characters.
        int keyIndex = indexConstants[0];
        char[] textChars = ciphertext.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = textChars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = indexConstants[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            char textChar = textChars[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // With a key of length 3, position 4 uses key character 4 % 3 = 1; an empty key makes
            // this modulo throw ArithmeticException.
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[keyPosition];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Each output character is the XOR of one input character and one key character, so
            // the result has one character per decoded input character.
            builder.append((char) (textChar ^ keyChar));
            SkilledDevelopment.decryptText("", "", 1630421639, 1847989244, 174373830, 1541635).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            i++;
            SkilledDevelopment.decryptText("", "", 1630421639, 1847569543, 365021580, 1121934).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (((0x34 ^ 0x70) & ~(0x5a ^ 0x1e) ^ (0x72 ^ 0x77)) == 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        // An empty decoded input skips the loop and yields an empty string.
        String result = String.valueOf(builder);
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Derives the cipher key by hashing the UTF-8 password with a digest algorithm named by
     * decryptText, then decodes the Base64 input, runs it through the cipher and reads the result
     * as UTF-8.
     */
    private static String decryptWithDigestKey(String encryptedText, String password) {
        String plainText;
        try {
            SkilledDevelopment.checkpoint();
            // The whole digest becomes the key bytes, so its length must be one the cipher
            // algorithm accepts, or init throws.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 1630421639, 1878394244, 264641571, 700805))
                    .digest(password.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decryptText("", "", 1630421639, 1879968989, 462029528, 2275550));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 1630421639, 1879131048, 217184775, 1437609));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode is entry 2, the same entry onCommand uses as its minimum argument
            // count.
            cipher.init(indexConstants[2], key);
            SkilledDevelopment.checkpoint();
            // Base64 decoding happens inside the try, so malformed input is caught like a cipher
            // failure.
            plainText = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return plainText;
    }

    /**
     * Works like decryptWithDigestKey but keeps only the first entry-8 bytes of the digest as the
     * key, which lets a longer digest feed a cipher that needs a shorter key.
     */
    private static String decryptWithShortDigestKey(String encryptedText, String password) {
        String plainText;
        try {
            SkilledDevelopment.checkpoint();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 1630421639, 1881226020, 473077414, 3532616))
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf truncates the digest to the requested length, and pads it with zero
            // bytes if the requested length is larger than the digest.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digest, indexConstants[8]),
                    SkilledDevelopment.decryptText("", "", 1630421639, 1878517324, 364397468, 823920));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 1630421639, 1878826987, 258371726, 1133583));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(indexConstants[2], key);
            SkilledDevelopment.checkpoint();
            plainText = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return plainText;
    }

    /**
     * Replies with a usage line when there are too few arguments and with an error when the player
     * is not online; otherwise it resets cooldowns and sends one reply per ability matched by
     * name, or a single summary when the fixed argument was used.
     */
    @Override
    @Command(name = "slade.rmvcooldown", permission = "slade.ability.removecooldown", aliases = {"slade.rmvcooldown", "ability.rmvcooldown", "sa.rmvcooldown"}, inGameOnly = false)
    public void onCommand(CommandArgs commandArgs) {
        final CommandSender sender = commandArgs.getSender();
        final String[] args = commandArgs.getArgs();
        String label = commandArgs.getLabel();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final String labelPart = decodedStrings[indexConstants[0]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Builds the label shown in the usage message by replacing one table string with another
        // in the label the sender typed.
        String correctLabel = label.replace(labelPart, decodedStrings[indexConstants[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Returning here keeps the argument reads below within bounds.
        if (isLessThan(args.length, indexConstants[2])) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The usage text wraps the rewritten label between two table strings.
            ChatUtil.sender(sender, decodedStrings[indexConstants[2]] + correctLabel + decodedStrings[indexConstants[3]]);
            SkilledDevelopment.checkpoint();
            return;
        }
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The player name is read from the argument at entry 0 and must belong to a player who is
        // online now.
        Player target = Bukkit.getPlayer(args[indexConstants[0]]);
        if (isNull(target)) {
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
            // Echoes the raw argument back so the sender can see the name that failed to resolve.
            ChatUtil.sender(sender, decodedStrings[indexConstants[4]] + args[indexConstants[0]] + decodedStrings[indexConstants[5]]);
            SkilledDevelopment.checkpoint();
            return;
        }
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // set once any ability was reset through the "all" style argument
        boolean[] enabled = new boolean[indexConstants[1]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Sets the starting value of the flag from entry 0 before any ability is checked.
        enabled[indexConstants[0]] = indexConstants[0] != 0;
        // The lambda runs once per ability; a return inside it ends only the current ability's
        // pass, so every later ability is still checked.
        abilityManager.getAbilities().forEach(ability -> {
            abilityManager.getName(ability);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The key joins the ability name, a separator string and the player's UUID; it must
            // match the key used when the task was stored, or the lookups below miss it.
            String abilityKey = ability.getAbilityBeautiful() + decodedStrings[indexConstants[9]] + target.getUniqueId();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The name match ignores case, unlike the fixed-argument check below, which is
            // case-sensitive.
            if (intToBoolean(args[indexConstants[1]].equalsIgnoreCase(ability.getAbilityBeautiful()) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                // The cooldown is set to zero before the stored task is cancelled and a new one is
                // scheduled.
                ability.setCooldown(target, 0L);
                if (intToBoolean(abilityManager.getTaskID().containsKey(abilityKey) ? 1 : 0)) {
                    ((BukkitTask) abilityManager.getTaskID().get(abilityKey)).cancel();
                }
                SkilledDevelopment.checkpoint();
                // AbilityTaskIdRemover is scheduled through runTaskLater with a delay of 10, which
                // Bukkit counts in server ticks.
                new AbilityTaskIdRemover(this, ability, target).runTaskLater(SladeAbility.get(), 10L);
                SkilledDevelopment.decryptText("", "", 1630421639, -1535514437, 508095717, 3148185).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The reply template comes from the settings file under a table key, with two
                // placeholders replaced by the player name and the ability name.
                ChatUtil.sender(sender, SladeAbility.get().getSettings().getString(decodedStrings[indexConstants[10]])
                        .replace(decodedStrings[indexConstants[11]], target.getName())
                        .replace(decodedStrings[indexConstants[12]], ability.getAbilityBeautiful()));
                SkilledDevelopment.checkpoint();
                // Skips the fixed-argument check for this ability only, so a name match never also
                // counts toward the summary.
                return;
            }
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // When the argument equals this table string, every ability reaches this branch, and
            // each one has its cooldown cleared and its task rescheduled.
            if (intToBoolean(args[indexConstants[1]].equals(decodedStrings[indexConstants[13]]) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The flag is written only while it is still false, so repeated abilities leave it
                // unchanged after the first one.
                if (isZero(enabled[indexConstants[0]] ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    enabled[indexConstants[0]] = indexConstants[1] != 0;
                }
                SkilledDevelopment.checkpoint();
                // This is the same reset sequence as the name-match branch, but it sends no
                // message for each ability.
                ability.setCooldown(target, 0L);
                if (intToBoolean(abilityManager.getTaskID().containsKey(abilityKey) ? 1 : 0)) {
                    ((BukkitTask) abilityManager.getTaskID().get(abilityKey)).cancel();
                }
                SkilledDevelopment.checkpoint();
                // This branch schedules AllAbilitiesTaskIdRemover, with the same delay as the
                // single-ability branch.
                new AllAbilitiesTaskIdRemover(this, ability, target).runTaskLater(SladeAbility.get(), 10L);
                SkilledDevelopment.decryptText("", "", 1630421639, -1533666837, 553083759, 4995785).length();
                SkilledDevelopment.checkpoint();
            }
            SkilledDevelopment.checkpoint();
        });
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Sends one summary after the loop, so the sender gets a single message however many
        // abilities were reset.
        if (intToBoolean(enabled[indexConstants[0]] ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.sender(sender, SladeAbility.get().getSettings().getString(decodedStrings[indexConstants[6]])
                    .replace(decodedStrings[indexConstants[7]], target.getName()));
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Until the first argument names an online player, the suggestions are all online player
     * names; after that they are a table string plus the names of enabled abilities. The args
     * array is indexed at entry 0 without a length check.
     */
    @Completer(name = "slade.rmvcooldown", aliases = {"slade.rmvcooldown", "ability.rmvcooldown", "sa.rmvcooldown"})
    public List onTabComplete(CommandArgs commandArgs) {
        SkilledDevelopment.checkpoint();
        List<String> names = new ArrayList<>();
        String[] args = commandArgs.getArgs();
        Server server = Bukkit.getServer();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // This is the same lookup onCommand uses, so the suggestions change as soon as the typed
        // text resolves to a player.
        Player target = server.getPlayer(args[indexConstants[0]]);
        if (isNull(target)) {
            // Every online player is listed, without filtering by the text typed so far.
            Iterator iterator = Bukkit.getServer().getOnlinePlayers().iterator();
            while (intToBoolean(iterator.hasNext() ? 1 : 0)) {
                Player online = (Player) iterator.next();
                names.add(online.getName());
                SkilledDevelopment.decryptText("", "", 1630421639, 666755197, 456394897, 3810663).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.decryptText("", "", 1630421639, 666206211, 100036474, 3261677).length();
                SkilledDevelopment.checkpoint();
                int checkLength = SkilledDevelopment.decryptText("", "", 1630421639, 663143399, 191017228, 198865).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (checkLength > (0x76 ^ 0x5b ^ (0x63 ^ 0x4a))) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    return null;
                }
            }
        }
        // Reached only when the lookup succeeded, so player names and ability names never appear
        // together.
        if (isNotNull(target)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Proceeds only when the first argument is not empty.
            if (isZero(args[indexConstants[0]].isEmpty() ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The fixed table string is offered first, ahead of the ability names.
                names.add(decodedStrings[indexConstants[8]]);
                SkilledDevelopment.decryptText("", "", 1630421639, 664708771, 462947063, 1764237).length();
                SkilledDevelopment.checkpoint();
                // Abilities that AbilityManager reports as disabled are left out of the
                // suggestions.
                abilityManager.getAbilities().forEach(ability -> {
                    if (intToBoolean(abilityManager.isEnable(ability) ? 1 : 0)) {
                        names.add(ability.getAbilityBeautiful());
                        SkilledDevelopment.decryptText("", "", 1630421639, -614040323, 297977547, 35831).length();
                        SkilledDevelopment.checkpoint();
                    }
                    SkilledDevelopment.checkpoint();
                });
            }
        }
        SkilledDevelopment.checkpoint();
        return names;
    }


}
