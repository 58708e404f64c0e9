/*
 * Implements a projectile ability that swaps the positions of a shooter and the player their
 * tagged egg or snowball hits. Two static tables, built once in the class initializer, supply
 * every text this class uses: the super constructor arguments, configuration keys, the message
 * placeholder and the suffix. initIntTable must run before initStringTable, because the string
 * table's size and every slot it fills come from intTable. onInteract runs the right-click use
 * check and starts the cooldown, onLaunch tags the thrown projectile with metadata keyed by
 * getName(), and onDamage acts only on projectiles that carry that tag.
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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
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

import unnamed.SkilledDevelopment;

public class Switcher extends Ability {

    /**
     * Index table shared by all instances: entries 0 and 4 to 11 hold their own index, entries 1
     * to 3 hold computed lengths, and entry 12 sizes stringTable; any code that reads stringTable
     * goes through it.
     */
    private static int[] intTable;
    /**
     * Owning plugin, used as the owner of projectile metadata in onLaunch and as the source of the
     * ability manager for target messages.
     */
    private final SladeAbility plugin;
    /**
     * Strings decoded once at class load; slots are addressed only through intTable, so a slot's
     * meaning is fixed by the intTable entry used to reach it, not by its raw position.
     */
    private static String[] stringTable;

    static {
        // The order matters: initStringTable reads intTable[0] to intTable[12], so swapping these
        // two calls would index into a null array.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Both super arguments come from the static tables, which the class initializer has already
     * filled before any constructor runs.
     */
    public Switcher() {
        super(superArgument(0), superArgument(1));
        this.plugin = SladeAbility.get();
        SkilledDevelopment.checkpoint();
    }

    // Looks up a string table entry for the super constructor call.
    private static String superArgument(int slot) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Two-step lookup: slot 0 goes through intTable[0], which is 0, to reach stringTable[0];
        // slot 1 goes through intTable[1], the length computed in initIntTable, so the string read
        // depends on that value.
        int index = intTable[slot];
        SkilledDevelopment.checkpoint();
        return stringTable[index];
    }

    /**
     * Returns i != 0; the event handlers pass 1 or 0 from a boolean test, so this returns that
     * test's result.
     */
    private static boolean isNonZero(int i) {
        boolean result;
        if (i != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!trueGuard4) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    public static final boolean trueGuard1 = true;

    public static final boolean trueGuard2 = true;

    public static final boolean trueGuard3 = true;

    public static final boolean trueGuard4 = true;

    public static final boolean trueGuard5 = true;

    public static final boolean trueGuard6 = true;

    public static final boolean trueGuard7 = true;

    public static final boolean trueGuard8 = true;

    public static final boolean trueGuard9 = true;

    public static final boolean trueGuard10 = true;

    public static final boolean trueGuard11 = true;

    public static final boolean trueGuard12 = true;

    public static final boolean trueGuard13 = true;

    public static final boolean trueGuard14 = true;

    public static final boolean trueGuard15 = true;

    public static final boolean trueGuard16 = true;

    /**
     * Returns i < i1; decodeXor uses it as the loop bound test over the decoded characters.
     */
    private static boolean isLessThan(int i, int i1) {
        boolean result;
        if (i < i1) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!trueGuard12) {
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
     * Returns i == 0; callers pass 1 or 0 from a boolean, so a true result means the wrapped test
     * was false.
     */
    private static boolean isZero(int i) {
        boolean result;
        if (i == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!trueGuard8) {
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
     * Fills all 13 entries, and entry 12 must be larger than every index written by
     * initStringTable or that method throws ArrayIndexOutOfBoundsException.
     */
    private static void initIntTable() {
        intTable = new int[13];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Entry 0 is 0, so decodeXor starts both its loop and its key position at the first
        // character.
        intTable[0] = 0;
        SkilledDevelopment.checkpoint();
        // Entries 1 to 3 are the lengths of strings returned by SkilledDevelopment.decryptString,
        // so the stringTable slots they select and the value of intTable(1) != 0 all depend on
        // those results.
        int length = SkilledDevelopment.decryptString("", "", -1155077881, 62496973, 386149944, 571319).length();
        SkilledDevelopment.checkpoint();
        intTable[1] = length;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decryptString("", "", -1155077881, 64990312, 325988880, 3064658).length();
        SkilledDevelopment.checkpoint();
        intTable[2] = length;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decryptString("", "", -1155077881, 63239700, 425410187, 1314046).length();
        SkilledDevelopment.checkpoint();
        intTable[3] = length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Entries 4 to 11 map to themselves, so stringTable slots 4 to 11 are reached directly.
        intTable[4] = 4;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[5] = 5;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[6] = 6;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[7] = 7;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[8] = 8;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[9] = 9;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[10] = 10;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[11] = 11;
        length = SkilledDevelopment.decryptString("", "", -1155077881, 64739001, 275976375, 2813347).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The table size is this length XORed with 15, not the length itself; it has to stay above
        // every index that intTable[0] to intTable[11] supplies.
        intTable[12] = length ^ 15;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns i >= i1; onDamage uses it to compare the truncated distance against the configured
     * threshold.
     */
    private static boolean isAtLeast(int i, int i1) {
        boolean result;
        if (i >= i1) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!trueGuard7) {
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
     * Each of the twelve steps decodes one pair (payload first, key second) and stores it at
     * stringTable[intTable[k]]; if two intTable entries are equal, the later write replaces the
     * earlier one.
     */
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        // The array length comes from intTable[12], so initIntTable must already have run.
        stringTable = new String[intTable[12]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intTable[0];
        // Slots reached through intTable 0, 1, 8, 10 and 11 use the truncated-digest decoder, slot
        // intTable[2] uses decodeXor, and the others use decryptAesFullKey; moving a pair to a
        // different decoder would store a different result.
        String value = decryptAesTruncatedKey(
                SkilledDevelopment.decryptString("", "", -1155077881, 66423889, 32990259, 4532920),
                SkilledDevelopment.decryptString("", "", -1155077881, 67083103, 512163580, 5192134));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = intTable[1];
        value = decryptAesTruncatedKey(
                SkilledDevelopment.decryptString("", "", -1155077881, 64677386, 506810722, 2786417),
                SkilledDevelopment.decryptString("", "", -1155077881, 65524872, 293760555, 3633903));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = intTable[2];
        value = decodeXor(
                SkilledDevelopment.decryptString("", "", -1155077881, 65154813, 85380308, 3263844),
                SkilledDevelopment.decryptString("", "", -1155077881, 67108668, 464624579, 5217699));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = intTable[3];
        value = decryptAesFullKey(
                SkilledDevelopment.decryptString("", "", -1155077881, 62303022, 16657650, 412053),
                SkilledDevelopment.decryptString("", "", -1155077881, 63619492, 363118252, 1728523));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = intTable[4];
        value = decryptAesFullKey(
                SkilledDevelopment.decryptString("", "", -1155077881, 65124053, 207298475, 3233084),
                SkilledDevelopment.decryptString("", "", -1155077881, 62256309, 160801323, 365340));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = intTable[5];
        value = decryptAesFullKey(
                SkilledDevelopment.decryptString("", "", -1155077881, 63183606, 178448785, 1292637),
                SkilledDevelopment.decryptString("", "", -1155077881, 65985076, 558318374, 4094107));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
        index = intTable[6];
        value = decryptAesFullKey(
                SkilledDevelopment.decryptString("", "", -1155077881, 65067697, 468986351, 3176728),
                SkilledDevelopment.decryptString("", "", -1155077881, 64956088, 245587566, 3065119));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
        index = intTable[7];
        value = decryptAesFullKey(
                SkilledDevelopment.decryptString("", "", -1155077881, 67342462, 477221790, 5451493),
                SkilledDevelopment.decryptString("", "", -1155077881, 62567007, 204045116, 676038));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
        index = intTable[8];
        value = decryptAesTruncatedKey(
                SkilledDevelopment.decryptString("", "", -1155077881, 66360967, 328383416, 4469998),
                SkilledDevelopment.decryptString("", "", -1155077881, 67024068, 326504333, 5133099));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
        index = intTable[9];
        value = decryptAesFullKey(
                SkilledDevelopment.decryptString("", "", -1155077881, 66570041, 37504355, 4679072),
                SkilledDevelopment.decryptString("", "", -1155077881, 64158065, 516032067, 2267096));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
        index = intTable[10];
        value = decryptAesTruncatedKey(
                SkilledDevelopment.decryptString("", "", -1155077881, 64365348, 74645505, 2474379),
                SkilledDevelopment.decryptString("", "", -1155077881, 66903184, 215654007, 5012215));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
        index = intTable[11];
        value = decryptAesTruncatedKey(
                SkilledDevelopment.decryptString("", "", -1155077881, 64947168, 437673971, 3056199),
                SkilledDevelopment.decryptString("", "", -1155077881, 63170589, 17545586, 1279620));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
    }

    // Decrypts Base64 data with a key made from the first bytes of the digest of the given key.
    private static String decryptAesTruncatedKey(String data, String key) {
        // If anything fails, including an unknown algorithm name, a bad key length, malformed
        // Base64 or a padding error, the stack trace is printed and null is returned, so the
        // matching stringTable slot stays null.
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // The digest algorithm name is resolved at run time; the key text is hashed as UTF-8
            // bytes.
            byte[] keyBytes = MessageDigest.getInstance(
                    SkilledDevelopment.decryptString("", "", -1155077881, -901713685, 349741396, 5016076))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first intTable(8) bytes, which is 8, and pads with zeros if
            // the digest is shorter, so the key length is fixed whatever the digest size.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, intTable(8)),
                    SkilledDevelopment.decryptString("", "", -1155077881, -904953208, 102180995, 1776553));
            Cipher cipher = Cipher.getInstance(
                    SkilledDevelopment.decryptString("", "", -1155077881, -902040626, 471325460, 4689135));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode is the integer in intTable[2], so the direction of this cipher
            // depends on that computed entry.
            cipher.init(intTable(2), secretKey);
            SkilledDevelopment.checkpoint();
            // The payload is Base64 text; after the cipher runs, its output is read back as UTF-8.
            byte[] decodedData = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedData);
            result = new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // The caller receives null rather than an exception, so initStringTable goes on to
            // fill the remaining slots.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Decrypts Base64 data with the full digest of the given key.
    private static String decryptAesFullKey(String data, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // Unlike decryptAesTruncatedKey, the whole digest becomes the key, so the key length
            // equals the digest's output size.
            byte[] keyBytes = MessageDigest.getInstance(
                    SkilledDevelopment.decryptString("", "", -1155077881, -903095586, 365141848, 3633090))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            // The key's algorithm name and the cipher transformation are both resolved at run
            // time, and the mode again comes from intTable[2].
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes,
                    SkilledDevelopment.decryptString("", "", -1155077881, -902732387, 468512196, 3996289));
            Cipher cipher = Cipher.getInstance(
                    SkilledDevelopment.decryptString("", "", -1155077881, -906176776, 169285346, 551900));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable(2), secretKey);
            SkilledDevelopment.checkpoint();
            byte[] decodedData = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedData);
            result = new String(decryptedBytes, StandardCharsets.UTF_8);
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
     * Base64-decodes the text as UTF-8, then XORs each character with the key repeated to the
     * text's length; for key "ab" and three characters c0, c1, c2 the result is c0^'a', c1^'b',
     * c2^'a'.
     */
    private static String decodeXor(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The XOR runs on UTF-16 chars of the decoded string, not on the raw decoded bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Both counters start at intTable[0], which is 0; keyIndex and i rise together, so the key
        // position is always i modulo the key length.
        int keyIndex = intTable[0];
        char[] encodedChars = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = encodedChars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = intTable[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            char c = encodedChars[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // An empty key makes keyLength zero, so this modulo throws ArithmeticException for any
            // non-empty input.
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[keyPosition];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The XOR of two chars is an int, and the cast keeps its low 16 bits as the output
            // character.
            decoded.append((char) (c ^ keyChar));
            SkilledDevelopment.decryptString("", "", -1155077881, -902691868, 11714666, 4036843).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            i++;
            SkilledDevelopment.decryptString("", "", -1155077881, -902310029, 12309951, 4418682).length();
            SkilledDevelopment.checkpoint();
            // If this computed length is exactly 4, the method returns null instead of the decoded
            // text.
            int check = SkilledDevelopment.decryptString("", "", -1155077881, -906086655, 498740765, 642056).length();
            SkilledDevelopment.checkpoint();
            if (check == 4) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String result = decoded.toString();
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Plain accessor for intTable, used where an index is needed as a value: cipher mode, key
     * length and the boolean test intTable(1) != 0.
     */
    private static int intTable(int key) {
        return intTable[key];
    }

    /**
     * Runs at MONITOR priority and skips events that are already cancelled, so it acts only on
     * hits that other listeners have let through.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDamage(EntityDamageByEntityEvent event) {
        // Only a projectile hitting a player is handled; any other damage passes through
        // untouched.
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) && isNonZero(event.getDamager() instanceof Projectile ? 1 : 0)) {
            Projectile damager = (Projectile) event.getDamager();
            Location attackerLocation = damager.getLocation();
            Player damaged = (Player) event.getEntity();
            // Eggs and snowballs take separate branches that differ only in which config keys and
            // message strings they read; each requires the metadata that onLaunch attaches under
            // getName(), so untagged projectiles are ignored.
            if ((isNonZero(damager instanceof Egg ? 1 : 0)) && (isNonZero(damager.hasMetadata(getName()) ? 1 : 0))) {
                // An egg whose shooter is not a player does nothing, and the snowball branch is
                // not tried because it is an else-if.
                if ((isNonZero(damager.getShooter() instanceof Player ? 1 : 0))) {
                    Player attacker = (Player) damager.getShooter();
                    // Permission is checked against the projectile's position at impact, not the
                    // shooter's; on refusal the damage event is cancelled if intTable[1] is
                    // nonzero, and no swap happens.
                    if ((isZero(checkIfCan(attacker, attackerLocation) ? 1 : 0))) {
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        event.setCancelled(intTable(1) != 0);
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                    // Both positions are copied before any teleport, so the second teleport uses
                    // the victim's position from before the first one.
                    Location victimLocation = damaged.getLocation().clone();
                    Location attackerLocationClone = attacker.getLocation().clone();
                    FileUtil abilityFile = getAbilityFile();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int enabledIndex = intTable[2];
                    SkilledDevelopment.checkpoint();
                    // The boolean at key stringTable[intTable[2]] turns the distance limit on;
                    // when it is off, the players swap at any range.
                    boolean checkDistance = abilityFile.getBoolean(stringTable[enabledIndex]);
                    if ((isNonZero(checkDistance ? 1 : 0))) {
                        FileUtil distanceFile = getAbilityFile();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        int distanceIndex = intTable[3];
                        SkilledDevelopment.checkpoint();
                        // Threshold read from key stringTable[intTable[3]].
                        int requiredDistance = distanceFile.getInt(stringTable[distanceIndex]);
                        // Location.distance needs both locations in the same world, so a shooter
                        // and victim in different worlds would make this call throw.
                        double distance = victimLocation.distance(attackerLocationClone);
                        SkilledDevelopment.checkpoint();
                        // The distance is truncated toward zero before the comparison: with a
                        // threshold of 10, a gap of 12.7 blocks gives 12, which is at least 10, so
                        // messages are sent and no swap happens, while 9.99 gives 9 and the swap
                        // goes ahead.
                        if (isAtLeast((int) distance, requiredDistance)) {
                            FileUtil messageFile = getAbilityFile();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            int messagesIndex = intTable[4];
                            SkilledDevelopment.checkpoint();
                            // Each configured line at key stringTable[intTable[4]] goes to the
                            // shooter alone, with the placeholder replaced; the victim is not
                            // told.
                            messageFile.getStringList(stringTable[messagesIndex]).forEach(line -> {
                                SkilledDevelopment.checkpoint();
                                int placeholderIndex = intTable[10];
                                SkilledDevelopment.checkpoint();
                                String placeholder = stringTable[placeholderIndex];
                                SkilledDevelopment.checkpoint();
                                StringBuilder builder = new StringBuilder();
                                // Recomputed for every line, but it always matches the earlier
                                // value because both locations are captured copies.
                                double currentDistance = victimLocation.distance(attackerLocationClone);
                                SkilledDevelopment.checkpoint();
                                builder.append((int) currentDistance);
                                SkilledDevelopment.checkpoint();
                                int suffixIndex = intTable[11];
                                SkilledDevelopment.checkpoint();
                                // The replacement is the truncated distance followed by the
                                // suffix; with a distance of 12.7 and suffix S the placeholder
                                // becomes "12" then S. A fresh builder per line keeps text from
                                // running into the next line.
                                ChatUtil.message(attacker, line.replace(
                                        placeholder,
                                        String.valueOf(builder.append(stringTable[suffixIndex]))));
                                SkilledDevelopment.checkpoint();
                            });
                            SkilledDevelopment.decryptString("", "", -1155077881, -91720192, 416402643, 4074187).length();
                            SkilledDevelopment.checkpoint();
                            // Whether this returns or falls through, the swap is already skipped;
                            // only the remaining SkilledDevelopment calls differ.
                            if (SkilledDevelopment.decryptString("", "", -1155077881, -93616670, 45534586, 2177709).length()
                                    < SkilledDevelopment.decryptString("", "", -1155077881, -91566155, 54013726, 4228224).length()) {
                                SkilledDevelopment.checkpoint();
                                return;
                            }
                        } else {
                            // Below the threshold the victim goes to the shooter's old spot and
                            // the shooter to the victim's old spot, after which the ability
                            // manager sends its target message.
                            damaged.teleport(attackerLocationClone);
                            SkilledDevelopment.decryptString("", "", -1155077881, -94192641, 196074820, 1601738).length();
                            SkilledDevelopment.checkpoint();
                            attacker.teleport(victimLocation);
                            SkilledDevelopment.decryptString("", "", -1155077881, -92448374, 80371316, 3346005).length();
                            SkilledDevelopment.checkpoint();
                            plugin.getAbilityManager().sendTargetMessage(damaged, attacker, this);
                        }
                        SkilledDevelopment.decryptString("", "", -1155077881, -94296863, 274914388, 1497516).length();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        int check = SkilledDevelopment.decryptString("", "", -1155077881, -94674951, 552317841, 1119428).length();
                        SkilledDevelopment.checkpoint();
                        if (4 < -check) {
                            SkilledDevelopment.checkpoint();
                            return;
                        }
                    } else {
                        // With the limit disabled, the swap and target message happen
                        // unconditionally.
                        damaged.teleport(attackerLocationClone);
                        SkilledDevelopment.decryptString("", "", -1155077881, -91904278, 489417740, 3890101).length();
                        SkilledDevelopment.checkpoint();
                        attacker.teleport(victimLocation);
                        SkilledDevelopment.decryptString("", "", -1155077881, -92010972, 182162501, 3783407).length();
                        SkilledDevelopment.checkpoint();
                        plugin.getAbilityManager().sendTargetMessage(damaged, attacker, this);
                    }
                    SkilledDevelopment.decryptString("", "", -1155077881, -95408678, 157340817, 385701).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    if(null != null) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                }
            }
            else if ((isNonZero(damager instanceof Snowball ? 1 : 0)) && (isNonZero(damager.hasMetadata(getName()) ? 1 : 0)) && (isNonZero(damager.getShooter() instanceof Player ? 1 : 0))) {
                // Snowball path: the same flow as the egg branch, but all three conditions sit in
                // one test, so a tagged snowball with a non-player shooter is simply skipped.
                Player attacker = (Player) damager.getShooter();
                if ((isZero(checkIfCan(attacker, attackerLocation) ? 1 : 0))) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    event.setCancelled(intTable(1) != 0);
                    SkilledDevelopment.checkpoint();
                    return;
                }
                // Copies taken before teleporting, for the same reason as in the egg branch.
                Location victimLocation = damaged.getLocation().clone();
                Location attackerLocationNew = attacker.getLocation().clone();
                FileUtil abilityFile = getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Snowballs read their own keys: enable flag stringTable[intTable[5]], threshold
                // [6], message list [7], placeholder [8] and suffix [9], so the two projectile
                // types can be set up independently.
                int enabledIndex = intTable[5];
                SkilledDevelopment.checkpoint();
                boolean checkDistance = abilityFile.getBoolean(stringTable[enabledIndex]);
                if ((isNonZero(checkDistance ? 1 : 0))) {
                    FileUtil distanceFile = getAbilityFile();
                    SkilledDevelopment.checkpoint();
                    int distanceIndex = intTable[6];
                    SkilledDevelopment.checkpoint();
                    int requiredDistance = distanceFile.getInt(stringTable[distanceIndex]);
                    double distance = victimLocation.distance(attackerLocationNew);
                    SkilledDevelopment.checkpoint();
                    // Same truncation rule as for eggs: an int distance equal to the threshold
                    // counts as too far and blocks the swap.
                    if ((isAtLeast((int) distance, requiredDistance))) {
                        FileUtil messageFile = getAbilityFile();
                        SkilledDevelopment.checkpoint();
                        int messagesIndex = intTable[7];
                        SkilledDevelopment.checkpoint();
                        // Messages go to the shooter only, and the distance text is rebuilt for
                        // each line.
                        messageFile.getStringList(stringTable[messagesIndex]).forEach(line -> {
                            SkilledDevelopment.checkpoint();
                            int placeholderIndex = intTable[8];
                            SkilledDevelopment.checkpoint();
                            String placeholder = stringTable[placeholderIndex];
                            SkilledDevelopment.checkpoint();
                            StringBuilder builder = new StringBuilder();
                            double currentDistance = victimLocation.distance(attackerLocationNew);
                            SkilledDevelopment.checkpoint();
                            builder.append((int) currentDistance);
                            SkilledDevelopment.checkpoint();
                            int suffixIndex = intTable[9];
                            SkilledDevelopment.checkpoint();
                            ChatUtil.message(attacker, line.replace(
                                    placeholder,
                                    String.valueOf(builder.append(stringTable[suffixIndex]))));
                            SkilledDevelopment.checkpoint();
                        });
                        SkilledDevelopment.decryptString("", "", -1155077881, -90361920, 535292714, 5432459).length();
                        SkilledDevelopment.checkpoint();
                        int check = SkilledDevelopment.decryptString("", "", -1155077881, -95421058, 183475258, 373321).length();
                        SkilledDevelopment.checkpoint();
                        if (-check >= SkilledDevelopment.decryptString("", "", -1155077881, -92415947, 252562098, 3378432).length()) {
                            SkilledDevelopment.checkpoint();
                            return;
                        }
                    } else {
                        // A gap under the threshold lets the swap go ahead: the victim is moved
                        // first, then the shooter, then the target message is sent.
                        damaged.teleport(attackerLocationNew);
                        SkilledDevelopment.decryptString("", "", -1155077881, -95121753, 46611576, 672626).length();
                        SkilledDevelopment.checkpoint();
                        attacker.teleport(victimLocation);
                        SkilledDevelopment.decryptString("", "", -1155077881, -91882126, 138618008, 3912253).length();
                        SkilledDevelopment.checkpoint();
                        plugin.getAbilityManager().sendTargetMessage(damaged, attacker, this);
                    }
                    SkilledDevelopment.decryptString("", "", -1155077881, -91262060, 35603664, 4532319).length();
                    SkilledDevelopment.checkpoint();
                    if (SkilledDevelopment.decryptString("", "", -1155077881, -91336460, 110220470, 4457919).length() <= 0) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                } else {
                    // With the distance check disabled, every tagged snowball hit from a player
                    // swaps the two players.
                    damaged.teleport(attackerLocationNew);
                    SkilledDevelopment.decryptString("", "", -1155077881, -93100552, 506123887, 2693827).length();
                    SkilledDevelopment.checkpoint();
                    attacker.teleport(victimLocation);
                    SkilledDevelopment.decryptString("", "", -1155077881, -90382603, 10156417, 5411776).length();
                    SkilledDevelopment.checkpoint();
                    plugin.getAbilityManager().sendTargetMessage(damaged, attacker, this);
                }
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Tags projectiles at launch so that onDamage can later tell ability throws apart from
     * ordinary ones.
     */
    @EventHandler
    public void onLaunch(ProjectileLaunchEvent event) {
        // Projectiles launched by non-players, such as dispensers or mobs, are never tagged.
        if ((isNonZero(event.getEntity().getShooter() instanceof Player ? 1 : 0))) {
            Player p = (Player) event.getEntity().getShooter();
            // The item in the shooter's hand at launch decides whether this counts as an ability
            // throw.
            if ((isNonZero(isAbility(p, p.getItemInHand()) ? 1 : 0))) {
                // The permission check uses the projectile's spawn location; on refusal the launch
                // is cancelled if intTable[1] is nonzero, and nothing is tagged.
                if (isZero(checkIfCan(p, event.getEntity().getLocation()) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    event.setCancelled(intTable(1) != 0);
                    SkilledDevelopment.checkpoint();
                    return;
                }
                // The metadata key is getName(), the same key onDamage checks with hasMetadata;
                // renaming the ability changes both sides together.
                Projectile entity = event.getEntity();
                String name = getName();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // onDamage checks only that the key is present, so the stored boolean value does
                // not affect the swap.
                entity.setMetadata(name, new FixedMetadataValue(plugin, intTable(1) != 0));
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Handles the right-click that uses the ability item, including the cooldown, separately from
     * the throw itself.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Events without the ability item return at once, before the action is inspected.
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // Works out to a right click in the air or on a block; left clicks and physical actions
        // fall through with no effect.
        if (!isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0) || isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
            Player player = event.getPlayer();
            // The returned location is discarded; this line has no effect on the outcome.
            player.getLocation();
            // When generic(player) returns false, the interaction is cancelled if intTable[1] is
            // nonzero, and no cooldown is given.
            if (!isNonZero(generic(player) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                event.setCancelled(intTable(1) != 0);
            } else {
                // The cooldown starts at the right-click itself, before any projectile exists, so
                // onLaunch later sees an item use that has already been counted.
                giveCooldown(player);
                SkilledDevelopment.decryptString("", "", -1155077881, -2108318268, 272435563, 1375112).length();
                SkilledDevelopment.checkpoint();
                int firstCheck = SkilledDevelopment.decryptString("", "", -1155077881, -2107232268, 417744241, 2461112).length();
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
                int secondCheck = SkilledDevelopment.decryptString("", "", -1155077881, -2106351843, 81561194, 3341537).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (firstCheck < (57 & (57 ^ -secondCheck))) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            }
        }
        SkilledDevelopment.checkpoint();
    }
}
