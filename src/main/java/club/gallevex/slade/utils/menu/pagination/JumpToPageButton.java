/*
 * A pagination menu button that jumps to one fixed page. It draws as a book named by a prefix
 * label plus the page number, and a click moves the shared PaginatedMenu by the difference between
 * this page and the menu's current page. Its display labels are decrypted from Base64 ciphertext
 * when the class loads: a static initializer first fills the index table, then fills the shared
 * labels array through the two decrypt helpers. The class initializer runs before any constructor,
 * so both static arrays are ready before getButtonItem runs.
 */
package club.gallevex.slade.utils.menu.pagination;

import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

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

public class JumpToPageButton extends Button {
    /**
     * True for the button of the page the menu is showing; it switches the item to an enchanted
     * book and adds two lore lines.
     */
    private final boolean current;
    /**
     * Menu whose page this button changes; getPage and modPage are the only calls made on it.
     */
    private final PaginatedMenu paginatedMenu;
    /**
     * Target page number, shown in the item name and used to work out the jump offset.
     */
    private final int page;
    /**
     * Decrypted display strings, sized indices[3] and filled in the static initializer at slots
     * indices[0], indices[2] and indices[1]; a slot holds null if its decryption failed.
     */
    private static String[] labels;
    /**
     * Five ints computed once by initIndices and used as array slots, array lengths, the cipher
     * mode and the truncated key length.
     */
    private static int[] indices;

    @ConstructorProperties({"page", "paginatedMenu", "current"})
    public JumpToPageButton(int page, PaginatedMenu paginatedMenu, boolean current) {
        this.page = page;
        this.paginatedMenu = paginatedMenu;
        this.current = current;
        SkilledDevelopment.checkpoint();
    }

    private static String decryptWithHashedKey(String in, String keyStr) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // The UTF-8 key string is hashed with a digest whose algorithm name comes from a
            // decoded string.
            byte[] hash = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -188646517, 1734019244, 404570730, 1545432))
                    .digest(keyStr.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // only the first indices[4] bytes of the hash form the key
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(hash, indices[4]),
                    SkilledDevelopment.decodeString("", "", -188646517, 1737497964, 5575210, 5024152));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -188646517, 1735969976, 249323298, 3496164));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // indices[1] is passed as the Cipher operation mode, so it must equal one of the
            // Cipher mode constants for init to succeed.
            cipher.init(indices[1], key);
            SkilledDevelopment.checkpoint();
            // The input is Base64 text; it is decoded to bytes, run through doFinal, and the
            // plaintext is read back as UTF-8.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            // Any failure, such as an unknown algorithm, bad Base64, a wrong key or wrong padding,
            // is printed and yields null, so the caller stores null in labels.
            ignored.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Fills the five-slot index table; it must run before labels is allocated, because that
     * allocation reads indices[3].
     */
    private static void initIndices() {
        SkilledDevelopment.checkpoint();
        indices = new int[5];
        int[] indexArray = indices;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decodeString("", "", -188646517, 1766480605, 284356577, 2760963).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0 is a constant mask ANDed with a value that depends on a decoded string's length;
        // the left side reduces to 0x24 ^ 0x62 = 0x46.
        indexArray[0] = (0x66 ^ 0x42 ^ (0x6c ^ 0xe)) & (0xbe ^ 0x90 ^ (0xac ^ 0xc4) ^ -length);
        SkilledDevelopment.checkpoint();
        // Slots 1 to 3 are simply the lengths of decoded strings.
        int length1 = SkilledDevelopment.decodeString("", "", -188646517, 1764440863, 374645803, 721221).length();
        SkilledDevelopment.checkpoint();
        indices[1] = length1;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.decodeString("", "", -188646517, 1766825125, 207423483, 3105483).length();
        SkilledDevelopment.checkpoint();
        indices[2] = length2;
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.decodeString("", "", -188646517, 1768231106, 75316321, 4511464).length();
        SkilledDevelopment.checkpoint();
        indices[3] = length3;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x4b ^ 0x43 = 8, the number of hash bytes kept as the key in decryptWithHashedKey.
        indices[4] = 0x4b ^ 0x43;
        SkilledDevelopment.checkpoint();
    }

    static {
        // This call must come first, because the labels allocation and every slot write below read
        // indices.
        initIndices();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        labels = new String[indices[3]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The prefix label, used as the item name before the page number, is decrypted with the
        // full-digest key.
        String first = decryptWithKey(SkilledDevelopment.decodeString("", "", -188646517, 1733332731, 132769134, 858884),
                SkilledDevelopment.decodeString("", "", -188646517, 1736031969, 278309379, 3558122));
        SkilledDevelopment.checkpoint();
        labels[indices[0]] = first;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The second and third labels use the 8-byte truncated key; they become the untranslated
        // and translated lore lines of the current page's item.
        String second = decryptWithHashedKey(SkilledDevelopment.decodeString("", "", -188646517, 1733788280, 219213916, 1314433),
                SkilledDevelopment.decodeString("", "", -188646517, 1735561386, 108902362, 3087539));
        SkilledDevelopment.checkpoint();
        labels[indices[2]] = second;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String third = decryptWithHashedKey(SkilledDevelopment.decodeString("", "", -188646517, 1736161599, 30362899, 3687752),
                SkilledDevelopment.decodeString("", "", -188646517, 1734475683, 256116328, 2001836));
        SkilledDevelopment.checkpoint();
        labels[indices[1]] = third;
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        SkilledDevelopment.checkpoint();
        Material material;
        // The current page is shown as an enchanted book, and other pages as a plain book.
        if (toBoolean(this.current ? 1 : 0)) {
            material = Material.ENCHANTED_BOOK;
            SkilledDevelopment.decodeString("", "", -188646517, -125478723, 479801453, 2684887).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        } else {
            material = Material.BOOK;
        }
        // The page number is passed as the builder's second argument as well as appended to the
        // name.
        ItemBuilder itemBuilder = new ItemBuilder(material, this.page);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The name is the prefix label concatenated with the page, for example the prefix followed
        // by 3 for page 3, then run through ChatUtil.translate; a null label becomes the text
        // null.
        itemBuilder.name(ChatUtil.translate(labels[indices[0]] + this.page));
        SkilledDevelopment.decodeString("", "", -188646517, -123513114, 448084614, 4650496).length();
        SkilledDevelopment.checkpoint();
        if (toBoolean(this.current ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The lore array has indices[1] entries and is written at slots indices[0] and
            // indices[2].
            String[] strings = new String[indices[1]];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // This line goes in as stored, without ChatUtil.translate, unlike the next one.
            strings[indices[0]] = labels[indices[2]];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String translated = ChatUtil.translate(labels[indices[1]]);
            SkilledDevelopment.checkpoint();
            strings[indices[2]] = translated;
            itemBuilder.lore(strings);
            SkilledDevelopment.decodeString("", "", -188646517, -124981395, 242911439, 3182215).length();
            SkilledDevelopment.checkpoint();
        }

        ItemStack stack = itemBuilder.build();
        SkilledDevelopment.checkpoint();
        return stack;
    }

    /**
     * Maps nonzero to true and zero to false; FLAG_6 is the constant true, so the nonzero branch
     * returns normally.
     */
    private static boolean toBoolean(int zero) {
        boolean toBoolean;
        if (zero != 0) {
            SkilledDevelopment.checkpoint();
            toBoolean = true;
            if (!FLAG_6) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            toBoolean = false;
        }
        SkilledDevelopment.checkpoint();
        return toBoolean;
    }

    /**
     * Follows the same flow as decryptWithHashedKey, except that the whole digest is the key; the
     * first argument is the Base64 ciphertext.
     */
    private static String decryptWithKey(String iv, String keyStr) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -188646517, 1736178651, 287980245, 3705889))
                    .digest(keyStr.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("", "", -188646517, 1732932602, 183236021, 459840));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -188646517, 1733046085, 340921069, 573323));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The mode again comes from indices[1], so both helpers run the cipher in the same
            // mode.
            cipher.init(indices[1], key);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(iv.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            // A failure returns null, which the static initializer stores as the prefix label.
            ignored.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    @Override
    public void clicked(Player player, int i, ClickType clickType, int hb) {
        // The offset is relative: with the menu on page 2 and this button for page 5, modPage
        // receives 3, and a button for the shown page gives 0.
        int offset = this.page - this.paginatedMenu.getPage();
        SkilledDevelopment.checkpoint();
        this.paginatedMenu.modPage(player, offset);
        // The sound plays after the page change, whatever the offset.
        Button.playNeutral(player);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Constant flags; only FLAG_6 is read, in toBoolean.
     */
    public static final boolean FLAG_1 = true;
    public static final boolean FLAG_2 = true;
    public static final boolean FLAG_3 = true;
    public static final boolean FLAG_4 = true;
    public static final boolean FLAG_5 = true;
    public static final boolean FLAG_6 = true;
    public static final boolean FLAG_7 = true;
    public static final boolean FLAG_8 = true;
    public static final boolean FLAG_9 = true;
}
