/*
 * Wraps a reflected Constructor so callers can create instances through the
 * Reflection.ConstructorInvoker interface. invoke passes its arguments to the constructor and
 * turns any failure into an unchecked exception. The message of that exception starts with a
 * prefix that the static initializer decrypts once. The initializer first fills intConstants and
 * then decodedStrings, which reads that table through decrypt.
 */
package club.gallevex.slade.utils.protocol;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

final class ReflectionConstructorInvoker implements Reflection.ConstructorInvoker
{
    public static final boolean flagOne = true;
    /**
     * Table of decrypted messages. Its length is intConstants[1], and only slot intConstants[0] is
     * filled, in initDecodedStrings.
     */
    private static String[] decodedStrings;
    public static final boolean flagTwo = true;
    /**
     * Three values built in initIntConstants: the message index, the length of the message table,
     * and the mode argument for Cipher.init.
     */
    private static int[] intConstants;
    public static final boolean flagThree = true;
    public static final boolean flagFour = true;
    public static final boolean flagFive = true;
    public static final boolean flagSix = true;
    
    /**
     * Each entry comes from the length of a string returned by fetchString. This must run before
     * initDecodedStrings or decrypt, since both read this table.
     */
    private static void initIntConstants() {
        SkilledDevelopment.touch();
        ReflectionConstructorInvoker.intConstants = new int[3];
        int[] intConstants = ReflectionConstructorInvoker.intConstants;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        final int length = SkilledDevelopment.fetchString("", "", -1909515723, -953128777, 471026099, 801110).length();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // The fixed numbers are mixed with the negated length, and the result is used only as the
        // index of the stored message.
        intConstants[0] = (140 + 59 - 85 + 53 ^ 157 + 110 - 78 + 9) & ((0x1D ^ 0x47) & ~(0xF2 ^ 0xA8) ^ (0xEB ^ 0x8A) ^ -length);
        SkilledDevelopment.touch();
        final int length1 = SkilledDevelopment.fetchString("", "", -1909515723, -951073499, 532667835, 2856388).length();
        SkilledDevelopment.touch();
        intConstants[1] = length1;
        SkilledDevelopment.touch();
        final int length2 = SkilledDevelopment.fetchString("", "", -1909515723, -951048922, 116527475, 2880965).length();
        SkilledDevelopment.touch();
        intConstants[2] = length2;
        SkilledDevelopment.touch();
    }
    
    /**
     * The target constructor, set once in the constructor of this class. Every invoke call uses
     * it.
     */
    final Constructor constructor;
    
    // Decrypts a Base64 payload with a key derived from the hashed password; returns null on failure.
    private static String decrypt(final String encoded, final String password) {
        String result;
        try {
            SkilledDevelopment.touch();
            // The full digest of the UTF-8 password bytes becomes the key bytes, so the key length
            // equals the digest length.
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.fetchString("", "", -1909515723, -951030340, 271055193, 2900632)).digest(password.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.fetchString("", "", -1909515723, -950377040, 223256481, 3553932));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.fetchString("", "", -1909515723, -952850026, 328651236, 1080946));
            final int[] constants = ReflectionConstructorInvoker.intConstants;
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            // The mode comes from the int table, so this method fails if called before
            // initIntConstants.
            cipher.init(constants[2], secretKey);
            SkilledDevelopment.touch();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // On any failure the trace is printed and null is returned. A null stored as the
            // message makes invoke's text begin with "null".
            ex.printStackTrace();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            return null;
        }
        SkilledDevelopment.touch();
        return result;
    }
    
    @Override
    public Object invoke(final Object... args) {
        Object instance;
        try {
            instance = this.constructor.newInstance(args);
        }
        catch (Exception ex) {
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            final RuntimeException exception = new RuntimeException(ReflectionConstructorInvoker.decodedStrings[ReflectionConstructorInvoker.intConstants[0]] + this.constructor, ex);
            SkilledDevelopment.touch();
            throw exception;
        }
        SkilledDevelopment.touch();
        return instance;
    }
    
    /**
     * No null check is made here. A null constructor fails only at invoke, as a
     * NullPointerException that is wrapped like any other failure.
     */
    ReflectionConstructorInvoker(final Constructor constructor) {
        this.constructor = constructor;
        SkilledDevelopment.touch();
    }
    
    private static void initDecodedStrings() {
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        // If intConstants[0] is not below this length, class initialization fails with
        // ArrayIndexOutOfBoundsException.
        ReflectionConstructorInvoker.decodedStrings = new String[ReflectionConstructorInvoker.intConstants[1]];
        final String[] decodedStrings = ReflectionConstructorInvoker.decodedStrings;
        SkilledDevelopment.touch();
        SkilledDevelopment.touch();
        final int index = ReflectionConstructorInvoker.intConstants[0];
        final String decoded = decrypt(SkilledDevelopment.fetchString("", "", -1909515723, -952415587, 250793788, 1514335), SkilledDevelopment.fetchString("", "", -1909515723, -951641323, 551462721, 2288599));
        SkilledDevelopment.touch();
        decodedStrings[index] = decoded;
        SkilledDevelopment.touch();
    }
    
    static {
        // The order is required because initDecodedStrings and decrypt read intConstants.
        initIntConstants();
        initDecodedStrings();
        SkilledDevelopment.touch();
    }
}
