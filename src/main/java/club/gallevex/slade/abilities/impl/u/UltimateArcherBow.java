/*
 * Bukkit listener ability that marks arrows shot by a player holding the ability item and later
 * rewrites the damage those arrows deal to other players. getArrow attaches plugin metadata to the
 * projectile, and its int value records whether the bow was drawn to exactly full force. onShot
 * reads metadata back on hit, sets the damage from one of two ability-file integers, and can pass
 * the victim to the HCF core for an archer tag. Cooldowns go through generic and giveCooldown
 * either when the arrow is shot or when it hits, each path gated by its own ability-file boolean.
 * Every key and the two constructor arguments come from STRINGS, which the static initializer
 * fills from INTEGERS, so both tables exist before any instance does.
 */
package club.gallevex.slade.abilities.impl.u;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.metadata.FixedMetadataValue;

import unnamed.SkilledDevelopment;

public class UltimateArcherBow extends Ability {

    public UltimateArcherBow() {
        // Both super arguments are read from STRINGS, already filled because static initialization
        // finishes before any constructor runs; a decoder failure there would have left an entry
        // null.
        super(STRINGS[INTEGERS[0]], STRINGS[INTEGERS[1]]);
        SkilledDevelopment.checkpoint();
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void getArrow(EntityShootBowEvent event) {
        // Handles every bow shot and leaves at once unless the shooter is a Player and the
        // projectile an Arrow. Wrapping a boolean as b ? 1 : 0 and passing it to isTrue gives back
        // b unchanged.
        if (!isTrue(event.getEntity() instanceof Player ? 1 : 0) || !isTrue(event.getProjectile() instanceof Arrow ? 1 : 0)) {SkilledDevelopment.checkpoint(); return;}

        // The cast relies on the Player check just above.
        Player player = (Player) event.getEntity();
        // !isFalse(b ? 1 : 0) equals b, so the body runs only when isAbility accepts the item in
        // the player's hand; otherwise the arrow gets no metadata from this handler.
        if (!isFalse(isAbility(player, player.getItemInHand()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // When the ability-file boolean under STRINGS[INTEGERS[2]] is true, the cooldown is
            // charged at shot time: a player that generic rejects gets an untagged arrow, and the
            // cooldown is given before any metadata is set.
            if (isTrue(getAbilityFile().getBoolean(STRINGS[INTEGERS[2]]) ? 1 : 0)) {
                if (!isTrue(generic(player) ? 1 : 0)) {SkilledDevelopment.checkpoint(); return;}

                // Charged before tagging, so the cost applies whether or not the arrow later hits
                // anything.
                giveCooldown(player);
                SkilledDevelopment.decodeString("", "", 699717138, -1642668319, 123580093, 3665532).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();

                if ((0x71 ^ 0x4f ^ (0xc ^ 0x36)) != (0x16 ^ 0x40 ^ (0x6d ^ 0x3f))) {SkilledDevelopment.checkpoint(); return;}
            }

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // compareDoubles returns 0 only for a force of exactly 1.0, so this branch is taken
            // just for a fully drawn bow; a force of 0.95 yields -1 and goes to the else branch,
            // as does NaN.
            if (isFalse(compareDoubles(event.getForce(), 1.0))) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // A full-force arrow stores INTEGERS[2], owned by the SladeAbility plugin
                // instance; onShot compares the stored int with INTEGERS[2] to pick the damage
                // value.
                event.getProjectile().setMetadata(
                        STRINGS[INTEGERS[3]],
                        new FixedMetadataValue(SladeAbility.get(), INTEGERS[2])
                );
                SkilledDevelopment.decodeString("", "", 699717138, -1644726178, 425800458, 1607673).length();
                SkilledDevelopment.checkpoint();
                if (SkilledDevelopment.decodeString("", "", 699717138, -1643987306, 4284219, 2346545).length() <= 0) {SkilledDevelopment.checkpoint(); return;}
            } else {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // A partial draw stores INTEGERS[1] under a key of its own; onShot sends any
                // stored int other than INTEGERS[2] to its second damage value.
                event.getProjectile().setMetadata(
                        STRINGS[INTEGERS[4]],
                        new FixedMetadataValue(SladeAbility.get(), INTEGERS[1])
                );
            }
        }
        SkilledDevelopment.checkpoint();
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onShot(EntityDamageByEntityEvent event) {
        // Reacts to any entity hurt by an arrow; every other damager leaves at once.
        if (!isTrue(event.getDamager() instanceof Arrow ? 1 : 0)) {SkilledDevelopment.checkpoint(); return;}
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // getMetadata returns a list that is empty when no plugin stored a value under that key,
        // so the isEmpty test is what skips arrows never tagged under STRINGS[INTEGERS[5]].
        if (!isNotNull(event.getDamager().getMetadata(STRINGS[INTEGERS[5]]))
                || event.getDamager().getMetadata(STRINGS[INTEGERS[5]]).isEmpty()) {SkilledDevelopment.checkpoint(); return;}

        // The arrow's shooter is taken as an Entity and used below as a Player.
        Entity shooter = (Entity) ((Arrow) event.getDamager()).getShooter();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Hit-time cooldown path: when the ability-file boolean under STRINGS[INTEGERS[6]] is
        // false and the victim is a player, the shooter must pass generic or the damage stays as
        // it is, and giveCooldown then charges them. Hits on non-players cost nothing on this
        // path.
        if (isFalse(getAbilityFile().getBoolean(STRINGS[INTEGERS[6]]) ? 1 : 0) && isTrue(event.getEntity() instanceof Player ? 1 : 0)) {
            if (!isTrue(generic((Player) shooter) ? 1 : 0)) {SkilledDevelopment.checkpoint(); return;}

            giveCooldown((Player) shooter);
            SkilledDevelopment.decodeString("", "", 699717138, -311227319, 155566652, 2023614).length();
            SkilledDevelopment.checkpoint();

            if (SkilledDevelopment.decodeString("", "", 699717138, -313062773, 312158275, 188160).length()
                    <= SkilledDevelopment.decodeString("", "", 699717138, -309474484, 33642781, 3776449).length()) {SkilledDevelopment.checkpoint(); return;}
        }

        // Damage is rewritten only for player-versus-player hits; arrows from other shooters, and
        // hits on mobs, keep the damage Bukkit already computed.
        if (!isTrue(shooter instanceof Player ? 1 : 0)) {SkilledDevelopment.checkpoint(); return;}
        Entity entity = event.getEntity();
        if (!isTrue(entity instanceof Player ? 1 : 0)) {SkilledDevelopment.checkpoint(); return;}

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // A stored int equal to INTEGERS[2], the value getArrow writes for a full-force shot,
        // selects the integer under STRINGS[INTEGERS[8]]; any other value selects the one under
        // STRINGS[INTEGERS[9]].
        if (intsEqual(
                event.getDamager().getMetadata(STRINGS[INTEGERS[7]]).get(INTEGERS[0]).asInt(),
                INTEGERS[2]
        )) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // setDamage replaces the event's damage outright with the configured whole number
            // rather than adding to it.
            event.setDamage(getAbilityFile().getInt(STRINGS[INTEGERS[8]]));
            SkilledDevelopment.decodeString("", "", 699717138, -308216505, 148826064, 5034428).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            if ((0xc ^ 0x39 ^ (0x76 ^ 0x46)) <= 0) {SkilledDevelopment.checkpoint(); return;}
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            event.setDamage(getAbilityFile().getInt(STRINGS[INTEGERS[9]]));
        }

        // With the HCF core present, the victim, not the shooter, gets the archer tag along with
        // the int read under STRINGS[INTEGERS[10]]; without it only the damage changes.
        if (isTrue(SladeAbility.get().isContainsHCFCore() ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SladeAbility.get().getHcfCore().giveArcherTag(
                    (Player) entity, getAbilityFile().getInt(STRINGS[INTEGERS[10]])
            );
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Text used as config keys, metadata keys and constructor arguments; written only by
     * initStrings and just read afterwards.
     */
    private static String[] STRINGS;
    /**
     * Index and size table from initNumbers; every STRINGS access, the STRINGS length and the
     * cipher mode and key length go through it.
     */
    private static int[] INTEGERS;

    public static final boolean FLAG_1 = true;
    public static final boolean INTS_EQUAL_FLAG = true;
    public static final boolean FLAG_3 = true;
    public static final boolean FLAG_4 = true;
    public static final boolean OBJECT_NOT_NULL_FLAG = true;
    public static final boolean FLAG_6 = true;
    public static final boolean FLAG_7 = true;
    public static final boolean FLAG_8 = true;
    public static final boolean FLAG_9 = true;
    public static final boolean FLAG_10 = true;
    public static final boolean NON_ZERO_FLAG = true;
    public static final boolean FLAG_12 = true;
    public static final boolean FLAG_13 = true;
    public static final boolean ZERO_FLAG = true;
    public static final boolean LESS_THAN_FLAG = true;

    static {
        // Order matters: initStrings sizes STRINGS with INTEGERS[11] and indexes it through
        // INTEGERS, and the decoders it calls read INTEGERS too, so running it first would throw a
        // NullPointerException during class loading.
        initNumbers();
        initStrings();
        SkilledDevelopment.checkpoint();
    }

    private static boolean intsEqual(int i, int j) {
        boolean flagResult;
        if (i == j) {
            SkilledDevelopment.checkpoint();
            flagResult = true;
            if (!INTS_EQUAL_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            flagResult = false;
        }

        SkilledDevelopment.checkpoint();
        return flagResult;
    }

    /**
     * True for any non-null reference; an empty list still counts as non-null, which is why onShot
     * adds an isEmpty check.
     */
    private static boolean isNotNull(Object obj) {
        boolean flagResult;
        if (obj != null) {
            SkilledDevelopment.checkpoint();
            flagResult = true;
            if (!OBJECT_NOT_NULL_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            flagResult = false;
        }

        SkilledDevelopment.checkpoint();
        return flagResult;
    }

    /**
     * Three-way compare giving 1, 0 or -1. Both > and == are false when either side is NaN, so NaN
     * gives -1, while -0.0 compared with 0.0 gives 0.
     */
    private static int compareDoubles(double value, double comparator) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return (value > comparator) ? 1 : (value == comparator ? 0 : -1);
    }

    /**
     * Maps any non-zero int to true; since callers pass b ? 1 : 0, the result is b itself.
     */
    private static boolean isTrue(int value) {
        boolean flagResult;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            flagResult = true;
            if (!NON_ZERO_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            flagResult = false;
        }

        SkilledDevelopment.checkpoint();
        return flagResult;
    }

    /**
     * Inverse of isTrue: only 0 maps to true, so isFalse(b ? 1 : 0) is !b.
     */
    private static boolean isFalse(int value) {
        boolean flagResult;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            flagResult = true;
            if (!ZERO_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            flagResult = false;
        }

        SkilledDevelopment.checkpoint();
        return flagResult;
    }

    /**
     * Hashes the UTF-8 key with the digest algorithm named by decodeString and keeps the first
     * INTEGERS[8] bytes as the secret key; Arrays.copyOf zero-pads when the digest is shorter. The
     * Base64 input then goes through the cipher. Any failure, such as an unknown algorithm name,
     * bad padding or invalid Base64, prints the stack trace and returns null, leaving that STRINGS
     * slot null.
     */
    private static String decryptTruncatedKey(String encryptedStr, String keyStr) {
        String decryptedStr;
        try {
            SkilledDevelopment.checkpoint();
            byte[] hashBytes = MessageDigest.getInstance(
                    SkilledDevelopment.decodeString("", "", 699717138, 421365823, 65708691, 3534840)
            ).digest(keyStr.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(hashBytes, INTEGERS[8]),
                    SkilledDevelopment.decodeString("", "", 699717138, 422845690, 402100283, 5014707)
            );
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 699717138, 417942900, 515390364, 111917));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // INTEGERS[2] is the Cipher opmode, so it must match one of Cipher's mode constants or
            // init throws and the method returns null.
            cipher.init(INTEGERS[2], keySpec);
            SkilledDevelopment.checkpoint();
            decryptedStr = new String(
                    cipher.doFinal(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        }
        catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decryptedStr;
    }

    /**
     * Same flow as decryptTruncatedKey, except the whole digest becomes the key, so the key length
     * equals the digest length; the digest, key and transformation names come from decodeString
     * calls of their own.
     */
    private static String decryptDigestKey(String encryptedStr, String keyStr) {
        String decryptedStr;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 699717138, 418203655, 377524918, 405222))
                            .digest(keyStr.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("", "", 699717138, 421672373, 135812334, 3873940)
            );
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 699717138, 421318323, 73720105, 3519890));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(INTEGERS[2], keySpec);
            SkilledDevelopment.checkpoint();
            decryptedStr = new String(
                    cipher.doFinal(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8
            );
        }
        catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decryptedStr;
    }

    /**
     * Base64-decodes the input, then XORs each char with a key char chosen by keyCounter modulo
     * the key length. Both counters start at INTEGERS[0] and advance together, so with key "ab"
     * and a start of 0, three chars are XORed with 'a', 'b', 'a'. An empty key throws
     * ArithmeticException from the modulo as soon as the loop runs.
     */
    private static String xorDecode(String encodedStr, String keyStr) {
        SkilledDevelopment.checkpoint();
        // The decoded bytes are read as UTF-8, so the XOR works on UTF-16 chars rather than raw
        // bytes: a multi-byte UTF-8 sequence becomes a single char.
        encodedStr = new String(Base64.getDecoder().decode(encodedStr.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder resultBuilder = new StringBuilder();
        char[] keyChars = keyStr.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int keyCounter = INTEGERS[0];
        char[] encodedChars = encodedStr.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = encodedChars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = INTEGERS[0];

        while (isLessThan(index, length)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR is its own inverse, so the same key applied to the output gives back the decoded
            // input.
            resultBuilder.append((char) (encodedChars[index] ^ keyChars[keyCounter % keyChars.length]));
            SkilledDevelopment.decodeString("", "", 699717138, 421311912, 458835598, 3480964).length();
            SkilledDevelopment.checkpoint();
            ++keyCounter;
            index++;
            SkilledDevelopment.decodeString("", "", 699717138, 421583118, 423240972, 3752170).length();
            SkilledDevelopment.checkpoint();
            int checkLength = SkilledDevelopment.decodeString("", "", 699717138, 420194410, 371553945, 2363462).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (-checkLength >= (0xc6 ^ 0xc2)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        String result = String.valueOf(resultBuilder);
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Strict n < n2, used as the loop guard in xorDecode.
     */
    private static boolean isLessThan(int n, int n2) {
        boolean flagResult;
        if (n < n2) {
            SkilledDevelopment.checkpoint();
            flagResult = true;
            if (!LESS_THAN_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            flagResult = false;
        }

        SkilledDevelopment.checkpoint();
        return flagResult;
    }

    /**
     * Fills STRINGS slot by slot, each slot through one of three decoders with its own encoded
     * input and key. The decoder for each slot is fixed here, so a changed input must be prepared
     * for that same decoder. INTEGERS[11] has to exceed every index used below, or an
     * ArrayIndexOutOfBoundsException aborts class loading.
     */
    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        STRINGS = new String[INTEGERS[11]];

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        STRINGS[INTEGERS[0]] = decryptDigestKey(
                SkilledDevelopment.decodeString("", "", 699717138, 419789755, 487733416, 1957722),
                SkilledDevelopment.decodeString("", "", 699717138, 418766936, 403259825, 934903)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        STRINGS[INTEGERS[1]] = xorDecode(
                SkilledDevelopment.decodeString("", "", 699717138, 420879322, 35979936, 3047289),
                SkilledDevelopment.decodeString("", "", 699717138, 418382381, 485153851, 550348)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        STRINGS[INTEGERS[2]] = xorDecode(
                SkilledDevelopment.decodeString("", "", 699717138, 419623544, 37100732, 1791511),
                SkilledDevelopment.decodeString("", "", 699717138, 420104311, 17579498, 2272278)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        STRINGS[INTEGERS[3]] = xorDecode(
                SkilledDevelopment.decodeString("", "", 699717138, 420413617, 184609433, 2581584),
                SkilledDevelopment.decodeString("", "", 699717138, 420180113, 61531476, 2348080)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        STRINGS[INTEGERS[4]] = xorDecode(
                SkilledDevelopment.decodeString("", "", 699717138, 417932368, 248483285, 100335),
                SkilledDevelopment.decodeString("", "", 699717138, 419518661, 484894039, 1686628)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        STRINGS[INTEGERS[5]] = decryptDigestKey(
                SkilledDevelopment.decodeString("", "", 699717138, 422621193, 105963276, 4789160),
                SkilledDevelopment.decodeString("", "", 699717138, 422092701, 293347901, 4260668)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        STRINGS[INTEGERS[6]] = decryptTruncatedKey(
                SkilledDevelopment.decodeString("", "", 699717138, 421485123, 227346270, 3653090),
                SkilledDevelopment.decodeString("", "", 699717138, 418440379, 12236417, 608346)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        STRINGS[INTEGERS[7]] = decryptDigestKey(
                SkilledDevelopment.decodeString("", "", 699717138, 422442998, 471688965, 4610965),
                SkilledDevelopment.decodeString("", "", 699717138, 420128562, 351294845, 2296529)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        STRINGS[INTEGERS[8]] = xorDecode(
                SkilledDevelopment.decodeString("", "", 699717138, 420614138, 110507575, 2782105),
                SkilledDevelopment.decodeString("", "", 699717138, 418981003, 430846582, 1148970)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        STRINGS[INTEGERS[9]] = decryptTruncatedKey(
                SkilledDevelopment.decodeString("", "", 699717138, 417873575, 474481413, 41542),
                SkilledDevelopment.decodeString("", "", 699717138, 420104514, 19025480, 2272481)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        STRINGS[INTEGERS[10]] = decryptDigestKey(
                SkilledDevelopment.decodeString("", "", 699717138, 418147672, 103029873, 315639),
                SkilledDevelopment.decodeString("", "", 699717138, 422955361, 252192113, 5123328)
        );
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
    }

    /**
     * Builds the twelve-entry table from constant expressions and from lengths of decodeString
     * results; entries 1, 2, 3 and 11 depend on decodeString, so that class must already work
     * while this class initializes.
     */
    private static void initNumbers() {
        INTEGERS = new int[12];

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        INTEGERS[0] = (230 ^ 175) & ~(78 ^ 7);
        SkilledDevelopment.checkpoint();
        INTEGERS[1] = SkilledDevelopment.decodeString("", "", 699717138, 422160961, 473845735, 4328893).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        INTEGERS[2] = SkilledDevelopment.decodeString("", "", 699717138, 418516171, 45868840, 684103).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        INTEGERS[3] = SkilledDevelopment.decodeString("", "", 699717138, 419024936, 264205285, 1192868).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        INTEGERS[4] = 67 ^ 71;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        INTEGERS[5] = 0 ^ 5;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // + and - bind tighter than ^, so the two sums are computed first and then XORed together.
        INTEGERS[6] = 76 + 84 - 63 + 59 ^ 76 + 94 - 133 + 117;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        INTEGERS[7] = 84 ^ 26 ^ (21 ^ 92);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        INTEGERS[8] = 235 ^ 175 ^ (222 ^ 146);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        INTEGERS[9] = 122 ^ 115;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        INTEGERS[10] = 86 ^ 92;
        // The decoded length is XORed with the parenthesized constant, and the result becomes the
        // STRINGS array size.
        INTEGERS[11] = SkilledDevelopment.decodeString("", "", 699717138, 421876637, 428947619, 4044569).length() ^ (96 ^ 104);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
    }

}
