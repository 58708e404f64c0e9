/*
 * Builds the chest icon that opens a package's loot editor, and handles clicks on it. When the
 * class loads, it fills a shared int table and then a label array. Each label is decoded by one of
 * three decoders from text supplied by SkilledDevelopment.resolveString. getButtonItem reads the
 * labels into the item's name and lore. clicked opens a PackageLootMenu for the package and, on a
 * left click, records the player in the package manager's edit state. The table must exist before
 * the labels are built, because label sizes and slots are read from it.
 */
package club.gallevex.slade.api.packages.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.api.packages.menu.PackageLootMenu;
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

public class PackageLootButton extends Button {

    /**
     * Fetched from the SladeAbility singleton once per button instance; clicked writes the
     * player's edit state into its edit-package map and loot-edit collection.
     */
    private final PackageManager packageManager = SladeAbility.get().getPackageManager();
    /**
     * The package this button edits; it is handed to the loot menu and stored as the clicking
     * player's edit target.
     */
    private final club.gallevex.slade.api.packages.Package pack;

    /**
     * Decoded display text shared by every instance, built once by initLabels; its length is
     * indexTable[8], and getButtonItem reads the item name and every lore line from it.
     */
    private static String[] labels;
    /**
     * Nine ints built once by initIndexTable and read everywhere as array sizes, loop start
     * values, the cipher mode and array slots, so changing one entry shifts several methods at
     * once.
     */
    private static int[] indexTable;
    /**
     * Of these constants, lessThanGuard and trueFlag10 are read by isLessThan and isNonZero, where
     * being true keeps their throw branches from running.
     */
    public static final boolean trueFlag1 = true;
    public static final boolean trueFlag2 = true;
    public static final boolean trueFlag3 = true;
    public static final boolean trueFlag4 = true;
    public static final boolean trueFlag5 = true;
    public static final boolean trueFlag6 = true;
    public static final boolean trueFlag7 = true;
    public static final boolean lessThanGuard = true;
    public static final boolean trueFlag8 = true;
    public static final boolean trueFlag10 = true;
    public static final boolean trueFlag9 = true;

    static {
        // The order is required: initLabels sizes and indexes labels through indexTable, so
        // running it first would dereference a null table.
        initIndexTable();
        initLabels();
        SkilledDevelopment.checkpoint();
    }

    // Decrypts a Base64 string with a key taken from the full digest of the given key text.
    private static String decryptCipher(String cipherText, String key) {
        String plain;
        try {
            SkilledDevelopment.checkpoint();
            // The key is the full digest of the UTF-8 key text, so the key length equals the
            // digest length of the resolved algorithm; both the digest and key algorithm names
            // come from resolveString.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", 1872183050, -1806704614, 517251620, 4285994)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.resolveString("", "", 1872183050, -1805777249, 533615911, 5213359));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", 1872183050, -1807615512, 466870694, 3375096));
            int[] modeTable = indexTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher's operating mode is taken from indexTable[3], so that entry must hold a
            // mode constant that Cipher.init accepts.
            cipher.init(modeTable[3], keySpec);
            SkilledDevelopment.checkpoint();
            // The input is Base64-decoded before doFinal, and the resulting bytes are read back as
            // UTF-8 text.
            plain = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return plain;
    }

    // Decrypts a Base64 string with a key cut from the digest of the given key text.
    private static String decryptCipherTruncatedKey(String cipherText, String key) {
        String plain;
        try {
            SkilledDevelopment.checkpoint();
            // Same steps as decryptCipher, except the key is shortened after hashing.
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", 1872183050, -1808870716, 209179262, 2119857)).digest(key.getBytes(StandardCharsets.UTF_8));
            int[] lengthTable = indexTable;
            SkilledDevelopment.checkpoint();
            // Only the first indexTable[8] bytes of the digest become the key, so that entry sets
            // the key size the resolved algorithm must accept.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, lengthTable[8]), SkilledDevelopment.resolveString("", "", 1872183050, -1810896130, 414471736, 94443));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", 1872183050, -1805694802, 414333504, 5295771));
            int[] modeTable = indexTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode is read from the same table entry as in decryptCipher, so both
            // decoders change together if it is edited.
            cipher.init(modeTable[3], keySpec);
            SkilledDevelopment.checkpoint();
            plain = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return plain;
    }

    /**
     * Only stores the package; the icon and the click behaviour do not depend on anything else per
     * instance.
     */
    public PackageLootButton(club.gallevex.slade.api.packages.Package pack) {
        this.pack = pack;
        SkilledDevelopment.checkpoint();
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXorString(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The Base64 bytes are turned into UTF-8 text first, so the XOR below works on chars
        // rather than raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int[] offsetTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The key position and the input position both start from indexTable[0] and advance by one
        // together on each pass.
        int keyIndex = offsetTable[0];
        char[] encodedChars = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = encodedChars.length;
        int[] loopTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = loopTable[0];

        // isLessThan is a plain i < length test, so an empty decoded input skips the loop and
        // yields an empty string.
        while (isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            char ch = encodedChars[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // The key repeats through the modulo. For example, with a 3-char key, input positions
            // 0, 1, 2, 3, 4 use key chars 0, 1, 2, 0, 1. An empty key makes the modulo throw
            // ArithmeticException.
            int keyPos = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[keyPos];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR of two chars stays within the 16-bit char range, so the cast loses nothing.
            result.append((char) (ch ^ keyChar));
            SkilledDevelopment.resolveString("", "", 1872183050, -1806381429, 110263420, 4610229).length();
            SkilledDevelopment.checkpoint();
            ++keyIndex;
            ++i;
            SkilledDevelopment.resolveString("", "", 1872183050, -1808960748, 493846886, 2030910).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int guardLength = SkilledDevelopment.resolveString("", "", 1872183050, -1809283636, 511441261, 1708022).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // When this test holds, the partial result is discarded and the method returns null.
            // Its outcome depends on the lengths of strings returned by resolveString.
            if (((181 ^ 190 ^ 224 ^ 139) & (203 ^ 189 ^ 103 ^ 113 ^ -guardLength)) >= SkilledDevelopment.resolveString("", "", 1872183050, -1807232353, 401087287, 3759305).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        // Only reached after every input char has been processed; the caller stores the returned
        // text in a label slot.
        String decoded = String.valueOf(result);
        SkilledDevelopment.checkpoint();
        return decoded;
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType, int hotbarButton) {
        SkilledDevelopment.checkpoint();
        (new PackageLootMenu(this.pack)).openMenu(player);
        // isNonZero on 1 or 0 is true exactly when clickType.isLeftClick() is true.
        if (isNonZero(clickType.isLeftClick() ? 1 : 0)) {
            // The map is keyed by the player's UUID, so a later left click on another package's
            // button replaces the earlier target.
            this.packageManager.getEditPackage().put(player.getUniqueId(), this.pack);
            SkilledDevelopment.resolveString("", "", 1872183050, -1557738223, 510971399, 4521440).length();
            SkilledDevelopment.checkpoint();
            // The player's UUID is also added to the loot-edit collection, alongside the package
            // stored in the map just above.
            this.packageManager.getEditPackageLoot().add(player.getUniqueId());
            SkilledDevelopment.resolveString("", "", 1872183050, -1557000212, 293387426, 5259451).length();
            SkilledDevelopment.checkpoint();
        }

        SkilledDevelopment.checkpoint();
    }

    /**
     * Fills all nine slots. Slots 0, 1, 5, 6, 7 and 8 come from fixed bitwise expressions, and
     * slots 2, 3 and 4 come from the lengths of resolved strings. Callers index labels and lore
     * with these values, so each must fall inside those arrays.
     */
    private static void initIndexTable() {
        indexTable = new int[9];
        int[] table = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[0] = (92 ^ 107) & ~(127 ^ 72);
        int[] entries = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        entries[1] = 143 ^ 173 ^ 167 ^ 130;
        entries = indexTable;
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.resolveString("", "", 1872183050, -1776721104, 411360526, 1979869).length();
        SkilledDevelopment.checkpoint();
        entries[2] = length;
        entries = indexTable;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.resolveString("", "", 1872183050, -1773776959, 329005703, 4924014).length();
        SkilledDevelopment.checkpoint();
        entries[3] = length;
        entries = indexTable;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.resolveString("", "", 1872183050, -1774105518, 31935245, 4595455).length();
        SkilledDevelopment.checkpoint();
        entries[4] = length;
        entries = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        entries[5] = 231 ^ 183 ^ 98 ^ 54;
        entries = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        entries[6] = 97 ^ 4 ^ 209 ^ 177;
        entries = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        entries[7] = 55 ^ 103 ^ 18 ^ 68;
        entries = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        entries[8] = 39 ^ 5 ^ 81 ^ 123;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns a < b. The throw can only run if lessThanGuard were false, and as a true constant it
     * never is.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!lessThanGuard) {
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
    public ItemStack getButtonItem(Player player) {
        SkilledDevelopment.checkpoint();
        ItemBuilder builder = new ItemBuilder(Material.CHEST);
        String[] names = labels;
        int[] nameTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int nameIndex = nameTable[0];
        SkilledDevelopment.checkpoint();
        // The name uses the same label slot, indexTable[0], that initLabels fills with the first
        // XOR-decoded string.
        ItemBuilder named = builder.name(names[nameIndex]);
        int[] sizeTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The size comes from the table, so it must cover every lore slot written below or an
        // ArrayIndexOutOfBoundsException is thrown.
        String[] lore = new String[sizeTable[1]];
        SkilledDevelopment.checkpoint();
        int[] slotTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int loreIndex = slotTable[0];
        String[] source = labels;
        int[] labelTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int labelIndex = labelTable[2];
        SkilledDevelopment.checkpoint();
        String line = source[labelIndex];
        SkilledDevelopment.checkpoint();
        lore[loreIndex] = line;
        SkilledDevelopment.checkpoint();
        slotTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        loreIndex = slotTable[2];
        source = labels;
        labelTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        labelIndex = labelTable[3];
        SkilledDevelopment.checkpoint();
        line = source[labelIndex];
        SkilledDevelopment.checkpoint();
        lore[loreIndex] = line;
        SkilledDevelopment.checkpoint();
        slotTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        loreIndex = slotTable[3];
        source = labels;
        labelTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        labelIndex = labelTable[4];
        SkilledDevelopment.checkpoint();
        line = source[labelIndex];
        SkilledDevelopment.checkpoint();
        lore[loreIndex] = line;
        SkilledDevelopment.checkpoint();
        slotTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        loreIndex = slotTable[4];
        source = labels;
        labelTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        labelIndex = labelTable[5];
        SkilledDevelopment.checkpoint();
        line = source[labelIndex];
        SkilledDevelopment.checkpoint();
        lore[loreIndex] = line;
        SkilledDevelopment.checkpoint();
        slotTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        loreIndex = slotTable[5];
        source = labels;
        labelTable = indexTable;
        SkilledDevelopment.checkpoint();
        labelIndex = labelTable[6];
        SkilledDevelopment.checkpoint();
        line = source[labelIndex];
        SkilledDevelopment.checkpoint();
        lore[loreIndex] = line;
        SkilledDevelopment.checkpoint();
        slotTable = indexTable;
        SkilledDevelopment.checkpoint();
        loreIndex = slotTable[6];
        source = labels;
        labelTable = indexTable;
        SkilledDevelopment.checkpoint();
        labelIndex = labelTable[7];
        SkilledDevelopment.checkpoint();
        line = source[labelIndex];
        SkilledDevelopment.checkpoint();
        lore[loreIndex] = line;
        SkilledDevelopment.checkpoint();
        slotTable = indexTable;
        SkilledDevelopment.checkpoint();
        loreIndex = slotTable[7];
        source = labels;
        labelTable = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The last lore line reads label slot indexTable[1], the slot initLabels fills last.
        labelIndex = labelTable[1];
        SkilledDevelopment.checkpoint();
        line = source[labelIndex];
        SkilledDevelopment.checkpoint();
        lore[loreIndex] = line;
        // Labels left null by a failed decode are passed into the lore unchanged, and the item is
        // rebuilt on every call.
        ItemStack item = named.lore(lore).build();
        SkilledDevelopment.checkpoint();
        return item;
    }

    /**
     * Returns a != 0. The throw can only run if trueFlag10 were false, and as a true constant it
     * never is.
     */
    private static boolean isNonZero(int a) {
        boolean result;
        if (a != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!trueFlag10) {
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
     * Fills the label slots named by indexTable, each from a resolved cipher text and key. Slots
     * t[0], t[4], t[7] and t[1] use the XOR decoder. Slots t[2], t[3] and t[6] use the full-digest
     * cipher. Slot t[5] uses the shortened-key cipher. Any decoder that fails stores null in its
     * slot.
     */
    private static void initLabels() {
        int[] table = indexTable;
        SkilledDevelopment.checkpoint();
        // The array length is indexTable[8], and every slot index used below must be smaller than
        // it.
        labels = new String[table[8]];
        String[] target = labels;
        int[] indices = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = indices[0];
        // The XOR decoder receives both the Base64 text and the key from resolveString, and the
        // result becomes the item name.
        String value = decodeXorString(SkilledDevelopment.resolveString("", "", 1872183050, -1804944711, 265411157, 5037932), SkilledDevelopment.resolveString("", "", 1872183050, -1809427559, 270183215, 555084));
        SkilledDevelopment.checkpoint();
        target[index] = value;
        target = labels;
        indices = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[2];
        value = decryptCipher(SkilledDevelopment.resolveString("", "", 1872183050, -1805817456, 451878598, 4165187), SkilledDevelopment.resolveString("", "", 1872183050, -1808072259, 47887904, 1910384));
        SkilledDevelopment.checkpoint();
        target[index] = value;
        target = labels;
        indices = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[3];
        value = decryptCipher(SkilledDevelopment.resolveString("", "", 1872183050, -1807667391, 34509192, 2315252), SkilledDevelopment.resolveString("", "", 1872183050, -1809521599, 217742418, 461044));
        SkilledDevelopment.checkpoint();
        target[index] = value;
        target = labels;
        indices = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[4];
        value = decodeXorString(SkilledDevelopment.resolveString("", "", 1872183050, -1805788072, 169987017, 4194571), SkilledDevelopment.resolveString("", "", 1872183050, -1807971305, 110154525, 2011338));
        SkilledDevelopment.checkpoint();
        target[index] = value;
        target = labels;
        indices = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[5];
        // This is the only label decoded with the shortened key; its digest and cipher names are
        // resolved separately from decryptCipher's.
        value = decryptCipherTruncatedKey(SkilledDevelopment.resolveString("", "", 1872183050, -1808556217, 535833168, 1426426), SkilledDevelopment.resolveString("", "", 1872183050, -1805536910, 165518902, 4445733));
        SkilledDevelopment.checkpoint();
        target[index] = value;
        target = labels;
        indices = indexTable;
        SkilledDevelopment.checkpoint();
        index = indices[6];
        value = decryptCipher(SkilledDevelopment.resolveString("", "", 1872183050, -1807697031, 213552377, 2285612), SkilledDevelopment.resolveString("", "", 1872183050, -1809082633, 364190285, 900010));
        SkilledDevelopment.checkpoint();
        target[index] = value;
        target = labels;
        indices = indexTable;
        SkilledDevelopment.checkpoint();
        index = indices[7];
        value = decodeXorString(SkilledDevelopment.resolveString("", "", 1872183050, -1808347116, 210963138, 1635527), SkilledDevelopment.resolveString("", "", 1872183050, -1805367898, 199138357, 4614745));
        SkilledDevelopment.checkpoint();
        target[index] = value;
        target = labels;
        indices = indexTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[1];
        // Filled last; getButtonItem places this label in the final lore position,
        // lore[indexTable[7]].
        value = decodeXorString(SkilledDevelopment.resolveString("", "", 1872183050, -1805355568, 366859440, 4627075), SkilledDevelopment.resolveString("", "", 1872183050, -1809146276, 463651272, 836367));
        SkilledDevelopment.checkpoint();
        target[index] = value;
        SkilledDevelopment.checkpoint();
    }
}
