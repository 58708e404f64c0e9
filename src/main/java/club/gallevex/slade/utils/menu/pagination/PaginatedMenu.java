/*
 * Builds a paged view over a subclass's buttons. The subclass returns one map keyed by a running
 * index across all pages, and getButtons keeps only the entries for the current page, moving their
 * keys into slot range before adding them over any global buttons. modPage changes the page,
 * clears the inherited button map and reopens the menu, and getTitle appends the page number and
 * page count to a prefix the subclass supplies. Page numbers, the default page size and the title
 * pieces all come from two static tables that the class initializer fills, the int table first.
 */
package club.gallevex.slade.utils.menu.pagination;

import club.gallevex.slade.utils.menu.Button;
import club.gallevex.slade.utils.menu.Menu;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

/**
 * Subclasses must implement getAllPagesButtons and getPrePaginatedTitle. They may override
 * getGlobalButtons and getMaxItemsPerPage to set buttons that show on every page or to change the
 * page size.
 */
public abstract class PaginatedMenu extends Menu {

    /**
     * Current page number for this menu instance. It starts at intConstants[0], only modPage
     * changes it, and getButtons, getTitle and getPage read it.
     */
    private int page;

    static {
        // The int table has to be filled first, because initStringConstants sizes its array from
        // intConstants[4] and uses intConstants[0], [1] and [2] as indexes into it.
        initIntConstants();
        initStringConstants();
        SkilledDevelopment.checkpoint();
    }

    public PaginatedMenu() {
        int[] constants = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Starts at the value that getButtons treats as the first page, so the first window begins
        // at index 0.
        page = constants[0];
        SkilledDevelopment.checkpoint();
    }

    @Override
    public final Map getButtons(Player player) {
        int currentPage = this.page;
        int[] constants = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int firstPage = constants[0];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int maxItems = getMaxItemsPerPage(player);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Start of the current page's index window: (page - first page) * items per page. With 10
        // items per page, the page just above the first gives minIndex 10.
        int minIndex = (int) ((double) (currentPage - firstPage) * maxItems);
        int maxIndexPage = this.page;
        SkilledDevelopment.checkpoint();
        int maxItemsForMax = getMaxItemsPerPage(player);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // End of the window is page * items per page, computed from the raw page number with no
        // first-page offset. With 10 items per page and page 3, maxIndex is 30. The window is
        // empty when this end is not above minIndex.
        int maxIndex = (int) ((double) maxIndexPage * maxItemsForMax);
        SkilledDevelopment.checkpoint();

        HashMap<Integer, Button> buttons = new HashMap<>();

        // The global buttons go in first. A page button whose shifted slot matches a global slot
        // is put later and replaces it. The default getGlobalButtons returns null, which the
        // isNotNull check skips.
        Map<Integer, Button> global = getGlobalButtons(player);
        if (isNotNull(global)) {
            Iterator iterator = global.entrySet().iterator();
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                Map.Entry<Integer, Button> buttonEntry = (Map.Entry) iterator.next();
                buttons.put(buttonEntry.getKey(), buttonEntry.getValue());
                SkilledDevelopment.resolveString("",
                        "",
                        -1950220117, -670588131, 542805969, 1419047).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.resolveString("",
                        "",
                        -1950220117, -671401988, 517264730, 605190).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (null != null) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    return null;
                }
            }
        }

        // getAllPagesButtons is called again on every build, so it must not return null, and each
        // key is treated as an index across all pages.
        Iterator iterator = getAllPagesButtons(player).entrySet().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Map.Entry<Integer, Button> entry = (Map.Entry) iterator.next();
            int slot = entry.getKey().intValue();

            // The window is half-open. An entry with key equal to minIndex is shown and one equal
            // to maxIndex is not.
            if (isAtLeast(slot, minIndex) && isLessThan(slot, maxIndex)) {
                int maxItemsOffset = getMaxItemsPerPage(player);
                SkilledDevelopment.checkpoint();
                int offsetPage = this.page;
                int[] offsetConstants = PaginatedMenu.intConstants;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int offsetFirstPage = offsetConstants[0];
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // shift the slot back into the range of the visible page
                slot -= (int) ((double) maxItemsOffset * (offsetPage - offsetFirstPage));
                // Example: with 10 items per page and the page two above the first, key 25 passes
                // the window check and goes to slot 25 - 20 = 5.
                buttons.put(slot, entry.getValue());
                SkilledDevelopment.resolveString("",
                        "",
                        -1950220117, -667092159, 361948973, 4915019).length();
                SkilledDevelopment.checkpoint();
            }

            SkilledDevelopment.resolveString("",
                    "",
                    -1950220117, -668066861, 274740435, 3940317).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.resolveString("",
                    "",
                    -1950220117, -669288714, 323383915, 2718464).length() <= 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        SkilledDevelopment.checkpoint();
        // A new HashMap keyed by slot is built on every call, so nothing from an earlier page
        // stays in it.
        return buttons;

    }

    /**
     * By default there are no global buttons. A null return is allowed, because getButtons checks
     * for it before iterating.
     */
    public Map getGlobalButtons(Player player) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return null;
    }

    /**
     * Default page size, read from intConstants[3] and fixed when the class loads. getButtons
     * calls this several times per build, so an override should return the same value for one
     * player during a call or the window and the shift will disagree.
     */
    public int getMaxItemsPerPage(Player player) {
        int[] constants = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int maxItems = constants[3];
        SkilledDevelopment.checkpoint();
        return maxItems;
    }

    /**
     * Adds mod to the page, so a negative mod goes back. The sum is stored without any range
     * check, so the caller decides which moves are allowed.
     */
    public final void modPage(Player player, int mod) {
        SkilledDevelopment.checkpoint();
        int currentPage = this.page;
        SkilledDevelopment.checkpoint();
        this.page = currentPage + mod;
        // The inherited button map is cleared before openMenu runs, so the rebuilt menu does not
        // mix in buttons from the previous page.
        getButtons().clear();
        openMenu(player);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns the raw page field, on the same numbering as the title and modPage.
     */
    public int getPage() {
        int currentPage = this.page;
        SkilledDevelopment.checkpoint();
        return currentPage;
    }

    /**
     * Counts pages as ceil(button count / page size). For example, 25 buttons at 10 per page gives
     * ceil(2.5) = 3.
     */
    public final int getPages(Player player) {
        int buttonAmount = getAllPagesButtons(player).size();

        // An empty button map does not reach the division. It returns intConstants[0], the
        // first-page value, instead of zero.
        if (isZero(buttonAmount)) {
            int[] constants = PaginatedMenu.intConstants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int firstPage = constants[0];
            SkilledDevelopment.checkpoint();
            return firstPage;
        }

        SkilledDevelopment.checkpoint();
        int maxItems = getMaxItemsPerPage(player);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The division is done in double, so a page size of 0 gives infinity and the cast returns
        // Integer.MAX_VALUE rather than throwing.
        double pages = Math.ceil((double) buttonAmount / maxItems);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return (int) pages;
    }

    @Override
    public String getTitle(Player player) {
        SkilledDevelopment.checkpoint();
        StringBuilder builder = new StringBuilder().append(getPrePaginatedTitle(player));
        String[] strings = PaginatedMenu.stringConstants;
        int[] constants = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int pageIndex = constants[1];
        SkilledDevelopment.checkpoint();
        StringBuilder withPage = builder.append(strings[pageIndex]).append(page);
        String[] strings1 = PaginatedMenu.stringConstants;
        int[] constants1 = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int separatorIndex = constants1[0];
        SkilledDevelopment.checkpoint();
        StringBuilder withPages = withPage.append(strings1[separatorIndex]).append(getPages(player));
        String[] strings2 = PaginatedMenu.stringConstants;
        int[] constants2 = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int suffixIndex = constants2[2];
        SkilledDevelopment.checkpoint();
        // String.valueOf on the builder gives its toString, the finished title.
        String title = String.valueOf(withPages.append(strings2[suffixIndex]));
        SkilledDevelopment.checkpoint();
        return title;
    }

    /**
     * Every button across all pages, keyed by running index and not by inventory slot. It must not
     * be null, since size() and entrySet() are called on the result directly.
     */
    public abstract Map getAllPagesButtons(Player player);

    /**
     * Text that getTitle places before the page information.
     */
    public abstract String getPrePaginatedTitle(Player player);

    /**
     * All of these guard flags are true. The comparison helpers throw only when a guard is false,
     * so with these values those throw statements never run.
     */
    public static final boolean guardOne = true;
    public static final boolean guardTwo = true;
    public static final boolean guardThree = true;
    public static final boolean guardFour = true;
    public static final boolean guardFive = true;
    public static final boolean guardSix = true;
    public static final boolean guardSeven = true;
    public static final boolean guardEight = true;
    public static final boolean guardNine = true;
    public static final boolean guardTen = true;
    public static final boolean guardEleven = true;
    public static final boolean guardTwelve = true;
    public static final boolean guardThirteen = true;
    public static final boolean guardFourteen = true;
    public static final boolean guardFifteen = true;
    public static final boolean guardSixteen = true;
    public static final boolean guardSeventeen = true;
    public static final boolean guardEighteen = true;
    public static final boolean guardNineteen = true;
    public static final boolean guardTwenty = true;
    /**
     * Filled once in the static initializer. Index 0 holds the first-page value and the title
     * separator index, 1 the title page-label index and the xorDecode start, 2 the suffix index
     * and the cipher mode, 3 the default page size, and 4 the string table length.
     */
    private static int[] intConstants;
    /**
     * Sized from intConstants[4]. It holds three entries, two from xorDecode and one from
     * aesDecrypt, at indexes intConstants[1], [0] and [2].
     */
    private static String[] stringConstants;

    /**
     * Returns a < b. Like the helpers after it, it gives the plain comparison result, with
     * checkpoint calls on each branch.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardOne) {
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
     * Returns whether a equals 0. getPages uses it for the empty-button case.
     */
    private static boolean isZero(int a) {
        boolean result;
        if (a == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFour) {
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
     * Returns whether a is not 0. The loops pass hasNext() as 1 or 0 to drive their iteration.
     */
    private static boolean isNonZero(int a) {
        boolean result;
        if (a != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardTwelve) {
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
     * Returns whether obj is not null. Used on the optional global button map.
     */
    private static boolean isNotNull(Object obj) {
        boolean result;
        if (obj != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardThirteen) {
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
     * Returns a >= b, the inclusive lower bound of the page window.
     */
    private static boolean isAtLeast(int a, int b) {
        boolean result;
        if (a >= b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardEighteen) {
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
     * Fills all five int slots. Slots 0, 2 and 4 are lengths of resolved strings, slot 1 comes
     * from the bit expression, and slot 3 from the XOR of two literals. It must run before any
     * other static method here, because they all read this table.
     */
    private static void initIntConstants() {
        SkilledDevelopment.checkpoint();
        intConstants = new int[5];
        int[] constants = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        int firstLength = SkilledDevelopment.resolveString("",
                "",
                -1950220117, -1718328080, 366304611, 1937817).length();
        SkilledDevelopment.checkpoint();
        constants[0] = firstLength;
        int[] constants1 = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // evaluates to 0
        constants1[1] = (0xbc ^ 0x93) & ~(0xe9 ^ 0xc6);
        int[] constants2 = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        int secondLength = SkilledDevelopment.resolveString("",
                "",
                -1950220117, -1717680335, 22060725, 2585562).length();
        SkilledDevelopment.checkpoint();
        constants2[2] = secondLength;
        int[] constants3 = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // This value becomes the default page size returned by getMaxItemsPerPage.
        constants3[3] = 0xac ^ 0xbe;
        int[] constants4 = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        int thirdLength = SkilledDevelopment.resolveString("",
                "",
                -1950220117, -1718296373, 30736992, 1969524).length();
        SkilledDevelopment.checkpoint();
        constants4[4] = thirdLength;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Runs after initIntConstants. If intConstants[4] is not larger than each index used below,
     * the store throws during class initialization and the class cannot load.
     */
    private static void initStringConstants() {
        int[] constants = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringConstants = new String[constants[4]];
        String[] strings = PaginatedMenu.stringConstants;
        int[] constants1 = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int firstIndex = constants1[1];
        // Goes into the slot that getTitle reads right after the prefix.
        String first = xorDecode(SkilledDevelopment.resolveString("",
                "",
                -1950220117, -361108904, 266182475, 3309889),
                SkilledDevelopment.resolveString("",
                "",
                -1950220117, -362088442, 123574140, 2330351));
        SkilledDevelopment.checkpoint();
        strings[firstIndex] = first;
        String[] strings1 = PaginatedMenu.stringConstants;
        int[] constants2 = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int secondIndex = constants2[0];
        // Goes into the slot that getTitle reads between the page number and the page count.
        String second = xorDecode(SkilledDevelopment.resolveString("",
                "",
                -1950220117, -363582223, 519963918, 836570),
                SkilledDevelopment.resolveString("",
                "",
                -1950220117, -361348226, 400990721, 3070567));
        SkilledDevelopment.checkpoint();
        strings1[secondIndex] = second;
        String[] strings2 = PaginatedMenu.stringConstants;
        int[] constants3 = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int thirdIndex = constants3[2];
        // Goes into the slot that getTitle appends last. If aesDecrypt fails this entry is null,
        // and StringBuilder then appends the text "null".
        String third = aesDecrypt(SkilledDevelopment.resolveString("",
                "",
                -1950220117, -359234139, 202578430, 5184654),
                SkilledDevelopment.resolveString("",
                "",
                -1950220117, -359067380, 523606236, 5351413));
        SkilledDevelopment.checkpoint();
        strings2[thirdIndex] = third;
        SkilledDevelopment.checkpoint();
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String str, String key) {
        SkilledDevelopment.checkpoint();
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder decoded = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int[] constants = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The key position starts at intConstants[1], which is 0, so key and text positions move
        // together.
        int index = constants[1];
        char[] chars = str.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        int[] constants1 = PaginatedMenu.intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = constants1[1];
        while (isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            int current = chars[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keyArray.length;
            SkilledDevelopment.checkpoint();
            // The key wraps around by modulo. With a 3-char key, text char 4 uses key char 1. An
            // empty key makes this modulo throw ArithmeticException.
            int keyIndex = index % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyArray[keyIndex];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Each output char is the XOR of one text char and one key char, so the output has
            // exactly as many chars as the decoded text.
            decoded.append((char) (current ^ keyChar));
            SkilledDevelopment.resolveString("",
                    "",
                    -1950220117, -361251738, 167412458, 3168140).length();
            SkilledDevelopment.checkpoint();
            index++;
            i++;
            SkilledDevelopment.resolveString("",
                    "",
                    -1950220117, -362200881, 117880996, 2218997).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.resolveString("",
                    "",
                    -1950220117, -362654471, 12562350, 1765407).length()
                    != SkilledDevelopment.resolveString("",
                    "",
                    -1950220117, -364062593, 362847320, 357285).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String result = String.valueOf(decoded);
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Decrypts Base64 input with a key derived from the hashed password
    private static String aesDecrypt(String encrypted, String password) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // The key bytes are the hash digest of the password's UTF-8 bytes, so the digest
            // length sets the key size.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.resolveString("",
                    "",
                    -1950220117, -360130696, 94195000, 4288132))
                    .digest(password.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.resolveString("",
                    "",
                    -1950220117, -362773972, 243977674, 1644856));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("",
                    "",
                    -1950220117, -362253435, 151853331, 2165393));
            int[] constants = PaginatedMenu.intConstants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode is the int in intConstants[2], which is also the table index this
            // result is stored at.
            cipher.init(constants[2], keySpec);
            SkilledDevelopment.checkpoint();
            // The input is Base64-decoded before doFinal, and the plaintext bytes are read as
            // UTF-8.
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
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
