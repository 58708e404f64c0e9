/*
 * Builds the listing printed by the package list command, which any sender, console included, may
 * run with the matching permission. onCommand prints a separator line, a count line, a header, one
 * line per package from the shared PackageManager, and a closing separator. The fixed text pieces
 * live in the static labels array, which the static initializer fills once by decrypting or
 * XOR-decoding pairs of strings from decodeString. The static indexes table is shared by every
 * step: it chooses each label's slot, sizes the labels array, sets the decrypt key length and
 * gives the mode passed to Cipher.init.
 */
package club.gallevex.slade.commands.packages.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.command.CommandSender;

import unnamed.SkilledDevelopment;

public class PackageListCommand extends BaseCommand {

    /**
     * Decoded message fragments, written only by initLabels; a slot whose decoding failed holds
     * null.
     */
    private static String[] labels;
    /**
     * Seven shared integers: slots 0 to 4 are label positions, slot 5 is the labels array length
     * and slot 6 is the key byte count in decryptAesTruncatedKey; slot 2 is also the Cipher.init
     * mode and slot 0 is the starting counter in decodeXor.
     */
    private static int[] indexes;

    /**
     * Resolved once per instance from the plugin singleton, so SladeAbility.get() must already
     * return a live instance when the command object is created.
     */
    private final PackageManager packageManager = SladeAbility.get().getPackageManager();

    static {
        // initIndexes has to run before initLabels, because initLabels sizes the array from
        // indexes[5] and both decrypt helpers and decodeXor read indexes while the labels are
        // being built.
        initIndexes();
        initLabels();
        SkilledDevelopment.verifyEnvironmentOrExit();
    }

    /**
     * The constructor adds no state; it only repeats the verifyEnvironmentOrExit call the static
     * block also makes.
     */
    public PackageListCommand() {
        SkilledDevelopment.verifyEnvironmentOrExit();
    }

    /**
     * /sladepackage list
     * @param command Command args
     */
    @Override
    @Command(
            name = "sladepackage.list",
            permission = "slade.package.list",
            aliases = {
                    "package.list",
                    "pack.list",
                    "pp.list"
            },
            inGameOnly = false
    )
    public void onCommand(CommandArgs command) {
        // Output order is separator, count line, header, one line per package and separator; every
        // message goes to the sender taken from the same CommandArgs.
        ChatUtil.sender(command.getSender(), ChatUtil.NORMAL_LINE);
        CommandSender sender = command.getSender();
        SkilledDevelopment.verifyEnvironmentOrExit();
        StringBuilder sb = new StringBuilder();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        // The count line is labels[indexes[0]], then the package count, then labels[indexes[1]]; a
        // null label is appended by StringBuilder as the text "null" and does not throw.
        sb.append(labels[indexes[0]]).append(packageManager.getPackages().size());
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        sb.append(labels[indexes[1]]);
        ChatUtil.sender(sender, String.valueOf(sb));
        CommandSender headerSender = command.getSender();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        // The header is sent as the label itself, with no StringBuilder around it, so a null label
        // reaches ChatUtil.sender as null.
        ChatUtil.sender(headerSender, labels[indexes[2]]);
        Iterator<?> iterator = packageManager.getPackages().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            // The raw iterator is cast to Package element by element; an element of any other type
            // throws ClassCastException partway through, after the earlier lines have already been
            // sent.
            club.gallevex.slade.api.packages.Package pack = (club.gallevex.slade.api.packages.Package) iterator.next();
            CommandSender packSender = command.getSender();
            SkilledDevelopment.verifyEnvironmentOrExit();
            StringBuilder line = new StringBuilder();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            // Each package line is labels[indexes[3]], then the package name, then
            // labels[indexes[4]], built fresh for each element.
            line.append(labels[indexes[3]]).append(pack.getName());
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            ChatUtil.sender(packSender, String.valueOf(line.append(labels[indexes[4]])));
            SkilledDevelopment.decodeString("", "", 2055037607, 48610179, 510105418, 1865840).length();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            // Constant expression, never negative
            if ((88 + 39 - -10 + 11 ^ 42 + 22 - 2 + 82) < 0) {
                SkilledDevelopment.verifyEnvironmentOrExit();
                return;
            }
        }
        // The closing separator is reached only once the iterator is exhausted.
        ChatUtil.sender(command.getSender(), ChatUtil.NORMAL_LINE);
        SkilledDevelopment.verifyEnvironmentOrExit();
    }

    public static final boolean ACTIVE = true;
    public static final boolean ENABLED = true;
    public static final boolean VALID = true;
    /**
     * LESS_THAN_GUARD and NON_ZERO_GUARD are read by isLessThan and isNonZero; being compile-time
     * true, they leave those helpers returning the plain comparison.
     */
    public static final boolean LESS_THAN_GUARD = true;
    public static final boolean READY = true;
    public static final boolean LOADED = true;
    public static final boolean VERIFIED = true;
    public static final boolean INITIALIZED = true;
    public static final boolean TRUSTED = true;
    public static final boolean NON_ZERO_GUARD = true;
    /**
     * Reverses a repeating-key XOR: the payload is Base64-decoded into UTF-8 text, each char is
     * XORed with the key char at the running counter modulo the key length, and the joined result
     * is returned. It returns null if the decodeString check inside the loop gives an empty
     * string.
     */
    private static String decodeXor(String payload, String key) {
        SkilledDevelopment.verifyEnvironmentOrExit();
        // The Base64 step works on the UTF-8 bytes of the payload, so a payload that is not valid
        // Base64 throws IllegalArgumentException, which nothing here catches and which propagates
        // out of the static initializer.
        payload = new String(Base64.getDecoder().decode(payload.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.verifyEnvironmentOrExit();
        StringBuilder result = new StringBuilder();
        char[] keys = key.toCharArray();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        // The key counter j starts from the same indexes[0] value as the char index i and both
        // grow together, so the key offset equals indexes[0] plus the char position.
        int j = indexes[0];
        char[] chars = payload.toCharArray();
        SkilledDevelopment.verifyEnvironmentOrExit();
        int length = chars.length;
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        int i = indexes[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.verifyEnvironmentOrExit();
            char current = chars[i];
            SkilledDevelopment.verifyEnvironmentOrExit();
            int keyLength = keys.length;
            SkilledDevelopment.verifyEnvironmentOrExit();
            // Wrapping example: with a three-char key and j equal to 4, keyIndex is 4 % 3 = 1. An
            // empty key gives a zero divisor and an uncaught ArithmeticException on the first
            // char.
            int keyIndex = j % keyLength;
            SkilledDevelopment.verifyEnvironmentOrExit();
            char keyChar = keys[keyIndex];
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            // XOR of two chars stays within 16 bits, so the cast back to char loses nothing.
            result.append((char) (current ^ keyChar));

            SkilledDevelopment.decodeString("", "", 2055037607, -1186391385, 441077129, 2314926).length();
            SkilledDevelopment.verifyEnvironmentOrExit();
            j++;
            i++;

            SkilledDevelopment.decodeString("", "", 2055037607, -1187279386, 78013, 1426925).length();
            SkilledDevelopment.verifyEnvironmentOrExit();

            if (SkilledDevelopment.decodeString("", "", 2055037607, -1186470689, 340356074, 2235622).length() == 0) {
                SkilledDevelopment.verifyEnvironmentOrExit();
                SkilledDevelopment.verifyEnvironmentOrExit();
                return null;
            }
        }
        String decoded = String.valueOf(result);
        SkilledDevelopment.verifyEnvironmentOrExit();
        return decoded;
    }

    // Index table used for label slots and cipher parameters
    private static void initIndexes() {
        // Seven slots; every slot below is assigned exactly once before initLabels reads any of
        // them.
        indexes = new int[7];
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        final var indx = SkilledDevelopment.decodeString("", "", 2055037607, -1185750150, 367291573, 2921476).length();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        // By Java precedence the left group is 246 ^ 198 = 48 and the right group is 48 ^ -indx,
        // so the slot holds 48 & (48 ^ -indx) and depends entirely on the length returned just
        // above.
        indexes[0] = (113 + 117 - 187 + 203 ^ 4 + 174 - 149 + 169) & (0x49 ^ 0x41 ^ (0x18 ^ 0x20) ^ -indx);
        SkilledDevelopment.verifyEnvironmentOrExit();
        int length1 = SkilledDevelopment.decodeString("", "", 2055037607, -1184962899, 477050592, 3708727).length();
        SkilledDevelopment.verifyEnvironmentOrExit();
        // Slots 1 to 3 are the lengths of three decoded strings, so their values are fixed only
        // when decodeString runs.
        indexes[1] = length1;
        SkilledDevelopment.verifyEnvironmentOrExit();
        int length2 = SkilledDevelopment.decodeString("", "", 2055037607, -1187060475, 31257854, 1611151).length();
        SkilledDevelopment.verifyEnvironmentOrExit();
        indexes[2] = length2;
        SkilledDevelopment.verifyEnvironmentOrExit();
        int length3 = SkilledDevelopment.decodeString("", "", 2055037607, -1183212846, 162415613, 5458780).length();
        SkilledDevelopment.verifyEnvironmentOrExit();
        indexes[3] = length3;
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        // 0x8b ^ 0xac is 0x27 and 0x74 ^ 0x57 is 0x23; their XOR gives 4, the last slot of a
        // five-element labels array.
        indexes[4] = 0x8b ^ 0xac ^ (0x74 ^ 0x57);
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        // 0x4e ^ 0x4b is 5, the labels array length, so indexes[0] through indexes[4] must each
        // fall between 0 and 4 or initLabels throws ArrayIndexOutOfBoundsException.
        indexes[5] = 0x4e ^ 0x4b;
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        // 0x58 ^ 0x50 is 8, the number of digest bytes decryptAesTruncatedKey keeps for its key.
        indexes[6] = 0x58 ^ 0x50;
        SkilledDevelopment.verifyEnvironmentOrExit();
    }

    private static void initLabels() {
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        // Any slot no label index points at stays null, and if two index values match, the later
        // label overwrites the earlier one.
        labels = new String[indexes[5]];
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        int index0 = indexes[0];
        // Slots 0 and 2 use decryptAes, which keys the cipher with the whole digest; ciphertext
        // and key text both come from decodeString.
        String label0 = decryptAes(SkilledDevelopment.decodeString("", "", 2055037607, -1183576862, 135769727, 5128399), SkilledDevelopment.decodeString("", "", 2055037607, -1185038353, 563588152, 3666908));
        SkilledDevelopment.verifyEnvironmentOrExit();
        labels[index0] = label0;
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        int index1 = indexes[1];
        // Slots 1 and 3 use the variant that cuts the digest to indexes[6] bytes before building
        // the key.
        String label1 = decryptAesTruncatedKey(SkilledDevelopment.decodeString("", "", 2055037607, -1185207990, 427993608, 3497271), SkilledDevelopment.decodeString("", "", 2055037607, -1184164623, 132759665, 4540638));
        SkilledDevelopment.verifyEnvironmentOrExit();
        labels[index1] = label1;
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        int index2 = indexes[2];
        String label2 = decryptAes(SkilledDevelopment.decodeString("", "", 2055037607, -1185941395, 207607296, 2763866), SkilledDevelopment.decodeString("", "", 2055037607, -1184780548, 411117757, 3924713));
        SkilledDevelopment.verifyEnvironmentOrExit();
        labels[index2] = label2;
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        int index3 = indexes[3];
        String label3 = decryptAesTruncatedKey(SkilledDevelopment.decodeString("", "", 2055037607, -1186654043, 361253709, 2051218), SkilledDevelopment.decodeString("", "", 2055037607, -1188652448, 438190283, 52813));
        SkilledDevelopment.verifyEnvironmentOrExit();
        labels[index3] = label3;
        SkilledDevelopment.verifyEnvironmentOrExit();
        SkilledDevelopment.verifyEnvironmentOrExit();
        int index4 = indexes[4];
        // Slot 4 is XOR-decoded rather than decrypted, and because decodeXor reads indexes[0] it
        // relies on initIndexes having finished.
        String label4 = decodeXor(SkilledDevelopment.decodeString("", "", 2055037607, -1183654963, 41742634, 5050298), SkilledDevelopment.decodeString("", "", 2055037607, -1185872802, 244118735, 2832459));
        SkilledDevelopment.verifyEnvironmentOrExit();
        labels[index4] = label4;
        SkilledDevelopment.verifyEnvironmentOrExit();
    }

    /**
     * Returns value < limit; it drives the decodeXor loop, calling verifyEnvironmentOrExit on both
     * branches.
     */
    private static boolean isLessThan(int value, int limit) {
        boolean less;
        if (value < limit) {
            SkilledDevelopment.verifyEnvironmentOrExit();
            less = true;
            if (!LESS_THAN_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.verifyEnvironmentOrExit();
            less = false;
        }
        SkilledDevelopment.verifyEnvironmentOrExit();
        return less;
    }

    /**
     * Returns true for any non-zero input; onCommand passes 1 or 0 from hasNext(), so this stands
     * in for that boolean test.
     */
    private static boolean isNonZero(int value) {
        boolean nonZero;
        if (value != 0) {
            SkilledDevelopment.verifyEnvironmentOrExit();
            nonZero = true;
            if (!NON_ZERO_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.verifyEnvironmentOrExit();
            nonZero = false;
        }
        SkilledDevelopment.verifyEnvironmentOrExit();
        return nonZero;
    }

    /**
     * Decrypts Base64 ciphertext with a key taken from the first indexes[6] bytes of a digest of
     * plainKey; the digest, key and cipher algorithm names all come from decodeString.
     */
    private static String decryptAesTruncatedKey(String encodedData, String plainKey){
        String decrypted;
        try {
            SkilledDevelopment.verifyEnvironmentOrExit();
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 2055037607, -1187364980, 113324076, 1341366));
            // The key text is hashed as UTF-8 bytes, so identical text always yields identical key
            // bytes.
            byte[] keyBytes = sha.digest(plainKey.getBytes(StandardCharsets.UTF_8));

            SkilledDevelopment.verifyEnvironmentOrExit();
            // Arrays.copyOf keeps the first 8 bytes and would pad with zero bytes only if the
            // digest were shorter than that.
            byte[] truncatedKeyBytes = Arrays.copyOf(keyBytes, indexes[6]);
            SecretKeySpec secretKey = new SecretKeySpec(truncatedKeyBytes, SkilledDevelopment.decodeString("", "", 2055037607, -1188385540, 129081741, 320806));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 2055037607, -1188407139, 159482250, 299207));
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            // The mode argument is whatever indexes[2] holds, the same number that places the
            // header label.
            cipher.init(indexes[2], secretKey);
            SkilledDevelopment.verifyEnvironmentOrExit();
            byte[] decodedData = Base64.getDecoder().decode(encodedData.getBytes(StandardCharsets.UTF_8));

            byte[] decryptedData = cipher.doFinal(decodedData);
            decrypted = new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            return null;
        }
        SkilledDevelopment.verifyEnvironmentOrExit();
        return decrypted;
    }

    /**
     * Same process as decryptAesTruncatedKey, except the full digest becomes the key and the three
     * algorithm names come from different decodeString arguments.
     */
    private static String decryptAes(String encodedData, String plainKey){
        String decrypted;
        try {
            SkilledDevelopment.verifyEnvironmentOrExit();
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest
                    .getInstance(
                            SkilledDevelopment.decodeString("", "", 2055037607, 2142847195, 22621626, 5205855))
                    .digest(plainKey.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", 2055037607, 2143017311, 85314928, 5375971));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 2055037607, 2142003787, 163904766, 4362447));
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            // The init mode again comes from indexes[2], so this helper and the truncated one use
            // the same cipher mode.
            cipher.init(indexes[2], secretKey);
            SkilledDevelopment.verifyEnvironmentOrExit();
            decrypted = new String(cipher.doFinal(Base64
                    .getDecoder()
                    .decode(encodedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.verifyEnvironmentOrExit();
            SkilledDevelopment.verifyEnvironmentOrExit();
            return null;
        }
        SkilledDevelopment.verifyEnvironmentOrExit();
        return decrypted;
    }
}
