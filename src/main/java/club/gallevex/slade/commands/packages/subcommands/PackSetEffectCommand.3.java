package club.gallevex.slade.commands.packages.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.utils.command.BaseCommand;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

public class PackSetEffectCommand extends BaseCommand {
    public PackSetEffectCommand() {
        this.packageManager = SladeAbility.get().getPackageManager();
        SkilledDevelopment.checkpoint();
    }

    private static boolean isZero(int n) {
        boolean result;
        if (n == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ZERO_CHECK_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    private final PackageManager packageManager;

    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!LESS_THAN_CHECK_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }


    // Base64-decodes the text, then XORs each character with the repeating key.
    private static String decodeXor(String text, String key) {
        SkilledDevelopment.checkpoint();
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder output = new StringBuilder();

        char[] keyArr = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int keyIdx = indexTable[0];
        char[] textArr = text.toCharArray();
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int idx = indexTable[0];
        while (isLessThan(idx, textArr.length)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            char c = (char) (textArr[idx] ^ keyArr[keyIdx % keyArr.length]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            output.append(c);
            SkilledDevelopment.lookupString("",
                    "",
                    1822997873, -176721168, 76209252, 548019).length();
            SkilledDevelopment.checkpoint();
            keyIdx++;
            idx++;
            SkilledDevelopment.lookupString("",
                    "",
                    1822997873, -175203781, 36352244, 2065406).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.lookupString("",
                    "",
                    1822997873, -172602864, 155459406, 4666323).length()
                    == SkilledDevelopment.lookupString("",
                    "",
                    1822997873, -174924561, 198364151, 2344626).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String result = String.valueOf(output);
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static String decryptAes2(String data, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.lookupString("",
                            "",
                            1822997873, -177102172, 552118474, 134465)).
                            digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.lookupString("",
                            "",
                            1822997873, -173529034, 336876217, 3707603)
            );
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.lookupString("",
                    "",
                    1822997873, -171873127, 92426560, 5363510));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(indexTable[3], secretKeySpec);
            SkilledDevelopment.checkpoint();
            result = new String(
                    cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }


    public static final boolean ZERO_CHECK_ENABLED = true;
    public static final boolean LESS_THAN_CHECK_ENABLED = true;

    private static int[] indexTable;
}
