/*
 * Implements a right-click ability that gives its user the INCREASE_DAMAGE potion effect. When a
 * config flag is on, it also gives that effect to the user's online faction members who are in the
 * same world and within a configured distance, and then calls giveCooldown for the user. The
 * static initializer runs initInts and then initStrings. Together they fill the two lookup tables
 * that supply the superclass constructor arguments, the config keys and most numeric values. The
 * event handler routes each comparison through small static predicate helpers, and each helper
 * returns only the plain result of its comparison.
 */
package club.gallevex.slade.abilities.impl.s;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.api.hcfcore.HCFCore;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

/**
 * Every lookup through stringConstants and intConstants depends on the static block having
 * finished. The JVM guarantees this before the constructor or the event handler can run.
 */
public class Strength extends Ability {

    // our main Slade-Ability instance
    private final SladeAbility plugin = SladeAbility.get();

    /**
     * Passes the stringConstants entries at indices intConstants[0] and intConstants[1] to the
     * Ability constructor. A slot left null by a failed decode in initStrings would be passed on
     * as null.
     */
    public Strength() {
        super(stringConstants[intConstants[0]], stringConstants[intConstants[1]]);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Sized by intConstants[7] in initStrings, but only the slots at indices intConstants[0], [1],
     * [3], [4] and [5] are assigned. Slot [3] holds the duration config key, [4] the group-buffing
     * flag key and [5] the range config key.
     */
    private static String[] stringConstants;

    /**
     * Nine values set by initInts. They serve both as indices into stringConstants and as plain
     * numbers: the duration multiplier, amplifier, member buff duration, cipher mode and key
     * length.
     */
    private static int[] intConstants;

    /**
     * All GUARD flags are compile-time true, so every `if (!GUARD_n) throw null` branch in the
     * helpers is skipped.
     */
    public static final boolean GUARD_1 = true;
    public static final boolean GUARD_2 = true;
    public static final boolean GUARD_3 = true;
    public static final boolean GUARD_4 = true;
    public static final boolean GUARD_5 = true;
    public static final boolean GUARD_6 = true;
    public static final boolean GUARD_7 = true;
    public static final boolean GUARD_8 = true;
    public static final boolean GUARD_9 = true;
    public static final boolean GUARD_10 = true;
    public static final boolean GUARD_11 = true;
    public static final boolean GUARD_12 = true;
    public static final boolean GUARD_13 = true;
    public static final boolean GUARD_14 = true;
    public static final boolean GUARD_15 = true;

    static {
        // Order matters here. initStrings sizes and indexes stringConstants through intConstants,
        // so running it first would throw a NullPointerException on the still-null int array.
        initInts();
        initStrings();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Callers pass a boolean mapped to 1 or 0, so isZero(b ? 1 : 0) is simply !b.
     */
    private static boolean isZero(int condition) {
        boolean x;
        if (condition == 0) {
            SkilledDevelopment.checkpoint();
            x = true;
            if (!GUARD_1) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            x = false;
        }
        SkilledDevelopment.checkpoint();
        return x;
    }

    /**
     * Returns early unless isAbility accepts the player and held item. The action test that
     * follows reduces to action == RIGHT_CLICK_AIR || action == RIGHT_CLICK_BLOCK, and identity
     * comparison is valid because enum constants are singletons. Left clicks and physical actions
     * fall through with no effect.
     */
    @EventHandler
    private void onInteract( PlayerInteractEvent event ) {
        if (isZero((isAbility(event.getPlayer(), event.getItem()) ? 1 : 0))) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // right click in the air or on a block
        if (!isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR)
                || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Cancels the event only when intConstants[1] is non-zero. The same value is the
            // amplifier on both potion effects below and an index into stringConstants.
            event.setCancelled(intConstants[1] != 0);

            Player player = event.getPlayer();

            // Effects and the cooldown are applied only when the inherited generic check returns
            // true. Otherwise the click is still cancelled as above, but nothing else happens.
            if (isNonZero((generic(player) ? 1 : 0))) {

                // remove old potion effect and give new one
                player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                SkilledDevelopment.checkpoint();

                PotionEffectType type = PotionEffectType.INCREASE_DAMAGE;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Duration in ticks equals intConstants[2] times the config int under key
                // stringConstants[intConstants[3]]. With a multiplier m and a config value of 10,
                // the result is 10m ticks. A missing key makes getInt return 0 and yields a
                // zero-length effect. A very large config value can overflow the int product.
                int i = intConstants[2] * getAbilityFile().getInt(
                        stringConstants[intConstants[3]]
                );
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // PotionEffect takes (type, duration in ticks, amplifier), and the amplifier is
                // zero-based, so 0 means level I.
                player.addPotionEffect(new PotionEffect(
                        type, i, intConstants[1]
                ));
                SkilledDevelopment.decryptString("",
                        "",
                        721515111, -231456494, 200515855, 1643894).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();

                // check if group buffing is enabled
                if (isNonZero((getAbilityFile().getBoolean(
                        stringConstants[intConstants[4]]
                ) ? 1 : 0))) {

                    // The core is fetched fresh from SladeAbility.get() rather than through the
                    // plugin field. If it is null, group buffing is skipped, but giveCooldown
                    // below still runs.
                    HCFCore hcfCore = SladeAbility.get().getHcfCore();

                    if (isNotNull((hcfCore))) {
                        // A null faction likewise skips the member loop, so only the user keeps
                        // the buff.
                        Faction faction = hcfCore.getFaction(player);

                        if (isNotNull((faction))) {
                            // If getOnlineMembers includes the user, the user passes the range
                            // check at distance 0. The user's own config-length effect is then
                            // replaced by the shorter fixed member duration.
                            Iterator<Player> iterator = faction.getOnlineMembers().iterator();
                            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                                Player target = iterator.next();
                                // The world check must come before distance, because
                                // Location.distance throws IllegalArgumentException when the two
                                // locations are in different worlds.
                                if (!target.getWorld().equals(player.getWorld())) {
                                    continue;
                                }
                                // distance is Euclidean and is truncated by the int cast below.
                                // For example, 5.9 blocks becomes 5 and passes a configured range
                                // of 5.
                                double distance = target.getLocation().distance(player.getLocation());
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                                // make sure we are in the range
                                if (lessOrEqual((int) distance , getAbilityFile().getInt(
                                        stringConstants[intConstants[5]]
                                ))) {

                                    // Members get a fixed duration from intConstants[6] rather
                                    // than the config-derived one, with the same amplifier as the
                                    // user.
                                    target.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                                    SkilledDevelopment.checkpoint();

                                    PotionEffectType type2 = PotionEffectType.INCREASE_DAMAGE;
                                    SkilledDevelopment.checkpoint();
                                    int i2 = intConstants[6];
                                    SkilledDevelopment.checkpoint();
                                    SkilledDevelopment.checkpoint();
                                    target.addPotionEffect(new PotionEffect(
                                            type2, i2, intConstants[1]
                                    ));
                                    SkilledDevelopment.decryptString("",
                                            "",
                                            721515111, -228342452, 538272786, 4757936).length();
                                    SkilledDevelopment.checkpoint();
                                }
                                SkilledDevelopment.decryptString("",
                                        "",
                                        721515111, -228803044, 450541593, 4297344).length();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();

                                if (null != null) {
                                    SkilledDevelopment.checkpoint();
                                    return;
                                }
                            }
                        }
                    }
                }
                // This runs once per successful activation, after the user's buff, whether or not
                // group buffing found anyone. It is reached only inside the generic branch.
                giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * The mirror of isZero: isNonZero(b ? 1 : 0) is simply b.
     */
    private static boolean isNonZero(int condition) {
        boolean x;
        if (condition != 0) {
            SkilledDevelopment.checkpoint();
            x = true;
            if (!GUARD_4) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            x = false;
        }
        SkilledDevelopment.checkpoint();
        return x;
    }

    /**
     * Hashes the UTF-8 bytes of key with the digest algorithm named by the first decryptString
     * result and uses the whole digest as the secret key. It then Base64-decodes value and runs it
     * through the cipher, reading the output as UTF-8. Any exception, such as bad Base64, bad
     * padding or an unknown algorithm, is printed and turned into a null return.
     */
    private static String decryptAes( String value , String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    721515111, 1987844781, 194306281, 2031965)).digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decryptString("",
                    "",
                    721515111, 1987633901, 329393880, 1821085));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    721515111, 1989082884, 58146371, 3270068));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            // The cipher opmode comes from intConstants[3], the same value that indexes the
            // duration key in stringConstants.
            cipher.init(intConstants[3], secretKey);
            SkilledDevelopment.checkpoint();

            result = new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch ( Exception e ) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Used for the range check. Both sides are ints, so the fractional part of the distance has
     * already been dropped by the time it arrives here.
     */
    private static boolean lessOrEqual(int left , int right) {
        boolean v;
        if (left <= right) {
            SkilledDevelopment.checkpoint();
            v = true;
            if (!GUARD_6) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            v = false;
        }
        SkilledDevelopment.checkpoint();
        return v;
    }

    /**
     * Drives the xorDecode loop as a plain i < length test.
     */
    private static boolean lessThan(int left , int right) {
        boolean thing;
        if (left < right) {
            SkilledDevelopment.checkpoint();
            thing = true;
            if (!GUARD_7) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            thing = false;
        }
        SkilledDevelopment.checkpoint();
        return thing;
    }

    /**
     * Every slot must be set before initStrings runs. Some values come from constant expressions,
     * and others from the lengths of decryptString results.
     */
    private static void initInts() {
        intConstants = new int[9];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // x & ~x is always 0. Both XORs give 0x4a, so intConstants[0] is 0, which is the first
        // index used by initStrings and xorDecode.
        intConstants[0] = (0xf1 ^ 0xbb) & ~(0x66 ^ 0x2c);
        SkilledDevelopment.checkpoint();
        intConstants[1] = SkilledDevelopment.decryptString("",
                "",
                721515111, 1988764256, 302785974, 1908720).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[2] = 0xb0 ^ 0xa4;
        SkilledDevelopment.checkpoint();
        intConstants[3] = SkilledDevelopment.decryptString("",
                "",
                721515111, 1989411932, 60592631, 2556396).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[4] = SkilledDevelopment.decryptString("",
                "",
                721515111, 1990535634, 159923010, 3680098).length();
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
        // Java binds + and - tighter than ^, so this evaluates as (166+166-161+0) ^
        // (165+151-244+103). That is 171 ^ 175, which equals 4, and this value becomes the index
        // of the range key.
        intConstants[5] = 166 + 166 - 161 + 0 ^ 165 + 151 - 244 + 103;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[6] = 0x28 ^ 0x37 ^ (0x7b ^ 0x1c);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x40 ^ 0x45 is 5, and this value becomes the length of stringConstants. Every index used
        // in initStrings must therefore be below 5.
        intConstants[7] = 0x40 ^ 0x45;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Parsed the same way as intConstants[5]: two sums joined by a single XOR. The result is
        // the key length used by decryptAesHashedKey.
        intConstants[8] = 54 + 92 - 10 + 70 ^ 88 + 157 - 141 + 94;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Guards both the core and the faction lookups in onInteract.
     */
    private static boolean isNotNull(Object value) {
        boolean temp;
        if (value != null) {
            SkilledDevelopment.checkpoint();
            temp = true;
            if (!GUARD_9) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            temp = false;
        }
        SkilledDevelopment.checkpoint();
        return temp;
    }

    /**
     * Uses reference equality, which is correct for enum constants such as Action but would not be
     * correct for equal-but-distinct objects.
     */
    private static boolean isSame(Object value1 , Object value2) {
        boolean temp;
        if (value1 == value2) {
            SkilledDevelopment.checkpoint();
            temp = true;
            if (!GUARD_10) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            temp = false;
        }
        SkilledDevelopment.checkpoint();
        return temp;
    }

    /**
     * Negated inside onInteract, so !isNotSame(a, b) is the same as a == b.
     */
    private static boolean isNotSame(Object value1 , Object value2) {
        boolean temp;
        if (value1 != value2) {
            SkilledDevelopment.checkpoint();
            temp = true;
            if (!GUARD_11) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            temp = false;
        }
        SkilledDevelopment.checkpoint();
        return temp;
    }

    /**
     * Works like decryptAes, except the digest is first cut to intConstants[8] bytes before it
     * becomes the key. Failures are printed and return null in the same way.
     */
    private static String decryptAesHashedKey( String value , String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            byte[] hash = MessageDigest.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    721515111, 1988225900, 537711901, 2380499)).digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf truncates the digest to intConstants[8] bytes, or pads it with zero
            // bytes if that length exceeds the digest size.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(hash, intConstants[8]),
                    SkilledDevelopment.decryptString("",
                    "",
                    721515111, 1989608151, 46120531, 3762750));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    721515111, 1987692937, 950615, 1847536));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            cipher.init(intConstants[3], secretKey);
            SkilledDevelopment.checkpoint();

            result = new String(cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch ( Exception e ) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Fills five slots, each from a pair of decryptString results run through one of the three
     * decoders. A decoder returning null leaves its slot null without any exception, so the
     * failure shows up only where that string is later used.
     */
    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        stringConstants = new String[intConstants[7]];

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringConstants[intConstants[0]] = decryptAes(
                SkilledDevelopment.decryptString("",
                        "",
                        721515111, 1987172474, 179050116, 1326023),
                SkilledDevelopment.decryptString("",
                        "",
                        721515111, 1990370258, 515156515, 4523807)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringConstants[intConstants[1]] = xorDecode(
                SkilledDevelopment.decryptString("",
                        "",
                        721515111, 1989284505, 321927770, 3438054),
                SkilledDevelopment.decryptString("",
                        "",
                        721515111, 1986589637, 151837521, 743186)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringConstants[intConstants[3]] = decryptAesHashedKey(
                SkilledDevelopment.decryptString("",
                        "",
                        721515111, 1989213298, 398163677, 3366847),
                SkilledDevelopment.decryptString("",
                        "",
                        721515111, 1990500999, 404701844, 4654548)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringConstants[intConstants[4]] = decryptAesHashedKey(
                SkilledDevelopment.decryptString("",
                        "",
                        721515111, 1988612192, 538215339, 2765741),
                SkilledDevelopment.decryptString("",
                        "",
                        721515111, 1991032080, 111357922, 5185629)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringConstants[intConstants[5]] = decryptAes(
                SkilledDevelopment.decryptString("",
                        "",
                        721515111, 1988075097, 415704452, 2228646),
                SkilledDevelopment.decryptString("",
                        "",
                        721515111, 1988550500, 28909624, 2704049)
        );
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Base64-decodes value, reads the bytes as UTF-8 characters and XORs each character with the
     * key character at keyIndex % key length, cycling through the key. With key "ab", characters
     * c0, c1 and c2 become c0^'a', c1^'b' and c2^'a'.
     */
    private static String xorDecode( String value , String key ) {
        SkilledDevelopment.checkpoint();
        value = new String(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();

        StringBuilder result = new StringBuilder();

        char[] keyArray = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // keyIndex and i both start at intConstants[0] and advance together, so each character is
        // paired with the key position of the same offset.
        int keyIndex = intConstants[0];
        char[] chars = value.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = intConstants[0];

        while (lessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            char c = chars[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keyArray.length;
            SkilledDevelopment.checkpoint();
            // An empty key makes keyLength 0, so this modulo throws ArithmeticException, but only
            // if value is non-empty. An empty value skips the loop and returns an empty string.
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyArray[keyPosition];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            result.append((char) (c ^ keyChar));
            SkilledDevelopment.decryptString("",
                    "",
                    721515111, 1986801857, 151151177, 956491).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            i++;
            SkilledDevelopment.decryptString("",
                    "",
                    721515111, 1986232312, 497397069, 386946).length();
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
            int noise = SkilledDevelopment.decryptString("",
                    "",
                    721515111, 1988043173, 236149103, 2197807).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Whenever this comparison holds, the loop returns null instead of the decoded text,
            // and initStrings then stores that null in its slot.
            if (((0x4a ^ 0x3e ^ (0x8f ^ 0xb9)) & (99 + 214 - 119 + 39 ^ 156 + 102 - 173 + 86 ^ -noise))
                    == SkilledDevelopment.decryptString("",
                    "",
                    721515111, 1986191067, 83699701, 345701).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        String decoded = String.valueOf(result);
        SkilledDevelopment.checkpoint();
        return decoded;
    }

}
