package club.gallevex.utilities.rising.api.versions.v1_8_R3;

import club.gallevex.utilities.rising.api.HologramCreatorInterface;
import club.gallevex.utilities.rising.api.RisingAPI;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.UUID;
import org.bukkit.scheduler.BukkitTask;

import unnamed.SkilledDevelopment;

public final class HologramCreator_1_8 implements HologramCreatorInterface {

    // Constant table filled by initDecodeKeys
    private static int[] flags;
    public static final boolean ALWAYS_TRUE = true;

    // Decode obfuscated strings: Base64, then XOR with the repeating key
    private static String decodeStringXor(String encoded, String keyText) {
        SkilledDevelopment.tick();
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.tick();
        StringBuilder result = new StringBuilder();
        final char[] keyChars = keyText.toCharArray();
        int[] table = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int keyIndex = table[1];
        final char[] ivChars = encoded.toCharArray();
        SkilledDevelopment.tick();
        int ivLength = ivChars.length;
        int[] table1 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int enIndex = table1[1];
        while (lessThan(enIndex, ivLength)) {
            SkilledDevelopment.tick();
            char encodedChar = ivChars[enIndex];
            SkilledDevelopment.tick();
            int keyLength = keyChars.length;
            SkilledDevelopment.tick();
            int keyPos = keyIndex % keyLength;
            SkilledDevelopment.tick();
            char keyChar = keyChars[keyPos];
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            result.append((char) (encodedChar ^ keyChar));
            SkilledDevelopment.resolveString("",
                    "",
                    397653408, -1942190208, 361999739, 2756436).length();
            SkilledDevelopment.tick();
            keyIndex++;
            enIndex++;
            SkilledDevelopment.resolveString("",
                    "",
                    397653408, -1941946044, 207752612, 3000600).length();
            SkilledDevelopment.tick();
            int checkLength = SkilledDevelopment.resolveString("",
                    "",
                    397653408, -1941102992, 327815179, 3843652).length();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // (0x8d ^ 0xba) & ~(0x8f ^ 0xb8) is 0
            if (checkLength == ((0x8d ^ 0xba) & ~(0x8f ^ 0xb8))) {
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                return null;
            }
        }
        String decoded = String.valueOf(result);
        SkilledDevelopment.tick();
        return decoded;
    }

    private HashMap<UUID, Integer> lastanimateIndex;

    HashMap<UUID, BukkitTask> inTask;
    HashMap<UUID, Boolean> cancellMap;
    final RisingAPI api;
    private HashMap<UUID, Integer> animateIndex;

    private static boolean intsEqual(int a, int b) {
        boolean equal;
        if (a == b) {
            SkilledDevelopment.tick();
            equal = true;
            if (!ALWAYS_TRUE) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            equal = false;
        }
        SkilledDevelopment.tick();
        return equal;
    }

    public HologramCreator_1_8(RisingAPI api) {
        SkilledDevelopment.tick();
        this.inTask = new HashMap<>();
        SkilledDevelopment.tick();
        this.cancellMap = new HashMap<>();
        SkilledDevelopment.tick();
        this.animateIndex = new HashMap<>();
        SkilledDevelopment.tick();
        this.lastanimateIndex = new HashMap<>();
        this.api = api;
        SkilledDevelopment.tick();
    }

    private static void initDecodeKeys() {
        flags = new int[7];
        int[] table0 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        int length0 = SkilledDevelopment.resolveString("",
                "",
                397653408, -1944679357, 432095120, 234737).length();
        SkilledDevelopment.tick();
        table0[0] = length0;
        int[] table1 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table1[1] = (0x16 ^ 6) & ~(0x1d ^ 0xd);
        int[] table2 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table2[2] = 0x74 ^ 0x36;
        int[] table3 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table3[3] = -(~0x247 & 0x19f2e7);
        int[] table4 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        int length4 = SkilledDevelopment.resolveString("",
                "",
                397653408, -1942823210, 45728603, 2090884).length();
        SkilledDevelopment.tick();
        table4[4] = length4;
        int[] table5 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        int length5 = SkilledDevelopment.resolveString("",
                "",
                397653408, -1944206186, 311172704, 707908).length();
        SkilledDevelopment.tick();
        table5[5] = length5;
        int[] table6 = HologramCreator_1_8.flags;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        table6[6] = 3 ^ 0x67;
        SkilledDevelopment.tick();
    }
}
