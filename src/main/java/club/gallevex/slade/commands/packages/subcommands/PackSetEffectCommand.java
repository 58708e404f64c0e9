/*
 * Implements a set-effect command for packages. It checks the arguments, looks up a package by its
 * capitalized name, resolves an effect for that package from the second argument, assigns the
 * effect through the package manager and reports the outcome to the sender. Every text the command
 * prints, or uses as a settings key or placeholder, comes from stringTable, whose slots are
 * addressed through the int constants in indexTable. Both tables are static and filled once when
 * the class loads. initLookupTable must run first, because initStringTable sizes and indexes its
 * table from indexTable, and the decoders decodeXor, decryptAes and decryptAes2 read it too.
 */
package club.gallevex.slade.commands.packages.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.api.packages.effects.PackageEffect;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.command.CommandSender;

import unnamed.SkilledDevelopment;

/**
 * One instance serves the command, while the two lookup tables are shared by all instances and set
 * up in the static block, so the command cannot run until both tables are filled.
 */
public class PackSetEffectCommand extends BaseCommand {


    /**
     * Taken from the plugin singleton at construction and used for the existence check, the
     * package lookup and setting the effect.
     */
    private final PackageManager packageManager;

    /**
     * Holds the decoded texts used by onCommand. Each entry is reached as
     * stringTable[indexTable[i]], so the position of a text depends on indexTable, and a slot
     * whose decoder failed holds null.
     */
    private static String[] stringTable;

    /**
     * Int constants used as table positions, key length and cipher mode. It must be filled before
     * stringTable, which takes its size from the last entry.
     */
    private static int[] indexTable;

    /**
     * Settings file read at field initialization for each instance; onCommand looks up its reply
     * templates here, using keys taken from stringTable.
     */
    private final FileUtil mainConfig = SladeAbility.get().getSettings();


    /**
     * Constant switches: flagZero gates the throw in isNull and flagThirteen gates the throw in
     * isNonZero. While they stay true, those predicates only return their result.
     */
    public static final boolean flagZero = true;

    public static final boolean flagOne = true;

    public static final boolean flagTwo = true;

    public static final boolean flagThree = true;

    public static final boolean flagFour = true;

    public static final boolean flagFive = true;

    public static final boolean flagSix = true;

    public static final boolean flagSeven = true;

    public static final boolean flagEight = true;

    public static final boolean flagNine = true;

    public static final boolean flagTen = true;

    public static final boolean flagEleven = true;

    public static final boolean flagTwelve = true;

    public static final boolean flagThirteen = true;

    static {
        // The order matters. initStringTable allocates stringTable with indexTable[25] entries and
        // the decoders read indexTable, so swapping these calls would dereference a null
        // indexTable and fail class loading with ExceptionInInitializerError.
        initLookupTable();
        initStringTable();
        SkilledDevelopment.noise();
    }

    /**
     * Returns true exactly when value is null; onCommand uses it to detect an unknown effect. The
     * flagZero guard can only throw when that flag is false, and it is declared true.
     */
    private static boolean isNull(Object value) {
        boolean result;
        if (value == null) {
            SkilledDevelopment.noise();
            result = true;
            if (!flagZero) {
                throw null;
            }
        } else {
            SkilledDevelopment.noise();
            result = false;
        }
        SkilledDevelopment.noise();
        return result;
    }

    // Decrypts Base64 data with a key taken from the digest of the secret; null on failure.
    private static String decryptAes(String data, String secret) {
        String decrypted;
        try {
            SkilledDevelopment.noise();
            // The key is the digest of the UTF-8 bytes of secret. A null secret throws inside the
            // try and so ends in the catch, giving null rather than an exception.
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1822997873, -171837023, 224163042, 5432129))
                    .digest(secret.getBytes(StandardCharsets.UTF_8));
            // indexTable is read at call time, so it must already be filled; initStringTable calls
            // this method only after initLookupTable has run.
            int[] table = PackSetEffectCommand.indexTable;
            SkilledDevelopment.noise();
            // Unlike decryptAes2, this method cuts the digest to indexTable[8] bytes, or zero-pads
            // it through Arrays.copyOf, before using it as the key. The cipher must accept that
            // key size, or init fails and the method returns null.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(keyBytes, table[8]), SkilledDevelopment.decodeString("", "", 1822997873, -175747108, 223287265, 1522044));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1822997873, -175631526, 389774529, 1637626));
            int[] modeTable = PackSetEffectCommand.indexTable;
            SkilledDevelopment.noise();
            SkilledDevelopment.noise();
            // The cipher mode comes from indexTable[3], which initLookupTable sets to the length
            // of a decoded string rather than to a literal, so the mode depends on that string.
            cipher.init(modeTable[3], key);
            SkilledDevelopment.noise();
            // data is Base64-decoded first, decrypted in one doFinal call, and the plain bytes are
            // read as UTF-8. Malformed Base64, bad padding or a wrong key all land in the catch.
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure prints the stack trace and yields null, which initStringTable stores as
            // the slot value without checking.
            e.printStackTrace();
            SkilledDevelopment.noise();
            SkilledDevelopment.noise();
            return null;
        }
        SkilledDevelopment.noise();
        return decrypted;
    }

    // Fills the table of int constants used by the other members of this class.
    private static void initLookupTable() {

        // Twenty-six slots. The last one is the size of stringTable, so adding a text means
        // growing this array and that entry together.
        indexTable = new int[26];
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        // Only the length of this decoded string is kept. It feeds the mask in the expression for
        // indexTable[0], so that entry depends on the string as well as on the literals.
        int maskLength = SkilledDevelopment.decryptString("",
                "",
                1822997873, -173614140, 522675397, 2579812).length();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        // Inside each parenthesis the sums are formed first and then combined with ^ from left to
        // right. The explicit parentheses make the & apply to the two whole groups.
        indexTable[0] = (0xbd ^ 0x9b ^ (0x80 ^ 0xb6)) & (37 + 132 - 128 + 171 ^ 128 + 6 - 56 + 118 ^ -maskLength);
        SkilledDevelopment.flowMarker();
        // Entries 1 to 3 are plain lengths of decoded strings, so they change whenever those
        // strings change; entry 3 also serves as the cipher mode in both AES helpers.
        int firstLength = SkilledDevelopment.decryptString("",
                "",
                1822997873, -172850916, 148765830, 3343036).length();
        SkilledDevelopment.flowMarker();
        indexTable[1] = firstLength;
        SkilledDevelopment.flowMarker();
        int secondLength = SkilledDevelopment.decryptString("",
                "",
                1822997873, -175011431, 253648041, 1182521).length();
        SkilledDevelopment.flowMarker();
        indexTable[2] = secondLength;
        SkilledDevelopment.flowMarker();
        int thirdLength = SkilledDevelopment.decryptString("",
                "",
                1822997873, -173860548, 299143949, 2333404).length();
        SkilledDevelopment.flowMarker();
        indexTable[3] = thirdLength;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        // The remaining entries are fixed by constant expressions. In the mixed ones, + and - are
        // applied before ^, so each side of ^ is a sum.
        indexTable[4] = 109 + 121 - 135 + 37 ^ 100 + 114 - 178 + 92;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[5] = 0x5c ^ 0x59;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[6] = 0x47 ^ 0x63 ^ (0xe1 ^ 0xc3);
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[7] = 74 + 137 - 87 + 52 ^ 76 + 46 - -59 + 2;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[8] = 0x69 ^ 0x61;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[9] = 0x88 ^ 0x81;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[10] = 0x6a ^ 0x60;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[11] = 0xb8 ^ 0xb3;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[12] = 20 + 15 - -78 + 45 ^ 24 + 34 - 16 + 104;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[13] = 0x3a ^ 0x37;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[14] = 0xa ^ 4;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[15] = 0x26 ^ 0x29;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[16] = 0x4e ^ 0x5e;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[17] = 0x41 ^ 0x50;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[18] = 0x2c ^ 0x3e;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[19] = 176 + 96 - 182 + 92 ^ 40 + 23 - 16 + 118;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[20] = 0xd5 ^ 0xc1;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[21] = 0xdb ^ 0xc4 ^ (0xb7 ^ 0xbd);
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[22] = 0x61 ^ 0x77;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[23] = 63 + 78 - 28 + 25 ^ 148 + 32 - 178 + 155;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[24] = 0xba ^ 0x90 ^ (0x34 ^ 6);
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[25] = 0x3b ^ 0x60 ^ (0x78 ^ 0x3a);
        SkilledDevelopment.flowMarker();
    }

    /**
     * Only fetches the package manager; the tables are already set, because the static block runs
     * before any constructor.
     */
    public PackSetEffectCommand() {
        this.packageManager = SladeAbility.get().getPackageManager();
        SkilledDevelopment.checkpoint();
    }

    // The body of this command is lost with its pieces; it is written as its siblings (create, delete) do theirs,
    // reading its texts from its own table in their order.
    @Command(name = "sladepackage.seteffect", permission = "slade.package.seteffect", aliases = {"package.seteffect", "pack.seteffect", "pp.seteffect"}, inGameOnly = false)
    @Override
    public void onCommand(CommandArgs commandArgs) {
        CommandSender sender = commandArgs.getSender();
        String[] args = commandArgs.getArgs();
        // The label has every occurrence of one table text replaced by another before it is shown
        // in the usage line.
        String label = commandArgs.getLabel().replace(stringTable[indexTable[0]], stringTable[indexTable[1]]);
        // At least two arguments are needed, the package name and the effect; any arguments after
        // the second are ignored.
        if (isLessThan(args.length, 2)) {
            // The usage text is built from two table entries placed around the adjusted label and
            // sent directly, not through the settings file.
            ChatUtil.sender(sender, stringTable[indexTable[2]] + label + stringTable[indexTable[3]]);
            return;
        }

        // The name is normalized with ChatUtil.capitalize, and that form is used for the existence
        // check, the lookup and every placeholder, so replies show the normalized name rather than
        // what was typed.
        String name = ChatUtil.capitalize(args[0]);
        // isPackageExist is mapped to 1 or 0, so isZero is true when the package is absent. The
        // reply is then a settings template with its name placeholder filled.
        if (isZero(packageManager.isPackageExist(name) ? 1 : 0)) {
            ChatUtil.sender(sender, mainConfig.getString(stringTable[indexTable[4]]).replace(stringTable[indexTable[5]], name));
            return;
        }

        // Fetched by the same normalized name that passed the existence check.
        club.gallevex.slade.api.packages.Package pack = packageManager.getPackage(name);
        // The effect is resolved from the package and the raw second argument; a null result is
        // treated as no match.
        PackageEffect effect = PackageEffect.getEffect(pack, args[1]);
        if (isNull(effect)) {
            // For an unknown effect, the placeholder at indexTable[7] gets the raw argument as
            // typed, not a normalized form.
            ChatUtil.sender(sender, mainConfig.getString(stringTable[indexTable[6]]).replace(stringTable[indexTable[7]], args[1]));
            return;
        }

        // Reached only after both checks pass, so on a failed check this method changes nothing.
        packageManager.setEffect(pack, effect);
        // The success template fills the same name placeholder as the absent-package reply
        // (indexTable[5]) and the same effect placeholder as the unknown-effect reply
        // (indexTable[7]). Here the effect placeholder is filled with the effect's own
        // getEffectName rather than the typed text.
        ChatUtil.sender(sender, mainConfig.getString(stringTable[indexTable[8]]).replace(stringTable[indexTable[5]], name)
                .replace(stringTable[indexTable[7]], effect.getEffectName()));
    }

    /**
     * True exactly when n is 0; the ZERO_CHECK_ENABLED guard would throw only if that constant
     * were false.
     */
    private static boolean isZero(int n) {
        boolean result;
        if (n == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ZERO_CHECK_ENABLED) {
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
     * True exactly when a < b. It is used both for the argument count and as the loop test in
     * decodeXor; LESS_THAN_CHECK_ENABLED guards its throw the same way.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!LESS_THAN_CHECK_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }


    // Base64-decodes the text, then XORs each character with the repeating key.
    private static String decodeXor(String text, String key) {
        SkilledDevelopment.checkpoint();
        // Decoding happens before the XOR, and the decoded bytes are read as UTF-8, so the XOR
        // works on UTF-16 chars, not raw bytes. Invalid Base64 throws IllegalArgumentException
        // here; it is not caught, and during static setup it fails class loading.
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder output = new StringBuilder();

        // The key must be non-empty whenever the text has characters to process, otherwise keyIdx
        // % keyArr.length divides by zero and throws ArithmeticException.
        char[] keyArr = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The key position starts at indexTable[0] and advances once per character. With a
        // two-char key "ab" starting at position p, the loop uses key[p%2], then key[(p+1)%2], and
        // so on, alternating between the two chars.
        int keyIdx = indexTable[0];
        char[] textArr = text.toCharArray();
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The text position also starts at indexTable[0]; characters before that position are
        // skipped and never copied into the output.
        int idx = indexTable[0];
        while (isLessThan(idx, textArr.length)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Each output char is the text char XOR the current key char, so applying the same key
            // again from the same starting position restores the input.
            char c = (char) (textArr[idx] ^ keyArr[keyIdx % keyArr.length]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            output.append(c);
            SkilledDevelopment.lookupString("",
                    "",
                    1822997873, -176721168, 76209252, 548019).length();
            SkilledDevelopment.checkpoint();
            keyIdx++;
            idx++;
            SkilledDevelopment.lookupString("",
                    "",
                    1822997873, -175203781, 36352244, 2065406).length();
            SkilledDevelopment.checkpoint();
            // Checked after every character. When these two looked-up strings have equal lengths,
            // decoding stops and null is returned instead of a partial result, so the matching
            // slot in stringTable ends up null.
            if (SkilledDevelopment.lookupString("",
                    "",
                    1822997873, -172602864, 155459406, 4666323).length()
                    == SkilledDevelopment.lookupString("",
                    "",
                    1822997873, -174924561, 198364151, 2344626).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String result = String.valueOf(output);
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Same decrypt path as decryptAes, except that the whole digest of key becomes the key without
     * truncation, so the key length equals the digest length.
     */
    private static String decryptAes2(String data, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // A null key throws inside the try and is turned into a null result by the catch, just
            // like a failed decrypt.
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.lookupString("",
                            "",
                            1822997873, -177102172, 552118474, 134465)).
                            digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.lookupString("",
                            "",
                            1822997873, -173529034, 336876217, 3707603)
            );
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.lookupString("",
                    "",
                    1822997873, -171873127, 92426560, 5363510));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The mode comes from indexTable[3], the same entry decryptAes uses, so both helpers
            // run in the same mode once the tables are set.
            cipher.init(indexTable[3], secretKeySpec);
            SkilledDevelopment.checkpoint();
            result = new String(
                    cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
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
     * Guards for the throws in isZero and isLessThan; as true constants, they keep those methods
     * to a plain comparison.
     */
    public static final boolean ZERO_CHECK_ENABLED = true;
    public static final boolean LESS_THAN_CHECK_ENABLED = true;

    // Fills the string table; each slot is decoded from a pair of resolved strings.
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        // Sized from indexTable[25]. Every slot index used below comes from indexTable entries 0
        // to 24, so each must be smaller than that size, or an ArrayIndexOutOfBoundsException
        // aborts class loading.
        stringTable = new String[indexTable[25]];
        String value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each slot is filled by one of three decoders from a pair of resolved strings, the first
        // being the payload and the second the key. Slots are written in the order shown, which is
        // not index order: the entry at indexTable[3] is set before the one at indexTable[2].
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -175306861, 345943851, 920691),
                SkilledDevelopment.resolveString("", "", 1822997873, -175922905, 237863633, 304647)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[0]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // A decryptAes failure prints a trace and stores null here without stopping the rest of
        // the setup. A null slot later passed to String.replace in onCommand would throw
        // NullPointerException.
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -176137433, 5080139, 90119),
                SkilledDevelopment.resolveString("", "", 1822997873, -174785240, 364855927, 1442312)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[1]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -173782403, 341933062, 2445149),
                SkilledDevelopment.resolveString("", "", 1822997873, -175207579, 161905032, 1019973)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[3]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -171227750, 62396959, 4999802),
                SkilledDevelopment.resolveString("", "", 1822997873, -175206069, 32301793, 1021483)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[2]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -176106234, 272237932, 121318),
                SkilledDevelopment.resolveString("", "", 1822997873, -171215815, 426421443, 5011737)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[4]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -172253524, 466155328, 3974028),
                SkilledDevelopment.resolveString("", "", 1822997873, -174144252, 83296997, 2083300)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[5]] = value;

        SkilledDevelopment.checkpoint();
        // decryptAes2 differs only in using the full digest as the key. The decoder is chosen per
        // slot, so swapping decoders for a slot changes the key used to read it.
        value = decryptAes2(
                SkilledDevelopment.resolveString("", "", 1822997873, -171023488, 531145010, 5204064),
                SkilledDevelopment.resolveString("", "", 1822997873, -172601958, 536640437, 3625594)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[6]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -171216657, 255996343, 5010895),
                SkilledDevelopment.resolveString("", "", 1822997873, -172929029, 202193103, 3298523)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[7]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes2(
                SkilledDevelopment.resolveString("", "", 1822997873, -170747327, 297124281, 5480225),
                SkilledDevelopment.resolveString("", "", 1822997873, -175982807, 286162378, 244745)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[8]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -173451293, 15148092, 2776259),
                SkilledDevelopment.resolveString("", "", 1822997873, -175855782, 33248167, 371770)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[9]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -173121096, 370595694, 3106456),
                SkilledDevelopment.resolveString("", "", 1822997873, -172177846, 549442415, 4049706)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[10]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes2(
                SkilledDevelopment.resolveString("", "", 1822997873, -173253926, 548610890, 2973626),
                SkilledDevelopment.resolveString("", "", 1822997873, -171099465, 199912406, 5128087)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[11]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -174052819, 282804219, 2174733),
                SkilledDevelopment.resolveString("", "", 1822997873, -174074673, 293472374, 2152879)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[12]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -171848982, 546846068, 4378570),
                SkilledDevelopment.resolveString("", "", 1822997873, -174004591, 39358163, 2222961)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[13]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -175043859, 465431717, 1183693),
                SkilledDevelopment.resolveString("", "", 1822997873, -171898523, 112752940, 4329029)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[14]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -174002583, 92204191, 2224969),
                SkilledDevelopment.resolveString("", "", 1822997873, -175748687, 65756020, 478865)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[15]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -173090815, 398700052, 3136737),
                SkilledDevelopment.resolveString("", "", 1822997873, -173143348, 400146739, 3084204)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[16]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -175605637, 369524635, 621915),
                SkilledDevelopment.resolveString("", "", 1822997873, -174568283, 560961092, 1659269)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[17]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -175066123, 43616389, 1161429),
                SkilledDevelopment.resolveString("", "", 1822997873, -175598653, 263735095, 628899)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[18]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes2(
                SkilledDevelopment.resolveString("", "", 1822997873, -175565603, 254301941, 661949),
                SkilledDevelopment.resolveString("", "", 1822997873, -170893846, 508259066, 5333706)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[19]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -174496793, 189016120, 1730759),
                SkilledDevelopment.resolveString("", "", 1822997873, -173336821, 386014432, 2890731)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[20]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -175127251, 474792029, 1100301),
                SkilledDevelopment.resolveString("", "", 1822997873, -174586829, 490256309, 1640723)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[21]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes2(
                SkilledDevelopment.resolveString("", "", 1822997873, -175163891, 477761681, 1063661),
                SkilledDevelopment.resolveString("", "", 1822997873, -171712915, 293707212, 4514637)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[22]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -174193531, 174562388, 2034021),
                SkilledDevelopment.resolveString("", "", 1822997873, -173450197, 104379788, 2777355)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[23]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes2(
                SkilledDevelopment.resolveString("", "", 1822997873, -171128600, 67585249, 5098952),
                SkilledDevelopment.resolveString("", "", 1822997873, -176183894, 178249813, 43658)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[24]] = value;

        SkilledDevelopment.checkpoint();
    }

    /**
     * Gates the throw in isNonPositive; it is declared true, so that method only reports whether
     * value <= 0.
     */
    public static final boolean strictChecks = true;

    /**
     * True for zero and every negative value: 0 and -3 give true, while 1 gives false.
     */
    private static boolean isNonPositive(int value) {
        boolean result;
        if (value <= 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!strictChecks) {
                throw new NullPointerException();
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * True for any value other than 0, negatives included; its throw is gated by flagThirteen.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!flagThirteen) {
                throw new NullPointerException();
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
}
