/*
 * Builds a paged inventory menu of packages for a player. getButtons reads the package list from
 * the shared PackageManager and derives an offset from the page number. It puts one PackageButton
 * in each slot whose package falls on this page, fills fixed slots with GlassButtons, and adds
 * PageButtons that open a new PackageMenu for the neighbouring page. The title and size come from
 * static tables filled once in the static initializer, which builds its strings through xorDecode
 * and decrypt.
 */
package club.gallevex.slade.api.packages.menu;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.menu.buttons.GlassButton;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.api.packages.menu.buttons.PackageButton;
import club.gallevex.slade.utils.menu.Button;
import club.gallevex.slade.utils.menu.Menu;
import club.gallevex.slade.utils.menu.buttons.PageButton;

import com.google.common.collect.Maps;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

/**
 * Shows all packages to the player, one page at a time.
 */
public class PackageMenu extends Menu {

    /**
     * Fetched when the menu is constructed; getButtons reads the package list afresh each time it
     * runs.
     */
    private final PackageManager packageManager = SladeAbility.get().getPackageManager();
    /**
     * Fixed per instance; moving to another page constructs a new PackageMenu instead of changing
     * this.
     */
    private final int page;

    @Override
    public String getTitle(Player player) {
        // Same offset formula as in getButtons, so the title and the slot contents agree on where
        // this page starts in the list.
        int counted = (page - intTable[0]) * intTable[1];
        return stringTable[2] + page + stringTable[0] + counted + stringTable[3];
    }

    @Override
    public int getSize() {
        // The size is a table constant and does not grow with the number of packages.
        return intTable[4];
    }

    @Override
    public Map getButtons(Player player) {
        // Keyed by slot index; a later put on the same slot replaces the earlier button, which the
        // page buttons below rely on to replace the glass.
        Map<Integer, Button> buttons = Maps.newHashMap();
        int counted = (page - intTable[0]) * intTable[1];
        // The loop stops once the slot index reaches the total package count, so an empty list
        // adds no package buttons.
        for (int i = intTable[2]; isLess(i, packageManager.getPackages().size()); i++) {
            // Caps package buttons at slot intTable[5].
            if (isLessOrEqual(i, intTable[5])) {
                // Guards the get below: the index i + counted may not pass the package count minus
                // intTable[0].
                if (isGreaterOrEqual(packageManager.getPackages().size() - intTable[0], i + counted)) {
                    buttons.put(i, new PackageButton(packageManager.getPackages().get(i + counted)));
                }
            }
        }
        // Each GlassButton takes one table value; these fixed slots share three such values.
        buttons.put(intTable[1], new GlassButton(intTable[6]));
        buttons.put(intTable[7], new GlassButton(intTable[8]));
        buttons.put(intTable[9], new GlassButton(intTable[8]));
        buttons.put(intTable[10], new GlassButton(intTable[11]));
        buttons.put(intTable[12], new GlassButton(intTable[11]));
        buttons.put(intTable[13], new GlassButton(intTable[11]));
        buttons.put(intTable[14], new GlassButton(intTable[8]));
        buttons.put(intTable[15], new GlassButton(intTable[8]));
        buttons.put(intTable[16], new GlassButton(intTable[6]));
        // Replaces the glass at slot intTable[16] with a next-page button when page equals
        // intTable[0] or the offset is at least intTable[0]; the target menu is built on every
        // call.
        if (!isNotEqual(page, intTable[0]) || isGreaterOrEqual(counted, intTable[0])) {
            buttons.put(intTable[16], new PageButton(intTable[0] != 0, new PackageMenu(page + intTable[0])));
        }
        // Off the page value intTable[0], the glass at slot intTable[1] becomes a previous-page
        // button.
        if (isNotEqual(page, intTable[0])) {
            buttons.put(intTable[1], new PageButton(intTable[2] != 0, new PackageMenu(page - intTable[0])));
        }
        return buttons;
    }

    public static final boolean opaqueFlag1 = true;
    public static final boolean opaqueFlag2 = true;
    public static final boolean opaqueFlag3 = true;
    public static final boolean opaqueFlag4 = true;
    public static final boolean opaqueFlag5 = true;
    public static final boolean opaqueFlag6 = true;
    public static final boolean opaqueFlag7 = true;
    public static final boolean opaqueFlag8 = true;
    public static final boolean opaqueFlag9 = true;
    public static final boolean opaqueFlag10 = true;
    public static final boolean opaqueFlag11 = true;
    public static final boolean opaqueFlag12 = true;
    public static final boolean opaqueFlag13 = true;
    /**
     * Slot numbers, sizes and array indices shared by every method, including the decode helpers.
     */
    private static final int[] intTable;
    private static final String[] stringTable;

    static {
        // Entries 0, 2, 3 and 11 must be set before stringTable is built, since they give its
        // length and indices and xorDecode and decrypt read them.
        intTable = new int[17];
        intTable[0] = SkilledDevelopment.lookupString("", "", -2125823100, -1727535352, 65072251, 2555541).length();
        intTable[1] = 0x97 ^ 0xba;
        intTable[2] = (0xa0 ^ 0xb7) & ~(1 ^ 0x16);
        intTable[3] = SkilledDevelopment.lookupString("", "", -2125823100, -1727445489, 159060277, 2645404).length();
        intTable[4] = 0xf1 ^ 0x8b ^ (0x4a ^ 6);
        intTable[5] = 0x58 ^ 0x74;
        intTable[6] = 0x1e ^ 0x64 ^ (0xb7 ^ 0xc6);
        intTable[7] = 0x29 ^ 0x34 ^ (0x3e ^ 0xd);
        intTable[8] = 0xc1 ^ 0xc7 ^ (0xae ^ 0xa1);
        intTable[9] = 0x36 ^ 0x19;
        intTable[10] = 0xa3 ^ 0xa8 ^ (0xb6 ^ 0x8d);
        intTable[11] = SkilledDevelopment.lookupString("", "", -2125823100, -1726218948, 14378134, 3871945).length();
        intTable[12] = 0xf0 ^ 0xc1;
        intTable[13] = 0x20 ^ 0x12;
        intTable[14] = 0x73 ^ 0x40;
        intTable[15] = 0x40 ^ 0x7c ^ (0x1a ^ 0x12);
        intTable[16] = 0x5c ^ 0x36 ^ (0xeb ^ 0xb4);
        // Only three entries are filled; each comes from a looked-up pair of strings, the encoded
        // text first and its key second.
        stringTable = new String[intTable[11]];
        stringTable[intTable[2]] = xorDecode(
                SkilledDevelopment.lookupString("", "", -2125823100, -1729755139, 136053709, 369354),
                SkilledDevelopment.lookupString("", "", -2125823100, -1728365444, 520723653, 1759049));
        stringTable[intTable[0]] = xorDecode(
                SkilledDevelopment.lookupString("", "", -2125823100, -1729885521, 97927518, 238972),
                SkilledDevelopment.lookupString("", "", -2125823100, -1724989972, 178630265, 5134521));
        stringTable[intTable[3]] = decrypt(
                SkilledDevelopment.lookupString("", "", -2125823100, -1728375556, 466982671, 1748937),
                SkilledDevelopment.lookupString("", "", -2125823100, -1729992369, 292452916, 132124));
    }

    /**
     * Base64-decodes msg as UTF-8 text, then XORs each char with key chars taken in a cycle; with
     * a three-char key, chars 0 to 4 use key chars 0, 1, 2, 0, 1, and an empty key makes the
     * modulo throw ArithmeticException.
     */
    private static String xorDecode(String msg, String key) {
        msg = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keys = key.toCharArray();
        int ks = intTable[2];
        char[] chars = msg.toCharArray();
        final int length = chars.length;
        for (int i = intTable[2]; isLess(i, length); i++) {
            final char c = chars[i];
            // each decoded char is XORed with the repeating key
            sb.append((char) (c ^ keys[ks++
                    % keys.length]));
            if (-SkilledDevelopment.lookupString("", "", -2125823100,
                    12792862, 166994438, 4423406).length()
                    > -SkilledDevelopment.lookupString("", "", -2125823100,
                    9774145, 19370406, 1404689).length()) {
                return null;
            }
        }
        return sb.toString();
    }

    /**
     * Plain wrapper over <=; isLess, isGreaterOrEqual and isNotEqual wrap their operators the same
     * way.
     */
    private static boolean isLessOrEqual(final int a, final int b) {
        return a <= b;
    }

    /**
     * Names the parameter "page" for tools that map constructor arguments to bean properties.
     */
    @ConstructorProperties("page")
    public PackageMenu(final int page) {
        this.page = page;
    }

    private static boolean isLess(final int a, final int b) {
        return a < b;
    }

    /**
     * Hashes the UTF-8 bytes of secret with a digest algorithm looked up by name and uses the
     * digest as the key bytes. It then decrypts the Base64-decoded input and returns it as UTF-8
     * text. Any failure, such as an unknown algorithm, a key length the cipher rejects, bad
     * padding or bad Base64, prints the trace and returns null.
     */
    private static String decrypt(final String strToDecrypt, final String secret) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.lookupString("", "", -2125823100, 13099519, 298365563, 4728978)).digest(secret.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.lookupString("", "", -2125823100, 8599040, 366313003, 228499));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.lookupString("", "", -2125823100, 8656478, 210852095, 285937));
            // Cipher.init takes an int mode constant, here read from intTable[3].
            cipher.init(intTable[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isGreaterOrEqual(final int a, final int b) {
        return a >= b;
    }

    private static boolean isNotEqual(final int a, final int b) {
        return a != b;
    }
}
