package club.gallevex.slade.commands.packages.subcommands;
import club.gallevex.slade.utils.command.BaseCommand;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

public class PackageGiveCommand extends BaseCommand {

    private static int[] cipherParams;

    // Decrypts a Base64-encoded string with a key taken from the digest of the given key; returns null on failure.
    private static String decryptBase64(String b64, String key) {
        String result;
        try {
            SkilledDevelopment.runtimeCheck();
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 950112468, 408373687, 267341313, 3204343));
            byte[] digest = sha.digest(key.getBytes(StandardCharsets.UTF_8));

            int[] params = PackageGiveCommand.cipherParams;
            SkilledDevelopment.runtimeCheck();
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, params[8]), SkilledDevelopment.decodeString("", "", 950112468, 406074585, 407295586, 905241));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 950112468, 410434104, 48344080, 5264760));
            int[] modeParams = PackageGiveCommand.cipherParams;
            SkilledDevelopment.runtimeCheck();
            SkilledDevelopment.runtimeCheck();
            cipher.init(modeParams[3], keySpec);
            SkilledDevelopment.runtimeCheck();
            byte[] decode = Base64.getDecoder().decode(b64.getBytes(StandardCharsets.UTF_8));

            result = new String(cipher.doFinal(decode), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.runtimeCheck();
            SkilledDevelopment.runtimeCheck();
            return null;
        }

        SkilledDevelopment.runtimeCheck();
        return result;
    }
}
