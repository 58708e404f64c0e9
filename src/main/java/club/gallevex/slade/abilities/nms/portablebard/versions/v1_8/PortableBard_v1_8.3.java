package club.gallevex.slade.abilities.nms.portablebard.versions.v1_8;
import club.gallevex.slade.abilities.nms.portablebard.versions.PortableBardNMS;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.minecraft.server.v1_8_R3.EntitySkeleton;

import unnamed.SkilledDevelopment;

public class PortableBard_v1_8 extends EntitySkeleton implements PortableBardNMS {
    private static int[] cipherParams;

    // Decrypts a Base64-encoded string with a key derived from a digest of the given key.
    private static String decryptString(String encrypted, String key) {
        String decrypted;
        try {
            SkilledDevelopment.guard();
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.resolveString("",
                    "",
                    1354586109, -641291321, 33779122, 227073))
                    .digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.resolveString("",
                    "",
                    1354586109, -637686297, 365060441, 3832097));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("",
                    "",
                    1354586109, -636848596, 519986028, 4669798));
            int[] params = PortableBard_v1_8.cipherParams;
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            cipher.init(params[2], keySpec);
            SkilledDevelopment.guard();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return decrypted;
    }
}
