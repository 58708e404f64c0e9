/*
 * An ability that reacts when a player right-clicks, in the air or on a block, with something the
 * inherited isAbility check accepts. It may cancel the click. If the inherited generic check
 * passes and the player's health is at most 8.0, it applies resistance, regeneration and strength
 * effects and then calls giveCooldown. Static setup runs in a fixed order: initNumbers fills an
 * int table of indices and amounts, then initStrings uses those indices to size and fill a string
 * table. The constructor and the handler both read these tables. Strings come from two routines, a
 * digest-keyed cipher and a Base64 XOR loop.
 */
package club.gallevex.slade.abilities.impl.s;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class SafetyNet extends Ability {

    /**
     * Filled by initStrings; its slots are addressed through entries of numbers rather than
     * literals, so its length and layout depend on initNumbers having run.
     */
    private static String[] strings;
    /**
     * Six entries set once by initNumbers and then read as array indices, the cipher mode, effect
     * durations and amplifiers; nothing else in this class writes to it.
     */
    private static int[] numbers;

    static {
        // initNumbers must come first because initStrings sizes and indexes strings from numbers;
        // swapping the two calls would index a null array.
        initNumbers();
        initStrings();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Each flag is a compile-time true; the comparison helpers test their flag after a successful
     * comparison, so in that branch they return true.
     */
    public static final boolean ENABLED = true;
    public static final boolean LESS_THAN_CHECK = true;
    public static final boolean SAME_CHECK = true;
    public static final boolean ACTIVE = true;
    public static final boolean POSITIVE_CHECK = true;
    public static final boolean READY = true;
    public static final boolean DIFFERENT_CHECK = true;
    public static final boolean VALID = true;
    public static final boolean LOADED = true;
    public static final boolean INITIALIZED = true;
    public static final boolean ZERO_CHECK = true;
    public static final boolean NON_ZERO_CHECK = true;
    public static final boolean VERIFIED = true;
    public static final boolean AVAILABLE = true;

    // Decrypts Base64 input with a cipher keyed by a digest of the key string.
    private static String decryptWithKey(String encrypted, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // The key bytes are the digest of the UTF-8 key string, so a key of any length maps to
            // the digest's fixed size; the algorithm names come from decryptString.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest
                .getInstance(SkilledDevelopment.decryptString("", "", 84405253, -280457973, 240483217, 2238135))
                .digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptString("", "", 84405253, -277372354, 7250063, 5323754));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", 84405253, -282190838, 112147621, 505270));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode is read from numbers[2], so initNumbers must already have run;
            // decryptWithKey is called only from initStrings, which runs after it.
            int mode = numbers[2];
            cipher.init(mode, keySpec);
            SkilledDevelopment.checkpoint();
            // The input must be Base64 text. A decoding or doFinal failure lands in the catch,
            // which prints the trace and returns null, so a strings slot can end up null.
            result = new String(
                cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * True exactly when value < limit: isLess(2, 3) is true and isLess(3, 3) is false. decryptXor
     * uses it as its loop condition.
     */
    private static boolean isLess(final int value, final int limit) {
        if (value < limit) {
            SkilledDevelopment.checkpoint();
            if (LESS_THAN_CHECK) {
                SkilledDevelopment.checkpoint();
                return true;
            } else throw null;
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
    }

    /**
     * Compares references with ==, not equals; onInteract uses it on Action enum constants, where
     * identity and equality agree.
     */
    private static boolean isSame(final Object first, final Object second) {
        if (first == second) {
            SkilledDevelopment.checkpoint();
            if (SAME_CHECK) {
                SkilledDevelopment.checkpoint();
                return true;
            } else throw null;
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
    }

    /**
     * Both constructor arguments come from strings slots picked by numbers[0] and numbers[1], so
     * this relies on the static block having filled both tables.
     */
    public SafetyNet() {
        super(strings[numbers[0]], strings[numbers[1]]);
        SkilledDevelopment.checkpoint();
    }

    /**
     * True only for value > 0, so zero and negatives give false. Paired with compare,
     * isPositive(compare(a, b)) is true exactly when a > b.
     */
    private static boolean isPositive(final int value) {
        if (value > 0) {
            SkilledDevelopment.checkpoint();
            if (POSITIVE_CHECK) {
                SkilledDevelopment.checkpoint();
                return true;
            } else throw null;
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
    }

    /**
     * Some entries are lengths of decryptString results and others are fixed integer expressions.
     * The table has six slots, and numbers[5] later becomes the length of strings.
     */
    private static void initNumbers() {
        numbers = new int[6];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int length = SkilledDevelopment.decryptString("", "", 84405253, -246170193, 410712497, 5279035).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Mixes constants with the negated length of a decrypted string, so the value depends on
        // that string. It serves as the first strings index and as the starting position and key
        // offset in decryptXor.
        numbers[0] = (94 ^ 51 ^ (101 ^ 39)) & (69 ^ 66 ^ (122 ^ 82) ^ -length);
        SkilledDevelopment.checkpoint();
        numbers[1] = SkilledDevelopment.decryptString("", "", 84405253, -250351814, 540053890, 1097414).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        numbers[2] = SkilledDevelopment.decryptString("", "", 84405253, -246934878, 457474843, 4514350).length();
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
        SkilledDevelopment.checkpoint();
        // Built from constants only; onInteract uses this one value as the duration for all three
        // potion effects.
        numbers[3] = (128 ^ 181) + (53 ^ 22) - (100 ^ 48) + (21 + 71 - -8 + 76);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Used only as the resistance effect's amplifier.
        numbers[4] = 63 ^ 59;
        SkilledDevelopment.checkpoint();
        // numbers[5] sizes strings, so it must exceed numbers[0], numbers[1] and numbers[2], or
        // initStrings throws ArrayIndexOutOfBoundsException.
        numbers[5] = SkilledDevelopment.decryptString("", "", 84405253, -249124955, 123685852, 2324273).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Reference inequality, so !isDifferent(a, b) is the same as a == b, which is how onInteract
     * tests for RIGHT_CLICK_AIR.
     */
    private static boolean isDifferent(final Object first, final Object second) {
        if (first != second) {
            SkilledDevelopment.checkpoint();
            if (DIFFERENT_CHECK) {
                SkilledDevelopment.checkpoint();
                return true;
            } else throw null;
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decryptXor(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The Base64 bytes are turned into UTF-8 text first, so the XOR below works on chars, not
        // raw bytes.
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Both counters start at numbers[0]. The key must be non-empty, because the modulo by
        // keyChars.length throws ArithmeticException for a zero length.
        int keyIndex = numbers[0];
        char[] chars = decoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = numbers[0];
        while (isLess(index, length)) {
            SkilledDevelopment.checkpoint();
            char current = chars[index];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The key repeats across the text: with a 3-char key and keyIndex 4, keyChars[1] is
            // used.
            char keyChar = keyChars[keyIndex % keyChars.length];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR is its own inverse, so applying the same key to this output would give back the
            // decoded text.
            builder.append((char)(current ^ keyChar));
            SkilledDevelopment.decryptString("", "", 84405253, -250618047, 467135408, 832266).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            index++;
            SkilledDevelopment.decryptString("", "", 84405253, -246250666, 324896209, 5199647).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null!=null) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        // Holds one output char per decoded char from index numbers[0] onward.
        String result = String.valueOf(builder);
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * True only for value == 0. onInteract passes b ? 1 : 0, so isZero(b ? 1 : 0) equals !b.
     */
    private static boolean isZero(final int value) {
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            if (ZERO_CHECK) {
                SkilledDevelopment.checkpoint();
                return true;
            } else throw null;
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
    }

    /**
     * Likewise isNonZero(b ? 1 : 0) equals b.
     */
    private static boolean isNonZero(final int value) {
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            if (NON_ZERO_CHECK) {
                SkilledDevelopment.checkpoint();
                return true;
            } else throw null;
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
    }

    /**
     * Returns 1, 0 or -1: compare(10.0, 8.0) is 1 and compare(8.0, 8.0) is 0. If first is NaN,
     * both tests fail and the result is -1.
     */
    private static int compare(final double first, final double second) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return first > second ? 1 : first == second ? 0 : -1;
    }

    /**
     * Returns at once unless isAbility accepts the player and the held item; getItem can be null
     * for an empty hand, and it is passed on as is.
     */
    @EventHandler
    private void onInteract(final PlayerInteractEvent event) {
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        } else {
            // Goes on only for RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK; left clicks and physical
            // actions skip to the end with no effect.
            if (!isDifferent(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Cancels whenever numbers[1] is non-zero. This comes before the generic check, so
                // the click is cancelled even when no effects follow.
                event.setCancelled(numbers[1] != 0);
                final Player player = event.getPlayer();
                // Effects and cooldown are applied only when generic(player) returns true.
                if (isNonZero(generic(player) ? 1 : 0)) {
                    // Health above 8.0 stops here with the message in strings[numbers[2]]. For
                    // example, health 9.5 gives compare 1 and the message, while 8.0 gives 0 and
                    // goes on to the effects.
                    if (isPositive(compare(player.getHealth(), 8.0))) {
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        ChatUtil.message(player, strings[numbers[2]]);
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                    SkilledDevelopment.checkpoint();
                    final PotionEffectType resistance = PotionEffectType.DAMAGE_RESISTANCE;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // All three effects share the duration numbers[3] but take their amplifiers
                    // from numbers[4], numbers[2] and numbers[1].
                    final int resistanceDuration = numbers[3];
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    player.addPotionEffect(new PotionEffect(resistance, resistanceDuration, numbers[4]));
                    SkilledDevelopment.decryptString("", "", 84405253, -865393523, 346108752, 4816723).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    final PotionEffectType regeneration = PotionEffectType.REGENERATION;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    final int regenerationDuration = numbers[3];
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // numbers[2] is also the cipher mode in decryptWithKey and a strings index, so
                    // changing it affects all three uses.
                    player.addPotionEffect(new PotionEffect(regeneration, regenerationDuration, numbers[2]));
                    SkilledDevelopment.decryptString("", "", 84405253, -867728738, 314603037, 2481508).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    final PotionEffectType strength = PotionEffectType.INCREASE_DAMAGE;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    final int strengthDuration = numbers[3];
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // numbers[1] also drives the cancel decision and a strings index besides this
                    // strength amplifier.
                    player.addPotionEffect(new PotionEffect(strength, strengthDuration, numbers[1]));
                    SkilledDevelopment.decryptString("", "", 84405253, -869714317, 404787953, 495929).length();
                    SkilledDevelopment.checkpoint();
                    // The cooldown is given only after all three effects are added, and never on
                    // the high-health early return.
                    giveCooldown(player);
                }
            }
            SkilledDevelopment.checkpoint();
        }
    }

    /**
     * Must run after initNumbers. Slots numbers[0] and numbers[1] use the digest cipher and
     * numbers[2] uses the XOR routine. A failed cipher call leaves null in its slot, and equal
     * index entries would make a later write replace an earlier one.
     */
    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        strings = new String[numbers[5]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        strings[numbers[0]] = decryptWithKey(SkilledDevelopment.decryptString("", "", 84405253, -246384952, 495216577, 5065326), SkilledDevelopment.decryptString("", "", 84405253, -247842418, 206018046, 3607860));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        strings[numbers[1]] = decryptWithKey(SkilledDevelopment.decryptString("", "", 84405253, -250920735, 205034827, 529543), SkilledDevelopment.decryptString("", "", 84405253, -249055186, 424625648, 2395092));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        strings[numbers[2]] = decryptXor(SkilledDevelopment.decryptString("", "", 84405253, -249188275, 296396465, 2262003), SkilledDevelopment.decryptString("", "", 84405253, -248489157, 258781501, 2961121));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

}
