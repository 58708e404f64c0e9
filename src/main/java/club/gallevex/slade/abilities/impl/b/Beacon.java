package club.gallevex.slade.abilities.impl.b;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;

import com.google.common.collect.Sets;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.BlockPlaceEvent;

import unnamed.SkilledDevelopment;

public class Beacon extends Ability {
    private final int radius;
    private final Set<UUID> inRadius = Sets.newHashSet();
    private final HashMap<Block, Integer> specialBeacons;
    private static int[] codeTable;
    private static String[] stringTable;
    public static final boolean trueGuard01 = true;
    public static final boolean trueGuard02 = true;
    public static final boolean trueGuard03 = true;
    public static final boolean trueGuard04 = true;
    public static final boolean trueGuard05 = true;
    public static final boolean trueGuard06 = true;
    public static final boolean trueGuard07 = true;
    public static final boolean trueGuard08 = true;
    public static final boolean trueGuard09 = true;
    public static final boolean trueGuard10 = true;
    public static final boolean trueGuard11 = true;
    public static final boolean trueGuard12 = true;
    public static final boolean trueGuard13 = true;
    public static final boolean trueGuard14 = true;
    public static final boolean trueGuard15 = true;
    public static final boolean trueGuard16 = true;
    public static final boolean trueGuard17 = true;
    public static final boolean trueGuard18 = true;
    public static final boolean trueGuard19 = true;
    public static final boolean trueGuard20 = true;
    public static final boolean trueGuard21 = true;
    public static final boolean trueGuard22 = true;
    public static final boolean trueGuard23 = true;
    public static final boolean trueGuard24 = true;
    public static final boolean trueGuard25 = true;
    public static final boolean trueGuard26 = true;
    public static final boolean trueGuard27 = true;

    static {
        initCodeTable();
        populateStrings();
        SkilledDevelopment.checkpoint();
    }

    private static boolean isGreaterOrEqual(int i, int i2) {
        boolean result;
        if (i >= i2) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!trueGuard01) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    @EventHandler
    private void onBlockPlace(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        if (isNonZero(inRadius.contains(player.getUniqueId()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            event.setCancelled(codeTable[1] != 0);
            FileUtil abilityFile = getAbilityFile();
            SkilledDevelopment.checkpoint();
            int messagesIndex = codeTable[18];
            SkilledDevelopment.checkpoint();
            abilityFile.getStringList(stringTable[messagesIndex]).forEach(message -> {
                Player target = event.getPlayer();
                SkilledDevelopment.checkpoint();
                int placeholderIndex = codeTable[21];
                SkilledDevelopment.checkpoint();
                ChatUtil.message(target, message.replace(stringTable[placeholderIndex], getAbilityBeautiful()));
                SkilledDevelopment.checkpoint();
            });
        }
        SkilledDevelopment.checkpoint();
    }

    private static boolean isZero(int i) {
        boolean result;
        if (i == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!trueGuard04) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorGuard(String input, String key) {
        SkilledDevelopment.checkpoint();

        byte[] encryptedBytes;

        byte[] bytes = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));

        encryptedBytes = bytes;

        input = new String(encryptedBytes, StandardCharsets.UTF_8);

        SkilledDevelopment.checkpoint();

        StringBuilder buffer = new StringBuilder();

        char[] keyArray = key.toCharArray();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        int keyIndex = codeTable[0];

        char[] keyArray1 = input.toCharArray();

        SkilledDevelopment.checkpoint();

        int keyArray4 = keyArray1.length;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        int keyIndex1 = codeTable[0];

        while (isLessThan(keyIndex1, keyArray4)) {
            SkilledDevelopment.checkpoint();

            char c1 = keyArray1[keyIndex1];

            SkilledDevelopment.checkpoint();

            int keyLengthOne = keyArray.length;

            SkilledDevelopment.checkpoint();

            int index = keyIndex % keyLengthOne;

            SkilledDevelopment.checkpoint();

            char c2 = keyArray[index];

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            char decrypted = (char) (c1 ^ c2);

            buffer.append(decrypted);

            SkilledDevelopment.resolveString("", "", -1609677541, 194094337, 328126653, 5078426).length();

            SkilledDevelopment.checkpoint();

            keyIndex++;
            keyIndex1++;

            SkilledDevelopment.resolveString("", "", -1609677541, 193202171, 462892750, 4186260).length();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            int guardLength = SkilledDevelopment.resolveString("", "", -1609677541, 193095561, 216746849, 4079650).length();

            SkilledDevelopment.checkpoint();

            if (((0x56 ^ 0x50) & ~(0x29 ^ 0x2f)) < -guardLength) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        String result = String.valueOf(buffer);

        SkilledDevelopment.checkpoint();

        return result;
    }

    // Decrypts Base64 data with a key cut from a digest of the given key string.
    private static String cipherGuard(String encrypted, String key) {
        String result;

        try {
            SkilledDevelopment.checkpoint();

            byte[] hashedKey = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1609677541, 194130937, 272034522, 5115061))
                    .digest(key.getBytes(StandardCharsets.UTF_8));

            SkilledDevelopment.checkpoint();
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(hashedKey, codeTable[8]), SkilledDevelopment.resolveString("", "", -1609677541, 193269156, 51606459, 4253280));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1609677541, 194053992, 64359688, 5038116));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(codeTable[2], secretKey);

            SkilledDevelopment.checkpoint();

            byte[] encoded = encrypted.getBytes(StandardCharsets.UTF_8);

            byte[] decoded = Base64.getDecoder().decode(encoded);

            result = new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();

        return result;
    }
}
