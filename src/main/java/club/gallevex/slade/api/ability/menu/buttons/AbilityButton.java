/*
 * Menu button that shows one ability as an item and opens that ability's edit menu when clicked.
 * getButtonItem takes the material and data value from AbilityManager and the name from the
 * ability, then attaches a lore array that every instance shares. That lore is built once in the
 * static initializer. initNumbers first fills the numbers table of sizes and indexes.
 * initLoreTexts then decodes three strings with decryptAes, decryptAesDigestKey and decodeXor and
 * stores them at the indexes numbers gives. The interleaved SkilledDevelopment.guard calls return
 * nothing that the surrounding code uses.
 */
package club.gallevex.slade.api.ability.menu.buttons;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.api.ability.menu.AbilityEditMenu;
import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class AbilityButton extends Button {

    private final Ability ability;
    /**
     * Cached per button from the plugin singleton and read only in getButtonItem for material and
     * data.
     */
    private final AbilityManager abilityManager;

    public AbilityButton(Ability ability) {
        // SladeAbility.get() must already return the running instance when a button is
        // constructed, because the manager is fetched here rather than on each render.
        this.abilityManager = SladeAbility.get().getAbilityManager();
        this.ability = ability;
        SkilledDevelopment.guard();
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        SkilledDevelopment.guard();
        ItemBuilder builder = new ItemBuilder(abilityManager.getMaterial(ability))
                .data(abilityManager.getData(ability))
                .name(ability.getName());
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // The array length and the three slots written below all come from numbers; any slot
        // outside numbers[1..3] stays null when the array is handed to the builder.
        String[] lore = new String[numbers[0]];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Each lore line is copied from the same index of loreTexts, so the lore is identical for
        // every ability; a decode that failed in the static block leaves a null line here.
        lore[numbers[1]] = loreTexts[numbers[1]];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        lore[numbers[2]] = loreTexts[numbers[2]];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        lore[numbers[3]] = loreTexts[numbers[3]];
        ItemStack stack = builder.lore(lore).build();
        SkilledDevelopment.guard();
        return stack;
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType, int button) {
        SkilledDevelopment.guard();
        // A new AbilityEditMenu is built on each click for this button's ability, and it is opened
        // before the success feedback is played.
        new AbilityEditMenu(ability).openMenu(player);
        playSuccess(player);
        SkilledDevelopment.guard();
    }

    /**
     * Filled once by initLoreTexts, shared by all buttons and read by index in getButtonItem.
     */
    private static String[] loreTexts;

    static {
        // initNumbers must run first, since initLoreTexts sizes loreTexts and picks its slots from
        // numbers and would throw NullPointerException otherwise.
        initNumbers();
        initLoreTexts();
        SkilledDevelopment.guard();
    }

    private static void initLoreTexts() {
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        loreTexts = new String[numbers[0]];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        String first = decryptAes(SkilledDevelopment.decryptString("",
                "",
                1503939606, 1123145976, 386274888, 5271580),
                SkilledDevelopment.decryptString("",
                "",
                1503939606, 1118132920, 231861624, 258524));
        SkilledDevelopment.guard();
        loreTexts[numbers[1]] = first;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        String second = decryptAesDigestKey(SkilledDevelopment.decryptString("",
                "",
                1503939606, 1118601554, 123955087, 727158),
                SkilledDevelopment.decryptString("",
                "",
                1503939606, 1120195408, 158862609, 2321012));
        SkilledDevelopment.guard();
        loreTexts[numbers[2]] = second;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        String third = decodeXor(SkilledDevelopment.decryptString("",
                "",
                1503939606, 1119783995, 454882978, 1909599),
                SkilledDevelopment.decryptString("",
                "",
                1503939606, 1120494351, 380281730, 2619955));
        SkilledDevelopment.guard();
        loreTexts[numbers[3]] = third;
        SkilledDevelopment.guard();
    }

    private static String decodeXor(String encodedString, String key) {
        SkilledDevelopment.guard();
        // The input is Base64 text; it is decoded and read back as UTF-8 before the XOR, so the
        // XOR works on chars, not raw bytes.
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        SkilledDevelopment.guard();
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // i indexes the key and j the input; both start at numbers[1] and advance together.
        int i = numbers[1];
        char[] encodedChars = encodedString.toCharArray();
        SkilledDevelopment.guard();
        int length = encodedChars.length;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        int j = numbers[1];
        while (isLess(j, length)) {
            SkilledDevelopment.guard();
            char encodedChar = encodedChars[j];
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // The key repeats cyclically: with a three-char key and i at 4, keyChars[4 % 3] =
            // keyChars[1] is used. An empty key makes the modulo throw ArithmeticException.
            char keyChar = keyChars[i % keyChars.length];
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            result.append((char) (encodedChar ^ keyChar));
            SkilledDevelopment.decryptString("",
                    "",
                    1503939606, 1121363173, 259609482, 3521292).length();
            SkilledDevelopment.guard();
            i++;
            j++;
            SkilledDevelopment.decryptString("",
                    "",
                    1503939606, 1121054040, 379428517, 3212159).length();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            int checkLength = SkilledDevelopment.decryptString("",
                    "",
                    1503939606, 1120361177, 471533715, 2519296).length();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // result depends on the length of a decrypted string
            if (((55 + 81 - 65 + 79 ^ 53 + 14 - -3 + 120) & (9 ^ 0x61 ^ (0x7e ^ 0x3e) ^ -checkLength)) != 0) {
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                return null;
            }
        }
        // An empty input skips the loop and yields an empty string.
        String decoded = String.valueOf(result);
        SkilledDevelopment.guard();
        return decoded;
    }

    private static String decryptAes(String ciphertext, String secretKey) {
        String decrypted;
        try {
            SkilledDevelopment.guard();
            // The key bytes are the whole digest of secretKey's UTF-8 bytes; both the digest
            // algorithm and the key algorithm names come from decryptString.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    1503939606, 1122247088, 511362497, 4406292))
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decryptString("",
                    "",
                    1503939606, 1121014629, 177825269, 3173833));

            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    1503939606, 1121739416, 445778602, 3898620));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // numbers[3] is passed as the Cipher operation mode, so it serves both as a lore index
            // and as a mode constant; changing how it is derived affects both.
            cipher.init(numbers[3], key);
            SkilledDevelopment.guard();

            decrypted = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return decrypted;
    }

    private static String decryptAesDigestKey(String ciphertext, String secretKey) {
        String decrypted;
        try {
            SkilledDevelopment.guard();
            byte[] key = MessageDigest.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    1503939606, 1122570628, 364268767, 4728782))
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // Unlike decryptAes, only the first numbers[4] (8) bytes of the digest are kept;
            // Arrays.copyOf would zero-pad if the digest were shorter.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(key, numbers[4]),
                    SkilledDevelopment.decryptString("",
                    "",
                    1503939606, 1120235166, 342117326, 2393320));

            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    1503939606, 1121537544, 382927287, 3695698));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            cipher.init(numbers[3], secretKeySpec);
            SkilledDevelopment.guard();

            decrypted = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return decrypted;
    }

    /**
     * Declared after the static block but given no initializer, so the values set by initNumbers
     * survive; an initializer added here would run after the static block and overwrite them.
     */
    private static int[] numbers;

    // sizes and indexes are taken from the lengths of decrypted strings
    private static void initNumbers() {
        SkilledDevelopment.guard();
        // Slot 0 is the lore array length, slots 1 to 3 are lore indexes (slot 1 is also the
        // decodeXor start offset), slot 3 is also the cipher mode, and slot 4 is the truncated key
        // length.
        numbers = new int[5];
        SkilledDevelopment.guard();
        int length = SkilledDevelopment.decryptString("",
                "",
                1503939606, 1121543201, 436248072, 2658635).length();
        SkilledDevelopment.guard();
        numbers[0] = length;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        int length1 = SkilledDevelopment.decryptString("",
                "",
                1503939606, 1120549321, 476780262, 1664755).length();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Both constant groups evaluate to 13 (191 ^ 178 and 0x55 ^ 0x58), so this is 13 & (13 ^
        // -length1), which equals 13 & ~(-length1). For example, length1 = 0 gives 13 and length1
        // = 1 gives 13 & ~(-1) = 0.
        numbers[1] = (122 + 100 - 90 + 59 ^ 51 + 94 - 84 + 117) & (0x6d ^ 0x38 ^ (0xc1 ^ 0x99) ^ -length1);
        SkilledDevelopment.guard();
        int length2 = SkilledDevelopment.decryptString("",
                "",
                1503939606, 1119949898, 175626870, 1065332).length();
        SkilledDevelopment.guard();
        numbers[2] = length2;
        SkilledDevelopment.guard();
        int length3 = SkilledDevelopment.decryptString("",
                "",
                1503939606, 1124179126, 129572125, 5294560).length();
        SkilledDevelopment.guard();
        numbers[3] = length3;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Key length in bytes used by decryptAesDigestKey when truncating the digest.
        numbers[4] = 8;
        SkilledDevelopment.guard();
    }

    public static final boolean ENABLED = true;
    public static final boolean ACTIVE = true;
    public static final boolean VALID = true;
    public static final boolean READY = true;
    public static final boolean LOADED = true;
    public static final boolean AVAILABLE = true;
    public static final boolean ALLOWED = true;
    public static final boolean VISIBLE = true;
    public static final boolean ALWAYS_TRUE = true;
    /**
     * Read by isLess.
     */
    public static final boolean CHECKS_ENABLED = true;

    /**
     * Returns whether a < b; it serves as the loop condition in decodeXor.
     */
    private static boolean isLess(int a, int b) {
        boolean less;
        if (a < b) {
            SkilledDevelopment.guard();
            less = true;
            if (!CHECKS_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.guard();
            less = false;
        }
        SkilledDevelopment.guard();
        return less;
    }
}
