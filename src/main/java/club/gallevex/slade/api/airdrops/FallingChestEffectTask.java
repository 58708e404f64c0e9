/*
 * Runs as a Bukkit scheduler task that plays a configured world effect at each falling block the
 * air-drop manager holds. A static initializer first fills a small integer table and then decrypts
 * two strings into a lookup array. run() uses entries of that table as indexes into the array to
 * get a metadata key and a settings key. Only blocks carrying that metadata get the effect, whose
 * name is read from the plugin settings and parsed as a Bukkit Effect.
 */
package club.gallevex.slade.api.airdrops;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.FallingBlock;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class FallingChestEffectTask extends BukkitRunnable
{
    /**
     * Shared with the manager: run() reads its BLOCK collection each time it fires, so blocks
     * added or removed there change which ones get effects.
     */
    final AirDropsManager manager;
    /**
     * Filled only by initStrings, which assigns the slots numbers[0] and numbers[1]; its length
     * comes from numbers[3].
     */
    private static String[] decodedStrings;
    private static int[] numbers;
    public static final boolean ENTRY_GUARD = true;
    public static final boolean EXIT_GUARD = true;
    public static final boolean ZERO_GUARD = true;
    public static final boolean INIT_GUARD = true;
    public static final boolean LOOP_GUARD = true;
    public static final boolean NON_ZERO_GUARD = true;
    public static final boolean TASK_GUARD = true;
    public static final boolean RUN_GUARD = true;

    static {
        // initNumbers must run first, because initStrings reads numbers[0], numbers[1] and
        // numbers[3] for the array length and slot indexes.
        initNumbers();
        initStrings();
        SkilledDevelopment.check();
    }

    private static void initNumbers() {
        SkilledDevelopment.check();
        numbers = new int[4];
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        numbers[0] = 0;
        SkilledDevelopment.check();
        // numbers[1] is the length of decrypted text rather than a literal, and it selects the
        // settings key's slot in decodedStrings.
        final int length = SkilledDevelopment.decryptText("", "", -320719809, 1643831082, 35124658, 4240854).length();
        SkilledDevelopment.check();
        numbers[1] = length;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // numbers[2] becomes the data argument of World.playEffect in run().
        numbers[2] = 5;
        SkilledDevelopment.check();
        final int length2 = SkilledDevelopment.decryptText("", "", -320719809, 1640550032, 383314393, 959804).length();
        SkilledDevelopment.check();
        // numbers[3] serves both as the decodedStrings length and as the operation mode passed to
        // Cipher.init in decrypt.
        numbers[3] = length2;
        SkilledDevelopment.check();
    }

    @Override
    public void run() {
        // Skips all work when the manager holds no blocks; the 1/0 flag is turned back into a
        // boolean by isZero.
        if (isZero(this.manager.BLOCK.isEmpty() ? 1 : 0)) {
            final Iterator iterator = this.manager.BLOCK.iterator();
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                final FallingBlock block = (FallingBlock) iterator.next();
                SkilledDevelopment.check();
                SkilledDevelopment.check();
                final int metadataIndex = numbers[0];
                SkilledDevelopment.check();
                // Blocks lacking the metadata key from decodedStrings[0] are passed over with no
                // effect.
                if (isNonZero(block.hasMetadata(decodedStrings[metadataIndex]) ? 1 : 0)) {
                    final World world = block.getWorld();
                    final Location location = block.getLocation();
                    final FileUtil settings = SladeAbility.get().getSettings();
                    SkilledDevelopment.check();
                    SkilledDevelopment.check();
                    final int settingIndex = numbers[1];
                    SkilledDevelopment.check();
                    // The setting is re-read for every tagged block; Effect.valueOf throws
                    // IllegalArgumentException if the configured name matches no Effect constant,
                    // which ends this run.
                    final Effect effect = Effect.valueOf(settings.getString(decodedStrings[settingIndex]));
                    SkilledDevelopment.check();
                    SkilledDevelopment.check();
                    // Example: with numbers[2] set to 5, each tagged block gets
                    // playEffect(location, effect, 5) at its current location.
                    world.playEffect(location, effect, numbers[2]);
                }
                SkilledDevelopment.decryptText("", "", -320719809, -319439074, 227381280, 1167444).length();
                SkilledDevelopment.check();
                final int length = SkilledDevelopment.decryptText("", "", -320719809, -320232651, 558839187, 373867).length();
                SkilledDevelopment.check();
                if (-length > 0) {
                    SkilledDevelopment.check();
                    return;
                }
            }
        }
        SkilledDevelopment.check();
    }
    
    /**
     * Returns true exactly when n is 0, so isZero(0) from a non-empty BLOCK collection lets run()
     * iterate.
     */
    private static boolean isZero(final int n) {
        final boolean b;
        if (n == 0) {
            SkilledDevelopment.check();
            b = true;
            if (!ZERO_GUARD) {
                throw null;
            }
        }
        else {
            SkilledDevelopment.check();
            b = false;
        }
        SkilledDevelopment.check();
        return b;
    }
    
    /**
     * Returns true for any non-zero n; run() passes it 1 or 0 from hasNext and hasMetadata.
     */
    private static boolean isNonZero(final int n) {
        final boolean b;
        if (n != 0) {
            SkilledDevelopment.check();
            b = true;
            if (!NON_ZERO_GUARD) {
                throw null;
            }
        }
        else {
            SkilledDevelopment.check();
            b = false;
        }
        SkilledDevelopment.check();
        return b;
    }
    
    /**
     * Package-private, so the task is built inside the air-drop package around the manager whose
     * blocks it watches.
     */
    FallingChestEffectTask(final AirDropsManager manager) {
        super();
        this.manager = manager;
        SkilledDevelopment.check();
    }
    
    /**
     * Each decrypt call receives ciphertext and key text produced by decryptText, and its result
     * is stored in slot numbers[0] or numbers[1].
     */
    private static void initStrings() {
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        decodedStrings = new String[numbers[3]];
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        final int n = numbers[0];
        final String s = decrypt(SkilledDevelopment.decryptText("", "", -320719809, 1639625664, 496872956, 35471), SkilledDevelopment.decryptText("", "", -320719809, 1642071078, 563760950, 2480885));
        SkilledDevelopment.check();
        decodedStrings[n] = s;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        final int n2 = numbers[1];
        final String s2 = decrypt(SkilledDevelopment.decryptText("", "", -320719809, 1641261563, 360104032, 1671370), SkilledDevelopment.decryptText("", "", -320719809, 1642681509, 134884634, 3091316));
        SkilledDevelopment.check();
        decodedStrings[n2] = s2;
        SkilledDevelopment.check();
    }
    
    // Decodes Base64 data and decrypts it with a key derived by hashing the given key text
    private static String decrypt(final String s, final String str) {
        final String result;
        try {
            SkilledDevelopment.check();
            // The digest of the UTF-8 key text becomes the raw key bytes; the digest and key
            // algorithm names both come from decryptText.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -320719809, 1641228274, 58244436, 1670596)).digest(str.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptText("", "", -320719809, 1643771665, 109220680, 4213987));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -320719809, 1641784137, 393197455, 2226459));
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            cipher.init(numbers[3], key);
            SkilledDevelopment.check();
            // Input is Base64-decoded before decryption, and the plaintext bytes are read back as
            // UTF-8.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure, such as an unknown algorithm or a bad key, is printed and returns null,
            // which initStrings then stores in the lookup array.
            e.printStackTrace();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            return null;
        }
        SkilledDevelopment.check();
        return result;
    }
}
