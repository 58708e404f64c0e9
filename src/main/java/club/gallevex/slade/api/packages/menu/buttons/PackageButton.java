/*
 * Builds the menu button for one package and opens that package's edit menu when it is clicked.
 * The button's name prefix and lore lines are not literals: a static initializer decodes them into
 * a shared string table, and a shared index table picks the slots. Decoding runs once per class
 * load. The index table must be filled before the string table, because decoding and table sizing
 * read from it. Each lookup in the button methods goes through both tables.
 */
package club.gallevex.slade.api.packages.menu.buttons;

import club.gallevex.slade.api.packages.menu.PackageEditMenu;
import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import java.beans.ConstructorProperties;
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

public class PackageButton extends Button {
    /**
     * The package this button shows and edits. It is set once by the constructor and read on every
     * render and click.
     */
    private final club.gallevex.slade.api.packages.Package pack;

    private static int[] indexTable;
    private static String[] stringTable;

    static {
        // This call must run first, because initStringTable sizes its array from indexTable[4] and
        // xorDecode starts its loop at indexTable[0].
        initIndexTable();
        initStringTable();
    }

    @ConstructorProperties("pack")
    public PackageButton(club.gallevex.slade.api.packages.Package pack) {
        this.pack = pack;
    }

    @Override
    public ItemStack getButtonItem(Player player) {

        ItemBuilder item;
        // The icon's material and data value come straight from the package, so editing those on
        // the package changes the icon on the next render.
        item = (new ItemBuilder(this.pack.getMaterial())
                .data(this.pack.getData()));
        // Concatenation puts the decoded prefix before the package name. A decode that returned
        // null would make the prefix the text "null".
        item = item.name(stringTable[indexTable[0]] + this.pack.getName());
        // The lore array's length and the slots it fills come from index-table entries rather than
        // constants. The values of those entries come from decoded string lengths.
        String[] lore = new String[indexTable[1]];
        lore[indexTable[0]] = stringTable[indexTable[2]];
        lore[indexTable[2]] = stringTable[indexTable[3]];
        lore[indexTable[3]] = stringTable[indexTable[1]];
        item = item.lore(lore);

        return item.build();
    }

    @Override
    public void clicked(Player player, int i, ClickType clickType, int hb) {
        // A new edit menu is built for this package on every click, and it opens before the
        // success sound plays.
        new PackageEditMenu(this.pack).openMenu(player);
        playSuccess(player);
    }

    // Indices 1-3 are the lengths of decoded strings
    private static void initIndexTable() {
        // Slots 0, 4 and 5 are fixed values. Slot 4 gives the string table's size, and slot 5
        // gives the key length used by decryptAes.
        indexTable = new int[6];
        indexTable[0] = 0;
        indexTable[1] = SkilledDevelopment.decryptString("", "", 1254891273, 790003827, 559063697, 3092504).length();
        indexTable[2] = SkilledDevelopment.decryptString("", "", 1254891273, 786992713, 40859349, 81390).length();
        indexTable[3] = SkilledDevelopment.decryptString("", "", 1254891273, 786947197, 28139091, 35874).length();
        indexTable[4] = 4;
        indexTable[5] = 8;
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key index j wraps modulo the key length, so a 3-char key is reused from the start at
        // index 3. An empty key would throw ArithmeticException.
        for (int i = indexTable[0], j = 0, encodedLen = encoded.toCharArray().length; i < encodedLen; i++, j++) {
            decoded.append((char) (encoded.toCharArray()[i] ^ keyChars[j % keyChars.length]));
        }

        return decoded.toString();
    }

    private static String decryptAesWithSeed(String secret, String seed) {
        try {
            SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptString("", "", 1254891273, 792285257, 444239398, 5407534)).digest(seed.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptString("", "", 1254891273, 788606265, 220081693, 1728542));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", 1254891273, 790706285, 98012317, 3828562));
            cipher.init(indexTable[3], spec);
            // Any exception prints its stack trace, and the method then returns null instead of
            // throwing.
            return new String(cipher.doFinal(Base64.getDecoder().decode(secret.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptAes(String secret, String seed) {
        try {
            byte[] key = MessageDigest.getInstance(SkilledDevelopment.decryptString("", "", 1254891273, 790451610, 554054751, 3572837)).digest(seed.getBytes(StandardCharsets.UTF_8));
            // Only the first indexTable[5] (8) bytes of the digest form the key.
            // decryptAesWithSeed, by contrast, uses the whole digest.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key, indexTable[5]), SkilledDevelopment.decryptString("", "", 1254891273, 790701721, 430206238, 3822948));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", 1254891273, 790435714, 423235287, 3556941));
            cipher.init(indexTable[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(secret.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStringTable() {
        stringTable = new String[indexTable[4]];
        // Each of the four slots is filled by a different decoder: XOR, whole-digest key,
        // truncated-digest key, then XOR again.
        stringTable[indexTable[0]] = xorDecode(SkilledDevelopment.decryptString("", "", 1254891273, 788914301, 374233998, 2035493), SkilledDevelopment.decryptString("", "", 1254891273, 790601425, 1329060, 3722617));
        stringTable[indexTable[2]] = decryptAesWithSeed(SkilledDevelopment.decryptString("", "", 1254891273, 789829369, 412372087, 2950561), SkilledDevelopment.decryptString("", "", 1254891273, 791734167, 510265197, 4855359));
        stringTable[indexTable[3]] = decryptAes(SkilledDevelopment.decryptString("", "", 1254891273, 787091541, 540804873, 212733), SkilledDevelopment.decryptString("", "", 1254891273, 789657279, 102666, 2778471));
        stringTable[indexTable[1]] = xorDecode(SkilledDevelopment.decryptString("", "", 1254891273, 791908282, 476918995, 5029474), SkilledDevelopment.decryptString("", "", 1254891273, 788978739, 485095865, 2099931));
    }
}
