/*
 * Builds one page of a 54-slot inventory menu that lists the ability manager's abilities,
 * forty-five per page, with glass in the bottom row and buttons to move between pages. Class setup
 * first fills a shared int table and then two title strings, produced by decrypt and
 * decodeXorString, so every instance method depends on that setup having finished. getButtons
 * turns the page number into a list offset, places one AbilityButton per ability in slots 0 to 44,
 * and then fills slots 45 to 53. getTitle puts the page number between the two decoded strings.
 * Next and previous buttons each hold a new AbilityMenu for the neighbouring page.
 */
package club.gallevex.slade.api.ability.menu;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.api.ability.menu.buttons.AbilityButton;
import club.gallevex.slade.api.ability.menu.buttons.GlassButton;
import club.gallevex.slade.utils.menu.Button;
import club.gallevex.slade.utils.menu.Menu;
import club.gallevex.slade.utils.menu.buttons.PageButton;

import com.google.common.collect.Maps;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

/**
 * Represents a single page: page is fixed at construction, and navigation always builds another
 * instance rather than changing this one.
 */
public class AbilityMenu extends Menu {

    /**
     * Sized by intConstants[16]; the entries at intConstants[0] and intConstants[1] are the title
     * prefix and suffix read by getTitle, and a failed decrypt leaves the prefix null.
     */
    private static String[] decodedStrings;
    /**
     * Shared table of slot numbers, sizes and indices, written once by initIntConstants; indices
     * 1, 9 and 16 take decoded string lengths rather than literals.
     */
    private static int[] intConstants;

    /**
     * Page number as passed in, with no range check; a value below intConstants[1] makes the
     * offset in getButtons negative.
     */
    private final int page;
    /**
     * Looked up from the plugin singleton each time a menu is built; getButtons reads its ability
     * list again at every loop test and bound check, so it always sees the current size.
     */
    private final AbilityManager abilityManager = SladeAbility.get().getAbilityManager();

    public static final boolean flagOne = true;
    public static final boolean flagTwo = true;
    public static final boolean flagThree = true;
    public static final boolean flagFour = true;
    public static final boolean flagFive = true;
    public static final boolean flagSix = true;
    public static final boolean flagSeven = true;
    public static final boolean flagEight = true;
    public static final boolean flagTen = true;
    public static final boolean flagEleven = true;
    public static final boolean flagTwelve = true;
    public static final boolean flagNine = true;
    public static final boolean flagThirteen = true;

    static {
        // initIntConstants has to run first, because initDecodedStrings, decrypt and
        // decodeXorString all read from intConstants.
        initIntConstants();
        initDecodedStrings();
        SkilledDevelopment.checkpoint();
    }

    @ConstructorProperties("page")
    public AbilityMenu(int page) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // intConstants[0] is the literal 0, so this always passes false.
        setUpdateAfterClick(intConstants[0] != 0);
        this.page = page;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns null instead of throwing, so callers must accept a null result.
     */
    private static String decrypt(String encryptedText, String key) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // The key string is hashed with a digest whose name is a decoded string, and the hash
            // is then shortened to the key length.
            MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 98109649, 1899721378, 536018419, 2883557));
            byte[] keyHash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first intConstants[17] bytes of the hash (8), and that byte
            // array becomes the key for the algorithm named by a decoded string.
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(keyHash, intConstants[17]), SkilledDevelopment.decodeString("", "", 98109649, 1899885051, 32649092, 3047230)
            );
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 98109649, 1899302876, 107945362, 2465055));
            SkilledDevelopment.checkpoint();
            // The cipher mode is the int stored at intConstants[16], the same value that sets the
            // length of decodedStrings.
            cipher.init(intConstants[16], secretKey);
            SkilledDevelopment.checkpoint();
            // The input is Base64 text: it is decoded to bytes, passed through the cipher in one
            // doFinal call, and read back as UTF-8.
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any exception, such as an unknown algorithm name, malformed Base64 or a padding
            // failure, prints its stack trace and yields null. initDecodedStrings stores that null
            // as the title prefix.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    private static String decodeXorString(String input, String key) {
        SkilledDevelopment.checkpoint();
        // The input is Base64-decoded and read as UTF-8 before the XOR, so the XOR works on
        // characters, not raw bytes.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] inputChars = input.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        for (int i = intConstants[0]; isLess(i, inputChars.length); i++) {
            SkilledDevelopment.checkpoint();
            char inputChar = inputChars[i];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Key characters repeat in a cycle. With a three-character key, input index 4 uses key
            // index 4 % 3 = 1. A zero-length key makes this modulo throw ArithmeticException as
            // soon as the input has one character.
            char keyChar = keyChars[keyIndex % keyChars.length];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR on two chars produces an int, so it has to be cast back to char before
            // appending.
            result.append((char) (inputChar ^ keyChar));
            SkilledDevelopment.decodeString("", "", 98109649, 1862438430, 210700290, 3163806).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            SkilledDevelopment.decodeString("", "", 98109649, 1859722037, 134428054, 447413).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // never true
            if (null != null) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String decoded = result.toString();
        SkilledDevelopment.checkpoint();
        return decoded;
    }

    /**
     * Fills only the two title entries: the prefix comes from decrypt and the suffix from
     * decodeXorString, each with its own decoded text and key.
     */
    private static void initDecodedStrings() {
        SkilledDevelopment.checkpoint();
        decodedStrings = new String[intConstants[16]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[intConstants[0]] = decrypt(SkilledDevelopment.decodeString("", "", 98109649, 1861164742, 72002554, 1890083), SkilledDevelopment.decodeString("", "", 98109649, 1864495089, 339535880, 5220430));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[intConstants[1]] = decodeXorString(SkilledDevelopment.decodeString("", "", 98109649, 1860135091, 31914864, 860432), SkilledDevelopment.decodeString("", "", 98109649, 1860144682, 467480884, 870023));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Each entry is written once, in index order, and is not changed afterwards; the literals 45
     * to 53 are the bottom-row slot numbers used by getButtons.
     */
    private static void initIntConstants() {
        intConstants = new int[18];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The 0 here serves as the loop start, the index of the title prefix, and the source of
        // the false flags.
        intConstants[0] = 0;
        SkilledDevelopment.checkpoint();
        int firstLength = SkilledDevelopment.decodeString("", "", 98109649, 1863984711, 15414296, 4709002).length();
        SkilledDevelopment.checkpoint();
        intConstants[1] = firstLength;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // inventory size
        intConstants[2] = 54;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // abilities per page
        intConstants[3] = 45;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 44 is the last slot that can hold an ability, used as an inclusive bound in getButtons.
        intConstants[4] = 44;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 46 to 52 are the glass slots; 45 serves both as the abilities-per-page count and as the
        // previous-page slot, and 53 is the next-page slot.
        intConstants[5] = 46;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 9 and the value at intConstants[9] are the two values passed to GlassButton: 9 for slots
        // 46, 47, 51 and 52, and intConstants[9] for the middle slots 48 to 50.
        intConstants[6] = 9;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[7] = 47;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[8] = 48;
        int secondLength = SkilledDevelopment.decodeString("", "", 98109649, 1859719482, 422173238, 443773).length();
        SkilledDevelopment.checkpoint();
        intConstants[9] = secondLength;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[10] = 49;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[11] = 50;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[12] = 51;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[13] = 52;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 11 is passed to GlassButton only for slot 45, on the page equal to intConstants[1].
        intConstants[14] = 11;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[15] = 53;
        int thirdLength = SkilledDevelopment.decodeString("", "", 98109649, 1861927876, 85297279, 2652167).length();
        SkilledDevelopment.checkpoint();
        intConstants[16] = thirdLength;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // key length in bytes
        intConstants[17] = 8;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns a map from slot to button. Each slot from 0 to 53 is written at most once per call,
     * and slots 0 to 44 stay empty wherever no ability remains.
     */
    @Override
    public Map getButtons(Player player) {
        Map<Integer, Button> buttons = Maps.newHashMap();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // Worked example: when page equals intConstants[1] the offset is 0, so slot i shows
        // ability i. One page later the offset is 45, so slot 0 shows ability 45.
        int offset = (page - intConstants[1]) * intConstants[3];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // The loop runs over the whole list size, but only i from 0 to 44 can place a button;
        // later values only repeat the checks below.
        for (int i = intConstants[0]; isLess(i, abilityManager.getAbilities().size()); i++) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (isLessOrEqual(i, intConstants[4])) {
                int size = abilityManager.getAbilities().size();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Keeps the list index in range: a slot is filled only while i + offset is no
                // greater than size minus intConstants[1].
                if (isGreaterOrEqual(size - intConstants[1], i + offset)) {
                    SkilledDevelopment.checkpoint();
                    List abilities = abilityManager.getAbilities();
                    SkilledDevelopment.checkpoint();
                    // abilities is a raw List, so each element is cast to Ability as it is taken.
                    buttons.put(i, new AbilityButton((Ability) abilities.get(i + offset)));
                    SkilledDevelopment.decodeString("", "", 98109649, 1380299146, 19573531, 3976558).length();
                    SkilledDevelopment.checkpoint();
                }
            }
            SkilledDevelopment.decodeString("", "", 98109649, 1379976695, 299640103, 3654107).length();
            SkilledDevelopment.checkpoint();
            int checkLength = SkilledDevelopment.decodeString("", "", 98109649, 1378368701, 445655996, 2046113).length();
            SkilledDevelopment.checkpoint();
            // A length is never negative, so this branch returns null in place of the map only
            // when that decoded string's length is zero.
            if (-checkLength >= 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        // bottom row, slots 46 to 52
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        buttons.put(intConstants[5], new GlassButton(intConstants[6]));
        SkilledDevelopment.decodeString("", "", 98109649, 1379397851, 96529945, 3075263).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        buttons.put(intConstants[7], new GlassButton(intConstants[6]));
        SkilledDevelopment.decodeString("", "", 98109649, 1381801822, 420833808, 5479234).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 48, 49 and 50 use intConstants[9] rather than 9, setting the middle of the bottom
        // row apart from its ends.
        buttons.put(intConstants[8], new GlassButton(intConstants[9]));
        SkilledDevelopment.decodeString("", "", 98109649, 1380724698, 240946791, 4402110).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        buttons.put(intConstants[10], new GlassButton(intConstants[9]));
        SkilledDevelopment.decodeString("", "", 98109649, 1377399315, 251185394, 1076727).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        buttons.put(intConstants[11], new GlassButton(intConstants[9]));
        SkilledDevelopment.decodeString("", "", 98109649, 1378933047, 379537451, 2610459).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        buttons.put(intConstants[12], new GlassButton(intConstants[6]));
        SkilledDevelopment.decodeString("", "", 98109649, 1376773786, 527238929, 451198).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        buttons.put(intConstants[13], new GlassButton(intConstants[6]));
        SkilledDevelopment.decodeString("", "", 98109649, 1377154762, 251016261, 832174).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // a next page only while abilities are left after this one
        boolean hasNextPage = isLess(page * intConstants[3], abilityManager.getAbilities().size());
        // On the page equal to intConstants[1] there is no previous page, so slot 45 gets glass
        // built with 11 and only slot 53 can change the page.
        if (isEqual(page, intConstants[1])) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            buttons.put(intConstants[3], new GlassButton(intConstants[14]));
            SkilledDevelopment.decodeString("", "", 98109649, 1379699535, 194618347, 3376947).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Worked example with 100 abilities: page 2 gives 90 < 100, so slot 53 opens page 2 +
            // intConstants[1]; page 3 gives 135, which is not less than 100, so slot 53 is glass.
            buttons.put(intConstants[15], hasNextPage ? new PageButton(intConstants[1] != 0, new AbilityMenu(page + intConstants[1])) : new GlassButton(intConstants[6]));
            SkilledDevelopment.decodeString("", "", 98109649, 1376424001, 157700480, 101413).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.decodeString("", "", 98109649, 1377231353, 446551614, 908765).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // never true
            if (((0xc2 ^ 0x86) & ~(0x5d ^ 0x19)) == (0xa3 ^ 0xa7)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Uses the same next-page rule as the other branch, so slot 53 matches on every page.
            buttons.put(intConstants[15], hasNextPage ? new PageButton(intConstants[1] != 0, new AbilityMenu(page + intConstants[1])) : new GlassButton(intConstants[6]));
            SkilledDevelopment.decodeString("", "", 98109649, 1377867634, 298318155, 1545046).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Slot 45 opens page - intConstants[1]. Its flag argument is false, while the
            // next-page button passes intConstants[1] != 0.
            buttons.put(intConstants[3], new PageButton(intConstants[0] != 0, new AbilityMenu(page - intConstants[1])));
            SkilledDevelopment.decodeString("", "", 98109649, 1377941341, 55970593, 1618753).length();
            SkilledDevelopment.checkpoint();
        }

        SkilledDevelopment.checkpoint();
        return buttons;
    }

    /**
     * Builds prefix, page number, suffix. If decrypt failed, StringBuilder appends the null prefix
     * as the four letters "null".
     */
    @Override
    public String getTitle(Player player) {
        SkilledDevelopment.checkpoint();
        StringBuilder title = new StringBuilder();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        title.append(decodedStrings[intConstants[0]]).append(page);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        title.append(decodedStrings[intConstants[1]]);
        SkilledDevelopment.checkpoint();
        return title.toString();
    }

    /**
     * 54 slots, numbered 0 to 53, which covers every slot getButtons can write.
     */
    @Override
    public int getSize() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return intConstants[2];
    }

    /**
     * Returns whether the two ints are equal; getButtons uses it to find the page that gets no
     * previous-page button.
     */
    private static boolean isEqual(int first, int second) {
        boolean result;
        if (first == second) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!flagFive) {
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
     * Returns first < second; it controls the loop in decodeXorString, the loop in getButtons and
     * the next-page test.
     */
    private static boolean isLess(int first, int second) {
        boolean result;
        if (first < second) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!flagSeven) {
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
     * Returns first <= second; it gives getButtons its inclusive bound of slot 44.
     */
    private static boolean isLessOrEqual(int first, int second) {
        boolean result;
        if (first <= second) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!flagEleven) {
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
     * Returns first >= second; it keeps the ability index within the list in getButtons.
     */
    private static boolean isGreaterOrEqual(int first, int second) {
        boolean result;
        if (first >= second) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!flagThirteen) {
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
