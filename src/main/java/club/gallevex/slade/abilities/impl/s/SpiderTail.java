/*
 * Implements a right-click ability. When the interaction passes isAbility and generic, the
 * player's id goes into a set and a cooldown is applied. 400 ticks later an async task removes the
 * id and sends the player each line of a configured string list. A static initializer first fills
 * an int table and then a string table built from it. The constructor hands two of those strings
 * to the parent, and the delayed task uses a third as the list key.
 */
package club.gallevex.slade.abilities.impl.s;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

/**
 * Event-driven ability whose per-player state lives in one instance set, while its constants live
 * in two static tables shared by every instance.
 */
public class SpiderTail extends Ability {
    /**
     * Filled once by initNumbers with seven slots. Slots 0, 1 and 4 also serve as string-table
     * indices, 3 as the random bound, 5 as the string-table size and 6 as the key length.
     */
    private static int[] intConstants;
    /**
     * Only the slots at intConstants[0], [1] and [4] are written, so any other slot in the array
     * stays null.
     */
    private static String[] cacheValueB;
    /**
     * Unique ids of players whose period has started and whose delayed task has not yet run.
     */
    private final Set<UUID> cache;
    /**
     * Every one of these flags is a true constant, so each branch below that throws null on !FLAG
     * can never run.
     */
    public static final boolean ALWAYS_TRUE_ALPHA = true;
    public static final boolean ALWAYS_TRUE_BETA = true;
    public static final boolean ALWAYS_TRUE_GAMMA = true;
    public static final boolean ALWAYS_TRUE_DELTA = true;
    public static final boolean ALWAYS_TRUE_EPSILON = true;
    public static final boolean ALWAYS_TRUE_ZETA = true;
    public static final boolean ALWAYS_TRUE_ETA = true;
    public static final boolean ALWAYS_TRUE_THETA = true;
    public static final boolean ALWAYS_TRUE_IOTA = true;
    public static final boolean ALWAYS_TRUE_KAPPA = true;
    public static final boolean ALWAYS_TRUE_LAMBDA = true;
    public static final boolean ALWAYS_TRUE_MU = true;
    public static final boolean ALWAYS_TRUE_NU = true;
    public static final boolean ALWAYS_TRUE_XI = true;
    public static final boolean ALWAYS_TRUE_OMICRON = true;
    public static final boolean ALWAYS_TRUE_PI = true;
    public static final boolean ALWAYS_TRUE_RHO = true;
    public static final boolean ALWAYS_TRUE_SIGMA = true;
    public static final boolean ALWAYS_TRUE_TAU = true;
    public static final boolean ALWAYS_TRUE_UPSILON = true;
    public static final boolean guardEnabled = true;
    public static final boolean flagZero = true;
    public static final boolean flagNonZero = true;
    public static final boolean flagNonPositive = true;
    public static final boolean flagNonNegative = true;

    static {
        // initNumbers must run first, because initStrings sizes its array and picks its indices
        // from intConstants, and both decoders read it as well.
        initNumbers();
        initStrings();
        SkilledDevelopment.guard();
    }

    public SpiderTail() {
        // Runs after the static block, so both strings are already set. If decryptString failed,
        // the second argument is null.
        super(cacheValueB[intConstants[0]], cacheValueB[intConstants[1]]);
        SkilledDevelopment.noOp();
        this.cache = new HashSet<>();
        SkilledDevelopment.noOp();
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        // Returns early unless isAbility accepts the player and held item. The boolean becomes 1
        // or 0 so that isZero can test it.
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.guard();
            return;
        }
        // True for RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK. Left clicks and physical actions skip
        // straight to the final guard call.
        if (!isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0)
                || isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // The cancel flag is whether intConstants[1] is nonzero, the same slot that indexes
            // the second string.
            event.setCancelled(intConstants[1] != 0);
            Player player = event.getPlayer();
            // Only when generic approves does the period start, and startPeriod runs before
            // giveCooldown.
            if (isNonZero(generic(player) ? 1 : 0)) {
                startPeriod(player);
                giveCooldown(player);
            }
        }
        SkilledDevelopment.guard();
    }

    private void startPeriod(final Player player) {
        // Adding an id already present changes nothing. The earliest pending task then removes it,
        // ending membership for any later start as well.
        this.cache.add(player.getUniqueId());
        SkilledDevelopment.obtainString("",
                "",
                884782459, -1079834679, 29177825, 1277323).length();
        SkilledDevelopment.checkpoint();

        // Removes the player from the cache after 400 ticks and sends the configured messages
        SladeAbility.get().getTaskManager().runLaterAsync(() -> {
            // The id is removed before the messages go out, so it is already gone from the set
            // while they are sent.
            this.cache.remove(player.getUniqueId());
            SkilledDevelopment.obtainString("",
                    "",
                    884782459, 2071355489, 531844598, 61555).length();
            SkilledDevelopment.checkpoint();
            FileUtil file = getAbilityFile();
            String[] arrayB = cacheValueB;
            int[] arrayA = intConstants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Slot 4 is the index where initStrings stored the third decoded string, used here as
            // the key of the message list.
            int index = arrayA[4];
            SkilledDevelopment.checkpoint();
            // Each entry of the list goes to the player in list order through ChatUtil.sender.
            file.getStringList(arrayB[index]).forEach(c -> {
                ChatUtil.sender(player, c);
                SkilledDevelopment.checkpoint();
            });
            SkilledDevelopment.checkpoint();
        }, 400L);

        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns a value from intConstants[1] up to intConstants[1] + 10, since bounds[3] is 11 and
     * nextInt excludes its bound.
     */
    private int getRandom() {
        ThreadLocalRandom rand = ThreadLocalRandom.current();
        int[] bounds = intConstants;
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
        int nextInt = rand.nextInt(bounds[3]);
        int[] offsets = intConstants;
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
        int offset = offsets[1];
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
        return nextInt + offset;
    }

    // Fills the shared table of integer constants read by the other members.
    private static void initNumbers() {
        // Seven slots, indices 0 through 6, each assigned once below.
        intConstants = new int[7];

        int[] constants0 = intConstants;
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
        // 0x74 ^ 0x41 is 0x35 and 0xc5 ^ 0xc2 is 0x07, giving 0x32, or 50.
        int mask = 0x74 ^ 0x41 ^ (0xc5 ^ 0xc2);
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
        int length0 = SkilledDevelopment.decodeString("", "", 884782459, -1743178329, 411166520, 1512710).length();
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
        // Additive operators bind tighter than ^, so this is 171 ^ 153 ^ -length0. Since 171 ^ 153
        // is 50, the slot holds 50 & (50 ^ -length0).
        constants0[0] = mask & (1 + 42 - -13 + 115 ^ 112 + 112 - 185 + 114 ^ -length0);

        int[] constants1 = intConstants;
        SkilledDevelopment.flowGuard();
        int length1 = SkilledDevelopment.decodeString("", "", 884782459, -1742533537, 248668358, 2157502).length();
        SkilledDevelopment.flowGuard();
        // Slot 1 is the length of the returned string. It later serves as a string index, the
        // random offset and the cancel flag.
        constants1[1] = length1;

        int[] constants2 = intConstants;
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
        // 7 ^ 13 is 10.
        constants2[2] = 7 ^ 0xd;

        int[] constants3 = intConstants;
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
        // Sums are taken first, giving 162 ^ 169, which is 11. getRandom uses it as its exclusive
        // bound.
        constants3[3] = 61 + 73 - 103 + 131 ^ 168 + 33 - 160 + 128;

        int[] constants4 = intConstants;
        SkilledDevelopment.flowGuard();
        int length2 = SkilledDevelopment.decodeString("", "", 884782459, -1742949897, 206693344, 1741142).length();
        SkilledDevelopment.flowGuard();
        // Slot 4 is both a string-table index and the mode passed to cipher.init.
        constants4[4] = length2;

        int[] constants5 = intConstants;
        SkilledDevelopment.flowGuard();
        int length3 = SkilledDevelopment.decodeString("", "", 884782459, -1741366057, 165611501, 3324982).length();
        SkilledDevelopment.flowGuard();
        // Slot 5 sizes cacheValueB, so it must exceed slots 0, 1 and 4, or initStrings throws
        // ArrayIndexOutOfBoundsException.
        constants5[5] = length3;

        int[] constants6 = intConstants;
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
        // 0x7e ^ 0x60 is 0x1e and 0x96 ^ 0x80 is 0x16, giving 8, the number of digest bytes kept
        // for the key.
        constants6[6] = 0x7e ^ 0x60 ^ (0x96 ^ 0x80);
        SkilledDevelopment.flowGuard();
    }

    // Fills the string table used by this ability
    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        cacheValueB = new String[intConstants[5]];

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int firstIndex = intConstants[0];
        // The first and third entries go through decodeXorString and the second through
        // decryptString. Each call passes the text first, then the key.
        String first = decodeXorString(
                SkilledDevelopment.obtainString("",
                        "",
                        884782459, -1740501146, 61812940, 5198908),
                SkilledDevelopment.obtainString("",
                        "",
                        884782459, -1744907073, 339543455, 792981));
        SkilledDevelopment.checkpoint();
        cacheValueB[firstIndex] = first;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int secondIndex = intConstants[1];
        // Failures here are caught inside decryptString, so this slot may hold null. Exceptions
        // from the XOR calls would instead escape the static initializer.
        String second = decryptString(
                SkilledDevelopment.obtainString("",
                        "",
                        884782459, -1743543531, 301874912, 2156523),
                SkilledDevelopment.obtainString("",
                        "",
                        884782459, -1744163237, 343909617, 1536817));
        SkilledDevelopment.checkpoint();
        cacheValueB[secondIndex] = second;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int thirdIndex = intConstants[4];
        String third = decodeXorString(
                SkilledDevelopment.obtainString("",
                        "",
                        884782459, -1743030449, 27135661, 2669605),
                SkilledDevelopment.obtainString("",
                        "",
                        884782459, -1742985225, 488923172, 2714829));
        SkilledDevelopment.checkpoint();
        cacheValueB[thirdIndex] = third;

        SkilledDevelopment.checkpoint();
    }

    // Decrypts Base64 text with a key derived from the digest of the given key.
    private static String decryptString(String text, String key) {
        String result;
        try {
            SkilledDevelopment.guard();
            // The digest algorithm name comes from SkilledDevelopment.decryptString, and the key
            // text is hashed as UTF-8 bytes.
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    884782459, -1745281911, 452555406, 419228))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.guard();
            // Arrays.copyOf keeps the first intConstants[6] bytes, that is 8, and pads with zeros
            // if the digest is shorter.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, intConstants[6]),
                    SkilledDevelopment.decryptString("",
                    "",
                    884782459, -1744396960, 391793787, 1304179));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    884782459, -1745496222, 411232455, 204917));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // The mode comes from slot 4, the same value used as the third string index.
            cipher.init(intConstants[4], keySpec);
            SkilledDevelopment.guard();
            // The text is Base64-decoded before doFinal, and the output bytes are read back as
            // UTF-8.
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm name, bad Base64 or a cipher error, prints
            // a stack trace and yields null.
            e.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return result;
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXorString(String input, String key) {
        SkilledDevelopment.noOp();
        // The Base64 bytes are turned into a UTF-8 string before the XOR, so the XOR works on
        // chars, not bytes.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.noOp();
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // counter and i both start at slot 0, but counter indexes the key with wraparound. With a
        // 3-char key, counter 4 picks key char 1.
        int counter = intConstants[0];
        char[] inputChars = input.toCharArray();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        SkilledDevelopment.noOp();
        // Empty input skips the loop and returns an empty string. An empty key with non-empty
        // input makes the modulo throw ArithmeticException.
        int len = inputChars.length, i = intConstants[0];
        while (isLess(i, len)) {
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            SkilledDevelopment.noOp();
            // For example, 'A' (0x41) XOR a key char of 0x03 gives 'B' (0x42).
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
            // If the mixStrings result has length zero, decoding stops and null is returned
            // instead of the partial text.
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

    /**
     * Returns 1, 0 or -1. With a NaN operand both tests fail, so the result is -1.
     */
    private static int compareDoubles(double a, double b) {
        SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();return a > b ? 1 : a == b ? 0 : -1;
    }

    /**
     * Orders values the same way as compareDoubles except for NaN, where this one returns 1.
     */
    private static int compareDoubles2(double value1, double value2) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return (value1 < value2) ? -1 :
            ((value1 == value2) ? 0 : 1);
    }

    /**
     * Compares references with !=, not equals, so two equal but distinct strings count as
     * different.
     */
    private static boolean notSame(Object first, Object second) {
        boolean differs;
        if (first != second) {
            SkilledDevelopment.guard();
            differs = true;
            if (!ALWAYS_TRUE_DELTA) {
                throw null;
            }
        } else {
            SkilledDevelopment.guard();
            differs = false;
        }
        SkilledDevelopment.guard();
        return differs;
    }

    /**
     * Strict comparison that drives the loop in decodeXorString.
     */
    private static boolean isLess(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.flowGuard();
            result = true;
            if (!guardEnabled) {
                throw null;
            }
        } else {
            SkilledDevelopment.flowGuard();
            result = false;
        }
        SkilledDevelopment.flowGuard();
        return result;
    }

    /**
     * In onInteract it receives a boolean turned into 1 or 0, so its result is the negation of
     * that boolean.
     */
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

    /**
     * Given a 1-or-0 value, the result equals the boolean it came from.
     */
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

    /**
     * Zero counts here, so isNonPositive(0) and isNonNegative(0) are both true.
     */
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

    /**
     * Zero is included, so this is a >= 0.
     */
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
