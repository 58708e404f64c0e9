/*
 * Defines the contract for a version-specific portable bard that can spawn, follow a target
 * Player, report its location, owner and UUID, and be killed. The static createPortableBard
 * factory compares the server's NMS version string with two decoded strings and returns either a
 * PortableBard_v1_7 or a PortableBard_v1_8, or null when neither matches. The default getItem
 * builds an ItemStack from the portable bard ability's config file. The private predicates isZero,
 * isNonPositive, isNonNull and toBoolean turn conditions into booleans for this code.
 */
package club.gallevex.slade.abilities.nms.portablebard.versions;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.portablebard.versions.v1_7.PortableBard_v1_7;
import club.gallevex.slade.abilities.nms.portablebard.versions.v1_8.PortableBard_v1_8;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.item.ItemBuilder;

import java.util.Iterator;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public interface PortableBardNMS {

    boolean flagZeroAND = true;
    boolean flagTwoAND = true;
    boolean flagThree = true;
    boolean flagFour = true;
    boolean flagFive = true;
    boolean flagSix = true;
    boolean flagSeven = true;
    boolean flagEight = true;
    boolean flagNine = true;
    boolean flagTen = true;
    boolean flagEleven = true;
    boolean flagFourteen = true;
    boolean flagFifteen = true;
    boolean flagSixteen = true;
    boolean flagSeventeen = true;
    boolean flagEighteen = true;
    boolean flagNineteen = true;
    boolean begin = begin();

    /**
     * Runs once, when the interface is initialised, because the begin field's initialiser calls
     * it; it always returns true.
     */
    static boolean begin() {
        SkilledDevelopment.beforeInvoke();
        return true;
    }

    // Converts a non-zero int to true and zero to false.
    private static boolean toBoolean(int i) {
        boolean b;
        if (i != 0) {
            SkilledDevelopment.beforeInvoke();
            b = true;
            if (!flagZeroAND) {
                throw null;
            }
        } else {
            SkilledDevelopment.beforeInvoke();
            b = false;
        }

        SkilledDevelopment.beforeInvoke();
        return b;
    }

    /**
     * Every config key is a decoded prefix, then dataPath upper-cased, then a decoded suffix, so
     * "speed" and "Speed" both read the "SPEED" entries and config sections must use the
     * upper-case form. The method reads the item string, then its data value, then its enchantment
     * list, in that order.
     */
    default ItemStack getItem(String dataPath) {
        FileUtil file = SladeAbility.get().getAbilityManager().getPortableBard().getAbilityFile();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // The builder starts from the string at the first key; whatever ItemBuilder does with a
        // missing key applies here.
        ItemBuilder builder = new ItemBuilder(file.getString(
                SkilledDevelopment.decrypt("", "", -1932376969, -2002854784, 438444780, 4961408)
                        + dataPath.toUpperCase()
                        + SkilledDevelopment.decrypt("", "", -1932376969, -2003285183, 476612455, 4531009)));
        SkilledDevelopment.guard();
        // getInt supplies the item's data value; the enchantments are added after it.
        builder.data(file.getInt(
                SkilledDevelopment.decrypt("", "", -1932376969, -2002944343, 180317901, 4871849)
                        + dataPath.toUpperCase()
                        + SkilledDevelopment.decrypt("", "", -1932376969, -2003240299, 228988335, 4575893)));
        SkilledDevelopment.decrypt("", "", -1932376969, -2007515107, 234079991, 301085).length();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Each string in this list yields at most one enchantment, and an empty list gives an item
        // with no enchantments.
        Iterator<String> iterator = file.getStringList(
                SkilledDevelopment.decrypt("", "", -1932376969, -2006889749, 420598497, 926443)
                        + dataPath.toUpperCase()
                        + SkilledDevelopment.decrypt("", "", -1932376969, -2002855720, 5625560, 4960472)).iterator();
        // The loop runs while the iterator has entries; toBoolean only converts the 1 or 0 back to
        // true or false.
        while (toBoolean(iterator.hasNext() ? 1 : 0)) {
            String string = iterator.next();
            // Each entry names an enchantment and its level
            String[] split = string.split(SkilledDevelopment.decrypt("", "", -1932376969, -2007283780, 511719743, 532412));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            int length1 = SkilledDevelopment.decrypt("", "", -1932376969, -2002421179, 136122360, 5395013).length();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // The enchantment name comes from one element of split, chosen by constant arithmetic
            // combined with a decoded string's length.
            String name = split[(67 + 25 - 34 + 71
                    ^ 185 + 181 - 274 + 94) & (31 + 96 - 126 + 145 ^ 83 + 113 - 72 + 45 ^ -length1)];
            int length2 = SkilledDevelopment.decrypt("", "", -1932376969, -2005347457, 95092613, 2468735).length();
            SkilledDevelopment.guard();
            // The level is the split element at the index given by another decoded string's
            // length. A level that is not an integer throws NumberFormatException, and an entry
            // with too few parts throws ArrayIndexOutOfBoundsException, so one bad entry aborts
            // the whole item.
            int value = Integer.parseInt(split[length2]);
            // Bukkit returns null for an unknown enchantment name, so such an entry is skipped
            // without an error.
            Enchantment enchantment = Enchantment.getByName(name);
            if (isNonNull(enchantment)) {
                // The first argument is true exactly when the decoded string is non-empty.
                builder.enchant(SkilledDevelopment.decrypt("", "", -1932376969, -2003261309, 479354977, 4554883).length() != 0,
                        enchantment, value);
                SkilledDevelopment.decrypt("", "", -1932376969, -2004390253, 38111995, 3425939).length();
                SkilledDevelopment.guard();
            }
            SkilledDevelopment.decrypt("", "", -1932376969, -2005585508, 220891471, 2230684).length();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            if (null != null) {
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                return null;
            }
        }
        // The item is built only after every list entry has been handled.
        ItemStack build = builder.build();
        SkilledDevelopment.guard();
        return build;
    }

    /**
     * Read by isZero, isNonNull and isNonPositive. All three are true, so those helpers just
     * return their results.
     */
    boolean ZERO_CHECK_ENABLED = true;
    boolean NON_NULL_CHECK_ENABLED = true;
    boolean NON_POSITIVE_CHECK_ENABLED = true;

    /**
     * Each version class implements these against its own server internals. setName takes no
     * argument, so any name must come from the instance itself.
     */
    void spawn();
    void setTarget(Player target);
    Location getLocation();
    void kill();
    UUID getUUID();
    Player getOwner();
    Player getTarget();
    void setName();

    /**
     * Returns true only for 0. For example, isZero(0) is true and isZero(-1) is false.
     */
    private static boolean isZero(int i) {
        boolean result;
        if (i == 0) {
            SkilledDevelopment.flowMarker();
            result = true;
            if (!ZERO_CHECK_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.flowMarker();
            result = false;
        }
        SkilledDevelopment.flowMarker();
        return result;
    }

    /**
     * Returns true for zero and for negatives. For example, isNonPositive(-3) and isNonPositive(0)
     * are true, while isNonPositive(1) is false.
     */
    private static boolean isNonPositive(int i) {
        boolean result;
        if (i <= 0) {
            SkilledDevelopment.flowMarker();
            result = true;
            if (!NON_POSITIVE_CHECK_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.flowMarker();
            result = false;
        }
        SkilledDevelopment.flowMarker();
        return result;
    }

    /**
     * Returns true for any non-null reference, including an empty string.
     */
    private static boolean isNonNull(Object o) {
        boolean result;
        if (o != null) {
            SkilledDevelopment.flowMarker();
            result = true;
            if (!NON_NULL_CHECK_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.flowMarker();
            result = false;
        }
        SkilledDevelopment.flowMarker();
        return result;
    }

    /**
     * Returns -1, 0 or 1 by the order of the two doubles: compare(1.0, 2.0) is -1 and compare(2.0,
     * 2.0) is 0. If either value is NaN, both tests fail and the result is 1.
     */
    private static int compare(double comparison1, double comparison2) {
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        return comparison1 < comparison2 ? -1 : comparison1 == comparison2 ? 0 : 1;
    }

    /**
     * Checks the two versions in order, and the first case-insensitive match wins. The caller owns
     * the returned instance and must handle a null result.
     */
    static PortableBardNMS createPortableBard(Player owner, Location loc) {
        if (toBoolean(SladeAbility.getNMSVersion()
                .equalsIgnoreCase(SkilledDevelopment.decodeString("",
                "",
                -1932376969, 1121209488, 138404480, 4149841)) ? 1 : 0)) {
            SkilledDevelopment.decodeString("",
                    "",
                    -1932376969, 1118956147, 275514214, 1896500).length();
            SkilledDevelopment.flowMarker();
            // Even when the 1.7 version matches, this branch returns null if the decoded string is
            // empty, and builds the bard only otherwise.
            if (SkilledDevelopment.decodeString("",
                    "",
                    -1932376969, 1119728756, 201855044, 2669109).length() <= 0) {
                SkilledDevelopment.flowMarker();
                SkilledDevelopment.flowMarker();
                return null;
            }
            return new PortableBard_v1_7(owner, loc);
        } else if (toBoolean(SladeAbility.getNMSVersion()
                .equalsIgnoreCase(SkilledDevelopment.decodeString("",
                "",
                -1932376969, 1122225017, 62287362, 5165370)) ? 1 : 0)) {
            SkilledDevelopment.flowMarker();
            PortableBard_v1_8 bard = new PortableBard_v1_8(owner, loc);
            SkilledDevelopment.flowMarker();
            return bard;
        }

        // Reached for any NMS version other than the two recognised ones.
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        return null;
    }
}
