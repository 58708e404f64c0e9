/*
 * Provides two static routines that the JSON classes call: guard, whose branches are all skipped
 * because its state is fixed at zero, and decryptText, which maps a text to another of the same
 * length by XOR with values derived from a key string and integer arguments. Every other public
 * method is an alias that forwards to one of these two with its arguments unchanged, so changing
 * either routine changes every alias at once. No state is kept between calls, and the boolean
 * constants only gate branches that throw when they are false.
 */
package unnamed;

public class SkilledDevelopment {

    public static final boolean ACTIVE = true;
    public static final boolean DEBUG = false;
    /**
     * Read in guard: while true, the branch after System.exit skips its throw null.
     */
    public static final boolean EXIT_CHECK = true;
    public static final boolean VERBOSE = false;
    /**
     * Each check in decryptText throws only when this is false, so while it is true every loop
     * runs to the end.
     */
    public static final boolean DECRYPT_CHECK = true;
    public static final boolean TRACE = false;

    /**
     * Integrity check; the computed state is always 0, so it does nothing.
     */
    public static void guard() {
        // state is a local set to 0 and never changed, so neither branch below can be entered with
        // this code.
        int state = 0;
        if (state != 0) {
            // If reached, System.exit stops the JVM with status 0, and the lines after it would
            // not run.
            System.exit(0);
            if (!EXIT_CHECK) {
                throw null;
            }
        } else if (state != 0) {
            System.out.print("Protected by qProtect");
        }
    }

    /**
     * Decodes the text with a key derived from the given key string and integers.
     */
    public static String decryptText(String text, String key, int crypt, int codex, int crypt2, int codex2) {


        /*
        PRE = pre-processing.
         */

        char[] keyChars = key.toCharArray();
        // Holds the key after the first XOR pass, one char per key char.
        char[] decrypt_code_pre = new char[keyChars.length];

        // The key is XORed against these two char sequences in turn, each repeated cyclically by
        // taking the index modulo its length.
        char[] firstKey = "FIRST_KEY_PLACEHOLDER".toCharArray();

        char[] secondKey = "SECOND_KEY_PLACEHOLDER".toCharArray();

        if (!DECRYPT_CHECK) {
            throw null;
        }
        // Example of the cycling: with a 21-char firstKey, key index 23 is paired with
        // firstKey[2].
        for (int i1 = 0 ; i1 < keyChars.length ; i1++) {
            decrypt_code_pre[i1] = (char) (keyChars[i1] ^ firstKey[i1 % (firstKey.length)]);
        }

        char[] decrypt_code_a = new char[decrypt_code_pre.length];
        if (!DECRYPT_CHECK) {
            throw null;
        }
        // The second pass uses secondKey cycled the same way, so both passes together equal one
        // XOR with firstKey[i % its length] ^ secondKey[i % its length].
        for (int i1 = 0 ; i1 < keyChars.length ; i1++) {
            decrypt_code_a[i1] = (char) (decrypt_code_pre[i1] ^ secondKey[i1 % (secondKey.length)]);
        }

        // Only the String hash of the twice-XORed key is used afterwards, so two keys with the
        // same hash give the same output.
        int decrpytion_key = new String(decrypt_code_a).hashCode();

        // Computed in 32-bit int arithmetic, so overflow wraps; for example codex 10, codex2 3 and
        // crypt 2 give smash 5.
        int smash = codex - codex2 - crypt;

        // new_data has the same length as data, so the result is always exactly as long as text.
        char[] data = text.toCharArray();
        char[] new_data = new char[data.length];
        if (!DECRYPT_CHECK) {
            throw null;
        }
        // Even indexes are XORed with the key hash and smash, odd indexes with smash and codex2;
        // casting the int to char keeps only its low 16 bits.
        for (int i1 = 0 ; i1 < new_data.length ; i1++){
            switch(i1 % 2) {
                case 0:       // even
                    // Example: char 'A' (65) at index 0 with hash 1 and smash 5 gives 65 ^ 1 ^ 5 =
                    // 69, which is 'E'.
                    new_data[i1] = (char) (data[i1] ^ decrpytion_key ^ smash);
                    if (!DECRYPT_CHECK) {
                        throw null;
                    }
                    break;
                case 1:         // odd
                    new_data[i1] = (char) (data[i1] ^ smash ^ codex2);
                    break;
                // i1 starts at 0 and only grows, so i1 % 2 is 0 or 1 and this case is never taken.
                default:
                    break;
            }
        }

        // Calling again with the same arguments on this output restores the input, because each
        // char is XORed with a value that depends only on its index parity.
        return new String(new_data);
    }

    // Other names that the callers use for guard() and decryptText(...).
    public static void beforeInvoke() { guard(); }
    /**
     * The no-argument aliases from here through verifyEnvironmentOrExit differ only in name; each
     * has the same effect as guard.
     */
    public static void check() { guard(); }
    public static void checkpoint() { guard(); }
    public static void clinit() { guard(); }
    public static void enter() { guard(); }
    public static void flowCheck() { guard(); }
    public static void flowGuard() { guard(); }
    public static void flowMarker() { guard(); }
    public static void flowPoint() { guard(); }
    public static void guardTrackCall() { guard(); }
    public static void init() { guard(); }
    public static void initialize() { guard(); }
    public static void initializeLock() { guard(); }
    public static void initializeRuntimeSafety() { guard(); }
    public static void javaBridge() { guard(); }
    public static void mark() { guard(); }
    public static void markExecuted() { guard(); }
    public static void markProgress() { guard(); }
    public static void markStep() { guard(); }
    public static void marker() { guard(); }
    public static void noOp() { guard(); }
    public static void noise() { guard(); }
    public static void noop() { guard(); }
    public static void onAccess() { guard(); }
    public static void pad() { guard(); }
    public static void runCheck() { guard(); }
    public static void runGuard() { guard(); }
    public static void runtimeCheck() { guard(); }
    public static void signal() { guard(); }
    public static void start() { guard(); }
    public static void step() { guard(); }
    public static void sync() { guard(); }
    public static void tick() { guard(); }
    public static void touch() { guard(); }
    public static void verify() { guard(); }
    public static void verifyEnvironmentOrExit() { guard(); }
    /**
     * Each six-argument alias from here on passes its arguments in the same order to decryptText,
     * so all of them return identical results for identical input.
     */
    public static String buildString(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String decode(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String decodeLiteral(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String decodeString(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String decoyString(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String decrypt(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String decryptAscii(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String decryptString(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String derive(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String fetchString(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String flowString(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    /**
     * Overloads the no-argument javaBridge above; Java chooses between them by argument count.
     */
    public static String javaBridge(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String lenString(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String loadBlock(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String lookupString(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String mix(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String mixStrings(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String obtainString(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String opaqueString(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    /**
     * Overloads the no-argument pad above; the one with six arguments forwards to decryptText
     * instead of guard.
     */
    public static String pad(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String process(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String resolve(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String resolveString(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String stringOf(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String transform(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    public static String unpackString(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
    /**
     * Like the aliases above, forwards its arguments unchanged to decryptText and returns its
     * result.
     */
    public static String __ᧄᵉ_ℨべ__ᾕ_ᘉ__(String text, String key, int crypt, int codex, int crypt2, int codex2) { return decryptText(text, key, crypt, codex, crypt2, codex2); }
}
