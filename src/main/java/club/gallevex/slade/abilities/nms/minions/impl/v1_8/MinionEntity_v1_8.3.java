package club.gallevex.slade.abilities.nms.minions.impl.v1_8;
import club.gallevex.slade.abilities.nms.minions.impl.MinionNMS;
import club.gallevex.slade.utils.file.FileUtil;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.minecraft.server.v1_8_R3.EntityZombie;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class MinionEntity_v1_8 extends EntityZombie implements MinionNMS{

    private final Player owner;
    private  Player target;
    private UUID uUID;
    private FileUtil file;
    private static int[] indexKeys;
    private static String[] stringTable;

    @Override
    public UUID getUUID() {
        UUID uUID = this.uUID;
        SkilledDevelopment.flowGuard();
        return uUID;
    }

    @Override
    public void kill() {
        SkilledDevelopment.flowGuard();
        setHealth(0);
        SkilledDevelopment.flowGuard();
    }

    public Player getTarget() {
        Player target = this.target;
        SkilledDevelopment.flowGuard();
        return target;
    }

    @Override
    public void setName() {
        SkilledDevelopment.flowGuard();
        int nameIndex = indexKeys[22];
        SkilledDevelopment.flowGuard();
        String str = file.getString(stringTable[nameIndex]);
        SkilledDevelopment.flowGuard();
        int ownerIndex = indexKeys[23];
        SkilledDevelopment.flowGuard();
        str = str.replace(stringTable[ownerIndex], owner.getName());
        SkilledDevelopment.flowGuard();
        int healthIndex = indexKeys[24];
        SkilledDevelopment.flowGuard();
        String healthPlaceholder = stringTable[healthIndex];
        SkilledDevelopment.flowGuard();
        int health = Math.round(getHealth());
        SkilledDevelopment.flowGuard();
        int suffixIndex = indexKeys[25];
        SkilledDevelopment.flowGuard();
        str =str.replace(healthPlaceholder,  health + stringTable[suffixIndex]);
        setCustomName(str);
        SkilledDevelopment.flowGuard();
        SkilledDevelopment.flowGuard();
        setCustomNameVisible(indexKeys[0] != 0);
        SkilledDevelopment.flowGuard();
    }
    @Override
    public void setTarget(Player p) {
        this.target = p;
        SkilledDevelopment.flowGuard();
    }

    public static final boolean Impossible = true;

    private static boolean lessThan(int i, int n) {
        boolean result;
        if (i < n) {
            SkilledDevelopment.flowGuard();
            result = true;
            if (!Impossible) {
                throw null;
            }
        } else {
            SkilledDevelopment.flowGuard();
            result = false;
        }
        SkilledDevelopment.flowGuard();
        return result;
    }

    // Base64-decodes the input, then XORs each character with the repeating key.
    private static String decodeString(String cipher, String key) {
        SkilledDevelopment.flowGuard();
        cipher = new String(Base64.getDecoder().decode(cipher.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.flowGuard();
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.flowGuard();
        SkilledDevelopment.flowGuard();
        int keyIndex = indexKeys[1];
        char[] cipherChars = cipher.toCharArray();
        SkilledDevelopment.flowGuard();
        int n = cipherChars.length;
        SkilledDevelopment.flowGuard();
        SkilledDevelopment.flowGuard();
        int i = indexKeys[1];
        while (lessThan(i, n)) {
            SkilledDevelopment.flowGuard();
            char ciphertextChar = cipherChars[i];
            SkilledDevelopment.flowGuard();
            int keyLength = keyChars.length;
            SkilledDevelopment.flowGuard();
            int keyPos = keyIndex % keyLength;
            SkilledDevelopment.flowGuard();
            char keyChar = keyChars[keyPos];
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            sb.append((char) (ciphertextChar ^ keyChar));
            SkilledDevelopment.decryptString("",
                    "",
                    -1074795492, 1865291223, 371843974, 915279).length();
            SkilledDevelopment.flowGuard();
            keyIndex++;
            i++;
            SkilledDevelopment.decryptString("",
                    "",
                    -1074795492, 1865731986, 39556457, 1356042).length();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            int junkLength = SkilledDevelopment.decryptString("",
                    "",
                    -1074795492, 1868514143, 172947486, 4138199).length();
            SkilledDevelopment.flowGuard();
            if ((77 + 91 - 99 + 93 ^ 79 + 128 - 91 + 50) <= -junkLength) {
                SkilledDevelopment.flowGuard();
                SkilledDevelopment.flowGuard();
                return null;
            }
        }
        String result = String.valueOf(sb);
        SkilledDevelopment.flowGuard();
        return result;
    }

    // Decrypts Base64 data with a key derived from a digest of the password.
    private static String decryptAes(String encryptedData, String password) {
        String result;
        try {
            SkilledDevelopment.flowGuard();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    -1074795492, 1836731581, 502544880, 3602587))
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.flowGuard();
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest, indexKeys[8]),
                    SkilledDevelopment.decryptString("",
                    "",
                    -1074795492, 1838412319, 144880752, 5283325));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    -1074795492, 1835592527, 344603817, 2463533));
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            cipher.init(indexKeys[2], secretKey);
            SkilledDevelopment.flowGuard();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.flowGuard();
            SkilledDevelopment.flowGuard();
            return null;
        }
        SkilledDevelopment.flowGuard();
        return result;
    }


}
