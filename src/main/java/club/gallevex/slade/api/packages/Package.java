/*
 * Models a reward package: its name, display name, lore template, icon material and data value, an
 * item array, and a FileUtil handle opened on a path built around the name. getPackageItem turns
 * the package into an icon whose lore comes from getLore, which splices in the lines getRewards
 * produces after a marker line. getRewards walks this package's items and, through the plugin's
 * package manager, checks each one against an icon for every other package, so a nested package is
 * listed together with its own contents. All literal text comes from a static string table, filled
 * once at class load after the integer table it depends on.
 */
package club.gallevex.slade.api.packages;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.item.ItemBuilder;

import com.google.common.collect.Lists;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

/**
 * Represents a package and the reward items it contains
 */
@Getter @Setter
public class Package {

    private String name, displayName;
    private List<String> lore; private int prizeAmount; private Material material;
    /**
     * items may hold null or AIR entries, which getRewards skips; packageFile is public and is
     * also reached through the generated getter.
     */
    private int data; private ItemStack[] items; public FileUtil packageFile;

    /**
     * Creates a new package
     * @param name the name of the package
     */
    public Package(String name, String displayName, List lore, int prizeAmount, Material material, int data, ItemStack[] items) {
        // The file path is the table's prefix, then the package name, then its suffix, so two
        // packages with the same name share one file.
        this.name = name; packageFile = new FileUtil(stringTable[0] + name + stringTable[1]);
        this.displayName = displayName; this.lore = lore;
        this.prizeAmount = prizeAmount; this.material = material;
        this.data = data; this.items = items;
    }

    /**
     * Gets the lore of this package
     * @return the lore
     */
    public List getLore() {
        // A fresh list is built on each call, so the stored template in lore keeps its own lines
        // and is never expanded.
        final List<String> loreList = Lists.newArrayList();
        lore.forEach(line -> {
            loreList.add(line);
            // Reward lines go in right after each template line that contains the marker, so a
            // template with the marker on two lines lists the rewards twice.
            if (line.contains(stringTable[19])) loreList.addAll(getRewards());
        });
        // The replacement runs after the splice, so it reaches the reward lines as well as the
        // template lines.
        final List list = loreList.stream().map(entry -> entry.replace(stringTable[17], stringTable[18]))
                .collect(Collectors.toList());

        return list;
    }

    /**
     * Gets the lore of this package
     * @return the normal lore
     */
    public List getNormalLore() {
        // Returns the stored template itself, without reward lines or replacements, so changes to
        // the returned list change this package.
        return lore;
    }

    /**
     * Builds the reward lines for the items of this package
     * @return the reward lines
     */
    public List getRewards() {
        final List<String> rewards = Lists.newArrayList();
        // The loop works on a shallow clone of the array, so replacing entries in the package's
        // array during the loop does not affect it, though the ItemStacks are shared.
        final ItemStack[] items = getItems().clone();

        for (int i = intTable[0]; isLess(i, items.length); i++) {
            final ItemStack item = items[i];
            if (item == null) continue;
            if (item.getType().equals(Material.AIR)) continue;

            // A custom display name wins; otherwise the name is derived from the material through
            // ChatUtil.
            final String itemName = item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() :
                    ChatUtil.toReadable(item.getType());
            final int amount = item.getAmount();

            // Stays at its starting value unless this item matches another package's icon, and
            // that value decides below whether the item gets a plain line.
            int packageMatch = intTable[0];
            final Iterator iterator = SladeAbility.get().getPackageManager().getPackages().iterator();
            while (iterator.hasNext()) {
                final Package crate = (Package) iterator.next();
                // A package is never matched against itself, so putting a package's own icon among
                // its items gives a plain line rather than a nested block.
                if (this == crate) continue;
                // The probe uses this package's material but the other package's data and display
                // name, so a match needs all three to line up with the item as isEquals2 compares
                // them.
                final ItemStack itemStack = new ItemBuilder(getMaterial()).amount(intTable[1]).data(crate.getData()).name(crate.getDisplayName()).build();
                if (itemStack == null) continue;
                // Every matching package adds its own block, so an item that matches two packages
                // produces two headers and two item lists.
                if (ItemBuilder.isEquals2(itemStack, item)) {
                    rewards.add(stringTable[2]);
                    // The header is the other package's display name after three replacements,
                    // followed by a closing piece from the table.
                    rewards.add(crate.getDisplayName().replace(stringTable[3], stringTable[4])
                            .replace(stringTable[5], stringTable[6]).replace(stringTable[7], stringTable[8])
                            + stringTable[9]);

                    final ItemStack[] crateItems = crate.getItems().clone();
                    // Same null and AIR rules as the outer loop, but only one level deep: a
                    // package found inside the nested package is listed as a plain item line.
                    for (int j = intTable[0]; isLess(j, crateItems.length); j++) {
                        final ItemStack crateItem = crateItems[j];
                        if (crateItem == null) continue;
                        if (crateItem.getType().equals(Material.AIR)) continue;

                        final String crateItemName = crateItem.getItemMeta().hasDisplayName() ? crateItem.getItemMeta().getDisplayName() :
                                ChatUtil.toReadable(crateItem.getType());
                        final int crateAmount = crateItem.getAmount();

                        rewards.add(stringTable[10] + crateAmount + stringTable[11] + crateItemName);
                    }

                    // Marks that this item was already listed as a nested package, so it does not
                    // also get a plain line.
                    packageMatch = intTable[1];
                }
            }

            // Items that are not another package's item get a line of their own
            if (isZero(packageMatch)) rewards.add(stringTable[12] + amount + stringTable[13] + itemName);
        }

        return rewards;
    }

    /**
     * Gets the inventory item representation of this package
     * @return the inventory item representation of this package
     */
    public ItemStack getPackageItem(int amount) {
        // Uses getLore, not the stored template, so the icon carries the reward lines; the amount
        // is passed straight to the builder.
        return new ItemBuilder(getMaterial()).amount(amount).data(getData()).name(getDisplayName()).lore(getLore()).build();
    }

    /**
     * Get the effect the package has
     * @return the effect
     */
    public String getEffect() {
        // Falls back to a default from the table when the file returns null for the first
        // looked-up key; otherwise returns the file's value for the effect key.
        return getPackageFile().getString(stringTable[14]) == null ? stringTable[15] : getPackageFile().getString(stringTable[16]);
    }

    // For PackageManager: the parts of a package file's name, and the key getEffect reads, from the table below
    static String getFilePrefix() { return stringTable[0]; }
    static String getFileSuffix() { return stringTable[1]; }
    static String getEffectKey() { return stringTable[16]; }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
     * the same position, wrapping around the key with a modulo. With a three-character key, the
     * fifth character uses the key's second character if both positions start at zero. An empty
     * key with non-empty text throws ArithmeticException from the modulo.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder res = new StringBuilder();
        final char[] k = key.toCharArray(); int x = intTable[0];
        final char[] c = encoded.toCharArray(); for(int y = intTable[0], z = c.length; isLess(y, z); y++, x++)
            res.append((char) (c[y] ^ k[x % k.length]));
        return String.valueOf(res);
    }

    /**
     * Hashes the secret, keeps only the first intTable[8] bytes (8) as the key, and decrypts the
     * Base64-decoded input with the algorithm and mode named by decoded strings. Any failure
     * prints a stack trace and returns null, which leaves a null entry in the table.
     */
    private static String decryptDigest(String strToDecrypt, String secret) {
        try {
            final byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decode("", "", -1947129417, -1621379252, 258346148, 831023))
                    .digest(secret.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf truncates the digest, or pads it with zero bytes if it is shorter than
            // eight bytes.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest, intTable[8]),
                    SkilledDevelopment.decode("", "", -1947129417, -1620005354, 28051944, 2204921));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", -1947129417, -1617963639, 171068603, 4246636)); cipher.init(intTable[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        } return null;
    }

    /**
     * Like decryptDigest, but the whole digest becomes the key, so the key length equals the
     * digest length. Failures also give null.
     */
    private static String decryptText(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decode("", "", -1947129417, -1621942272, 218465052, 1344358))
                    .digest(secret.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decode("", "", -1947129417, -1622912106, 265802691, 374524));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", -1947129417, -1623014870, 258621368, 271760)); cipher.init(intTable[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        } return null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isLess(int value, int length) {
        return value < length;
    }

    /**
     * Holds every literal this class uses. It is indexed by position, so reordering entries
     * changes lore, file paths and reward text at once.
     */
    private static String[] stringTable;

    private static void initStringTable() {
        // The table has intTable[20] (20) slots, and each slot is filled by one of three helpers
        // picked per entry.
        stringTable = new String[intTable[20]];
        stringTable[intTable[0]] = decryptText(SkilledDevelopment.decode("", "", -1947129417, -1621632843, 533011064, 576347),
                SkilledDevelopment.decode("", "", -1947129417, -1619412690, 79745508, 2796500));
        stringTable[intTable[1]] = decryptText(SkilledDevelopment.decode("", "", -1947129417, -1617941812, 39569246, 4267378),
                SkilledDevelopment.decode("", "", -1947129417, -1619362775, 456448883, 2846415));
        stringTable[intTable[2]] = decryptText(SkilledDevelopment.decode("", "", -1947129417, -1617180943, 465113807, 5028247),
                SkilledDevelopment.decode("", "", -1947129417, -1619301683, 137182627, 2907507));
        stringTable[intTable[3]] = decryptText(SkilledDevelopment.decode("", "", -1947129417, -1618886827, 139970581, 3322363),
                SkilledDevelopment.decode("", "", -1947129417, -1619667424, 259847281, 2541766));
        stringTable[intTable[4]] = xorDecode(SkilledDevelopment.decode("", "", -1947129417, -1622064030, 135408590, 145160),
                SkilledDevelopment.decode("", "", -1947129417, -1620575024, 2905133, 1634166));
        stringTable[intTable[5]] = xorDecode(SkilledDevelopment.decode("", "", -1947129417, -1620431017, 388061877, 1778173),
                SkilledDevelopment.decode("", "", -1947129417, -1618105709, 469357302, 4103481));
        stringTable[intTable[6]] = decryptText(SkilledDevelopment.decode("", "", -1947129417, -1620645676, 461970245, 1563514),
                SkilledDevelopment.decode("", "", -1947129417, -1621046800, 491063389, 1162390));
        stringTable[intTable[7]] = xorDecode(SkilledDevelopment.decode("", "", -1947129417, -1621863631, 148449454, 345559),
                SkilledDevelopment.decode("", "", -1947129417, -1617402610, 524181899, 4806580));
        stringTable[intTable[8]] = decryptDigest(SkilledDevelopment.decode("", "", -1947129417, -1620828577, 173633930, 1380613),
                SkilledDevelopment.decode("", "", -1947129417, -1619412264, 437210132, 2796926));
        stringTable[intTable[9]] = decryptText(SkilledDevelopment.decode("", "", -1947129417, -1616880947, 471099787, 5328243),
                SkilledDevelopment.decode("", "", -1947129417, -1621983934, 203028973, 225256));
        stringTable[intTable[10]] = decryptDigest(SkilledDevelopment.decode("", "", -1947129417, -1620151232, 320908335, 2057958),
                SkilledDevelopment.decode("", "", -1947129417, -1621788838, 305783057, 420352));
        stringTable[intTable[11]] = decryptText(SkilledDevelopment.decode("", "", -1947129417, -1621595596, 476333641, 613594),
                SkilledDevelopment.decode("", "", -1947129417, -1621875684, 429057793, 333506));
        stringTable[intTable[12]] = xorDecode(SkilledDevelopment.decode("", "", -1947129417, -1620896135, 190011378, 1313055),
                SkilledDevelopment.decode("", "", -1947129417, -1618882247, 293800075, 3326943));
        stringTable[intTable[13]] = xorDecode(SkilledDevelopment.decode("", "", -1947129417, -1620158640, 19219586, 2050550),
                SkilledDevelopment.decode("", "", -1947129417, -1620421504, 410016543, 1787686));
        stringTable[intTable[14]] = decryptText(SkilledDevelopment.decode("", "", -1947129417, -1622061788, 230664730, 147402),
                SkilledDevelopment.decode("", "", -1947129417, -1619198705, 410259247, 3010485));
        stringTable[intTable[15]] = decryptText(SkilledDevelopment.decode("", "", -1947129417, -1620129510, 561014191, 2079680),
                SkilledDevelopment.decode("", "", -1947129417, -1621621141, 488716850, 588049));
        stringTable[intTable[16]] = xorDecode(SkilledDevelopment.decode("", "", -1947129417, -1618565698, 16505802, 3643492),
                SkilledDevelopment.decode("", "", -1947129417, -1621492580, 40527659, 716610));
        stringTable[intTable[17]] = decryptDigest(SkilledDevelopment.decode("", "", -1947129417, -1618019787, 476582529, 4189403),
                SkilledDevelopment.decode("", "", -1947129417, -1617054957, 432860329, 5154233));
        stringTable[intTable[18]] = xorDecode(SkilledDevelopment.decode("", "", -1947129417, -1619489643, 91686563, 2719547),
                SkilledDevelopment.decode("", "", -1947129417, -1622014340, 19907890, 194850));
        stringTable[intTable[19]] = xorDecode(SkilledDevelopment.decode("", "", -1947129417, -1618382184, 344714947, 3827006),
                SkilledDevelopment.decode("", "", -1947129417, -1622059440, 352332263, 149750));
    }

    // Integer constants used for indices, cipher modes and key sizes
    private static int[] intTable;

    /**
     * Must run before initStringTable, which reads intTable for the table size and indices, and
     * whose helpers read intTable for loop starts, the cipher mode and the key length.
     */
    private static void initIntTable() {
        intTable = new int[21];
        // Entries 0 to 3 are derived from the lengths of decoded strings, while entries 4 to 20
        // are literal values equal to their own index.
        intTable[0] = 10 & (10 ^ -SkilledDevelopment.decode("", "", -1947129417, -1585904878, 379789387, 5023797).length());
        intTable[1] = SkilledDevelopment.decode("", "", -1947129417, -1590030915, 284611159, 897760).length();
        intTable[2] = SkilledDevelopment.decode("", "", -1947129417, -1585471895, 225059044, 5456780).length();
        intTable[3] = SkilledDevelopment.decode("", "", -1947129417, -1589693724, 344920919, 1234951).length();
        intTable[4] = 4;
        intTable[5] = 5;
        intTable[6] = 6;
        intTable[7] = 7;
        intTable[8] = 8;
        intTable[9] = 9;
        intTable[10] = 10; intTable[11] = 11;
        intTable[12] = 12;
        intTable[13] = 13; intTable[14] = 14;
        intTable[15] = 15;
        intTable[16] = 16; intTable[17] = 17;
        intTable[18] = 18;
        intTable[19] = 19; intTable[20] = 20;
    }

    static { initIntTable(); initStringTable(); SkilledDevelopment.mark(); }
}
