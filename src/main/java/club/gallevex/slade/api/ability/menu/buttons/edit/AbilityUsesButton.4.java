package club.gallevex.slade.api.ability.menu.buttons.edit;
import club.gallevex.slade.utils.menu.Button;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

public class AbilityUsesButton extends Button {

    private static int[] cipherParams;

    // Decrypts a Base64 string with a key taken from the digest of the given key; returns null on failure.
    private static String decryptText(String encoded,
            String key) {
        String result;
        try {
            SkilledDevelopment.markProgress();
            byte[] keyDigest = MessageDigest.getInstance(SkilledDevelopment.decodeLiteral("", "", -467680247, -2098494787, 244502379, 1810245))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            int[] sizes = cipherParams;
            SkilledDevelopment.markProgress();
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyDigest, sizes[9]),
                    SkilledDevelopment.decodeLiteral("", "", -467680247, -2097275335, 129418984, 3029697));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeLiteral("", "", -467680247, -2095863429, 94458651, 4441603));
            int[] modes = cipherParams;
            SkilledDevelopment.markProgress();
            SkilledDevelopment.markProgress();
            cipher.init(modes[3], keySpec);
            SkilledDevelopment.markProgress();
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.markProgress();
            SkilledDevelopment.markProgress();
            return null;
        }
        SkilledDevelopment.markProgress();
        return result;
    }
}
