/*
 * Builds a menu button that shows a sign item and, when clicked, puts the clicking player into the
 * ability manager's name-edit state for one ability. Every index and size the class uses comes
 * from the static intTable, and every display or chat text comes from the static stringTable. The
 * static initializer must fill intTable before stringTable, because stringTable's size, its slots
 * and decodeXor all read intTable. stringTable is filled by three decoders: decodeXor,
 * decryptAesTruncatedKey and decryptAesDigestKey. getButtonItem reads stringTable to build the
 * item's name and lore, and clicked reads it for the chat lines it sends.
 */
package club.gallevex.slade.api.ability.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

/**
 * Holds one ability and the shared AbilityManager. The static tables are shared by all instances
 * and are built once, when the class is initialized.
 */
public class AbilityNameButton extends Button {

    /**
     * Has 15 entries. Slots 0, 2, 3 and 4 depend on the lengths of decryptText results at runtime,
     * and the others come from constant arithmetic. The class reads these entries instead of
     * writing literal indices.
     */
    private static int[] intTable;
    /**
     * Decoded texts, indexed through intTable. A slot holds null when its decryptAesTruncatedKey
     * or decryptAesDigestKey call fails.
     */
    private static String[] stringTable;
    public static final boolean flagOne = true;
    public static final boolean flagTwo = true;
    public static final boolean flagThree = true;
    public static final boolean flagFour = true;
    public static final boolean flagFive = true;
    public static final boolean flagSix = true;
    /**
     * Of these constants, isLess reads flagSeven. Since it is a compile-time true, isLess never
     * reaches its throw.
     */
    public static final boolean flagSeven = true;
    public static final boolean flagEight = true;
    public static final boolean flagNine = true;
    public static final boolean flagTen = true;

    static {
        // Order matters here: initStringTable sizes and indexes stringTable through intTable, so
        // running it first would fail on a null intTable.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Allocates the 15-slot table and writes each slot once, in index order, holding the array
     * through a series of local aliases.
     */
    private static void initIntTable() {
        AbilityNameButton.intTable = new int[15];
        final int[] intTable = AbilityNameButton.intTable;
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
        // n is a string length, so it is zero or positive, and slot 0 is only known once this call
        // returns.
        final int n = SkilledDevelopment.decryptText("", "", 599787400, -2104828903, 109582795, 4517154).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The left operand is 0x56^0x6F = 0x39, then 0x39^0x05 = 0x3C = 60. The right operand
        // starts from 156 ^ 160, which is also 60, so the slot is 60 & (60 ^ -n) and depends on n.
        intTable[0] = (0x56 ^ 0x6F ^ (0x40 ^ 0x45)) & ((151 + 124 - 229 + 110) ^ (141 + 139 - 170 + 50) ^ -n);
        final int[] intTable2 = AbilityNameButton.intTable;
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
        // 171 ^ 163 = 8. This is both the lore array length and the number of digest bytes kept as
        // the key in decryptAesTruncatedKey.
        intTable2[1] = (43 + 5 - -92 + 31) ^ (95 + 94 - 84 + 58);
        final int[] intTable3 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        // Slots 2, 3 and 4 take runtime lengths directly, so their values, and the stringTable and
        // lore slots they select, are fixed only after these calls.
        final int n2 = SkilledDevelopment.decryptText("", "", 599787400, -2108579264, 5580689, 766793).length();
        SkilledDevelopment.checkpoint();
        intTable3[2] = n2;
        final int[] intTable4 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n3 = SkilledDevelopment.decryptText("", "", 599787400, -2107241537, 89293995, 2104520).length();
        SkilledDevelopment.checkpoint();
        intTable4[3] = n3;
        final int[] intTable5 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n4 = SkilledDevelopment.decryptText("", "", 599787400, -2106158241, 502702121, 3187816).length();
        SkilledDevelopment.checkpoint();
        intTable5[4] = n4;
        final int[] intTable6 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x71^0x75 = 4. Slots 6 through 9 below work out the same way, to 5, 6, 7 and 9.
        intTable6[5] = (0x71 ^ 0x75);
        final int[] intTable7 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable7[6] = (0x99 ^ 0x9C);
        final int[] intTable8 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable8[7] = (0x39 ^ 0x3F);
        final int[] intTable9 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable9[8] = (0x75 ^ 0x72);
        final int[] intTable10 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable10[9] = (0xA0 ^ 0xA9);
        final int[] intTable11 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0xFD^0xBE = 0x43 and 0x4D^0x04 = 0x49, so the slot is 0x43^0x49 = 10.
        intTable11[10] = (0xFD ^ 0xBE ^ (0x4D ^ 0x04));
        final int[] intTable12 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 137 ^ 130 = 11.
        intTable12[11] = (14 + 73 - 32 + 82) ^ (99 + 99 - 121 + 53);
        final int[] intTable13 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x21 ^ 0x2D = 12.
        intTable13[12] = (0x87 ^ 0xA6 ^ (0x50 ^ 0x7D));
        final int[] intTable14 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x4A ^ 0x47 = 13.
        intTable14[13] = (0x31 ^ 0x7B ^ (0xCD ^ 0x8A));
        final int[] intTable15 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x26 ^ 0x28 = 14. initStringTable uses this as the length of stringTable.
        intTable15[14] = (0x10 ^ 0x36 ^ (0xB1 ^ 0x99));
        SkilledDevelopment.checkpoint();
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXor(String s, final String s2) {
        SkilledDevelopment.checkpoint();
        // The decoded bytes are turned back into a UTF-8 string first, so the XOR below works on
        // chars, not raw bytes. Input that is not valid Base64 throws IllegalArgumentException,
        // and nothing here catches it.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // n indexes the key and n2 indexes the text. Both start from intTable[0] and advance
        // together, so the key char used at each step is tied to the position.
        int n = AbilityNameButton.intTable[0];
        final char[] charArray2 = s.toCharArray();
        SkilledDevelopment.checkpoint();
        final int length = charArray2.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n2 = AbilityNameButton.intTable[0];
        // isLess is a plain n2 < length test, so the loop stops after the last char.
        while (isLess(n2, length)) {
            SkilledDevelopment.checkpoint();
            final char c = charArray2[n2];
            SkilledDevelopment.checkpoint();
            final int length2 = charArray.length;
            SkilledDevelopment.checkpoint();
            // The modulo repeats the key over longer text. For example, a 3-char key is used at
            // positions 0,1,2,0,1,2 and so on. An empty key makes this a division by zero, which
            // throws ArithmeticException once the text is non-empty.
            final int n3 = n % length2;
            SkilledDevelopment.checkpoint();
            final char c2 = charArray[n3];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            sb.append((char)(c ^ c2));
            SkilledDevelopment.decryptText("", "", 599787400, -2139588169, 343571150, 3123808).length();
            SkilledDevelopment.checkpoint();
            ++n;
            ++n2;
            SkilledDevelopment.decryptText("", "", 599787400, -2140503261, 179766201, 2208716).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            final int n4 = SkilledDevelopment.decryptText("", "", 599787400, -2140766732, 326651210, 1945245).length();
            SkilledDevelopment.checkpoint();
            // The left side is 0x2A^0x2E = 4, and -n4 is never above 0 because n4 is a length. So
            // this test always holds and the null return after it is never reached.
            if ((0xAF ^ 0x85 ^ (0x55 ^ 0x7B)) > -n4) {
                continue;
            }
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        // Only reached after every char has been XORed, so the result has as many chars as the
        // decoded text.
        final String s3 = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return s3;
    }

    // Decrypts Base64 ciphertext with a key cut from the digest of the given secret
    private static String decryptAesTruncatedKey(final String s, final String s2) {
        final String s3;
        try {
            SkilledDevelopment.checkpoint();
            // The digest algorithm name is itself produced by decryptText. The secret is hashed as
            // its UTF-8 bytes.
            final byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 599787400, -2141439058, 534085023, 1305469)).digest(s2.getBytes(StandardCharsets.UTF_8));
            final int[] intTable = AbilityNameButton.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Keeps only the first intTable[1] bytes (8) of the digest as key material. If a
            // digest were shorter, Arrays.copyOf would pad the rest with zero bytes.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, intTable[1]), SkilledDevelopment.decryptText("", "", 599787400, -2138319187, 388776787, 4425340));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 599787400, -2140021033, 223884937, 2723494));
            final int[] intTable2 = AbilityNameButton.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode passed to init is intTable[3], which is fixed only at runtime.
            instance.init(intTable2[3], secretKeySpec);
            SkilledDevelopment.checkpoint();
            // The ciphertext is Base64-decoded before decryption, and the plaintext bytes are read
            // as UTF-8.
            s3 = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure, whether a bad algorithm name, padding, key size or Base64, is printed
            // and turned into null. That null is then stored in the stringTable slot.
            ex.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s3;
    }

    // Decrypts Base64 ciphertext with the full digest of the given secret as key
    private static String decryptAesDigestKey(final String s, final String s2) {
        final String s3;
        try {
            SkilledDevelopment.checkpoint();
            // Unlike decryptAesTruncatedKey, the whole digest becomes the key, so the key length
            // equals the digest's output length.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 599787400, -2138340193, 96832739, 4404299)).digest(s2.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptText("", "", 599787400, -2142028772, 60994399, 715720));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 599787400, -2137586708, 405896695, 5157784));
            final int[] intTable = AbilityNameButton.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            instance.init(intTable[3], secretKeySpec);
            SkilledDevelopment.checkpoint();
            s3 = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s3;
    }

    /**
     * Returns n < n2 and is used as decodeXor's loop condition.
     */
    private static boolean isLess(final int n, final int n2) {
        boolean flagSeven;
        if (n < n2) {
            SkilledDevelopment.checkpoint();
            flagSeven = true;
            // flagSeven is a constant true, so this branch only sets the result and never throws.
            if (!club.gallevex.slade.api.ability.menu.buttons.edit.AbilityNameButton.flagSeven) {
                throw null;
            }
        }
        else {
            SkilledDevelopment.checkpoint();
            flagSeven = false;
        }
        SkilledDevelopment.checkpoint();
        return flagSeven;
    }

    /**
     * Fills 14 slots of stringTable. Each slot is given a ciphertext and a secret from decryptText
     * and decoded by one of the three decoders, and the slot index comes from intTable.
     */
    private static void initStringTable() {
        final int[] intTable = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        // intTable[14] is 14, so valid slots are 0 to 13. Every index used below must stay in that
        // range.
        AbilityNameButton.stringTable = new String[intTable[14]];
        final String[] stringTable = AbilityNameButton.stringTable;
        final int[] intTable2 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n = intTable2[0];
        // Slot intTable[0] becomes the item's display name in getButtonItem.
        final String aesTruncatedKey = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", 599787400, -2110043933, 504522983, 377324), SkilledDevelopment.decryptText("", "", 599787400, -2109041362, 352365577, 1379895));
        SkilledDevelopment.checkpoint();
        stringTable[n] = aesTruncatedKey;
        final String[] stringTable2 = AbilityNameButton.stringTable;
        final int[] intTable3 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n2 = intTable3[2];
        final String aesDigestKey = decryptAesDigestKey(SkilledDevelopment.decryptText("", "", 599787400, -2110020411, 456739002, 400846), SkilledDevelopment.decryptText("", "", 599787400, -2106811934, 127345475, 3609323));
        SkilledDevelopment.checkpoint();
        stringTable2[n2] = aesDigestKey;
        final String[] stringTable3 = AbilityNameButton.stringTable;
        final int[] intTable4 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n3 = intTable4[3];
        final String aesTruncatedKey2 = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", 599787400, -2108222234, 219077650, 2199023), SkilledDevelopment.decryptText("", "", 599787400, -2105736598, 154120856, 4684659));
        SkilledDevelopment.checkpoint();
        stringTable3[n3] = aesTruncatedKey2;
        final String[] stringTable4 = AbilityNameButton.stringTable;
        final int[] intTable5 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n4 = intTable5[4];
        // Slots filled through decodeXor are not wrapped in a try, so a Base64 error or an empty
        // key here would abort class initialization.
        final String decodeXor = decodeXor(SkilledDevelopment.decryptText("", "", 599787400, -2107979730, 394311521, 2441527), SkilledDevelopment.decryptText("", "", 599787400, -2108982559, 444748448, 1438698));
        SkilledDevelopment.checkpoint();
        stringTable4[n4] = decodeXor;
        final String[] stringTable5 = AbilityNameButton.stringTable;
        final int[] intTable6 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n5 = intTable6[5];
        final String decodeXor2 = decodeXor(SkilledDevelopment.decryptText("", "", 599787400, -2108767135, 536731780, 1654122), SkilledDevelopment.decryptText("", "", 599787400, -2107852536, 271815218, 2568721));
        SkilledDevelopment.checkpoint();
        stringTable5[n5] = decodeXor2;
        final String[] stringTable6 = AbilityNameButton.stringTable;
        final int[] intTable7 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n6 = intTable7[6];
        final String decodeXor3 = decodeXor(SkilledDevelopment.decryptText("", "", 599787400, -2105611498, 555521280, 4809759), SkilledDevelopment.decryptText("", "", 599787400, -2105558875, 484052954, 4862382));
        SkilledDevelopment.checkpoint();
        stringTable6[n6] = decodeXor3;
        final String[] stringTable7 = AbilityNameButton.stringTable;
        final int[] intTable8 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n7 = intTable8[7];
        final String aesTruncatedKey3 = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", 599787400, -2110152125, 169702364, 269132), SkilledDevelopment.decryptText("", "", 599787400, -2107712160, 288734718, 2709097));
        SkilledDevelopment.checkpoint();
        stringTable7[n7] = aesTruncatedKey3;
        final String[] stringTable8 = AbilityNameButton.stringTable;
        final int[] intTable9 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n8 = intTable9[8];
        final String decodeXor4 = decodeXor(SkilledDevelopment.decryptText("", "", 599787400, -2109089308, 459668696, 1331949), SkilledDevelopment.decryptText("", "", 599787400, -2106110400, 530969318, 4310857));
        SkilledDevelopment.checkpoint();
        stringTable8[n8] = decodeXor4;
        final String[] stringTable9 = AbilityNameButton.stringTable;
        final int[] intTable10 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n9 = intTable10[1];
        // Slot intTable[1], which is 8, is filled out of order, after slot 7. getButtonItem reads
        // it for the last lore line.
        final String aesTruncatedKey4 = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", 599787400, -2107276252, 79326655, 3145005), SkilledDevelopment.decryptText("", "", 599787400, -2108499135, 183603979, 1922122));
        SkilledDevelopment.checkpoint();
        stringTable9[n9] = aesTruncatedKey4;
        final String[] stringTable10 = AbilityNameButton.stringTable;
        final int[] intTable11 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n10 = intTable11[9];
        final String decodeXor5 = decodeXor(SkilledDevelopment.decryptText("", "", 599787400, -2107873570, 284913398, 2547687), SkilledDevelopment.decryptText("", "", 599787400, -2108631266, 181065430, 1789991));
        SkilledDevelopment.checkpoint();
        stringTable10[n10] = decodeXor5;
        final String[] stringTable11 = AbilityNameButton.stringTable;
        final int[] intTable12 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n11 = intTable12[10];
        // Slot 10 is the prefix that clicked puts in front of the ability's current name.
        final String aesDigestKey2 = decryptAesDigestKey(SkilledDevelopment.decryptText("", "", 599787400, -2110263180, 166203998, 158077), SkilledDevelopment.decryptText("", "", 599787400, -2107503035, 355320593, 2918222));
        SkilledDevelopment.checkpoint();
        stringTable11[n11] = aesDigestKey2;
        final String[] stringTable12 = AbilityNameButton.stringTable;
        final int[] intTable13 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n12 = intTable13[11];
        final String aesTruncatedKey5 = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", 599787400, -2106227638, 142889239, 4193619), SkilledDevelopment.decryptText("", "", 599787400, -2108769104, 79585168, 1652153));
        SkilledDevelopment.checkpoint();
        stringTable12[n12] = aesTruncatedKey5;
        final String[] stringTable13 = AbilityNameButton.stringTable;
        final int[] intTable14 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n13 = intTable14[12];
        final String decodeXor6 = decodeXor(SkilledDevelopment.decryptText("", "", 599787400, -2109931776, 515684949, 489481), SkilledDevelopment.decryptText("", "", 599787400, -2105487253, 404451216, 4934004));
        SkilledDevelopment.checkpoint();
        stringTable13[n13] = decodeXor6;
        final String[] stringTable14 = AbilityNameButton.stringTable;
        final int[] intTable15 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n14 = intTable15[13];
        // Slot 13 is the last of the chat lines sent by clicked.
        final String aesTruncatedKey6 = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", 599787400, -2105966924, 515388082, 4454333), SkilledDevelopment.decryptText("", "", 599787400, -2108098957, 146362119, 2322300));
        SkilledDevelopment.checkpoint();
        stringTable14[n14] = aesTruncatedKey6;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Taken once from SladeAbility at construction. It holds the per-player edit set and map that
     * clicked writes to.
     */
    private final AbilityManager abilityManager;
    private final Ability ability;

    public AbilityNameButton(final Ability ability) {
        // Reads the plugin singleton, so a button can only be constructed after SladeAbility.get()
        // returns an instance.
        this.abilityManager = SladeAbility.get().getAbilityManager();
        this.ability = ability;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Builds a fresh item on each call. The lore slot at intTable[5] reflects the name
     * abilityManager returns at that moment.
     */
    @Override
    public ItemStack getButtonItem(final Player player) {
        SkilledDevelopment.checkpoint();
        // The icon material is fixed, and only the name and lore are text from stringTable.
        final ItemBuilder itemBuilder = new ItemBuilder(Material.SIGN);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int nameIndex = AbilityNameButton.intTable[0];
        SkilledDevelopment.checkpoint();
        // The display name is stringTable[intTable[0]], which is null if its decryption failed.
        final ItemBuilder name = itemBuilder.name(AbilityNameButton.stringTable[nameIndex]);
        final int[] intTable = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Eight lore lines, since intTable[1] is 8.
        final String[] lore = new String[intTable[1]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n = AbilityNameButton.intTable[0];
        final String[] stringTable = AbilityNameButton.stringTable;
        final int[] intTable2 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n2 = intTable2[2];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each of the first four lines follows the same chain: lore[intTable[k]] takes
        // stringTable[intTable[k+1]]. So the index that picks one line's text becomes the next
        // line's position.
        lore[n] = stringTable[n2];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n3 = AbilityNameButton.intTable[2];
        final String[] stringTable2 = AbilityNameButton.stringTable;
        final int[] intTable3 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n4 = intTable3[3];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lore[n3] = stringTable2[n4];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n5 = AbilityNameButton.intTable[3];
        final String[] stringTable3 = AbilityNameButton.stringTable;
        final int[] intTable4 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n6 = intTable4[4];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lore[n5] = stringTable3[n6];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n7 = AbilityNameButton.intTable[4];
        final String[] stringTable4 = AbilityNameButton.stringTable;
        final int[] intTable5 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n8 = intTable5[5];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lore[n7] = stringTable4[n8];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n9 = AbilityNameButton.intTable[5];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lore[n9] = new StringBuilder().append(AbilityNameButton.stringTable[AbilityNameButton.intTable[6]]).append(this.abilityManager.getName(this.ability)).toString();
        SkilledDevelopment.checkpoint();
        final int n10 = AbilityNameButton.intTable[6];
        SkilledDevelopment.checkpoint();
        final String[] stringTable5 = AbilityNameButton.stringTable;
        final int[] intTable6 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n11 = intTable6[7];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lore[n10] = stringTable5[n11];
        SkilledDevelopment.checkpoint();
        final int n12 = AbilityNameButton.intTable[7];
        SkilledDevelopment.checkpoint();
        final String[] stringTable6 = AbilityNameButton.stringTable;
        final int[] intTable7 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n13 = intTable7[8];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lore[n12] = stringTable6[n13];
        SkilledDevelopment.checkpoint();
        final int n14 = AbilityNameButton.intTable[8];
        SkilledDevelopment.checkpoint();
        final String[] stringTable7 = AbilityNameButton.stringTable;
        final int[] intTable8 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n15 = intTable8[1];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lore[n14] = stringTable7[n15];
        // The lore array is handed to ItemBuilder complete, after every assignment.
        final ItemStack build = name.lore(lore).build();
        SkilledDevelopment.checkpoint();
        return build;
    }

    /**
     * The slot, click type and the two ints are ignored, so every click does the same thing.
     */
    @Override
    public void clicked(final Player player, final int n, final ClickType clickType, final int n2) {
        // Adds the player's UUID to the manager's name-edit collection and maps that UUID to this
        // ability. Both entries are written before any message is sent or the menu is closed.
        this.abilityManager.getEditAbilityName().add(player.getUniqueId());
        SkilledDevelopment.decryptText("", "", 599787400, 1462787060, 432422104, 2475077).length();
        SkilledDevelopment.checkpoint();
        // put replaces any ability this player was editing before, so the latest click decides
        // which ability is renamed.
        this.abilityManager.getEditAbility().put(player.getUniqueId(), this.ability);
        SkilledDevelopment.decryptText("", "", 599787400, 1463810931, 378549958, 3498948).length();
        SkilledDevelopment.checkpoint();
        playSuccess(player);
        final String[] stringTable = AbilityNameButton.stringTable;
        final int[] intTable = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n3 = intTable[9];
        SkilledDevelopment.checkpoint();
        // Sends stringTable slots 9 to 13 in order. The slot-10 line is followed by the ability's
        // current name.
        ChatUtil.message(player, stringTable[n3]);
        SkilledDevelopment.checkpoint();
        final String[] stringTable2 = AbilityNameButton.stringTable;
        final int[] intTable2 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n4 = intTable2[10];
        SkilledDevelopment.checkpoint();
        // This uses ability.getName() directly, while getButtonItem asks
        // abilityManager.getName(ability).
        ChatUtil.message(player, new StringBuilder().append(stringTable2[n4]).append(this.ability.getName()).toString());
        final String[] stringTable3 = AbilityNameButton.stringTable;
        final int[] intTable3 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n5 = intTable3[11];
        SkilledDevelopment.checkpoint();
        ChatUtil.message(player, stringTable3[n5]);
        final String[] stringTable4 = AbilityNameButton.stringTable;
        final int[] intTable4 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n6 = intTable4[12];
        SkilledDevelopment.checkpoint();
        ChatUtil.message(player, stringTable4[n6]);
        final String[] stringTable5 = AbilityNameButton.stringTable;
        final int[] intTable5 = AbilityNameButton.intTable;
        SkilledDevelopment.checkpoint();
        final int n7 = intTable5[13];
        SkilledDevelopment.checkpoint();
        ChatUtil.message(player, stringTable5[n7]);
        // The menu is closed last, after the edit state is stored and all messages are sent.
        player.closeInventory();
        SkilledDevelopment.checkpoint();
    }
}
