/*
 * A menu button that, when clicked, closes the menu and gives a potion effect picked from its item
 * material. The effect's length, whether it is shared with faction members and the sharing range
 * all come from the Pocket Bard ability's settings file. The setting keys come from a static
 * string table that the static initializer builds once, through three decoders: one XORs Base64
 * text with a key and two decrypt with a Cipher. The click handler reads only table slots 1, 2 and
 * 3.
 */
package club.gallevex.slade.api.menu.button;
import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.impl.p.PocketBard;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.hcfcore.HCFCore;
import club.gallevex.slade.utils.file.FileUtil;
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class PocketBardButton extends Button {
    /**
     * Table sized numbers[13], so 13 slots; initSlotStrings fills slots 0 to 9, 11 and 12, and
     * slot 10 keeps its default null.
     */
    private static String[] strings;
    /**
     * Identity table where numbers[i] == i, used both as array indices and as int constants in
     * place of literals.
     */
    private static int[] numbers;
    /**
     * These three flags are compile-time true, so the throw branches guarded by them in the
     * comparison helpers never run.
     */
    public static final boolean alwaysTrueFlagTen = true;
    public static final boolean alwaysTrueFlagEleven = true;
    public static final boolean alwaysTrueFlagTwelve = true;

    static {
        // initNumbers must run first, because initSlotStrings reads numbers[13] to size the table
        // and numbers[i] for every slot index; in the other order numbers would still be null and
        // the class would fail to load.
        initNumbers();
        initSlotStrings();
    }

    /**
     * Used as the item's display name, while material picks both the icon and the effect.
     */
    private final String name;
    private final Material material;

    public PocketBardButton(String name, Material material) {
        this.name = name;
        this.material = material;
    }

    @Override
    public ItemStack getButtonItem(Player player) {
        // The same material later decides the effect through effectOf, so the icon and the effect
        // always match.
        return new ItemBuilder(material).name(name).build();
    }

    // Gives the effect of the chosen bard item, for the Pocket Bard's configured time, to the player and,
    // where the Pocket Bard says so, to the player's faction members in its range
    @Override
    public void clicked(Player player, int slot, ClickType clickType, int hotbarButton) {
        // The menu closes before any checks, so an unknown material or a missing Pocket Bard still
        // closes it but returns without effect or success sound.
        player.closeInventory();
        PotionEffectType type = effectOf(material);
        FileUtil file = pocketBardFile();
        if (type == null || file == null) {
            return;
        }
        // The file stores seconds and Bukkit counts ticks, so the value is multiplied by 20: a
        // value of 8 gives 160 ticks. Amplifier 1 is level II. The key is table slot 1.
        PotionEffect effect = new PotionEffect(type, 20 * file.getInt(strings[numbers[1]]), 1);
        // Removing the effect of the same type first means the player ends with exactly this level
        // and duration, whatever they had before.
        player.removePotionEffect(type);
        player.addPotionEffect(effect);

        HCFCore core = SladeAbility.get().getHcfCore();
        // Table slot 2 names the boolean that turns sharing on. The core may be null when no
        // faction plugin is hooked, and the player may have no faction, so both are checked before
        // getFaction is used in the loop.
        if (file.getBoolean(strings[numbers[2]]) && core != null && core.getFaction(player) != null) {
            for (Player member : core.getFaction(player).getOnlineMembers()) {
                // Members must share the clicker's world because Bukkit's Location.distance throws
                // for locations in different worlds. The clicker is skipped since they already
                // have the effect. The range in slot 3 is inclusive: with 10, a member exactly 10
                // blocks away is included.
                if (member != player && member.getWorld().equals(player.getWorld())
                        && member.getLocation().distance(player.getLocation()) <= file.getInt(strings[numbers[3]])) {
                    member.removePotionEffect(type);
                    member.addPotionEffect(effect);
                }
            }
        }
        // Reached only after the clicker got the effect, so the sound signals a real result.
        playSuccess(player);
    }

    /**
     * Maps five bard materials to effects, such as sugar to speed; any other material gives null,
     * which makes clicked stop right after closing the menu.
     */
    private static PotionEffectType effectOf(Material material) {
        switch (material) {
            case BLAZE_POWDER:
                return PotionEffectType.INCREASE_DAMAGE;
            case IRON_INGOT:
                return PotionEffectType.DAMAGE_RESISTANCE;
            case SUGAR:
                return PotionEffectType.SPEED;
            case GHAST_TEAR:
                return PotionEffectType.REGENERATION;
            case FEATHER:
                return PotionEffectType.JUMP;
            default:
                return null;
        }
    }

    // The settings of the Pocket Bard ability, whose menu this button belongs to
    private static FileUtil pocketBardFile() {
        // Returns the settings of the first registered Pocket Bard, or null when none is
        // registered.
        for (Ability ability : Ability.getAbilities()) {
            if (ability instanceof PocketBard) {
                return ability.getAbilityFile();
            }
        }
        return null;
    }

    // Entry i holds i; entry 13 is the string table's size
    private static void initNumbers() {
        // Fourteen entries give indices 0 through 13, the largest index any caller reads.
        numbers = new int[14];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = i;
        }
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with a key character. The
     * key index runs on across characters and wraps by modulo: with a 3-character key, the fourth
     * character uses key character 0. An empty key makes the modulo throw ArithmeticException.
     */
    private static String decodeXorBase64(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int keyIndex = numbers[0];

        char[] cs = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = cs.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        for (int i = numbers[0]; isLessThan(i, length); i++) {
            SkilledDevelopment.checkpoint();
            char encChar = cs[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // Wraps the running index into the key's bounds, so a key shorter than the text
            // repeats.
            int keyPos = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[keyPos];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            // each character is XORed with the key, repeating the key as needed
            result.append((char) (encChar ^ keyChar));
            SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 725380270, 10751287, 3422700).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 725256251, 474012826, 3298681).length();
            SkilledDevelopment.checkpoint();
            // When this length comparison holds, the method returns null at once and not the
            // partial result, so the caller stores null in that slot.
            if (SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 725421957, 493090823, 3464387).length()
                    <= SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 725162730, 394274716, 3205160).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String s = String.valueOf(result);
        SkilledDevelopment.checkpoint();
        return s;
    }

    /**
     * Returns a <= b; with alwaysTrueFlagTen true, the throw on the true branch never runs.
     */
    private static boolean isLessOrEqual(int a, int b) {
        boolean result;
        if (a <= b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!alwaysTrueFlagTen) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * The key string is hashed with a digest named by a decoded string, and the whole digest
     * becomes the key bytes, so the key length is the digest length. The input is Base64-decoded,
     * run through the cipher and read as UTF-8. Any exception, such as a wrong key, bad padding or
     * an unknown algorithm name, is printed and turned into null.
     */
    private static String decryptAesSha256(String encrypted, String key) {
        String s;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 726033930, 59361182, 4076325))
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 722209529, 300581312, 251924));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 722411779, 446304857, 454174));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(numbers[3], secretKey);
            SkilledDevelopment.checkpoint();
            s = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s;
    }

    /**
     * Returns whether i is 0; the flag keeps the throw from running.
     */
    private static boolean isZero(int i) {
        boolean result;
        if (i == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!alwaysTrueFlagEleven) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns whether obj is non-null; alwaysTrueFlagTwelve keeps the throw from running.
     */
    private static boolean isNotNull(Object obj) {
        boolean result;
        if (obj != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!alwaysTrueFlagTwelve) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Like decryptAesSha256, except only the first numbers[8], that is 8, bytes of the digest
     * become the key. Arrays.copyOf cuts longer digests and would pad shorter ones with zero
     * bytes. Exceptions likewise give null.
     */
    private static String decryptAesTruncatedKey(String encrypted, String key) {
        String s;
        try {
            SkilledDevelopment.checkpoint();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 723934048, 143434500, 1943928))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest, numbers[8]),
                    SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 725820968, 171311327, 3830848));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 724795735, 104792926, 2805615));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(numbers[3], secretKey);
            SkilledDevelopment.checkpoint();

            byte[] decoded = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            s = new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s;
    }


   // Fills the string table by decoding pairs of encoded values
   private static void initSlotStrings() {
      // Each block stores one decoder's output in its slot, and slots are filled out of order: 0,
      // 2, 3, 1, then 4 to 9, 11 and 12. A decoder that returns null leaves that slot null.
      int[] nums = numbers;
      SkilledDevelopment.runCheck();
      strings = new String[nums[13]];
      String[] target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      SkilledDevelopment.runCheck();
      int index = nums[0];
      // Slot 0 is decoded with the XOR decoder; each resolveString pair supplies the encoded text
      // and its key.
      String value = decodeXorBase64(SkilledDevelopment.resolveString("", "", -330309543, 723276405, 194407531, 1285200), SkilledDevelopment.resolveString("", "", -330309543, 726566217, 136396532, 4575012));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      SkilledDevelopment.runCheck();
      index = nums[2];
      // Slot 2 holds the key of the boolean that clicked reads to decide whether faction members
      // share the effect.
      value = decryptAesSha256(SkilledDevelopment.resolveString("", "", -330309543, 726019245, 114176628, 4028040), SkilledDevelopment.resolveString("", "", -330309543, 727398744, 66819417, 5407539));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      SkilledDevelopment.runCheck();
      index = nums[3];
      // Slot 3 holds the key of the range that clicked compares member distances against.
      value = decodeXorBase64(SkilledDevelopment.resolveString("", "", -330309543, 722777694, 478038443, 786489), SkilledDevelopment.resolveString("", "", -330309543, 723203246, 333378540, 1212041));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      SkilledDevelopment.runCheck();
      index = nums[1];
      // Slot 1 holds the key of the duration in seconds that clicked turns into ticks.
      value = decryptAesSha256(SkilledDevelopment.resolveString("", "", -330309543, 726282540, 286007869, 4291335), SkilledDevelopment.resolveString("", "", -330309543, 725086517, 421049841, 3095312));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      SkilledDevelopment.runCheck();
      index = nums[4];
      // Slot 4 uses the decoder whose key is the first 8 bytes of the digest.
      value = decryptAesTruncatedKey(SkilledDevelopment.resolveString("", "", -330309543, 725391773, 51900096, 3400568), SkilledDevelopment.resolveString("", "", -330309543, 724633836, 220918329, 2642631));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      SkilledDevelopment.runCheck();
      index = nums[5];
      value = decodeXorBase64(SkilledDevelopment.resolveString("", "", -330309543, 726008567, 245314254, 4017362), SkilledDevelopment.resolveString("", "", -330309543, 724097890, 114172210, 2106685));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      index = nums[6];
      value = decryptAesSha256(SkilledDevelopment.resolveString("", "", -330309543, 723884695, 266598983, 1893490), SkilledDevelopment.resolveString("", "", -330309543, 724431738, 355056965, 2440533));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      index = nums[7];
      value = decodeXorBase64(SkilledDevelopment.resolveString("", "", -330309543, 725771205, 275103913, 3780000), SkilledDevelopment.resolveString("", "", -330309543, 726049375, 80555804, 4058170));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      index = nums[8];
      value = decodeXorBase64(SkilledDevelopment.resolveString("", "", -330309543, 723878117, 524647270, 1886912), SkilledDevelopment.resolveString("", "", -330309543, 723615638, 178587019, 1624433));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      index = nums[9];
      value = decodeXorBase64(SkilledDevelopment.resolveString("", "", -330309543, 723817971, 337844776, 1826766), SkilledDevelopment.resolveString("", "", -330309543, 726593162, 446871536, 4601957));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      // The index jumps from 9 to 11, so slot 10 is never written.
      index = nums[11];
      value = decryptAesTruncatedKey(SkilledDevelopment.resolveString("", "", -330309543, 723005801, 228383083, 1014596), SkilledDevelopment.resolveString("", "", -330309543, 724926943, 332733607, 2935738));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      index = nums[12];
      // Slot 12 is the last slot written, the highest index below the table size of 13.
      value = decryptAesTruncatedKey(SkilledDevelopment.resolveString("", "", -330309543, 725332539, 416177024, 3341334), SkilledDevelopment.resolveString("", "", -330309543, 727262970, 158434347, 5271765));
      SkilledDevelopment.runCheck();
      target[index] = value;
      SkilledDevelopment.runCheck();
   }
}
