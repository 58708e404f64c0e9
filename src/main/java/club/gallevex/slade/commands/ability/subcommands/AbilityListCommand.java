/*
 * Sends the command sender a framed summary of the plugin's abilities. It shows a header line with
 * the ability count, a second fixed line, and then one line per ability with its display name and
 * an enabled or disabled status text. All message fragments sit in a static string table that the
 * static initializer fills once when the class loads. Each fragment is decoded either by a
 * repeating-key XOR routine or by one of two digest-keyed cipher routines. Slot positions and the
 * table size come from a parallel static index table, so the index table has to be built before
 * the string table.
 */
package club.gallevex.slade.commands.ability.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.command.CommandSender;

import unnamed.SkilledDevelopment;

/**
 * Only the ability manager reference is held per instance; the string and index tables are static
 * and shared by every instance.
 */
public class AbilityListCommand extends BaseCommand {

    /**
     * Resolved from the plugin singleton when the instance is created, so the plugin's ability
     * manager must already exist before this command is constructed.
     */
    private final AbilityManager abilityManager = SladeAbility.get().getAbilityManager();
    /**
     * Message fragments, sized and filled by initStrings and read by onCommand through indices; a
     * slot whose decode failed holds null.
     */
    private static String[] strings;
    /**
     * Nine entries built by initIndices. Entries 0 to 7 pick string slots, entry 0 also seeds both
     * counters in xorDecode, entry 2 also gives the cipher operation mode, and entry 8 gives both
     * the string table size and the truncated key length in bytes.
     */
    private static int[] indices;
    public static final boolean LESS_THAN_GUARD = true;
    public static final boolean STRING_GUARD = true;
    public static final boolean INDEX_GUARD = true;
    public static final boolean CIPHER_GUARD = true;
    public static final boolean DIGEST_GUARD = true;
    public static final boolean KEY_GUARD = true;
    public static final boolean DECODE_GUARD = true;
    public static final boolean NON_ZERO_GUARD = true;
    public static final boolean COMMAND_GUARD = true;
    public static final boolean LIST_GUARD = true;
    public static final boolean STATUS_GUARD = true;

    static {
        // Order matters: initStrings reads indices for the array size and every slot number. Any
        // exception escaping either call fails class initialization, and the class then cannot be
        // used.
        initIndices();
        initStrings();
        SkilledDevelopment.mark();
    }

    /**
     * Strict less-than used as the loop test in xorDecode; equal values give false, so a loop
     * bounded by the message length stops after its last character.
     */
    private static boolean lessThan(int intA, int intB) {
        boolean result;
        if (intA < intB) {
            SkilledDevelopment.mark();
            result = true;
            if (!LESS_THAN_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.mark();
            result = false;
        }
        SkilledDevelopment.mark();
        return result;
    }

    /**
     * Allocates the nine-entry table and fills every entry. Most entries come from constant bit
     * arithmetic, while entries 1 to 3 take the length of a string returned by decodeString, so
     * those three are known only at run time.
     */
    private static void initIndices() {
        AbilityListCommand.indices = new int[9];
        int[] indices = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        indices[0] = (0x4b ^ 0x58) & ~(0x78 ^ 0x6b);
        int[] indices1 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        // Only the length of the returned string is kept; the string itself is discarded.
        int length = SkilledDevelopment.decodeString("",
                "",
                1799001304, -1195095026, 96653438, 3995943).length();
        SkilledDevelopment.mark();
        indices1[1] = length;
        int[] indices2 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        int length1 = SkilledDevelopment.decodeString("",
                "",
                1799001304, -1194009702, 10482995, 5081267).length();
        SkilledDevelopment.mark();
        indices2[2] = length1;
        int[] indices3 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        int length2 = SkilledDevelopment.decodeString("",
                "",
                1799001304, -1195655960, 210063953, 3435009).length();
        SkilledDevelopment.mark();
        indices3[3] = length2;
        int[] indices4 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        indices4[4] = 0x1d ^ 0x19;
        int[] indices5 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        indices5[5] = 0x8c ^ 0x89;
        int[] indices6 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        indices6[6] = 0x90 ^ 0xaf ^ (0x1f ^ 0x26);
        int[] indices7 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        // In Java, + and - bind tighter than ^, so each side is summed left to right first and the
        // two sums are then XORed.
        indices7[7] = 127 + 122 - 215 + 130 ^ 29 + 17 - -100 + 17;
        int[] indices8 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        indices8[8] = 0x95 ^ 0x9d;
        SkilledDevelopment.mark();
    }

    // Base64-decodes the message, then XORs it with the repeating key
    private static String xorDecode(String b64Message, String key) {
        SkilledDevelopment.mark();
        // The Base64 bytes are read back as a UTF-8 String before the XOR, so the XOR works on
        // chars, not raw bytes. Invalid Base64 throws IllegalArgumentException, which nothing here
        // catches; it would surface from the static initializer.
        b64Message = new String(Base64.getDecoder()
                .decode(b64Message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.mark();
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int[] indices = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        int keyPosition = indices[0];
        char[] messageChars = b64Message.toCharArray();
        SkilledDevelopment.mark();
        int messageLength = messageChars.length;
        int[] indices1 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        // The loop index and the key position start from the same entry and advance together, so
        // the offset into the key stays fixed for the whole message.
        int i = indices1[0];
        while (lessThan(i, messageLength)) {
            SkilledDevelopment.mark();
            char messageChar = messageChars[i];
            SkilledDevelopment.mark();
            int keyLength = keyChars.length;
            SkilledDevelopment.mark();
            // The modulo wraps the key, so a short key repeats. For example, with a 3-char key and
            // a position starting at 0, message chars 0 to 4 use key chars 0, 1, 2, 0, 1. An empty
            // key makes this divide by zero and throw ArithmeticException.
            int keyIndex = keyPosition % keyLength;
            SkilledDevelopment.mark();
            char keyChar = keyChars[keyIndex];
            SkilledDevelopment.mark();
            SkilledDevelopment.mark();
            // XOR of two chars gives an int, and the cast keeps the low 16 bits; XORing with the
            // same key char again restores the original char.
            result.append((char) (messageChar ^ keyChar));
            SkilledDevelopment.decodeString("",
                    "",
                    1799001304, -1064726455, 420780418, 153640).length();
            SkilledDevelopment.mark();
            keyPosition++;
            i++;
            SkilledDevelopment.decodeString("",
                    "",
                    1799001304, -1063128402, 377205709, 1751693).length();
            SkilledDevelopment.mark();
            SkilledDevelopment.mark();
            SkilledDevelopment.mark();
            SkilledDevelopment.mark();
            SkilledDevelopment.mark();
            SkilledDevelopment.mark();
            // When this comparison holds, the whole decode returns null and any characters built
            // so far are dropped; the outcome depends on the length of a decodeString result.
            if (((0x5e ^ 0x42) & ~(0x30 ^ 0x2c)) >= SkilledDevelopment.decodeString("",
                    "",
                    1799001304, -1061999377, 139521238, 2880718).length()) {
                SkilledDevelopment.mark();
                SkilledDevelopment.mark();
                return null;
            }
        }
        // An empty decoded message skips the loop and yields an empty string.
        String string = String.valueOf(result);
        SkilledDevelopment.mark();
        return string;
    }

    /**
     * Hashes pass with the digest algorithm named by decodeString and uses the whole digest as the
     * key for the named cipher. It then runs that cipher over the Base64-decoded input and reads
     * the output as UTF-8. Bad Base64, an unknown algorithm, a rejected key length or a failing
     * doFinal is printed and yields null.
     */
    private static String aesDecrypt(String base64, String pass) {
        String s;
        try {
            SkilledDevelopment.mark();
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1799001304, -1064400467, 204076395, 480713))
                    .digest(pass.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("",
                    "",
                    1799001304, -1063396592, 75152711, 1484588));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1799001304, -1062502687, 358681174, 2378493));
            int[] indices = AbilityListCommand.indices;
            SkilledDevelopment.mark();
            SkilledDevelopment.mark();
            // The operation mode is indices[2], the same entry used as a string slot number, so
            // changing that entry changes both.
            cipher.init(indices[2], secretKey);
            SkilledDevelopment.mark();
            s = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(base64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.mark();
            SkilledDevelopment.mark();
            return null;
        }
        SkilledDevelopment.mark();
        return s;
    }

    public AbilityListCommand() {
        SkilledDevelopment.mark();
    }

    /**
     * Sends, in order, a frame line, a count header, slot indices[2] as a line of its own, one
     * line per ability and a closing frame line. Each piece goes out as a separate message to the
     * same sender.
     */
    @Override
    @Command(name = "slade.list", permission = "slade.ability.list", aliases = {"slade.list", "ability.list", "sa.list"}, inGameOnly = false)
    public void onCommand(CommandArgs args) {
        ChatUtil.sender(args.getSender(), ChatUtil.NORMAL_LINE);
        CommandSender sender = args.getSender();
        SkilledDevelopment.mark();
        StringBuilder stringBuilder = new StringBuilder();
        String[] strings = AbilityListCommand.strings;
        int[] indices = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        int index = indices[0];
        SkilledDevelopment.mark();
        // The header is slot indices[0], then the current number of abilities, then slot
        // indices[1] appended before sending; a null slot is appended by StringBuilder as the text
        // null.
        StringBuilder builtString = stringBuilder.append(strings[index]).append(abilityManager.getAbilities().size());
        String[] strings1 = AbilityListCommand.strings;
        int[] indices1 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        int index1 = indices1[1];
        SkilledDevelopment.mark();
        ChatUtil.sender(sender, String.valueOf(builtString.append(strings1[index1])));
        CommandSender sender1 = args.getSender();
        String[] strings2 = AbilityListCommand.strings;
        int[] indices2 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        int index2 = indices2[2];
        SkilledDevelopment.mark();
        ChatUtil.sender(sender1, strings2[index2]);
        // Each ability gets its own message built from slot 3, the display name, slot 4, then slot
        // 5 if enabled or slot 6 if not, and finally slot 7.
        abilityManager.getAbilities().forEach(ability -> {
            // The enabled flag is read before the line is built; passing it through intToBoolean
            // as 1 or 0 gives back the same boolean.
            boolean enabled = abilityManager.isEnable(ability);
            CommandSender abilitySender = args.getSender();
            SkilledDevelopment.mark();
            StringBuilder lineBuilder = new StringBuilder();
            String[] strings3 = AbilityListCommand.strings;
            int[] indices3 = AbilityListCommand.indices;
            SkilledDevelopment.mark();
            SkilledDevelopment.mark();
            int index3 = indices3[3];
            SkilledDevelopment.mark();
            StringBuilder withName = lineBuilder.append(strings3[index3])
                    .append(ability.getAbilityBeautiful());
            String[] strings4 = AbilityListCommand.strings;
            int[] indices4 = AbilityListCommand.indices;
            SkilledDevelopment.mark();
            SkilledDevelopment.mark();
            int index4 = indices4[4];
            SkilledDevelopment.mark();
            StringBuilder withSeparator = withName.append(strings4[index4]);
            String status;
            if (intToBoolean(enabled ? 1 : 0)) {
                String[] statusStrings = AbilityListCommand.strings;
                int[] statusIndices = AbilityListCommand.indices;
                SkilledDevelopment.mark();
                SkilledDevelopment.mark();
                int statusIndex = statusIndices[5];
                SkilledDevelopment.mark();
                status = statusStrings[statusIndex];
                SkilledDevelopment.decodeString("",
                        "",
                        1799001304, -1367866861, 20724068, 2216096).length();
                SkilledDevelopment.mark();
                int checkLength = SkilledDevelopment.decodeString("",
                        "",
                        1799001304, -1364853484, 413861995, 5229473).length();
                SkilledDevelopment.mark();
                // A return inside this forEach lambda only skips the current ability's line; the
                // remaining abilities and the closing frame are still sent.
                if (-checkLength > 0) {
                    SkilledDevelopment.mark();
                    return;
                }
            } else {
                String[] statusStrings = AbilityListCommand.strings;
                int[] statusIndices = AbilityListCommand.indices;
                SkilledDevelopment.mark();
                int statusIndex = statusIndices[6];
                SkilledDevelopment.mark();
                status = statusStrings[statusIndex];
            }
            StringBuilder withStatus = withSeparator.append(status);
            String[] strings5 = AbilityListCommand.strings;
            int[] indices5 = AbilityListCommand.indices;
            SkilledDevelopment.mark();
            int index5 = indices5[7];
            SkilledDevelopment.mark();
            // Slot indices[7] ends each ability line, after the status text.
            ChatUtil.sender(abilitySender, String.valueOf(withStatus.append(strings5[index5])));
            SkilledDevelopment.mark();
        });
        // The closing frame line uses the same constant as the opening one, so the listing is
        // bracketed even when there are no abilities.
        ChatUtil.sender(args.getSender(), ChatUtil.NORMAL_LINE);
        SkilledDevelopment.mark();
    }

    /**
     * Any non-zero value, negative ones included, gives true; zero gives false.
     */
    private static boolean intToBoolean(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.mark();
            result = true;
            if (!NON_ZERO_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.mark();
            result = false;
        }
        SkilledDevelopment.mark();
        return result;
    }

    // Fills the message table from the encoded data
    private static void initStrings() {
        int[] indices = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        // The table size is indices[8], so every slot number taken from indices[0] to indices[7]
        // must be below it, or the store throws ArrayIndexOutOfBoundsException during class
        // loading.
        AbilityListCommand.strings = new String[indices[8]];
        String[] strings = AbilityListCommand.strings;
        int[] indices1 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        int index = indices1[0];
        // The slots use three decoders. Slots 0, 1 and 6 use the truncated-key cipher, slots 2, 4
        // and 7 the full-digest cipher, and slots 3 and 5 the XOR routine. Replacing a slot's text
        // means encoding it for the matching routine and key.
        String value = aesDecryptHashedKey(SkilledDevelopment.decodeString("",
                "",
                1799001304, -1064588156, 111125717, 259389),
                SkilledDevelopment.decodeString("",
                "",
                1799001304, -1061606607, 367320563, 3240938));
        SkilledDevelopment.mark();
        // Each slot is stored as soon as it is decoded, so a null from a failed decode stays in
        // place while later slots are still filled.
        strings[index] = value;
        String[] strings1 = AbilityListCommand.strings;
        int[] indices2 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        int index1 = indices2[1];
        String value1 = aesDecryptHashedKey(SkilledDevelopment.decodeString("",
                "",
                1799001304, -1061966237, 212367619, 2881308),
                SkilledDevelopment.decodeString("",
                "",
                1799001304, -1061970287, 3973880, 2877258));
        SkilledDevelopment.mark();
        strings1[index1] = value1;
        String[] strings2 = AbilityListCommand.strings;
        int[] indices3 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        int index2 = indices3[2];
        String value2 = aesDecrypt(SkilledDevelopment.decodeString("",
                "",
                1799001304, -1061416503, 300148387, 3431042),
                SkilledDevelopment.decodeString("",
                "",
                1799001304, -1064147720, 93887045, 699825));
        SkilledDevelopment.mark();
        strings2[index2] = value2;
        String[] strings3 = AbilityListCommand.strings;
        int[] indices4 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        int index3 = indices4[3];
        String value3 = xorDecode(SkilledDevelopment.decodeString("",
                "",
                1799001304, -1061699624, 494294519, 3147921),
                SkilledDevelopment.decodeString("",
                "",
                1799001304, -1064770608, 288654966, 76937));
        SkilledDevelopment.mark();
        strings3[index3] = value3;
        String[] strings4 = AbilityListCommand.strings;
        int[] indices5 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        int index4 = indices5[4];
        String value4 = aesDecrypt(SkilledDevelopment.decodeString("",
                "",
                1799001304, -1059488170, 335412583, 5359375),
                SkilledDevelopment.decodeString("",
                "",
                1799001304, -1062788718, 96556322, 2058827));
        SkilledDevelopment.mark();
        strings4[index4] = value4;
        String[] strings5 = AbilityListCommand.strings;
        int[] indices6 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        SkilledDevelopment.mark();
        int index5 = indices6[5];
        String value5 = xorDecode(SkilledDevelopment.decodeString("",
                "",
                1799001304, -1060927870, 113510932, 3919675),
                SkilledDevelopment.decodeString("",
                "",
                1799001304, -1063238559, 125098731, 1608986));
        SkilledDevelopment.mark();
        strings5[index5] = value5;
        String[] strings6 = AbilityListCommand.strings;
        int[] indices7 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        int index6 = indices7[6];
        String value6 = aesDecryptHashedKey(SkilledDevelopment.decodeString("",
                "",
                1799001304, -1059925557, 470522201, 4921988),
                SkilledDevelopment.decodeString("",
                "",
                1799001304, -1064542209, 464582185, 305336));
        SkilledDevelopment.mark();
        strings6[index6] = value6;
        String[] strings7 = AbilityListCommand.strings;
        int[] indices8 = AbilityListCommand.indices;
        SkilledDevelopment.mark();
        int index7 = indices8[7];
        String value7 = aesDecrypt(SkilledDevelopment.decodeString("",
                "",
                1799001304, -1060146325, 210666296, 4701220),
                SkilledDevelopment.decodeString("",
                "",
                1799001304, -1061425488, 346957194, 3422057));
        SkilledDevelopment.mark();
        strings7[index7] = value7;
        SkilledDevelopment.mark();
    }

    // Like aesDecrypt, but the key is the digest cut to indices[8] bytes
    private static String aesDecryptHashedKey(String encrypted, String password) {
        String s;
        try {
            SkilledDevelopment.mark();
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1799001304, -1062026938, 176802325, 3862207))
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            int[] indices = AbilityListCommand.indices;
            SkilledDevelopment.mark();
            // Arrays.copyOf cuts the digest to indices[8] bytes, or pads it with zero bytes if the
            // digest is shorter. The cipher has to accept that key length, or init throws and the
            // method returns null.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, indices[8]),
                    SkilledDevelopment.decodeString("",
                    "",
                    1799001304, -1065793118, 41592908, 96027));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1799001304, -1060927910, 411430235, 4961235));
            int[] indices1 = AbilityListCommand.indices;
            SkilledDevelopment.mark();
            SkilledDevelopment.mark();
            // Uses the same operation mode entry as aesDecrypt, so both routines stay in step if
            // indices[2] changes.
            cipher.init(indices1[2], secretKey);
            SkilledDevelopment.mark();
            s = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and turned into null. The matching string slot then stays
            // null, and any builder it is appended to gets the text null.
            e.printStackTrace();
            SkilledDevelopment.mark();
            SkilledDevelopment.mark();
            return null;
        }
        SkilledDevelopment.mark();
        return s;
    }
}
