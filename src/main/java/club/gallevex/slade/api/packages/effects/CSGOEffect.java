/*
 * Builds a package effect whose string argument to the parent constructor is produced once, when
 * the class loads, by decrypting a Base64 payload. The static initializer must fill the int table
 * before the string table, because the string table's size, the slot it writes and the cipher mode
 * all come from that int table. Every constructor call reuses the cached result. Starting the
 * effect for a player does nothing apart from the checkpoint call.
 */
package club.gallevex.slade.api.packages.effects;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class CSGOEffect extends PackageEffect {

    /**
     * Slot 0 holds the index into decryptedStrings, slot 1 that array's length and slot 2 the mode
     * passed to Cipher.init.
     */
    private static int[] indexConstants;

    /**
     * Filled once during static initialization and only read afterwards.
     */
    private static String[] decryptedStrings;

    public static final boolean MARKER_ALPHA = true;
    public static final boolean MARKER_BETA = true;
    public static final boolean MARKER_GAMMA = true;
    public static final boolean MARKER_DELTA = true;
    public static final boolean MARKER_EPSILON = true;
    public static final boolean MARKER_ZETA = true;

    static {
        // Keep this order: initDecryptedStrings reads indexConstants and would throw on a null
        // array if it ran first.
        initIndexConstants();
        initDecryptedStrings();
        SkilledDevelopment.checkpoint();
    }

    private static void initDecryptedStrings() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The length comes from slot 1. If that decoded string were empty, the write at index 0
        // below would throw and the class would fail to initialize.
        CSGOEffect.decryptedStrings = new String[
                CSGOEffect.indexConstants[
                        1
                        ]
            ];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // If decryption fails, decrypt returns null, so null is cached and later handed to the
        // parent constructor.
        String decrypted = decrypt(SkilledDevelopment.decodeString("", "", -1253234171, 1984191733, 4004473, 3437214), SkilledDevelopment.decodeString("", "", -1253234171, 1982520566, 532354067, 1766047));
        SkilledDevelopment.checkpoint();
        CSGOEffect.decryptedStrings[
                CSGOEffect.indexConstants[
                        0
                        ]
            ] = decrypted;
        SkilledDevelopment.checkpoint();
    }

    private static void initIndexConstants() {
        SkilledDevelopment.checkpoint();
        CSGOEffect.indexConstants = new int[3];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        CSGOEffect.indexConstants[0] = 0;
        SkilledDevelopment.checkpoint();
        // Only the length of the decoded string is kept.
        int stringCount = SkilledDevelopment.decodeString("", "", -1253234171, 1984194987, 68724406, 2430333)
                .length();
        SkilledDevelopment.checkpoint();
        CSGOEffect.indexConstants[1] = stringCount;
        SkilledDevelopment.checkpoint();
        // As above, a string length serves as the cipher's operation mode.
        int cipherMode = SkilledDevelopment.decodeString("", "", -1253234171, 1987112228, 463468370, 5347574)
                .length();
        SkilledDevelopment.checkpoint();
        CSGOEffect.indexConstants[2] = cipherMode;
        SkilledDevelopment.checkpoint();
    }

    public CSGOEffect(club.gallevex.slade.api.packages.Package _package) {
        // Always reads slot 0 of the cached table, so each instance gets the same string.
        super(_package, CSGOEffect.decryptedStrings[CSGOEffect.indexConstants[0]]);
        SkilledDevelopment.checkpoint();
    }

    // Decodes the Base64 data and decrypts it with a key derived from a digest of the secret.
    private static String decrypt(String data, String secret) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // The key bytes are the raw digest of the secret, so the key length equals the digest
            // length.
            SecretKeySpec key = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1253234171, 1982403183, 549863315, 1681179))
                            .digest(secret.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("", "", -1253234171, 1980960028, 377528687, 238024));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1253234171, 1981553084, 476829663, 831080));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Mode comes from indexConstants[2], which must already be set by the static
            // initializer.
            cipher.init(indexConstants[2], key);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm, bad Base64 or a wrong key, is printed and
            // turned into a null result.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    @Override
    public void start(Player _player) {
        SkilledDevelopment.checkpoint();
    }

}
