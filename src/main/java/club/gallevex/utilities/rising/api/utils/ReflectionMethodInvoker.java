/*
 * Wraps a reflected Method so callers can invoke it through Reflection.MethodInvoker. Any failure
 * of the reflective call becomes a RuntimeException whose message is a stored prefix followed by
 * the method. The static initializer fills intConstants first and then builds decodedStrings from
 * it: intConstants[1] sets the array length, intConstants[0] picks the slot, and intConstants[2]
 * is the mode decrypt passes to the cipher. Both initStringConstants and decrypt read
 * intConstants, so that order is required.
 */
package club.gallevex.utilities.rising.api.utils;

import club.gallevex.slade.utils.protocol.Reflection;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

/**
 * Method invoker backed by a reflected method.
 */
final class ReflectionMethodInvoker implements Reflection.MethodInvoker {
    /**
     * Holds the message prefix used by invoke. It is sized and filled once, in
     * initStringConstants.
     */
    private static String[] decodedStrings;
    final Method method;
    /**
     * Three entries set in initIntConstants: the slot index into decodedStrings, the length of
     * decodedStrings, and the opmode passed to Cipher.init.
     */
    private static int[] intConstants;
    public static final boolean flagOne = true;
    public static final boolean flagTwo = true;
    public static final boolean flagThree = true;
    public static final boolean flagFour = true;
    public static final boolean flagFive = true;
    public static final boolean flagSix = true;

    static {
        // Must run before initStringConstants, which reads intConstants and would otherwise meet a
        // null array.
        initIntConstants();
        initStringConstants();
        SkilledDevelopment.checkpoint();
    }

    ReflectionMethodInvoker(Method method) {
        this.method = method;
        SkilledDevelopment.checkpoint();
    }

    private static void initIntConstants() {
        SkilledDevelopment.checkpoint();
        intConstants = new int[3];
        int[] constants = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // evaluates to 0
        constants[0] = (0x9c ^ 0xae) & ~(0x59 ^ 0x6b);
        int[] array = intConstants;
        SkilledDevelopment.checkpoint();
        // Entry 1 is the length of a decoded string and becomes the size of decodedStrings.
        int length = SkilledDevelopment.decodeString("", "", -1898546248, -1954276212, 376633558, 3228357).length();
        SkilledDevelopment.checkpoint();
        array[1] = length;
        array = intConstants;
        SkilledDevelopment.checkpoint();
        // Entry 2 is likewise a decoded string's length, later passed to Cipher.init as the
        // operation mode.
        int secondLength = SkilledDevelopment.decodeString("", "", -1898546248, -1953822127, 107806817, 3682442).length();
        SkilledDevelopment.checkpoint();
        array[2] = secondLength;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Digests the key's UTF-8 bytes to form the secret key, Base64-decodes the input, runs it
     * through the cipher and reads the output as UTF-8. Any exception is printed and makes the
     * method return null instead of throwing.
     */
    private static String decrypt(String encrypted, String key) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1898546248, -1984929902, 430793482, 3854097)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", -1898546248, -1987482770, 53877177, 1301229));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1898546248, -1983402881, 101791218, 5381118));
            int[] constants = intConstants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(constants[2], keySpec);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    @Override
    public Object invoke(Object target, Object... args) {
        Object result;
        try {
            // Method.invoke wraps an exception thrown by the target method in an
            // InvocationTargetException, so those failures are caught here together with access
            // and argument errors.
            result = this.method.invoke(target, args);
        } catch (Exception e) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String[] strings = decodedStrings;
            int[] constants = intConstants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int index = constants[0];
            SkilledDevelopment.checkpoint();
            // String concatenation turns a null prefix into the text "null", which happens if
            // decrypt failed while the class was being set up.
            RuntimeException exception = new RuntimeException(strings[index] + this.method, e);
            SkilledDevelopment.checkpoint();
            throw exception;
        }

        SkilledDevelopment.checkpoint();
        return result;
    }

    private static void initStringConstants() {
        int[] constants = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The length comes from intConstants[1]. The single entry filled below goes at
        // intConstants[0], which is 0.
        decodedStrings = new String[constants[1]];
        String[] strings = decodedStrings;
        int[] indices = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = indices[0];
        // Both the ciphertext and the key come from decodeString. The stored value is null if
        // decryption throws.
        String value = decrypt(SkilledDevelopment.decodeString("", "", -1898546248, -1952168396, 320071318, 5369808), SkilledDevelopment.decodeString("", "", -1898546248, -1953775528, 138045686, 3762676));
        SkilledDevelopment.checkpoint();
        strings[index] = value;
        SkilledDevelopment.checkpoint();
    }
}
