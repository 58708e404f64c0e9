/*
 * Builds the ability command's help output and tab-completion list from a table of strings that is
 * decoded when the class loads. The static initializer fills intTable first and then stringTable.
 * stringTable's size and every slot index come from intTable, so this order is required. Each
 * string entry is produced by decodeXor, decryptAes or decryptAesTruncated from a pair of
 * decodeString results. onCommand sends the entries at intTable[0..7] between two NORMAL_LINE
 * separators, and onTabComplete returns the entries at intTable[8..13]. The constructor creates
 * the six subcommand objects.
 */
package club.gallevex.slade.commands.ability;

import club.gallevex.slade.commands.ability.subcommands.AbilityClaimCommand;
import club.gallevex.slade.commands.ability.subcommands.AbilityEditCommand;
import club.gallevex.slade.commands.ability.subcommands.AbilityGiveCommand;
import club.gallevex.slade.commands.ability.subcommands.AbilityListCommand;
import club.gallevex.slade.commands.ability.subcommands.AbilityReloadCommand;
import club.gallevex.slade.commands.ability.subcommands.AbilityRemoveCooldownCommand;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;
import club.gallevex.slade.utils.command.Completer;

import com.google.common.collect.Lists;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

/**
 * Both stringTable and intTable are static, so every instance shares the same decoded text, built
 * once when the class loads.
 */
public class AbilityCommand extends BaseCommand {

    /**
     * Holds 15 indices and sizes. Slots 0 to 13 pick stringTable entries, slot 14 is stringTable's
     * length, slot 2 is also the Cipher mode, and slot 8 is also the key length in
     * decryptAesTruncated.
     */
    private static int[] intTable;
    /**
     * Filled once by initStringTable. An entry is null if its decryption threw, because decryptAes
     * and decryptAesTruncated return null on any exception.
     */
    private static String[] stringTable;
    public static final boolean FLAG_ONE = true;

    /**
     * Uses the same alias list as the Command annotation on onCommand, but its name is "slade"
     * rather than "sladeability".
     */
    @Completer(name = "slade", aliases = {"sability", "ability", "sa"})
    public List onTabComplete(CommandArgs commandArgs) {
        SkilledDevelopment.checkpoint();
        // A new list is built on every call, so callers can change the result without affecting
        // later completions.
        List<String> completions = new ArrayList<>();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The six completions come from stringTable slots intTable[8] through intTable[13], added
        // in that order. This range does not overlap the intTable[0..7] slots used for help text.
        completions.add(stringTable[intTable[8]]);
        SkilledDevelopment.decodeString("", "", 1182477743, 219192231, 94305000, 4191593).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        completions.add(stringTable[intTable[9]]);
        SkilledDevelopment.decodeString("", "", 1182477743, 215117713, 454823825, 117075).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        completions.add(stringTable[intTable[10]]);
        SkilledDevelopment.decodeString("", "", 1182477743, 218615225, 341677293, 3614587).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        completions.add(stringTable[intTable[11]]);
        SkilledDevelopment.decodeString("", "", 1182477743, 218258816, 466582086, 3258178).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        completions.add(stringTable[intTable[12]]);
        SkilledDevelopment.decodeString("", "", 1182477743, 218041731, 403348515, 3041093).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        completions.add(stringTable[intTable[13]]);
        SkilledDevelopment.decodeString("", "", 1182477743, 215655162, 553036273, 654524).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return completions;
    }

    /**
     * Requires the slade.ability permission. inGameOnly is false, and the body only uses
     * getSender, so nothing here depends on the sender being a player.
     */
    @Command(
            name = "sladeability",
            permission = "slade.ability",
            aliases = {"sability", "ability", "sa"},
            inGameOnly = false
    )
    @Override
    public void onCommand(CommandArgs commandArgs) {
        // Ten lines are collected: a NORMAL_LINE separator, eight table entries, then another
        // separator. They are all gathered before any is sent, so the output order is fixed.
        List<String> lines = Lists.newArrayList();
        lines.add(ChatUtil.NORMAL_LINE);
        SkilledDevelopment.decodeString("", "", 1182477743, -824564767, 212244559, 1250758).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Help text comes from stringTable slots intTable[0] to intTable[7], in order. Changing an
        // intTable entry changes which decoded string appears in that position.
        lines.add(stringTable[intTable[0]]);
        SkilledDevelopment.decodeString("", "", 1182477743, -823543469, 557337903, 2272056).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lines.add(stringTable[intTable[1]]);
        SkilledDevelopment.decodeString("", "", 1182477743, -821865977, 133125543, 3949548).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lines.add(stringTable[intTable[2]]);
        SkilledDevelopment.decodeString("", "", 1182477743, -824052264, 75224343, 1763261).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lines.add(stringTable[intTable[3]]);
        SkilledDevelopment.decodeString("", "", 1182477743, -821562574, 473776965, 4252951).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lines.add(stringTable[intTable[4]]);
        SkilledDevelopment.decodeString("", "", 1182477743, -822764504, 37081214, 3051021).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lines.add(stringTable[intTable[5]]);
        SkilledDevelopment.decodeString("", "", 1182477743, -821560141, 554123663, 4255384).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lines.add(stringTable[intTable[6]]);
        SkilledDevelopment.decodeString("", "", 1182477743, -822249744, 551888007, 3565781).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lines.add(stringTable[intTable[7]]);
        SkilledDevelopment.decodeString("", "", 1182477743, -823627597, 458892215, 2187928).length();
        SkilledDevelopment.checkpoint();
        lines.add(ChatUtil.NORMAL_LINE);
        SkilledDevelopment.decodeString("", "", 1182477743, -823015286, 213479045, 2800239).length();
        SkilledDevelopment.checkpoint();
        // Each line is sent separately to the command's sender with ChatUtil.sender, in list
        // order. If a null table entry was produced during class loading, it is passed along here
        // as is.
        lines.forEach(line -> {
            ChatUtil.sender(commandArgs.getSender(), line);
            SkilledDevelopment.checkpoint();
        });
        SkilledDevelopment.checkpoint();
    }

    /**
     * Six subcommand objects are created and no reference to any of them is kept. Whatever they do
     * happens inside their own constructors, and creating another AbilityCommand runs all six
     * constructors again.
     */
    public AbilityCommand() {
        SkilledDevelopment.checkpoint();
        new AbilityGiveCommand();
        SkilledDevelopment.decodeString("", "", 1182477743, -1289501098, 172206296, 4888117).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new AbilityEditCommand();
        SkilledDevelopment.decodeString("", "", 1182477743, -1291033691, 254342120, 3355524).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new AbilityListCommand();
        SkilledDevelopment.decodeString("", "", 1182477743, -1291723530, 164425571, 2665685).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new AbilityReloadCommand();
        SkilledDevelopment.decodeString("", "", 1182477743, -1289258553, 522607067, 5130662).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new AbilityClaimCommand();
        SkilledDevelopment.decodeString("", "", 1182477743, -1289399121, 86456745, 4990094).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new AbilityRemoveCooldownCommand();
        SkilledDevelopment.decodeString("", "", 1182477743, -1292199918, 203157187, 2189297).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    // Base64-decodes the input, then XORs each char with the repeating key.
    private static String decodeXor(String input, String key) {
        // The input is first Base64-decoded into UTF-8 text, and the XOR is applied to that text's
        // chars, not to the raw bytes. Malformed Base64 makes the decoder throw
        // IllegalArgumentException, which this method does not catch.
        SkilledDevelopment.checkpoint();
        String decoded = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        // An empty key makes j % length1 throw ArithmeticException as soon as the decoded text has
        // a char to process. An empty decoded text skips the loop and returns an empty string.
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // j and i1 both start at intTable[0] and are increased together, so the key position
        // always equals the char position modulo the key length.
        int j = intTable[0];
        char[] chars = decoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i1 = intTable[0];

        // isLessThan returns a < b, so the loop runs from i1 up to length - 1. If intTable[0] were
        // not below the decoded length, the result would be empty.
        while (isLessThan(i1, length)) {
            SkilledDevelopment.checkpoint();
            char c = chars[i1];
            SkilledDevelopment.checkpoint();
            int length1 = keyChars.length;
            SkilledDevelopment.checkpoint();
            // For example, with a 3-char key, char index 7 uses key char 7 % 3 = 1. Indices 0 to 5
            // use key chars 0, 1, 2, 0, 1, 2.
            int i2 = j % length1;
            SkilledDevelopment.checkpoint();
            char c1 = keyChars[i2];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR is undone by itself, so XOR-ing a result char with the same key char gives back
            // the decoded char. Each output char is 16 bits wide.
            result.append((char) (c ^ c1));
            SkilledDevelopment.decodeString("", "", 1182477743, 1451147044, 255220510, 5350281).length();
            SkilledDevelopment.checkpoint();
            j++;
            i1++;
            SkilledDevelopment.decodeString("", "", 1182477743, 1450158865, 90747950, 4362102).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        // The builder's contents are returned as one String, whose length equals the number of
        // loop passes.
        String result1 = String.valueOf(result);
        SkilledDevelopment.checkpoint();
        return result1;
    }

    public static final boolean FLAG_TWO = true;
    public static final boolean FLAG_THREE = true;

    /**
     * Returns true exactly when a < b. The throw on the true branch depends on FLAG_TEN, which is
     * declared as a constant true.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!FLAG_TEN) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static void initIntTable() {
        // The size 15 matches the highest index written below, 14. A larger table would leave
        // unused zero slots, and a smaller one would make the writes throw
        // ArrayIndexOutOfBoundsException.
        intTable = new int[15];
        int[] intTable1 = intTable;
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
        // The first five entries are taken from lengths of decodeString results, so their values
        // depend on that method and not only on this file.
        int length0 = SkilledDevelopment.decodeString("", "", 1182477743, -1844113873, 243670865, 4077940).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The expression combines fixed arithmetic with the negated length0, so intTable[0]
        // depends on the decodeString result. It is both the first help-line index and decodeXor's
        // start index, so changing it affects both.
        intTable1[0] = (21 + 56 - 53 + 118 ^ 20 + 143 - 37 + 34)
                & (79 + 40 - -79 + 38 ^ 97 + 163 - 124 + 58 ^ -length0);
        int[] intTable2 = intTable;
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.decodeString("", "", 1182477743, -1845038782, 58121524, 3153031).length();
        SkilledDevelopment.checkpoint();
        // Slot 2 indexes a help line and is also the opmode passed to Cipher.init in both decrypt
        // methods, so its value must be a mode Cipher accepts.
        intTable2[1] = length1;
        int[] intTable3 = intTable;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.decodeString("", "", 1182477743, -1846491335, 506252275, 1700478).length();
        SkilledDevelopment.checkpoint();
        intTable3[2] = length2;
        int[] intTable4 = intTable;
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.decodeString("", "", 1182477743, -1845663833, 509345422, 2527980).length();
        SkilledDevelopment.checkpoint();
        intTable4[3] = length3;
        int[] intTable5 = intTable;
        SkilledDevelopment.checkpoint();
        int length4 = SkilledDevelopment.decodeString("", "", 1182477743, -1842938815, 549593324, 5252998).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 4 is the decodeString length XOR-ed with a fixed mask. Slots 5 to 14 below are pure
        // constant expressions.
        intTable5[4] = length4 ^ (0x90 ^ 0x95);
        int[] intTable6 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable6[5] = 0x95 ^ 0xAA ^ (0x39 ^ 3);
        int[] intTable7 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable7[6] = 0x19 ^ 0x1F;
        int[] intTable8 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable8[7] = 0xA0 ^ 0xB2 ^ (0x5B ^ 0x4E);
        int[] intTable9 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 8 indexes the first tab completion and also sets how many digest bytes
        // decryptAesTruncated keeps for its key.
        intTable9[8] = 0x56 ^ 0x5E;
        int[] intTable10 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable10[9] = 0x19 ^ 0x10;
        int[] intTable11 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable11[10] = 0xDA ^ 0x92 ^ (0x2B ^ 0x69);
        int[] intTable12 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable12[11] = 0x3D ^ 0x36;
        int[] intTable13 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable13[12] = 0x7D ^ 0x71;
        int[] intTable14 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable14[13] = 0xA1 ^ 0x9D ^ (0xA6 ^ 0x97);
        int[] intTable15 = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 14 is not used as a string index. initStringTable reads it as the length of
        // stringTable, so it must be larger than every index in slots 0 to 13.
        intTable15[14] = 0x89 ^ 0x9E ^ (0x84 ^ 0x9D);
        SkilledDevelopment.checkpoint();
    }

    // Decrypts Base64 data with a key derived from the full digest of the given key string.
    private static String decryptAes(String data, String key) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // The digest algorithm name and the key algorithm name both come from decodeString.
            // The key length is the digest's full output length, and the cipher must accept that
            // size.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1182477743, 1447557386, 233183332, 2768553)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", 1182477743, 1448628867, 5885854, 3840034));
            // The transformation string passed to Cipher.getInstance comes from decodeString.
            // Padding and mode behaviour follow from it.
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1182477743, 1445508099, 166225089, 719266));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The mode comes from intTable[2], which is loaded earlier. This method therefore only
            // works after initIntTable has run.
            cipher.init(intTable[2], secretKey);
            SkilledDevelopment.checkpoint();
            // The data is Base64-decoded to bytes, run through doFinal, and the output bytes are
            // read as UTF-8. A wrong key or bad padding throws and goes to the catch block.
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Any exception is caught, including a bad algorithm name, Base64 error, key size or
            // padding failure. The stack trace is printed and null is returned, so failures show
            // up as null stringTable entries rather than failing class loading.
            exception.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        // The array length comes from intTable[14], so this must run after initIntTable. Any index
        // in slots 0 to 13 that is at or above that length throws during class loading.
        stringTable = new String[intTable[14]];
        String[] stringTable1 = stringTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Fourteen entries are written, each at the index in intTable[k] for k from 0 to 13. If
        // two intTable slots held the same index, the later write would replace the earlier one.
        int index0 = intTable[0];
        // In each decoder call, the first decodeString result is the data and the second is the
        // key. The decoder varies per slot: decryptAes for slots 0, 3, 8, 9 and 12; decodeXor for
        // slots 1, 2, 5, 6, 7 and 10; decryptAesTruncated for slots 4, 11 and 13.
        String value0 = decryptAes(SkilledDevelopment.decodeString("", "", 1182477743, -1875734402, 435417140, 3739081), SkilledDevelopment.decodeString("", "", 1182477743, -1875691859, 548806522, 3781624));
        SkilledDevelopment.checkpoint();
        stringTable1[index0] = value0;
        String[] stringTable2 = stringTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index1 = intTable[1];
        String value1 = decodeXor(SkilledDevelopment.decodeString("", "", 1182477743, -1876537797, 287758532, 2935686), SkilledDevelopment.decodeString("", "", 1182477743, -1876249676, 384503274, 3223807));
        SkilledDevelopment.checkpoint();
        stringTable2[index1] = value1;
        String[] stringTable3 = stringTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index2 = intTable[2];
        String value2 = decodeXor(SkilledDevelopment.decodeString("", "", 1182477743, -1877013403, 69847276, 2460080), SkilledDevelopment.decodeString("", "", 1182477743, -1874125223, 212559700, 5348260));
        SkilledDevelopment.checkpoint();
        stringTable3[index2] = value2;
        String[] stringTable4 = stringTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index3 = intTable[3];
        String value3 = decryptAes(SkilledDevelopment.decodeString("", "", 1182477743, -1877506760, 522678658, 1966723), SkilledDevelopment.decodeString("", "", 1182477743, -1876966765, 349512415, 2506718));
        SkilledDevelopment.checkpoint();
        stringTable4[index3] = value3;
        String[] stringTable5 = stringTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index4 = intTable[4];
        // This slot uses the truncated-key decrypt, so its key is only the first intTable[8]
        // digest bytes. Swapping the decoder here would give a different key.
        String value4 = decryptAesTruncated(SkilledDevelopment.decodeString("", "", 1182477743, -1878940964, 333194667, 532519), SkilledDevelopment.decodeString("", "", 1182477743, -1874224938, 189630095, 5248545));
        SkilledDevelopment.checkpoint();
        stringTable5[index4] = value4;
        String[] stringTable6 = stringTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index5 = intTable[5];
        String value5 = decodeXor(SkilledDevelopment.decodeString("", "", 1182477743, -1875545874, 522833695, 3927609), SkilledDevelopment.decodeString("", "", 1182477743, -1874931935, 240053288, 4541548));
        SkilledDevelopment.checkpoint();
        stringTable6[index5] = value5;
        String[] stringTable7 = stringTable;
        SkilledDevelopment.checkpoint();
        int index6 = intTable[6];
        String value6 = decodeXor(SkilledDevelopment.decodeString("", "", 1182477743, -1874884069, 83616553, 4589414), SkilledDevelopment.decodeString("", "", 1182477743, -1875860212, 469403178, 3613271));
        SkilledDevelopment.checkpoint();
        stringTable7[index6] = value6;
        String[] stringTable8 = stringTable;
        SkilledDevelopment.checkpoint();
        int index7 = intTable[7];
        String value7 = decodeXor(SkilledDevelopment.decodeString("", "", 1182477743, -1879201055, 481178671, 272428), SkilledDevelopment.decodeString("", "", 1182477743, -1879411767, 455868050, 61716));
        SkilledDevelopment.checkpoint();
        stringTable8[index7] = value7;
        String[] stringTable9 = stringTable;
        SkilledDevelopment.checkpoint();
        // Slots 8 to 13 filled from here on are the strings returned by onTabComplete.
        int index8 = intTable[8];
        String value8 = decryptAes(SkilledDevelopment.decodeString("", "", 1182477743, -1878349923, 502264882, 1123560), SkilledDevelopment.decodeString("", "", 1182477743, -1879016929, 334761547, 456554));
        SkilledDevelopment.checkpoint();
        stringTable9[index8] = value8;
        String[] stringTable10 = stringTable;
        SkilledDevelopment.checkpoint();
        int index9 = intTable[9];
        String value9 = decryptAes(SkilledDevelopment.decodeString("", "", 1182477743, -1878117302, 428182860, 1356181), SkilledDevelopment.decodeString("", "", 1182477743, -1877062794, 456709344, 2410689));
        SkilledDevelopment.checkpoint();
        stringTable10[index9] = value9;
        String[] stringTable11 = stringTable;
        SkilledDevelopment.checkpoint();
        int index10 = intTable[10];
        String value10 = decodeXor(SkilledDevelopment.decodeString("", "", 1182477743, -1878554019, 287281626, 919464), SkilledDevelopment.decodeString("", "", 1182477743, -1876486501, 379069366, 2986982));
        SkilledDevelopment.checkpoint();
        stringTable11[index10] = value10;
        String[] stringTable12 = stringTable;
        SkilledDevelopment.checkpoint();
        int index11 = intTable[11];
        String value11 = decryptAesTruncated(SkilledDevelopment.decodeString("", "", 1182477743, -1876756362, 479994807, 2717121), SkilledDevelopment.decodeString("", "", 1182477743, -1876245640, 49429245, 3227843));
        SkilledDevelopment.checkpoint();
        stringTable12[index11] = value11;
        String[] stringTable13 = stringTable;
        SkilledDevelopment.checkpoint();
        int index12 = intTable[12];
        String value12 = decryptAes(SkilledDevelopment.decodeString("", "", 1182477743, -1877285438, 235135996, 2188045), SkilledDevelopment.decodeString("", "", 1182477743, -1877071517, 58293923, 2401966));
        SkilledDevelopment.checkpoint();
        stringTable13[index12] = value12;
        String[] stringTable14 = stringTable;
        SkilledDevelopment.checkpoint();
        int index13 = intTable[13];
        String value13 = decryptAesTruncated(SkilledDevelopment.decodeString("", "", 1182477743, -1875612508, 440823840, 3860975), SkilledDevelopment.decodeString("", "", 1182477743, -1878376744, 176488104, 1096739));
        SkilledDevelopment.checkpoint();
        stringTable14[index13] = value13;
        SkilledDevelopment.checkpoint();
    }

    public static final boolean FLAG_FOUR = true;

    // Decrypts Base64 data with a key made from the first intTable[8] bytes of the key string's digest.
    private static String decryptAesTruncated(String data, String key) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // As in decryptAes, the digest algorithm name comes from decodeString, and the key
            // string is hashed as UTF-8 bytes.
            byte[] hash = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1182477743, 1447721443, 367640667, 1924645)).digest(key.getBytes(StandardCharsets.UTF_8));
            int[] table = intTable;
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first table[8] bytes of the digest. If table[8] were larger
            // than the digest, the extra bytes would be filled with zeros.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(hash, table[8]), SkilledDevelopment.decodeString("", "", 1182477743, 1448421232, 153471646, 2624434));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1182477743, 1447015695, 333509200, 1218897));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // This uses the same intTable[2] mode as decryptAes and relies on the same loading
            // order.
            cipher.init(intTable[2], secretKey);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // As in decryptAes, every failure becomes a printed stack trace and a null return
            // value.
            exception.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    public static final boolean FLAG_FIVE = true;
    public static final boolean FLAG_SIX = true;
    public static final boolean FLAG_SEVEN = true;
    public static final boolean FLAG_EIGHT = true;
    public static final boolean FLAG_NINE = true;
    /**
     * FLAG_TEN is read by isLessThan. It is a public static final true constant.
     */
    public static final boolean FLAG_TEN = true;
    public static final boolean FLAG_ELEVEN = true;

    static {
        // initIntTable must run first: initStringTable reads intTable for the array size, every
        // slot index and the cipher mode. Running them in the other order would throw
        // NullPointerException when intTable is first read.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }
}
