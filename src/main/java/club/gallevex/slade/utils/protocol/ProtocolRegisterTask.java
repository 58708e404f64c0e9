/*
 * Scheduled task that registers TinyProtocol's channel handler, then its players for the given
 * plugin, then writes one line to the plugin's logger. The logged text is not a literal. At class
 * load the static block first fills intTable, then builds stringTable from it by Base64-decoding
 * one string and passing it through a javax.crypto Cipher keyed by a digest of a second string.
 * The cipher and digest names and the table sizes all come from SkilledDevelopment.process calls.
 */
package club.gallevex.slade.utils.protocol;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class ProtocolRegisterTask extends BukkitRunnable {
    /**
     * Built by initStringTable; its length is intTable[1] and the logged message sits at index
     * intTable[0].
     */
    private static String[] stringTable;
    final TinyProtocol tinyProtocol;
    final Plugin plugin;
    /**
     * Index 0 selects the logged string, index 1 sizes stringTable, and index 2 is the opmode
     * passed to Cipher.init.
     */
    private static int[] intTable;
    public static final boolean featureFlag1 = true;
    public static final boolean featureFlag2 = true;
    public static final boolean featureFlag3 = true;
    public static final boolean featureFlag4 = true;
    public static final boolean featureFlag5 = true;
    public static final boolean featureFlag6 = true;

    @Override
    public void run() {
        // Both registration calls run in this order before the message is logged.
        TinyProtocol.registerChannelHandler(this.tinyProtocol);
        TinyProtocol.registerPlayers(this.tinyProtocol, this.plugin);
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        // If decryptString failed during class initialization, this entry holds null.
        this.plugin.getLogger().info(stringTable[intTable[0]]);
        SkilledDevelopment.initializeRuntimeSafety();
    }

    private static void initIntTable() {
        SkilledDevelopment.initializeRuntimeSafety();
        intTable = new int[3];
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        // evaluates to 0
        intTable[0] = (0x39 ^ 0x3f) & ~(0xa6 ^ 0xa0);
        SkilledDevelopment.initializeRuntimeSafety();
        intTable[1] = SkilledDevelopment.process("", "", -305782336, 830539624, 350861189, 4149724).length();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        intTable[2] = SkilledDevelopment.process("", "", -305782336, 827452902, 472355924, 1063002).length();
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
    }

    ProtocolRegisterTask(TinyProtocol tinyProtocol, Plugin plugin) {
        this.tinyProtocol = tinyProtocol;
        this.plugin = plugin;
        SkilledDevelopment.initializeRuntimeSafety();
    }

    private static void initStringTable() {
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        // Reads intTable, so it depends on initIntTable having run first, which the static block
        // ensures.
        stringTable = new String[intTable[1]];
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
        // The first process result is the Base64 input and the second is the key material hashed
        // in decryptString.
        stringTable[intTable[0]] = decryptString(SkilledDevelopment.process("", "", -305782336, 828501855, 383345780, 2144470), SkilledDevelopment.process("", "", -305782336, 828565223, 389267747, 2207838));
        SkilledDevelopment.initializeRuntimeSafety();
        SkilledDevelopment.initializeRuntimeSafety();
    }

    /**
     * Hashes the key's UTF-8 bytes with MessageDigest and uses the whole digest as the
     * SecretKeySpec key bytes, so the key length equals the digest length. It then Base64-decodes
     * the input, runs it through the cipher in a single doFinal call and reads the output as
     * UTF-8.
     */
    private static String decryptString(String encrypted, String key) {
        String string;
        try {
            SkilledDevelopment.initializeRuntimeSafety();
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.process("", "", -305782336, 827752104, 309373430, 1394754)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.process("", "", -305782336, 830074864, 405870681, 3717514));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.process("", "", -305782336, 828476972, 291790916, 2119622));
            SkilledDevelopment.initializeRuntimeSafety();
            SkilledDevelopment.initializeRuntimeSafety();
            // The opmode is taken from intTable[2] rather than from a Cipher constant.
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.initializeRuntimeSafety();
            string = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure, such as an unknown algorithm name, a bad key length, malformed Base64,
            // bad padding or a null key, is printed and turned into null. It is not rethrown, so
            // class initialization still completes.
            exception.printStackTrace();
            SkilledDevelopment.initializeRuntimeSafety();
            SkilledDevelopment.initializeRuntimeSafety();
            return null;
        }
        SkilledDevelopment.initializeRuntimeSafety();
        return string;
    }

    static {
        // Must run before initStringTable, which reads intTable[0] and intTable[1].
        ProtocolRegisterTask.initIntTable();
        ProtocolRegisterTask.initStringTable();
        SkilledDevelopment.initializeRuntimeSafety();
    }
}
