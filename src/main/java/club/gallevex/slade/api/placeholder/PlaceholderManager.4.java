package club.gallevex.slade.api.placeholder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import unnamed.SkilledDevelopment;

public class PlaceholderManager extends PlaceholderExpansion {

    private static int[] intTable;

    // Decrypts a Base64-encoded string with a key taken from the digest of the secret.
    private static String decrypt(final String toDecrypt, final String secret) {
        final String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            final MessageDigest messageDigest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1341674601, 1612740056, 549436497, 3550243));
            final byte[] key = messageDigest.digest(secret.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(key, intTable[8]), SkilledDevelopment.decodeString("", "", 1341674601, 1610398089, 364397320, 1208276));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1341674601, 1612841205, 184148329, 3651392));

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(toDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();
        return decrypted;
    }

}
