/*
 * Implements a time-warp ability. When a player launches an ender pearl, their current location is
 * stored and their UUID is marked for a 300-tick window. Right-clicking with the ability item
 * inside that window schedules a teleport back to the stored location after a delay read from the
 * ability file. The location map and pearl set are shared state: onPearl writes them, onInteract
 * reads them, and scheduled tasks clear them. A static initializer builds intTable and then
 * stringTable, in that order, because stringTable's size and slots come from intTable; the
 * constructor and the chat messages read from stringTable.
 */
package club.gallevex.slade.abilities.impl.t;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

/**
 * Registers its two handlers as Bukkit event listeners through the inherited ability machinery.
 * Both handlers share the pearls and location collections with the tasks they schedule.
 */
public class TimeWarp extends Ability {

    /**
     * The plugin instance
     */
    private final SladeAbility plugin = SladeAbility.get();

    /**
     * Ability Constructor
     */
    public TimeWarp() {
        // Class initialization finishes before any constructor runs, so stringTable is already
        // filled here. An entry produced by decryptString is null if its decryption threw.
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        SkilledDevelopment.checkpoint();
    }

    /**
     * contains a set of the players pearl cooldown
     */
    private final Set<UUID> pearls = Sets.newHashSet();

    /**
     * Maps each player's UUID to where they stood when they last launched an ender pearl. A later
     * throw overwrites the entry, and the teleport task in goBack removes it.
     */
    private final Map<UUID, Location> location = Maps.newHashMap();

    /**
     * On player interact event
     *
     * @param event PlayerInteractEvent
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        // Each boolean is turned into 1 or 0 for the int helpers; this returns early when the held
        // item is not this ability's item.
        if (isZeroFlag(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }

        // The first test is true only when the action is RIGHT_CLICK_AIR and the second only when
        // it is RIGHT_CLICK_BLOCK, so any other action skips the whole block.
        if (!isNotSameRef(event.getAction(), Action.RIGHT_CLICK_AIR) || isSameRef(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Whether the interaction is cancelled depends on intTable[1] being non-zero, which is
            // fixed once the static initializer has run.
            event.setCancelled(intTable[1] != 0);

            Player player = event.getPlayer();

            if (isNonZeroFlag(generic(player) ? 1 : 0)) {
                // Without a recorded launch location there is nowhere to return to, so the player
                // gets the stringTable[intTable[2]] message and nothing is scheduled.
                if (isZeroFlag(location.containsKey(player.getUniqueId()) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    ChatUtil.message(player, stringTable[intTable[2]]);
                    SkilledDevelopment.checkpoint();
                    return;
                }

                // A player stays in pearls only for 300 ticks after a throw. After that their
                // location may still be stored, but this branch sends the stringTable[intTable[3]]
                // message instead of warping.
                if (isZeroFlag(pearls.contains(player.getUniqueId()) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    ChatUtil.message(player, stringTable[intTable[3]]);
                    SkilledDevelopment.checkpoint();
                    return;
                }

                // goBack only schedules the teleport, so giveCooldown runs right away rather than
                // after the player arrives.
                goBack(player);

                giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Fires for every projectile, but acts only on ender pearls thrown by a player.
     */
    @EventHandler
    private void onPearl(ProjectileLaunchEvent event) {
        // The shooter check also guards the cast below, since a pearl can have a non-player
        // shooter.
        if (isNonZeroFlag(event.getEntity() instanceof EnderPearl ? 1 : 0) && isNonZeroFlag(event.getEntity().getShooter() instanceof Player ? 1 : 0)) {
            // get the player shooter
            Player player = (Player) event.getEntity().getShooter();
            // put the players lastLocation into a map
            this.location.put(player.getUniqueId(), player.getLocation());
            SkilledDevelopment.resolveString("", "", 951369274, -384697166, 67448318, 4046033).length();
            SkilledDevelopment.checkpoint();
            this.pearls.add(player.getUniqueId());
            SkilledDevelopment.resolveString("", "", 951369274, -384953426, 170625617, 3789773).length();
            SkilledDevelopment.checkpoint();

            // Each throw schedules its own removal. With two throws 100 ticks apart, the first
            // task removes the UUID 200 ticks into the second throw's window.
            this.plugin.getTaskManager().runLater(() -> {
                // remove that player from the set of players with pearl cooldown
                this.pearls.remove(player.getUniqueId());
                SkilledDevelopment.resolveString("", "", 951369274, -725724683, 82224827, 2059237).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // 15 seconds
            }, 300L);
        }
        SkilledDevelopment.checkpoint();
    }

    public static final boolean guardFlag09 = true;
    public static final boolean guardFlag10 = true;
    public static final boolean guardFlag11 = true;
    public static final boolean guardFlag12 = true;
    public static final boolean guardFlag13 = true;
    public static final boolean guardFlag14 = true;
    public static final boolean guardFlag15 = true;
    public static final boolean guardFlag16 = true;

    /**
     * Schedules the return instead of teleporting at once. The target location is looked up when
     * the task runs, so a pearl thrown during the delay changes where the player lands.
     */
    private void goBack(Player player) {
        TaskManager taskManager = this.plugin.getTaskManager();
        Runnable runnable = () -> {
            // Runs after the delay, so it uses whatever the map holds at that moment, not the
            // value at scheduling time.
            player.teleport(this.location.get(player.getUniqueId()));
            SkilledDevelopment.resolveString("", "", 951369274, -90468854, 426022921, 2498775).length();
            SkilledDevelopment.checkpoint();
            // Clearing the entry after the teleport means a second warp needs a new pearl launch,
            // because onInteract refuses when no location is stored.
            this.location.remove(player.getUniqueId());
            SkilledDevelopment.resolveString("", "", 951369274, -90387632, 507715858, 2579997).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
        };
        FileUtil abilityFile = this.getAbilityFile();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The stringTable slot at intTable[4] holds the config key for the delay.
        int index = intTable[4];
        SkilledDevelopment.checkpoint();
        // delay is configured in seconds, converted to ticks
        int delaySeconds = abilityFile.getInt(stringTable[index]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Multiplying by the long 20L widens before multiplying, so a large configured value
        // cannot overflow int. For example, 3 seconds becomes 60 ticks.
        taskManager.runLater(runnable, delaySeconds * 20L);
        SkilledDevelopment.checkpoint();
    }
    static {
        // intTable must be built first, since initStringTable sizes and indexes its array from it
        // and decodeXorString starts its counters from intTable[0].
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }
    /**
     * This declaration has no initializer, so coming after the static block in the source does not
     * reset the array the block already assigned.
     */
    private static int[] intTable;
    /**
     * Compares references with ==, which is exact for enum constants such as Action values.
     */
    private static boolean isSameRef(Object a, Object b) {
        boolean result;
        if (a == b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag07) { throw null; }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    public static final boolean guardFlag01 = true;
    public static final boolean guardFlag02 = true;
    public static final boolean guardFlag03 = true;
    public static final boolean guardFlag04 = true;
    public static final boolean guardFlag05 = true;
    public static final boolean guardFlag06 = true;
    public static final boolean guardFlag07 = true;
    public static final boolean guardFlag08 = true;
    /**
     * Derives a key by hashing the key string's UTF-8 bytes, decrypts the Base64-decoded input and
     * returns the plaintext as UTF-8. Any exception is printed and turned into a null return, so
     * callers can receive null table entries.
     */
    private static String decryptString(String encoded, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest md = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", 951369274, -413952954, 298486880, 4875738));
            byte[] keyHash = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Only the first intTable[6] bytes of the digest become key material; Arrays.copyOf
            // pads with zeros if the digest is shorter.
            SecretKeySpec aesKey = new SecretKeySpec(Arrays.copyOf(keyHash, intTable[6]), SkilledDevelopment.resolveString("", "", 951369274, -418366242, 11758400, 462450));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", 951369274, -414550517, 271369457, 4278175));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode constant passed to init is read from intTable[2].
            cipher.init(intTable[2], aesKey);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // The failure is only printed, so class initialization continues and the stringTable
            // slot is left null.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    /**
     * Callers pass 1 or 0 built from a boolean, so a true result means the original condition was
     * false.
     */
    private static boolean isZeroFlag(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag04) { throw null; }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    /**
     * Reference inequality; in onInteract it is negated to express "action is RIGHT_CLICK_AIR".
     */
    private static boolean isNotSameRef(Object a, Object b) {
        boolean result;
        if (a != b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag11) { throw null; }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    /**
     * True for any non-zero value, which for the callers' 1/0 encoding means the original
     * condition held.
     */
    private static boolean isNonZeroFlag(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag14) { throw null; }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    /**
     * Serves as the loop condition in decodeXorString, comparing the index against the character
     * count.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag12) { throw null; }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    /**
     * Fills seven integer slots. They act as indices into stringTable, its length, the cipher
     * mode, and the key length used in decryptString.
     */
    private static void initIntTable() {
        intTable = new int[7];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[0] = (0x95 ^ 0x9D) & (~(0x23 ^ 0x2B));
        SkilledDevelopment.checkpoint();
        intTable[1] = SkilledDevelopment.resolveString("", "", 951369274, -416414758, 256527299, 2381384).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[2] = SkilledDevelopment.resolveString("", "", 951369274, -414198749, 139238064, 4597393).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[3] = SkilledDevelopment.resolveString("", "", 951369274, -415524407, 468188115, 3271735).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[4] = 0x1A ^ 0x1E;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[5] = (0x5D ^ 0x61) ^ (0x54 ^ 0x6D);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[6] = (0x57 ^ 0x61) ^ (0x01 ^ 0x3F);
        SkilledDevelopment.checkpoint();
    }
    private static String[] stringTable;
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The array length comes from intTable[5], so every index used below must be smaller than
        // that value or the assignment throws.
        stringTable = new String[intTable[5]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Two entries are XOR-decoded and three are decrypted. A decryption failure leaves null in
        // that slot.
        stringTable[intTable[0]] = decodeXorString(SkilledDevelopment.resolveString("", "", 951369274, -416402100, 288768261, 2394077), SkilledDevelopment.resolveString("", "", 951369274, -415174550, 380319980, 3621627));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[1]] = decryptString(SkilledDevelopment.resolveString("", "", 951369274, -414807688, 189614142, 3988489), SkilledDevelopment.resolveString("", "", 951369274, -415550639, 472134028, 3245538));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[2]] = decryptString(SkilledDevelopment.resolveString("", "", 951369274, -416276159, 551409688, 2520018), SkilledDevelopment.resolveString("", "", 951369274, -413730846, 193432591, 5065331));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[3]] = decryptString(SkilledDevelopment.resolveString("", "", 951369274, -414658492, 213531266, 4137685), SkilledDevelopment.resolveString("", "", 951369274, -413643152, 317552597, 5153025));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[4]] = decodeXorString(SkilledDevelopment.resolveString("", "", 951369274, -417997598, 373829736, 798579), SkilledDevelopment.resolveString("", "", 951369274, -416773227, 73110539, 2022950));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }
    /**
     * Base64-decodes the input into a UTF-8 string, then XORs each character with the key
     * character at the same position, wrapping around the key. For example, 'a' (0x61) with key
     * char 'b' (0x62) gives 0x03.
     */
    private static String decodeXorString(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int ki = intTable[0];
        char[] chars = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int n = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = intTable[0];
        // i and ki start at the same value and step together, so the key index tracks the
        // character index.
        while (isLessThan(i, n)) {
            SkilledDevelopment.checkpoint();
            char enc = chars[i];
            SkilledDevelopment.checkpoint();
            int len = keyChars.length;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The modulo wraps the key: with a 3-character key, position 4 uses key char 1. An
            // empty key with non-empty input throws ArithmeticException here.
            char k = keyChars[ki % len];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR works in both directions, so applying the same key again would restore the
            // encoded characters.
            sb.append((char) (enc ^ k));
            SkilledDevelopment.resolveString("", "", 951369274, -417462779, 89241464, 1365948).length();
            SkilledDevelopment.checkpoint();
            ki++;
            i++;
            SkilledDevelopment.resolveString("", "", 951369274, -418270628, 395280326, 558099).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (((0x9E ^ 0xB0) & (~(0x5C ^ 0x72))) != 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        // Empty input skips the loop and returns an empty string.
        String result = sb.toString();
        SkilledDevelopment.checkpoint();
        return result;
    }
}
