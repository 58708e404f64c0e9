/*
 * A combat ability that slows and pins in place a player hit by a projectile. A right-click with
 * the ability item either gives the cooldown or is cancelled, depending on generic(player). A
 * projectile fired while the shooter holds the item is tagged with metadata under the ability's
 * name. When a tagged projectile hits a player, the target gets slowness and its UUID goes into
 * the PARALYZED list until a delayed task removes it. While listed, onMove teleports the target
 * back. The static initializer must fill intConstants before stringConstants, because the string
 * table's size and indexes come from the int table.
 */
package club.gallevex.slade.abilities.impl.p;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class Paralyzer extends Ability {

    /**
     * Used as the owner of projectile metadata and to reach the ability manager for the hit
     * message.
     */
    private final SladeAbility plugin = SladeAbility.get();

    /**
     * Holds one entry per hit still in effect, so duplicates are possible.
     * ArrayList.remove(Object) drops only the first match, so a player hit twice stays listed
     * until both release tasks have run. It is written by onDamage and the release task and read
     * by onMove.
     */
    private final ArrayList<UUID> PARALYZED;

    public Paralyzer() {
        // The superclass arguments come from stringConstants, which the static initializer has
        // already filled by the time any instance is built.
        super(stringConstants[intConstants[0]], stringConstants[intConstants[1]]);
        SkilledDevelopment.checkpoint();
        PARALYZED = new ArrayList<>();
        SkilledDevelopment.checkpoint();
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Returns early when the item in hand is not this ability's item. Booleans are passed as 1
        // or 0 to isZero and isNonZero throughout the class.
        if (isZero(isAbility(event.getPlayer(), event.getPlayer().getItemInHand()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // Either kind of right-click goes on; left-clicks and physical actions skip straight to
        // the end.
        if (!isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0)
                || isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
            Player player = event.getPlayer();
            // The cooldown is given only when generic(player) returns true; otherwise the
            // interaction is cancelled.
            if (isNonZero(generic(player) ? 1 : 0)) {
                giveCooldown(player);
                SkilledDevelopment.decryptText("", "", -49032079, -998398075, 96031778, 5249503).length();
                SkilledDevelopment.checkpoint();
                int length = SkilledDevelopment.decryptText("", "", -49032079, -999999079, 26492097, 3648499).length();
                int otherLength = SkilledDevelopment.decryptText("", "", -49032079, -1000466882, 394013439, 3180696).length();
                SkilledDevelopment.checkpoint();
                if (length < -otherLength) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            } else {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The cancel flag is true only when intConstants[1] is non-zero. updateInventory
                // resends the inventory so the client view matches the server after the cancelled
                // use.
                event.setCancelled(intConstants[1] != 0);
                player.updateInventory();
            }
        }
        SkilledDevelopment.checkpoint();
    }

    @EventHandler
    public void onLaunch(ProjectileLaunchEvent event) {
        // Shooters can be non-players, so the instanceof check comes before the cast below.
        if (isNonZero(event.getEntity().getShooter() instanceof Player ? 1 : 0)) {
            Player player = (Player) event.getEntity().getShooter();

            // The item is checked at launch time, so the tag reflects what was held when the
            // projectile was fired, not when it lands.
            if (isNonZero(isAbility(player, player.getItemInHand()) ? 1 : 0)) {
                Projectile entity = event.getEntity();
                String name = getName();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Only the presence of this key matters later, because onDamage checks hasMetadata
                // and never reads the stored boolean.
                entity.setMetadata(name, new FixedMetadataValue(plugin, intConstants[1] != 0));
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * MONITOR with ignoreCancelled means this runs after the other handlers, and only for hits
     * nobody cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDamage(EntityDamageByEntityEvent event) {
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0)
                && isNonZero(event.getDamager() instanceof Projectile ? 1 : 0)) {
            Projectile projectile = (Projectile) event.getDamager();

            // Only projectiles tagged in onLaunch are handled; other projectile hits pass through
            // untouched.
            if (isNonZero(projectile.hasMetadata(getName()) ? 1 : 0)) {
                FileUtil abilityFile = getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The duration is read from the ability config on every hit and used as seconds
                // below, so config changes apply to the next hit.
                int time = abilityFile.getInt(stringConstants[intConstants[2]]);

                Player target = (Player) event.getEntity();
                // The cast holds for projectiles tagged in onLaunch, because tagging happens only
                // when the shooter is a player.
                Player shooter = (Player) projectile.getShooter();

                // Any slowness already on the target is removed first, so the new effect starts
                // fresh instead of competing with one already active.
                target.removePotionEffect(PotionEffectType.SLOW);
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int ticksPerSecond = intConstants[3];
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();

                // The effect lasts intConstants[3] times time ticks, with intConstants[4] as its
                // amplifier.
                target.addPotionEffect(
                        new PotionEffect(PotionEffectType.SLOW, ticksPerSecond * time,
                                intConstants[4]));
                SkilledDevelopment.decryptText("", "", -49032079, 1010455280, 57954841, 203857).length();
                SkilledDevelopment.checkpoint();

                // The UUID is added after the effect is applied, and it is added again on every
                // hit, even if it is already listed.
                PARALYZED.add(target.getUniqueId());
                SkilledDevelopment.decryptText("", "", -49032079, 1010675327, 362429370, 423904).length();
                SkilledDevelopment.checkpoint();

                TaskManager taskManager = SladeAbility.get().getTaskManager();
                // The release captures this target, so each hit schedules removal of exactly one
                // of its entries.
                Runnable release = () -> {
                    PARALYZED.remove(target.getUniqueId());
                    SkilledDevelopment.decryptText("", "", -49032079, 1071983028, 306820752, 1328396).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                };
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The delay is 20 ticks per configured second, multiplied as a long; for example,
                // time 3 schedules the release after 60 ticks.
                taskManager.runLater(release, 20L * time);

                plugin.getAbilityManager().sendTargetMessage(target, shooter, this);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        // This is a linear scan of the list on every move event of every player.
        if (isNonZero(PARALYZED.contains(player.getUniqueId()) ? 1 : 0)) {
            Location from = event.getFrom();

            FileUtil abilityFile = getAbilityFile();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The option is re-read on each move of a listed player, so toggling it in config
            // takes effect immediately.
            final boolean overrideDetection = abilityFile.getBoolean(stringConstants[intConstants[5]]);

            if (isZero(overrideDetection ? 1 : 0)) {
                // Without the option, the player is only sent back once X or Z changed
                if (isNonZero(compareDoubles(from.getZ(), event.getTo().getZ()))
                        || isNonZero(compareDoubles(from.getX(), event.getTo().getX()))) {
                    // Teleporting back to the from location undoes the horizontal step, while
                    // changes to Y alone or to head rotation alone are let through.
                    player.teleport(event.getFrom());
                    SkilledDevelopment.decryptText("", "", -49032079, -1059336050, 222763864, 2835917).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.decryptText("", "", -49032079, -1060307122, 551184300, 1864845).length();
                    SkilledDevelopment.checkpoint();
                    int length = SkilledDevelopment.decryptText("", "", -49032079, -1060474488, 152370899, 1697479).length();
                    SkilledDevelopment.checkpoint();
                    if (-length > SkilledDevelopment.decryptText("", "", -49032079, -1059735213, 49633312, 2436754).length()) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                }
            } else {
                // With the option set, every move event of a listed player snaps it back,
                // including ones that only turn the head.
                player.teleport(event.getFrom());
                SkilledDevelopment.decryptText("", "", -49032079, -1061720113, 325573903, 451854).length();
                SkilledDevelopment.checkpoint();
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Hashes the key's UTF-8 bytes with a digest named by decryptText and uses the whole digest as
     * the secret key. It then initialises a cipher in mode intConstants[2], Base64-decodes val,
     * runs doFinal and returns the UTF-8 text. On any exception it prints the stack trace and
     * returns null.
     */
    private static String decryptWithDigestKey(String val, String secretKey) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec spec = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -49032079, -331982934, 335906940, 2087722))
                            .digest(secretKey.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decryptText("", "", -49032079, -332606154, 445089230, 1464502));
            Cipher c = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -49032079, -333315754, 398782295, 754902));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            c.init(intConstants[2], spec);
            SkilledDevelopment.checkpoint();
            result = new String(c.doFinal(Base64.getDecoder().decode(val.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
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
     * Works like decryptWithDigestKey, except the digest is cut to intConstants[6] bytes before it
     * becomes the key; Arrays.copyOf pads with zero bytes if that length is longer than the
     * digest.
     */
    private static String decryptWithKeyBytes(String val, String secretKey) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -49032079, -332841874, 82092031, 1196232))
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SecretKeySpec spec = new SecretKeySpec(
                    Arrays.copyOf(digest, intConstants[6]),
                    SkilledDevelopment.decryptText("", "", -49032079, -330635870, 171539924, 3402236));
            Cipher c = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -49032079, -331110306, 64800147, 2927800));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            c.init(intConstants[2], spec);
            SkilledDevelopment.checkpoint();
            result = new String(c.doFinal(Base64.getDecoder().decode(val.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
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
     * These flags are compile-time true constants and are read inside isNonZero and isZero.
     */
    public static final boolean flagOne = true;
    public static final boolean flagTwo = true;
    public static final boolean flagThree = true;
    public static final boolean flagFour = true;
    public static final boolean zeroCheckEnabled = true;
    public static final boolean flagSix = true;
    public static final boolean flagSeven = true;
    public static final boolean flagEight = true;
    public static final boolean flagNine = true;
    public static final boolean flagTen = true;
    public static final boolean flagEleven = true;
    public static final boolean flagTwelve = true;
    public static final boolean flagThirteen = true;
    public static final boolean flagFourteen = true;
    /**
     * Seven entries, filled by initIntConstants and used both as indexes into stringConstants and
     * as plain values such as the slowness amplifier and the key length.
     */
    private static int[] intConstants;
    /**
     * Sized by intConstants[4] and indexed by intConstants 0, 1, 2 and 5, so the size must exceed
     * each of those indexes or class loading fails.
     */
    private static String[] stringConstants;

    /**
     * Returns whether value is non-zero; callers pass 1 or 0 from a boolean, so this gives back
     * that boolean.
     */
    private static boolean isNonZero(final int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!flagTen) {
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
     * The mirror of isNonZero: it returns true only when value is 0, meaning the boolean the
     * caller converted was false.
     */
    private static boolean isZero(final int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!zeroCheckEnabled) {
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
     * Returns 1, 0 or -1; for example, 10.0 against 10.5 gives -1 and counts as movement. When
     * either value is NaN, both comparisons are false and the result is -1, so it also counts as a
     * change.
     */
    private static int compareDoubles(final double a, final double b) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return a > b ? 1 : a == b ? 0 : -1;
    }

    /**
     * Some entries are constant expressions and others are lengths of decryptText results. This
     * must run before initStringConstants, which reads entries 0, 1, 2, 4 and 5.
     */
    private static void initIntConstants() {
        intConstants = new int[7];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[0] = (0x94 ^ 0xa2) & ~(0x64 ^ 0x52);
        SkilledDevelopment.checkpoint();
        int firstLength = SkilledDevelopment.decryptText("", "", -49032079, -329492009, 212538821, 4545012).length();
        SkilledDevelopment.checkpoint();
        intConstants[1] = firstLength;
        SkilledDevelopment.checkpoint();
        int secondLength = SkilledDevelopment.decryptText("", "", -49032079, -333654059, 546363853, 382962).length();
        SkilledDevelopment.checkpoint();
        intConstants[2] = secondLength;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[3] = 0x65 ^ 0x69 ^ (0x44 ^ 0x5c);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[4] = 0x21 ^ 0x75 ^ (0x56 ^ 6);
        SkilledDevelopment.checkpoint();
        int thirdLength = SkilledDevelopment.decryptText("", "", -49032079, -329076089, 523649604, 4960932).length();
        SkilledDevelopment.checkpoint();
        intConstants[5] = thirdLength;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[6] = 18 + 29 - -16 + 90 ^ 126 + 43 - 160 + 136;
        SkilledDevelopment.checkpoint();
    }

    // Decodes the two constructor arguments and the two config keys used by this ability
    private static void initStringConstants() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The array is sized from intConstants[4], the same value used as the slowness amplifier
        // in onDamage.
        stringConstants = new String[intConstants[4]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each string is decrypted from a ciphertext and key pair produced by decryptText. A
        // failed decryption stores null, which would then reach the superclass constructor or a
        // config lookup.
        String first = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -49032079, -331512493, 238601813, 2525578), SkilledDevelopment.decryptText("", "", -49032079, -333391445, 67001484, 646626));
        SkilledDevelopment.checkpoint();
        stringConstants[intConstants[0]] = first;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String second = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -49032079, -330345067, 472857295, 3693004), SkilledDevelopment.decryptText("", "", -49032079, -329591663, 557221663, 4446408));
        SkilledDevelopment.checkpoint();
        stringConstants[intConstants[1]] = second;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Stored at intConstants[2]; this is the config key onDamage reads for the effect time in
        // seconds.
        String durationKey = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -49032079, -333325098, 306605780, 712973), SkilledDevelopment.decryptText("", "", -49032079, -329956051, 518401339, 4082020));
        SkilledDevelopment.checkpoint();
        stringConstants[intConstants[2]] = durationKey;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Only this value uses the truncated-key helper; it is the key onMove reads for the
        // override option.
        String overrideDetectionKey = decryptWithKeyBytes(SkilledDevelopment.decryptText("", "", -49032079, -332787982, 270708901, 1250089), SkilledDevelopment.decryptText("", "", -49032079, -333605549, 87309313, 432522));
        SkilledDevelopment.checkpoint();
        stringConstants[intConstants[5]] = overrideDetectionKey;
        SkilledDevelopment.checkpoint();
    }

    static {
        // The int table has to be built first, because initStringConstants sizes and indexes its
        // array from it.
        initIntConstants();
        initStringConstants();
        SkilledDevelopment.checkpoint();
    }
}
