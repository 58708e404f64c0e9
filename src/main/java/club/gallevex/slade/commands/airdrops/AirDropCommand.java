/*
 * Handles the "airdrop" command (alias "airdrops", permission slade.airdrop, also allowed outside
 * the game) by sending the sender three text lines framed by ChatUtil.NORMAL_LINE. Those lines are
 * built once, in the static initializer: initIndexTable fills indexTable with small integers, and
 * initStringTable uses them both to size stringTable and to choose which slot each decoded value
 * goes into. One entry comes from xorDecode and two from decryptAes. Both return null on failure,
 * and a null entry is still sent by onCommand.
 */
package club.gallevex.slade.commands.airdrops;

import club.gallevex.slade.commands.airdrops.arguments.AirDropEditArgument;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;

import com.google.common.collect.Lists;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

public class AirDropCommand extends BaseCommand {
    /**
     * Four ints. Entry 0 works out to 0, and the other three are lengths of strings returned by
     * decryptString. Entry 3 sizes stringTable, and entries 0 to 2 select its slots.
     */
    private static int[] indexTable;
    /**
     * Written only by initStringTable and read only by onCommand, through the indexes in
     * indexTable.
     */
    private static  String stringTable [];

    public AirDropCommand() {
        SkilledDevelopment.checkpoint();
        // The new AirDropEditArgument is not kept, and the length computed on the next line is
        // discarded too.
        new AirDropEditArgument();
        SkilledDevelopment.decryptString("", "", -1726431746, 97114532, 182651248, 5445940).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    static {
        // The order is required: initStringTable reads indexTable for both the array size and the
        // slots, so calling it first would throw a NullPointerException.
        initIndexTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }
    /**
     * These are compile-time constants set to true; isLessThan tests alwaysTrueFlagSix, so its
     * throw branch never runs.
     */
    public static final boolean alwaysTrueFlagOne = true;
    public static final boolean alwaysTrueFlagTwo = true;
    public static final boolean alwaysTrueFlagThree = true;
    public static final boolean alwaysTrueFlagFour = true;
    public static final boolean alwaysTrueFlagFive = true;
    public static final boolean alwaysTrueFlagSix = true;
    public static final boolean alwaysTrueFlagSeven = true;
    public static final boolean alwaysTrueFlagEight = true;
    public static final boolean alwaysTrueFlagNine = true;

    @Override
    @Command(name = "airdrop", permission = "slade.airdrop", aliases = {"airdrops"}, inGameOnly = false)
    public void onCommand(CommandArgs args) {
        // Lines are gathered first and sent afterwards in insertion order: frame, stringTable at
        // indexTable[0], [1] and [2], then frame again.
        List<String> lines = Lists.newArrayList();
        lines.add(ChatUtil.NORMAL_LINE);
        SkilledDevelopment.decryptString("", "", -1726431746, 562624765, 115643896, 2382483).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        lines.add(stringTable[indexTable[0]]);
        SkilledDevelopment.decryptString("", "", -1726431746, 561415441, 36959586, 1173159).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        lines.add(stringTable[indexTable[1]]);
        SkilledDevelopment.decryptString("", "", -1726431746, 562140170, 56886659, 1897888).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        lines.add(stringTable[indexTable[2]]);
        SkilledDevelopment.decryptString("", "", -1726431746, 563019350, 456812392, 2777068).length();
        SkilledDevelopment.checkpoint();

        lines.add(ChatUtil.NORMAL_LINE);
        SkilledDevelopment.decryptString("", "", -1726431746, 562604109, 451315939, 2361827).length();
        SkilledDevelopment.checkpoint();

        // Each line is sent as a separate message to whoever ran the command.
        lines.forEach(line -> {
            ChatUtil.sender(args.getSender(), line);
            SkilledDevelopment.checkpoint();
        });
        SkilledDevelopment.checkpoint();
    }

    private static void initIndexTable() {
        SkilledDevelopment.checkpoint();
        indexTable = new int[4];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // Worked value: 0x7E ^ 0x68 is 0x16, and 0xBF ^ 0xA9 is also 0x16, which the XOR with
        // 0xFFFFFFFF inverts to ~0x16, so 0x16 & ~0x16 gives 0.
        indexTable[0] = (0x7E ^ 0x68) & (0xBF ^ 0xA9 ^ 0xFFFFFFFF);
        SkilledDevelopment.checkpoint();
        // A String length is never negative, so entries 1 to 3 are always zero or more.
        indexTable[1] = SkilledDevelopment.decryptString("", "", -1726431746, -608699375, 369284519, 564705).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexTable[2] = SkilledDevelopment.decryptString("", "", -1726431746, -605036536, 30664975, 4227544).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexTable[3] = SkilledDevelopment.decryptString("", "", -1726431746, -604091707, 294750594, 5172373).length();
        SkilledDevelopment.checkpoint();
    }

    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // indexTable[3] must be greater than each of indexTable[0..2]; otherwise the stores below
        // throw ArrayIndexOutOfBoundsException while the class is being initialized.
        stringTable = new String[indexTable[3]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each decryptString result is passed straight in as text and key, so the slot gets
        // whatever xorDecode or decryptAes returns, null included.
        stringTable[indexTable[0]] = xorDecode(SkilledDevelopment.decryptString("", "", -1726431746, -508984459, 123767267, 4606239),
                SkilledDevelopment.decryptString("", "", -1726431746, -513395129, 395646066, 195569));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[1]] = decryptAes(SkilledDevelopment.decryptString("", "", -1726431746, -513328323, 505075684, 262375),
                SkilledDevelopment.decryptString("", "", -1726431746, -508489685, 416808937, 5101013));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[2]] = decryptAes(SkilledDevelopment.decryptString("", "", -1726431746, -509631592, 404355691, 3959106),
                SkilledDevelopment.decryptString("", "", -1726431746, -508557545, 146358776, 5033153));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    // Base64-decodes the input, then XORs it with the key repeated over its length
    private static String xorDecode(String b64, String key) {
        SkilledDevelopment.checkpoint();
        // The Base64 bytes are read as UTF-8 text, so the XOR below works on chars, not on the raw
        // decoded bytes.
        b64 = new String(Base64.getDecoder().decode(b64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // k walks the decoded text and i walks the key, both starting at indexTable[0], which is
        // 0. With key "ab", i = 0, 1, 2 gives the key chars a, b, a. An empty key makes the modulo
        // below throw ArithmeticException.
        for (int i = indexTable[0], k = indexTable[0], len = (b64.toCharArray()).length;
               isLessThan(k, len);
               k++, i++) {
            SkilledDevelopment.checkpoint();
            int encoded = b64.toCharArray()[k];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[i % keyChars.length];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int decoded = encoded ^ keyChar;
            sb.append((char)decoded);
            SkilledDevelopment.decryptString("", "", -1726431746, -510695694, 12188087, 2928639).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.decryptString("", "", -1726431746, -508674726, 46837579, 4949607).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int predicateLength = SkilledDevelopment.decryptString("", "", -1726431746, -511564373, 147025966, 2059960).length();
            SkilledDevelopment.checkpoint();
            // The value is 0x26 ^ 0x3f, which is 25, combined by XOR with predicateLength.
            int predicate = 0x26 ^ 0x3f ^ predicateLength;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int maskLength = SkilledDevelopment.decryptString("", "", -1726431746, -512659466, 366592539, 964867).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Bails out when the decrypted lengths do not match the expected ones
            if ((predicate & (9 + 112 - -45 + 2 ^ 66 + 35 - 29 + 106 ^ -maskLength)) != 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        // This is reached only when every character passed the test; empty decoded input skips the
        // loop and returns "".
        String result = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Gives the same result as a < b; the extra branch on alwaysTrueFlagSix can never throw,
     * because that flag is a true constant.
     */
    private static boolean isLessThan(int a, int b) {
        boolean v;

        if (a < b) {
            SkilledDevelopment.checkpoint();
            v = true;
            if (!alwaysTrueFlagSix) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            v = false;
        }
        SkilledDevelopment.checkpoint();
        return v;
    }

    // Decrypts Base64 ciphertext with a key derived by hashing the passphrase
    private static String decryptAes(String encryptedBase64, String passphrase) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // The key bytes are the digest of the passphrase's UTF-8 bytes, with the digest and
            // key algorithm names taken from decryptString. The digest size must be one the cipher
            // accepts, or init throws and the method returns null.
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptString("", "", -1726431746, -512779352, 31984253, 812431)).digest(passphrase.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptString("", "", -1726431746, -513049433, 178651163, 542350));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", -1726431746, -512445947, 195925672, 1145836));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher's operation mode is the int in indexTable[2], so it is bound to that
            // length from initIndexTable.
            cipher.init(indexTable[2], key);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }
}
