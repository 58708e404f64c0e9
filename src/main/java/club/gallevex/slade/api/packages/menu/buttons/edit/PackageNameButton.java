/*
 * A menu button shows a name-tag item for one package and, when clicked, puts the clicking player
 * into a name-editing state for that package. Its item name, lore and chat messages come from a
 * static string table filled once at class load. Each entry is decoded by Base64 plus a repeating
 * XOR key, or by an AES or DES cipher keyed by a digest of a key string. Rendering, the click
 * handler and the decoders all look up entries through a separate integer index table, which the
 * static block builds first.
 */
package club.gallevex.slade.api.packages.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.utils.ChatUtil;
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

public class PackageNameButton extends Button {

    /**
     * Fetched from the plugin singleton when each button is constructed, so the plugin must be
     * initialized before any button is created.
     */
    private final PackageManager packageManager = SladeAbility.get().getPackageManager();
    private final club.gallevex.slade.api.packages.Package pack;
    private static String[] nameStrings;
    private static int[] nameIndices;

    static {
        // The order matters: initNameStrings sizes its array and picks its slots through
        // nameIndices, and the cipher routines read their mode from it, so running the string
        // setup first would fail on a null table.
        initNameIndices();
        initNameStrings();
    }

    public PackageNameButton(club.gallevex.slade.api.packages.Package editPackage) {
        pack = editPackage;
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        // Builds a fresh item on every render, with eight lore lines; the fifth appends the
        // package's current display name, so the lore reflects any rename made since the last
        // render.
        return new ItemBuilder(Material.NAME_TAG).name(nameStrings[nameIndices[0]]).lore(new String[]{nameStrings[nameIndices[2]], nameStrings[nameIndices[3]], nameStrings[nameIndices[4]], nameStrings[nameIndices[5]], nameStrings[nameIndices[6]] + pack.getDisplayName(), nameStrings[nameIndices[7]], nameStrings[nameIndices[8]], nameStrings[nameIndices[1]]}).build();
    }

    private static String decryptAes(String encrypted, String key) {
        try {
            // Hashing the UTF-8 key bytes turns a key string of any length into a fixed-size key.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // nameIndices[3] holds 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(nameIndices[3], keySpec);
            // The input is Base64 text that is decoded to ciphertext bytes, and the plaintext is
            // read back as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the stack trace is printed and the table slot receives null instead
            // of text.
            e.printStackTrace();
            return null;
        }
    }

    private static void initNameStrings() {
        // The array length comes from nameIndices[12], and every slot index written below must be
        // smaller than it.
        nameStrings = new String[nameIndices[12]];
        nameStrings[nameIndices[0]] = xorDecode("", "");
        nameStrings[nameIndices[2]] = decryptAes("", "");
        nameStrings[nameIndices[3]] = decryptAes("", "");
        nameStrings[nameIndices[4]] = decryptAes("", "");
        nameStrings[nameIndices[5]] = xorDecode("", "");
        nameStrings[nameIndices[6]] = decryptDes("", "");
        nameStrings[nameIndices[7]] = decryptDes("", "");
        nameStrings[nameIndices[8]] = xorDecode("", "");
        nameStrings[nameIndices[1]] = decryptAes("", "");
        nameStrings[nameIndices[9]] = xorDecode("", "");
        nameStrings[nameIndices[10]] = xorDecode("", "");
        nameStrings[nameIndices[11]] = decryptAes("", "");
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // Arrays.copyOf cuts the digest to nameIndices[1] bytes for the DES key, padding with
            // zero bytes if the digest is shorter.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), nameIndices[1]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(nameIndices[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType, int extra) {
        // Both registrations are keyed by the player's UUID and are made before the inventory
        // closes.
        packageManager.getEditPackageName().add(player.getUniqueId());
        "".length();
        packageManager.getEditPackage().put(player.getUniqueId(), pack);
        "".length();
        playSuccess(player);
        // The first message wraps the package's internal name from getName, not the display name
        // shown in the lore.
        ChatUtil.message(player, nameStrings[nameIndices[9]] + pack.getName() + nameStrings[nameIndices[10]]);
        ChatUtil.message(player, nameStrings[nameIndices[11]]);
        player.closeInventory();
    }

    /**
     * Serves as the loop condition in xorDecode.
     */
    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    // Base64-decodes the input, then XORs each char with the repeating key.
    private static String xorDecode(String encoded, String key) {
        // The decoded bytes are read as UTF-8 before the XOR, so the key is applied per char
        // rather than per byte.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = nameIndices[0];
        char[] cs = encoded.toCharArray();
        int length = cs.length;
        int i = nameIndices[0];
        while (isLessThan(i, length)) {
            char ch = cs[i];
            // The key repeats through the modulo: with a three-char key, chars 0 to 4 of the input
            // use key chars 0, 1, 2, 0, 1.
            sb.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            i++;
            "".length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    // Index table used for array sizes, cipher mode and string lookups.
    private static void initNameIndices() {
        // Holds 13 entries, and every other member reaches its array slots and cipher mode through
        // this table.
        nameIndices = new int[13];
        nameIndices[0] = (0x17 ^ 0x6A ^ (0x8B ^ 0xA7)) & (147 + 57 - 127 + 128 ^ 29 + 89 - 40 + 78 ^ -" ".length());
        nameIndices[1] = 0xBA ^ 0xB2;
        // Entries 2, 3 and 4 take the values 1, 2 and 3 from string lengths.
        nameIndices[2] = " ".length();
        nameIndices[3] = "  ".length();
        nameIndices[4] = "   ".length();
        nameIndices[5] = 113 + 91 - 189 + 115 ^ 81 + 84 - 160 + 129;
        nameIndices[6] = 0xE ^ 0x68 ^ (0x4F ^ 0x2C);
        nameIndices[7] = 111 + 79 - 113 + 67 ^ 92 + 8 - 21 + 71;
        nameIndices[8] = 63 + 9 - 15 + 83 ^ 23 + 113 - 92 + 95;
        nameIndices[9] = 0x32 ^ 0x3B;
        nameIndices[10] = 146 + 12 - 28 + 53 ^ 105 + 22 - -42 + 20;
        nameIndices[11] = 3 ^ 8;
        nameIndices[12] = 0x75 ^ 0x79;
    }
}
