/*
 * Delivers a text message to a player on the 1.7 R4 server internals, picking one of two routes by
 * the client version string reported for that player. Two static tables are built once at class
 * load: indexTable holds small integers used as array indexes, packet arguments, a slot offset and
 * a cipher mode, and stringTable holds strings decoded from fetched text. When the version matches
 * a stored string, send writes a chat packet; otherwise it sends the client a renamed copy of the
 * held item in a set-slot packet. The constructor hands one stored string to ActionBar.
 */
package club.gallevex.slade.api.actionbar.versions;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.actionbar.ActionBar;
import club.gallevex.slade.utils.item.ItemBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.server.v1_7_R4.ChatComponentText;
import net.minecraft.server.v1_7_R4.PacketPlayOutChat;
import net.minecraft.server.v1_7_R4.PacketPlayOutSetSlot;
import net.minecraft.server.v1_7_R4.PlayerConnection;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class ActionBarVersion1_7_R4 extends ActionBar
{

    /**
     * Sized by indexTable[2]; slot indexTable[0] holds the decryptAes result given to the
     * superclass constructor, and slot indexTable[1] holds the decodeBase64Xor result compared
     * with the player version. Either entry is null if its decoder returns null.
     */
    private static String[] stringTable;
    /**
     * Four integers filled by initIndexTable; entries 1 and 2 are string lengths, so they are
     * never negative, and entry 0 is masked with 43, so it lies between 0 and 43.
     */
    private static int[] indexTable;
    public final static boolean alwaysTrue1 = true;
    public final static boolean alwaysTrue2 = true;
    public final static boolean alwaysTrue3 = true;
    public final static boolean alwaysTrue4 = true;
    public final static boolean alwaysTrue5 = true;
    public final static boolean alwaysTrue6 = true;
    public final static boolean alwaysTrue7 = true;
    public final static boolean alwaysTrue8 = true;
    public final static boolean alwaysTrue9 = true;
    public final static boolean alwaysTrue10 = true;

    static
    {
        // Order matters: initStringTable reads indexTable to size and fill stringTable, so running
        // it first would throw a NullPointerException.
        initIndexTable();
        initStringTable();

        SkilledDevelopment.noOp();
    }

    /**
     * Fills indexTable from fixed arithmetic and from the lengths of strings returned by
     * SkilledDevelopment.fetchString, so three of the four entries depend on what fetchString
     * returns.
     */
    private static void initIndexTable()
    {
        SkilledDevelopment.noOp();
        indexTable = new int[4];
        int[] table = indexTable;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int length = SkilledDevelopment.fetchString(
                "",
                "",
                1930916642,
                34662884,
                199138243,
                3136883
                                                   ).length();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // 0x7b^0x6b is 0x10 and 0x91^0xaa is 0x3b, so the left side is 43, and the right side
        // reduces to 43 ^ -length; the result is 43 & (43 ^ -length). For example, with length 1,
        // -1 has all bits set, 43 ^ -1 is ~43, and the result is 0.
        table[0] = (0x7b ^ 0x6b ^ (0x91 ^ 0xaa)) & (0x90 ^ 0xa0 ^ (0x12 ^ 9) ^ -length);
        int[] secondTable = indexTable;
        SkilledDevelopment.noOp();
        int secondLength = SkilledDevelopment.fetchString(
                "",
                "",
                1930916642,
                33660109,
                228348212,
                2134108
                                                         ).length();
        SkilledDevelopment.noOp();
        secondTable[1] = secondLength;
        int[] thirdTable = indexTable;
        SkilledDevelopment.noOp();
        int thirdLength = SkilledDevelopment.fetchString(
                "",
                "",
                1930916642,
                35723841,
                35090397,
                4197840
                                                        ).length();
        SkilledDevelopment.noOp();
        thirdTable[2] = thirdLength;
        int[] fourthTable = indexTable;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // 0x96 ^ 0xb2 is 36; send adds this to the held slot number.
        fourthTable[3] = 0x96 ^ 0xb2;
        SkilledDevelopment.noOp();
    }

    /**
     * Passes the ActionBar superclass the string at stringTable[indexTable[0]], which is the
     * decryptAes result and is null if decryption failed.
     */
    public ActionBarVersion1_7_R4()
    {
        super(stringTable[indexTable[0]]);
        SkilledDevelopment.noOp();
    }

    private static void initStringTable()
    {
        int[] table = indexTable;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // The length comes from indexTable[2], so indexTable[0] and indexTable[1] must both be
        // below it or the stores below throw ArrayIndexOutOfBoundsException.
        stringTable = new String[table[2]];
        String[] strings = stringTable;
        int[] firstTable = indexTable;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int firstIndex = firstTable[0];
        // Decrypts the first fetched string, using the second as the key.
        String firstValue = decryptAes(
                SkilledDevelopment.fetchString(
                        "",
                        "",
                        1930916642,
                        35134544,
                        516265832,
                        3608578
                                              ),
                SkilledDevelopment.fetchString(
                        "",
                        "",
                        1930916642,
                        34250180,
                        263664672,
                        2724214
                                              )
                                      );
        SkilledDevelopment.noOp();
        strings[firstIndex] = firstValue;
        String[] secondStrings = stringTable;
        int[] secondTable = indexTable;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int secondIndex = secondTable[1];
        // Decodes the first fetched string, XORing it with the second as the key.
        String secondValue = decodeBase64Xor(
                SkilledDevelopment.fetchString(
                        "",
                        "",
                        1930916642,
                        36273679,
                        435803990,
                        4747713
                                              ),
                SkilledDevelopment.fetchString(
                        "",
                        "",
                        1930916642,
                        33977528,
                        500529726,
                        2451562
                                              )
                                            );
        SkilledDevelopment.noOp();
        secondStrings[secondIndex] = secondValue;
        SkilledDevelopment.noOp();
    }

    /**
     * Turns an int flag into a boolean, true for any nonzero value; send passes 1 or 0 from
     * equalsIgnoreCase.
     */
    private static boolean isTrue(int value)
    {
        boolean result;
        if (value != 0)
        {
            SkilledDevelopment.noOp();
            result = true;
            if (!alwaysTrue4)
            {
                throw null;
            }
        }
        else
        {
            SkilledDevelopment.noOp();
            result = false;
        }
        SkilledDevelopment.noOp();
        return result;
    }

    /**
     * Plain null check that send uses on the held item, its meta and its lore.
     */
    private static boolean isNotNull(Object object)
    {
        boolean result;
        if (object != null)
        {
            SkilledDevelopment.noOp();
            result = true;
            if (!alwaysTrue6)
            {
                throw null;
            }
        }
        else
        {
            SkilledDevelopment.noOp();
            result = false;
        }
        SkilledDevelopment.noOp();
        return result;
    }

    /**
     * Reads the receiver's version from SladeAbility and chooses a route. When the version does
     * not match and the player holds nothing, nothing is sent.
     */
    @Override
    public void send(Player receiver, String message)
    {
        // A null version would make the equalsIgnoreCase call below throw a NullPointerException.
        String version = SladeAbility.get()
                                     .getPlayerVersion(receiver);
        String[] strings = stringTable;
        int[] table = indexTable;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int versionIndex = table[1];
        SkilledDevelopment.noOp();
        // equalsIgnoreCase returns false for a null argument, so if decoding failed, every player
        // takes the item route.
        if (isTrue(version.equalsIgnoreCase(strings[versionIndex]) ? 1 : 0))
        {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            ChatComponentText textComponent = new ChatComponentText(message);
            int[] chatTable = indexTable;
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            // The second constructor argument is indexTable[2], the same value that sized
            // stringTable and sets the cipher mode.
            PacketPlayOutChat packet = new PacketPlayOutChat(textComponent, chatTable[2]);
            ((CraftPlayer)receiver).getHandle().playerConnection.sendPacket(packet);
            SkilledDevelopment.fetchString(
                    "",
                    "",
                    1930916642,
                    1937454206,
                    481306060,
                    3011028
                                          ).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            if (null != null)
            {
                SkilledDevelopment.noOp();
                return;
            }
        }
        else
        {
            // Fallback route: the message becomes the display name of a copy of the held item,
            // which is shown only to this client.
            ItemStack item = receiver.getInventory()
                                     .getItemInHand();
            if (isNotNull(item))
            {
                SkilledDevelopment.noOp();
                // Starts empty, so the copy has no lore when the held item has no meta or no lore
                // list.
                List<String> lore = new ArrayList<>();
                if (isNotNull(item.getItemMeta()) && isNotNull(item.getItemMeta()
                                                                   .getLore()))
                {
                    lore = item.getItemMeta()
                               .getLore();
                }
                SkilledDevelopment.noOp();
                // Only the held item's type, durability and lore go into the copy, with the
                // message as its name. The real inventory is not changed here, because only a
                // packet is sent.
                ItemStack built = new ItemBuilder(item.getType())
                        .data(item.getDurability())
                        .lore(lore)
                        .name(message)
                        .build();
                int slot = receiver.getInventory()
                                   .getHeldItemSlot();
                int[] slotTable = indexTable;
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                int slotOffset = slotTable[3];
                SkilledDevelopment.noOp();
                // The held slot (0 to 8) is shifted by 36, so held slot 2 is sent as slot 38.
                slot += slotOffset;
                PlayerConnection connection = ((CraftPlayer)receiver).getHandle().playerConnection;
                SkilledDevelopment.noOp();
                int[] windowTable = indexTable;
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                // The window id is indexTable[0]; CraftItemStack.asNMSCopy converts the built
                // Bukkit stack into the server's own item type.
                PacketPlayOutSetSlot packet = new PacketPlayOutSetSlot(
                        windowTable[0],
                        slot,
                        CraftItemStack.asNMSCopy(built));
                connection.sendPacket(packet);
            }
        }
        SkilledDevelopment.noOp();
    }

    /**
     * Strict less-than test that serves as the decode loop condition.
     */
    private static boolean isLessThan(int left, int right)
    {
        boolean result;
        if (left < right)
        {
            SkilledDevelopment.noOp();
            result = true;
            if (!alwaysTrue8)
            {
                throw null;
            }
        }
        else
        {
            SkilledDevelopment.noOp();
            result = false;
        }
        SkilledDevelopment.noOp();
        return result;
    }

    /**
     * Base64-decodes the text, then XORs each decoded char with a key char chosen cyclically.
     */
    private static String decodeBase64Xor(
            String encoded,
            String key)
    {
        SkilledDevelopment.noOp();
        // The Base64 bytes are read back as UTF-8 text, so the XOR below works on chars, not raw
        // bytes.
        encoded = new String(
                Base64.getDecoder()
                      .decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        SkilledDevelopment.noOp();
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int[] keyTable = indexTable;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int keyIndex = keyTable[0];
        char[] chars = encoded.toCharArray();
        SkilledDevelopment.noOp();
        int length = chars.length;
        int[] startTable = indexTable;
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int index = startTable[0];
        // Both counters start at indexTable[0] and move together, so chars before that index are
        // left out and the key cycles from the same offset. With start 0 and a 3-char key, text
        // chars 0, 1, 2, 3 use key chars 0, 1, 2, 0. An empty key makes keyIndex % 0 throw an
        // ArithmeticException.
        while (isLessThan(index, length))
        {
            SkilledDevelopment.noOp();
            char current = chars[index];
            SkilledDevelopment.noOp();
            int keyLength = keyChars.length;
            SkilledDevelopment.noOp();
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.noOp();
            char keyChar = keyChars[keyPosition];
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            builder.append((char)(current ^ keyChar));
            SkilledDevelopment.fetchString(
                    "",
                    "",
                    1930916642,
                    -933636990,
                    433621280,
                    3456654
                                          ).length();
            SkilledDevelopment.noOp();
            keyIndex++;
            index++;
            SkilledDevelopment.fetchString(
                    "",
                    "",
                    1930916642,
                    -934704814,
                    73027843,
                    2388830
                                          ).length();
            SkilledDevelopment.noOp();
            int guardLength = SkilledDevelopment.fetchString(
                    "",
                    "",
                    1930916642,
                    -934417425,
                    463366021,
                    2676219
                                                            ).length();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            // 0xf7^0xc4 is 0x33 and 0x72^0x45 is 0x37, so the limit is 4; the method returns null
            // whenever this fetched string is longer than 4.
            if (guardLength > (0xf7 ^ 0xc4 ^ (0x72 ^ 0x45)))
            {
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                return null;
            }
        }
        String decoded = String.valueOf(builder);
        SkilledDevelopment.noOp();
        return decoded;
    }

    /**
     * Hashes the key's UTF-8 bytes with the digest named by one fetched string, uses the hash
     * bytes as a key for the algorithm named by another, then Base64-decodes the input, runs it
     * through the cipher named by a third and reads the result as UTF-8.
     */
    private static String decryptAes(
            String encrypted,
            String key)
    {
        String decrypted;
        try
        {
            SkilledDevelopment.noOp();
            SecretKeySpec secretKey = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.fetchString(
                            "",
                            "",
                            1930916642,
                            -934725596,
                            455850049,
                            2368083
                                                                            ))
                                 .digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.fetchString(
                            "",
                            "",
                            1930916642,
                            -936920934,
                            441067601,
                            172745
                                                  )
                                                       );
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.fetchString(
                    "",
                    "",
                    1930916642,
                    -932990506,
                    540540917,
                    4103173
                                                                             ));
            int[] modeTable = indexTable;
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            int mode = modeTable[2];
            // The operation mode given to Cipher.init is indexTable[2], a fetched-string length.
            cipher.init(mode, secretKey);
            SkilledDevelopment.noOp();
            decrypted = new String(
                    cipher.doFinal(Base64.getDecoder()
                                         .decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // Any failure, such as an unknown algorithm name, malformed Base64 or a cipher error,
            // is printed and becomes a null result, which initStringTable stores as is.
            e.printStackTrace();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            return null;
        }
        SkilledDevelopment.noOp();
        return decrypted;
    }
}
