/*
 * Implements an item ability that, on right-click, swaps the player's worn armor for a complete
 * armor set taken from their own inventory. The interact handler collects armor-like items with
 * their slot numbers through getContents and counts them per material with getPiecesByMaterial. It
 * picks the material that strictly outnumbers the other three, asks getFirstKit for one piece of
 * each role, and lets Kit.apply exchange the worn and stored pieces. All text, including material
 * substrings, role substrings and messages, is read from stringTable, and every index comes from
 * intTable; a static initializer fills intTable before stringTable.
 */
package club.gallevex.slade.abilities.impl.k;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Ability subclass whose behaviour is driven entirely by the right-click handler below; its name
 * and second constructor argument are looked up in the static tables.
 */
public class KitSwapper extends Ability {
    private final SladeAbility plugin = SladeAbility.get();

    public KitSwapper() {
        // The superclass receives the first two stringTable entries, so the static initializer
        // must have filled both tables before any instance is created.
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
    }

    @EventHandler
    private void onInteract(final PlayerInteractEvent event) {
        // Leaves the event untouched unless isAbility accepts this player and the held item; the
        // boolean is turned into a table value and tested with isZero.
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? intTable[1] : intTable[0])) {
            return;
        }
        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // The cancel flag is the result of comparing two table entries rather than a literal,
            // so whether the event is cancelled depends on how those entries were computed.
            event.setCancelled(intTable[1] != intTable[0]);
            final Player player = event.getPlayer();
            // Everything below runs only when generic(player) returns true; when it returns false,
            // nothing is swapped and no message or cooldown is given.
            if (isNonZero(generic(player) ? intTable[1] : intTable[0])) {
                final List<ArmorContent> contents = getContents(player);
                // An inventory with no matching items gets the message at stringTable index
                // intTable[2] and no cooldown.
                if (isNonZero(contents.isEmpty() ? intTable[1] : intTable[0])) {
                    ChatUtil.message(player, stringTable[intTable[2]]);
                    return;
                }
                // Too few matching items, fewer than intTable[3], also ends here with a message
                // and no cooldown.
                if (isLess(contents.size(), intTable[3])) {
                    ChatUtil.message(player, stringTable[intTable[4]]);
                    return;
                }
                // Each count is the number of collected items whose type name contains that
                // material's substring, so one item can add to more than one count.
                final int diamondPieces = getPiecesByMaterial(contents, Material.DIAMOND);
                final int goldPieces = getPiecesByMaterial(contents, Material.GOLD_INGOT);
                final int leatherPieces = getPiecesByMaterial(contents, Material.LEATHER);
                final int ironPieces = getPiecesByMaterial(contents, Material.IRON_INGOT);
                // A material wins only if its count is strictly greater than all three others,
                // checked in the order diamond, leather, gold and then iron. For example, 4
                // diamond and 2 iron picks diamond, while 3 diamond and 3 iron reaches the final
                // branch.
                if (isGreater(diamondPieces, goldPieces) && isGreater(diamondPieces, leatherPieces)
                        && isGreater(diamondPieces, ironPieces)) {
                    final Kit diamondKit = getFirstKit(contents, Material.DIAMOND);
                    if (isNull(diamondKit)) {
                        ChatUtil.message(player, stringTable[intTable[4]]);
                        return;
                    }
                    diamondKit.apply(player);
                } else if (isGreater(leatherPieces, diamondPieces) && isGreater(leatherPieces, goldPieces)
                        && isGreater(leatherPieces, ironPieces)) {
                    final Kit leatherKit = getFirstKit(contents, Material.LEATHER);
                    if (isNull(leatherKit)) {
                        ChatUtil.message(player, stringTable[intTable[4]]);
                        return;
                    }
                    leatherKit.apply(player);
                } else if (isGreater(goldPieces, diamondPieces) && isGreater(goldPieces, leatherPieces)
                        && isGreater(goldPieces, ironPieces)) {
                    final Kit goldKit = getFirstKit(contents, Material.GOLD_INGOT);
                    if (isNull(goldKit)) {
                        ChatUtil.message(player, stringTable[intTable[4]]);
                        return;
                    }
                    goldKit.apply(player);
                } else {
                    // This is reached on any tie for the highest count, such as 3 diamond and 3
                    // iron; iron then fails its strict check and the player gets a message instead
                    // of a swap.
                    if (!isGreater(ironPieces, diamondPieces) || !isGreater(ironPieces, goldPieces)
                            || !isGreater(ironPieces, leatherPieces)) {
                        ChatUtil.message(player, stringTable[intTable[3]]);
                        return;
                    }
                    final Kit ironKit = getFirstKit(contents, Material.IRON_INGOT);
                    if (isNull(ironKit)) {
                        ChatUtil.message(player, stringTable[intTable[4]]);
                        return;
                    }
                    ironKit.apply(player);
                }
                // The inventory sync and the cooldown happen only after one of the four kits has
                // been applied; every failure path above returns before reaching here.
                player.updateInventory();
                giveCooldown(player);
            }
        }
    }

    /**
     * The Material argument only chooses which stringTable substring to look for in each item's
     * type name, and the method counts the items whose name contains it.
     */
    public int getPiecesByMaterial(final List<ArmorContent> contents, final Material material) {
        if (material == Material.DIAMOND) {
            return (int) contents.stream().map(ArmorContent::getArmor)
                    .filter(armor -> armor.getType().name().contains(stringTable[intTable[22]])).count();
        }
        if (material == Material.GOLD_INGOT) {
            return (int) contents.stream().map(ArmorContent::getArmor)
                    .filter(armor -> armor.getType().name().contains(stringTable[intTable[21]])).count();
        }
        if (material == Material.LEATHER) {
            return (int) contents.stream().map(ArmorContent::getArmor)
                    .filter(armor -> armor.getType().name().contains(stringTable[intTable[20]])).count();
        }
        if (material == Material.IRON_INGOT) {
            return (int) contents.stream().map(ArmorContent::getArmor)
                    .filter(armor -> armor.getType().name().contains(stringTable[intTable[19]])).count();
        }
        // Any material other than the four handled above yields the table value intTable[0]
        // instead of a count.
        return intTable[0];
    }

    /**
     * Scans every inventory slot and keeps each item together with its slot index, so the kit can
     * later send displaced armor back to that exact slot.
     */
    public List<ArmorContent> getContents(final Player player) {
        final List<ArmorContent> contents = new ArrayList<>();
        // Slots are walked in ascending order, which fixes the list order that getFirstKit relies
        // on when it takes the first piece for each role.
        for (int i = intTable[0]; isLess(i, player.getInventory().getSize()); ++i) {
            final ItemStack item = player.getInventory().getItem(i);
            if (isNull(item)) {
                continue;
            }
            if (item.getType() == Material.AIR) {
                continue;
            }
            // An item is kept only if its type name contains at least one of the four substrings
            // at entries 15 to 18; null slots and air are dropped before this test.
            if (isZero(item.getType().name().contains(stringTable[intTable[15]]) ? intTable[1] : intTable[0])
                    && isZero(
                    item.getType().name().contains(stringTable[intTable[16]]) ? intTable[1] : intTable[0])
                    && isZero(
                    item.getType().name().contains(stringTable[intTable[17]]) ? intTable[1] : intTable[0])
                    && isZero(
                    item.getType().name().contains(stringTable[intTable[18]]) ? intTable[1] : intTable[0])) {
                continue;
            }
            contents.add(new ArmorContent(item, i));
        }
        return contents;
    }

    /**
     * Builds a full set only from items whose type name contains the material's substring,
     * returning null unless a helmet, chestplate, leggings and boots piece are all found.
     */
    public Kit getFirstKit(final List<ArmorContent> contents, final Material material) {
        String temp = null;
        if (material == Material.IRON_INGOT) {
            temp = stringTable[intTable[5]];
        } else if (material == Material.DIAMOND) {
            temp = stringTable[intTable[6]];
        } else if (material == Material.GOLD_INGOT) {
            temp = stringTable[intTable[7]];
        } else if (material == Material.LEATHER) {
            temp = stringTable[intTable[8]];
        } else {
            // Any other material falls back to entry 9, and entry 10 acts as a marker for which no
            // kit is built.
            temp = stringTable[intTable[9]];
        }
        final String name = temp;
        if (isNonZero(name.equalsIgnoreCase(stringTable[intTable[10]]) ? intTable[1] : intTable[0])) {
            return null;
        }
        ArmorContent helmetPiece = null;
        ArmorContent chestPlatePiece = null;
        ArmorContent leggingsPiece = null;
        ArmorContent bootsPiece = null;
        // Contents are in slot order, so each role takes the first matching item from the lowest
        // slot; later matches for a filled role are ignored.
        for (final ArmorContent piece : contents) {
            final ItemStack armorItem = piece.getArmor();
            if (isZero(armorItem.getType().name().contains(name) ? intTable[1] : intTable[0])) {
                continue;
            }
            // The role checks are independent ifs, so an item whose name contains more than one
            // role substring can fill several roles in one pass.
            if (isNull(helmetPiece) && isNonZero(
                    armorItem.getType().name().contains(stringTable[intTable[11]]) ? intTable[1] : intTable[0])) {
                helmetPiece = piece;
            }
            if (isNull(chestPlatePiece) && isNonZero(
                    armorItem.getType().name().contains(stringTable[intTable[12]]) ? intTable[1] : intTable[0])) {
                chestPlatePiece = piece;
            }
            if (isNull(leggingsPiece) && isNonZero(
                    armorItem.getType().name().contains(stringTable[intTable[13]]) ? intTable[1] : intTable[0])) {
                leggingsPiece = piece;
            }
            // Written as an inverted test with continue, this has the same effect as the three
            // checks above: boots are set once, from the first matching item.
            if (!isNull(bootsPiece) || isZero(
                    armorItem.getType().name().contains(stringTable[intTable[14]]) ? intTable[1] : intTable[0])) {
                continue;
            }
            bootsPiece = piece;
        }
        // A set with any role missing gives null, which the caller reports to the player with the
        // stringTable entry at intTable[4].
        if (isNonNull(helmetPiece) && isNonNull(chestPlatePiece) && isNonNull(leggingsPiece)
                && isNonNull(bootsPiece)) {
            return new Kit(helmetPiece, chestPlatePiece, leggingsPiece, bootsPiece);
        }
        return null;
    }

    /**
     * Both tables are filled once by the static initializer; every message, substring and index in
     * this class is read from them.
     */
    private static String stringTable[];
    private static int intTable[];

    /**
     * Derives the key bytes by digesting the UTF-8 key text, then decrypts the Base64-decoded
     * input and reads the result as UTF-8 text.
     */
    private static String decryptWithDigestKey(final String cipherText, final String cipherKey) {
        try {
            final SecretKeySpec secret = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(cipherKey.getBytes(StandardCharsets.UTF_8)),
                    "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], secret);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm or bad padding, is printed and gives null,
            // so the matching table entry stays null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This is a reference identity check, not equals.
     */
    private static boolean isSame(Object value1, Object value2) {
        return value1 == value2;
    }

    /**
     * Base64-decodes the text, then XORs each character with the key character at the same
     * position, wrapping around the key. With a three-character key, the fifth character uses key
     * character index 1.
     */
    private static String decodeXorBase64(String cipherText, String cipherKey) {
        cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder input = new StringBuilder();
        int index = intTable[0];
        final char[] keyChars = cipherKey.toCharArray();
        for (final char ch : cipherText.toCharArray()) {
            input.append((char) (ch ^ keyChars[index % keyChars.length]));
            ++index;
        }
        return String.valueOf(input);
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isLess(int value1, int value2) {
        return value1 < value2;
    }

    private static boolean isNotSame(Object value1, Object value2) {
        return value1 != value2;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isGreater(int value1, int value2) {
        return value1 > value2;
    }

    private static boolean isNonNull(Object value) {
        return value != null;
    }

    static {
        // intTable must come first, because stringBytes and the decode helpers index with its
        // values.
        intTable();
        stringBytes();
    }

    /**
     * Like decryptWithDigestKey, but the digest is cut or zero-padded by Arrays.copyOf to
     * intTable[8] bytes to form a DES key; on failure it prints the error and returns null.
     */
    private static String decryptDes(String cipherText, String cipherKey) {
        try {
            final SecretKeySpec secret = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").digest(cipherKey.getBytes(StandardCharsets.UTF_8)),
                            intTable[8]),
                    "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[2], secret);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each entry is computed from constant expressions; the entries serve as indices into
     * stringTable, as the array length and as key and cipher parameters.
     */
    private static void intTable() {
        intTable = new int[24];
        intTable[0] = (0x71 ^ 0x52) & ~(0x21 ^ 0x2);
        intTable[1] = " ".length();
        intTable[2] = "  ".length();
        intTable[3] = 115 + 43 - 54 + 87 ^ 21 + 60 - -69 + 37;
        intTable[4] = "   ".length();
        intTable[5] = 0x41 ^ 0x68 ^ (0x1E ^ 0x32);
        intTable[6] = 0x52 ^ 0x15 ^ (0x4B ^ 0xA);
        intTable[7] = 0xBE ^ 0xB9;
        intTable[8] = 0x85 ^ 0x8D;
        intTable[9] = 0xBF ^ 0xB6;
        intTable[10] = 0x56 ^ 0x5C;
        intTable[11] = 0x4F ^ 0x7B ^ (0xFA ^ 0xC5);
        intTable[12] = 0x46 ^ 0x4A;
        intTable[13] = 177 + 175 - 221 + 74 ^ 37 + 188 - 194 + 161;
        intTable[14] = 0x77 ^ 0x79;
        intTable[15] = 0x14 ^ 0x2A ^ (0x29 ^ 0x18);
        intTable[16] = 0xE7 ^ 0xBC ^ (0xEF ^ 0xA4);
        intTable[17] = 0xE2 ^ 0xC2 ^ (0xA2 ^ 0x93);
        intTable[18] = 0x31 ^ 0x6D ^ (0xD9 ^ 0x97);
        intTable[19] = 0x1A ^ 0x5B ^ (0xCC ^ 0x9E);
        intTable[20] = 107 + 15 - 71 + 134 ^ 141 + 22 - 40 + 50;
        intTable[21] = 0x7E ^ 0x6B;
        intTable[22] = 0x1E ^ 0x8;
        intTable[23] = 0x1B ^ 0xC;
    }

    private static void stringBytes() {
        // The string table length comes from the last int entry, and every stringTable index used
        // elsewhere must fall below it.
        stringTable = new String[intTable[23]];
        stringTable[intTable[0]] = decryptDes("", "");
        stringTable[intTable[1]] = decryptWithDigestKey("", "");
        stringTable[intTable[2]] = decryptDes("", "");
        stringTable[intTable[4]] = decryptWithDigestKey("", "");
        stringTable[intTable[3]] = decryptDes("", "");
        stringTable[intTable[5]] = decodeXorBase64("", "");
        stringTable[intTable[6]] = decryptWithDigestKey("", "");
        stringTable[intTable[7]] = decryptWithDigestKey("", "");
        stringTable[intTable[8]] = decryptWithDigestKey("", "");
        stringTable[intTable[9]] = decryptWithDigestKey("", "");
        stringTable[intTable[10]] = decodeXorBase64("", "");
        stringTable[intTable[11]] = decodeXorBase64("", "");
        stringTable[intTable[12]] = decryptWithDigestKey("", "");
        stringTable[intTable[13]] = decryptWithDigestKey("", "");
        stringTable[intTable[14]] = decryptDes("", "");
        stringTable[intTable[15]] = decryptWithDigestKey("", "");
        stringTable[intTable[16]] = decryptDes("", "");
        stringTable[intTable[17]] = decryptDes("", "");
        stringTable[intTable[18]] = decodeXorBase64("", "");
        stringTable[intTable[19]] = decryptDes("", "");
        stringTable[intTable[20]] = decryptWithDigestKey("", "");
        stringTable[intTable[21]] = decryptDes("", "");
        stringTable[intTable[22]] = decodeXorBase64("", "");
    }

    /**
     * Pairs an inventory item with the slot it was read from, so the swap can write the previously
     * worn armor back into that same slot.
     */
    static class ArmorContent {
        private final int slot;
        private final ItemStack armor;

        public int getSlot() {
            return slot;
        }

        public ItemStack getArmor() {
            return armor;
        }

        @ConstructorProperties({"armor", "slot"})
        public ArmorContent(final ItemStack armor, final int slot) {
            this.armor = armor;
            this.slot = slot;
        }
    }

    /**
     * Holds one collected piece for each armor role; getFirstKit creates it only when all four
     * pieces are present, so apply can assume none is null.
     */
    static class Kit {
        private final ArmorContent leggings;
        private final ArmorContent chestPlate;
        private final ArmorContent boots;
        private final ArmorContent helmet;

        @ConstructorProperties({"helmet", "chestPlate", "leggings", "boots"})
        public Kit(final ArmorContent helmet, final ArmorContent chestPlate, final ArmorContent leggings,
                   final ArmorContent boots) {
            this.helmet = helmet;
            this.chestPlate = chestPlate;
            this.leggings = leggings;
            this.boots = boots;
        }

        /**
         * Reads the worn armor first so it is not lost when the new pieces are equipped, then
         * equips the set and moves the old armor into the slots the new pieces came from.
         */
        public void apply(final Player player) {
            final ItemStack oldHelmet = player.getInventory().getHelmet();
            final ItemStack oldChestplate = player.getInventory().getChestplate();
            final ItemStack oldLeggings = player.getInventory().getLeggings();
            final ItemStack oldBoots = player.getInventory().getBoots();
            player.getInventory().setHelmet(helmet.getArmor());
            player.getInventory().setChestplate(chestPlate.getArmor());
            player.getInventory().setLeggings(leggings.getArmor());
            player.getInventory().setBoots(boots.getArmor());
            // Writing the old pieces into the source slots also clears the kit items from there,
            // so each piece ends up either worn or in its original slot, never both.
            player.getInventory().setItem(helmet.getSlot(), oldHelmet);
            player.getInventory().setItem(chestPlate.getSlot(), oldChestplate);
            player.getInventory().setItem(leggings.getSlot(), oldLeggings);
            player.getInventory().setItem(boots.getSlot(), oldBoots);
            player.updateInventory();
        }
    }
}
