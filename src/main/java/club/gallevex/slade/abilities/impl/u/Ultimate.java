/*
 * Turns a right-click with the ability item into a timed buff followed by a return teleport. The
 * handler snapshots the player's active potion effects and removes speed. It adds damage, speed
 * and resistance effects scaled by a configured duration, starts an UltimateTask on a one-second
 * asynchronous timer and records the player's location. After that duration, a delayed runnable
 * stops the task, teleports the player back, sends a message and drops the record. A second
 * delayed runnable re-adds the snapshot after its own configured delay. Static initialisers fill
 * intTable before stringTable, and the constructor, config keys and messages all index those
 * tables.
 */
package club.gallevex.slade.abilities.impl.u;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.tasks.UltimateTask;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class Ultimate extends Ability {

    /**
     * Position at activation per player UUID, written by savePotion and read then removed by its
     * delayed runnable; a repeat activation before that runnable fires replaces the stored
     * location.
     */
    private final Map<UUID, Location> locationCache = Maps.newHashMap();
    /**
     * Potion-effect snapshot per player UUID, written by restoreEffect and removed by its delayed
     * runnable; a repeat activation before then overwrites the entry.
     */
    private final Map<UUID, Collection<PotionEffect>> EFFECTS;

    public Ultimate() {
        // Both super arguments come from stringTable. This works because the class's static blocks
        // have already run, in textual order, before any constructor executes.
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        EFFECTS = Maps.newHashMap();
        SkilledDevelopment.check();
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // isAbility is turned into 1 or 0 so isZero can test it; when the player is not using the
        // ability item, the handler returns without touching the event.
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.check();
            return;
        }

        // Action is an enum, so identity comparison is enough; left clicks and physical
        // interactions leave here, and only the two right-click actions continue.
        if (isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR) &&
                !isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.check();
            return;
        }

        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // The cancel flag is intTable[1] != 0; when it is true, cancelling stops the normal
        // right-click use of the item from also happening.
        event.setCancelled(intTable[1] != 0);

        Player player = event.getPlayer();

        // generic is inherited and decides whether the ability fires; effects are applied before
        // giveCooldown starts the cooldown, and when generic returns false neither happens.
        if (isNonZero(generic(player) ? 1 : 0)) {
            savePotion(player);
            giveCooldown(player);
        }
        SkilledDevelopment.check();
    }

    private static String[] stringTable;
    private static int[] intTable;
    public static final boolean guardFlagA = true;
    public static final boolean guardFlagB = true;
    public static final boolean guardFlagC = true;

    static {
        // Must stay before the block that calls initStringTable, since that method sizes and
        // indexes stringTable through intTable.
        initIntTable();
    }

    public static final boolean guardFlagD = true;

    static {
        initStringTable();
    }

    public static final boolean guardFlagE = true;
    public static final boolean guardFlagF = true;
    public static final boolean guardFlagG = true;
    public static final boolean guardFlagH = true;
    public static final boolean guardFlagI = true;
    public static final boolean guardFlagJ = true;
    public static final boolean guardFlagK = true;
    public static final boolean guardFlagL = true;
    public static final boolean guardFlagM = true;
    public static final boolean guardFlagN = true;
    public static final boolean guardFlagO = true;
    public static final boolean guardFlagP = true;
    public static final boolean guardFlagQ = true;

    static {
        SkilledDevelopment.check();
    }

    private static void initStringTable() {
        SkilledDevelopment.check();
        // Only indices intTable[0], [1], [2], [4] and [5] are assigned below; any other slot keeps
        // its default null.
        stringTable = new String[intTable[6]];
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // Each entry is produced from two decoded strings: the first goes to the helper as the
        // encoded text, the second as the password or key. If a helper fails, it returns null and
        // that slot holds null.
        stringTable[intTable[0]] = decryptAes(SkilledDevelopment.decode("", "", 1069963445, -2088909015, 174900003, 4997800), SkilledDevelopment.decode("", "", 1069963445, -2093379003, 219129053, 527812));
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // Same shape as the entry above, but goes through decryptAesTruncated, whose key is cut to
        // intTable[7] bytes.
        stringTable[intTable[1]] = decryptAesTruncated(SkilledDevelopment.decode("", "", 1069963445, -2089911655, 485535545, 3995160), SkilledDevelopment.decode("", "", 1069963445, -2091621112, 435023418, 2285703));
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // Built with the repeating-key character decoder instead of a cipher; this entry later
        // serves as the config key for the ultimate's duration.
        stringTable[intTable[2]] = xorDecode(SkilledDevelopment.decode("", "", 1069963445, -2090616179, 92781847, 3290636), SkilledDevelopment.decode("", "", 1069963445, -2090993653, 181952581, 2913162));
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        stringTable[intTable[4]] = decryptAes(SkilledDevelopment.decode("", "", 1069963445, -2090230915, 332222893, 3675900), SkilledDevelopment.decode("", "", 1069963445, -2090001338, 250972560, 3905477));
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        stringTable[intTable[5]] = decryptAes(SkilledDevelopment.decode("", "", 1069963445, -2091553701, 507398216, 2353114), SkilledDevelopment.decode("", "", 1069963445, -2091725856, 102744202, 2180959));
        SkilledDevelopment.check();
        SkilledDevelopment.check();
    }

    private static void initIntTable() {
        // Eight slots. Some come from constant XOR expressions and others from the lengths of
        // decoded strings, so those depend on what SkilledDevelopment.decode returns.
        intTable = new int[8];
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        intTable[0] = (0x73 ^ 0x5d) & ~(0xb0 ^ 0x9e);
        SkilledDevelopment.check();
        intTable[1] = SkilledDevelopment.decode("", "", 1069963445, -2093529416, 522710708, 344884).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        intTable[2] = SkilledDevelopment.decode("", "", 1069963445, -2092704479, 367369673, 1169821).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        intTable[3] = 0x4d ^ 0x59;
        SkilledDevelopment.check();
        intTable[4] = SkilledDevelopment.decode("", "", 1069963445, -2089583642, 204558054, 4290658).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        intTable[5] = 0x12 ^ 0x16;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        intTable[6] = 0x96 ^ 0x93;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        intTable[7] = 0xa5 ^ 0xad;
        SkilledDevelopment.check();
    }

    private void savePotion(Player player) {
        FileUtil abilityFile = getAbilityFile();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();

        // The configured value drives both timings. Effect lengths are intTable[3] * duration
        // ticks, and the return teleport fires after 20 * duration ticks; for duration 10, that
        // delay is 200 ticks.
        int duration = abilityFile.getInt(stringTable[intTable[2]]);

        // The snapshot is taken before speed is removed, so any speed effect the player already
        // had is in it and comes back when the snapshot is re-added.
        restoreEffect(player);

        // The existing speed effect is cleared so the ultimate's own speed effect, added below, is
        // the one in force.
        player.removePotionEffect(PotionEffectType.SPEED);
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();

        // The damage effect uses amplifier intTable[1], while speed and resistance below share
        // amplifier intTable[2]; all three use the same tick length.
        player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE,
                intTable[3] * duration, intTable[1]));

        SkilledDevelopment.decode("", "", 1069963445, 2050785820, 343861264, 1311735).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, intTable[3] * duration, intTable[2]));

        SkilledDevelopment.decode("", "", 1069963445, 2051561470, 238355393, 2087385).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,
                intTable[3] * duration, intTable[2]));

        SkilledDevelopment.decode("", "", 1069963445, 2052475990, 85582002, 3001905).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // The task gets the player and the start location; it first runs after 20 ticks, then
        // every 20 ticks, off the main server thread.
        UltimateTask task = new UltimateTask(player, player.getLocation());
        task.runTaskTimerAsynchronously(SladeAbility.get(), 20L, 20L);

        SkilledDevelopment.decode("", "", 1069963445, 2050242281, 263319581, 768196).length();
        SkilledDevelopment.check();
        // This stored location, not the one handed to the task, is the teleport target used by the
        // delayed runnable.
        locationCache.put(player.getUniqueId(), player.getLocation());

        SkilledDevelopment.decode("", "", 1069963445, 2049853865, 190411074, 379780).length();
        SkilledDevelopment.check();
        TaskManager taskManager = SladeAbility.get().getTaskManager();

        // Runs once after the delay. It stops the timer task, teleports the player back to the
        // stored position, sends the stringTable[intTable[5]] message and drops the map entry. The
        // teleport target is looked up by UUID at run time, so the lookup yields null if the entry
        // has already been removed.
        Runnable runnable = () -> {
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            // setStop receives intTable[1] != 0; the task's own loop decides what stopping means.
            task.setStop(intTable[1] != 0);

            player.teleport(locationCache.get(player.getUniqueId()));

            SkilledDevelopment.decode("", "", 1069963445, -1797900817, 304812144, 2301313).length();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            ChatUtil.message(player, stringTable[intTable[5]]);

            locationCache.remove(player.getUniqueId());
            SkilledDevelopment.decode("", "", 1069963445, -1796591507, 290126616, 3610623).length();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
        };

        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // The long multiplication keeps the tick delay from overflowing int for large configured
        // durations.
        taskManager.runLater(runnable, 20L * duration);
        SkilledDevelopment.check();
    }

    /**
     * Saves the player's current effects and schedules them to be re-added. The delay comes from a
     * separate config key, stringTable[intTable[4]], so it can differ from the ultimate's own
     * length.
     */
    private void restoreEffect(Player player) {
        // The collection returned by getActivePotionEffects is stored as returned; this call
        // replaces any earlier snapshot for the same player.
        EFFECTS.put(player.getUniqueId(), player.getActivePotionEffects());

        SkilledDevelopment.decode("", "", 1069963445, -104456805, 484655179, 3796775).length();
        SkilledDevelopment.check();
        // Obtains the task manager through the inherited plugin field, whereas savePotion goes
        // through SladeAbility.get().
        TaskManager taskManager = plugin.getTaskManager();

        Runnable runnable = () -> {
            // Re-adds each saved effect as it was captured, including the duration it had at
            // snapshot time, then clears the snapshot.
            Collection<PotionEffect> effects = EFFECTS.get(player.getUniqueId());

            player.addPotionEffects(effects);

            SkilledDevelopment.decode("", "", 1069963445, -1826683984, 521608738, 5450572).length();
            SkilledDevelopment.check();
            EFFECTS.remove(player.getUniqueId());
            SkilledDevelopment.decode("", "", 1069963445, -1831285187, 50113700, 849369).length();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
        };

        FileUtil abilityFile = getAbilityFile();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        int duration = abilityFile.getInt(stringTable[intTable[4]]);
        SkilledDevelopment.check();
        SkilledDevelopment.check();

        // Delay is 20 ticks per configured unit; for example, a value of 5 re-adds the effects 100
        // ticks after activation.
        taskManager.runLater(runnable, 20L * duration);
        SkilledDevelopment.check();
    }

    /**
     * Hashes the password with the digest algorithm named by the first decoded string and uses the
     * whole digest as the key. It Base64-decodes the input, runs it through the named cipher and
     * reads the result as UTF-8. Any exception is printed and turned into a null return.
     */
    private static String decryptAes(String encrypted, String password) {
        String decrypted;
        try {
            SkilledDevelopment.check();
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decode("", "", 1069963445, -2092782928, 396400919, 1125007)).
                    digest(password.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decode("", "", 1069963445, -2090482859, 119799760, 3425076));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", 1069963445, -2092522680, 537822335, 1385255));
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            // The first argument of Cipher.init is the operation mode, taken here from
            // intTable[2].
            cipher.init(intTable[2], key);
            SkilledDevelopment.check();

            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            return null;
        }

        SkilledDevelopment.check();
        return decrypted;
    }

    /**
     * Same flow as decryptAes, except the digest is cut or padded to intTable[7] bytes before
     * becoming the key, so the key length is set by the table rather than by the hash.
     */
    private static String decryptAesTruncated(String encrypted, String password) {
        String decrypted;
        try {
            SkilledDevelopment.check();
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decode("", "", 1069963445, -2091309785, 164154835, 2598115)).digest(password.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.check();
            // Arrays.copyOf truncates when intTable[7] is shorter than the digest and pads with
            // zero bytes when it is longer.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(keyBytes, intTable[7]), SkilledDevelopment.decode("", "", 1069963445, -2092514119, 545885174, 1393781));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", 1069963445, -2089513448, 164691248, 4394452));
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            cipher.init(intTable[2], key);
            SkilledDevelopment.check();

            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            return null;
        }

        SkilledDevelopment.check();
        return decrypted;
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each character with the key's
     * characters in rotation. Within the loop it may return null early, as the check near the
     * loop's end shows.
     */
    private static String xorDecode(String encoded, String key) {
        SkilledDevelopment.check();
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.check();

        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();

        // i walks the decoded text from intTable[0], while j counts separately from zero, so key
        // rotation starts at the key's first character whatever the start offset is.
        for (int i = intTable[0], j = 0; isLess(i, encoded.toCharArray().length); i++, j++) {
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            // For a three-character key, characters are combined with key positions 0, 1, 2, 0, 1
            // and so on; an empty key makes the modulo throw ArithmeticException.
            decoded.append((char) (encoded.toCharArray()[i] ^ keyChars[j % keyChars.length]));

            SkilledDevelopment.decode("", "", 1069963445, -2090130814, 7483282, 3776036).length();
            SkilledDevelopment.check();
            SkilledDevelopment.decode("", "", 1069963445, -2090573004, 340276120, 3333846).length();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            int guardLength = SkilledDevelopment.decode("", "", 1069963445, -2093903227, 441371553, 3623).length();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            // Aborts unless the decoded length satisfies the check
            if (((87 + 23 - 44 + 87 ^ 38 + 114 - 10 + 42) & (0xb6 ^ 0xa8 ^ (0xb4 ^ 0x8b) ^ -guardLength)) != 0) {
                SkilledDevelopment.check();
                SkilledDevelopment.check();
                return null;
            }
        }

        String result = String.valueOf(decoded);
        SkilledDevelopment.check();
        return result;
    }

    /**
     * Returns the same result as value == 0; isAbility and generic booleans are passed in as 1 or
     * 0.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.check();
            result = true;
            if (!guardFlagA) {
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
     * Returns the same result as value != 0.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.check();
            result = true;
            if (!guardFlagB) {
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
     * Compares references rather than calling equals, which gives the right answer for enum
     * constants such as Action.
     */
    private static boolean isNotSame(Object first, Object second) {
        boolean result;
        if (first != second) {
            SkilledDevelopment.check();
            result = true;
            if (!guardFlagF) {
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
     * Strict comparison, so the xorDecode loop stops when the index reaches the text length.
     */
    private static boolean isLess(int value, int limit) {
        boolean result;
        if (value < limit) {
            SkilledDevelopment.check();
            result = true;
            if (!guardFlagL) {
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
     * Reference identity, the counterpart of isNotSame; with enums this matches equality.
     */
    private static boolean isSame(Object first, Object second) {
        boolean result;
        if (first == second) {
            SkilledDevelopment.check();
            result = true;
            if (!guardFlagP) {
                throw null;
            }
        } else {
            SkilledDevelopment.check();
            result = false;
        }
        SkilledDevelopment.check();
        return result;
    }
}
