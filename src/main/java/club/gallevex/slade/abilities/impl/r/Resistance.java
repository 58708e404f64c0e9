/*
 * Implements a right-click ability that gives the clicking player Damage Resistance. If a config
 * flag is set, it also gives a shorter, fixed-length Resistance to online faction members in the
 * same world within a configured radius, and then calls giveCooldown. The static initializer fills
 * ints first and then strings, because building strings reads ints. Both arrays then supply the
 * constructor arguments, the config keys, the effect durations and the amplifier. Every comparison
 * goes through small predicate helpers that return a plain boolean.
 */
package club.gallevex.slade.abilities.impl.r;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.hcfcore.Faction;
import club.gallevex.slade.api.hcfcore.HCFCore;
import club.gallevex.slade.utils.file.FileUtil;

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

public class Resistance extends Ability {

    private final SladeAbility plugin = SladeAbility.get();

    /**
     * Filled once by initStringArray. Holds the two constructor arguments and the config keys read
     * by onInteract, indexed through ints, so its length is ints[7].
     */
    private static String[] strings;
    /**
     * Constant table filled by initIntArray. It serves as array indexes, the Cipher mode, potion
     * durations and amplifier, and the truncated key length, so it must be ready before anything
     * else in the class runs.
     */
    private static int[] ints;

    /**
     * Every flag is true, so the throw branch in each predicate helper is never reached and each
     * helper simply returns its comparison.
     */
    public static final boolean LESS_OR_EQUAL_CHECK = true;
    public static final boolean NON_ZERO_CHECK = true;
    public static final boolean NOT_SAME_CHECK = true;
    public static final boolean NON_NULL_CHECK = true;
    public static final boolean SAME_CHECK = true;
    public static final boolean IS_ZERO_CHECK = true;
    public static final boolean IS_LESS_CHECK = true;

    static {
        initIntArray();
        initStringArray();
        SkilledDevelopment.guardTrackCall();
    }

    /**
     * Returns whether i <= i1. onInteract uses it to compare a truncated distance against the
     * configured radius.
     */
    private static boolean lessOrEqual(int i, int i1) {
        boolean z;
        if (i <= i1) {
            SkilledDevelopment.guardTrackCall();
            z = true;
            if (!LESS_OR_EQUAL_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.guardTrackCall();
            z = false;
        }
        SkilledDevelopment.guardTrackCall();
        return z;
    }

    /**
     * Returns whether i != 0. Callers turn booleans into 1 or 0 before passing them here.
     */
    private static boolean nonZero(int i) {
        boolean z;
        if (i != 0) {
            SkilledDevelopment.guardTrackCall();
            z = true;
            if (!NON_ZERO_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.guardTrackCall();
            z = false;
        }
        SkilledDevelopment.guardTrackCall();
        return z;
    }

    /**
     * Compares references with !=, not equals. That is correct for enum constants such as Action.
     */
    private static boolean notSame(Object o, Object o1) {
        boolean z;
        if (o != o1) {
            SkilledDevelopment.guardTrackCall();
            z = true;
            if (!NOT_SAME_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.guardTrackCall();
            z = false;
        }
        SkilledDevelopment.guardTrackCall();
        return z;
    }

    /**
     * Passes strings[ints[0]] and strings[ints[1]] to Ability. The JVM runs the static initializer
     * first, so both entries are already decoded here. If a decrypt step had failed, the second
     * entry would be null.
     */
    public Resistance() {
        super(strings[ints[0]], strings[ints[1]]);
        SkilledDevelopment.guardTrackCall();
    }

    /**
     * Handles a click only when isAbility accepts the player and held item. Ends quietly when that
     * check is false.
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.guardTrackCall();
            return;
        }
        // True when the action is RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK. Left clicks and physical
        // actions fall through and do nothing.
        if (!notSame(event.getAction(), Action.RIGHT_CLICK_AIR)
                || same(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.guardTrackCall();
            SkilledDevelopment.guardTrackCall();
            // Cancels the click's normal outcome only when ints[1] is non-zero. This happens
            // before generic is checked, so it also applies when generic returns false.
            event.setCancelled(ints[1] != 0);
            Player player = event.getPlayer();
            // The effects and the cooldown are given only when generic(player) returns true.
            // Otherwise the click has been cancelled (per ints[1]) and nothing more happens.
            if (nonZero(generic(player) ? 1 : 0)) {
                // Removing first ensures the newly built effect is applied in full, rather than an
                // existing Resistance effect staying in place.
                player.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
                SkilledDevelopment.guardTrackCall();
                SkilledDevelopment.guardTrackCall();
                SkilledDevelopment.guardTrackCall();
                SkilledDevelopment.guardTrackCall();
                SkilledDevelopment.guardTrackCall();
                SkilledDevelopment.guardTrackCall();
                SkilledDevelopment.guardTrackCall();
                SkilledDevelopment.guardTrackCall();
                SkilledDevelopment.guardTrackCall();
                // The duration is ints[2] (which evaluates to 20) times the int stored under the
                // config key strings[ints[3]]. For example, a configured 5 gives 100. The
                // amplifier is ints[3].
                player.addPotionEffect(new PotionEffect(
                        PotionEffectType.DAMAGE_RESISTANCE,
                        ints[2] * getAbilityFile().getInt(strings[ints[3]]),
                        ints[3]));
                SkilledDevelopment.lenString("",
                        "",
                        153215872, -797415490, 144190323, 3984137).length();
                SkilledDevelopment.guardTrackCall();
                SkilledDevelopment.guardTrackCall();
                SkilledDevelopment.guardTrackCall();
                SkilledDevelopment.guardTrackCall();
                // The faction sharing happens only when the boolean under config key
                // strings[ints[4]] is true. With the flag off, the method goes straight to
                // giveCooldown.
                if (nonZero(getAbilityFile().getBoolean(strings[ints[4]]) ? 1 : 0)) {
                    HCFCore hcfCore = SladeAbility.get().getHcfCore();
                    Faction faction = hcfCore.getFaction(player);
                    // A player with no faction gets only their own effect. The cooldown is still
                    // applied below.
                    if (nonNull(faction)) {
                        Iterator iterator = faction.getOnlineMembers().iterator();
                        while (nonZero(iterator.hasNext() ? 1 : 0)) {
                            Player pig = (Player) iterator.next();
                            // Members in another world are skipped. Location.distance throws
                            // IllegalArgumentException when the two locations are in different
                            // worlds.
                            if (!pig.getWorld().equals(player.getWorld())) {
                                continue;
                            }
                            double distance = pig.getLocation().distance(player.getLocation());
                            SkilledDevelopment.guardTrackCall();
                            SkilledDevelopment.guardTrackCall();
                            SkilledDevelopment.guardTrackCall();
                            SkilledDevelopment.guardTrackCall();
                            // The distance is truncated, not rounded, before the comparison. A
                            // member 4.9 blocks away counts as 4, so with a configured radius of 4
                            // they receive the effect.
                            if (lessOrEqual((int) distance, getAbilityFile().getInt(strings[ints[5]]))) {
                                pig.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
                                SkilledDevelopment.guardTrackCall();
                                SkilledDevelopment.guardTrackCall();
                                SkilledDevelopment.guardTrackCall();
                                SkilledDevelopment.guardTrackCall();
                                // Members get a fixed duration of ints[6], which evaluates to 120.
                                // They do not get the configured value the clicker uses, but they
                                // share the clicker's amplifier ints[3].
                                pig.addPotionEffect(new PotionEffect(
                                        PotionEffectType.DAMAGE_RESISTANCE,
                                        ints[6],
                                        ints[3]));
                                SkilledDevelopment.lenString("",
                                        "",
                                        153215872, -797659137, 53082487, 3740490).length();
                                SkilledDevelopment.guardTrackCall();
                            }
                            SkilledDevelopment.lenString("",
                                    "",
                                    153215872, -797388097, 562397732, 4011530).length();
                            SkilledDevelopment.guardTrackCall();
                            SkilledDevelopment.guardTrackCall();
                            if (null != null) {
                                SkilledDevelopment.guardTrackCall();
                                return;
                            }
                        }
                    }
                }
                // Runs after all effects are applied, whether or not faction sharing was enabled
                // or found a faction.
                giveCooldown(player);
            }
        }
        SkilledDevelopment.guardTrackCall();
    }

    /**
     * Builds the five-entry table of names and config keys. Each entry pairs an input string with
     * a key string and uses one of three decoders. An entry becomes null if its decryptor throws.
     */
    private static void initStringArray() {
        SkilledDevelopment.guardTrackCall();
        // ints[7] evaluates to 5. The highest index written here is ints[5], which is 4, so the
        // array just fits.
        strings = new String[ints[7]];
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        // Index 0 is the first constructor argument and is produced with the XOR decoder.
        strings[ints[0]] = decodeXor(
                SkilledDevelopment.lenString("",
                        "",
                        153215872, -904536445, 256117309, 2217204),
                SkilledDevelopment.lenString("",
                        "",
                        153215872, -901745954, 192446104, 5007695));
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        // This entry, like strings[ints[3]] below, uses the AES-style path with a key cut to
        // ints[8] bytes of the digest.
        strings[ints[1]] = decryptWithTruncatedKey(
                SkilledDevelopment.lenString("",
                        "",
                        153215872, -905991714, 428851492, 761935),
                SkilledDevelopment.lenString("",
                        "",
                        153215872, -903240053, 401127275, 3513596));
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        strings[ints[3]] = decryptWithTruncatedKey(
                SkilledDevelopment.lenString("",
                        "",
                        153215872, -906467052, 262890530, 286597),
                SkilledDevelopment.lenString("",
                        "",
                        153215872, -904284295, 335012912, 2469354));
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        // strings[ints[4]] is the config key for the faction-sharing flag read in onInteract.
        strings[ints[4]] = decodeXor(
                SkilledDevelopment.lenString("",
                        "",
                        153215872, -904664923, 464169098, 2088726),
                SkilledDevelopment.lenString("",
                        "",
                        153215872, -902678179, 63726316, 4075470));
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        // strings[ints[5]] is the config key for the faction radius. It is the only entry that
        // uses the full digest as the key.
        strings[ints[5]] = decryptWithDigestKey(
                SkilledDevelopment.lenString("",
                        "",
                        153215872, -902009564, 554880600, 4744085),
                SkilledDevelopment.lenString("",
                        "",
                        153215872, -901756601, 343398670, 4997048));
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
    }

    // Base64-decodes s and XORs each character with the repeating key k
    private static String decodeXor(String s, String k) {
        SkilledDevelopment.guardTrackCall();
        // The Base64 output is read as UTF-8 text, so the XOR works on chars, not raw bytes.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.guardTrackCall();
        StringBuilder stringBuilder = new StringBuilder();
        char[] keys = k.toCharArray();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        // j runs alongside i from the same start, ints[0] (0). A key of length 3 therefore uses
        // keys[0], keys[1], keys[2], keys[0] and so on. An empty key throws ArithmeticException on
        // the modulo.
        int j = ints[0];
        char[] chars = s.toCharArray();
        SkilledDevelopment.guardTrackCall();
        int length = chars.length;
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        for (int i = ints[0]; isLess(i, length); i++, j++) {
            SkilledDevelopment.guardTrackCall();
            char character = chars[i];
            SkilledDevelopment.guardTrackCall();
            SkilledDevelopment.guardTrackCall();
            SkilledDevelopment.guardTrackCall();
            SkilledDevelopment.guardTrackCall();
            SkilledDevelopment.guardTrackCall();
            stringBuilder.append((char) (character ^ keys[j % keys.length]));
            SkilledDevelopment.lenString("",
                    "",
                    153215872, -904211693, 222880553, 3551006).length();
            SkilledDevelopment.guardTrackCall();
            SkilledDevelopment.lenString("",
                    "",
                    153215872, -905051438, 197753709, 2711261).length();
            SkilledDevelopment.guardTrackCall();
            // When this length is zero, the method returns null partway through instead of the
            // decoded text.
            if (SkilledDevelopment.lenString("",
                    "",
                    153215872, -906751020, 156569445, 1011679).length() == 0) {
                SkilledDevelopment.guardTrackCall();
                SkilledDevelopment.guardTrackCall();
                return null;
            }
        }
        SkilledDevelopment.guardTrackCall();
        return String.valueOf(stringBuilder);
    }

    // Decrypts Base64 input with a key cut from the digest of k
    private static String decryptWithTruncatedKey(String s, String k) {
        String result;
        try {
            SkilledDevelopment.guardTrackCall();
            // The digest algorithm name comes from a lenString call. An unknown name throws
            // NoSuchAlgorithmException, which the catch turns into null.
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.lenString("",
                    "",
                    153215872, -904859525, 430994584, 2902124)).digest(k.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.guardTrackCall();
            // Arrays.copyOf keeps the first ints[8] (8) bytes of the digest. If the digest were
            // shorter, it would be padded with zero bytes.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest, ints[8]), SkilledDevelopment.lenString("",
                    "",
                    153215872, -906817651, 258184170, 943998));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.lenString("",
                    "",
                    153215872, -906510315, 263309260, 1251334));
            SkilledDevelopment.guardTrackCall();
            SkilledDevelopment.guardTrackCall();
            // The Cipher mode is taken from ints[3], the same value used as the potion amplifier
            // and a strings index.
            cipher.init(ints[3], secretKey);
            SkilledDevelopment.guardTrackCall();
            // Base64-decodes the input, runs it through the cipher, and reads the result as UTF-8.
            // Bad Base64, padding or key errors all throw and land in the catch.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.guardTrackCall();
            SkilledDevelopment.guardTrackCall();
            return null;
        }
        SkilledDevelopment.guardTrackCall();
        return result;
    }

    // Decrypts Base64 input with the full digest of k as key
    private static String decryptWithDigestKey(String s, String k) {
        String result;
        try {
            SkilledDevelopment.guardTrackCall();
            // Unlike the truncated variant, the whole digest becomes the key. Its length must suit
            // the algorithm named for the SecretKeySpec, or init throws and the method returns
            // null.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.lenString("",
                    "",
                    153215872, -904244286, 19669351, 2509398)).digest(k.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.lenString("",
                    "",
                    153215872, -902429057, 828457, 4324627));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.lenString("",
                    "",
                    153215872, -905921539, 133178773, 832145));
            SkilledDevelopment.guardTrackCall();
            SkilledDevelopment.guardTrackCall();
            cipher.init(ints[3], secretKey);
            SkilledDevelopment.guardTrackCall();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.guardTrackCall();
            SkilledDevelopment.guardTrackCall();
            return null;
        }
        SkilledDevelopment.guardTrackCall();
        return result;
    }

    /**
     * Fills all nine slots. Some are constant bit expressions, and others are the lengths of
     * lenString results, so ints[1], ints[3] and ints[4] are known only at runtime.
     */
    private static void initIntArray() {
        ints = new int[9];
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        // (87^91) and (196^200) are both 12, so 12 & ~12 gives 0.
        ints[0] = (87 ^ 91) & ~(196 ^ 200);
        SkilledDevelopment.guardTrackCall();
        int length = SkilledDevelopment.lenString("",
                "",
                153215872, 62885786, 72622027, 950385).length();
        SkilledDevelopment.guardTrackCall();
        ints[1] = length;
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        // 0x63^0x4a is 0x29, and 0x33^0xE is 0x3D. XORing them gives 0x14, which is 20.
        ints[2] = 0x63 ^ 0x4a ^ (0x33 ^ 0xE);
        SkilledDevelopment.guardTrackCall();
        int length1 = SkilledDevelopment.lenString("",
                "",
                153215872, 66980922, 227912575, 5045521).length();
        SkilledDevelopment.guardTrackCall();
        ints[3] = length1;
        SkilledDevelopment.guardTrackCall();
        int length2 = SkilledDevelopment.lenString("",
                "",
                153215872, 63459222, 53579122, 1523821).length();
        SkilledDevelopment.guardTrackCall();
        ints[4] = length2;
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        // 21^17 is 4, the strings slot for the radius key.
        ints[5] = 21 ^ 17;
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        // Addition and subtraction bind tighter than ^. The left side is 190 and the right side is
        // 198, and 190^198 is 120.
        ints[6] = 160 + 69 - 152 + 113 ^ 84 + 161 - 180 + 133;
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        // 0x89^0x8C is 5, the strings array length.
        ints[7] = 0x89 ^ 0x8C;
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        SkilledDevelopment.guardTrackCall();
        // 0x79^0x27 is 0x5E, and 0xC4^0x92 is 0x56. XORing them gives 8, the key length in bytes.
        ints[8] = 0x79 ^ 0x27 ^ (0xC4 ^ 0x92);
        SkilledDevelopment.guardTrackCall();
    }

    /**
     * Returns whether o is non-null. It guards the faction lookup result.
     */
    private static boolean nonNull(Object o) {
        boolean z;
        if (o != null) {
            SkilledDevelopment.guardTrackCall();
            z = true;
            if (!NON_NULL_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.guardTrackCall();
            z = false;
        }
        SkilledDevelopment.guardTrackCall();
        return z;
    }

    /**
     * Returns reference equality, which is used for the RIGHT_CLICK_BLOCK check.
     */
    private static boolean same(Object o, Object o1) {
        boolean z;
        if (o == o1) {
            SkilledDevelopment.guardTrackCall();
            z = true;
            if (!SAME_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.guardTrackCall();
            z = false;
        }
        SkilledDevelopment.guardTrackCall();
        return z;
    }

    /**
     * Returns whether i == 0. onInteract uses it to exit early when isAbility is false.
     */
    private static boolean isZero(int i) {
        boolean z;
        if (i == 0) {
            SkilledDevelopment.guardTrackCall();
            z = true;
            if (!IS_ZERO_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.guardTrackCall();
            z = false;
        }
        SkilledDevelopment.guardTrackCall();
        return z;
    }

    /**
     * Returns whether i < i1. It serves as the loop bound in decodeXor.
     */
    private static boolean isLess(int i, int i1) {
        boolean z;
        if (i < i1) {
            SkilledDevelopment.guardTrackCall();
            z = true;
            if (!IS_LESS_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.guardTrackCall();
            z = false;
        }
        SkilledDevelopment.guardTrackCall();
        return z;
    }

}
