/*
 * Builds an inventory button that starts lore editing for one package. The static initializer
 * fills an index table and then a table of sixteen string slots, decoding each entry at class load
 * with one of three helpers: two use digest-keyed ciphers and one uses Base64 plus a repeating XOR
 * key. getButtonItem reads those entries to produce a book-and-quill item with a name and six lore
 * lines. clicked records the player against the package in the shared PackageManager, plays the
 * success feedback, sends a run of chat lines (one carries the package name) and closes the
 * inventory. Every table read depends on both tables being filled first.
 */
package club.gallevex.slade.api.packages.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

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

/**
 * A menu button bound to a single package; the package is fixed at construction and all display
 * text comes from the static tables.
 */
public class PackageLoreButton extends Button {

    /**
     * The package this button edits; clicked stores it in the manager's edit map and reads its
     * name for the first chat line.
     */
    private final club.gallevex.slade.api.packages.Package pack;
    /**
     * Index table filled by initIntTable; its values are used as array sizes, array positions and
     * a cipher mode, so it must be filled before anything else runs.
     */
    private static int[] intTable;
    /**
     * Resolved once per button instance from the SladeAbility singleton at construction time, so
     * that singleton must already hold a PackageManager when a button is created.
     */
    private final PackageManager packageManager = SladeAbility.get().getPackageManager();
    /**
     * Decoded text shared by every instance: the item name, the lore lines and the chat lines; its
     * size comes from intTable[16], which is 16.
     */
    private static String[] stringTable;
    /**
     * Public compile-time constants, all true; of these, only enabledFlag5 is read in this class,
     * by isLessThan.
     */
    public static final boolean enabledFlag1 = true;
    public static final boolean enabledFlag2 = true;
    public static final boolean enabledFlag3 = true;
    public static final boolean enabledFlag4 = true;
    public static final boolean enabledFlag5 = true;
    public static final boolean enabledFlag6 = true;
    public static final boolean enabledFlag7 = true;
    public static final boolean enabledFlag8 = true;
    public static final boolean enabledFlag9 = true;
    public static final boolean enabledFlag10 = true;

    static {
        // Order matters: initStringTable sizes and indexes its array through intTable, and its
        // decode helpers read intTable[0], intTable[3] and intTable[8], so swapping these two
        // calls would hit a null intTable.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Holds the given package as is; a null package would only fail later, when clicked calls
     * getName on it.
     */
    public PackageLoreButton(club.gallevex.slade.api.packages.Package pack) {
        this.pack = pack;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Builds a fresh item on each call from the already-decoded tables; the player argument is not
     * read, so every viewer sees the same name and lore.
     */
    @Override
    public ItemStack getButtonItem(Player player) {
        SkilledDevelopment.checkpoint();
        ItemBuilder builder = new ItemBuilder(Material.BOOK_AND_QUILL);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot intTable[0], which is 0, of the string table supplies the display name.
        ItemBuilder named = builder.name(stringTable[intTable[0]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Six lore slots, since intTable[1] is 6; any slot that no assignment below reaches stays
        // null.
        String[] lore = new String[intTable[1]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The lore slots are filled through table lookups: positions 0, 4 and 5 are fixed values,
        // while the positions written through intTable[2], intTable[3] and intTable[4] come from
        // string lengths computed at load time.
        lore[intTable[0]] = stringTable[intTable[2]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lore[intTable[2]] = stringTable[intTable[3]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lore[intTable[3]] = stringTable[intTable[4]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // intTable[5] is 4 and intTable[6] is 5, so this writes lore[4] from stringTable[5], and
        // the next assignment writes lore[5] from stringTable[6].
        lore[intTable[4]] = stringTable[intTable[5]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        lore[intTable[5]] = stringTable[intTable[6]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // stringTable[intTable[1]] is stringTable[6], the entry filled last among the lore texts
        // in initStringTable.
        lore[intTable[6]] = stringTable[intTable[1]];
        // The completed lore array goes to the builder chained from the named builder, so the
        // result carries both the name and the lore.
        ItemStack stack = named.lore(lore).build();
        SkilledDevelopment.checkpoint();
        return stack;
    }

    /**
     * Puts the player into lore-editing mode for this package, then tells them what to do and
     * closes the menu; slot, click type and hotbar button are ignored.
     */
    @Override
    public void clicked(Player player, int slot, ClickType clickType, int hotbarButton) {
        // The player's UUID is added to the manager's lore-edit collection and, two steps below,
        // mapped to this package; both writes occur before any message is sent, and both are keyed
        // by UUID rather than by the Player object.
        packageManager.getEditPackageLore().add(player.getUniqueId());
        SkilledDevelopment.decryptString("", "", -1916973864, -1053662289, 29474494, 2786992).length();
        SkilledDevelopment.checkpoint();
        // A second click, whether on this package or on another, calls put again with the same
        // UUID, so the newest package is the one stored for that player.
        packageManager.getEditPackage().put(player.getUniqueId(), pack);
        SkilledDevelopment.decryptString("", "", -1916973864, -1052571933, 561887023, 3877348).length();
        SkilledDevelopment.checkpoint();
        // Feedback provided by the Button base class, played before the chat lines appear.
        playSuccess(player);
        SkilledDevelopment.checkpoint();
        StringBuilder message = new StringBuilder();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The first chat line is stringTable[7] followed by the package name and then
        // stringTable[8], all assembled in a single builder.
        message.append(stringTable[intTable[7]]).append(pack.getName());
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // String.valueOf on the StringBuilder produces its text once the closing piece has been
        // appended.
        ChatUtil.message(player, String.valueOf(message.append(stringTable[intTable[8]])));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 9 through 15 are each sent as a separate chat line, in ascending order.
        ChatUtil.message(player, stringTable[intTable[9]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.message(player, stringTable[intTable[10]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.message(player, stringTable[intTable[11]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.message(player, stringTable[intTable[12]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.message(player, stringTable[intTable[13]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.message(player, stringTable[intTable[14]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.message(player, stringTable[intTable[15]]);
        // Closing the inventory comes last, after the edit state has been recorded and every
        // message sent.
        player.closeInventory();
        SkilledDevelopment.checkpoint();
    }

    //<editor-fold desc="decryption">
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        // Sixteen slots; each helper call below decodes one pair of load-time strings, the first
        // being the encoded text and the second the key, then stores the result.
        stringTable = new String[intTable[16]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0 holds the item name used by getButtonItem.
        stringTable[intTable[0]] = decryptWithDigestKey(SkilledDevelopment.decryptString("", "", -1916973864, -117449233, 492398816, 4992651), SkilledDevelopment.decryptString("", "", -1916973864, -117987742, 140976677, 4454142));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // This slot, and those filled through intTable[3] and intTable[4], are positioned by
        // values computed at load time, so the slot receiving each text is not fixed in this
        // source.
        stringTable[intTable[2]] = decodeXorWithKey(SkilledDevelopment.decryptString("", "", -1916973864, -121713964, 93358413, 727920), SkilledDevelopment.decryptString("", "", -1916973864, -119838807, 134922548, 2603077));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[3]] = decryptWithHashedKey(SkilledDevelopment.decryptString("", "", -1916973864, -121095717, 2209367, 1346167), SkilledDevelopment.decryptString("", "", -1916973864, -119047014, 420388744, 3394870));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[4]] = decryptWithDigestKey(SkilledDevelopment.decryptString("", "", -1916973864, -117346050, 246753475, 5095834), SkilledDevelopment.decryptString("", "", -1916973864, -119019481, 93136536, 3422403));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[5]] = decryptWithHashedKey(SkilledDevelopment.decryptString("", "", -1916973864, -117447994, 427827395, 4993890), SkilledDevelopment.decryptString("", "", -1916973864, -121409870, 203942885, 1032014));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // intTable[6] is 5 and intTable[1] is 6, so these two statements fill slots 5 and 6, which
        // become the last two lore lines.
        stringTable[intTable[6]] = decryptWithHashedKey(SkilledDevelopment.decryptString("", "", -1916973864, -121610066, 11689348, 831818), SkilledDevelopment.decryptString("", "", -1916973864, -120500587, 222932692, 1941297));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[1]] = decryptWithHashedKey(SkilledDevelopment.decryptString("", "", -1916973864, -120715106, 286854903, 1726778), SkilledDevelopment.decryptString("", "", -1916973864, -121038308, 131629236, 1403576));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 7 through 15 hold the chat text sent by clicked; slot 7 and slot 8 wrap the
        // package name.
        stringTable[intTable[7]] = decryptWithDigestKey(SkilledDevelopment.decryptString("", "", -1916973864, -119907132, 316438771, 2534752), SkilledDevelopment.decryptString("", "", -1916973864, -121131178, 112275177, 1310706));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[8]] = decodeXorWithKey(SkilledDevelopment.decryptString("", "", -1916973864, -120043898, 203728868, 2397986), SkilledDevelopment.decryptString("", "", -1916973864, -120574039, 214158973, 1867845));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[9]] = decodeXorWithKey(SkilledDevelopment.decryptString("", "", -1916973864, -117649366, 115451288, 4792518), SkilledDevelopment.decryptString("", "", -1916973864, -116975983, 106881614, 5465901));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[10]] = decryptWithDigestKey(SkilledDevelopment.decryptString("", "", -1916973864, -122324322, 6941469, 117562), SkilledDevelopment.decryptString("", "", -1916973864, -120353101, 133539594, 2088783));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // When a decrypt helper fails it yields null, and that null is stored directly in the
        // slot.
        stringTable[intTable[11]] = decryptWithHashedKey(SkilledDevelopment.decryptString("", "", -1916973864, -119153834, 98709492, 3288050), SkilledDevelopment.decryptString("", "", -1916973864, -120994465, 389549396, 1447419));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[12]] = decryptWithHashedKey(SkilledDevelopment.decryptString("", "", -1916973864, -120700632, 412211286, 1741252), SkilledDevelopment.decryptString("", "", -1916973864, -118573567, 348039300, 3868317));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[13]] = decryptWithDigestKey(SkilledDevelopment.decryptString("", "", -1916973864, -121928272, 513504560, 513612), SkilledDevelopment.decryptString("", "", -1916973864, -118426910, 99437493, 4014974));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[14]] = decodeXorWithKey(SkilledDevelopment.decryptString("", "", -1916973864, -119552830, 517622461, 2889054), SkilledDevelopment.decryptString("", "", -1916973864, -121719762, 417047002, 722122));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[15]] = decryptWithDigestKey(SkilledDevelopment.decryptString("", "", -1916973864, -121337160, 199058860, 1104724), SkilledDevelopment.decryptString("", "", -1916973864, -117824783, 427368053, 4617101));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    private static void initIntTable() {
        // Seventeen entries, the highest index read being 16; entries 0, 1 and 5 through 16 are
        // literal constants, and entries 2 through 4 are string lengths computed at load time.
        intTable = new int[17];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // intTable[0] is the starting index for the XOR loop and key counter as well as the first
        // lore and name position.
        intTable[0] = 0;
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
        // The value 6 sets the lore array size and also serves as the string-table slot for the
        // last lore line.
        intTable[1] = 6;
        SkilledDevelopment.checkpoint();
        // These three entries are the lengths of strings produced at load time, so their values
        // are known only at run time; they serve as lore positions, and intTable[3] also supplies
        // the cipher mode.
        intTable[2] = SkilledDevelopment.decryptString("", "", -1916973864, -120005059, 415269052, 2404275).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[3] = SkilledDevelopment.decryptString("", "", -1916973864, -118054766, 236545546, 4354568).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[4] = SkilledDevelopment.decryptString("", "", -1916973864, -121638537, 59289033, 770797).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[5] = 4;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[6] = 5;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[7] = 7;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // intTable[8] is 8; besides selecting a string slot, it sets the key length, in bytes,
        // used by decryptWithDigestKey.
        intTable[8] = 8;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[9] = 9;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[10] = 10;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[11] = 11;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[12] = 12;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[13] = 13;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[14] = 14;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[15] = 15;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // intTable[16] is 16 and sets the string table's size.
        intTable[16] = 16;
        SkilledDevelopment.checkpoint();
    }

    /**
    * Decrypts a Base64 message with a cipher keyed by a truncated digest of the given key.
    * @param encryptedMessage Base64-encoded cipher text
    * @param randomKey text whose digest forms the key
    * @return the plain text, or null if decryption fails
    */
    private static String decryptWithDigestKey(String encryptedMessage, String randomKey) {
            String decrypted;
            try {
                SkilledDevelopment.checkpoint();
                // The digest algorithm's name is itself produced at load time; an unknown name
                // raises an exception, which the catch below turns into null.
                MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decryptString("", "", -1916973864, -118152456, 137520374, 5299563));
                // The key text is hashed as UTF-8 bytes, so the same key string always produces
                // the same key bytes.
                byte[] key = sha.digest(randomKey.getBytes(StandardCharsets.UTF_8));
                SkilledDevelopment.checkpoint();
                // Arrays.copyOf keeps only the first intTable[8] bytes of the digest, which is 8;
                // a digest shorter than 8 bytes would be padded with zero bytes.
                SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key, intTable[8]), SkilledDevelopment.decryptString("", "", -1916973864, -118817810, 554312599, 4634209));
                Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", -1916973864, -118093267, 282155086, 5358752));
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The cipher mode comes from intTable[3], a load-time string length, passed here
                // as the mode constant.
                cipher.init(intTable[3], secretKey);
                SkilledDevelopment.checkpoint();
                // The message is Base64-decoded before the cipher runs, and the plain bytes are
                // read back as UTF-8.
                decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            } catch (Exception e) {
                // Any failure, whether a bad algorithm name, malformed Base64 or a padding or key
                // error, is printed and turned into a null return instead of being thrown out of
                // class loading.
                e.printStackTrace();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
            SkilledDevelopment.checkpoint();
            return decrypted;
        }

    /**
    * Base64-decodes the message and XORs it with the repeating key.
    * @param encryptedMessage Base64-encoded text
    * @param randomKey XOR key
    * @return the decoded text
    */
    private static String decodeXorWithKey(String encryptedMessage, String randomKey)
        {
        SkilledDevelopment.checkpoint();
        // The whole message is Base64-decoded and turned into a UTF-8 string first, so the XOR
        // then works on chars rather than raw bytes.
        encryptedMessage = new String(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder decryptByteMessage = new StringBuilder();
        // An empty key would make the modulo below divide by zero and throw ArithmeticException.
        char[] randomKeyChar = randomKey.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // keyIndex advances together with i, so char i is XORed with key char i mod key length;
        // for example, with a three-char key, char 4 uses key char 1.
        int keyIndex = intTable[0];
        char[] encryptedMessageCharArray = encryptedMessage.toCharArray();
        SkilledDevelopment.checkpoint();
        int len = encryptedMessageCharArray.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The loop runs once per decoded char, and isLessThan performs the bound check.
        for (int i = intTable[0]; isLessThan(i, len); ++i, ++keyIndex) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR is its own inverse, so applying the same key again would restore the input.
            decryptByteMessage.append((char) (encryptedMessageCharArray[i] ^ randomKeyChar[keyIndex % randomKeyChar.length]));
            SkilledDevelopment.decryptString("", "", -1916973864, -122529225, 429879028, 922759).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.decryptString("", "", -1916973864, -121452044, 530701637, 1999940).length();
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
            // This length is recomputed on every pass and drives the test just below.
            int checkLength = SkilledDevelopment.decryptString("", "", -1916973864, -121278009, 326612261, 2173975).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Under Java precedence, the additions bind tighter than XOR, so the left side reduces
            // to 189 ^ 133, which is 56; the right side is 56 ^ -checkLength; the loop returns
            // null as soon as their AND is positive.
            if (((51 + 150 - 41 + 29 ^ 29 + 49 - 36 + 91) & (7 ^ 0x56 ^ (0x4b ^ 0x22) ^ -checkLength)) > 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        // Once the loop finishes without an early return, the built chars become the result; an
        // empty message gives an empty string.
        String decoded = String.valueOf(decryptByteMessage);
        SkilledDevelopment.checkpoint();
        return decoded;
    }

    /**
     * Returns whether x is strictly less than y; the XOR loop uses it as its continuation test.
     */
    private static boolean isLessThan(int x, int y) {
        boolean result;
        if (x < y) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!enabledFlag5) {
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
    * Decrypts a Base64 message with a cipher keyed by the full digest of the given key.
    * @param encryptedMessage Base64-encoded cipher text
    * @param randomKey text whose digest forms the key
    * @return the plain text, or null if decryption fails
    */
    private static String decryptWithHashedKey(String encryptedMessage, String randomKey) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // Same flow as decryptWithDigestKey, except the full digest is used as the key, so the
            // key length equals that digest's output size.
            MessageDigest sha256 = MessageDigest.getInstance(SkilledDevelopment.decryptString("", "", -1916973864, -122096186, 400249650, 1354748));
            // The key's algorithm name is produced at load time, and a digest length that
            // algorithm rejects raises an exception that is caught below.
            SecretKeySpec secretKey = new SecretKeySpec(sha256.digest(randomKey.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptString("", "", -1916973864, -119136223, 103295932, 4314711));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", -1916973864, -121975670, 159749697, 1475264));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The mode is again taken from intTable[3], so both cipher helpers run in the same
            // mode.
            cipher.init(intTable[3], secretKey);
            SkilledDevelopment.checkpoint();
            // The ciphertext is Base64 text decoded before doFinal, and the output is read as
            // UTF-8.
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Errors are printed and mapped to null, so a failed slot becomes a null entry in the
            // string table rather than stopping class initialization.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }
    //</editor-fold>
}
