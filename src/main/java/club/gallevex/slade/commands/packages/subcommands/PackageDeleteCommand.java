/*
 * Handles the package delete subcommand: it checks the argument count, normalises the requested
 * name, confirms that the package exists, deletes it through the PackageManager and reports back
 * to the sender. All user-facing text, config keys and placeholders come from the static
 * stringTable. The numeric indexes and thresholds come from intTable. Both tables are built once
 * in the static initialiser, intTable first, because stringTable is sized and indexed from it.
 * Entries are decoded either by decryptAes or by decodeXor, and both helpers also read intTable.
 * Each instance keeps its own references to the settings file and the package manager, taken at
 * construction.
 */
package club.gallevex.slade.commands.packages.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.command.CommandSender;

import unnamed.SkilledDevelopment;

/**
 * Instances share the class-wide decoded tables; only the config and manager references are
 * per-instance.
 */
public class PackageDeleteCommand extends BaseCommand {

    /**
     * Nine ints set by initIntTable and read as stringTable slots, the minimum argument count, the
     * XOR start position and the Cipher opmode.
     */
    private static int[] intTable;
    /**
     * Taken from the plugin singleton in the constructor and used for both the existence check and
     * the deletion, so both act on the same manager.
     */
    private final PackageManager packageManager;
    /**
     * Settings file from which onCommand reads the not-found and success message templates by key.
     */
    private final FileUtil mainConfig;
    /**
     * Eight decoded strings, filled by initStringTable; an entry that decryptAes could not decrypt
     * stays null.
     */
    private static String[] stringTable;
    /**
     * All nine flags are compile-time true; VALID and LIVE are read by isLessThan and isZero, so
     * their throw branches are never taken.
     */
    public static final boolean ENABLED = true;
    public static final boolean ACTIVE = true;
    public static final boolean LOADED = true;
    public static final boolean READY = true;
    public static final boolean VALID = true;
    public static final boolean VERIFIED = true;
    public static final boolean STABLE = true;
    public static final boolean CHECKED = true;
    public static final boolean LIVE = true;

    static {
        // intTable must be filled before initStringTable runs, since it sizes stringTable from
        // intTable[8] and both decoders read intTable[0] or intTable[2].
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    public PackageDeleteCommand() {
        // SladeAbility.get() must already return the running plugin when this command is
        // constructed, or these lookups have nothing to read.
        mainConfig = SladeAbility.get().getSettings();
        packageManager = SladeAbility.get().getPackageManager();
        SkilledDevelopment.checkpoint();
    }

    // Decrypts a Base64 payload with a key derived from the hashed secret; null on failure.
    private static String decryptAes(String toDecrypt, String secret) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // The key bytes are the digest of the UTF-8 secret, so the key length is fixed by the
            // digest algorithm, whatever the length of the secret.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(
            SkilledDevelopment.decryptString("", "", -2082724230, -649897445, 557387458, 1742008)
             ).digest(secret.getBytes(StandardCharsets.UTF_8)),
            SkilledDevelopment.decryptString("", "", -2082724230, -646294610, 420014048, 5344843)
            );
            // The transformation string is decoded at call time on every invocation; an unknown
            // name throws into the catch below.
            Cipher cipher = Cipher.getInstance(
            SkilledDevelopment.decryptString("", "", -2082724230, -646307638, 206445268, 5331815));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            // The opmode passed to Cipher.init is intTable[2], which initIntTable set from a
            // decoded string length.
            cipher.init(intTable[2], key);
            SkilledDevelopment.checkpoint();
            // The payload is Base64-decoded before doFinal, and the plaintext bytes are read back
            // as UTF-8.
            result = new String(
                cipher.doFinal(
                    Base64.getDecoder().decode(
                        toDecrypt.getBytes(StandardCharsets.UTF_8)
                    )
                ), StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            // Any failure, including bad Base64, a padding error or an unknown algorithm, is
            // printed and turned into null rather than rethrown.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXor(String input, String key) {
        SkilledDevelopment.checkpoint();

        // The Base64 bytes are turned into a UTF-8 string before the XOR, so the XOR works on
        // chars, not raw bytes.
        input = new String(
            Base64.getDecoder().decode(
                        input.getBytes(StandardCharsets.UTF_8)
            ), StandardCharsets.UTF_8
        );
        SkilledDevelopment.checkpoint();

        final StringBuilder builder = new StringBuilder();

        char[] chars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The key position and the input position both start at intTable[0] and advance together,
        // one step per character.
        int keyIndex = intTable[0];
        final char[] characters = input.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = characters.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intTable[0];
        while (isLessThan(index, length)) {
            SkilledDevelopment.checkpoint();
            final char character = characters[index];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The key repeats by modulo: with a 3-char key, keyIndex 4 picks key char 4 % 3 = 1.
            // An empty key with non-empty input divides by zero here.
            builder.append((char) (character ^ chars[keyIndex % chars.length]));
            SkilledDevelopment.decryptString("", "", -2082724230, -650160524, 239535026, 1477844).length();
            SkilledDevelopment.checkpoint();

            keyIndex++;
            index++;
            SkilledDevelopment.decryptString("", "", -2082724230, -648245433, 96665551, 3392935).length();
            SkilledDevelopment.checkpoint();
            // Both lengths are re-derived on every pass. If the guard below fires, the partly
            // built result is dropped and the method returns null.
            int guardLength = SkilledDevelopment.decryptString("", "", -2082724230, -647658487, 472876550, 3979881).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int maskLength = SkilledDevelopment.decryptString("", "", -2082724230, -650830704, 328541070, 807664).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Guard derived from decoded string lengths; aborts decoding when it fails
            if (guardLength < ((0x3f ^ 0x2a ^ (0x32 ^ 0x2a)) & (0x1d ^ 0x7e ^ (0x3c ^ 0x52) ^ -maskLength))) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        SkilledDevelopment.checkpoint();
        return builder.toString();
    }

    /**
     * Returns n < less; the VALID check inside cannot change the outcome.
     */
    private static boolean isLessThan(int n, int less) {
        boolean result;
        if (n < less) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!VALID) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    @Override
    @Command(name = "sladepackage.delete",
            permission = "slade.package.delete",
            aliases = {"package.delete", "pack.delete", "pp.delete"},
            inGameOnly = false)
    public void onCommand(final CommandArgs commandArgs) {
        // args holds only the words after the label and is indexed with intTable[0] once the
        // length check passes.
        final CommandSender sender = commandArgs.getSender();
        final String[] args = commandArgs.getArgs();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The label the sender typed, with every stringTable[0] replaced by stringTable[1]. It is
        // echoed inside the usage message.
        final String label =
                commandArgs
                .getLabel()
                .replace(stringTable[0],
                stringTable[1]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Fewer than intTable[1] arguments sends a usage line, stringTable[2] + label +
        // stringTable[3], and stops before args is indexed.
        if (isLessThan(args.length, intTable[1])) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.sender(
                    sender,
                    stringTable[2] +
                    label +
                    stringTable[3]
            );
            SkilledDevelopment.checkpoint();
            return;
        }

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The name is capitalised first, so the existence check, the deletion and both
            // messages all use the same form of the name.
            final String buildName = ChatUtil.capitalize(args[intTable[0]]);
            // The boolean is mapped to 1 or 0 and passed to isZero, so this branch runs only when
            // isPackageExist returns false.
            if (isZero(
            (int)
            (((packageManager
                    .isPackageExist(
                            buildName
                    )
            ? 1 : 0)))
                )
               ) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The not-found template is read from config key stringTable[4], and its
                // placeholder stringTable[5] is replaced by the capitalised name.
                ChatUtil.sender(
                        sender,
                        mainConfig.getString(
                                stringTable[4]
                        ).replace(
                                stringTable[5],
                                buildName
                        )
                );
                SkilledDevelopment.checkpoint();
                return;
            }

            // The delete runs only after the existence check; the success template from key
            // stringTable[6] then has stringTable[7] replaced by the name.
            packageManager.deletePackage(buildName);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.sender(
                    sender,
                    mainConfig.getString(
                            stringTable[6]
                    ).replace(
                            stringTable[7],
                            buildName
                    )
            );
        SkilledDevelopment.checkpoint();
    }

    // Index and mode values used throughout the class
    private static void initIntTable() {
        // Nine slots, matching indexes 0 to 8 assigned below.
        intTable = new int[9];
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
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // intTable[0] is 71 & (71 ^ -length): the two XOR groups each reduce to 71, since & binds
        // tighter than ^ only outside these parentheses.
        int length = SkilledDevelopment.decryptString("", "", -2082724230, -684576376, 430764471, 4590399).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[0] = (134 + 13 - -12 + 82 ^ 12 + 167 - 21 + 24) & (53 + 9 - -15 + 58 ^ 47 + 73 - -5 + 67 ^
        -length);
        SkilledDevelopment.checkpoint();
        // intTable[1] to intTable[3] are plain lengths of decoded strings.
        length = SkilledDevelopment.decryptString("", "", -2082724230, -688763609, 552800730, 403166).length();
        SkilledDevelopment.checkpoint();
        intTable[1] = length;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decryptString("", "", -2082724230, -688101279, 545554556, 1065496).length();
        SkilledDevelopment.checkpoint();
        intTable[2] = length;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decryptString("", "", -2082724230, -688841234, 324199989, 325541).length();
        SkilledDevelopment.checkpoint();
        intTable[3] = length;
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
        // Additive operators bind before ^, so this is 180 ^ 176 = 4.
        intTable[4] = 157 + 28 - 91 + 86 ^ 28 + 109 - -1 + 38;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x6f ^ 0x6a = 5.
        intTable[5] = 0x6f ^ 0x6a;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decryptString("", "", -2082724230, -686186287, 206030503, 2980488).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x8e ^ 0x8a is 4, so this slot is 4 XOR the decoded length.
        intTable[6] = 0x8e ^ 0x8a ^ length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x37 ^ 0x30 = 7.
        intTable[7] = 0x37 ^ 0x30;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x97 ^ 0x9f = 8, the stringTable size used by initStringTable.
        intTable[8] = 0x97 ^ 0x9f;
        SkilledDevelopment.checkpoint();
    }

    // Messages and config keys, decoded once at class load
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        // Eight slots, filled through the indexes intTable[0] to intTable[7].
        stringTable = new String[intTable[8]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 0 and 3 go through decryptAes and can end up null. Slot 0 is the replace target
        // for the label, so a null there fails at the replace in onCommand.
        stringTable[intTable[0]] =
                decryptAes(
                        SkilledDevelopment.decryptString("", "", -2082724230, -647608674, 192662896, 3997144),
                        SkilledDevelopment.decryptString("", "", -2082724230, -646897937, 419415369, 4707881)
                );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The remaining slots use decodeXor with a decoded payload and a decoded key, and they
        // become null if its guard fires.
        stringTable[intTable[1]] =
                decodeXor(
                SkilledDevelopment.decryptString("", "", -2082724230, -649182135, 108370619, 2423683),
                SkilledDevelopment.decryptString("", "", -2082724230, -647322369, 217946539, 4283449)
                );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[2]] =
                decodeXor(
                        SkilledDevelopment.decryptString("", "", -2082724230, -647207051, 118405109, 4398767),
                        SkilledDevelopment.decryptString("", "", -2082724230, -651284930, 22303883, 320888)
                );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[3]] =
                decryptAes(
                        SkilledDevelopment.decryptString("", "", -2082724230, -646343974, 126037119, 5261844),
                        SkilledDevelopment.decryptString("", "", -2082724230, -649534460, 173055598, 2071358)
                );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[4]] =
                decodeXor(
                        SkilledDevelopment.decryptString("", "", -2082724230, -646187203, 186451618, 5418615),
                        SkilledDevelopment.decryptString("", "", -2082724230, -648546995, 136591079, 3058823)
                );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[5]] =
                decodeXor(
                        SkilledDevelopment.decryptString("", "", -2082724230, -649015101, 480545987, 2590717),
                        SkilledDevelopment.decryptString("", "", -2082724230, -646946198, 516836963, 4659620)
                );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[6]] =
                decodeXor(
                        SkilledDevelopment.decryptString("", "", -2082724230, -646616186, 24949555, 4989632),
                        SkilledDevelopment.decryptString("", "", -2082724230, -648171754, 96514731, 3434064)
                );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[7]] =
                decodeXor(
                        SkilledDevelopment.decryptString("", "", -2082724230, -647548097, 559065536, 4057721),
                        SkilledDevelopment.decryptString("", "", -2082724230, -648938478, 493568066, 2667340)
                );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns value == 0; the LIVE check cannot change the outcome.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!LIVE) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
}
