package club.gallevex.slade.abilities.nms.portablewitch.versions.v1_8;
import club.gallevex.slade.abilities.nms.portablewitch.versions.PortableWitchNMS;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.utils.file.FileUtil;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.minecraft.server.v1_8_R3.EntityWitch;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class PortableWitch_v1_8 extends EntityWitch implements PortableWitchNMS {

    private static int[] cipherKeys;

    private FileUtil file;
    private Player owner;
    private Faction ownerFaction;
    private Location loc;
    private static String[] constantStrings;

    @Override
    public void setName() {
        // Fills the configured name template with the owner's name and the rounded health
        String name = file.getString(constantStrings[cipherKeys[21]]).replace(constantStrings[cipherKeys[22]], owner.getName()).replace(constantStrings[cipherKeys[23]], String.valueOf(Math.round(this.getHealth())) + constantStrings[cipherKeys[24]]);
        this.setCustomName(name);
        this.setCustomNameVisible(cipherKeys[0] != 0);
    }


    // Decrypts a Base64 AES payload with a key derived from a digest of the given key string
    private static String decryptAes(String encrypted, String key) {
        String decodedString;
        try {
            final byte[] bytes = key.getBytes(StandardCharsets.UTF_8);
            final MessageDigest messageDigest = MessageDigest.getInstance(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -1540765551, -1085366230, 353434385, 2518352));
            final byte[] bytes2 = messageDigest.digest(bytes);
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(bytes2, cipherKeys[8]),
                    SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -1540765551, -1087435836, 125571471, 448746));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -1540765551, -1082649593, 125047555, 5234989));
            instance.init(cipherKeys[2], secretKeySpec);

            final byte[] doFinal = instance.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            decodedString = new String(doFinal, StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return decodedString;
    }

    public Location getLoc() {
        return this.loc;
    }

    public void setOwnerFaction(final Faction ownerFaction) {
        this.ownerFaction = ownerFaction;
    }

    @Override
    public Player getOwner() {
        return this.owner;
    }

    // Base64-decodes the input and XORs it with the repeating key characters
    private static String decodeXor(String a, String k) {
        a = new String(Base64.getDecoder().decode(a.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = k.toCharArray();
        int n = cipherKeys[1];
        final char[] charArray2 = a.toCharArray();
        for (int length = charArray2.length, i = cipherKeys[1]; isLess(i, length); ++i, ++n) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            if (SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -1540765551, -1049733747, 550082608, 587638).length()
                    != SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -1540765551, -1049622674, 455033021, 698711).length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
}
