/*
 * Adapts a reflected constructor to the Reflection.ConstructorInvoker interface, so callers create
 * instances by passing arguments to invoke. The static initializer first fills an int table, then
 * uses it to size and fill a string table. The first entry of that string table is built by
 * decodeString from two strings returned by SkilledDevelopment.lookupString. invoke reads that
 * entry only when construction fails, putting it before the constructor's description in the
 * message of a RuntimeException that keeps the original exception as its cause.
 */
package club.gallevex.utilities.rising.api.utils;

import club.gallevex.slade.utils.protocol.Reflection;

import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import unnamed.SkilledDevelopment;

final class ReflectionConstructorInvoker
implements Reflection.ConstructorInvoker {
    /**
     * Sized to intTable[1] by initStringTable, and only slot intTable[0], which is 0, is filled.
     */
    private static String[] stringTable;
    /**
     * Has two entries set by initIntTable: index 0 holds 0 and serves as a start index, and index
     * 1 holds the stringTable length.
     */
    private static int[] intTable;
    /**
     * Raw type, so newInstance returns Object and no generic type ties the result to a class.
     */
    final Constructor constructor;
    public static final boolean initialized = true;
    public static final boolean loaded = true;
    public static final boolean ready = true;
    public static final boolean enabled = true;
    public static final boolean active = true;
    public static final boolean valid = true;
    public static final boolean verified = true;

    @Override
    public Object invoke(Object ... arguments) {
        Object instance;
        try {
            // Arguments go to newInstance unchanged, so their count and types must match the
            // constructor's parameters or it throws.
            instance = this.constructor.newInstance(arguments);
        }
        catch (Exception exception) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            StringBuilder builder = new StringBuilder();
            String[] strings = stringTable;
            int[] ints = intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int index = ints[0];
            SkilledDevelopment.checkpoint();
            // The message is strings[0] followed by the constructor's toString, which names its
            // declaring class and parameter types. The caught exception becomes the cause, so its
            // stack trace is kept.
            RuntimeException wrapped = new RuntimeException(String.valueOf(builder.append(strings[index]).append(this.constructor)), exception);
            SkilledDevelopment.checkpoint();
            throw wrapped;
        }
        SkilledDevelopment.checkpoint();
        return instance;
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeString(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The bytes are read back as UTF-8, so the XOR below runs on chars rather than raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder sb = new StringBuilder();
        char[] chars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // j indexes the key and n1 indexes the input; both start at intTable[0], which is 0, and
        // advance together.
        int j = intTable[(int)0];
        char[] cArray = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int n = cArray.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n1 = intTable[(int)0];
        while (ReflectionConstructorInvoker.isLess(n1, n)) {
            SkilledDevelopment.checkpoint();
            char c = cArray[n1];
            SkilledDevelopment.checkpoint();
            int n3 = chars.length;
            SkilledDevelopment.checkpoint();
            // The key wraps around: with a 3-char key, input char 4 uses key char 4 % 3 = 1. An
            // empty key makes this modulo throw ArithmeticException.
            int n2 = j % n3;
            SkilledDevelopment.checkpoint();
            char k = chars[n2];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            sb.append((char)(c ^ k));
            SkilledDevelopment.lookupString("", "", -1898546247, -1666099314, 154986356, 1417513).length();
            SkilledDevelopment.checkpoint();
            j++;
            n1++;
            SkilledDevelopment.lookupString("", "", -1898546247, -1663279107, 405322885, 4237720).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The left side is always 0, so this only fires when the looked-up string is empty.
            if (((5 ^ 0x43) & ~(0xf7 ^ 0xb1)) >= SkilledDevelopment.lookupString("", "", -1898546247, -1665437386, 13725456, 2079441).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String result = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Must run after initIntTable, since it reads intTable[1] for the array size and intTable[0]
     * for the slot, and decodeString reads intTable as well. In the other order intTable is still
     * null and a NullPointerException follows.
     */
    private static void initStringTable() {
        int[] ints = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ReflectionConstructorInvoker.stringTable = new String[ints[(int)1]];
        String[] strings = stringTable;
        int[] indexes = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = indexes[(int)0];
        String decoded = ReflectionConstructorInvoker.decodeString(SkilledDevelopment.lookupString("", "", -1898546247, -1666638089, 438445704, 878703), SkilledDevelopment.lookupString("", "", -1898546247, -1664177416, 433501056, 3339376));
        SkilledDevelopment.checkpoint();
        strings[index] = decoded;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Plain n < n2 test used as the decodeString loop condition; enabled is the constant true, so
     * the throw is not reached.
     */
    private static boolean isLess(int n, int n2) {
        boolean bl;
        if (n < n2) {
            SkilledDevelopment.checkpoint();
            bl = true;
            if (!enabled) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            bl = false;
        }
        SkilledDevelopment.checkpoint();
        return bl;
    }

    /**
     * Package-private; stores the constructor for later invoke calls without checking it.
     */
    ReflectionConstructorInvoker(Constructor constructor) {
        this.constructor = constructor;
        SkilledDevelopment.checkpoint();
    }

    private static void initIntTable() {
        SkilledDevelopment.checkpoint();
        ReflectionConstructorInvoker.intTable = new int[2];
        int[] ints = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Both XOR terms equal 0x34, so this is 0x34 & ~0x34 = 0.
        ints[0] = (0xA5 ^ 0x91) & ~(0x10 ^ 0x24);
        int[] sizes = intTable;
        SkilledDevelopment.checkpoint();
        // The stringTable length is taken from the length of a looked-up string.
        int length = SkilledDevelopment.lookupString("", "", -1898546247, -1632493855, 38508374, 3742387).length();
        SkilledDevelopment.checkpoint();
        sizes[1] = length;
        SkilledDevelopment.checkpoint();
    }

    static {
        // Runs once when the class is initialized, before any invoke can read stringTable.
        ReflectionConstructorInvoker.initIntTable();
        ReflectionConstructorInvoker.initStringTable();
        SkilledDevelopment.checkpoint();
    }
}
