/*
 * Builds the data object for a bStats custom chart from a map of labels to int arrays supplied by
 * a Callable. Each getChartData call invokes the callable, copies every entry with a non-empty
 * array into an inner JSON object, and wraps that object under the single key held in strings. The
 * static block fills constants before strings, because the string setup reads constants for the
 * array size, the index and the cipher mode. A null or empty map, or one whose arrays are all
 * empty, yields null.
 */
package club.gallevex.slade.metrics.charts;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bstats.charts.CustomChart;
import org.bstats.json.JsonObjectBuilder;

public class AdvancedBarChart extends CustomChart {

    /**
     * Called once per getChartData call, and any exception it throws propagates to the caller.
     */
    private final Callable<Map<String, int[]>> callable;
    private static int[] constants;
    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    @Override
    protected JsonObjectBuilder.JsonObject getChartData() throws Exception {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        Map<String, int[]> map = this.callable.call();
        if (!isNotNull(map) || isNonZero(map.isEmpty() ? 1 : 0)) {
            return null;
        } else {
            // Starts at 1 and drops to 0 once any entry is kept, so it stays 1 only when every
            // array was empty.
            int allSkipped = constants[0];
            for (Map.Entry<String, int[]> entry : map.entrySet()) {
                // A null array value throws NullPointerException here.
                if (isZero(entry.getValue().length)) {
                    "".length();
                    if (" ".length() < 0)
                        return null;
                } else {
                    allSkipped = constants[1];
                    builder.appendField(entry.getKey(), entry.getValue());
                    "".length();
                    "".length();
                    if ("   ".length() <= " ".length())
                        return null;
                }
            }
            // Example: {"a": [], "b": [3, 4]} keeps only "b", giving {key: {"b": [3, 4]}}, while
            // {"a": []} returns null.
            if (isNonZero(allSkipped)) {
                return null;
            }
            return new JsonObjectBuilder().appendField(strings[constants[1]], builder.build()).build();
        }
    }

    private static void initConstants() {
        // Index 0 is 1, index 1 is 0x19 & ~0x19 = 0, and index 2 is 2.
        constants = new int[3];
        constants[0] = " ".length();
        constants[1] = (0x82 ^ 0x9b) & ~(0x9d ^ 0x84);
        constants[2] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[constants[0]];
        // Fills slot 0 of a one-element array; if the cipher call fails, the slot holds null.
        strings[constants[1]] = decryptBlowfish("", "");
    }

    public AdvancedBarChart(final String chartId, final Callable<Map<String, int[]>> callable) {
        super(chartId);
        this.callable = callable;
    }

    private static String decryptBlowfish(final String text, final String password) {
        try {
            final SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            // constants[2] is 2, which Cipher defines as DECRYPT_MODE.
            instance.init(constants[2], spec);
            return new String(instance.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and reported as null rather than thrown.
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNotNull(final Object n) {
        return n != null;
    }
}
