/*
 * Builds the menu button that shows and switches a package's effect. getButtonItem renders a
 * firework item whose name and lore come from the class's string table, with two lore lines whose
 * prefix depends on the package's current effect. clicked reads the same effect and swaps in a
 * DefaultEffect or a RouletteEffect through the PackageManager. All text and most indices come
 * from two static tables, intTable and stringTable. The static initializer fills intTable first
 * and then stringTable, so s() and n() only work once class initialization has finished.
 */
package club.gallevex.slade.api.packages.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.Package;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.api.packages.effects.DefaultEffect;
import club.gallevex.slade.api.packages.effects.RouletteEffect;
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
 * Every instance edits one Package, and the button's item and click result are both computed from
 * that package's effect string at call time.
 */
public class PackageEffectButton extends Button {

    /**
     * The package is fixed at construction, so one button never switches to another package.
     */
    private final Package pack;
    /**
     * Field initializers run before the constructor body, so SladeAbility.get() must already
     * return a ready instance when a button is built.
     */
    private final PackageManager packageManager = SladeAbility.get().getPackageManager();

    /**
     * Only stores the package; nothing is read from it until the menu asks for the item or a click
     * arrives.
     */
    public PackageEffectButton(Package pack) {
        this.pack = pack;
        SkilledDevelopment.tick();
    }

    /**
     * Plays the success feedback first, then applies at most one effect change chosen by substring
     * tests on the current effect name; the slot, click type and last argument do not affect the
     * result.
     */
    @Override
    public void clicked(Player player, int i, ClickType clickType, int hb) {
        PackageManager packageManager = SladeAbility.get().getPackageManager();

        // Feedback plays on every click, including one where neither substring matches and nothing
        // changes.
        this.playSuccess(player);

        // If getEffect() returns null, or s(17) is null because its entry failed to decrypt,
        // contains throws a NullPointerException and no effect is set.
        String effect = pack.getEffect();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        if (isNonZero(effect.contains(s(17)) ? 1 : 0)) {
            SkilledDevelopment.tick();
            packageManager.setEffect(pack, new DefaultEffect(pack));
            SkilledDevelopment.tick();
            // The early return limits a click to one setEffect call, so a package that passes this
            // test never reaches the roulette test as well.
            return;
        }
        // The effect is read again here; on this path the first test failed and nothing has been
        // changed, so it holds the same value as effect.
        String currentEffect = pack.getEffect();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // If neither s(17) nor s(18) occurs in the effect name, the click leaves the package
        // unchanged.
        if (isNonZero(currentEffect.contains(s(18)) ? 1 : 0)) {
            SkilledDevelopment.tick();
            packageManager.setEffect(pack, new RouletteEffect(pack));
        }
        SkilledDevelopment.tick();
    }

    /**
     * Returns true exactly when val is not zero; callers pass 1 or 0 from a boolean so that every
     * branch condition goes through this method.
     */
    private static boolean isNonZero(int val) {
        boolean result;
        if (val != 0) {
            SkilledDevelopment.tick();
            result = true;
            // nonZeroGuard is a compile-time constant true, so the throw is not reached.
            if (!nonZeroGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            result = false;
        }
        SkilledDevelopment.tick();
        return result;
    }

    /**
     * Returns true exactly when val < bound, with the same shape as isNonZero; xorDecode uses it
     * as its loop test.
     */
    private static boolean isLessThan(int val, int bound) {
        boolean result;
        if (val < bound) {
            SkilledDevelopment.tick();
            result = true;
            if (!lessThanGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            result = false;
        }
        SkilledDevelopment.tick();
        return result;
    }

    /**
     * All of these are compile-time constants, so they hold their values even while the static
     * initializer runs; only lessThanGuard and nonZeroGuard are read, by the two guard methods.
     */
    public static final boolean flagOne = true, flagTwo = true, flagThree = true,
            flagFour = true, flagFive = true, flagSix = true, flagSeven = true,
            lessThanGuard = true, flagEight = true, flagNine = true,
            nonZeroGuard = true;

    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecode(String encoded, String key) {
        SkilledDevelopment.tick();
        // The Base64 bytes are turned into a UTF-8 String before the XOR, so the key is applied to
        // chars and not to raw bytes; bad Base64 throws IllegalArgumentException, which is not
        // caught here.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.tick();
        StringBuilder sb = new StringBuilder();
        // An empty key makes j % keyChars.length divide by zero and throw ArithmeticException as
        // soon as the input has one char.
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // j is the key position; it rises in step with i, so the two stay equal through the loop.
        int j = n(0);
        char[] encChars = encoded.toCharArray();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // Runs once for each decoded char; an empty input skips the loop and returns an empty
        // string.
        for (int i = n(0), len = encChars.length; isLessThan(i, len); i++) {
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // The key wraps around: with a 3-char key, char 4 uses 4 % 3 = 1, the key's second
            // char, and char 6 starts over at the first.
            int keyIndex = j % keyChars.length;
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // XOR undoes itself, so running the same key over the output again gives back the
            // input chars.
            sb.append((char) (encChars[i] ^ keyChars[keyIndex]));
            SkilledDevelopment.decryptText("","",136649523,1372271397,398859780,2572169).length();
            SkilledDevelopment.tick();
            j++;
            SkilledDevelopment.decryptText("","",136649523,1373879324,33275023,4180096).length();
            SkilledDevelopment.tick();
            int guard = SkilledDevelopment.decryptText("","",136649523,1371077840,398104307,1378612).length();
            SkilledDevelopment.tick();
            if (-guard >= 0) {
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                return null;
            }
        }
        String result = sb.toString();
        SkilledDevelopment.tick();
        return result;
    }

    // Key is the full digest of the password.
    private static String decryptWithHashedKey(String encoded, String password) {
        // Derives the key from the digest of the password, inits the Cipher with mode n(3), and
        // runs the Base64-decoded input through it in one doFinal call.
        String result;
        try {
            SkilledDevelopment.tick();
            MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decryptText("","",136649523,1373674511,507442985,4008883));
            // The key's algorithm name and the digest algorithm are both taken from decryptText
            // results, so the key length equals the digest length of whichever algorithm that
            // names.
            SecretKeySpec key = new SecretKeySpec(digest.digest(password.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptText("","",136649523,1371330377,327951924,1664749));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("","",136649523,1370400289,121247960,734661));
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // The opmode is intTable[3], so initStringTable depends on initIntTable having run
            // first.
            cipher.init(n(3), key);
            SkilledDevelopment.tick();
            byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(decodedBytes);
            result = new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            return null;
        }
        SkilledDevelopment.tick();
        return result;
    }

    // Key is the digest of the password cut down to n(9) bytes.
    private static String decryptWithTruncatedKey(String encoded, String password) {
        // Same steps as decryptWithHashedKey, except that the key bytes are the digest cut to n(9)
        // bytes.
        String result;
        try {
            SkilledDevelopment.tick();
            MessageDigest hash = MessageDigest.getInstance(SkilledDevelopment.decryptText("","",136649523,1371891224,375824164,2224546));
            byte[] digestBytes = hash.digest(password.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.tick();
            // Arrays.copyOf keeps the first n(9) bytes; if n(9) were larger than the digest, the
            // key would be padded with zero bytes.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(digestBytes, n(9)), SkilledDevelopment.decryptText("","",136649523,1373832730,473603935,4166052));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("","",136649523,1371693572,416207435,2026894));
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // As in the other helper, the mode is n(3), so both helpers give the same kind of
            // Cipher run and differ only in how the key is built.
            cipher.init(n(3), key);
            SkilledDevelopment.tick();
            // The input is decoded only after init, so an invalid key fails before the Base64 is
            // ever read; both kinds of error end in the catch below.
            byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(decodedBytes);
            result = new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            return null;
        }
        SkilledDevelopment.tick();
        return result;
    }


    /**
     * Builds a new item on every call: the name comes from s(0), lore slots come from table
     * strings, and two lines depend on the package's effect.
     */
    @Override
    public ItemStack getButtonItem(Player player) {
        SkilledDevelopment.tick();
        ItemBuilder builder = new ItemBuilder(Material.FIREWORK);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        ItemBuilder named = builder.name(s(0));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // The lore array length is n(1); it must be greater than every index used below, up to
        // n(10), or a store throws ArrayIndexOutOfBoundsException.
        String[] lore = new String[n(1)];
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // Each lore slot is written through n(k) with the string s(k+2) or a built line, so the
        // item's line order follows intTable and not the order in the source.
        lore[n(0)] = s(2);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        lore[n(2)] = s(3);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        lore[n(3)] = s(4);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        lore[n(4)] = s(5);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        lore[n(5)] = s(6);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();

        // The first effect line is a prefix that depends on the effect plus the fixed suffix
        // s(10).
        StringBuilder firstEffectLine = new StringBuilder();
        String effect = pack.getEffect();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        String firstPrefix;
        // This is a whole-name match that ignores case, unlike the substring tests in clicked; a
        // null s(7) makes equalsIgnoreCase return false, so the else prefix is used.
        if (isNonZero(effect.equalsIgnoreCase(s(7)) ? 1 : 0)) {
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            firstPrefix = s(8);
            SkilledDevelopment.decryptText("","",136649523,200128261,463689766,2995831).length();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            int guard = SkilledDevelopment.decryptText("","",136649523,199228147,63248282,2095717).length();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            if (((0x63 ^ 0x6e ^ (0x47 ^ 0x6d)) & (0x14 ^ 0x7d ^ (0xe1 ^ 0xaf) ^ -guard)) != 0) {
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                return null;
            }
        } else {
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // Used for every effect name that does not equal s(7), including when s(7) failed to
            // decrypt.
            firstPrefix = s(9);
        }
        firstEffectLine.append(firstPrefix);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // String.valueOf on the StringBuilder copies its current contents, so the prefix and the
        // suffix end up in one lore string.
        lore[n(6)] = String.valueOf(firstEffectLine.append(s(10)));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();

        // The second effect line follows the same pattern, but tests against s(1) and appends
        // s(13).
        StringBuilder secondEffectLine = new StringBuilder();
        String currentEffect = pack.getEffect();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        String secondPrefix;
        if (isNonZero(currentEffect.equalsIgnoreCase(s(1)) ? 1 : 0)) {
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            secondPrefix = s(11);
            SkilledDevelopment.decryptText("","",136649523,197864425,315613258,731995).length();
            SkilledDevelopment.tick();
            if (SkilledDevelopment.decryptText("","",136649523,202569033,510496820,5436603).length() < 0) {
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                return null;
            }
        } else {
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            secondPrefix = s(12);
        }
        secondEffectLine.append(secondPrefix);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // Since the two tests compare against different strings, at most one of the two lines gets
        // its matching prefix when those strings differ.
        lore[n(7)] = String.valueOf(secondEffectLine.append(s(13)));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // The last three slots are fixed strings that do not depend on the package.
        lore[n(8)] = s(14);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        lore[n(9)] = s(15);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        lore[n(10)] = s(16);

        // The lore array is passed whole, so any slot below n(1) that no n(k) index reached is
        // still null.
        ItemStack stack = named.lore(lore).build();
        SkilledDevelopment.tick();
        return stack;
    }

    /**
     * Sized n(19) and filled only by initStringTable; s() reads it through intTable, never
     * directly.
     */
    private static String[] stringTable;
    /**
     * Holds 20 ints. Slots 0, 2, 3 and 4 come from decryptText results and the rest from constant
     * XOR or sum expressions, and every index used in this class is read from here.
     */
    private static int[] intTable;

    /**
     * Must run before initStringTable, since that method and both decrypt helpers call n().
     */
    private static void initIntTable() {
        intTable = new int[20];
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int length = SkilledDevelopment.decryptText("","",136649523,1406380364,481550905,4391536).length();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // Slot 0 mixes constants with the negated length of a decryptText result, so its value
        // depends on that call and is not fixed.
        intTable[0] = (0xe6 ^ 0xa2 ^ (0x30 ^ 0x3b)) & (0xc2 ^ 0xa1 ^ (0x41 ^ 0x6d) ^ -length);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // From here on, most slots are plain constant expressions whose values never change
        // between runs.
        intTable[1] = (0x14 ^ 0x1e);
        SkilledDevelopment.tick();
        // Slots 2 to 4 are lengths of decryptText results, so the lore indices and the cipher mode
        // that use them depend on those calls.
        intTable[2] = (SkilledDevelopment.decryptText("","",136649523,1404740317,459067006,2751489).length());
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[3] = (SkilledDevelopment.decryptText("","",136649523,1405097491,99466326,3108663).length());
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[4] = (SkilledDevelopment.decryptText("","",136649523,1405776185,327111272,3787357).length());
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[5] = (0x5b ^ 0x5f);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[6] = (63+98-122+93 ^ 87+51-70+61);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[7] = (0xe ^ 0x8);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[8] = (102+90-84+29 ^ 23+85-102+136);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[9] = (0x1f ^ 0x17);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[10] = (0xb0 ^ 0xb9);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[11] = (48+48-10+98 ^ 66+64+12+37);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[12] = (21+44-11+114 ^ 31+46-62+149);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[13] = (0x97 ^ 0x9a);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[14] = (0x2b ^ 0x73 ^ (0x36 ^ 0x60));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[15] = (0x3c ^ 0x33);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[16] = (107+73-0+31 ^ 179+141-148+23);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[17] = (0x31 ^ 0x20);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[18] = (0xb ^ 0x19);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[19] = (0xb6 ^ 0xa5);
        SkilledDevelopment.tick();
    }

    /**
     * Fills each entry by decrypting a pair of decryptText results, an encoded text and a key,
     * through one of the three helpers; any helper that fails leaves null in that entry.
     */
    private static void initStringTable() {
        SkilledDevelopment.tick();
        // The length n(19) must be greater than every n(k) used below, or one of the stores throws
        // ArrayIndexOutOfBoundsException.
        stringTable = new String[n(19)];
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // The helper used varies per entry: hashed-key AES-style helper, truncated-key helper, or
        // xorDecode, so changing one entry means keeping its encoded text, key and helper
        // together.
        stringTable[n(0)] = decryptWithHashedKey(SkilledDevelopment.decryptText("","",136649523,1406231188,525046645,5285010),SkilledDevelopment.decryptText("","",136649523,1404223857,303915313,3277679));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(2)] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("","",136649523,1402023369,386302266,1077191),SkilledDevelopment.decryptText("","",136649523,1404783938,99860145,3837760));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(3)] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("","",136649523,1404182169,237692929,3235991),SkilledDevelopment.decryptText("","",136649523,1403304070,394931653,2357892));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(4)] = decryptWithHashedKey(SkilledDevelopment.decryptText("","",136649523,1404043147,120526022,3096969),SkilledDevelopment.decryptText("","",136649523,1405627103,251849545,4680925));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(5)] = decryptWithHashedKey(SkilledDevelopment.decryptText("","",136649523,1401770811,68339461,824633),SkilledDevelopment.decryptText("","",136649523,1402742695,511035615,1796517));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(6)] = decryptWithHashedKey(SkilledDevelopment.decryptText("","",136649523,1404420082,261393337,3473904),SkilledDevelopment.decryptText("","",136649523,1403318622,366829570,2372444));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(7)] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("","",136649523,1405352819,401729412,4406641),SkilledDevelopment.decryptText("","",136649523,1405234213,246571717,4288035));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(8)] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("","",136649523,1401264682,210241101,318504),SkilledDevelopment.decryptText("","",136649523,1403683660,419473419,2737482));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(9)] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("","",136649523,1406096128,436950583,5149950),SkilledDevelopment.decryptText("","",136649523,1404139880,148755739,3193702));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(10)] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("","",136649523,1406216004,154033796,5269826),SkilledDevelopment.decryptText("","",136649523,1405390769,164714123,4444591));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // n(1) is filled after n(10); the order of stores does not matter because each one writes
        // a separate slot.
        stringTable[n(1)] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("","",136649523,1401206724,315082222,260546),SkilledDevelopment.decryptText("","",136649523,1406374341,153515877,5428163));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(11)] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("","",136649523,1404797994,277491819,3851816),SkilledDevelopment.decryptText("","",136649523,1404702608,44022860,3756430));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // Entries filled with xorDecode return null only on its early-exit path; bad Base64 or an
        // empty key throws instead, which would stop class initialization.
        stringTable[n(12)] = xorDecode(SkilledDevelopment.decryptText("","",136649523,1402342962,350199382,1396784), SkilledDevelopment.decryptText("","",136649523,1403287391,282686538,2341213));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(13)] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("","",136649523,1405992768,535226874,5046590),SkilledDevelopment.decryptText("","",136649523,1403738176,424383926,2791998));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(14)] = xorDecode(SkilledDevelopment.decryptText("","",136649523,1400960401,122652919,14223), SkilledDevelopment.decryptText("","",136649523,1401789701,33553466,843523));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(15)] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("","",136649523,1403168504,385920354,2222326),SkilledDevelopment.decryptText("","",136649523,1401498725,398544250,552547));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(16)] = xorDecode(SkilledDevelopment.decryptText("","",136649523,1405359278,69098768,4413100), SkilledDevelopment.decryptText("","",136649523,1405280134,25696540,4333956));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(17)] = xorDecode(SkilledDevelopment.decryptText("","",136649523,1401853661,413062070,907483), SkilledDevelopment.decryptText("","",136649523,1402984364,350732382,2038186));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        stringTable[n(18)] = decryptWithTruncatedKey(SkilledDevelopment.decryptText("","",136649523,1402660548,280929652,1714370),SkilledDevelopment.decryptText("","",136649523,1404462437,162241695,3516259));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
    }

    // Strings are looked up through the int table, not by their raw position.
    private static String s(int i) { return stringTable[intTable[i]]; }
    /**
     * The raw index lookup into intTable; an index outside 0..19 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int n(int i) { return intTable[i]; }

    static { initIntTable(); initStringTable(); SkilledDevelopment.tick(); }
}
