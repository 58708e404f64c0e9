/*
 * Implements an ability that, when a player holding the ability item right-clicks air or a block,
 * marks the event cancelled if ints[1] is non-zero, stores the player's location, and after a 300
 * delay through the plugin's task manager teleports them back and drops the entry. Loading the
 * class fills ints first and then strings from decoded constants. The constructor passes two of
 * those strings to the Ability superclass, so both tables exist before any instance is built.
 * Small helpers wrap ==, !=, < and zero tests, and these drive the branches of the handler and the
 * decoder.
 */
package club.gallevex.slade.abilities.impl.t;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class TimeMachine extends Ability {
    // Lookup tables, filled once by the static initializer
    private static int[] ints;
    /**
     * Slots ints[0] and ints[1] are filled by initStrings, which sizes the table to ints[2].
     */
    private static String[] strings;
    private final SladeAbility plugin = SladeAbility.get();
    /**
     * Holds one pending return point per player UUID. setWaypoint writes it and the delayed task
     * reads and then removes it, so a second trigger before the delay ends replaces the stored
     * location.
     */
    private final Map<UUID, Location> LOCATION = Maps.newHashMap();

    // Always-true guards checked by the comparison helpers
    public static final boolean guardFlag01 = true;
    public static final boolean guardFlag02 = true;
    public static final boolean guardFlag03 = true;
    public static final boolean guardFlag04 = true;
    public static final boolean guardFlag05 = true;
    public static final boolean guardFlag06 = true;
    public static final boolean guardFlag07 = true;
    public static final boolean guardFlag08 = true;
    public static final boolean guardFlag09 = true;
    public static final boolean guardFlag10 = true;
    public static final boolean guardFlag11 = true;
    public static final boolean guardFlag12 = true;
    public static final boolean guardFlag13 = true;
    public static final boolean guardFlag14 = true;

    public TimeMachine() {
        // The static initializer has already run at class load, so both tables are filled here,
        // and the two entries become the superclass's constructor arguments.
        super(strings[ints[0]], strings[ints[1]]);
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
    }
    
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // The boolean is turned into 0 or 1 so the zero test helper can branch on it; a
        // non-matching player or item returns early.
        int fact = (isAbility(event.getPlayer(), event.getItem()) ? 1 : 0);
        if (isZero(fact)) {
            SkilledDevelopment.tick();
            return;
        }
        // Enum constants are compared by reference. The test passes only for RIGHT_CLICK_AIR or
        // RIGHT_CLICK_BLOCK, so left clicks and physical actions skip to the final tick.
        if (!isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // The cancel flag comes from ints[1], the length of a decoded string, so the event is
            // cancelled whenever that length is non-zero.
            event.setCancelled(ints[1] != 0);
            Player player = event.getPlayer();
            int trueConditions = (generic(player) ? 1 : 0);
            // The waypoint and cooldown are applied only when the inherited generic check returns
            // true. Otherwise the event keeps its cancel flag but nothing is scheduled.
            if (isNonZero(trueConditions)) {
                setWaypoint(player);
                giveCooldown(player);
            }
        }
        SkilledDevelopment.tick();
    }
    
    /**
     * Tests reference identity, not equals(), which is enough for the enum constants passed in by
     * onInteract.
     */
    private static boolean isSame(Object a, Object b) {
        boolean st;
        if (a == b) {
            SkilledDevelopment.tick();
            st = true;
            if (!guardFlag02) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            st = false;
        }
        SkilledDevelopment.tick();
        return st;
    }
    
    // Remembers the player's location and sends them back to it after 300 ticks
    private void setWaypoint(Player player) {
        // The entry is keyed by UUID, so the delayed task finds it through the id rather than
        // through the Player object.
        LOCATION.put(player.getUniqueId(), player.getLocation());
        SkilledDevelopment.decodeString("", "", -546233515, 2146886229, 274215476, 3283069).length();
        SkilledDevelopment.tick();
        plugin.getTaskManager().runLater(() -> {
            // The map is read when the task runs, so the player goes to the latest location stored
            // for this UUID, which may not be the one saved by this call.
            player.teleport(LOCATION.get(player.getUniqueId()));
            SkilledDevelopment.decodeString("", "", -546233515, -555854124, 520308795, 2168653).length();
            SkilledDevelopment.tick();
            // Removing the entry after the teleport keeps the map from growing with one entry per
            // use.
            LOCATION.remove(player.getUniqueId());
            SkilledDevelopment.decodeString("", "", -546233515, -556210374, 177728585, 1812403).length();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
        }, 300L);
        SkilledDevelopment.tick();
    }
    
    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(String base64, String key) {
        SkilledDevelopment.tick();
        // The decoded bytes are read as UTF-8 text, and the XOR below works on the chars of that
        // text, not on the raw bytes.
        base64 = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.tick();
        StringBuilder builder = new StringBuilder();
        char[] chars = key.toCharArray();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        char[] decoded = base64.toCharArray();
        SkilledDevelopment.tick();
        int length = decoded.length;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // ints[0] evaluates to 0, so the loop covers the whole decoded text.
        int i = ints[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.tick();
            char current = decoded[i];
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // The key repeats by index modulo its length. For example, with a 3-char key, i = 3
            // uses key char 0 again. An empty key makes the modulo throw ArithmeticException on
            // non-empty input, and empty input gives an empty string.
            builder.append((char)(current ^ chars[i % chars.length]));
            SkilledDevelopment.decodeString("", "", -546233515, 1543056336, 1105727, 2425135).length();
            SkilledDevelopment.tick();
            i++;
            SkilledDevelopment.decodeString("", "", -546233515, 1543813993, 282428201, 3182792).length();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            if (null != null) {
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                return null;
            }
        }
        String result = String.valueOf(builder);
        SkilledDevelopment.tick();
        return result;
    }
    
    // Decrypts Base64 input with a key derived by hashing the given key text
    private static String aesDecrypt(String encrypted, String encryptionKey) {
        String decrypted;
        try {
            SkilledDevelopment.tick();
            // The key bytes are the full digest of the UTF-8 key text, using the digest algorithm
            // named by one decoded string and the key algorithm named by another.
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -546233515, 1543709421, 472642320, 3110735)).digest(encryptionKey.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", -546233515, 1544323936, 528487822, 3725250));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -546233515, 1544269012, 67988342, 3670326));
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // ints[2] is both the Cipher opmode here and the size of the strings table, so
            // changing it affects both.
            cipher.init(ints[2], secretKey);
            SkilledDevelopment.tick();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure, such as bad Base64 or bad padding, prints the trace and returns null,
            // which initStrings stores as is.
            e.printStackTrace();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            return null;
        }
        SkilledDevelopment.tick();
        return decrypted;
    }

    private static void initStrings()
    {
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // This must run after initInts, since the table size and both slot indices come from ints.
        // ints[1] must be below ints[2], or the second store throws.
        strings = new String[ints[2]];
        String[] string = strings;

        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int first = ints[0];
        String firstValue = aesDecrypt(SkilledDevelopment.decodeString("", "", -546233515, 1541195909, 434504499, 564673), SkilledDevelopment.decodeString("", "", -546233515, 1542833094, 202387786, 2201858));
        SkilledDevelopment.tick();
        string[first] = firstValue;

        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int second = ints[1];
        String secondValue = xorDecode(SkilledDevelopment.decodeString("", "", -546233515, 1540958498, 8020604, 327262), SkilledDevelopment.decodeString("", "", -546233515, 1542476088, 281979001, 1844852));
        SkilledDevelopment.tick();
        string[second] = secondValue;

        SkilledDevelopment.tick();
    }

    private static void initInts()
    {
        SkilledDevelopment.tick();
        ints = new int[3];
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();

        // Both XOR terms equal 0x2e, so masking one with the complement of the other gives 0.
        ints[0] = (0x93 ^ 0xbd) & ~(0x29 ^ 7);
        SkilledDevelopment.tick();

        // Only the length of the decoded string is kept. It becomes the second string index and
        // decides the handler's cancel flag.
        int length = SkilledDevelopment.decodeString("", "", -546233515, 1575222901, 9057343, 3343665).length();
        SkilledDevelopment.tick();
        ints[1] = length;
        SkilledDevelopment.tick();

        int length1 = SkilledDevelopment.decodeString("", "", -546233515, 1574582799, 233401643, 2703563).length();
        SkilledDevelopment.tick();
        ints[2] = length1;
        SkilledDevelopment.tick();
    }

    static
    {
        // The order matters because initStrings reads ints for its array size, indices and cipher
        // mode.
        initInts();
        initStrings();
        SkilledDevelopment.tick();
    }

    /**
     * Zero test used by onInteract to return early when the item or player does not match the
     * ability.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.tick();
            result = true;
            if (!guardFlag07) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            result = false;
        }
        SkilledDevelopment.tick();
        return result;
    }

    private static boolean isNotSame(Object a, Object b) {
        boolean result;
        if (a != b) {
            SkilledDevelopment.tick();
            result = true;
            if (!guardFlag09) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            result = false;
        }
        SkilledDevelopment.tick();
        return result;
    }

    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.tick();
            result = true;
            if (!guardFlag10) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            result = false;
        }
        SkilledDevelopment.tick();
        return result;
    }

    /**
     * A strict comparison that drives the xorDecode loop. Starting at 0, it stops once i reaches
     * the decoded length.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.tick();
            result = true;
            if (!guardFlag14) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            result = false;
        }
        SkilledDevelopment.tick();
        return result;
    }
}
