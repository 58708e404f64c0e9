/*
 * Implements a right-click item ability. When a player holding the ability item right-clicks air
 * or a block, the interaction is cancelled. If generic(player) also passes, every nearby player
 * who is a bard, archer or rogue gets fresh slowness and wither, and then a cooldown is applied. A
 * static initializer fills the int table n and then the string table s, and the constructor reads
 * both to build its super arguments, so both tables must be filled before any instance exists. The
 * two lookup decryptors turn Base64 text into strings with a digest-derived key, and four small
 * predicates wrap the identity and zero tests used by the checks.
 */
package club.gallevex.slade.abilities.impl.k;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.PlayerUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class KitSnipe extends Ability {

    private final SladeAbility plugin = SladeAbility.get();

    public KitSnipe() {
        // s[n[0]] and s[n[1]] are read here, which works only because the static block has already
        // run; n[0] and n[1] must be valid indexes into s, whose length is n[3].
        super(s[n[0]], s[n[1]]);
        SkilledDevelopment.checkpoint();
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        // The isAbility result is mapped to 1 or 0 and tested with isZero, so the handler returns
        // at once whenever the item used is not this ability's item.
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // Negating notSame gives action == RIGHT_CLICK_AIR, so the branch runs for right-clicks on
        // air or on a block; left clicks and physical actions fall through untouched.
        if (!notSame(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Cancellation happens before the generic check, so a right-click with the item is
            // cancelled even when the ability does not fire, provided n[1] is non-zero.
            event.setCancelled(n[1] != 0);
            Player player = event.getPlayer();

            // Effects and cooldown are applied only when generic(player) returns true, and
            // searchNearby always runs before giveCooldown.
            if (isNonZero(generic(player) ? 1 : 0)) {
                searchNearby(player);
                giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Collects entities in a box reaching 10 blocks out from the player on each axis, keeps only
     * players, and affects just those that PlayerUtil reports as bard, archer or rogue; other
     * players are left alone.
     */
    private void searchNearby(Player player) {
        Collection<Entity> nearbyEntities = player.getNearbyEntities(10.0, 10.0, 10.0);
        nearbyEntities.stream()
                .filter(next -> {
                    boolean isPlayer = next instanceof Player;
                    SkilledDevelopment.checkpoint();
                    return isPlayer;
                })
                .forEach(entity -> {
                    Player target = (Player) entity;

                    // The three checks are joined with ||, so a target matching any one class is
                    // affected; a negated isZero and an isNonZero both mean the flag is true.
                    if (!isZero(PlayerUtil.isBard(target) ? 1 : 0)
                            || !isZero(PlayerUtil.isArcher(target) ? 1 : 0)
                            || isNonZero(PlayerUtil.isRogue(target) ? 1 : 0)) {
                        // Existing slowness and wither are stripped first so the effects added
                        // below take their place instead of meeting an older effect of the same
                        // type.
                        target.removePotionEffect(PotionEffectType.SLOW);
                        target.removePotionEffect(PotionEffectType.WITHER);
                        SkilledDevelopment.checkpoint();

                        PotionEffectType effectType = PotionEffectType.SLOW;
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        // n[2] is 86 + 187 - 227 + 154 = 200, so each effect lasts 200 ticks; the
                        // amplifier comes from n[1], the same value that decides cancellation.
                        int duration = n[2];
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        int amplifier = n[1];
                        target.addPotionEffect(new PotionEffect(effectType, duration, amplifier));
                        SkilledDevelopment.decryptText("", "", 104073179, 941318168, 178717268, 1340588).length();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();

                        // Wither reuses the same duration and amplifier as slowness.
                        effectType = PotionEffectType.WITHER;
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        duration = n[2];
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        amplifier = n[1];
                        target.addPotionEffect(new PotionEffect(effectType, duration, amplifier));
                        SkilledDevelopment.decryptText("", "", 104073179, 940417119, 385714131, 439539).length();
                        SkilledDevelopment.checkpoint();
                    }
                    SkilledDevelopment.checkpoint();
                });
        SkilledDevelopment.checkpoint();
    }

    /**
     * Hashes key as UTF-8 with the digest named by the decrypted algorithm string, keeps the first
     * n[4] bytes as the cipher key, Base64-decodes input, runs it through the cipher in mode n[3],
     * and returns the output as UTF-8. Any failure, such as bad Base64, a wrong key or a padding
     * error, prints the stack trace and yields null.
     */
    private static String decryptLookupText(String input, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 104073179, -661949906, 252634314, 1846858))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            // n[4] works out to 164 ^ 172 = 8, because + binds tighter than ^; Arrays.copyOf cuts
            // the digest to 8 bytes, or pads it with zero bytes if it were shorter.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, n[4]),
                    SkilledDevelopment.decryptText("", "", 104073179, -658900406, 349997396, 4896358));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 104073179, -661291307, 238301205, 2505457));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(n[3], keySpec);
            SkilledDevelopment.checkpoint();

            byte[] decodedInput = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedInput);

            result = new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Works like decryptLookupText except that the whole digest is used as key material with no
     * truncation, so the key length equals the digest length; it also returns null after printing
     * the stack trace on any failure.
     */
    private static String decryptLookupKey(String input, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 104073179, -661969225, 481103546, 1828589))
                    .digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes,
                    SkilledDevelopment.decryptText("", "", 104073179, -661486258, 26565182, 2311556));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 104073179, -663176130, 385674517, 621684));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(n[3], keySpec);
            SkilledDevelopment.checkpoint();

            byte[] decodedInput = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedInput);

            result = new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Compares by reference, not with equals; opaqueFlag9 is a true constant, so the throw branch
     * is not taken and the method returns a == b.
     */
    private static boolean isSame(Object a, Object b) {
        boolean result;
        if (a == b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!opaqueFlag9) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Reference inequality; with opaqueFlag2 true the result is simply a != b.
     */
    private static boolean notSame(Object a, Object b) {
        boolean result;
        if (a != b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!opaqueFlag2) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns value != 0; opaqueFlag3 is true, so the true branch just returns.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!opaqueFlag3) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns value == 0; opaqueFlag12 is true, so the true branch just returns.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!opaqueFlag12) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Filled by initStringConstants with n[3] slots; only indexes n[0] and n[1] are set, and any
     * other slots stay null.
     */
    private static String[] s;

    /**
     * Public true constants; the predicates throw only if the flag they test is false.
     */
    public static final boolean opaqueFlag1 = true;
    public static final boolean opaqueFlag2 = true;
    public static final boolean opaqueFlag3 = true;
    public static final boolean opaqueFlag4 = true;
    public static final boolean opaqueFlag5 = true;
    public static final boolean opaqueFlag6 = true;
    public static final boolean opaqueFlag7 = true;
    public static final boolean opaqueFlag8 = true;
    public static final boolean opaqueFlag9 = true;
    public static final boolean opaqueFlag10 = true;
    public static final boolean opaqueFlag11 = true;
    public static final boolean opaqueFlag12 = true;
    public static final boolean opaqueFlag13 = true;
    public static final boolean opaqueFlag14 = true;

    /**
     * Five ints set by initIntConstants and used as array indexes, array length, cipher mode, key
     * length, effect duration and amplifier.
     */
    private static int[] n;

    /**
     * Needs n filled first, since it sizes s with n[3] and both decryptors use n[3] and n[4]. If a
     * decryptor fails, its slot holds null and the constructor later passes that null to super.
     */
    private static void initStringConstants() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        s = new String[n[3]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String first = decryptLookupKey(
                SkilledDevelopment.decryptText("", "", 104073179, -660107731, 493697422, 3688998),
                SkilledDevelopment.decryptText("", "", 104073179, -659791204, 80828479, 4005525));
        SkilledDevelopment.checkpoint();
        s[n[0]] = first;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String second = decryptLookupText(
                SkilledDevelopment.decryptText("", "", 104073179, -660288894, 130823187, 3507835),
                SkilledDevelopment.decryptText("", "", 104073179, -660109834, 120143796, 3686895));
        SkilledDevelopment.checkpoint();
        s[n[1]] = second;
        SkilledDevelopment.checkpoint();
    }

    /**
     * n[1] and n[3] are lengths of decrypted strings and n[0] also depends on such a length, so
     * those three can't be read off the literals; n[2] and n[4] are plain arithmetic, 200 and 8.
     */
    private static void initIntConstants() {
        SkilledDevelopment.checkpoint();
        n = new int[5];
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
        int length = SkilledDevelopment.decryptText("", "", 104073179, -657754376, 447531815, 5033338).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // + binds tighter than ^ and & binds tighter than ^, so the left group is 217 ^ 194 = 27
        // and the right is 0x2d ^ 0x36 ^ -length = 27 ^ -length; n[0] = 27 & (27 ^ -length) keeps
        // only the bits of 27 that -length lacks.
        n[0] = (40 + 156 - 13 + 34 ^ 73 + 78 - 123 + 166) & (0x20 ^ 0xd ^ (0x33 ^ 5) ^ -length);
        SkilledDevelopment.checkpoint();
        n[1] = SkilledDevelopment.decryptText("", "", 104073179, -659872518, 216925700, 2915196).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        n[2] = 86 + 187 - 227 + 154;
        SkilledDevelopment.checkpoint();
        // n[3] serves both as the length of s and as the mode passed to Cipher.init.
        n[3] = SkilledDevelopment.decryptText("", "", 104073179, -662494595, 174610629, 293119).length();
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
        n[4] = 52 + 83 - 49 + 78 ^ 41 + 63 - 58 + 126;
        SkilledDevelopment.checkpoint();
    }

    static {
        // Order matters: initStringConstants reads n, so initIntConstants must run first.
        initIntConstants();
        initStringConstants();
        SkilledDevelopment.checkpoint();
    }
}
