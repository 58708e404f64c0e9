/*
 * Builds a menu item for one ability, taking material, data value and name from the ability and
 * its manager, and filling the lore from a configured list of lines. Lines that contain certain
 * marker strings pull in the manager's description lines for the ability. Other marker lines are
 * dropped from the output. The marker strings and the settings key are computed once at class
 * load: a table of small integers is filled first, and its values then give the slots, cipher mode
 * and key length for the string table.
 */
package club.gallevex.slade.api.itemsmenu.buttons;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

/**
 * Menu button that renders one ability; the lore is rebuilt on every getButtonItem call, so a
 * change to the settings list shows up the next time the menu is drawn.
 */
public class ItemButton extends Button {

    /**
     * Read as the settings key and lore markers; an entry stays null if its helper caught an
     * exception.
     */
    private static String[] stringTable;
    /**
     * Must be filled before the string table, because that table's size and slot indices, the
     * cipher mode and the truncated key length are all read from here.
     */
    private static int[] intTable;

    static {
        String encryptedText;
        String result;
        intTable = new int[9];
        intTable[0] = (53 ^ 63) & ~(124 ^ 118);

        intTable[1] = SkilledDevelopment.decodeString("", "", 2121389750, 623400876, 66294087, 1213674).length();

        intTable[2] = SkilledDevelopment.decodeString("", "", 2121389750, 626500796, 11780892, 4313594).length();

        intTable[3] = SkilledDevelopment.decodeString("", "", 2121389750, 625854690, 536330484, 3667488).length();

        intTable[4] = 104 ^ 64 ^ 128 ^ 172;

        intTable[5] = 184 ^ 155 ^ 137 ^ 175;

        intTable[6] = 60 ^ 39 ^ 81 ^ 76;

        intTable[7] = 44 ^ 43;

        intTable[8] = 108 ^ 94 ^ 153 ^ 163;

        // ===== initStringTable begin =====
        stringTable = new String[intTable[7]];

        // Each slot is filled from an encoded text and a password through one of the two helpers,
        // which differ only in how the key bytes are formed.
        encryptedText = SkilledDevelopment.decodeString("", "", 2121389750, 623989032, 344751520, 1802880);
        result = decryptAes(encryptedText, SkilledDevelopment.decodeString("", "", 2121389750, 626042904, 75434906, 3856752));
        stringTable[intTable[0]] = result;

        encryptedText = SkilledDevelopment.decodeString("", "", 2121389750, 626237911, 261441960, 4051759);
        result = decryptAesTruncated(encryptedText, SkilledDevelopment.decodeString("", "", 2121389750, 624417128, 306234634, 2230976));
        stringTable[intTable[1]] = result;

        encryptedText = SkilledDevelopment.decodeString("", "", 2121389750, 627533631, 482500469, 5347479);
        result = decryptAesTruncated(encryptedText, SkilledDevelopment.decodeString("", "", 2121389750, 623366202, 309707768, 1180050));
        stringTable[intTable[2]] = result;

        encryptedText = SkilledDevelopment.decodeString("", "", 2121389750, 623833238, 554078705, 1647086);
        result = decryptAesTruncated(encryptedText, SkilledDevelopment.decodeString("", "", 2121389750, 627569457, 145395517, 5383305));
        stringTable[intTable[3]] = result;

        encryptedText = SkilledDevelopment.decodeString("", "", 2121389750, 624393402, 214299991, 2207250);
        result = decryptAes(encryptedText, SkilledDevelopment.decodeString("", "", 2121389750, 625598128, 540820020, 3411976));
        stringTable[intTable[4]] = result;

        encryptedText = SkilledDevelopment.decodeString("", "", 2121389750, 623158963, 267226744, 972811);
        result = decryptAesTruncated(encryptedText, SkilledDevelopment.decodeString("", "", 2121389750, 627525464, 314071536, 5339312));
        stringTable[intTable[5]] = result;

        encryptedText = SkilledDevelopment.decodeString("", "", 2121389750, 623766002, 481124163, 1579850);
        result = decryptAesTruncated(encryptedText, SkilledDevelopment.decodeString("", "", 2121389750, 627125979, 511907950, 4939827));
        stringTable[intTable[6]] = result;
        // ===== initStringTable end =====

    }

    /**
     * Hashes the password's UTF-8 bytes, uses the whole digest as the key, Base64-decodes the
     * input, runs it through the cipher and reads the output as UTF-8. Any failure, such as an
     * unknown algorithm, bad Base64 or bad padding, prints a stack trace and returns null.
     */
    private static String decryptAes(String input, String password) {

        try {
            // Key is the full digest of the password
            MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 2121389750, 623563265, 235571887, 1409663));
            byte[] keyBytes = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(keyBytes, SkilledDevelopment.decodeString("", "", 2121389750, 626711941, 189046469, 4558339));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 2121389750, 625768866, 259424272, 3615264));
            cipher.init(intTable[2], key);

            byte[] decryptedBytes = cipher.doFinal(java.util.Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Taken from the plugin singleton when the button is built; it supplies the material, data
     * value and description lines for the ability.
     */
    public AbilityManager manager;

    private final Ability ability;

    @ConstructorProperties("ability")
    public ItemButton(Ability ability) {
        this.manager = SladeAbility.get().getAbilityManager();
        this.ability = ability;
    }

    @Override
    public ItemStack getButtonItem(Player player) {

        FileUtil settings = SladeAbility.get().getSettings();
        // Copied into a new list so that the loop never changes the list held by the settings.
        List<String> desc = new ArrayList<>(settings.getStringList(stringTable[intTable[0]]));
        List<String> desc2 = new ArrayList<>();

        // Output keeps the template's order, and description blocks are inserted where their
        // marker line sits.
        for (String s : desc) {

            if (s == null) continue;

            // A line with this marker is followed by the manager's description under the paired
            // key; a line holding both this marker and the next one gets both blocks, this one
            // first.
            if (s.contains(stringTable[intTable[1]])) {
                desc2.addAll(manager.getDescription(ability, stringTable[intTable[2]]));
            }

            if (s.contains(stringTable[intTable[3]])) {
                desc2.addAll(manager.getDescription(ability, stringTable[intTable[4]]));
            }

            // The template line itself is kept only if it contains neither of these two markers,
            // so lines that hold them leave no trace in the lore.
            if (!s.contains(stringTable[intTable[5]])) {

                if (!s.contains(stringTable[intTable[6]])) {
                    desc2.add(s);
                }

            }
        }
        // Name and lore both go through ChatUtil.translate. The material and data value come from
        // the manager, looked up by the ability.
        return new ItemBuilder(this.manager.getMaterial(this.ability))
                .data(this.manager.getData(this.ability))
                .name(ChatUtil.translate(this.ability.getName()))
                .lore(ChatUtil.translate(desc2))
                .build();
    }

    /**
     * Works like decryptAes, except that Arrays.copyOf cuts the digest to intTable[8] bytes, or
     * pads it with zeros if it is shorter, before the key is built. It also returns null on any
     * exception.
     */
    private static String decryptAesTruncated(String data, String pass) {
        try {
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 2121389750, 622314420, 203720639, 128303));
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(sha.digest(pass.getBytes(StandardCharsets.UTF_8)), intTable[8]), SkilledDevelopment.decodeString("", "", 2121389750, 626312345, 271723210, 4126228));
            Cipher ci = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 2121389750, 625222674, 240986366, 3036557));
            ci.init(intTable[2], key);
            return new String(ci.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) { e.printStackTrace(); return null; }
    }
}
