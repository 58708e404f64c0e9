/*
 * Turns an effect name into a concrete effect object tied to a package, and is the base type that
 * the roulette, CSGO and default effects extend. When the class loads, its static block fills a
 * three-entry name table, each entry decoded by its own routine from strings returned by
 * SkilledDevelopment calls. getEffect then compares the requested name against that table.
 * Subclasses supply start, which runs the effect for a player.
 */
package club.gallevex.slade.api.packages.effects;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;

import club.gallevex.slade.api.packages.Package;
import lombok.Getter;
import unnamed.SkilledDevelopment;

public abstract class PackageEffect {

    /**
     * Package the effect belongs to; getEffect hands it to each subclass constructor unchanged.
     */
    @Getter private final Package aPackage;
    @Getter private final String effectName;

    // Effect type names, decrypted once when the class loads
    private static final String[]  effectTypeNames = new String[3];


    static {
        // Runs once at class load, before any getEffect call can read the table; a decoder that
        // returns null leaves its entry null, so that name can never match.
        initStringConstants();
    }

    /**
     * Hashes the key, keeps only the first 8 digest bytes as key material, Base64-decodes the
     * input, deciphers it and reads the result as UTF-8.
     */
    private static String decryptAesDigest(String toDecrypt, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -65496357, 1068309145, 417393438, 1632181)).digest(key.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf cuts the digest to 8 bytes, so a 32-byte digest keeps bytes 0 to 7; a
            // shorter digest would be zero-padded.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, 8), SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -65496357, 1070598253, 152523526, 3921289));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -65496357, 1068622049, 524495813, 1945085));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(toDecrypt.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is only printed; the caller receives null instead of an exception.
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        effectTypeNames[0] = decryptAesRaw(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                "",
                -65496357, 2036538523, 231304612, 1241914),
                SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                "",
                -65496357, 2038183295, 503737634, 2886686));
        effectTypeNames[1] = decryptAesDigest(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                "",
                -65496357, 2035913562, 180651101, 616953),
                SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                "",
                -65496357, 2037289960, 107508806, 1993351));
        effectTypeNames[2] = xorDecode(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                "",
                -65496357, 2039337081, 71282370, 4040472),
                SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                "",
                -65496357, 2039791478, 296886988, 4494869));
    }

    /**
     * Same steps as decryptAesDigest, except the whole digest becomes the key instead of its first
     * 8 bytes.
     */
    private static String decryptAesRaw(String encryptedData, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -65496357, 1069527203, 427510895, 2851289)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -65496357, 1071045049, 550677734, 4369135));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("",
                    "",
                    -65496357, 1068746331, 117739563, 2070417));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes to UTF-8 text, then XORs each char with the key char at the same position
     * modulo key length. With a 3-char key, positions 0, 1, 2, 3 use key chars 0, 1, 2, 0. An
     * empty key throws ArithmeticException here, which is not caught and fails class loading.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder decryptedValue = new StringBuilder();
        char[] keyCharArray = key.toCharArray();
        int k = 0;
        for (char c : encoded.toCharArray()) {
            decryptedValue.append((char) (c ^ keyCharArray[(k++) % keyCharArray.length]));
        }
        return String.valueOf(decryptedValue);
    }

    /**
     * Records the constructor parameter names for bean-aware tools.
     */
    @ConstructorProperties({"aPackage", "effectName"})
    public PackageEffect(Package aPackage, String effectName) {
        this.aPackage = aPackage;
        this.effectName = effectName;
    }

    public abstract void start(Player player);

    /**
     * Checks entries 0, 1, 2 in order, ignoring case; the first match wins, a null name throws
     * NullPointerException, and an unknown name yields null, which callers must handle.
     */
    public static PackageEffect getEffect(Package aPackage, String name) {

        if(name.equalsIgnoreCase(effectTypeNames[0])) {
            return new RouletteEffect(aPackage);
        }
        if(name.equalsIgnoreCase(effectTypeNames[1])) {
            return new CSGOEffect(aPackage);
        }
        if(name.equalsIgnoreCase(effectTypeNames[2])) {
            return new DefaultEffect(aPackage);
        }
        return null;
    }

}
