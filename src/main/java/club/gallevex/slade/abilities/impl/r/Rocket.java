/*
 * Launches a player along their look direction when the ability item is right-clicked, then
 * cancels that player's next fall damage. onInteract records the player's UUID in IN_ROCKET, sets
 * the velocity from a configured multiplier and schedules a RocketEndTask. onDamage cancels a fall
 * hit for a listed player and drops the entry; the task drops it after a delay either way. Names
 * and the config key are read from stringTable, which the static block builds at class load by
 * first filling intTable and then decrypting strings with keys derived from digests.
 */
package club.gallevex.slade.abilities.impl.r;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.Vector;

import unnamed.SkilledDevelopment;

/**
 * Sends the user in the direction they're facing.
 * Has a cooldown.
 */

public class Rocket extends Ability {

    private final SladeAbility plugin = SladeAbility.get();

    /**
     * Holds one UUID for every launch still pending. An ArrayList allows the same UUID twice if a
     * player launches again before the first entry is cleared, and each remove call drops only one
     * occurrence.
     */
    final ArrayList<UUID> IN_ROCKET = new ArrayList<>(); // used to track people in rockets

    public Rocket() {
        // Both constructor arguments come from stringTable, which is already filled because the
        // static block runs before any constructor.
        super(Rocket.stringTable[intTable[0]], Rocket.stringTable[intTable[1]]);
        SkilledDevelopment.check();
        SkilledDevelopment.check();
    }

    /**
     * Returns whether both arguments are the same reference; FLAG_1 is a true constant, so the
     * throw branch is never taken.
     */
    private static boolean isSameRef(Object a, Object b) {
        boolean result;
        if(a == b){
            SkilledDevelopment.check();
            result = true;
            if (!FLAG_1) {
                throw null;
            }
        } else {
            SkilledDevelopment.check();
            result = false;
        }
        SkilledDevelopment.check();
        return result;
    }

    /**
     * Base64-decodes encryptedData and runs it through a cipher keyed by the digest of key's UTF-8
     * bytes, then returns the result as UTF-8 text. The cipher mode is intTable[2] and the key
     * length is intTable[4], so initIntTable must run first. Any failure, such as bad Base64 or a
     * wrong key, prints the stack trace and returns null, and that null is then stored in
     * stringTable.
     */
    private static String decryptString(String encryptedData, String key) {
        try {
            SkilledDevelopment.check();
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decode("", "", 972852635, 241847303, 422995717, 4576061));
            byte[] aesKey = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            // Arrays.copyOf cuts the digest to intTable[4] bytes, or pads it with zero bytes if
            // the digest is shorter.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(aesKey, intTable[4]), SkilledDevelopment.decode("", "", 972852635, 237659400, 490775019, 388158));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", 972852635, 240031069, 540784020, 2759827));
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.check();
            byte[] decodedData = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] returnedData = cipher.doFinal(decodedData);
            SkilledDevelopment.check();
            return new String(returnedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            return null;
        }
    }

    /**
     * Cancels a fall-damage event only for a player whose UUID is in IN_ROCKET, and removes that
     * entry so that only the first landing after a launch is softened. Other damage causes and
     * non-player entities pass through unchanged.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        if (isNonZero(event.getCause().equals(EntityDamageEvent.DamageCause.FALL) ? 1 : 0)) {
            if (isNonZero(event.getEntity() instanceof Player ? 1 : 0)) {
                Player player = (Player) event.getEntity();
                if (isNonZero(IN_ROCKET.contains(player.getUniqueId()) ? 1 : 0)) {
                    SkilledDevelopment.check();
                    SkilledDevelopment.check();
                    // The cancel flag is whether intTable[1] is nonzero, the same expression that
                    // onInteract uses.
                    event.setCancelled(intTable[1] != 0);
                    IN_ROCKET.remove(player.getUniqueId());
                    SkilledDevelopment.decode("", "", 972852635, 2035012501, 549996255, 2876364).length();
                    SkilledDevelopment.check();
                }
            }
        }
        SkilledDevelopment.check();
    }

    /**
     * Fills the five slots that size and index stringTable, choose the cipher mode and set the key
     * length; slots 1 to 3 come from the lengths of decoded strings. Must run before
     * initStringTable and before any decryption.
     */
    private static void initIntTable() {
        SkilledDevelopment.check();
        intTable = new int[5];
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        intTable[0] = (0x8d ^ 0xb5) & ~(0xb1 ^ 0x89);
        SkilledDevelopment.check();
        intTable[1] = SkilledDevelopment.decode("", "", 972852635, 238551596, 524936814, 202984).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        intTable[2] = SkilledDevelopment.decode("", "", 972852635, 241435534, 120123159, 3086922).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        intTable[3] = SkilledDevelopment.decode("", "", 972852635, 242859650, 256211307, 4511038).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        intTable[4] = 0x2e ^ 0x6b ^ (0xde ^ 0x93);
        SkilledDevelopment.check();
    }

    public static final boolean FLAG_1 = true;

    /**
     * Returns whether value is zero; FLAG_8 is true, so the throw is never reached.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.check();
            result = true;
            if (!FLAG_8) {
                throw null;
            }
        } else {
            SkilledDevelopment.check();
            result = false;
        }
        SkilledDevelopment.check();
        return result;
    }

    public static final boolean FLAG_2 = true;

    /**
     * Returns whether the arguments are different references; FLAG_9 is true, so the throw is
     * never reached.
     */
    private static boolean isNotSameRef(Object a, Object b) {
        boolean result;
        if(a != b){
            SkilledDevelopment.check();
            result = true;
            if (!FLAG_9) {
                throw null;
            }
        } else {
            SkilledDevelopment.check();
            result = false;
        }
        SkilledDevelopment.check();
        return result;
    }

    public static final boolean FLAG_3 = true;

    static {
        // Order matters: initStringTable sizes and indexes its array from intTable, and both
        // decrypt methods read intTable. Swapping these calls would throw a NullPointerException
        // while the class loads.
        initIntTable();
        initStringTable();
        SkilledDevelopment.check();
    }

    public static final boolean FLAG_4 = true;

    private static void initStringTable() {
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // The array length is intTable[3], and the writes below use intTable[0] to intTable[2].
        // Each of these must be below that length, or the class fails to initialize.
        stringTable = new String[intTable[3]];
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        stringTable[intTable[0]] = decryptString(
                SkilledDevelopment.decode("", "", 972852635, 239153641, 204309757, 1848799),
                SkilledDevelopment.decode("", "", 972852635, 241669736, 173190435, 4364894));
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // This entry uses decryptStringAlt, which keys the cipher with the whole digest instead of
        // a cut-down one.
        stringTable[intTable[1]] = decryptStringAlt(
                SkilledDevelopment.decode("", "", 972852635, 239740537, 144743418, 2435695),
                SkilledDevelopment.decode("", "", 972852635, 241183077, 198578829, 3878235));
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        stringTable[intTable[2]] = decryptString(
                SkilledDevelopment.decode("", "", 972852635, 242776076, 227020097, 5471234),
                SkilledDevelopment.decode("", "", 972852635, 239745029, 416750676, 2440187));
        SkilledDevelopment.check();
        SkilledDevelopment.check();
    }

    /**
     * This field has no initializer, so the array filled by the static block above is not reset;
     * the same holds for intTable.
     */
    private static String[] stringTable;

    public static final boolean FLAG_5 = true;

    /**
     * Works like decryptString, except that the whole digest becomes the key and the digest, key
     * and cipher names are separate decoded strings. Any failure prints the stack trace and
     * returns null.
     */
    private static String decryptStringAlt(String encryptedData, String key) {
        try {
            SkilledDevelopment.check();
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decode("", "", 972852635, 240680359, 517798200, 3408032)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decode("", "", 972852635, 238521785, 525729685, 1249458));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", 972852635, 240035277, 504290462, 2762950));
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.check();
            String result = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            SkilledDevelopment.check();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            return null;
        }
    }

    private static int[] intTable;

    public static final boolean FLAG_6 = true;

    /**
     * Returns whether value is nonzero; the event handlers pass booleans through it as 1 or 0.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if(value != 0){
            SkilledDevelopment.check();
            result = true;
            if (!FLAG_13) {
                throw null;
            }
        } else {
            SkilledDevelopment.check();
            result = false;
        }
        SkilledDevelopment.check();
        return result;
    }

    /**
     * These are compile-time constants, so the helpers above can read them even though they are
     * declared later in the file.
     */
    public static final boolean FLAG_7 = true;
    public static final boolean FLAG_8 = true;
    public static final boolean FLAG_9 = true;
    public static final boolean FLAG_10 = true;
    public static final boolean FLAG_11 = true;
    public static final boolean FLAG_12 = true;
    public static final boolean FLAG_13 = true;

    /**
     * Ignores the event unless isAbility accepts the player and held item. A right-click on air or
     * a block cancels the event, and if generic(player) returns true the player is listed,
     * launched, given a cooldown and scheduled for clearing.
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.check();
            return;
        }
        // True when the action is RIGHT_CLICK_AIR (the negated not-same test) or
        // RIGHT_CLICK_BLOCK; every other action skips the launch.
        if (!isNotSameRef(event.getAction(), Action.RIGHT_CLICK_AIR) || isSameRef(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            event.setCancelled(intTable[1] != 0);
            Player player = event.getPlayer();
            if (isNonZero(generic(player) ? 1 : 0)) {
                // The player is added before the velocity change so that onDamage recognises the
                // fall that follows.
                IN_ROCKET.add(player.getUniqueId());
                SkilledDevelopment.decode("", "", 972852635, 18755028, 172384386, 517892).length();
                SkilledDevelopment.check();
                Vector vector = player.getLocation().getDirection();
                SkilledDevelopment.check();
                SkilledDevelopment.check();
                SkilledDevelopment.check();
                // getDirection gives a unit vector, which is scaled by the config number stored
                // under key stringTable[intTable[2]]; for example, a multiplier of 3 turns (0, 0,
                // 1) into (0, 0, 3).
                player.setVelocity(vector.multiply(getAbilityFile().getDouble(stringTable[intTable[2]])));
                giveCooldown(player);
                SkilledDevelopment.check();
                // The task clears the entry even if the player never takes fall damage, so a
                // later, unrelated fall is not cancelled.
                new RocketEndTask(this, player).runTaskLater(SladeAbility.get(), 20 * 10); // 20 ticks * 10 seconds
                SkilledDevelopment.decode("", "", 972852635, 20220164, 235172745, 1983028).length();
                SkilledDevelopment.check();
            }
        }
        SkilledDevelopment.check();
    }
}
