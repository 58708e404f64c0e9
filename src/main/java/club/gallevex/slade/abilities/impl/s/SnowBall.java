/*
 * Gives players hit by a marked snowball or egg slowness and blindness, and starts a cooldown when
 * a player right-clicks with the ability item. The static initializer fills two constant tables
 * before any instance exists, and the constructor passes two strings from them to Ability.
 * onLaunch tags each projectile fired by a player holding the ability item with metadata keyed by
 * getName(). onDamage acts only on projectiles carrying that tag, so a projectile must be launched
 * through onLaunch before its hit has any effect. isZero and isNonZero turn the 1/0 results of the
 * ternaries into booleans for every branch.
 */
package club.gallevex.slade.abilities.impl.s;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Egg;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class SnowBall
extends Ability
{
    /**
     * Read by isZero; while true, a zero argument returns true instead of throwing.
     */
    public static final boolean ZERO_CHECK_ENABLED = true;
    /**
     * Read by isNonZero the same way for non-zero arguments.
     */
    public static final boolean NON_ZERO_CHECK_ENABLED = true;

    /**
     * Fetched once from SladeAbility.get(); it is the owner of the launch metadata and the route
     * to the ability manager.
     */
    private final SladeAbility plugin;
    // Lookup tables, filled once by the static initializer
    private static String[] stringConstants;
    /**
     * Five entries set by initIntConstants: index 0 is 0, index 2 is 120, index 4 is 8, and
     * indexes 1 and 3 are lengths of decoded strings.
     */
    private static int[] intConstants;
    /**
     * Works only because the static block has already run: stringConstants[intConstants[0]] is
     * slot 0, and slot intConstants[1] comes from decryptWithDigestKey, so either argument is null
     * if its decryption failed.
     */
    public SnowBall() {
        super(SnowBall.stringConstants[SnowBall.intConstants[0]], stringConstants[intConstants[1]]);
        plugin = SladeAbility.get();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
    }
    
    /**
     * MONITOR priority with ignoreCancelled makes this run after other handlers and skips damage
     * that another handler cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDamage(final EntityDamageByEntityEvent event) {
        if (isNonZero(((event.getEntity() instanceof Player) ? 1 : 0)) && isNonZero(((event.getDamager() instanceof Projectile) ? 1 : 0))) {
            final Projectile bullet = (Projectile)event.getDamager();
            // The tag check relies on onLaunch having tagged the projectile, and onLaunch tags
            // only projectiles whose shooter is a Player, so the cast of getShooter below holds
            // for any tagged projectile.
            if (isNonZero(((bullet instanceof Snowball) ? 1 : 0)) && isNonZero(bullet.hasMetadata(this.getName()) ? 1 : 0)) {
                final Player damaged = (Player)event.getEntity();
                final Player shooter = (Player)bullet.getShooter();
                // Existing slowness and blindness are cleared first so the effects added below
                // start fresh with these values instead of meeting an earlier effect of the same
                // type.
                damaged.removePotionEffect(PotionEffectType.SLOW);
                damaged.removePotionEffect(PotionEffectType.BLINDNESS);
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                // Duration is intConstants[2], 0x3b ^ 0x43 = 120 ticks, and the amplifier is
                // intConstants[1]; blindness below uses the same pair.
                damaged.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, SnowBall.intConstants[2], SnowBall.intConstants[1]));
                SkilledDevelopment.decodeString("", "", -379120568, 680945385, 314029057, 782451).length();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                damaged.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, SnowBall.intConstants[2], SnowBall.intConstants[1]));
                SkilledDevelopment.decodeString("", "", -379120568, 680170309, 223799033, 7375).length();
                SkilledDevelopment.guard();
                // Tells the ability manager which player was hit, who threw, and by which ability,
                // after both effects are in place.
                this.plugin.getAbilityManager().sendTargetMessage(damaged, shooter, this);
                SkilledDevelopment.decodeString("", "", -379120568, 682508905, 431213325, 2345971).length();
                SkilledDevelopment.guard();
                if (SkilledDevelopment.decodeString("", "", -379120568, 680581148, 370309044, 418214).length()
                        != SkilledDevelopment.decodeString("", "", -379120568, 683199047, 232199874, 3036113).length()) {
                    SkilledDevelopment.guard();
                    return;
                }
            }
            else if (isNonZero(((bullet instanceof Egg) ? 1 : 0)) && isNonZero(bullet.hasMetadata(this.getName()) ? 1 : 0)) {
                final Player damaged2 = (Player)event.getEntity();
                final Player shooter2 = (Player)bullet.getShooter();
                damaged2.removePotionEffect(PotionEffectType.SLOW);
                damaged2.removePotionEffect(PotionEffectType.BLINDNESS);
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                damaged2.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, SnowBall.intConstants[2], SnowBall.intConstants[1]));
                SkilledDevelopment.decodeString("", "", -379120568, 683517350, 122222494, 3354416).length();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                damaged2.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, SnowBall.intConstants[2], SnowBall.intConstants[1]));
                SkilledDevelopment.decodeString("", "", -379120568, 684357157, 118049192, 4194223).length();
                SkilledDevelopment.guard();
                this.plugin.getAbilityManager().sendTargetMessage(damaged2, shooter2, this);
            }
        }
        SkilledDevelopment.guard();
    }
    
    @EventHandler
    public void onInteract(final PlayerInteractEvent event) {
        // Clicks with anything other than this ability's item end here, before the action is
        // checked.
        if (isZero(this.isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.guard();
            return;
        }
        else if (!isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0) || isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
            final Player player = event.getPlayer();
            // The cooldown starts only when generic(player) returns true; otherwise the event's
            // cancel flag is set from intConstants[1].
            if (isNonZero(this.generic(player) ? 1 : 0)) {
                this.giveCooldown(event.getPlayer());
                SkilledDevelopment.decodeString("", "", -379120568, -1330820671, 109389680, 2915396).length();
                SkilledDevelopment.guard();
                int length = SkilledDevelopment.decodeString("", "", -379120568, -1328840832, 556113243, 4895235).length();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                if (length < ((0xc1 ^ 0x96) & ~(0xdc ^ 0x8b) & ~((1 ^ 0x11) & ~(0x24 ^ 0x34)))) {
                    SkilledDevelopment.guard();
                    return;
                }
            }
            else {
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                // Cancels only when intConstants[1] is non-zero, the same value used as the potion
                // amplifier.
                event.setCancelled((SnowBall.intConstants[1] != 0));
            }
        }
        SkilledDevelopment.guard();
    }
    
    @EventHandler
    public void onLaunch(final ProjectileLaunchEvent event) {
        // Projectiles from non-player shooters, such as dispensers or mobs, are never tagged,
        // which keeps the Player cast in onDamage valid.
        if (isNonZero(event.getEntity().getShooter() instanceof Player ? 1 : 0)) {
            final Player shooter = (Player)event.getEntity().getShooter();
            // Checks the item in hand at launch time, so switching items before firing changes
            // whether the projectile is marked.
            if (isNonZero(this.isAbility(shooter, shooter.getItemInHand()) ? 1 : 0)) {
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                // Only the presence of this key is read later; the stored boolean value is never
                // checked.
                event.getEntity().setMetadata(this.getName(), new FixedMetadataValue(this.plugin, SnowBall.intConstants[1] != 0));
            }
        }
        SkilledDevelopment.guard();
    }
    
    /**
     * Returns true exactly when the argument is 0.
     */
    private static boolean isZero(final int zero) {
        boolean result;
        if (zero == 0) {
            SkilledDevelopment.guard();
            result = true;
            if (!ZERO_CHECK_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.guard();
            result = false;
        }
        SkilledDevelopment.guard();
        return result;
    }
    
    /**
     * Returns true exactly when the argument is not 0; callers pass the 1 or 0 of a ternary.
     */
    private static boolean isNonZero(final int nonZero) {
        boolean result;
        if (nonZero != 0) {
            SkilledDevelopment.guard();
            result = true;
            if (!NON_ZERO_CHECK_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.guard();
            result = false;
        }
        SkilledDevelopment.guard();
        return result;
    }

    
    /**
     * Must run before initStringConstants, which sizes its array from intConstants[3] and indexes
     * it with entries 0 and 1.
     */
    private static void initIntConstants() {
        SkilledDevelopment.guard();
        intConstants = new int[5];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // 0x57 ^ 0x5f is 0x08 and 0x3c ^ 0x34 is 0x08, so 8 & ~8 leaves 0.
        intConstants[0] = (0x57 ^ 0x5f) & ~(0x3c ^ 0x34);
        SkilledDevelopment.guard();
        int length = SkilledDevelopment.decodeString("", "", -379120568, 273922302, 31178269, 1050474).length();
        SkilledDevelopment.guard();
        intConstants[1] = length;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        intConstants[2] = 0x3b ^ 0x43;
        SkilledDevelopment.guard();
        int length2 = SkilledDevelopment.decodeString("", "", -379120568, 277154595, 409343520, 4282767).length();
        SkilledDevelopment.guard();
        intConstants[3] = length2;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // 0xa3 ^ 0xab is 0x08, so eight digest bytes become the key in decryptWithTruncatedKey.
        intConstants[4] = 0xa3 ^ 0xab;
        SkilledDevelopment.guard();
    }
    
    /**
     * Fills slot intConstants[0] from decryptWithTruncatedKey and slot intConstants[1] from
     * decryptWithDigestKey; a failed decryption leaves null in that slot.
     */
    private static void initStringConstants() {
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // The array length is intConstants[3], so both indexes used below must be smaller than it
        // or the static initializer throws.
        SnowBall.stringConstants = new String[SnowBall.intConstants[3]];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SnowBall.stringConstants[SnowBall.intConstants[0]] = decryptWithTruncatedKey(
                SkilledDevelopment.decodeString("", "", -379120568, 276909172, 214153425, 4037379),
                SkilledDevelopment.decodeString("", "", -379120568, 272912257, 29123719, 40464));
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SnowBall.stringConstants[SnowBall.intConstants[1]] = decryptWithDigestKey(
                SkilledDevelopment.decodeString("", "", -379120568, 273130075, 46584588, 258282),
                SkilledDevelopment.decodeString("", "", -379120568, 272971144, 454059498, 99351));
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
    }
    
    /**
     * Hashes the password with the named digest, uses the whole digest as the key, Base64-decodes
     * the input and returns the decrypted bytes as UTF-8; any exception prints its stack trace and
     * yields null.
     */
    private static String decryptWithDigestKey(String encrypted, String password) {
        String result;
        try {
            SkilledDevelopment.guard();
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -379120568, 272474375, 29407460, 610512))
                    .digest(password.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("", "", -379120568, 277195654, 187762216, 5331791));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -379120568, 275855768, 478794097, 3991905));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // intConstants[3] is passed as the Cipher operation mode, the same value that sizes
            // stringConstants.
            cipher.init(intConstants[3], key);
            SkilledDevelopment.guard();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return result;
    }
    
    /**
     * Same steps as decryptWithDigestKey, except that the key uses only the first intConstants[4]
     * bytes of the digest; if the digest is shorter, Arrays.copyOf pads it with zeros.
     */
    private static String decryptWithTruncatedKey(String encrypted, String key) {
        String result;
        try {
            SkilledDevelopment.guard();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -379120568, 273217089, 199519044, 1353261))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            // Only the first intConstants[4] bytes of the digest form the key
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, intConstants[4]),
                    SkilledDevelopment.decodeString("", "", -379120568, 277012587, 97326596, 5148759));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -379120568, 273440262, 560313440, 1576434));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            cipher.init(intConstants[3], keySpec);
            SkilledDevelopment.guard();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return result;
    }
    
    static {
        // Integers first, because the string table needs them both for its size and for its
        // indexes.
        initIntConstants();
        initStringConstants();
        SkilledDevelopment.guard();
    }
}
