/*
 * Builds the data object for a bStats custom chart from a map of labels to integer counts supplied
 * by a Callable. Each getChartData call invokes the callable, copies every entry with a non-zero
 * count into an inner JSON object, and wraps it under the single key in strings. The static block
 * must fill constants first, since the string setup uses them for the array size, the index, the
 * key length and the cipher mode. A null or empty map, or one whose counts are all zero, yields
 * null.
 */
package club.gallevex.slade.metrics.charts;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bstats.charts.CustomChart;
import org.bstats.json.JsonObjectBuilder;

public class AdvancedPie extends CustomChart {

    private final Callable<Map<String, Integer>> callable;
    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    @Override
    protected JsonObjectBuilder.JsonObject getChartData() throws Exception {
        JsonObjectBuilder valuesBuilder = new JsonObjectBuilder();
        Map<String, Integer> map = this.callable.call();
        if (!isNotNull(map) || isNonZero(map.isEmpty() ? 1 : 0)) {
            return null;
        } else {
            // Stays 1 until a non-zero count is appended; for example, {"x": 0, "y": 5} returns
            // {key: {"y": 5}}, while {"x": 0} returns null.
            int allSkipped = constants[0];
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                // Only an exact zero is skipped, so negative counts are kept; a null Integer
                // throws NullPointerException on unboxing.
                if (isZero(entry.getValue().intValue())) {
                    "".length();
                    if (" ".length() < 0)
                        return null;
                } else {
                    allSkipped = constants[1];
                    valuesBuilder.appendField(entry.getKey(), entry.getValue().intValue());
                    "".length();
                    "".length();
                    if ("  ".length() < "  ".length())
                        return null;
                }
            }
            if (isNonZero(allSkipped)) {
                return null;
            }
            return new JsonObjectBuilder().appendField(strings[constants[1]], valuesBuilder.build()).build();
        }
    }

    public AdvancedPie(final String chartId, final Callable<Map<String, Integer>> callable) {
        super(chartId);
        this.callable = callable;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = " ".length();
        // Evaluates to 52 & ~52 = 0, the index of the only string.
        constants[1] = (18 ^ 38) & ~(191 ^ 139);
        // 40 ^ 32 = 8, the number of digest bytes kept for the DES key.
        constants[2] = 40 ^ 32;
        constants[3] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[constants[0]];
        strings[constants[1]] = decryptDes("", "medxQ");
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

    private static String decryptDes(final String text, final String password) {
        try {
            // Arrays.copyOf keeps the first eight digest bytes, padding with zeros if the digest
            // is shorter.
            final SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), constants[2]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // constants[3] is 2, which Cipher defines as DECRYPT_MODE.
            instance.init(constants[3], spec);
            return new String(instance.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
