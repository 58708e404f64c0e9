/*
 * Sends the package help text: when the command runs, the sender gets a block of help lines with a
 * ChatUtil.NORMAL_LINE divider above and below. The help lines are not literals. On class load,
 * the static initializer first fills an integer table with slot numbers and sizes. It then fills a
 * seven-entry string table by decoding encoded text, using either a block-cipher decryption or a
 * Base64-and-XOR routine. onCommand later reads the string table slot by slot, in the order the
 * integer table gives, and the constructor creates the six subcommand objects, while
 * SkilledDevelopment supplies the encoded inputs and the checkpoint calls placed between most
 * steps.
 */
package club.gallevex.slade.commands.packages;

import club.gallevex.slade.commands.packages.subcommands.PackSetEffectCommand;
import club.gallevex.slade.commands.packages.subcommands.PackageCreateCommand;
import club.gallevex.slade.commands.packages.subcommands.PackageDeleteCommand;
import club.gallevex.slade.commands.packages.subcommands.PackageEditCommand;
import club.gallevex.slade.commands.packages.subcommands.PackageGiveCommand;
import club.gallevex.slade.commands.packages.subcommands.PackageListCommand;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;

import com.google.common.collect.Lists;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

public class PackageCommand extends BaseCommand {

    // Decoded help lines, filled once in the static initializer
    private static String[] lookupStrings;
    // Index and size values used to address the tables
    private static int[] lookupIndices;
    /**
     * Public compile-time constants, all true; isLessThan reads checkTwo.
     */
    public static final boolean checkOne = true;
    public static final boolean checkTwo = true;
    public static final boolean checkThree = true;
    public static final boolean checkFour = true;
    public static final boolean checkFive = true;
    public static final boolean checkSix = true;
    public static final boolean checkSeven = true;
    public static final boolean checkEight = true;
    public static final boolean checkNine = true;

    static {
        // The order matters: initStringTable sizes its array with lookupIndices[7], writes to
        // slots taken from lookupIndices, and calls decryptString, which reads lookupIndices[8]
        // and [2], so running it first would meet a null table and throw.
        initIndexTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    // Decrypts a Base64 string with a key cut from the digest of the given password
    private static String decryptString(String data, String password) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // Hashes the UTF-8 bytes of the password with a MessageDigest algorithm whose name
            // comes from decryptText; the digest is cut to key size on the next step.
            byte[] byArray = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -1010728066, -1229738954, 176865716, 5470252)).digest(password.getBytes(StandardCharsets.UTF_8));
            int[] indices = PackageCommand.lookupIndices;
            SkilledDevelopment.checkpoint();
            // The key is the first lookupIndices[8] bytes of the digest, and that entry is
            // computed as 8, so only eight digest bytes form the key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(byArray, indices[8]), SkilledDevelopment.decryptText("", "", -1010728066, -1233183849, 201153958, 2025357));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -1010728066, -1231365468, 128009240, 3843738));
            int[] modeIndices = PackageCommand.lookupIndices;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode is taken from lookupIndices[2], which initIndexTable sets to the
            // length of a decrypted string, so that length must equal one of the Cipher mode
            // constants for init to succeed.
            cipher.init(modeIndices[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            // Base64-decodes the input's UTF-8 bytes, decrypts them in a single doFinal call, and
            // reads the plaintext as UTF-8.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Any failure here, such as an unknown algorithm name, a bad key, bad padding or bad
            // Base64, is printed and turned into null, so the caller's table slot holds null
            // instead of class loading failing.
            exception.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns whether value is strictly below limit; decodeXorString uses it as its loop test, so
     * index equal to the length ends the loop.
     */
    private static boolean isLessThan(int value, int limit) {
        boolean bl;
        if (value < limit) {
            SkilledDevelopment.checkpoint();
            bl = true;
            if (!checkTwo) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            bl = false;
        }
        SkilledDevelopment.checkpoint();
        return bl;
    }

    private static void initIndexTable() {
        // Nine slots: slots 0 to 3 come from the lengths of decrypted strings (slot 0 through an
        // expression on one), and slots 4 to 8 are fixed values worked out below.
        PackageCommand.lookupIndices = new int[9];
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
        SkilledDevelopment.checkpoint();
        // This length feeds only slot 0.
        int length = SkilledDevelopment.decryptText("", "", -1010728066, -1201919271, 75439444, 966700).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Both sides of the & start from 70: the left is 250 ^ 188 = 70, and on the right 0xe6 ^
        // 0x88 ^ 0x28 = 0x46 = 70, so slot 0 is 70 & (70 ^ -length) and depends on that string's
        // length.
        PackageCommand.lookupIndices[0] = (5 + 35 - -70 + 140 ^ 20 + 71 - -57 + 40) & (0xe6 ^ 0x88 ^ (0xa7 ^ 0x8f) ^ -length);
        SkilledDevelopment.checkpoint();
        int n7 = SkilledDevelopment.decryptText("", "", -1010728066, -1198292412, 474097226, 4593559).length();
        SkilledDevelopment.checkpoint();
        // Slots 1, 2 and 3 are plain string lengths; slot 2 serves both as the cipher mode in
        // decryptString and as a string-table slot number.
        PackageCommand.lookupIndices[1] = n7;
        SkilledDevelopment.checkpoint();
        int n10 = SkilledDevelopment.decryptText("", "", -1010728066, -1202379482, 507094005, 506489).length();
        SkilledDevelopment.checkpoint();
        PackageCommand.lookupIndices[2] = n10;
        SkilledDevelopment.checkpoint();
        int n13 = SkilledDevelopment.decryptText("", "", -1010728066, -1202679263, 381366209, 206708).length();
        SkilledDevelopment.checkpoint();
        PackageCommand.lookupIndices[3] = n13;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x1e ^ 0x1a = 4.
        PackageCommand.lookupIndices[4] = 0x1e ^ 0x1a;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0xa2 ^ 0xa7 = 5.
        PackageCommand.lookupIndices[5] = 0xa2 ^ 0xa7;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Addition binds tighter than ^, so this is 182 ^ 176 = 6.
        PackageCommand.lookupIndices[6] = 70 + 52 - 80 + 140 ^ 138 + 154 - 174 + 58;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 184 ^ 191 = 7; this slot sizes the string table, giving it seven entries.
        PackageCommand.lookupIndices[7] = 177 + 77 - 137 + 67 ^ 163 + 132 - 152 + 48;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0xb5 ^ 0x9c = 0x29 and 0x60 ^ 0x41 = 0x21, so 0x29 ^ 0x21 = 8, the key length in bytes
        // used by decryptString.
        PackageCommand.lookupIndices[8] = 0xb5 ^ 0x9c ^ (0x60 ^ 0x41);
        SkilledDevelopment.checkpoint();
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decodeXorString(String string, String key) {
        SkilledDevelopment.checkpoint();
        // The Base64 bytes become a String as UTF-8 before the XOR, so the XOR works on chars
        // rather than raw bytes.
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // keyIndex and index both start at slot 0 of lookupIndices and advance together, so the
        // key position is that start plus the loop count, modulo the key length.
        int keyIndex = PackageCommand.lookupIndices[0];
        char[] cArray2 = string.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = cArray2.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = PackageCommand.lookupIndices[0];
        while (PackageCommand.isLessThan(index, length)) {
            SkilledDevelopment.checkpoint();
            char c = cArray2[index];
            SkilledDevelopment.checkpoint();
            int keyLength = cArray.length;
            SkilledDevelopment.checkpoint();
            // With key "ab" and a start of 0, input chars 0, 1 and 2 use key chars a, b and a; an
            // empty key makes this modulo throw ArithmeticException as soon as there is an input
            // char to process.
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char c2 = cArray[keyPosition];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR of two chars yields an int, so the cast turns it back into a char before
            // appending.
            stringBuilder.append((char) (c ^ c2));
            SkilledDevelopment.decryptText("", "", -1010728066, -1229879406, 97986494, 4287115).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            index++;
            SkilledDevelopment.decryptText("", "", -1010728066, -1228701752, 103325195, 5464769).length();
            SkilledDevelopment.checkpoint();
            int guardLength = SkilledDevelopment.decryptText("", "", -1010728066, -1230966031, 146341761, 3200490).length();
            SkilledDevelopment.checkpoint();
            // A string length is never negative, so this returns null only when that decrypted
            // string is empty, and the decode ends with no partial result.
            if (-guardLength >= 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        // Reached once index reaches the decoded length; the builder's text is the result.
        String string3 = String.valueOf(stringBuilder);
        SkilledDevelopment.checkpoint();
        return string3;
    }

    @Override
    @Command(name="sladepackage", permission="slade.package", inGameOnly=false, aliases={"package", "pack", "pp"})
    public void onCommand(CommandArgs commandArgs) {
        // Lines are collected first and sent afterwards, so the sender gets nine lines in order: a
        // divider, table slots lookupIndices[0] to [6], and a closing divider.
        List<String> lines = Lists.newArrayList();
        lines.add(ChatUtil.NORMAL_LINE);
        SkilledDevelopment.decryptText("", "", -1010728066, 1276748171, 352965336, 802209).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n0 = lookupIndices[0];
        SkilledDevelopment.checkpoint();
        // Each slot number comes from lookupIndices, the same values initStringTable used when
        // writing, so reads match writes even though slots 0 to 3 depend on runtime lengths.
        lines.add(lookupStrings[n0]);
        SkilledDevelopment.decryptText("", "", -1010728066, 1279177204, 212919398, 3231242).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n1 = lookupIndices[1];
        SkilledDevelopment.checkpoint();
        lines.add(lookupStrings[n1]);
        SkilledDevelopment.decryptText("", "", -1010728066, 1278252892, 267898704, 2306930).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n2 = lookupIndices[2];
        SkilledDevelopment.checkpoint();
        lines.add(lookupStrings[n2]);
        SkilledDevelopment.decryptText("", "", -1010728066, 1279941329, 234785825, 3995367).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n3 = lookupIndices[3];
        SkilledDevelopment.checkpoint();
        lines.add(lookupStrings[n3]);
        SkilledDevelopment.decryptText("", "", -1010728066, 1275988122, 494735260, 42160).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n4 = lookupIndices[4];
        SkilledDevelopment.checkpoint();
        lines.add(lookupStrings[n4]);
        SkilledDevelopment.decryptText("", "", -1010728066, 1278087100, 372647932, 2141138).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n5 = lookupIndices[5];
        SkilledDevelopment.checkpoint();
        lines.add(lookupStrings[n5]);
        SkilledDevelopment.decryptText("", "", -1010728066, 1276315670, 469237156, 369708).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n6 = lookupIndices[6];
        SkilledDevelopment.checkpoint();
        lines.add(lookupStrings[n6]);
        SkilledDevelopment.decryptText("", "", -1010728066, 1277205107, 239451215, 1259145).length();
        SkilledDevelopment.checkpoint();
        lines.add(ChatUtil.NORMAL_LINE);
        SkilledDevelopment.decryptText("", "", -1010728066, 1277856224, 339217872, 1910262).length();
        SkilledDevelopment.checkpoint();
        // Each line goes to the command's sender through ChatUtil.sender; a slot left null by a
        // decoder is passed along as null.
        lines.forEach(line -> {
            ChatUtil.sender(commandArgs.getSender(), line);
            SkilledDevelopment.checkpoint();
        });
        SkilledDevelopment.checkpoint();
    }

    /**
     * Creates one instance of each of the six subcommands without keeping a reference;
     * construction is their only use in this class.
     */
    public PackageCommand() {
        SkilledDevelopment.checkpoint();
        new PackageCreateCommand();
        SkilledDevelopment.decryptText("", "", -1010728066, 809100849, 179062735, 1728577).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new PackageDeleteCommand();
        SkilledDevelopment.decryptText("", "", -1010728066, 810231504, 412243302, 2859232).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new PackageGiveCommand();
        SkilledDevelopment.decryptText("", "", -1010728066, 812772836, 314271219, 5400564).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new PackageEditCommand();
        SkilledDevelopment.decryptText("", "", -1010728066, 812180041, 485075682, 4807769).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new PackageListCommand();
        new PackSetEffectCommand();
        SkilledDevelopment.decryptText("", "", -1010728066, 808888788, 246734258, 1516516).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        // The table has lookupIndices[7] = 7 slots, matching the seven reads in onCommand.
        PackageCommand.lookupStrings = new String[PackageCommand.lookupIndices[7]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 0, 1, 3 and 4 use decryptString, and slots 2, 5 and 6 use decodeXorString; each
        // call gets its encoded text and its password or key from separate decryptText calls, and
        // a null return from either decoder leaves that slot null.
        PackageCommand.lookupStrings[PackageCommand.lookupIndices[0]] = PackageCommand.decryptString(SkilledDevelopment.decryptText("", "", -1010728066, -1200122845, 426919237, 2797846), SkilledDevelopment.decryptText("", "", -1010728066, -1202674320, 242530377, 246371));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        PackageCommand.lookupStrings[PackageCommand.lookupIndices[1]] = PackageCommand.decryptString(SkilledDevelopment.decryptText("", "", -1010728066, -1200196763, 352904091, 2723928), SkilledDevelopment.decryptText("", "", -1010728066, -1197569915, 331655400, 5350776));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        PackageCommand.lookupStrings[PackageCommand.lookupIndices[2]] = PackageCommand.decodeXorString(SkilledDevelopment.decryptText("", "", -1010728066, -1197520721, 548091118, 5399970), SkilledDevelopment.decryptText("", "", -1010728066, -1200340433, 422897802, 2580258));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        PackageCommand.lookupStrings[PackageCommand.lookupIndices[3]] = PackageCommand.decryptString(SkilledDevelopment.decryptText("", "", -1010728066, -1199226128, 109255415, 3694563), SkilledDevelopment.decryptText("", "", -1010728066, -1200435575, 310275810, 2485116));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        PackageCommand.lookupStrings[PackageCommand.lookupIndices[4]] = PackageCommand.decryptString(SkilledDevelopment.decryptText("", "", -1010728066, -1202399961, 91060204, 520730), SkilledDevelopment.decryptText("", "", -1010728066, -1201078211, 382368376, 1842480));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        PackageCommand.lookupStrings[PackageCommand.lookupIndices[5]] = PackageCommand.decodeXorString(SkilledDevelopment.decryptText("", "", -1010728066, -1200427068, 21770373, 2493623), SkilledDevelopment.decryptText("", "", -1010728066, -1199836126, 537099725, 3084565));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        PackageCommand.lookupStrings[PackageCommand.lookupIndices[6]] = PackageCommand.decodeXorString(SkilledDevelopment.decryptText("", "", -1010728066, -1198888823, 410075247, 4031868), SkilledDevelopment.decryptText("", "", -1010728066, -1201431515, 146615840, 1489176));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }
}
