package club.gallevex.slade.commands.packages.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

public class PackSetEffectCommand extends BaseCommand {


    private final PackageManager packageManager;

    private static String[] stringTable;

    private static int[] indexTable;

    private final FileUtil mainConfig = SladeAbility.get().getSettings();


    public static final boolean flagZero = true;

    public static final boolean flagOne = true;

    public static final boolean flagTwo = true;

    public static final boolean flagThree = true;

    public static final boolean flagFour = true;

    public static final boolean flagFive = true;

    public static final boolean flagSix = true;

    public static final boolean flagSeven = true;

    public static final boolean flagEight = true;

    public static final boolean flagNine = true;

    public static final boolean flagTen = true;

    public static final boolean flagEleven = true;

    public static final boolean flagTwelve = true;

    public static final boolean flagThirteen = true;

    static {
        initNumbers();
        initStrings();
        SkilledDevelopment.noise();
    }

    private static boolean isNull(Object value) {
        boolean result;
        if (value == null) {
            SkilledDevelopment.noise();
            result = true;
            if (!flagZero) {
                throw null;
            }
        } else {
            SkilledDevelopment.noise();
            result = false;
        }
        SkilledDevelopment.noise();
        return result;
    }

    // Decrypts Base64 data with a key taken from the digest of the secret; null on failure.
    private static String decryptAes(String data, String secret) {
        String decrypted;
        try {
            SkilledDevelopment.noise();
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1822997873, -171837023, 224163042, 5432129))
                    .digest(secret.getBytes(StandardCharsets.UTF_8));
            int[] table = PackSetEffectCommand.indexTable;
            SkilledDevelopment.noise();
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(keyBytes, table[8]), SkilledDevelopment.decodeString("", "", 1822997873, -175747108, 223287265, 1522044));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1822997873, -175631526, 389774529, 1637626));
            int[] modeTable = PackSetEffectCommand.indexTable;
            SkilledDevelopment.noise();
            SkilledDevelopment.noise();
            cipher.init(modeTable[3], key);
            SkilledDevelopment.noise();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.noise();
            SkilledDevelopment.noise();
            return null;
        }
        SkilledDevelopment.noise();
        return decrypted;
    }

}
