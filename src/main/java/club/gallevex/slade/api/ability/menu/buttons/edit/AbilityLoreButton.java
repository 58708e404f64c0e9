/*
 * A menu button that, when clicked, puts the clicking player into lore editing for one ability. It
 * adds the player's UUID to the manager's edit-lore set, maps that UUID to the ability, calls
 * playSuccess, sends a run of chat lines and closes the inventory. All shown text comes from a
 * static messages table filled once at class load. Every index into that table, and the cipher
 * mode, is read from the intConstants array, so that array must be built first. Each message comes
 * from one of three decoders: a Base64 text XORed with a repeating key, or a Base64 ciphertext
 * decrypted with a key made by hashing a passphrase.
 */
package club.gallevex.slade.api.ability.menu.buttons.edit;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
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

public class AbilityLoreButton extends Button {

    /**
     * Index table shared by every static method; it is read by the decoders themselves, so it has
     * to exist before any message is decoded.
     */
    private static int[] intConstants;
    /**
     * Fetched from the plugin singleton each time a button is constructed, so SladeAbility.get()
     * must already return a live instance by then.
     */
    private final AbilityManager abilityManager = SladeAbility.get().getAbilityManager();
    /**
     * Slot contents come from initMessages; a decoder that fails leaves null in its slot.
     */
    private static String[] messages;
    private final Ability ability;

    static {
        // initMessages indexes through intConstants, so this call order cannot be swapped.
        initIntConstants();
        initMessages();
    }

    public AbilityLoreButton(Ability ability) {
        this.ability = ability;
    }

    /**
     * Base64-decodes the first argument as UTF-8, then XORs each char with the key char at the
     * same position modulo the key length, so the key repeats: a 5-char text with a 2-char key
     * uses key chars 0, 1, 0, 1, 0.
     */
    private static String decodeXor(String s, String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] charArray = s2.toCharArray();
        int n = intConstants[0];
        char[] charArray2 = s.toCharArray();
        int length = charArray2.length;
        int i = intConstants[0];
        while (isLessThan(i, length)) {
            char c = charArray2[i];
            sb.append((char) (c ^ charArray[n % charArray.length]));
            " ".length();
            ++n;
            ++i;
            " ".length();
            if (" ".length() >= "   ".length()) return null;
        }
        return String.valueOf(sb);
    }

    @Override
    public void clicked(final Player player, final int n, final ClickType clickType, final int n2) {
        // Both writes are keyed by UUID and happen before the inventory closes, so the player is
        // already marked as editing this ability when the menu goes away.
        this.abilityManager.getEditAbilityLore().add(player.getUniqueId());
        " ".length();
        this.abilityManager.getEditAbility().put(player.getUniqueId(), this.ability);
        " ".length();
        this.playSuccess(player);
        ChatUtil.message(player, messages[intConstants[7]]);
        // Ten lines go out in slot order 7 to 16; only the second has the ability's name appended.
        ChatUtil.message(player, messages[intConstants[8]] + this.ability.getName());
        ChatUtil.message(player, messages[intConstants[9]]);
        ChatUtil.message(player, messages[intConstants[10]]);
        ChatUtil.message(player, messages[intConstants[11]]);
        ChatUtil.message(player, messages[intConstants[12]]);
        ChatUtil.message(player, messages[intConstants[13]]);
        ChatUtil.message(player, messages[intConstants[14]]);
        ChatUtil.message(player, messages[intConstants[15]]);
        ChatUtil.message(player, messages[intConstants[16]]);
        player.closeInventory();
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static void initIntConstants() {
        intConstants = new int[18];
        // Evaluates to 0, because 2 & ~2 clears every bit; entries 2, 3 and 4 are the lengths 1, 2
        // and 3.
        intConstants[0] = "  ".length() & ~"  ".length();
        intConstants[1] = (99 + 160 - 106 + 15) ^ (115 + 100 - 140 + 99);
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = (0x4C ^ 0x2B) ^ (0xF7 ^ 0x94);
        intConstants[6] = (0x1A ^ 0x1F);
        intConstants[7] = (0x80 ^ 0x87);
        intConstants[8] = (138 + 25 - 157 + 181) ^ (62 + 138 - 157 + 136);
        intConstants[9] = (0x48 ^ 0x2E) ^ (0x3D ^ 0x52);
        intConstants[10] = (0xC1 ^ 0x86) ^ (0x0 ^ 0x4D);
        intConstants[11] = (0x5E ^ 0x26) ^ (0xCD ^ 0xBE);
        intConstants[12] = (0x15 ^ 0x19);
        intConstants[13] = (12 + 177 - 24 + 17) ^ (176 + 122 - 268 + 157);
        intConstants[14] = (0x3E ^ 0x30);
        intConstants[15] = (0x81 ^ 0x8E);
        intConstants[16] = (0x27 ^ 0x37);
        intConstants[17] = (0xAA ^ 0xBB);
    }

    private static void initMessages() {
        // Array length comes from entry 17; each assignment below must use an index below it.
        messages = new String[intConstants[17]];
        messages[intConstants[0]] = decodeXor("", "");
        messages[intConstants[2]] = decodeXor("", "");
        messages[intConstants[3]] = decodeXor("", "");
        messages[intConstants[4]] = decodeXor("", "");
        messages[intConstants[5]] = decryptAes("", "");
        messages[intConstants[6]] = decryptAes("", "");
        messages[intConstants[1]] = decryptDes("", "");
        messages[intConstants[7]] = decodeXor("", "");
        messages[intConstants[8]] = decryptAes("", "");
        messages[intConstants[9]] = decryptAes("", "");
        messages[intConstants[10]] = decryptDes("", "");
        messages[intConstants[11]] = decryptDes("", "");
        messages[intConstants[12]] = decryptDes("", "");
        messages[intConstants[13]] = decodeXor("", "");
        messages[intConstants[14]] = decodeXor("", "");
        messages[intConstants[15]] = decryptDes("", "");
        messages[intConstants[16]] = decryptDes("", "");
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        // The name is slot 0 and the lore runs through slots 2 to 6, then slot 1, so slot 1 is the
        // last lore line.
        return new ItemBuilder(Material.EMPTY_MAP)
                .name(messages[intConstants[0]])
                .lore(messages[intConstants[2]],
                        messages[intConstants[3]],
                        messages[intConstants[4]],
                        messages[intConstants[5]],
                        messages[intConstants[6]],
                        messages[intConstants[1]])
                .build();
    }

    /**
     * The passphrase's digest becomes the raw key bytes, and mode intConstants[3] is 2, which is
     * Cipher.DECRYPT_MODE. Any exception is printed and turned into null, so one bad entry does
     * not stop the class from loading.
     */
    private static String decryptAes(String encryptedString, String passphrase) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), "");
            Cipher instance = Cipher.getInstance("");
            instance.init(intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encryptedString, String passphrase) {
        try {
            // Arrays.copyOf cuts or zero-pads the digest to intConstants[8] bytes before it
            // becomes the DES key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(intConstants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
