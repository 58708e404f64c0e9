package club.gallevex.slade.abilities.nms.portablewitch.versions.v1_7;
import club.gallevex.slade.abilities.nms.portablewitch.versions.PortableWitchNMS;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.utils.file.FileUtil;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.minecraft.server.v1_7_R4.EntityWitch;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class PortableWitch_v1_7 extends EntityWitch implements PortableWitchNMS {

    private FileUtil file;

    private UUID uUID;

    private Faction ownerFaction;

    private static String[] stringTable;
    private static int[] intTable;

    /**
     * Entity player owner
     */
    private Player owner;

    // Always true; the comparison helpers throw when these are false
    public static final boolean LESS_THAN_GUARD = true;
    public static final boolean NOT_NULL_GUARD = true;

    private static String decryptAes(String encrypted, String key) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1131941327, -46577380, 138045365, 1562166)).digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, intTable[8]), SkilledDevelopment.resolveString("", "", -1131941327, -42757627, 290323114, 5381919));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1131941327, -45331504, 24214693, 2808042));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    private static String decodeXor(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int keyIndex = intTable[1];
        char[] chars = decoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intTable[1];
        while (isLessThan(index, length)) {
            SkilledDevelopment.checkpoint();
            char ch = chars[index];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[keyPosition];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            sb.append((char) (ch ^ keyChar));
            SkilledDevelopment.resolveString("", "", -1131941327, -45587938, 19203511, 2550558).length();
            SkilledDevelopment.checkpoint();
            index++;
            keyIndex++;
            SkilledDevelopment.resolveString("", "", -1131941327, -43004027, 300198517, 5134469).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int guardLength = SkilledDevelopment.resolveString("", "", -1131941327, -43319319, 359759900, 4819177).length();
            SkilledDevelopment.checkpoint();
            if ((0x8c ^ 0x88) <= -guardLength) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String result = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Set the name dynamically based on the file
     */
    @Override
    public void setName() {
        SkilledDevelopment.checkpoint();
        int nameIndex = intTable[21];
        SkilledDevelopment.checkpoint();
        String name = file.getString(stringTable[nameIndex]);
        SkilledDevelopment.checkpoint();
        int ownerPlaceholderIndex = intTable[22];
        SkilledDevelopment.checkpoint();
        name = name.replace(stringTable[ownerPlaceholderIndex], owner.getName());
        SkilledDevelopment.checkpoint();
        int healthPlaceholderIndex = intTable[23];
        SkilledDevelopment.checkpoint();
        String healthPlaceholder = stringTable[healthPlaceholderIndex];
        SkilledDevelopment.checkpoint();
        StringBuilder health = new StringBuilder().append(Math.round(getHealth()));
        SkilledDevelopment.checkpoint();
        int healthSuffixIndex = intTable[24];
        SkilledDevelopment.checkpoint();

        this.setCustomName(name.replace(healthPlaceholder, String.valueOf(health.append(stringTable[healthSuffixIndex]))));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        this.setCustomNameVisible(intTable[0] != 0);
        SkilledDevelopment.checkpoint();
    }

    @Override
    public UUID getUUID() {
        UUID uUID = this.uUID;
        SkilledDevelopment.checkpoint();
        return uUID;
    }

    public void setOwnerFaction(Faction faction) {
        this.ownerFaction = faction;
        SkilledDevelopment.checkpoint();
    }

    public FileUtil getFile() {
        FileUtil file = this.file;
        SkilledDevelopment.checkpoint();
        return file;
    }

    @Override
    public Player getOwner() {
        Player owner = this.owner;
        SkilledDevelopment.checkpoint();
        return owner;
    }

    private static boolean isLessThan(int left, int right) {
        boolean z;
        if (left < right) {
            SkilledDevelopment.checkpoint();
            z = true;
            if (!LESS_THAN_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            z = false;
        }
        SkilledDevelopment.checkpoint();
        return z;
    }

    @Override
    public void kill() {
        SkilledDevelopment.checkpoint();
        setHealth(0.0F);
        SkilledDevelopment.checkpoint();
    }

    private static boolean isNotNull(Object obj) {
        boolean z;
        if (obj != null) {
            SkilledDevelopment.checkpoint();
            z = true;
            if (!NOT_NULL_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            z = false;
        }
        SkilledDevelopment.checkpoint();
        return z;
    }
}
