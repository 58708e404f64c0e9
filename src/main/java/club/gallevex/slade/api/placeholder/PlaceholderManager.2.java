package club.gallevex.slade.api.placeholder;

import club.gallevex.slade.SladeAbility;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import unnamed.SkilledDevelopment;

;
public class PlaceholderManager
        extends PlaceholderExpansion {
    private static String[] strings;
    private static int[] constants;
    public static final boolean ALWAYS_TRUE = true;

    // Fills the constant table; entry 0 and entries 1 to 3 depend on the lengths of decoded strings.
    private static void initConstants() {
        constants = new int[28];
        int[] array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decodeString("", "", 1341674601, 1606713315, 448134099, 2762379).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[0] = (199 + 178 - 162 + 16 ^ 124 + 136 - 169 + 72) & (0x45 ^ 0x2e ^ (0xba ^ 0x95) ^ -length);
        array = constants;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decodeString("", "", 1341674601, 1605705594, 250314263, 1754658).length();
        SkilledDevelopment.checkpoint();
        array[1] = length;
        array = constants;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decodeString("", "", 1341674601, 1609323208, 404623511, 5372272).length();
        SkilledDevelopment.checkpoint();
        array[2] = length;
        array = constants;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decodeString("", "", 1341674601, 1607419921, 394850529, 3468985).length();
        SkilledDevelopment.checkpoint();
        array[3] = length;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[4] = 0x6c ^ 0x68;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[5] = 4 ^ 1;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[6] = 0xc6 ^ 0xc0;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[7] = 0x9b ^ 0xb4 ^ (0xb4 ^ 0x9c);
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[8] = 0x24 ^ 0x6c ^ (0x55 ^ 0x15);
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[9] = 0xb6 ^ 0xbf ^ (0x72 ^ 0x55) & ~(0x2b ^ 0xc);
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[10] = 0x76 ^ 0x7c;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[11] = 0xa ^ 1;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[12] = 0xbe ^ 0xb2;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[13] = 0x79 ^ 0x74;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[14] = 0xb6 ^ 0xb8;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[15] = 0xb3 ^ 0xbc;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[16] = 20 + 50 - -1 + 82 ^ 53 + 101 - 140 + 123;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[17] = 0x71 ^ 0x60;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[18] = 0x55 ^ 0x74 ^ (0x22 ^ 0x11);
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[19] = 0x13 ^ 0;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[20] = 3 ^ 0x53 ^ (0xc3 ^ 0x87);
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[21] = 0x46 ^ 0x3f ^ (0x35 ^ 0x59);
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[22] = 0xbf ^ 0xa9;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[23] = 0x69 ^ 0x77 ^ (0x83 ^ 0x8a);
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[24] = 34 + 97 - 81 + 129 ^ 76 + 26 - -57 + 12;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[25] = 0x1d ^ 4;
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[26] = 0xf8 ^ 0xb4 ^ (0xd9 ^ 0x8f);
        array = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        array[27] = 0x36 ^ 0x2d;
        SkilledDevelopment.checkpoint();
    }

    public String getIdentifier() {
        String[] table = strings;
        int[] values = constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n = values[0];
        SkilledDevelopment.checkpoint();
        String obj = table[n];
        SkilledDevelopment.checkpoint();
        return obj;
    }

    public String getPlugin() {
        String string = SladeAbility.get().getName();
        SkilledDevelopment.checkpoint();
        return string;
    }

    public PlaceholderManager() {
        SkilledDevelopment.checkpoint();
    }

    private static boolean lessThan(int left, int right) {
        boolean result;
        if (left < right) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ALWAYS_TRUE) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
}
