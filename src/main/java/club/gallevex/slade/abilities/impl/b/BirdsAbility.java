/*
 * Implements a right-click ability that throws every other nearby online player straight up and
 * can briefly swap the user's speed and strength effects. onInteract filters the click and, once
 * the inherited generic check passes, calls bird and then giveCooldown. bird launches players in
 * the same world within a configured radius, sparing faction members unless the config allows
 * them, and then optionally calls restoreEffect before applying the timed boosts. Config keys and
 * constructor arguments come from lookupStrings, which the static block builds from lookupInts, so
 * lookupInts must exist first. EFFECTS carries each user's saved effects from activation to the
 * delayed restore task.
 */
package club.gallevex.slade.abilities.impl.b;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

import unnamed.SkilledDevelopment;

public class BirdsAbility extends Ability {

    /**
     * Saved effects per player UUID, written by restoreEffect and removed by its delayed task; a
     * second activation before that task runs replaces the earlier entry for the same UUID.
     */
    private final Map<UUID, Collection<PotionEffect>> EFFECTS = Maps.newHashMap();

    // Base64-decodes the text and XORs it with the repeating key.
    private static String decodeXorString(String start, String key) {
        SkilledDevelopment.noop();
        // The Base64 bytes are read back as UTF-8 text, so the XOR below works on chars rather
        // than raw bytes.
        start = new String(Base64.getDecoder().decode(start.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.noop();
        StringBuilder builder = new StringBuilder();
        char[] k = key.toCharArray();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // x picks the key position and i the text position; both start at lookupInts[0] and rise
        // together, so with a key "ab" and a start of 0, chars 0, 1 and 2 pair with a, b, a.
        int x = lookupInts[0];
        char[] chars = start.toCharArray();
        SkilledDevelopment.noop();
        int length = chars.length;
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        int i = lookupInts[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.noop();
            char c = chars[i];
            SkilledDevelopment.noop();
            int keyLength = k.length;
            SkilledDevelopment.noop();
            // An empty key makes this modulo divide by zero and throw ArithmeticException.
            int keyPos = x % keyLength;
            SkilledDevelopment.noop();
            char keyChar = k[keyPos];
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            // XOR with the same key char is its own inverse, so running the output through again
            // with the same key gives back the input.
            builder.append((char) (c ^ keyChar));
            SkilledDevelopment.decodeString("", "", -1597502329, -1357773830, 324331761, 4569107).length();
            SkilledDevelopment.noop();
            x++;
            i++;
            SkilledDevelopment.decodeString("", "", -1597502329, -1359423520, 68667138, 2919417).length();
            SkilledDevelopment.noop();
            if (SkilledDevelopment.decodeString("", "", -1597502329, -1357022363, 43811917, 5320574).length()
                    <= SkilledDevelopment.decodeString("", "", -1597502329, -1360439969, 391195515, 1902968).length()) {
                SkilledDevelopment.noop();
                SkilledDevelopment.noop();
                return null;
            }
        }
        String result = String.valueOf(builder);
        SkilledDevelopment.noop();
        return result;
    }

    /**
     * Hashes the secret with the digest whose name is decoded below, keeps only the first
     * lookupInts[9] (8) bytes as key material, then Base64-decodes the text and runs it through
     * the cipher in the mode given by lookupInts[2]; any failure prints the stack trace and yields
     * null.
     */
    private static String decryptWithTruncatedKey(String text, String secret) {
        String decrypted;
        try {
            SkilledDevelopment.noop();
            MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1597502329, -1360891882, 25826244, 1452140));

            byte[] keyBytes = digest.digest(secret.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.noop();
            // Arrays.copyOf cuts the digest to 8 bytes, or pads it with zero bytes if the digest
            // is shorter.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, lookupInts[9]), SkilledDevelopment.decodeString("", "", -1597502329, -1357621810, 123716753, 4722212));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1597502329, -1358584685, 393979933, 3759337));

            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            cipher.init(lookupInts[2], keySpec);

            SkilledDevelopment.noop();
            // The cipher output is read as UTF-8, so the result only makes sense if the plaintext
            // was UTF-8 encoded.
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            return null;
        }
        SkilledDevelopment.noop();
        return decrypted;
    }


    /**
     * Same flow as decryptWithTruncatedKey, but the whole digest becomes the key, so the digest
     * length must be a key size the named cipher accepts or init throws and null is returned.
     */
    private static String decryptWithDigestKey(String input, String mysteryKey) {
        String decrypted;
        try {
            SkilledDevelopment.noop();
            MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1597502329, -1362055937, 140622953, 286965));
            byte[] keyBytes = digest.digest(mysteryKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, SkilledDevelopment.decodeString("", "", -1597502329, -1361538240, 119496804, 804662));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1597502329, -1359922417, 138656258, 2420485));
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            cipher.init(lookupInts[2], secretKey);
            SkilledDevelopment.noop();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            return null;
        }
        SkilledDevelopment.noop();
        return decrypted;
    }


    // Config keys and display strings, decoded once at class load.
    private static String[] lookupStrings;
    // Index and numeric table used by the string table and the ability logic.
    private static int[] lookupInts;


    static {
        // lookupInts must be filled first, because initStringTable takes both its array size and
        // every slot index from it, and decodeXorString reads lookupInts[0].
        initIntTable();
        initStringTable();
        SkilledDevelopment.noop();
    }

    /**
     * Flags read by the comparison helpers below; each helper throws only if its flag is false,
     * and all are true constants.
     */
    public static final boolean NON_NULL_CHECK = true;
    public static final boolean LESS_THAN_CHECK = true;
    public static final boolean ZERO_CHECK = true;
    public static final boolean SAME_OBJECT_CHECK = true;
    public static final boolean NON_ZERO_CHECK = true;
    public static final boolean NON_POSITIVE_CHECK = true;
    public static final boolean NOT_SAME_OBJECT_CHECK = true;

    // Saves the player's current effects and puts them back after the configured number of seconds.
    private void restoreEffect(Player shooter) {
        // The snapshot is keyed by UUID, so it survives until the scheduled task looks it up again
        // by the same UUID.
        EFFECTS.put(shooter.getUniqueId(), shooter.getActivePotionEffects());
        SkilledDevelopment.decodeString("", "", -1597502329, 1519287734, 498496051, 39792).length();
        SkilledDevelopment.noop();
        TaskManager taskManager = plugin.getTaskManager();
        Runnable restore = () -> {
            // The entry is looked up when the task fires, so it holds whatever the latest
            // activation stored for this player.
            Collection<PotionEffect> potionEffects = EFFECTS.get(shooter.getUniqueId());
            shooter.addPotionEffects(potionEffects);
            SkilledDevelopment.decodeString("", "", -1597502329, -199185282, 313541061, 5447753).length();
            SkilledDevelopment.noop();
            EFFECTS.remove(shooter.getUniqueId());
            SkilledDevelopment.decodeString("", "", -1597502329, -199236689, 497764276, 5396346).length();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
        };
        FileUtil abilityFile = getAbilityFile();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Restore delay in seconds, read from the config key held at lookupStrings[8].
        int seconds = abilityFile.getInt(lookupStrings[lookupInts[9]]);
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Seconds times 20, the number of server ticks in a second; the 20L makes the product a
        // long, so 5 seconds gives a delay of 100.
        taskManager.runLater(restore, 20L * seconds);
        SkilledDevelopment.noop();
    }

    public BirdsAbility() {
        // Name and second constructor argument come from the string table, which the static block
        // has already filled before any instance exists.
        super(lookupStrings[lookupInts[0]], lookupStrings[lookupInts[1]]);
        SkilledDevelopment.noop();
    }

    public void bird(Player shooter) {
        Iterator<? extends Player> iterator = Bukkit.getOnlinePlayers().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Player nearbyPlayer = iterator.next();
            // The same-world test must come first because Location.distance throws
            // IllegalArgumentException for locations in different worlds; the identity test skips
            // the user.
            if (isNotSameObject(nearbyPlayer, shooter) && isNonZero(nearbyPlayer.getWorld().equals(shooter.getWorld()) ? 1 : 0)) {
                double distance = nearbyPlayer.getLocation().distance(shooter.getLocation());
                FileUtil abilityFile = getAbilityFile();
                SkilledDevelopment.noop();
                SkilledDevelopment.noop();
                SkilledDevelopment.noop();
                // The radius is read again for every candidate player, so a config change takes
                // effect on the next player checked.
                int radius = abilityFile.getInt(lookupStrings[lookupInts[2]]);
                SkilledDevelopment.noop();

                // compareDoubles returns -1, 0 or 1, so distance 10.0 with radius 10 gives 0 and
                // launches, while 10.5 gives 1 and skips; a NaN distance also gives 1 and skips.
                if (isNonPositive(compareDoubles(distance, radius))) {
                    SkilledDevelopment.noop();
                    SkilledDevelopment.noop();
                    // Non-zero when the nearby player gets launched; faction members are spared unless the config allows it.
                    int shouldLaunch = lookupInts[1];

                    // Short-circuit order matters: getFaction is only asked once HCFCore is
                    // present, and getOnlineMembers only once the user's faction is non-null.
                    if (isNonZero(plugin.isContainsHCFCore() ? 1 : 0)
                            && isNonNull(plugin.getHcfCore().getFaction(shooter))
                            && isNonZero(plugin.getHcfCore().getFaction(shooter).getOnlineMembers().contains(nearbyPlayer) ? 1 : 0)) {
                        FileUtil factionFile = getAbilityFile();
                        SkilledDevelopment.noop();
                        SkilledDevelopment.noop();
                        SkilledDevelopment.noop();
                        // A false config value at lookupStrings[3] leaves faction mates in place
                        // by zeroing shouldLaunch.
                        if (isZero(factionFile.getBoolean(lookupStrings[lookupInts[3]]) ? 1 : 0)) {
                            SkilledDevelopment.noop();
                            SkilledDevelopment.noop();
                            shouldLaunch = lookupInts[0];
                        }
                    }

                    if (isNonZero(shouldLaunch)) {
                        SkilledDevelopment.noop();
                        SkilledDevelopment.noop();
                        FileUtil launchFile = getAbilityFile();
                        SkilledDevelopment.noop();
                        SkilledDevelopment.noop();
                        SkilledDevelopment.noop();
                        // Launch strength read as a double from the key at lookupStrings[4].
                        double power = launchFile.getDouble(lookupStrings[lookupInts[4]]);
                        SkilledDevelopment.noop();
                        // setVelocity replaces the whole velocity, so any horizontal motion is
                        // dropped and the push is purely vertical.
                        nearbyPlayer.setVelocity(new Vector(0.0, power, 0.0));
                    }
                }
            }
            SkilledDevelopment.decodeString("", "", -1597502329, -1590217057, 454467859, 4261215).length();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            int mask = 0x57 ^ 0x7e ^ (0xd3 ^ 0xb1);
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            int length = SkilledDevelopment.decodeString("", "", -1597502329, -1592528105, 382142701, 1950167).length();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            if ((mask & (198 + 154 - 142 + 3 ^ 114 + 13 - -27 + 4 ^ -length)) < 0) {
                SkilledDevelopment.noop();
                return;
            }
        }

        FileUtil abilityFile = getAbilityFile();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // The boost block runs only when the boolean at lookupStrings[5] is true; the launches
        // above happen either way.
        if (isNonZero(abilityFile.getBoolean(lookupStrings[lookupInts[5]]) ? 1 : 0)) {
            // restoreEffect is called before the removals, so it records the user's effects as
            // they were before this activation and schedules their return.
            restoreEffect(shooter);
            // Removing the existing speed and strength first stops older effects of those types
            // from standing in the way of the new ones below.
            shooter.removePotionEffect(PotionEffectType.SPEED);
            shooter.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);

            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            FileUtil speedFile = getAbilityFile();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            int speedSeconds = speedFile.getInt(lookupStrings[lookupInts[7]]);
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            // Duration is lookupInts[6] (20) times the configured seconds from lookupStrings[6],
            // so 8 seconds gives 160 ticks; the amplifier comes from lookupInts[2].
            shooter.addPotionEffect(new PotionEffect(
                    PotionEffectType.SPEED,
                    lookupInts[6] * speedSeconds,
                    lookupInts[2]
            ));
            SkilledDevelopment.decodeString("", "", -1597502329, -1590863804, 247966258, 3614468).length();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            FileUtil strengthFile = getAbilityFile();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            int strengthSeconds = strengthFile.getInt(lookupStrings[lookupInts[8]]);
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            // Strength lasts 20 times the seconds at lookupStrings[7], with its amplifier taken
            // from lookupInts[1].
            shooter.addPotionEffect(new PotionEffect(
                    PotionEffectType.INCREASE_DAMAGE,
                    lookupInts[6] * strengthSeconds,
                    lookupInts[1]
            ));
            SkilledDevelopment.decodeString("", "", -1597502329, -1589494277, 477170386, 4983995).length();
            SkilledDevelopment.noop();
        }
        SkilledDevelopment.noop();
    }


    /**
     * Entry point; returns at once unless the player is holding the item that isAbility recognises
     * for this ability.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.noop();
            return;
        }

        // Passes for right-click on air or on a block; left clicks and physical interactions fall
        // through without effect.
        if (!isNotSameObject(event.getAction(), Action.RIGHT_CLICK_AIR) || isSameObject(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.noop();
            SkilledDevelopment.noop();
            // Cancellation is set before the generic check, so it applies even when activation is
            // then refused.
            event.setCancelled(lookupInts[1] != 0);

            Player player = event.getPlayer();

            // The cooldown is given only after bird has run, and only when the inherited generic
            // check allowed activation.
            if (isNonZero(generic(player) ? 1 : 0)) {
                bird(player);
                giveCooldown(player);
            }
        }
        SkilledDevelopment.noop();
    }

    /**
     * Three-way comparison used by bird's range test; any comparison involving NaN falls through
     * to 1.
     */
    private static int compareDoubles(double a, double b) {
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        return a < b ? -1 : a == b ? 0 : 1;
    }
    /**
     * Returns o != null; like the helpers below, it wraps one comparison and returns its boolean
     * result.
     */
    private static boolean isNonNull(Object o) {
        boolean result;
        if (o != null) {
            SkilledDevelopment.noop();
            result = true;
            if (!NON_NULL_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.noop();
            result = false;
        }
        SkilledDevelopment.noop();
        return result;
    }
    /**
     * True for zero and negatives, which is how bird treats a compareDoubles result of -1 or 0 as
     * within range.
     */
    private static boolean isNonPositive(int value) {
        boolean result;
        if (value <= 0) {
            SkilledDevelopment.noop();
            result = true;
            if (!NON_POSITIVE_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.noop();
            result = false;
        }
        SkilledDevelopment.noop();
        return result;
    }
    /**
     * Loop guard for decodeXorString; returns a < b.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.noop();
            result = true;
            if (!LESS_THAN_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.noop();
            result = false;
        }
        SkilledDevelopment.noop();
        return result;
    }
    /**
     * Used on 0/1 values made from booleans, so isZero(b ? 1 : 0) is true exactly when b is false.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.noop();
            result = true;
            if (!ZERO_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.noop();
            result = false;
        }
        SkilledDevelopment.noop();
        return result;
    }
    /**
     * Used on 0/1 values made from booleans, and on shouldLaunch, where any non-zero value counts
     * as true.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.noop();
            result = true;
            if (!NON_ZERO_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.noop();
            result = false;
        }
        SkilledDevelopment.noop();
        return result;
    }
    /**
     * Compares by reference, which suits enum constants such as Action values.
     */
    private static boolean isSameObject(Object a, Object b) {
        boolean result;
        if (a == b) {
            SkilledDevelopment.noop();
            result = true;
            if (!SAME_OBJECT_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.noop();
            result = false;
        }
        SkilledDevelopment.noop();
        return result;
    }
    /**
     * Reference inequality; bird uses it to leave out the user, and onInteract negates it to match
     * RIGHT_CLICK_AIR.
     */
    private static boolean isNotSameObject(Object a, Object b) {
        boolean result;
        if (a != b) {
            SkilledDevelopment.noop();
            result = true;
            if (!NOT_SAME_OBJECT_CHECK) {
                throw null;
            }
        } else {
            SkilledDevelopment.noop();
            result = false;
        }
        SkilledDevelopment.noop();
        return result;
    }

    private static void initIntTable() {
        // Eleven slots, indexes 0 to 10; slots 0 to 3 are derived at run time and slots 4 to 10
        // are fixed values.
        lookupInts = new int[11];
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        int length = SkilledDevelopment.decodeString("", "", -1597502329, -1327534498, 167124861, 3495339).length();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Slot 0 is derived from fixed constants and the length of a decoded string; it serves as
        // the XOR start position, a string slot and the value that turns shouldLaunch off.
        lookupInts[0] = (0x48 ^ 0xf ^ (0x4f ^ 0x39)) & (23 + 100 - 15 + 67 ^ 11 + 15 - 22 + 154 ^ -length);
        SkilledDevelopment.noop();
        int length1 = SkilledDevelopment.decodeString("", "", -1597502329, -1330642823, 120239621, 387014).length();
        SkilledDevelopment.noop();
        // Slots 1, 2 and 3 take the lengths of decoded strings, and each is later used both as a
        // string index and as a number, such as an amplifier, a cipher mode or the cancel flag.
        lookupInts[1] = length1;
        SkilledDevelopment.noop();
        int length2 = SkilledDevelopment.decodeString("", "", -1597502329, -1327934907, 250568865, 3094930).length();
        SkilledDevelopment.noop();
        lookupInts[2] = length2;
        SkilledDevelopment.noop();
        int length3 = SkilledDevelopment.decodeString("", "", -1597502329, -1325551870, 15734542, 5477967).length();
        SkilledDevelopment.noop();
        lookupInts[3] = length3;
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Slots 4 and 5 equal their own index and pick the launch power and boost toggle keys.
        lookupInts[4] = 4;
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        lookupInts[5] = 5;
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Slot 6 is the per-second tick multiplier for potion durations and is never used as a
        // string index.
        lookupInts[6] = 20;
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Slots 7 and 8 pick the speed and strength duration keys at string indexes 6 and 7.
        lookupInts[7] = 6;
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        lookupInts[8] = 7;
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Slot 9 (8) does two jobs: index of the restore delay key and the key byte count in
        // decryptWithTruncatedKey.
        lookupInts[9] = 8;
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Slot 10 (9) sizes the string table, covering indexes 0 to 8.
        lookupInts[10] = 9;
        SkilledDevelopment.noop();
    }



    private static void initStringTable() {
        SkilledDevelopment.noop();
        // Each slot below gets a decoded text and a decoded key passed through one of three
        // decoders; a decoder that fails leaves null in its slot.
        lookupStrings = new String[lookupInts[10]];
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Constructor name, passed to the superclass.
        lookupStrings[lookupInts[0]] = decryptWithTruncatedKey(
                SkilledDevelopment.decodeString("", "", -1597502329, -1360032967, 151822264, 2277385),
                SkilledDevelopment.decodeString("", "", -1597502329, -1359078327, 458722711, 3232025));
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Second constructor argument, passed to the superclass with the name.
        lookupStrings[lookupInts[1]] = decryptWithTruncatedKey(
                SkilledDevelopment.decodeString("", "", -1597502329, -1359455606, 288636359, 2854746),
                SkilledDevelopment.decodeString("", "", -1597502329, -1359080900, 540550365, 3229452));
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Radius key that bird reads as an int.
        lookupStrings[lookupInts[2]] = decodeXorString(
                SkilledDevelopment.decodeString("", "", -1597502329, -1358309875, 141243115, 4000477),
                SkilledDevelopment.decodeString("", "", -1597502329, -1357804854, 144387312, 4505498));
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Boolean key that lets faction mates be launched.
        lookupStrings[lookupInts[3]] = decryptWithDigestKey(
                SkilledDevelopment.decodeString("", "", -1597502329, -1361521061, 75407808, 789291),
                SkilledDevelopment.decodeString("", "", -1597502329, -1358920564, 304644471, 3389788));
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Launch power key that bird reads as a double.
        lookupStrings[lookupInts[4]] = decryptWithDigestKey(
                SkilledDevelopment.decodeString("", "", -1597502329, -1358319363, 404072354, 3990989),
                SkilledDevelopment.decodeString("", "", -1597502329, -1359081200, 37467531, 3229152));
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Boolean key that turns the speed and strength swap on.
        lookupStrings[lookupInts[5]] = decryptWithDigestKey(
                SkilledDevelopment.decodeString("", "", -1597502329, -1357796252, 492530421, 4514100),
                SkilledDevelopment.decodeString("", "", -1597502329, -1361328353, 272420340, 981999));
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Speed duration key, in seconds, at index 6.
        lookupStrings[lookupInts[7]] = decryptWithTruncatedKey(
                SkilledDevelopment.decodeString("", "", -1597502329, -1359378930, 458390544, 2931422),
                SkilledDevelopment.decodeString("", "", -1597502329, -1361773324, 97451631, 537028));
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Strength duration key, in seconds, at index 7.
        lookupStrings[lookupInts[8]] = decryptWithTruncatedKey(
                SkilledDevelopment.decodeString("", "", -1597502329, -1356891100, 530349740, 5419252),
                SkilledDevelopment.decodeString("", "", -1597502329, -1357193927, 300739667, 5116425));
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
        // Restore delay key, in seconds, read by restoreEffect.
        lookupStrings[lookupInts[9]] = decodeXorString(
                SkilledDevelopment.decodeString("", "", -1597502329, -1358221177, 523539757, 4089175),
                SkilledDevelopment.decodeString("", "", -1597502329, -1361413874, 270256603, 896478));
        SkilledDevelopment.noop();
        SkilledDevelopment.noop();
    }
}
