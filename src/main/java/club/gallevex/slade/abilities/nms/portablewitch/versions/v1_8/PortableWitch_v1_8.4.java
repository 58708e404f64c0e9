package club.gallevex.slade.abilities.nms.portablewitch.versions.v1_8;
import club.gallevex.slade.abilities.nms.portablewitch.versions.PortableWitchNMS;
import club.gallevex.slade.utils.file.FileUtil;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.minecraft.server.v1_8_R3.EntityWitch;

import unnamed.SkilledDevelopment;

public class PortableWitch_v1_8 extends EntityWitch implements PortableWitchNMS {

    private FileUtil file;
    private static int[] cipherKeys;
    // Always true; guards branches that must never be taken
    public static final boolean OPAQUE_FLAG = true;

    @Override
    public void kill() {
        SkilledDevelopment.guard();
        setHealth(0.0F);
        SkilledDevelopment.guard();
    }

    private static String decrypt(String input, String key) {
        String result;
        try {
            SkilledDevelopment.guard();
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1540765551, -1083328450, 216190076, 4556097)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.resolveString("", "", -1540765551, -1085034041, 531757153, 2850506));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1540765551, -1086408831, 70126293, 1475716));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            cipher.init(cipherKeys[2], secretKey);
            SkilledDevelopment.guard();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return result;
    }

    public FileUtil getFile() {
        FileUtil file = this.file;
        SkilledDevelopment.guard();
        return file;
    }

    private static boolean isNotNull(Object o) {
        boolean notNull;
        if (o != null) {
            SkilledDevelopment.guard();
            notNull = true;
            if (!OPAQUE_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.guard();
            notNull = false;
        }
        SkilledDevelopment.guard();
        return notNull;
    }
}
