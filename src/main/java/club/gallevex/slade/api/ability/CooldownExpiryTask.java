/*
 * Tells a player that an ability's cooldown has ended, fires AbilityCooldownExpireEvent and
 * removes that cooldown's entry from the manager's taskID collection. When run, it reads a message
 * from the manager's main config, puts the ability name in place of a placeholder, sends the
 * message, fires the event and then removes the entry. The config key, the placeholder and the key
 * separator come from a static strings table. That table is decoded once, when the class loads,
 * through AES or a repeating-key XOR. Its slots are reached only through indexes held in the ints
 * table.
 */
package club.gallevex.slade.api.ability;

import club.gallevex.slade.api.ability.events.AbilityCooldownExpireEvent;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class CooldownExpiryTask extends BukkitRunnable {
    /**
     * Decoded texts, sized by ints[3] and read only at the indexes ints[0], ints[1] and ints[2]; a
     * slot stays null if its decoding failed.
     */
    private static String[] strings;
    final Ability ability;
    final Player player;
    /**
     * Index and length table filled by initInts; it has to be ready before strings is built or
     * read.
     */
    private static int[] ints;
    final String name;
    /**
     * Manager that owns the main config and the taskID collection this task removes itself from.
     */
    final AbilityManager outer;
    public static final boolean ALWAYS_TRUE = true;

    static {
        // initInts must come first, because initStrings takes the array size and every slot index
        // from ints.
        initInts();
        initStrings();
        SkilledDevelopment.start();
    }

    /**
     * Only stores the four references; run reads them later, on whatever thread the scheduler
     * uses.
     */
    CooldownExpiryTask(AbilityManager abilityManager, Player player, String name, Ability ability) {
        super();
        this.outer = abilityManager;
        this.player = player;
        this.name = name;
        this.ability = ability;
        SkilledDevelopment.start();
    }

    @Override
    public void run() {
        Player targetPlayer = player;
        FileUtil fileUtil = outer.getMainConfig();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        // Looks up the message with the decoded config key; if getString yields null, the replace
        // call below throws NullPointerException.
        String message = fileUtil.getString(strings[ints[0]]);
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        // String.replace swaps every literal occurrence of the placeholder for the ability name,
        // not only the first.
        ChatUtil.message(targetPlayer, message.replace(strings[ints[1]], name));
        SkilledDevelopment.start();
        // The event fires after the message is sent and before the taskID entry is removed, so
        // listeners still find the entry present.
        Bukkit.getPluginManager().callEvent(new AbilityCooldownExpireEvent(player, ability));
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        // The key is the ability's getAbilityBeautiful text, then the decoded separator, then the
        // player UUID. The entry is removed only if this string equals the stored key exactly, so
        // the parts and their order must match the code that adds entries.
        outer.taskID.remove(ability.getAbilityBeautiful() + strings[ints[2]] + player.getUniqueId());
        SkilledDevelopment.lookupString("", "", -89905400, -88101559, 77302229, 1690550).length();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
    }

    // Builds the constant table used to index the decoded strings
    private static void initInts() {
        SkilledDevelopment.start();
        ints = new int[5];
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        int mask = 35 + 19 - 5 + 86 ^ 81 + 129 - 176 + 131;
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        int length = SkilledDevelopment.lookupString("", "", -89905400, 1680128532, 522977845, 4671680).length();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        // Slot index for the config key; it also serves as the starting value for both counters in
        // xorDecode.
        ints[0] = mask & (14 + 79 - -1 + 47 ^ 121 + 102 - 217 + 169 ^ -length);
        SkilledDevelopment.start();
        ints[1] = SkilledDevelopment.lookupString("", "", -89905400, 1677335028, 10655181, 1878176).length();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        ints[2] = SkilledDevelopment.lookupString("", "", -89905400, 1679766473, 504104381, 4309621).length();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        ints[3] = SkilledDevelopment.lookupString("", "", -89905400, 1677925273, 403163475, 2468421).length();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        // 0x15 ^ 0x1D is 10101 ^ 11101 in binary, which gives 01000, or 8; aesDecrypt uses it as
        // the key length in bytes.
        ints[4] = 0x15 ^ 0x1D;
        SkilledDevelopment.start();
    }

    private static void initStrings() {
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        // Array length comes from ints[3], so every index in ints[0..2] must be below it or this
        // throws ArrayIndexOutOfBoundsException.
        strings = new String[ints[3]];
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        // Each slot is decoded from a pair made of the encoded text and its password or key.
        strings[ints[0]] = aesDecrypt(SkilledDevelopment.lookupString("", "", -89905400, 711679125, 512948258, 4876638),
                SkilledDevelopment.lookupString("", "", -89905400, 709247822, 327642425, 2445335));
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        strings[ints[1]] = aesDecrypt(SkilledDevelopment.lookupString("", "", -89905400, 707697049, 333556656, 894562),
                SkilledDevelopment.lookupString("", "", -89905400, 707630729, 500464567, 828242));
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        // The separator slot uses xorDecode rather than AES.
        strings[ints[2]] = xorDecode(SkilledDevelopment.lookupString("", "", -89905400, 708428786, 133986114, 1626299),
                SkilledDevelopment.lookupString("", "", -89905400, 708656738, 187672968, 1854251));
        SkilledDevelopment.start();
        SkilledDevelopment.start();
    }

    /**
     * A plain less-than test; the throw is never reached, because ALWAYS_TRUE is a true constant.
     */
    private static boolean isLessThan(int leftSide, int rightSide) {
        boolean result;
        if (leftSide < rightSide) {
            SkilledDevelopment.start();
            result = true;
            if (!ALWAYS_TRUE) {
                throw null;
            }
        } else {
            SkilledDevelopment.start();
            result = false;
        }
        SkilledDevelopment.start();
        return result;
    }

    private static String aesDecrypt(String encryptedText, String password) {
        String decrypted;
        try {
            SkilledDevelopment.start();
            // Hashes the password's UTF-8 bytes with the digest named by the lookup, and the hash
            // is used as raw key material.
            byte[] key = MessageDigest.getInstance(SkilledDevelopment.lookupString("", "", -89905400, 709963156, 276594479, 3161754))
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.start();
            SkilledDevelopment.start();
            // Arrays.copyOf keeps the first ints[4] (8) bytes of the digest. If a digest were
            // shorter, it would be padded with zero bytes.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key, ints[4]),
                    SkilledDevelopment.lookupString("", "", -89905400, 708280800, 410494012, 1479398));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.lookupString("", "", -89905400, 708826952, 122415658, 2025550));
            SkilledDevelopment.start();
            SkilledDevelopment.start();
            // The first argument is the Cipher opmode, taken from ints[2].
            cipher.init(ints[2], secretKey);
            SkilledDevelopment.start();
            // The input is Base64-decoded, passed to doFinal, and the plaintext bytes are read
            // back as UTF-8.
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // On any failure the stack trace is printed and null is returned, so the caller's
            // strings slot stays null.
            ex.printStackTrace();
            SkilledDevelopment.start();
            SkilledDevelopment.start();
            return null;
        }
        SkilledDevelopment.start();
        return decrypted;
    }

    private static String xorDecode(String encodedMessage, String key) {
        SkilledDevelopment.start();
        // The text is Base64-decoded before XOR, and each decoded char is XORed with the key char
        // at keyIndex % key length, so the key repeats. With a 3-char key, position 4 uses key
        // char 1. An empty key makes the modulo throw ArithmeticException once the message has at
        // least one char.
        encodedMessage = new String(Base64.getDecoder().decode(encodedMessage.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.start();
        StringBuilder originalMessageBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        // keyIndex and i start equal and step together, so the key position follows the message
        // position.
        int keyIndex = ints[0];
        char[] encodedChars = encodedMessage.toCharArray();
        SkilledDevelopment.start();
        int length = encodedChars.length;
        SkilledDevelopment.start();
        SkilledDevelopment.start();
        int i = ints[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.start();
            char encodedChar = encodedChars[i];
            SkilledDevelopment.start();
            int keyLength = keyChars.length;
            SkilledDevelopment.start();
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.start();
            char keyChar = keyChars[keyPosition];
            SkilledDevelopment.start();
            SkilledDevelopment.start();
            originalMessageBuilder.append((char) (encodedChar ^ keyChar));
            SkilledDevelopment.lookupString("", "", -89905400, 707828305, 305696202, 1025853).length();
            SkilledDevelopment.start();
            keyIndex++;
            i++;
            SkilledDevelopment.lookupString("", "", -89905400, 709650531, 271073135, 2848079).length();
            SkilledDevelopment.start();
            int check = SkilledDevelopment.lookupString("", "", -89905400, 709498706, 341713084, 2696254).length();
            SkilledDevelopment.start();
            // String.length is never negative, so -check is never above zero and this return is
            // never taken.
            if (-check > 0) {
                SkilledDevelopment.start();
                SkilledDevelopment.start();
                return null;
            }
        }
        // Builds the decoded text, which is empty when the decoded input had no chars.
        String result = String.valueOf(originalMessageBuilder);
        SkilledDevelopment.start();
        return result;
    }
}
