/*
 * Supplies a menu button drawn as a stained glass pane, with the pane's data value set per
 * instance and a display name shared by every instance. The static initializer first fills
 * tableIndices, then sizes displayNames from it and stores one name, made by Base64-decoding a
 * looked-up string and XORing it with a looked-up key. getButtonItem only reads that shared table,
 * so the decoding runs once, at class load.
 */
package club.gallevex.slade.api.ability.menu.buttons;

import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class GlassButton extends Button {

    /**
     * Data value handed to the item builder; set once in the constructor and never changed.
     */
    private final int data;

    private static String[] displayNames;
    /**
     * Slot 0 holds the start index used by the decode loop and as the displayNames slot; slot 1
     * holds the length of displayNames.
     */
    private static int[] tableIndices;

    static {
        // Must run before initDisplayNames, which reads both slots of tableIndices to size and
        // fill the name array.
        initIndexTable();
        initDisplayNames();
        SkilledDevelopment.checkpoint();
    }

    @ConstructorProperties("data")
    public GlassButton(int data) {
        this.data = data;
        SkilledDevelopment.checkpoint();
    }

    private static void initIndexTable() {
        SkilledDevelopment.checkpoint();
        tableIndices = new int[2];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        tableIndices[0] = 0x26 ^ 0x77 & ~(0x30 ^0x61);
        SkilledDevelopment.checkpoint();
        // The length of this looked-up string becomes the size of displayNames, so it must exceed
        // tableIndices[0] or the later store throws ArrayIndexOutOfBoundsException.
        int length = SkilledDevelopment.lookupString("", "", 805705576, -1159038494, 18031442, 5424951).length();
        SkilledDevelopment.checkpoint();
        tableIndices[1] = length;
        SkilledDevelopment.checkpoint();
    }

    // Base64-decodes the input, then XORs each character with the repeating key.
    private static String decodeXorString(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The decoded bytes are read back as UTF-8 text, so the XOR below works on chars, not raw
        // bytes.
        String s = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Key position counter; it advances once per char and wraps through the modulo, so the key
        // repeats. For example, with a three-char key and i at 4, keyChars[1] is used.
        int i = tableIndices[0];
        char[] sChars = s.toCharArray();
        SkilledDevelopment.checkpoint();
        int len = sChars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        for (int value = tableIndices[0]; isLessThan(value, len); value++) {
            SkilledDevelopment.checkpoint();
            char ch = sChars[value];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // An empty key makes the modulo divide by zero, which throws ArithmeticException.
            char keyChar = keyChars[i % keyChars.length];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            result.append((char) (ch ^ keyChar));
            SkilledDevelopment.lookupString("", "", 805705576, -1162925283, 132177545, 1539247).length();
            SkilledDevelopment.checkpoint();
            i++;
            SkilledDevelopment.lookupString("", "", 805705576, -1161059218, 5531798, 3405312).length();
            SkilledDevelopment.checkpoint();
            // If this looked-up string is empty, decoding stops and null is returned instead of
            // the partial text.
            if (SkilledDevelopment.lookupString("", "", 805705576, -1159291864, 478252242, 5172666).length() <= 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String text = String.valueOf(result);
        SkilledDevelopment.checkpoint();
        return text;
    }

    /**
     * Strict less-than comparison used as the decode loop's bound check.
     */
    private static boolean isLessThan(int left, int right) {
        boolean less;
        if (left < right) {
            SkilledDevelopment.checkpoint();
            less = true;
        } else {
            SkilledDevelopment.checkpoint();
            less = false;
        }
        SkilledDevelopment.checkpoint();
        return less;
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        SkilledDevelopment.checkpoint();
        ItemBuilder builder = new ItemBuilder(Material.STAINED_GLASS_PANE).data(data);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = tableIndices[0];
        SkilledDevelopment.checkpoint();
        // Every instance takes the same name from slot tableIndices[0]; only the glass data value
        // differs between buttons.
        ItemStack item = builder.name(displayNames[index]).build();
        SkilledDevelopment.checkpoint();
        return item;
    }

    private static void initDisplayNames() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Relies on initIndexTable having run first, as the static block ensures, because both the
        // array size and the slot come from tableIndices.
        displayNames = new String[tableIndices[1]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = tableIndices[0];
        String name = decodeXorString(SkilledDevelopment.lookupString("", "", 805705576, -1162331844, 160094913, 2131636), SkilledDevelopment.lookupString("", "", 805705576, -1160532253, 138319568, 3931227));
        SkilledDevelopment.checkpoint();
        displayNames[index] = name;
        SkilledDevelopment.checkpoint();
    }
}
