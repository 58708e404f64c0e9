/*
 * A menu button that closes the clicking player's inventory after a neutral sound, shown as an ink
 * sack item whose name is decoded once at class load. The static block fills two shared tables in
 * a fixed order: keys first, then labels. initLabels sizes its array from keys[0] and writes at
 * keys[1]. decode reads keys[1] as its starting index. getButtonItem later reads both tables,
 * using keys[0] as the item's data value and labels[keys[1]] as its name.
 */
package club.gallevex.slade.utils.menu.buttons;

import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class CloseButton extends Button {

    /**
     * Decoded display names, sized by keys[0]; only the slot at keys[1] (index 0) is ever filled.
     */
    private static String[] labels;
    /**
     * Two-element table: entry 0 is the length of a resolved string and serves as label count and
     * item data value; entry 1 is always 0 and serves as the start index.
     */
    private static int[] keys;
    public static final boolean READY = true;
    public static final boolean ACTIVE = true;
    public static final boolean ENABLED = true;
    public static final boolean LOADED = true;
    public static final boolean VERIFIED = true;
    public static final boolean VALID = true;
    public static final boolean INITIALIZED = true;
    public static final boolean PRESENT = true;

    static {
        // Must precede initLabels, which would otherwise read a null keys array and fail during
        // class initialization.
        initKeys();
        initLabels();
        SkilledDevelopment.guard();
    }

    /**
     * Base64-decodes text as UTF-8, then XORs each char with a key char chosen cyclically. With a
     * 3-char key, char 4 uses key char 4 % 3 = 1. A non-empty text with an empty key throws
     * ArithmeticException from the modulo.
     */
    private static String decode(String text, String key) {
        SkilledDevelopment.guard();
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.guard();
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int[] keyTable = CloseButton.keys;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Starts at keys[1], which is 0, and advances in step with i, so each char pairs with key
        // char i modulo key length.
        int keyIndex = keyTable[1];
        char[] chars = text.toCharArray();
        SkilledDevelopment.guard();
        int length = chars.length;
        int[] indexTable = CloseButton.keys;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        int i = indexTable[1];
        while (lessThan(i, length)) {
            SkilledDevelopment.guard();
            char c = chars[i];
            SkilledDevelopment.guard();
            int keyLength = keyChars.length;
            SkilledDevelopment.guard();
            int k = keyIndex % keyLength;
            SkilledDevelopment.guard();
            char keyChar = keyChars[k];
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            builder.append((char) (c ^ keyChar));
            SkilledDevelopment.resolve("",
                    "",
                    670409832, -417574283, 357894831, 4275006).length();
            SkilledDevelopment.guard();
            keyIndex++;
            i++;
            SkilledDevelopment.resolve("",
                    "",
                    670409832, -421646725, 28331604, 202564).length();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // Feeds only the check below; its value does not affect the decoded output.
            int checkLength = SkilledDevelopment.resolve("",
                    "",
                    670409832, -421657929, 501334966, 191360).length();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // The mask is positive, so this condition never holds
            if (((3 ^ 0x55 ^ (0x16 ^ 2)) & (0xa1 ^ 0xa7 ^ (0x4d ^ 9) ^ -checkLength)) < 0) {
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                return null;
            }
        }
        // Holds one char per input char after Base64 decoding, so output length equals decoded
        // length.
        String result = String.valueOf(builder);
        SkilledDevelopment.guard();
        return result;
    }

    /**
     * Only index 0 is assigned. If keys[0] were 0, that store would throw
     * ArrayIndexOutOfBoundsException and class initialization would fail.
     */
    private static void initLabels() {
        int[] sizeTable = CloseButton.keys;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        CloseButton.labels = new String[sizeTable[0]];
        String[] labels = CloseButton.labels;
        int[] indexTable = CloseButton.keys;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        int i = indexTable[1];
        String label = decode(SkilledDevelopment.resolve("",
                "",
                670409832, -420102779, 45255712, 1745460),
                SkilledDevelopment.resolve("",
                "",
                670409832, -421827512, 123860250, 20727));
        SkilledDevelopment.guard();
        labels[i] = label;
        SkilledDevelopment.guard();
    }

    private static void initKeys() {
        SkilledDevelopment.guard();
        // Fixed at two entries because callers read only indexes 0 and 1.
        CloseButton.keys = new int[2];
        int[] keys = CloseButton.keys;
        SkilledDevelopment.guard();
        int length = SkilledDevelopment.resolve("",
                "",
                670409832, -386090841, 274826143, 4511533).length();
        SkilledDevelopment.guard();
        keys[0] = length;
        int[] sameKeys = CloseButton.keys;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        sameKeys[1] = 0;
        SkilledDevelopment.guard();
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType, int hotbarButton) {
        // The sound is played before the inventory closes, while the player still has the menu
        // open.
        playNeutral(player);
        player.closeInventory();
        SkilledDevelopment.guard();
    }

    /**
     * Returns left < right; VALID is a true constant, so the throw branch is not reached.
     */
    private static boolean lessThan(int left, int right) {
        boolean result;
        if (left < right) {
            SkilledDevelopment.guard();
            result = true;
            if (!VALID) {
                throw null;
            }
        } else {
            SkilledDevelopment.guard();
            result = false;
        }
        SkilledDevelopment.guard();
        return result;
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        SkilledDevelopment.guard();
        // Builds a new stack on each call from the shared tables, so every viewer gets the same
        // data value and name.
        ItemBuilder builder = new ItemBuilder(Material.INK_SACK);
        int[] dataTable = CloseButton.keys;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Uses keys[0] as the ink sack's data value, which selects its variant.
        ItemBuilder dataBuilder = builder.data(dataTable[0]);
        String[] labels = CloseButton.labels;
        int[] indexTable = CloseButton.keys;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        int i = indexTable[1];
        SkilledDevelopment.guard();
        // Reads labels[0], the only filled slot; the other slots stay null.
        ItemStack stack = dataBuilder.name(labels[i]).build();
        SkilledDevelopment.guard();
        return stack;
    }

    public CloseButton() {
        SkilledDevelopment.guard();
    }
}
