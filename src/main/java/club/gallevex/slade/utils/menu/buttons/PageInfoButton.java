/*
 * Builds the item for a paginated menu's page-info button: a nether star whose lore line shows the
 * menu's current page and page count. Its text comes from a static string table that is filled
 * once when the class loads. During that load, initInts fills indexTable first, and initStrings
 * then fills the string slots using decryptCipher or decodeXor. getButtonItem reads the table each
 * time the item is drawn, while shouldCancel returns a value fixed at load time.
 */
package club.gallevex.slade.utils.menu.buttons;

import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;
import club.gallevex.slade.utils.menu.pagination.PaginatedMenu;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class PageInfoButton extends Button {

    /**
     * Queried for getPage and getPages(player) on every getButtonItem call, so the lore tracks
     * page changes without rebuilding the button.
     */
    private final PaginatedMenu paginatedMenu;

    // String table
    private static String[] stringTable;
    /**
     * Filled by initInts: slot 0 holds 0, and slots 1 to 3 hold lengths of strings returned by
     * lookupString. These serve as array indexes, array sizes and the cipher mode.
     */
    private static int[] indexTable;

    @ConstructorProperties("paginatedMenu")
    public PageInfoButton(PaginatedMenu paginatedMenu) {
        this.paginatedMenu = paginatedMenu;
        SkilledDevelopment.checkpoint();
    }

    // Decode Base64-encoded strings using XOR cipher
    private static String decodeXor(String s, String key) {
        SkilledDevelopment.checkpoint();
        // The input is Base64-decoded, then read as UTF-8, so the XOR below works on chars rather
        // than raw bytes.
        byte[] data = Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8));
        s = new String(data, StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] encChar = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // indexTable[0] is 0, so the key position j starts together with i and advances with it.
        int j = indexTable[0];
        char[] chars = s.toCharArray();
        SkilledDevelopment.checkpoint();
        int in = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        for (int i = indexTable[0]; isLessThan(i, in); i++, j++) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The key repeats through the modulo, so a 5-char input with a 2-char key uses key
            // chars 0,1,0,1,0. An empty input skips the loop and returns an empty string, while an
            // empty key makes the modulo divide by zero and throw ArithmeticException.
            result.append((char) (chars[i] ^ encChar[j % encChar.length]));
            SkilledDevelopment.lookupString("", "", 1229638545, 849166450, 462508120, 4549310).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.lookupString("", "", 1229638545, 846502347, 154833887, 1885207).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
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

    // Decodes Base64 input and decrypts it with a key derived from a digest of the given key
    private static String decryptCipher(String input, String key) {
        String decoded;
        try {
            SkilledDevelopment.checkpoint();
            // The AES-style key bytes are the message digest of the UTF-8 key, so a key string of
            // any length yields a key of the digest's fixed length. The digest, key-algorithm and
            // cipher names all come from lookupString.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.lookupString("","",1229638545,845370700,349032181,754645)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.lookupString("","",1229638545,849774840,64903427,5158785));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.lookupString("","",1229638545,846728200,99320716,2112145));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The operation mode passed to init is the int in indexTable[2], so this depends on
            // initInts having run first.
            cipher.init(indexTable[2], secretKey);
            SkilledDevelopment.checkpoint();
            byte[] decodedBytes = cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
            decoded = new String(decodedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure in the block, such as an unknown algorithm, a malformed Base64 string or
            // bad padding, prints the trace and yields null. That null is then stored as the table
            // entry.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decoded;
    }

    // Always-true flags used as opaque predicates
    public static final boolean flagOne = true, flagTwo = true, flagThree = true, flagFour = true, flagFive = true, flagSix = true, flagSeven = true, flagEight = true, flagNine = true;

    static {
        // initInts must run before initStrings, because initStrings sizes its array and picks its
        // slots from indexTable. In the reverse order indexTable would still be null.
        initInts(); initStrings();
        SkilledDevelopment.checkpoint();

    }

    /**
     * Returns a < b, and it is used as the loop bound test in decodeXor.
     */
    private static boolean isLessThan(int a, int b) {
        boolean less;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            less = true;
            if (!flagFour) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            less = false;
        }
        SkilledDevelopment.checkpoint();
        return less;
    }

    private static void initInts() {
        SkilledDevelopment.checkpoint();
        indexTable = new int[4];
        int idx = -1;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Worked value: 0x4c ^ 0x0e = 0x42 and 0x7f ^ 0x3d = 0x42, so 0x42 & ~0x42 = 0.
        indexTable[++idx] = (0x4c ^ 0xe) & ~(0x7f ^ 0x3d); //0
        SkilledDevelopment.checkpoint();
        indexTable[++idx] = SkilledDevelopment.lookupString("","",1229638545,879158253,462080273,3260598).length(); //1
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexTable[++idx] = SkilledDevelopment.lookupString("","",1229638545,877076560,325365623,1178905).length(); //2
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        indexTable[++idx] = SkilledDevelopment.lookupString("","",1229638545,877540995,474257876,1643340).length(); //3
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    // Initialize the string table
    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The size indexTable[3] must exceed each of indexTable[0..2], or the stores below throw
        // ArrayIndexOutOfBoundsException.
        stringTable = new String[indexTable[3]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0, the item name, goes through the digest-keyed cipher, while slots 1 and 2 are the
        // two lore fragments decoded by the repeating-key XOR.
        stringTable[indexTable[0]] = decryptCipher(SkilledDevelopment.lookupString("","",1229638545,880010473,98518764,4147538), SkilledDevelopment.lookupString("","",1229638545,881020266,363245761,5157331));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[1]] = decodeXor(SkilledDevelopment.lookupString("","",1229638545,880346914,167934155,4483979), SkilledDevelopment.lookupString("","",1229638545,880847213,333104616,4984278));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[2]] = decodeXor(SkilledDevelopment.lookupString("","",1229638545,879342317,444154204,3479382), SkilledDevelopment.lookupString("","",1229638545,877468861,305246159,1605926));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        SkilledDevelopment.checkpoint();
        ItemBuilder builder = new ItemBuilder(Material.NETHER_STAR);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        builder = builder.name(stringTable[indexTable[0]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The array length is indexTable[1], but only index indexTable[0] (0) is written. Any
        // further entries stay null when passed to lore.
        String[] lore = new String[indexTable[1]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int loreIndex = indexTable[0];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The line is built as slot 1 text, current page, slot 2 text, page count. For page 2 of 5
        // it reads slot 1, then "2", then slot 2, then "5".
        StringBuilder line = (new StringBuilder()).append(stringTable[indexTable[1]]).append(paginatedMenu.getPage());
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lore[loreIndex] = line.append(stringTable[indexTable[2]]).append(paginatedMenu.getPages(player)).toString();
        SkilledDevelopment.checkpoint();
        ItemStack stack = builder.lore(lore).build();
        SkilledDevelopment.checkpoint();
        return stack;
    }

    @Override
    public boolean shouldCancel(Player player, int slot, ClickType clickType) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The result is true exactly when indexTable[1] is nonzero. That value is set once at
        // class load, so it is the same for every player, slot and click type.
        int cancel = indexTable[1];
        SkilledDevelopment.checkpoint();
        return cancel != 0;
    }

}
