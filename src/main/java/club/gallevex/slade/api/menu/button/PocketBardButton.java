package club.gallevex.slade.api.menu.button;
import club.gallevex.slade.utils.menu.Button;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

public class PocketBardButton extends Button {
    private static int[] intTable;
    public static final boolean alwaysTrueFlagTen = true;
    public static final boolean alwaysTrueFlagEleven = true;
    public static final boolean alwaysTrueFlagTwelve = true;

    private static String decodeXorBase64(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int keyIndex = intTable[0];

        char[] cs = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = cs.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        for (int i = intTable[0]; isLessThan(i, length); i++) {
            SkilledDevelopment.checkpoint();
            char encChar = cs[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            int keyPos = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[keyPos];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            // each character is XORed with the key, repeating the key as needed
            result.append((char) (encChar ^ keyChar));
            SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 725380270, 10751287, 3422700).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 725256251, 474012826, 3298681).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 725421957, 493090823, 3464387).length()
                    <= SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 725162730, 394274716, 3205160).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String s = String.valueOf(result);
        SkilledDevelopment.checkpoint();
        return s;
    }

    private static boolean isLessOrEqual(int a, int b) {
        boolean result;
        if (a <= b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!alwaysTrueFlagTen) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static String decryptAesSha256(String encrypted, String key) {
        String s;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 726033930, 59361182, 4076325))
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 722209529, 300581312, 251924));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 722411779, 446304857, 454174));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[3], secretKey);
            SkilledDevelopment.checkpoint();
            s = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s;
    }

    private static boolean isZero(int i) {
        boolean result;
        if (i == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!alwaysTrueFlagEleven) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isNotNull(Object obj) {
        boolean result;
        if (obj != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!alwaysTrueFlagTwelve) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static String decryptAesTruncatedKey(String encrypted, String key) {
        String s;
        try {
            SkilledDevelopment.checkpoint();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 723934048, 143434500, 1943928))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest, intTable[8]),
                    SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 725820968, 171311327, 3830848));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -330309543, 724795735, 104792926, 2805615));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[3], secretKey);
            SkilledDevelopment.checkpoint();

            byte[] decoded = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            s = new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s;
    }
}
