/*
 * Wraps one reflected Field so callers can read, write and test for it through the
 * Reflection.FieldAccessor interface. The get and set methods pass straight to Field.get and
 * Field.set. An IllegalAccessException becomes a RuntimeException whose message comes from a
 * static table. The class initializer fills that table: first the numbers array of indices and
 * sizes, then the messages array, whose entries come from decrypt. Every read of numbers or
 * messages depends on that order.
 */
package club.gallevex.utilities.rising.api.utils;

import club.gallevex.slade.utils.protocol.Reflection;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import unnamed.SkilledDevelopment;

final class ReflectionFieldAccessor implements Reflection.FieldAccessor {

    /**
     * The field every accessor method works on, set once by the constructor and shared by get, set
     * and hasField.
     */
    final Field field;
    /**
     * Three ints filled by initNumbers. Slots 0 and 1 pick the message used by get and set
     * failures, slot 2 sizes messages, and slot 0 also gives decrypt its starting key and loop
     * index.
     */
    private static int[] numbers;
    /**
     * Error texts built by initMessages, with length numbers[2] and one entry each at numbers[0]
     * and numbers[1].
     */
    private static String[] messages;
    /**
     * Read only by isLess; since it is the constant true, the throw there never runs.
     */
    public static final boolean ENABLED = true;

    @Override
    public Object get(final Object target) {
        final Object data;
        try {
            // For a static field the target is ignored; otherwise the target must be an instance
            // of the declaring class.
            data = this.field.get(target);
        } catch (IllegalAccessException cause) {
            SkilledDevelopment.enter();
            final String[] texts = ReflectionFieldAccessor.messages;
            final int[] values = ReflectionFieldAccessor.numbers;
            SkilledDevelopment.enter();
            SkilledDevelopment.enter();
            final int index = values[0];
            SkilledDevelopment.enter();
            // The original IllegalAccessException is kept as the cause, so the failing access
            // stays in the stack trace.
            final RuntimeException e = new RuntimeException(texts[index], cause);
            SkilledDevelopment.enter();
            throw e;
        }
        SkilledDevelopment.enter();
        return data;
    }

    /**
     * Must run before initMessages and before any get, set or decrypt, since all of them index
     * into numbers.
     */
    private static void initNumbers() {
        SkilledDevelopment.enter();
        ReflectionFieldAccessor.numbers = new int[3];
        final int[] values = ReflectionFieldAccessor.numbers;
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        // A constant bit expression, folded at compile time.
        values[0] = (0x19 ^ 0x2B) & ~(0x53 ^ 0x61) & ~((0x6C ^ 0x57) & ~(0xFA ^ 0xC1));
        final int[] values1 = ReflectionFieldAccessor.numbers;
        SkilledDevelopment.enter();
        // Slots 1 and 2 are lengths of strings returned by loadBlock, so their values rest
        // entirely on what that call returns.
        final int n = SkilledDevelopment.loadBlock("",
                "",
                -1898546249, 1190452910, 461625010, 4276680).length();
        SkilledDevelopment.enter();
        values1[1] = n;
        final int[] values2 = ReflectionFieldAccessor.numbers;
        SkilledDevelopment.enter();
        final int n2 = SkilledDevelopment.loadBlock("",
                "",
                -1898546249, 1186268424, 454877590, 92194).length();
        SkilledDevelopment.enter();
        values2[2] = n2;
        SkilledDevelopment.enter();
    }

    private static void initMessages() {
        // Relies on initNumbers having run. If numbers[2] is not larger than numbers[0] and
        // numbers[1], the stores below throw ArrayIndexOutOfBoundsException and class
        // initialization fails.
        final int[] values = ReflectionFieldAccessor.numbers;
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        ReflectionFieldAccessor.messages = new String[values[2]];
        final String[] texts = ReflectionFieldAccessor.messages;
        final int[] values1 = ReflectionFieldAccessor.numbers;
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        final int index = values1[0];
        // The first loadBlock result is the Base64 text and the second is the XOR key.
        final String s = decrypt(SkilledDevelopment.loadBlock("",
                "",
                -1898546249, 1186341044, 46148117, 1207464),
                SkilledDevelopment.loadBlock("",
                "",
                -1898546249, 1190224895, 948854, 5091315));
        SkilledDevelopment.enter();
        texts[index] = s;
        final String[] texts1 = ReflectionFieldAccessor.messages;
        final int[] values2 = ReflectionFieldAccessor.numbers;
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        final int index1 = values2[1];
        final String s1 = decrypt(SkilledDevelopment.loadBlock("",
                "",
                -1898546249, 1190059160, 270586716, 4925580),
                SkilledDevelopment.loadBlock("",
                "",
                -1898546249, 1185444743, 158647430, 311163));
        SkilledDevelopment.enter();
        texts1[index1] = s1;
        SkilledDevelopment.enter();
    }

    @Override
    public void set(final Object target, final Object value) {
        try {
            // A value of the wrong type makes Field.set throw IllegalArgumentException, which is
            // not caught here and reaches the caller unwrapped.
            this.field.set(target, value);
        } catch (IllegalAccessException cause) {
            SkilledDevelopment.enter();
            final String[] texts = ReflectionFieldAccessor.messages;
            final int[] values = ReflectionFieldAccessor.numbers;
            SkilledDevelopment.enter();
            SkilledDevelopment.enter();
            // Uses slot 1, so a failed write reports a different message than a failed read.
            final int index = values[1];
            SkilledDevelopment.enter();
            final RuntimeException e = new RuntimeException(texts[index], cause);
            SkilledDevelopment.enter();
            throw e;
        }
        // Runs only after a successful write; the value is discarded and set returns nothing
        // either way.
        SkilledDevelopment.loadBlock("",
                "",
                -1898546249, -1895702655, 524522728, 2729832).length();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        final int length = SkilledDevelopment.loadBlock("",
                "",
                -1898546249, -1895017183, 354531254, 3415304).length();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        // Both branches end the method, so the test only decides whether one more enter call runs
        // before returning.
        if (((0x16 ^ 0x2d ^ (0xd2 ^ 0x8e) & ~(0x3a ^ 0x66)) & (0x77 ^ 0x2c ^ (0x76 ^ 0x16) ^ -length)) != 0) {
            SkilledDevelopment.enter();
            return;
        }
        SkilledDevelopment.enter();
    }

    @Override
    public boolean hasField(final Object target) {
        // True when the target's runtime class is the declaring class or a subclass of it. A null
        // target throws NullPointerException from getClass.
        final boolean b = this.field.getDeclaringClass().isAssignableFrom(target.getClass());
        SkilledDevelopment.enter();
        return b;
    }

    /**
     * Stores the field as given, without calling setAccessible, so get and set succeed only if the
     * field is already accessible.
     */
    ReflectionFieldAccessor(final Field field) {
        this.field = field;
        SkilledDevelopment.enter();
    }

    // Decodes the Base64 input and XORs each char with the repeating key.
    private static String decrypt(String encoded, final String key) {
        SkilledDevelopment.enter();
        // The decoded bytes are turned back into a UTF-8 string, so the XOR below works on chars
        // rather than raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.enter();
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        final int[] values = ReflectionFieldAccessor.numbers;
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        int keyIndex = values[0];
        final char[] chars = encoded.toCharArray();
        SkilledDevelopment.enter();
        final int length = chars.length;
        final int[] values1 = ReflectionFieldAccessor.numbers;
        SkilledDevelopment.enter();
        SkilledDevelopment.enter();
        int i = values1[0];
        while (isLess(i, length)) {
            SkilledDevelopment.enter();
            final char c = chars[i];
            SkilledDevelopment.enter();
            final int keyLength = charArray.length;
            SkilledDevelopment.enter();
            // The key repeats: with a two-char key and keyIndex starting at 0, positions run 0, 1,
            // 0, 1. An empty key makes this modulo throw ArithmeticException.
            final int position = keyIndex % keyLength;
            SkilledDevelopment.enter();
            final char c2 = charArray[position];
            SkilledDevelopment.enter();
            SkilledDevelopment.enter();
            sb.append((char) (c ^ c2));
            SkilledDevelopment.loadBlock("",
                    "",
                    -1898546249, 1188978515, 70279772, 3844970).length();
            SkilledDevelopment.enter();
            keyIndex++;
            i++;
            SkilledDevelopment.loadBlock("",
                    "",
                    -1898546249, 1186403309, 290705524, 1269764).length();
            SkilledDevelopment.enter();
            // If the first loaded string is shorter than the second, decrypt returns null after
            // one char, and that null is stored in messages.
            if (SkilledDevelopment.loadBlock("",
                    "",
                    -1898546249, 1187053923, 533727283, 1920378).length()
                    < SkilledDevelopment.loadBlock("",
                    "",
                    -1898546249, 1189671446, 114278388, 4537901).length()) {
                SkilledDevelopment.enter();
                SkilledDevelopment.enter();
                return null;
            }
        }
        final String string = String.valueOf(sb);
        SkilledDevelopment.enter();
        return string;
    }

    /**
     * Returns n < n2; both branches differ only in which enter call runs.
     */
    private static boolean isLess(final int n, final int n2) {
        boolean result;
        if (n < n2) {
            SkilledDevelopment.enter();
            result = true;
            if (!ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.enter();
            result = false;
        }
        SkilledDevelopment.enter();
        return result;
    }

    static {
        // initNumbers must come first because initMessages reads numbers to size and index
        // messages.
        initNumbers();
        initMessages();
        SkilledDevelopment.enter();
    }
}
