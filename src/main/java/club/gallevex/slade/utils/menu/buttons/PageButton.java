/*
 * Builds the item for a menu paging button and, on click, plays a neutral sound and opens the menu
 * it was given. The item is a name tag whose display name is one of two labels in a static string
 * table, picked by whether the button was built with next set. Both static tables are filled once
 * in the static initializer. The integer table must be filled first, because the string table's
 * size and slots, the item's data value, and the cipher's key length and mode all come from it.
 * The first label is Base64-decoded and then XORed with a key; the second is Base64-decoded and
 * then run through a cipher keyed from a digest.
 */
package club.gallevex.slade.utils.menu.buttons;

import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;
import club.gallevex.slade.utils.menu.Menu;

import java.beans.ConstructorProperties;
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

public class PageButton extends Button {

    /**
     * Chooses which label the item shows; it is read only in getButtonItem.
     */
    private final boolean next;
    /**
     * Menu opened on every click; it is stored as given and first used in clicked.
     */
    private final Menu menu;

    /**
     * Stores both values without checks, so a null menu only fails when the button is clicked.
     */
    @ConstructorProperties({"next", "menu"})
    public PageButton(boolean next, Menu menu) {
        this.next = next;
        this.menu = menu;
        SkilledDevelopment.checkpoint();
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        // The name tag gets intTable[0] as its data value. If nextFlag equals intTable[1], the
        // name comes from stringTable[intTable[0]]; otherwise it comes from
        // stringTable[intTable[1]]. These are the only two slots initStringTable fills.
        SkilledDevelopment.checkpoint();
        ItemBuilder builder = new ItemBuilder(Material.NAME_TAG);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ItemBuilder dataBuilder = builder.data(intTable[0]);
        int nextFlag = this.next ? 1 : 0;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String name;
        if (intsEqual(nextFlag, intTable[1])) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int index = intTable[0];
            SkilledDevelopment.checkpoint();
            name = stringTable[index];
            SkilledDevelopment.decodeString("", "", 694609347, 759821063, 338797383, 4728809).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // If this decoded string is empty, the method returns null and the caller gets no
            // item.
            if (0 == SkilledDevelopment.decodeString("", "", 694609347, 757516213, 442215362, 2423959).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int index = intTable[1];
            SkilledDevelopment.checkpoint();
            name = stringTable[index];
        }
        // The name is whatever the table holds, so a label that failed to decode is passed on as
        // null.
        ItemStack stack = dataBuilder.name(name).build();
        SkilledDevelopment.checkpoint();
        return stack;
    }

    /**
     * Plain int equality. guardFlagA is a final true, so the equal branch returns true.
     */
    private static boolean intsEqual(int first, int second) {
        boolean result;
        if (first == second) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagA) {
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
    public void clicked(Player player, int slot, ClickType clickType, int hotbarButton) {
        Button.playNeutral(player);
        menu.openMenu(player);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Strict less-than, used as the loop test in xorDecode so that position stops at length - 1.
     */
    private static boolean isLessThan(int value, int bound) {
        boolean result;
        if (value < bound) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagI) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The decoded bytes are rebuilt as UTF-8 text, so the XOR below works on chars, not raw
        // bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int keyIndex = intTable[0];
        char[] chars = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int position = intTable[0];
        // Empty input skips the loop and yields an empty string.
        while (isLessThan(position, length)) {
            SkilledDevelopment.checkpoint();
            char current = chars[position];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // keyIndex moves in step with position and wraps by modulo. An index of 4 with a
            // three-char key picks key char 1. An empty key makes this modulo throw
            // ArithmeticException.
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[keyPosition];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            result.append((char) (current ^ keyChar));
            SkilledDevelopment.decodeString("", "", 694609347, 1909665921, 391902036, 1172876).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            position++;
            SkilledDevelopment.decodeString("", "", 694609347, 1912120243, 536655930, 3627198).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int firstLength = SkilledDevelopment.decodeString("", "", 694609347, 1911674804, 146784396, 3181759).length();
            SkilledDevelopment.checkpoint();
            int secondLength = SkilledDevelopment.decodeString("", "", 694609347, 1913139606, 218650208, 4646561).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // If this masked value is positive, decoding stops and null is returned instead of the
            // partial result.
            if ((0x4e & (0x4c ^ firstLength ^ -secondLength)) > 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String decoded = String.valueOf(result);
        SkilledDevelopment.checkpoint();
        return decoded;
    }

    /**
     * Fills four slots. Slots 0 to 2 are derived from lengths of decoded strings, and slot 3 is a
     * fixed 8.
     */
    private static void initIntTable() {
        SkilledDevelopment.checkpoint();
        intTable = new int[4];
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
        int firstLength = SkilledDevelopment.decodeString("", "", 694609347, 1942714679, 275629534, 2975769).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0 is the start index for xorDecode, the first string slot and the item data value.
        intTable[0] = 19 & (19 ^ -firstLength);
        SkilledDevelopment.checkpoint();
        int secondLength = SkilledDevelopment.decodeString("", "", 694609347, 1940571724, 151913540, 832814).length();
        SkilledDevelopment.checkpoint();
        // Slot 1 is compared with nextFlag and is the second string slot.
        intTable[1] = secondLength;
        SkilledDevelopment.checkpoint();
        int thirdLength = SkilledDevelopment.decodeString("", "", 694609347, 1942152004, 335730359, 2413094).length();
        SkilledDevelopment.checkpoint();
        // Slot 2 is both the string table length and the Cipher operating mode.
        intTable[2] = thirdLength;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Used as the key length in bytes, truncating the digest in decryptString.
        intTable[3] = 8;
        SkilledDevelopment.checkpoint();
    }

    // Decrypts a Base64 string with a key taken from the digest of the secret
    private static String decryptString(String encoded, String secret) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // The secret's UTF-8 bytes are hashed with the algorithm named by the decoded string.
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 694609347, 1912921909, 50139571, 4428829))
                    .digest(secret.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first intTable[3] bytes, or 8 bytes, of the digest, and pads
            // with zeros if the digest is shorter.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, intTable[3]),
                    SkilledDevelopment.decodeString("", "", 694609347, 1911339766, 478864382, 2846686));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 694609347, 1910291836, 223965234, 1798756));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The mode comes from intTable[2], so initIntTable must already have run.
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }
    /**
     * Holds the two labels, at indexes intTable[0] and intTable[1]; it is written only during
     * static initialization.
     */
    private static String[] stringTable;
    /**
     * Holds the derived constants described in initIntTable; it must be filled before any other
     * static method runs.
     */
    private static int[] intTable;

    /**
     * All ten flags are constant true. intsEqual reads guardFlagA and isLessThan reads guardFlagI.
     */
    public static final boolean guardFlagA = true;public static final boolean guardFlagB = true;public static final boolean guardFlagC = true;public static final boolean guardFlagD = true;public static final boolean guardFlagE = true;public static final boolean guardFlagF = true;public static final boolean guardFlagG = true;public static final boolean guardFlagH = true;public static final boolean guardFlagI = true;public static final boolean guardFlagJ = true;
    static {
        // The order matters, because initStringTable reads intTable for its size and indexes.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    /**
     * The array has intTable[2] slots, and only two are written, so any others stay null. If
     * intTable[0] and intTable[1] were equal, the second label would overwrite the first.
     */
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable = new String[intTable[2]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int firstIndex = intTable[0];
        String firstLabel = xorDecode(SkilledDevelopment.decodeString("", "", 694609347, 1943955252, 271350143, 4216377), SkilledDevelopment.decodeString("", "", 694609347, 1941476535, 491138598, 1737660));
        SkilledDevelopment.checkpoint();
        stringTable[firstIndex] = firstLabel;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int secondIndex = intTable[1];
        // The second label uses the digest-keyed cipher rather than the XOR routine and becomes
        // null if decryption fails.
        String secondLabel = decryptString(SkilledDevelopment.decodeString("", "", 694609347, 1941302751, 332721743, 1563876), SkilledDevelopment.decodeString("", "", 694609347, 1940996838, 89684273, 1257963));
        SkilledDevelopment.checkpoint();
        stringTable[secondIndex] = secondLabel;
        SkilledDevelopment.checkpoint();
    }

}
