/*
 * Handles the create subcommand for packages. It reads the sender, arguments and label, rewrites
 * the label, and sends a usage line when too few arguments are given. Otherwise it capitalizes the
 * first argument as the package name. If the package manager already has that name, it sends a
 * configured refusal; if not, it creates the package and sends a configured success message with
 * the name filled in. Every literal the command uses comes from a static string table, filled once
 * at class load after the index table, so the class depends on that initialization order.
 */
package club.gallevex.slade.commands.packages.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;
import club.gallevex.slade.utils.file.FileUtil;

import org.bukkit.command.CommandSender;

import unnamed.SkilledDevelopment;

public class PackageCreateCommand extends BaseCommand {
    /**
     * Settings and the package manager are fetched from the plugin singleton when the command
     * object is constructed, so that singleton must already be set up. Both references are kept
     * for the lifetime of this command instance.
     */
    private final FileUtil mainConfig = SladeAbility.get().getSettings();
    private final PackageManager packageManager = SladeAbility.get().getPackageManager();

    /**
     * The command is registered under one main name plus three aliases and is guarded by one
     * permission node. The sender, arguments and label all come from the CommandArgs wrapper
     * passed in on each call.
     */
    @Command(name = "sladepackage.create", aliases = {"package.create", "pack.create", "pp.create"}, permission = "slade.package.create")
    @Override
    public void onCommand(CommandArgs commandArgs) {
        String name;
        CommandSender sender;
        String label;
        String[] args;
        sender = commandArgs.getSender();
        args = commandArgs.getArgs();
        label = commandArgs.getLabel();
        String packageSyntax;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // packageSyntax is only the search text for the label replacement two steps below. Both it
        // and its replacement come from the string table, so changing either entry changes how the
        // label is echoed back in the usage text.
        packageSyntax = decodedStrings[intConstants[0]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        label = label.replace(packageSyntax, decodedStrings[intConstants[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Having fewer arguments than the threshold in slot 1 means no name was given. The sender
        // gets a usage line built as prefix, then rewritten label, then suffix, and the method
        // returns without touching the package manager.
        if (isLessThan(args.length, intConstants[1])) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.sender(sender, new StringBuilder().append(decodedStrings[intConstants[2]]).append(label).append(decodedStrings[intConstants[3]]).toString());
            SkilledDevelopment.checkpoint();
            return;
        }

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Only the first argument becomes the name; any extra arguments are ignored. Capitalizing
        // before the existence check means the lookup and the creation use the same string, so two
        // inputs that ChatUtil.capitalize maps to the same result count as duplicates.
        name = ChatUtil.capitalize(args[intConstants[0]]);

        // The boolean is turned into 1 or 0 so it can go through isNonZero. A true result means a
        // duplicate, which is reported and returns before createPackage can run.
        if (isNonZero(packageManager.isPackageExist(name) ? 1 : 0)) {
            String alreadyCreate;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The refusal text is a template read from the settings under a key from the string
            // table. Every occurrence of the placeholder in slot 5 is replaced by the capitalized
            // name.
            alreadyCreate = this.mainConfig.getString(decodedStrings[intConstants[4]]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.sender(sender, alreadyCreate.replace(decodedStrings[intConstants[5]], name));
            SkilledDevelopment.checkpoint();
            return;
        }

        // The package is created before the success template is looked up, so it already exists by
        // the time the reply is built, whatever that reply turns out to be.
        packageManager.createPackage(name);
        String createMessage;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        createMessage = this.mainConfig.getString(decodedStrings[intConstants[6]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The success reply is filled the same way as the refusal, but it uses its own config key
        // and the placeholder stored in slot 7.
        ChatUtil.sender(sender, createMessage.replace(decodedStrings[intConstants[7]], name));
        SkilledDevelopment.checkpoint();
    }

    /**
     * Index table: every array subscript and threshold in this class is read from here rather than
     * written as a literal. It must therefore be filled before any other method runs.
     */
    private static int[] intConstants;
    /**
     * Holds every literal the command matches or sends. A slot stays null if the helper that fills
     * it catches an exception.
     */
    private static String[] decodedStrings;
    static {
        // Order matters here. initDecodedStrings sizes its array from intConstants and picks its
        // slots from it, and the helpers it calls read intConstants too. Swapping these two calls
        // would hit a NullPointerException on the unfilled table.
        initIntConstants();
        initDecodedStrings();
        SkilledDevelopment.checkpoint();
    }
    /**
     * Fills each slot from one of three helpers, each given an input string and a key string.
     * Which helper handles which slot is fixed here, and it must match the form of that input
     * pair, or the slot gets garbage or null.
     */
    private static void initDecodedStrings() {
        SkilledDevelopment.checkpoint();
        decodedStrings = new String[intConstants[8]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[intConstants[0]] = decryptAes(SkilledDevelopment.decodeString("", "", 368565769, -1810762737, 103791709, 1688596), SkilledDevelopment.decodeString("", "", 368565769, -1807290109, 490148798, 5161224));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[intConstants[1]] = decryptAes(SkilledDevelopment.decodeString("", "", 368565769, -1808923192, 442316741, 3528141), SkilledDevelopment.decodeString("", "", 368565769, -1811058811, 344524535, 1392522));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[intConstants[2]] = xorDecode(SkilledDevelopment.decodeString("", "", 368565769, -1812384604, 286982998, 66729), SkilledDevelopment.decodeString("", "", 368565769, -1809481838, 66972896, 2969495));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[intConstants[3]] = decryptAesTruncatedKey(SkilledDevelopment.decodeString("", "", 368565769, -1812309463, 50808554, 141870), SkilledDevelopment.decodeString("", "", 368565769, -1808821154, 329598005, 3630179));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[intConstants[4]] = decryptAes(SkilledDevelopment.decodeString("", "", 368565769, -1808233877, 37307545, 4217456), SkilledDevelopment.decodeString("", "", 368565769, -1807181506, 63466232, 5269827));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[intConstants[5]] = decryptAes(SkilledDevelopment.decodeString("", "", 368565769, -1812385796, 147929812, 65537), SkilledDevelopment.decodeString("", "", 368565769, -1808819989, 161770588, 3631344));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[intConstants[6]] = decryptAes(SkilledDevelopment.decodeString("", "", 368565769, -1808370153, 294787232, 4081180), SkilledDevelopment.decodeString("", "", 368565769, -1809207748, 339954923, 3243585));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[intConstants[7]] = xorDecode(SkilledDevelopment.decodeString("", "", 368565769, -1812362794, 121858583, 88539), SkilledDevelopment.decodeString("", "", 368565769, -1811776869, 170368607, 674464));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }
    private static void initIntConstants() {
        // Nine slots, indices 0 to 8. Slot 8 in turn sets the size of the string table and the key
        // length used by decryptAesTruncatedKey.
        intConstants = new int[9];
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
        // d is the length of a returned string, so slot 0 depends on that call's output and not
        // only on the literal arithmetic beside it.
        int d = SkilledDevelopment.decodeString("", "", 368565769, -840528385, 522916546, 2226948).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[0] = (0xcd ^ 0xc1 ^ (0x7b ^ 0x52)) & (120 + 23 - 71 + 112 ^ 9 + 41 - 10 + 117 ^ -d);
        SkilledDevelopment.checkpoint();
        // Slots 1 to 3 are also lengths of returned strings. Slot 2 is also the operation mode
        // passed to Cipher.init in both AES helpers, so its value must stay a valid Cipher mode
        // constant.
        intConstants[1] = SkilledDevelopment.decodeString("", "", 368565769, -841226244, 412226742, 1529089).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[2] = SkilledDevelopment.decodeString("", "", 368565769, -838127991, 408140383, 4627342).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[3] = SkilledDevelopment.decodeString("", "", 368565769, -839630351, 448510806, 3124982).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 4 to 8 are constant XOR expressions, fixed once the class is loaded.
        intConstants[4] = 0x2f ^ 0x2b;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[5] = 0x67 ^ 0x62;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[6] = 0x9f ^ 0x99;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[7] = 0x52 ^ 0x5f ^ (0x12 ^ 0x18);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[8] = 0x9f ^ 0x97;
        SkilledDevelopment.checkpoint();
    }
    /**
     * The instance fields above are initialized before this body runs, so constructing the command
     * is what first reaches the plugin singleton.
     */
    public PackageCreateCommand() {
        SkilledDevelopment.checkpoint();
    }
    /**
     * Hashes the key string with a digest whose name is supplied at run time, and uses the whole
     * digest as key material for a SecretKeySpec whose algorithm name is also supplied at run
     * time. It then Base64-decodes the input, runs doFinal in the mode from slot 2, and reads the
     * resulting bytes as UTF-8.
     */
    private static String decryptAes(String encrypted, String secretKey) {
        String decrypted;
        try {
                SkilledDevelopment.checkpoint();
                javax.crypto.spec.SecretKeySpec secretKeySpec =
                        new javax.crypto.spec.SecretKeySpec(
                                java.security.MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 368565769, -1840434449, 513332522, 3297399))
                                        .digest(secretKey.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                                SkilledDevelopment.decodeString("", "", 368565769, -1842487273, 450749852, 1244575)
                        );
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(SkilledDevelopment.decodeString("", "", 368565769, -1840171548, 72777341, 3560300));
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                cipher.init(intConstants[2], secretKeySpec);
                SkilledDevelopment.checkpoint();
                decrypted = new String(
                        cipher.doFinal(
                                java.util.Base64.getDecoder().decode(
                                        encrypted.getBytes(java.nio.charset.StandardCharsets.UTF_8)
                                )
                        ),
                        java.nio.charset.StandardCharsets.UTF_8
                );
        } catch (java.lang.Exception e) {
                // Any failure, such as an unknown algorithm, a bad key size, bad padding or
                // malformed Base64, is printed and turned into null. Callers therefore get a null
                // table entry instead of an exception.
                e.printStackTrace();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }
    /**
     * Base64-decodes the input to UTF-8 text, then XORs each char with the key chars in turn,
     * wrapping around with keyIndex modulo the key length. For example, with a 3-char key, input
     * chars 0, 1, 2 and 3 use key chars 0, 1, 2 and 0. An empty key throws ArithmeticException at
     * the modulo.
     */
    private static String xorDecode(String encrypted, String key) {
        SkilledDevelopment.checkpoint();
        encrypted = new String(
                java.util.Base64.getDecoder().decode(
                        encrypted.getBytes(java.nio.charset.StandardCharsets.UTF_8)
                ),
                java.nio.charset.StandardCharsets.UTF_8
        );
        SkilledDevelopment.checkpoint();
        java.lang.StringBuilder result = new java.lang.StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // keyIndex starts from the same slot as the loop counter, so both advance together and the
        // key offset follows the input position.
        int keyIndex = intConstants[0];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        for (int i = intConstants[0]; isLessThan(i, encrypted.toCharArray().length); i++) {
                SkilledDevelopment.checkpoint();
                char encryptedChar = encrypted.toCharArray()[i];
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                char keyChar = keyChars[keyIndex % keyChars.length];
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // XOR is applied per UTF-16 char rather than per byte, so the output only matches
                // inputs that were built over chars in the same way.
                char decryptedChar = (char) (encryptedChar ^ keyChar);
                result.append(decryptedChar);
                SkilledDevelopment.decodeString("", "", 368565769, -1840319997, 20883211, 3378251).length();
                SkilledDevelopment.checkpoint();
                keyIndex++;
                SkilledDevelopment.decodeString("", "", 368565769, -1838566089, 509607636, 5132159).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if ((0x69 ^ 0x6d) < 0) {
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        return null;
                }
        }
        SkilledDevelopment.checkpoint();
        return result.toString();
    }
    /**
     * guardFlagSix is a compile-time true constant, so this method never throws and always returns
     * value < threshold.
     */
    private static boolean isLessThan(int value, int threshold) {
        boolean result;
        if (value < threshold) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagSix) {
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
     * guardFlagSeven is a compile-time true constant, so this method never throws and always
     * returns value != 0.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagSeven) {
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
     * Ten public compile-time constants, all true. The comparison helpers above test flags six and
     * seven.
     */
    public static final boolean guardFlagOne = true;
    public static final boolean guardFlagTwo = true;
    public static final boolean guardFlagThree = true;
    public static final boolean guardFlagFour = true;
    public static final boolean guardFlagFive = true;
    public static final boolean guardFlagSix = true;
    public static final boolean guardFlagSeven = true;
    public static final boolean guardFlagEight = true;
    public static final boolean guardFlagNine = true;
    public static final boolean guardFlagTen = true;
    /**
     * Follows the same steps as decryptAes, except that Arrays.copyOf cuts or zero-pads the digest
     * to the length in slot 8 before it becomes key material. The key size is therefore set by
     * that slot rather than by the digest length.
     */
    private static String decryptAesTruncatedKey(String encrypted, String secretKey) {
        String result;
        try {
                SkilledDevelopment.checkpoint();
                java.security.MessageDigest sha = java.security.MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 368565769, -1842679808, 270271396, 1018405));
                byte[] keyBytes = sha.digest(secretKey.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                SkilledDevelopment.checkpoint();
                keyBytes = java.util.Arrays.copyOf(keyBytes, intConstants[8]);
                javax.crypto.spec.SecretKeySpec secretKeySpec = new javax.crypto.spec.SecretKeySpec(keyBytes, SkilledDevelopment.decodeString("", "", 368565769, -1841092882, 284420105, 2605331));
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(SkilledDevelopment.decodeString("", "", 368565769, -1840321034, 544671248, 3377179));
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                cipher.init(intConstants[2], secretKeySpec);
                SkilledDevelopment.checkpoint();
                byte[] decoded = java.util.Base64.getDecoder().decode(encrypted.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                byte[] decrypted = cipher.doFinal(decoded);
                result = new String(decrypted, java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.lang.Exception e) {
                // Failures are handled as in decryptAes: the stack trace is printed and null is
                // returned.
                e.printStackTrace();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
}
