/*
 * A Bukkit inventory-menu button that, when clicked, plays a neutral sound and opens the menu it
 * was built with. Its icon is a slime ball whose display name and two lore lines are read from a
 * static string table. The static block fills that table once per class load by calling initInts
 * and then initStrings; the order matters because initStrings, decodeXor and decrypt all read
 * intTable. Each string is produced either by XOR-ing Base64-decoded text with a repeating key, or
 * by a Cipher decryption keyed from a message digest.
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

public class BackButton extends Button {

    /**
     * The menu to open on click; it is held for the button's lifetime and is used only in clicked.
     */
    private final Menu menu;

    /**
     * Records the constructor parameter name as "menu" for bean tooling that reads this annotation
     * instead of parameter names.
     */
    @ConstructorProperties("menu")
    public BackButton(Menu menu) {
        this.menu = menu;
        SkilledDevelopment.checkpoint();
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        SkilledDevelopment.checkpoint();
        ItemBuilder builder = new ItemBuilder(Material.SLIME_BALL);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // intTable[0] is 0, so the name is stringTable[0], the XOR-decoded entry set first in
        // initStrings.
        ItemBuilder named = builder.name(stringTable[intTable[0]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String[] lore = new String[intTable[1]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0 receives the first decrypted lore line, which initStrings stored at index
        // intTable[2].
        lore[intTable[0]] = stringTable[intTable[2]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // If decrypt failed in the static block, this entry is null and reaches the lore list as
        // null.
        lore[intTable[2]] = stringTable[intTable[1]];
        // The item is rebuilt on every call, so each viewer gets a fresh ItemStack.
        ItemStack stack = named.lore(lore).build();
        SkilledDevelopment.checkpoint();
        return stack;
    }

    @Override
    public void clicked(Player player, int i, ClickType clickType, int hb) {
        // The sound plays before the target menu opens, so it is heard even as the view changes.
        playNeutral(player);
        menu.openMenu(player);
        SkilledDevelopment.checkpoint();
    }

    public static final boolean checkEnabled = true;
    public static final boolean isLoaded = true;
    public static final boolean initialized = true;
    public static final boolean ready = true;
    public static final boolean valid = true;
    public static final boolean guardEnabled = true;
    public static final boolean available = true;
    public static final boolean verified = true;
    public static final boolean isActive = true;

    static {
        initInts();
        initStrings();
        SkilledDevelopment.checkpoint();
    }

    private static int[] intTable;
    private static String[] stringTable;

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXor(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The decoded bytes become UTF-8 characters before XOR, so the key is applied per char
        // rather than per byte.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // keyIndex and i both start at intTable[0], which is 0.
        int keyIndex = intTable[0];
        char[] chars = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = intTable[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            char c = chars[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // The key repeats: with a 3-char key, keyIndex 4 uses position 1. An empty key makes
            // this modulo throw ArithmeticException.
            int keyPos = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[keyPos];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            result.append((char) (c ^ keyChar));
            SkilledDevelopment.decodeString("",
                    "",
                    1799579163, -275566452, 208860583, 3951298).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            i++;
            SkilledDevelopment.decodeString("",
                    "",
                    1799579163, -274052549, 52379636, 5465201).length();
            SkilledDevelopment.checkpoint();
            int check = SkilledDevelopment.decodeString("",
                    "",
                    1799579163, -275433220, 494042642, 4084530).length();
            SkilledDevelopment.checkpoint();
            // a length is never negative, so this branch is never taken
            if (-check > 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String decoded = String.valueOf(result);
        SkilledDevelopment.checkpoint();
        return decoded;
    }

    private static boolean isLessThan(int a, int b) {
        boolean less;
        // Returns true only when a is strictly less than b, which ends the decode loop exactly at
        // the last character.
        if (a < b) {
            SkilledDevelopment.checkpoint();
            less = true;
            if (!guardEnabled) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            less = false;
        }
        SkilledDevelopment.checkpoint();
        return less;
    }

    // Decrypts Base64 data with a key derived from a digest of the given key string.
    private static String decrypt(String data, String key) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // The key string's UTF-8 bytes are hashed, and the key material is taken from that
            // digest rather than from the string itself.
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1799579163, -277160143, 204580243, 2325092))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Only the first intTable[4] bytes of the digest, 8 as computed in initInts, become
            // the key; Arrays.copyOf would pad with zeros if the digest were shorter.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest, intTable[4]),
                    SkilledDevelopment.decodeString("",
                    "",
                    1799579163, -274873916, 387584568, 4611319));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1799579163, -279178054, 431056775, 307181));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode constant comes from intTable[1], which is set from a decoded
            // string's length, so decryption depends on initInts having run first.
            cipher.init(intTable[1], secretKey);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm, a bad key or bad padding, prints the
            // stack trace and returns null instead of propagating, so the class still loads.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The table has intTable[3] slots, so 0, intTable[2] and intTable[1] must all be below
        // that size.
        stringTable = new String[intTable[3]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String name = decodeXor(SkilledDevelopment.decodeString("",
                "",
                1799579163, -279212623, 332477422, 272577),
                SkilledDevelopment.decodeString("",
                "",
                1799579163, -276860926, 407945554, 2624274));
        SkilledDevelopment.checkpoint();
        // Index 0 holds the button name read in getButtonItem.
        stringTable[intTable[0]] = name;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String firstLore = decrypt(SkilledDevelopment.decodeString("",
                "",
                1799579163, -276330272, 515098483, 3154928),
                SkilledDevelopment.decodeString("",
                "",
                1799579163, -277444627, 29259952, 2040573));
        SkilledDevelopment.checkpoint();
        // The first lore line is stored at intTable[2] and moved to lore slot 0 by getButtonItem.
        stringTable[intTable[2]] = firstLore;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String secondLore = decrypt(SkilledDevelopment.decodeString("",
                "",
                1799579163, -274044101, 400746010, 5441099),
                SkilledDevelopment.decodeString("",
                "",
                1799579163, -278529160, 428162507, 956040));
        SkilledDevelopment.checkpoint();
        // The second lore line is stored at intTable[1] and placed in lore slot intTable[2] by
        // getButtonItem.
        stringTable[intTable[1]] = secondLore;
        SkilledDevelopment.checkpoint();
    }

    private static void initInts() {
        SkilledDevelopment.checkpoint();
        // Five slots: zero, three values set from decoded string lengths, and the digest
        // truncation length.
        intTable = new int[5];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Both XORs give 0x47, and x & ~x is always 0, so this stores 0.
        intTable[0] = (0x36 ^ 0x71) & ~(0x77 ^ 0x30);
        SkilledDevelopment.checkpoint();
        int first = SkilledDevelopment.decodeString("",
                "",
                1799579163, -277804557, 132504744, 1679593).length();
        SkilledDevelopment.checkpoint();
        intTable[1] = first;
        SkilledDevelopment.checkpoint();
        int second = SkilledDevelopment.decodeString("",
                "",
                1799579163, -277971527, 351349011, 1512623).length();
        SkilledDevelopment.checkpoint();
        intTable[2] = second;
        SkilledDevelopment.checkpoint();
        int third = SkilledDevelopment.decodeString("",
                "",
                1799579163, -277855659, 455334476, 1628491).length();
        SkilledDevelopment.checkpoint();
        intTable[3] = third;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Addition and subtraction bind tighter than XOR, so this is 163 ^ 171, which is 8.
        intTable[4] = 32 + 29 - 54 + 156 ^ 92 + 71 - 126 + 134;
        SkilledDevelopment.checkpoint();
    }
}
