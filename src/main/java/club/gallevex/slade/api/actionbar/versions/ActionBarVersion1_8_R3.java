/*
 * Sends a text message to a player, either as a chat packet or by showing it as the display name
 * of a client-side copy of the item in their hand. The static initializer fills intTable first and
 * then stringTable. stringTable's four entries come from a Base64-and-XOR helper and two
 * Cipher-based helpers; they hold the base-class argument, the version string that picks the path,
 * the fallback item name and a marker message. send reads the player's version from SladeAbility
 * to choose the path. The item path rebuilds the held stack with ItemBuilder and pushes it with a
 * set-slot packet; this code never changes the inventory itself.
 */
package club.gallevex.slade.api.actionbar.versions;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.actionbar.ActionBar;
import club.gallevex.slade.utils.item.ItemBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutSetSlot;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

/**
 * ActionBar implementation built against the v1_8_R3 server internals, casting players to
 * CraftPlayer to reach their network connection.
 */
public class ActionBarVersion1_8_R3 extends ActionBar {

    /**
     * Holds four decoded strings, since its size is intTable[5]. It is filled once in
     * initStringTable and read by the constructor and send. An entry is null when its decryption
     * threw.
     */
    private static String[] stringTable;
    /**
     * Seven ints set once in initIntTable and used as array indexes, array and key sizes, the
     * cipher mode, packet fields and the slot offset.
     */
    private static int[] intTable;
    public static final boolean flagOne = true;
    public static final boolean flagTwo = true;
    public static final boolean flagThree = true;
    public static final boolean flagFour = true;
    public static final boolean lessThanFlag = true;
    public static final boolean nonZeroFlag = true;
    public static final boolean flagSeven = true;
    public static final boolean flagEight = true;
    public static final boolean flagNine = true;
    public static final boolean flagTen = true;
    public static final boolean sameReferenceFlag = true;
    public static final boolean flagTwelve = true;

    static {
        // intTable must be filled first because initStringTable sizes and indexes stringTable
        // through it; reversing the two calls would fail on a null array.
        initIntTable();
        initStringTable();
        SkilledDevelopment.step();
    }

    /**
     * Fills the four slots indexed by intTable[0] to intTable[3]. The first goes through
     * xorDecode, the second through the truncated-key cipher and the last two through decryptAes.
     * Each call gets an (encoded text, key) pair of decoded strings.
     */
    private static void initStringTable() {
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        stringTable = new String[intTable[5]];
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        stringTable[intTable[0]] = xorDecode(
            SkilledDevelopment.decode("", "", 1930946432, 401064258, 568044, 856092),
            SkilledDevelopment.decode("", "", 1930946432, 400682548, 188101843, 474382)
        );
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        stringTable[intTable[1]] = decryptAesTruncatedKey(
            SkilledDevelopment.decode("", "", 1930946432, 400389887, 504565288, 181721),
            SkilledDevelopment.decode("", "", 1930946432, 401791835, 449850517, 1583669)
        );
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        stringTable[intTable[2]] = decryptAes(
            SkilledDevelopment.decode("", "", 1930946432, 404233212, 298705553, 4025046),
            SkilledDevelopment.decode("", "", 1930946432, 403176261, 92689477, 2968095)
        );
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        stringTable[intTable[3]] = decryptAes(
            SkilledDevelopment.decode("", "", 1930946432, 405098622, 201788430, 4890456),
            SkilledDevelopment.decode("", "", 1930946432, 401045919, 72697613, 837753)
        );
        SkilledDevelopment.step();
        SkilledDevelopment.step();
    }

    /**
     * Null check used by send before each step that reads the held item and its meta.
     */
    private static boolean isNotNull(Object value) {
        boolean result;
        if (value != null) {
            SkilledDevelopment.step();
            result = true;
            if (!flagThree) {
                throw null;
            }
        } else {
            SkilledDevelopment.step();
            result = false;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Hashes the key string's UTF-8 bytes with a digest and uses the whole digest as the secret
     * key. It then decrypts the Base64-decoded input and reads the plaintext as UTF-8. The digest,
     * key and cipher algorithm names are all decoded strings.
     */
    private static String decryptAes(String encryptedText, String key) {
        String result;
        try {
            SkilledDevelopment.step();
            SecretKeySpec secretKey = new SecretKeySpec(
                MessageDigest.getInstance(SkilledDevelopment.decode("", "", 1930946432, 404705711, 417348039, 4498595)).digest(key.getBytes(StandardCharsets.UTF_8)),
                SkilledDevelopment.decode("", "", 1930946432, 401886002, 430760904, 1678886)
            );
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", 1930946432, 400397349, 504490624, 190233));
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            // The cipher mode constant is taken from intTable[2] rather than written inline.
            cipher.init(intTable[2], secretKey);
            SkilledDevelopment.step();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            return null;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Comparison used as the loop condition in xorDecode.
     */
    private static boolean isLessThan(int left, int right) {
        boolean result;
        if (left < right) {
            SkilledDevelopment.step();
            result = true;
            if (!lessThanFlag) {
                throw null;
            }
        } else {
            SkilledDevelopment.step();
            result = false;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Turns a 0/1 int back into a boolean. send uses it for the version test and for the
     * enchantment loop condition.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.step();
            result = true;
            if (!nonZeroFlag) {
                throw null;
            }
        } else {
            SkilledDevelopment.step();
            result = false;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Passes stringTable[0] to ActionBar. The static initializer has already run by now, so the
     * entry is set, or null if its decode failed.
     */
    public ActionBarVersion1_8_R3() {
        super(stringTable[intTable[0]]);
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
    }

    /**
     * Two delivery paths. If the player's version string matches stringTable[1] ignoring case, the
     * message goes out as a chat component. Otherwise it is written into the display name of a
     * copy of the held item, which is sent only to that client.
     */
    @Override
    public void send(Player player, String message) {
        String playerVersion = SladeAbility.get().getPlayerVersion(player);
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();

        // equalsIgnoreCase returns false for a null argument. If stringTable[1] failed to decrypt,
        // every player therefore takes the item path.
        if (isNonZero(playerVersion.equalsIgnoreCase(stringTable[intTable[1]]) ? 1 : 0)) {
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            ChatComponentText text = new ChatComponentText(message);
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            // The second constructor argument is the packet's position byte, taken from
            // intTable[2].
            PacketPlayOutChat packet = new PacketPlayOutChat(text, (byte) intTable[2]);
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
            SkilledDevelopment.decode("", "", 1930946432, 1935172897, 345902257, 699929).length();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            if ((0x84 ^ 0xbc ^ (0x37 ^ 0xb)) == 0) {
                SkilledDevelopment.step();
                return;
            }
        } else {
            // When the hand stack is null, neither packet is sent and the method just returns.
            ItemStack hand = player.getInventory().getItemInHand();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            // Fallback name, used when the held item has no meta or no display name.
            String name = stringTable[intTable[2]];

            if (isNotNull(hand)) {
                SkilledDevelopment.step();
                // Starts as an empty list so the builder always gets a lore list, even when the
                // item has none.
                List<String> lore = new ArrayList<>();
                if (isNotNull(hand.getItemMeta())) {
                    if (isNotNull(hand.getItemMeta().getLore())) {
                        lore = hand.getItemMeta().getLore();
                    }
                    if (isNotNull(hand.getItemMeta().getDisplayName())) {
                        name = hand.getItemMeta().getDisplayName();
                    }
                }
                SkilledDevelopment.step();

                // The copy keeps the material, durability and lore of the real stack; the name and
                // amount are added below.
                ItemBuilder builder = new ItemBuilder(hand.getType())
                    .data(hand.getDurability())
                    .lore(lore);
                SkilledDevelopment.step();
                SkilledDevelopment.step();
                SkilledDevelopment.step();
                String displayName;
                // This is a reference comparison, not equals. Only a caller that passes the very
                // String instance held in stringTable[3] keeps the item's own name. Any other
                // message, even one with equal text, becomes the displayed name.
                if (isSameReference(message, stringTable[intTable[3]])) {
                    displayName = name;
                    SkilledDevelopment.decode("", "", 1930946432, 1938437413, 38885477, 3964445).length();
                    SkilledDevelopment.step();
                    int length = SkilledDevelopment.decode("", "", 1930946432, 1937314531, 352553265, 2841563).length();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    if (-length >= ((0xcb ^ 0x98) & ~(0xd3 ^ 0x80))) {
                        SkilledDevelopment.step();
                        return;
                    }
                } else {
                    displayName = message;
                }
                // Amount is copied so the fake stack shows the same count as the real one.
                ItemBuilder normal = builder.name(displayName)
                    .amount(hand.getAmount());

                // Every enchantment on the real stack is re-applied at its level. The first
                // enchant argument is true only when intTable[1] is non-zero.
                Iterator<Map.Entry<Enchantment, Integer>> iterator = hand.getEnchantments().entrySet().iterator();
                while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                    Map.Entry<Enchantment, Integer> enchantment = iterator.next();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    normal.enchant(intTable[1] != 0, enchantment.getKey(), enchantment.getValue());
                    SkilledDevelopment.decode("", "", 1930946432, 1939254185, 110341146, 4781217).length();
                    SkilledDevelopment.step();
                    SkilledDevelopment.decode("", "", 1930946432, 1937326319, 254281985, 2853351).length();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    if (null != null) {
                        SkilledDevelopment.step();
                        return;
                    }
                }
                // Converts the hotbar index into the set-slot numbering by adding intTable[4]
                // (36). For example, held slot 0 maps to 36 and held slot 8 to 44, the hotbar
                // range of the player inventory window in this protocol version.
                int heldItemSlot = player.getInventory().getHeldItemSlot();
                SkilledDevelopment.step();
                SkilledDevelopment.step();
                SkilledDevelopment.step();
                int slot = heldItemSlot + intTable[4];

                PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
                SkilledDevelopment.step();
                SkilledDevelopment.step();
                SkilledDevelopment.step();
                // The window id is intTable[0]. asNMSCopy converts the built Bukkit stack into the
                // server item type that the packet needs.
                connection.sendPacket(new PacketPlayOutSetSlot(intTable[0], slot, CraftItemStack.asNMSCopy(normal.build())));
            }
        }
        SkilledDevelopment.step();
    }


    /**
     * Works like decryptAes, except that only the first intTable[6] bytes (8) of the digest become
     * the secret key. Its digest and cipher names come from their own decoded strings.
     */
    private static String decryptAesTruncatedKey(String encryptedText, String key) {
        String result;
        try {
            SkilledDevelopment.step();
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decode("", "", 1930946432, 401274464, 269196750, 1067383))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.step();

            // Arrays.copyOf keeps the leading bytes. A 32-byte digest, for example, keeps bytes 0
            // to 7 and drops the other 24.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, intTable[6]),
                    SkilledDevelopment.decode("", "", 1930946432, 405622853, 499015321, 5415772));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", 1930946432, 403881418, 295949993, 3674337));
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            cipher.init(intTable[2], secretKey);

            SkilledDevelopment.step();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // As in decryptAes, any failure is printed and becomes a null entry in stringTable.
            e.printStackTrace();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            return null;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each character with the keyword,
     * cycling through the keyword's characters. An empty keyword with non-empty input throws
     * ArithmeticException from the modulo; empty input gives an empty string.
     */
    private static String xorDecode(String encoded, String keyword) {
        SkilledDevelopment.step();
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.step();

        StringBuilder result = new StringBuilder();
        char[] keyChars = keyword.toCharArray();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        int j = intTable[0];
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        // i walks the decoded characters while j advances in step, so the keyword index moves one
        // place per character.
        for (int i = intTable[0], len = encoded.toCharArray().length; isLessThan(i, len); i++) {
            SkilledDevelopment.step();
            char base = encoded.toCharArray()[i];
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            // With a 3-character keyword, successive characters use keyword positions j%3, so the
            // key repeats every three characters. For example, j = 4 uses keyChars[1].
            char key = keyChars[j % keyChars.length];
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            result.append((char) (base ^ key));
            SkilledDevelopment.decode("", "", 1930946432, 401784540, 405920072, 2585389).length();
            SkilledDevelopment.step();
            j++;
            SkilledDevelopment.decode("", "", 1930946432, 400428731, 420922009, 1229580).length();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            if (((0x52 ^ 0x41) & ~(0x87 ^ 0x94)) != 0) {
                SkilledDevelopment.step();
                SkilledDevelopment.step();
                return null;
            }
        }
        SkilledDevelopment.step();
        return String.valueOf(result);
    }

    /**
     * Uses == so that two distinct String objects with equal text count as different; send relies
     * on this for its marker check.
     */
    private static boolean isSameReference(Object left, Object right) {
        boolean result;
        if (left == right) {
            SkilledDevelopment.step();
            result = true;
            if (!sameReferenceFlag) {
                throw null;
            }
        } else {
            SkilledDevelopment.step();
            result = false;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Sets all seven entries once during class initialization. Entries 0 to 3 depend on the
     * lengths of decoded strings, and entries 4 to 6 are fixed constants.
     */
    private static void initIntTable() {
        intTable = new int[7];
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        int length = SkilledDevelopment.decode("", "", 1930946432, 400219743, 113682415, 11542).length();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();

        // Combines fixed constants with the negated length read above, so intTable[0] depends on
        // that decoded string.
        intTable[0] = (0x20 ^ 0x65 ^ (0x38 ^ 0x54)) & (0x71 ^ 0x46 ^ (0xbb ^ 0xa5) ^ -length);
        SkilledDevelopment.step();
        intTable[1] = SkilledDevelopment.decode("", "", 1930946432, 405275801, 496294307, 5067600).length();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        intTable[2] = SkilledDevelopment.decode("", "", 1930946432, 400839015, 460749356, 630814).length();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        intTable[3] = SkilledDevelopment.decode("", "", 1930946432, 404632856, 97457937, 4424655).length();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        // Offset added to the held hotbar slot in send to get the packet slot.
        intTable[4] = 0 + 107 - 43 + 75 ^ 141 + 10 - 89 + 113; // 36
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        // Size of stringTable, one slot per decoded string.
        intTable[5] = 0x98 ^ 0x9c; // 4
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        // Number of digest bytes kept as the key in decryptAesTruncatedKey.
        intTable[6] = 0xdd ^ 0xb6 ^ (0xf9 ^ 0x9a); // 8
        SkilledDevelopment.step();
    }
}
