/*
 * Builds a menu button that shows and edits one package's prize amount. The button item is a
 * diamond whose name and lore lines come from a static text table, with the package's current
 * prize amount appended to one lore line. A right click raises the amount by a fixed step and a
 * creative-type action resets it to that step. A left click lowers it by the step, but only when
 * the result stays above zero. Class loading fills an index table first and then the text table.
 * Each text is decoded by one of three helpers (two cipher-based, one base64-plus-XOR), all of
 * which read the index table.
 */
package club.gallevex.slade.api.packages.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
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

/**
 * Each instance is bound to a single package for its lifetime, and every click writes changes
 * through the shared package manager rather than on the package directly.
 */
public class PackagePrizeAmountButton extends Button {

    /**
     * The package whose prize amount this button displays and edits; it is set once in the
     * constructor and never reassigned.
     */
    private final club.gallevex.slade.api.packages.Package pack;
    /**
     * Resolved from the plugin singleton when the button is constructed, so that singleton must
     * already hold its package manager before any button is created.
     */
    private final PackageManager packageManager = SladeAbility.get().getPackageManager();

    /**
     * These flags are all compile-time true constants. The comparison helpers test them negated
     * before their throw statements, so those throws are never reached.
     */
    public static final boolean guardFlag1 = true;
    public static final boolean guardFlag2 = true;
    public static final boolean guardFlag3 = true;
    public static final boolean guardFlagLessOrEqual = true;
    public static final boolean guardFlag4 = true;
    public static final boolean guardFlagNonZero = true;
    public static final boolean guardFlag5 = true;
    public static final boolean guardFlag8 = true;
    public static final boolean guardFlagLessThan = true;
    public static final boolean guardFlag10 = true;
    public static final boolean guardFlag6 = true;
    public static final boolean guardFlag7 = true;

    // Decoded texts and the indices used to look them up, filled in the static initializer
    private static String[] stringTable;
    /**
     * Must be filled before the text table, because the text table's size, its slot positions and
     * the helpers' key length and cipher mode all come from this array.
     */
    private static int[] intTable;

    @Override
    public ItemStack getButtonItem(Player player) {
        unnamed.SkilledDevelopment.checkpoint();
        // The display name is the text at slot intTable[0], the same slot the decode helpers use
        // as their starting index.
        ItemBuilder builder = new ItemBuilder(Material.DIAMOND)
                .name(stringTable[intTable[0]]);
        // The lore array has intTable[1] entries. Each entry is written at one index-table
        // position and read from the next one, so both tables must agree for no entry to be left
        // null.
        String[] lore = new String[intTable[1]];
        lore[intTable[0]] = stringTable[intTable[2]];
        lore[intTable[2]] = stringTable[intTable[3]];
        lore[intTable[3]] = stringTable[intTable[4]];
        lore[intTable[4]] = stringTable[intTable[5]];
        // Only this lore line changes with state. It concatenates the prize amount read at render
        // time, so the menu must redraw the item after a click for the new value to show.
        lore[intTable[5]] = stringTable[intTable[6]] + pack.getPrizeAmount();
        lore[intTable[6]] = stringTable[intTable[7]];
        lore[intTable[7]] = stringTable[intTable[8]];
        lore[intTable[8]] = stringTable[intTable[9]];
        lore[intTable[9]] = stringTable[intTable[10]];
        // The final lore line reads the text at slot intTable[1], which initStrings fills last.
        lore[intTable[10]] = stringTable[intTable[1]];
        ItemStack stack = builder.lore(lore).build();
        unnamed.SkilledDevelopment.checkpoint();
        return stack;
    }

    static {
        // The order here is required: initStrings sizes and indexes the text table through
        // intTable, so running it first would fail on a null array.
        initIndices();
        initStrings();
        unnamed.SkilledDevelopment.checkpoint();
    }

    private static void initIndices() {
        // There are twelve slots. Slots 0 to 10 serve as indices and steps, and slot 11 only sizes
        // the text table.
        intTable = new int[12];
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        // The fixed entries are built from constant bit operations at class load, and nothing at
        // runtime changes them afterwards.
        intTable[0] = (0xcb ^ 0xc3) & ~(0x85 ^ 0x8d);
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        intTable[1] = 0x29 ^ 0x23;
        unnamed.SkilledDevelopment.checkpoint();
        // These three entries are the lengths of decoded texts rather than constants. intTable[2]
        // becomes the click step and the first lore index, and intTable[3] becomes the cipher
        // operation mode.
        intTable[2] = unnamed.SkilledDevelopment.decryptText(
                "",
                "",
                -702305844, -465469253, 408530918, 2719849).length();
        unnamed.SkilledDevelopment.checkpoint();
        intTable[3] = unnamed.SkilledDevelopment.decryptText(
                "",
                "",
                -702305844, -467158614, 233496305, 1030488).length();
        unnamed.SkilledDevelopment.checkpoint();
        intTable[4] = unnamed.SkilledDevelopment.decryptText(
                "",
                "",
                -702305844, -465913604, 313347740, 2275498).length();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        intTable[5] = 0x4e ^ 0x4a;
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        intTable[6] = 0xc6 ^ 0xc3;
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        intTable[7] = 0x60 ^ 0x7e ^ (0x99 ^ 0x81);
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        intTable[8] = 0x46 ^ 0x25 ^ (0x43 ^ 0x27);
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        intTable[9] = 0xab ^ 0xb7 ^ (0x41 ^ 0x55);
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        intTable[10] = 0x7f ^ 0x5a ^ (0xb8 ^ 0x94);
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        unnamed.SkilledDevelopment.checkpoint();
        intTable[11] = 0xb6 ^ 0xae ^ (0x44 ^ 0x57);

        unnamed.SkilledDevelopment.checkpoint();
    }

    /**
     * Returns a <= b. The helper is used by the left-click guard to refuse a decrement that would
     * not leave a positive amount.
     */
    private static boolean isLessOrEqual(int a, int b) {
        boolean result;
        if (a <= b) {
            unnamed.SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagLessOrEqual) {
                throw null;
            }
        } else {
            unnamed.SkilledDevelopment.checkpoint();
            result = false;
        }
        unnamed.SkilledDevelopment.checkpoint();
        return result;
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType, int hotbarSlot) {
        // The three checks are independent ifs rather than an else chain, so a click type for
        // which several predicates hold runs each matching branch in this order.
        if (isNonZero(clickType.isRightClick() ? 1 : 0)) {
            // A right click adds the step of intTable[2] to the current amount. No upper limit is
            // checked here.
            packageManager.setPrizeAmount(pack, pack.getPrizeAmount() + intTable[2]);
            playSuccess(player);
        }

        if (isNonZero(clickType.isCreativeAction() ? 1 : 0)) {
            // A creative-type action overwrites the amount with the step value itself, whatever it
            // was before.
            packageManager.setPrizeAmount(pack, intTable[2]);
            playNeutral(player);
        }

        if (isNonZero(clickType.isLeftClick() ? 1 : 0)) {
            // The guard keeps the amount positive. Trace: if the amount equals the step, the click
            // fails and nothing changes; if the amount is step + 1, it passes and the amount
            // becomes 1.
            if (isLessOrEqual(pack.getPrizeAmount(), intTable[2])) {
                playFail(player);
                unnamed.SkilledDevelopment.checkpoint();
                // Returning here skips the shared checkpoint at the end of the method, and the
                // amount is left untouched.
                return;
            }

            packageManager.setPrizeAmount(pack, pack.getPrizeAmount() - intTable[2]);
            playSuccess(player);
        }

        unnamed.SkilledDevelopment.checkpoint();
    }

    /**
     * Turns the 0/1 produced from the ClickType predicates back into a boolean. Any nonzero value
     * counts as true.
     */
    private static boolean isNonZero(int flag) {
        boolean result;
        if (flag != 0) {
            unnamed.SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagNonZero) {
                throw null;
            }
        } else {
            unnamed.SkilledDevelopment.checkpoint();
            result = false;
        }
        unnamed.SkilledDevelopment.checkpoint();
        return result;
    }

    private static void initStrings() {
        unnamed.SkilledDevelopment.checkpoint();
        // The array is sized by intTable[11], and the assignments below fill slots intTable[0]
        // through intTable[10]. Each slot's text goes through one of three decode helpers.
        stringTable = new String[intTable[11]];

        unnamed.SkilledDevelopment.checkpoint();
        // Each slot gets two decoded texts: the first is the payload and the second is the key
        // material. A helper that throws internally returns null, and that null is stored in the
        // slot.
        stringTable[intTable[0]] = decryptTruncatedKey(
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1434965213, 116103639, 1845704),
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1436398149, 136926663, 412768));

        unnamed.SkilledDevelopment.checkpoint();
        stringTable[intTable[2]] = decryptDigestKey(
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1436344028, 197243029, 466889),
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1433731314, 548556860, 3079603));

        unnamed.SkilledDevelopment.checkpoint();
        stringTable[intTable[3]] = decryptDigestKey(
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1436434577, 185340447, 376340),
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1435923649, 205182471, 887268));

        unnamed.SkilledDevelopment.checkpoint();
        stringTable[intTable[4]] = decryptDigestKey(
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1434079356, 382890832, 2731561),
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1432028970, 329921336, 4781947));

        unnamed.SkilledDevelopment.checkpoint();
        stringTable[intTable[5]] = decryptDigestKey(
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1431608428, 444603065, 5202489),
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1432285315, 31187988, 4525602));

        unnamed.SkilledDevelopment.checkpoint();
        stringTable[intTable[6]] = decryptTruncatedKey(
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1434433736, 213037958, 2377181),
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1433482603, 51605998, 3328314));

        unnamed.SkilledDevelopment.checkpoint();
        stringTable[intTable[7]] = decryptBase64Xor(
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1432253897, 547240369, 4557020),
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1433632988, 99954205, 3177929));

        unnamed.SkilledDevelopment.checkpoint();
        stringTable[intTable[8]] = decryptBase64Xor(
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1432490824, 323709169, 4320093),
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1436071709, 69851671, 739208));

        unnamed.SkilledDevelopment.checkpoint();
        stringTable[intTable[9]] = decryptTruncatedKey(
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1433750514, 360552372, 3060403),
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1434708424, 499957790, 2102493));

        unnamed.SkilledDevelopment.checkpoint();
        stringTable[intTable[10]] = decryptDigestKey(
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1431830043, 553731463, 4980874),
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1431380224, 189316519, 5430693));

        unnamed.SkilledDevelopment.checkpoint();
        stringTable[intTable[1]] = decryptDigestKey(
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1435498271, 249321125, 1312646),
                unnamed.SkilledDevelopment.decryptText(
                        "",
                        "",
                        -702305844, -1431708640, 223752871, 5102277));

        unnamed.SkilledDevelopment.checkpoint();
    }

    /**
     * Decrypts base64 cipher text with a key made from a digest of the second argument, cut or
     * padded to intTable[9] bytes. The digest algorithm, key algorithm and cipher transformation
     * all come from decoded texts.
     */
    private static String decryptTruncatedKey(String encodedCipher, String secondary) {
        String res;
        try {
            unnamed.SkilledDevelopment.checkpoint();
            MessageDigest digest = MessageDigest.getInstance(
                    unnamed.SkilledDevelopment.decryptText(
                            "",
                            "",
                            -702305844, -1435301294, 89289329, 2584893));
            // The key material is hashed from its UTF-8 bytes, so any string of any length yields
            // a fixed-length digest.
            byte[] keyBytes = digest.digest(secondary.getBytes(StandardCharsets.UTF_8));

            // Arrays.copyOf truncates the digest to intTable[9] bytes when the digest is longer,
            // and pads it with zero bytes when it is shorter.
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(keyBytes, intTable[9]),
                    unnamed.SkilledDevelopment.decryptText(
                            "",
                            "",
                            -702305844, -1432406829, 179240223, 5479358));

            Cipher cipher = Cipher.getInstance(
                    unnamed.SkilledDevelopment.decryptText(
                            "",
                            "",
                            -702305844, -1434417838, 452357682, 3468349));
            unnamed.SkilledDevelopment.checkpoint();
            // The cipher is set up with intTable[3] as its operation mode, so that index entry has
            // to hold a valid Cipher mode constant.
            cipher.init(intTable[3], secretKey);

            // The payload is decoded from base64 first, and only the raw bytes go to doFinal. The
            // plaintext bytes are then read back as UTF-8.
            byte[] decodedBytes = Base64.getDecoder().decode(encodedCipher.getBytes(StandardCharsets.UTF_8));
            byte[] finalBytes = cipher.doFinal(decodedBytes);

            unnamed.SkilledDevelopment.checkpoint();
            res = new String(finalBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            unnamed.SkilledDevelopment.checkpoint();
            return null;
        }

        unnamed.SkilledDevelopment.checkpoint();
        return res;
    }

    /**
     * Returns a < b. It serves as the loop condition of the XOR decoder.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            unnamed.SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlagLessThan) {
                throw null;
            }
        } else {
            unnamed.SkilledDevelopment.checkpoint();
            result = false;
        }
        unnamed.SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Works like decryptTruncatedKey, except that the entire digest becomes the key. The key
     * length is therefore fixed by whichever digest algorithm the decoded name selects.
     */
    private static String decryptDigestKey(String encodedCipher, String secondary) {
        String res;
        try {
            unnamed.SkilledDevelopment.checkpoint();
            byte[] digestBytes = MessageDigest.getInstance(
                            unnamed.SkilledDevelopment.decryptText(
                                    "",
                                    "",
                                    -702305844, -1437631123, 53493408, 255029))
                    .digest(secondary.getBytes(StandardCharsets.UTF_8));

            // The key bytes are the raw digest output, with no truncation or padding applied.
            SecretKeySpec secretKey = new SecretKeySpec(
                    digestBytes,
                    unnamed.SkilledDevelopment.decryptText(
                            "",
                            "",
                            -702305844, -1433231893, 65888182, 4654259));

            Cipher cipher = Cipher.getInstance(
                    unnamed.SkilledDevelopment.decryptText(
                            "",
                            "",
                            -702305844, -1434234411, 166742625, 3651741));
            unnamed.SkilledDevelopment.checkpoint();
            // This helper uses the same mode entry as the other cipher helper, so both depend on
            // intTable[3].
            cipher.init(intTable[3], secretKey);

            byte[] decodedCipherBytes = Base64.getDecoder().decode(encodedCipher.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedCipherBytes);

            unnamed.SkilledDevelopment.checkpoint();
            res = new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            unnamed.SkilledDevelopment.checkpoint();
            return null;
        }

        unnamed.SkilledDevelopment.checkpoint();
        return res;
    }

    /**
     * Base64-decodes the first argument into a UTF-8 string, then XORs each char with the key's
     * chars in turn, repeating the key. The key must be non-empty, or the modulo below throws
     * ArithmeticException.
     */
    private static String decryptBase64Xor(String encodedB64, String xorKey) {
        unnamed.SkilledDevelopment.checkpoint();
        // The input string is reassigned here, so from this line on it holds the decoded text, not
        // the base64 form.
        encodedB64 = new String(Base64.getDecoder().decode(encodedB64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        unnamed.SkilledDevelopment.checkpoint();
        StringBuilder decryptedBuilder = new StringBuilder();
        char[] xorChars = xorKey.toCharArray();
        unnamed.SkilledDevelopment.checkpoint();
        // The key position and the data index both start at intTable[0] and advance together once
        // per char.
        int keyPosition = intTable[0];
        char[] dataChars = encodedB64.toCharArray();
        unnamed.SkilledDevelopment.checkpoint();
        int dataLength = dataChars.length;
        unnamed.SkilledDevelopment.checkpoint();
        int dataIndex = intTable[0];

        while (isLessThan(dataIndex, dataLength)) {
            unnamed.SkilledDevelopment.checkpoint();
            char dataChar = dataChars[dataIndex];
            unnamed.SkilledDevelopment.checkpoint();
            int keyLength = xorChars.length;
            unnamed.SkilledDevelopment.checkpoint();
            // The key wraps around by modulo. With a three-char key, positions 0, 1, 2, 3, 4 use
            // key chars 0, 1, 2, 0, 1.
            int activeKeyIndex = keyPosition % keyLength;
            unnamed.SkilledDevelopment.checkpoint();
            char keyChar = xorChars[activeKeyIndex];

            unnamed.SkilledDevelopment.checkpoint();
            // The XOR is done per UTF-16 char, not per byte, so the output has exactly as many
            // chars as the decoded input.
            decryptedBuilder.append((char) (dataChar ^ keyChar));
            // The length computed here is discarded, and the call has no visible effect on the
            // loop's result.
            unnamed.SkilledDevelopment.decryptText("", "", -702305844, -1433476634, 38196877, 3367953).length();
            unnamed.SkilledDevelopment.checkpoint();
            ++keyPosition;
            ++dataIndex;
            unnamed.SkilledDevelopment.decryptText(
                    "",
                    "",
                    -702305844, -1431832758, 462404780, 5011829).length();

            unnamed.SkilledDevelopment.checkpoint();
            // A negated length is never greater than zero, so this early return is not taken. The
            // loop ends only when dataIndex reaches dataLength.
            if (-unnamed.SkilledDevelopment.decryptText(
                    "",
                    "",
                    -702305844, -1435844753, 68220546, 999834).length() > 0) {
                unnamed.SkilledDevelopment.checkpoint();
                unnamed.SkilledDevelopment.checkpoint();
                return null;
            }
        }

        // Each decoded char has been appended once, so the result has the same length as the
        // decoded input.
        String result = String.valueOf(decryptedBuilder);
        unnamed.SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Stores the package reference. The package manager field was already set by its initializer
     * before this body runs.
     */
    public PackagePrizeAmountButton(club.gallevex.slade.api.packages.Package pack) {
        this.pack = pack;
        unnamed.SkilledDevelopment.checkpoint();
    }
}
