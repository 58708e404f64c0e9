package club.gallevex.slade.abilities.impl.s;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import unnamed.SkilledDevelopment;

public class SpiderTail extends Ability {

    private static int[] intConstants;
    private static String[] stringTable;
    private final Set<UUID> cache;

    public static final boolean flagZero = true;
    public static final boolean flagNonZero = true;
    public static final boolean flagNonPositive = true;
    public static final boolean flagNonNegative = true;

    public SpiderTail() {
        super(stringTable[intConstants[0]], stringTable[intConstants[1]]);
        SkilledDevelopment.noOp();
        this.cache = new HashSet<>();
        SkilledDevelopment.noOp();
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXorString(String input, String key) {
        SkilledDevelopment.noOp();
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.noOp();
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int counter = intConstants[0];
        char[] inputChars = input.toCharArray();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        int len = inputChars.length, i = intConstants[0];
        while (isLess(i, len)) {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            decoded.append((char) (inputChars[i] ^ keyChars[counter % keyChars.length]));
            SkilledDevelopment.mixStrings("",
                    "",
                    884782459, -1742660863, 488403514, 3040311).length();
            SkilledDevelopment.noOp();
            ++counter;
            ++i;
            SkilledDevelopment.mixStrings("",
                    "",
                    884782459, -1743503785, 458971155, 2197389).length();
            SkilledDevelopment.noOp();
            int guardLength = SkilledDevelopment.mixStrings("",
                    "",
                    884782459, -1745047043, 471988097, 654131).length();
            SkilledDevelopment.noOp();
            if (-guardLength >= 0) {
                SkilledDevelopment.noOp();
                SkilledDevelopment.noOp();
                return null;
            }
        }
        String rtn = String.valueOf(decoded);
        SkilledDevelopment.noOp();
        return rtn;
    }

    private static boolean isZero(int a) {
        boolean result;
        if (a == 0) {
            SkilledDevelopment.noOp();
            result = true;
            if (!flagZero) {
                throw null;
            }
        } else {
            SkilledDevelopment.noOp();
            result = false;
        }
        SkilledDevelopment.noOp();
        return result;
    }

    private static boolean isNonZero(int a) {
        boolean result;
        if (a != 0) {
            SkilledDevelopment.noOp();
            result = true;
            if (!flagNonZero) {
                throw null;
            }
        } else {
            SkilledDevelopment.noOp();
            result = false;
        }
        SkilledDevelopment.noOp();
        return result;
    }

    private static boolean isNonPositive(int a) {
        boolean result;
        if (a <= 0) {
            SkilledDevelopment.noOp();
            result = true;
            if (!flagNonPositive) {
                throw null;
            }
        } else {
            SkilledDevelopment.noOp();
            result = false;
        }
        SkilledDevelopment.noOp();
        return result;
    }

    private static boolean isNonNegative(int a) {
        boolean result;
        if (a >= 0) {
            SkilledDevelopment.noOp();
            result = true;
            if (!flagNonNegative) {
                throw null;
            }
        } else {
            SkilledDevelopment.noOp();
            result = false;
        }
        SkilledDevelopment.noOp();
        return result;
    }
}
