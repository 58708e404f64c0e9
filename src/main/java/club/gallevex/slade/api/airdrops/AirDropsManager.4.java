package club.gallevex.slade.api.airdrops;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.bukkit.event.Listener;

import unnamed.SkilledDevelopment;

public class AirDropsManager implements Listener {

    private static int[] airDropIndices;

    public static final boolean ASSERT_LESS_FLAG = true;
    public static final boolean ASSERT_NON_NEGATIVE_FLAG = true;

    private static boolean isLess(int value, int limit) {
        if (value < limit) {
            SkilledDevelopment.flowCheck();
            if (!ASSERT_LESS_FLAG) {
                throw null;
            }
            SkilledDevelopment.flowCheck();
            return true;
        }
        SkilledDevelopment.flowCheck();
        SkilledDevelopment.flowCheck();
        return false;
    }

    private static boolean isNonNegative(int value) {
        if (value >= 0) {
            SkilledDevelopment.flowCheck();
            if (!ASSERT_NON_NEGATIVE_FLAG) {
                throw null;
            }
            SkilledDevelopment.flowCheck();
            return true;
        }
        SkilledDevelopment.flowCheck();
        SkilledDevelopment.flowCheck();
        return false;
    }

    // Decrypts Base64 data with a key cut down from the digest of the given secret
    private static String decryptTruncatedKey(String encryptedData, String secretKey) {
        String result;
        try {
            SkilledDevelopment.flowCheck();
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "", 308045809, -2058741300, 184579987, 1234985));
            byte[] aesKey = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.flowCheck();
            aesKey = Arrays.copyOf(aesKey, airDropIndices[10]);
            SecretKeySpec si = new SecretKeySpec(aesKey, SkilledDevelopment.decodeString("",
                    "", 308045809, -2059307026, 178002171, 669259));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "", 308045809, -2057957894, 362078404, 2018391));
            SkilledDevelopment.flowCheck();
            SkilledDevelopment.flowCheck();
            cipher.init(airDropIndices[2], si);
            SkilledDevelopment.flowCheck();
            byte[] decryptedData = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            result = new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.flowCheck();
            SkilledDevelopment.flowCheck();
            return null;
        }
        SkilledDevelopment.flowCheck();
        return result;
    }

    // Decrypts Base64 data with the full digest of the given secret as key
    private static String decryptFullKey(String encryptedData, String secretKey) {
        String result;
        try {
            SkilledDevelopment.flowCheck();
            byte[] key = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "", 308045809, -2057542182, 89821040, 1426138))
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, SkilledDevelopment.decodeString("",
                    "", 308045809, -2053538241, 263905727, 5430079));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "", 308045809, -2056407568, 377097306, 2560752));
            SkilledDevelopment.flowCheck();
            SkilledDevelopment.flowCheck();
            cipher.init(airDropIndices[2], secretKeySpec);
            SkilledDevelopment.flowCheck();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.flowCheck();
            SkilledDevelopment.flowCheck();
            return null;
        }
        SkilledDevelopment.flowCheck();
        return result;
    }
}
