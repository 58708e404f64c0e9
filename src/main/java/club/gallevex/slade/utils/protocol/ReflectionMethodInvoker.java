/*
 * Wraps a reflected Method behind the Reflection.MethodInvoker interface and turns any failure
 * during invocation into an unchecked RuntimeException whose message starts with a string-table
 * entry. Class initialization fills intConstants first, then sizes and fills stringTable from it,
 * and one entry comes from decrypt. The invoke path reads both tables, which class initialization
 * has already populated before any instance exists.
 */
package club.gallevex.slade.utils.protocol;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

final class ReflectionMethodInvoker implements Reflection.MethodInvoker {


    /**
     * Index 0 selects the stringTable slot, index 1 is the table length, and index 2 is the mode
     * passed to Cipher.init.
     */
    private static int[] intConstants;
    private static String[] stringTable;
    public static final boolean flagOne = true;
    public static final boolean flagTwo = true;
    public static final boolean flagThree = true;
    public static final boolean flagFour = true;
    public static final boolean flagFive = true;
    public static final boolean flagSix = true;
    final Method method;

    static {
        // Order matters: initStringTable and decrypt read intConstants, so the int table must be
        // filled first.
        initIntTable();
        initStringTable();
        SkilledDevelopment.sync();
    }

    ReflectionMethodInvoker(Method method) {
        this.method = method;
        SkilledDevelopment.sync();
    }

    private static void initIntTable() {
        SkilledDevelopment.sync();
        intConstants = new int[3];
        SkilledDevelopment.sync();
        SkilledDevelopment.sync();
        SkilledDevelopment.sync();
        SkilledDevelopment.sync();
        SkilledDevelopment.sync();
        SkilledDevelopment.sync();
        SkilledDevelopment.sync();
        // Both XORs give 0x15, and 0x15 & ~0x15 is 0, so slot 0 of the string table is the one
        // used.
        intConstants[0] = (0x29 ^ 0x3c) & ~(0x45 ^ 0x50);
        SkilledDevelopment.sync();
        int length = SkilledDevelopment.decodeString("",
                "",
                -1909515724, -694468087, 55813413, 1198659).length();
        SkilledDevelopment.sync();
        intConstants[1] = length;
        SkilledDevelopment.sync();
        int length1 = SkilledDevelopment.decodeString("",
                "",
                -1909515724, -692160270, 552583055, 3506476).length();
        SkilledDevelopment.sync();
        intConstants[2] = length1;
        SkilledDevelopment.sync();
    }

    private static void initStringTable() {
        SkilledDevelopment.sync();
        SkilledDevelopment.sync();
        // The length must exceed intConstants[0], which is 0; otherwise the store below throws
        // during class initialization.
        stringTable = new String[intConstants[1]];
        SkilledDevelopment.sync();
        SkilledDevelopment.sync();
        int index = intConstants[0];
        // If decrypt fails it returns null, and that null is stored, so exception messages would
        // begin with the text "null".
        String value = ReflectionMethodInvoker.decrypt(SkilledDevelopment.decodeString("",
                "",
                -1909515724, -694926239, 14319406, 1748472),
                SkilledDevelopment.decodeString("",
                "",
                -1909515724, -695105697, 139110755, 1569014));
        SkilledDevelopment.sync();
        stringTable[index] = value;
        SkilledDevelopment.sync();
    }

    @Override
    public Object invoke(Object object, Object... args) {
        Object t;
        try {
            // The object may be null for a static method; args are passed through unchanged.
            t = this.method.invoke(object, args);
        } catch (Exception e) {
            SkilledDevelopment.sync();
            SkilledDevelopment.sync();
            StringBuilder builder = new StringBuilder();
            SkilledDevelopment.sync();
            SkilledDevelopment.sync();
            int index = intConstants[0];
            SkilledDevelopment.sync();
            // The message is the table entry followed by the Method's toString form.
            RuntimeException exception = new RuntimeException(String.valueOf(builder.append(stringTable[index]).append(this.method)), e);
            SkilledDevelopment.sync();
            throw exception;
        }
        SkilledDevelopment.sync();
        return t;
    }

    // Decrypts Base64 data with a cipher key derived from a digest of the given key text.
    private static String decrypt(String data, String key) {
        String result;
        try {
            SkilledDevelopment.sync();
            // The UTF-8 bytes of the key text are digested, and the digest bytes become the raw
            // key material.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -1909515724, -693882998, 423336020, 2792798))
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("",
                    "",
                    -1909515724, -695807728, 482860634, 868068));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -1909515724, -696525186, 526208479, 150610));
            SkilledDevelopment.sync();
            SkilledDevelopment.sync();
            // The mode comes from intConstants[2], so initIntTable must have run before this call.
            cipher.init(intConstants[2], keySpec);
            SkilledDevelopment.sync();
            // The data is Base64-decoded, passed through the cipher in one step, and the output is
            // read as UTF-8.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures are printed rather than rethrown, so class initialization continues with a
            // null entry.
            e.printStackTrace();
            SkilledDevelopment.sync();
            SkilledDevelopment.sync();
            return null;
        }
        SkilledDevelopment.sync();
        return result;
    }
}
