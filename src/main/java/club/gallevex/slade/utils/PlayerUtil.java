/*
 * Answers questions about a Bukkit player and changes what they hold: whether the inventory has no
 * empty slot, whether all four armor slots hold one material set, and shrinking or clearing a
 * stack. A static initializer fills intTable with computed values and then fills stringTable by
 * running decryptString, which builds a cipher key from a digest of a second string. That order
 * matters because the string step and the decryption both read intTable. On their main path the
 * checks return the low bit of an intTable entry, and the private constructor throws, so the class
 * is used only through its static methods.
 */
package club.gallevex.slade.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

/**
 * Stateless apart from the two static tables, which are written once during class initialization
 * and only read afterwards.
 */
public final class PlayerUtil {
    // filled in initIntTable, read by the methods below
    private static int[] intTable;
    /**
     * Holds intTable[0] slots, but initStringTable fills only index intTable[1], which is 0. That
     * entry is the message the constructor throws with.
     */
    private static String[] stringTable;
    /**
     * Compile-time constants, all true. The helpers throw null (a NullPointerException) when the
     * matching flag is false, so changing any of them to false makes that helper throw on its true
     * branch.
     */
    public static final boolean guardFlag1 = true;
    public static final boolean guardFlag2 = true;
    public static final boolean guardFlag3 = true;
    public static final boolean guardFlag4 = true;
    public static final boolean guardFlag5 = true;
    public static final boolean guardFlag6 = true;
    public static final boolean guardFlag7 = true;
    public static final boolean guardFlag8 = true;
    public static final boolean guardFlag9 = true;
    public static final boolean guardFlag10 = true;
    public static final boolean guardFlag11 = true;
    public static final boolean guardFlag12 = true;
    public static final boolean guardFlag13 = true;
    public static final boolean guardFlag14 = true;
    public static final boolean guardFlag15 = true;
    public static final boolean guardFlag16 = true;

    /**
     * Turns the 1/0 that callers build from a ternary back into a boolean. Any nonzero input gives
     * true, and only 0 gives false.
     */
    private static boolean intToBoolean(int in) {
        boolean result;
        if (in != 0) {
            SkilledDevelopment.touch();
            result = true;
            if (!guardFlag1) {
                throw null;
            }
        } else {
            SkilledDevelopment.touch();
            result = false;
        }
        SkilledDevelopment.touch();
        return result;
    }

    /**
     * Returns the low bit of intTable[0] when the inventory has no empty slot, and false when it
     * has one, because intTable[1] is 0.
     */
    public static boolean isInventoryFull(Player player) {
        int flag;
        // Bukkit's firstEmpty gives -1 when no slot is free, so a negative index means the
        // inventory is full.
        if (isNegative(player.getInventory().firstEmpty())) {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            flag = intTable[0];
            SkilledDevelopment.decryptText("", "", -1753840865, -1107827428, 557367439, 3434748).length();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            // branch depends on the length of a decoded string
            if ((0x45 ^ 0x41) <= SkilledDevelopment.decryptText("", "", -1753840865, -1108755456, 449356726, 2506720).length()) {
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                // 0x3d ^ 0x7f and 0xd1 ^ 0x93 are both 0x42, and x & ~x is 0, so this early return
                // yields false.
                return ((0x3d ^ 0x7f) & ~(0xd1 ^ 0x93) & 1) != 0;
            }
        } else {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            flag = intTable[1];
        }
        SkilledDevelopment.touch();
        // Only bit 0 of flag counts. An odd intTable[0] gives true, and intTable[1], being 0,
        // gives false.
        return (flag & 1) != 0;
    }

    /**
     * Inclusive comparison. Equal values count as true, which decides whether decrement clears the
     * slot or shrinks the stack.
     */
    private static boolean isAtMost(int a, int b) {
        boolean result;
        if (a <= b) {
            SkilledDevelopment.touch();
            result = true;
            if (!guardFlag3) {
                throw null;
            }
        } else {
            SkilledDevelopment.touch();
            result = false;
        }
        SkilledDevelopment.touch();
        return result;
    }

    /**
     * Guards each armor slot before getType is called. Because && short-circuits, an empty slot
     * stops the chain before a null is dereferenced.
     */
    private static boolean isNonNull(Object obj) {
        boolean result;
        if (obj != null) {
            SkilledDevelopment.touch();
            result = true;
            if (!guardFlag4) {
                throw null;
            }
        } else {
            SkilledDevelopment.touch();
            result = false;
        }
        SkilledDevelopment.touch();
        return result;
    }

    static {
        // initIntTable must run first: initStringTable sizes its array from intTable[0], indexes
        // with intTable[1], and its decryptString call reads intTable[2] and intTable[3].
        PlayerUtil.initIntTable();
        PlayerUtil.initStringTable();
        SkilledDevelopment.touch();
    }

    /**
     * True on the main path only when helmet, chestplate, leggings and boots are all iron pieces.
     * A single empty or different slot sends control to the intTable[1] branch, which returns
     * false.
     */
    public static boolean isMiner(Player player) {
        int flag;
        if (isNonNull(player.getInventory().getHelmet()) && intToBoolean(player.getInventory().getHelmet().getType().equals(Material.IRON_HELMET) ? 1 : 0)
                && isNonNull(player.getInventory().getChestplate()) && intToBoolean(player.getInventory().getChestplate().getType().equals(Material.IRON_CHESTPLATE) ? 1 : 0)
                && isNonNull(player.getInventory().getLeggings()) && intToBoolean(player.getInventory().getLeggings().getType().equals(Material.IRON_LEGGINGS) ? 1 : 0)
                && isNonNull(player.getInventory().getBoots()) && intToBoolean(player.getInventory().getBoots().getType().equals(Material.IRON_BOOTS) ? 1 : 0)) {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            // A full match takes intTable[0], so the answer is that entry's low bit unless the
            // early return below fires.
            flag = intTable[0];
            SkilledDevelopment.decryptText("", "", -1753840865, 313062733, 335122018, 1597113).length();
            SkilledDevelopment.touch();
            // branch depends on the length of a decoded string
            if (SkilledDevelopment.decryptText("", "", -1753840865, 313708554, 426197593, 2242934).length() == 0) {
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                int length = SkilledDevelopment.decryptText("", "", -1753840865, 315088851, 261682712, 3623231).length();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                // 0xf7 ^ 0xc2 ^ 0x13 is 0x26, an even number, so the final & 1 clears everything
                // and this returns false whatever length is.
                return ((0xf7 ^ 0xc2 ^ (0xb1 ^ 0xa2)) & (109 + 84 - 101 + 89 ^ 122 + 132 - 191 + 84 ^ -length) & 1) != 0;
            }
        } else {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            flag = intTable[1];
        }
        SkilledDevelopment.touch();
        return (flag & 1) != 0;
    }

    /**
     * Writes each of the four entries in turn: two come from the lengths of decoded strings, two
     * from constant arithmetic. Nothing else writes the table afterwards.
     */
    private static void initIntTable() {
        SkilledDevelopment.touch();
        intTable = new int[4];
        SkilledDevelopment.touch();
        int length = SkilledDevelopment.decryptText("", "", -1753840865, -1704548616, 267597662, 55521).length();
        SkilledDevelopment.touch();
        // Used as a stringTable size, as the shrink step in decrement, and as the matched result
        // in every armor check.
        intTable[0] = length;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // 0x55 ^ 0x1f and 0x58 ^ 0x12 are both 0x4a, so this is 0x4a & ~0x4a, which is 0. Callers
        // use it as a false flag and as index 0.
        intTable[1] = (0x55 ^ 0x1f) & ~(0x58 ^ 0x12);
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // 8 is the number of digest bytes that decryptString keeps as the key.
        intTable[2] = 0 ^ 8;
        SkilledDevelopment.touch();
        int cipherMode = SkilledDevelopment.decryptText("", "", -1753840865, -1700453615, 17864878, 4150522).length();
        SkilledDevelopment.touch();
        // Passed straight to Cipher.init as its operation mode, so it must match one of the Cipher
        // mode constants or init throws.
        intTable[3] = cipherMode;
        SkilledDevelopment.touch();
    }

    /**
     * Same shape as isMiner, but every slot must hold chainmail. Anything else falls through to
     * intTable[1] and returns false.
     */
    public static boolean isRogue(Player player) {
        int flag;
        if (isNonNull(player.getInventory().getHelmet()) && intToBoolean(player.getInventory().getHelmet().getType().equals(Material.CHAINMAIL_HELMET) ? 1 : 0)
                && isNonNull(player.getInventory().getChestplate()) && intToBoolean(player.getInventory().getChestplate().getType().equals(Material.CHAINMAIL_CHESTPLATE) ? 1 : 0)
                && isNonNull(player.getInventory().getLeggings()) && intToBoolean(player.getInventory().getLeggings().getType().equals(Material.CHAINMAIL_LEGGINGS) ? 1 : 0)
                && isNonNull(player.getInventory().getBoots()) && intToBoolean(player.getInventory().getBoots().getType().equals(Material.CHAINMAIL_BOOTS) ? 1 : 0)) {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            // Unless the block below returns first, a full chainmail match returns the low bit of
            // intTable[0].
            flag = intTable[0];
            SkilledDevelopment.decryptText("", "", -1753840865, 318780465, 525881874, 2524738).length();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            if (null != null) {
                SkilledDevelopment.touch();
                int firstLength = SkilledDevelopment.decryptText("", "", -1753840865, 320835849, 271871907, 4580122).length();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                int secondLength = SkilledDevelopment.decryptText("", "", -1753840865, 318963257, 349694359, 2707530).length();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                return ((0xc4 ^ 0x92 ^ firstLength) & (0xfd ^ 0xa1 ^ (0xad ^ 0xa6) ^ -secondLength) & 1) != 0;
            }
        } else {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            flag = intTable[1];
        }
        SkilledDevelopment.touch();
        return (flag & 1) != 0;
    }

    /**
     * Returns null instead of throwing when anything fails, such as an unknown algorithm name, a
     * bad key, bad Base64 or a padding error. The caller then stores that null in stringTable.
     */
    private static String decryptString(String str, String hash) {
        String decrypted;
        try {
            SkilledDevelopment.touch();
            // The key material comes from hashing the second argument's UTF-8 bytes with a digest
            // algorithm whose name is itself decoded.
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -1753840865, -1703248497, 383588616, 1388190))
                    .digest(hash.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            // Arrays.copyOf truncates the digest to intTable[2], that is 8 bytes, so the key
            // length is fixed no matter which digest algorithm produced it.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, intTable[2]), SkilledDevelopment.decryptText("", "", -1753840865, -1704493028, 57778584, 143659));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -1753840865, -1699531747, 16300995, 5104940));
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            // The mode comes from intTable[3], so initIntTable must have finished before this
            // runs.
            cipher.init(intTable[3], keySpec);
            SkilledDevelopment.touch();
            // The input is Base64 text. It is decoded to bytes, run through the cipher and read
            // back as UTF-8.
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // The stack trace is the only sign of failure. The method then returns null.
            exception.printStackTrace();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            return null;
        }
        SkilledDevelopment.touch();
        return decrypted;
    }

    /**
     * Always throws, so instances cannot be created. The message is stringTable[0], which is null
     * if decryptString failed during class initialization.
     */
    private PlayerUtil() {
        SkilledDevelopment.touch();
        String[] messages = stringTable;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        int index = intTable[1];
        SkilledDevelopment.touch();
        UnsupportedOperationException exception = new UnsupportedOperationException(messages[index]);
        SkilledDevelopment.touch();
        throw exception;
    }

    /**
     * Plays an anvil-break sound if asked, then takes one step of intTable[0] items off the stack,
     * or empties the slot when the stack is that size or smaller. cursor selects whether the
     * cursor slot or the hand slot is cleared.
     */
    public static void decrement(Player player, ItemStack itemStack, boolean playSound, boolean cursor) {
        // Volume and pitch are both 1.0, played at the player's own location so only that player
        // hears it.
        if (intToBoolean(playSound ? 1 : 0)) {
            Location location = player.getLocation();
            Sound sound = Sound.ANVIL_BREAK;
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            player.playSound(location, sound, 1.0F, 1.0F);
        }

        int amount = itemStack.getAmount();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // The comparison is inclusive, so a stack whose amount equals intTable[0] is removed
        // entirely instead of being set to zero. For example, with amount a and step s, a <= s
        // clears the slot and a > s leaves a - s.
        if (isAtMost(amount, intTable[0])) {
            if (intToBoolean(cursor ? 1 : 0)) {
                SkilledDevelopment.touch();
                // Clearing the cursor slot ignores itemStack. The caller must have passed the
                // stack that is actually on the cursor.
                player.setItemOnCursor(null);
                SkilledDevelopment.decryptText("", "", -1753840865, -1150843246, 512315119, 734944).length();
                SkilledDevelopment.touch();
                if (SkilledDevelopment.decryptText("", "", -1753840865, -1149591498, 260668387, 1986692).length() < 0) {
                    SkilledDevelopment.touch();
                    return;
                }
            } else {
                SkilledDevelopment.touch();
                // setItemInHand(null) empties whatever the player holds, not necessarily
                // itemStack, so callers pass the held stack when cursor is false.
                player.setItemInHand(null);
                SkilledDevelopment.decryptText("", "", -1753840865, -1148355767, 107265047, 3222423).length();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                if ((0xb ^ 0xf) == 0) {
                    SkilledDevelopment.touch();
                    return;
                }
            }
        } else {
            int currentAmount = itemStack.getAmount();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            int step = intTable[0];
            SkilledDevelopment.touch();
            // The stack object is changed in place. Because amount was above intTable[0], the
            // result stays positive.
            itemStack.setAmount(currentAmount - step);
        }

        // Runs after either branch, so the client is resynced with the changed amount or the
        // cleared slot.
        player.updateInventory();
        SkilledDevelopment.touch();
    }

    /**
     * Fills index 0 with the decrypted message that the constructor throws. It depends on intTable
     * being ready and leaves any other slots null.
     */
    private static void initStringTable() {
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // The array length is intTable[0], so that entry must be at least 1 for index 0 to fit.
        stringTable = new String[intTable[0]];
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        int index = intTable[1];
        // The first argument is the Base64 ciphertext and the second is the text whose digest
        // becomes the key.
        String message = decryptString(SkilledDevelopment.decryptText("", "", -1753840865, -1702003064, 35778695, 2601108),
                SkilledDevelopment.decryptText("", "", -1753840865, -1704166696, 68507534, 437476));
        SkilledDevelopment.touch();
        stringTable[index] = message;
        SkilledDevelopment.touch();
    }

    /**
     * Strictly below zero, so slot index 0 from firstEmpty counts as not full.
     */
    private static boolean isNegative(int integer) {
        boolean result;
        if (integer < 0) {
            SkilledDevelopment.touch();
            result = true;
            if (!guardFlag13) {
                throw null;
            }
        } else {
            SkilledDevelopment.touch();
            result = false;
        }
        SkilledDevelopment.touch();
        return result;
    }

    /**
     * Same armor test with leather pieces in all four slots. Any mismatch gives intTable[1] and
     * therefore false.
     */
    public static boolean isArcher(Player player) {
        int flag;
        if (isNonNull(player.getInventory().getHelmet()) && intToBoolean(player.getInventory().getHelmet().getType().equals(Material.LEATHER_HELMET) ? 1 : 0)
                && isNonNull(player.getInventory().getChestplate()) && intToBoolean(player.getInventory().getChestplate().getType().equals(Material.LEATHER_CHESTPLATE) ? 1 : 0)
                && isNonNull(player.getInventory().getLeggings()) && intToBoolean(player.getInventory().getLeggings().getType().equals(Material.LEATHER_LEGGINGS) ? 1 : 0)
                && isNonNull(player.getInventory().getBoots()) && intToBoolean(player.getInventory().getBoots().getType().equals(Material.LEATHER_BOOTS) ? 1 : 0)) {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            flag = intTable[0];
            SkilledDevelopment.decryptText("", "", -1753840865, 1806613583, 44381044, 1058787).length();
            SkilledDevelopment.touch();
            // branch depends on the length of a decoded string
            if (SkilledDevelopment.decryptText("", "", -1753840865, 1807803168, 293782586, 2248372).length() <= 0) {
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                // 0xe9 ^ 0xab and 0xf5 ^ 0xb7 are both 0x42, so the masked value is 0 and this
                // early return yields false.
                return ((0xe9 ^ 0xab) & ~(0xf5 ^ 0xb7) & 1) != 0;
            }
        } else {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            flag = intTable[1];
        }
        SkilledDevelopment.touch();
        return (flag & 1) != 0;
    }

    /**
     * Checks for a full diamond set. The result follows the same pattern: the low bit of
     * intTable[0] on a match, false otherwise, unless the early return fires.
     */
    public static boolean isDiamond(Player player) {
        int flag;
        if (isNonNull(player.getInventory().getHelmet()) && intToBoolean(player.getInventory().getHelmet().getType().equals(Material.DIAMOND_HELMET) ? 1 : 0)
                && isNonNull(player.getInventory().getChestplate()) && intToBoolean(player.getInventory().getChestplate().getType().equals(Material.DIAMOND_CHESTPLATE) ? 1 : 0)
                && isNonNull(player.getInventory().getLeggings()) && intToBoolean(player.getInventory().getLeggings().getType().equals(Material.DIAMOND_LEGGINGS) ? 1 : 0)
                && isNonNull(player.getInventory().getBoots()) && intToBoolean(player.getInventory().getBoots().getType().equals(Material.DIAMOND_BOOTS) ? 1 : 0)) {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            flag = intTable[0];
            SkilledDevelopment.decryptText("", "", -1753840865, -678174965, 20327993, 389922).length();
            SkilledDevelopment.touch();
            int firstLength = SkilledDevelopment.decryptText("", "", -1753840865, -678076894, 9856035, 487993).length();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            // branch depends on the length of a decoded string
            if (firstLength > (0xd3 ^ 0x84 ^ (0x74 ^ 0x27))) {
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                int secondLength = SkilledDevelopment.decryptText("", "", -1753840865, -678066480, 43075500, 498407).length();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                // 234 ^ 172 is 70, an even number, so the & 1 makes this early return false
                // regardless of secondLength.
                return ((63 + 174 - 106 + 103 ^ 71 + 150 - 138 + 89) & (0x3f ^ 0x11 ^ (3 ^ 0x6b) ^ -secondLength) & 1) != 0;
            }
        } else {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            flag = intTable[1];
        }
        SkilledDevelopment.touch();
        return (flag & 1) != 0;
    }

    /**
     * Checks for gold in all four armor slots, using the same null-guarded chain, so an empty slot
     * yields false without calling getType.
     */
    public static boolean isBard(Player player) {
        int flag;
        if (isNonNull(player.getInventory().getHelmet()) && intToBoolean(player.getInventory().getHelmet().getType().equals(Material.GOLD_HELMET) ? 1 : 0)
                && isNonNull(player.getInventory().getChestplate()) && intToBoolean(player.getInventory().getChestplate().getType().equals(Material.GOLD_CHESTPLATE) ? 1 : 0)
                && isNonNull(player.getInventory().getLeggings()) && intToBoolean(player.getInventory().getLeggings().getType().equals(Material.GOLD_LEGGINGS) ? 1 : 0)
                && isNonNull(player.getInventory().getBoots()) && intToBoolean(player.getInventory().getBoots().getType().equals(Material.GOLD_BOOTS) ? 1 : 0)) {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            // A full gold match returns this entry's low bit at the end.
            flag = intTable[0];
            SkilledDevelopment.decryptText("", "", -1753840865, 1364586354, 352847217, 4098392).length();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            if (-(0x10 ^ 0x48 ^ (0x61 ^ 0x3d)) >= 0) {
                SkilledDevelopment.touch();
                int firstLength = SkilledDevelopment.decryptText("", "", -1753840865, 1364898071, 302314353, 4410109).length();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                int secondLength = SkilledDevelopment.decryptText("", "", -1753840865, 1365595470, 270029940, 5107508).length();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                return ((9 ^ 0x12 ^ firstLength) & (0x20 ^ 0x41 ^ (0xc7 ^ 0xbf) ^ -secondLength) & 1) != 0;
            }
        } else {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            // Any missing or non-gold piece lands here, and intTable[1] being 0 makes the method
            // return false.
            flag = intTable[1];
        }
        SkilledDevelopment.touch();
        return (flag & 1) != 0;
    }
}
