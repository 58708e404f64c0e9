/*
 * Runs a player-versus-player ability: a player holding the ability item who hits another player
 * raises a hit count for that target, and when the count equals a configured threshold the target
 * is marked and its block placements are counted. After a configured delay the attacker gets
 * strength and speed whose length scales with that count. The static block fills intTable and then
 * stringTable, whose slots and size come from intTable, and the constructor and every handler read
 * config keys and messages from those tables. The three UUID maps are shared state that links
 * onDamage, onPlaceBlock and the delayed task in giveEffect.
 */
package club.gallevex.slade.abilities.impl.r;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.task.TaskManager;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class RageOfRaider extends Ability {
    // Lookup tables filled once at class load from encoded data
    private static int[] intTable;
    private static String[] stringTable;

    /**
     * HITS is keyed by the target, so hits from every attacker add to one count, while RAGE_MODE
     * holds the placement counter of each marked target.
     */
    private final Map<UUID, Integer> HITS = Maps.newHashMap(),
            RAGE_MODE = Maps.newHashMap();
    /**
     * Maps an attacker to the target it last marked, which giveEffect reads to find whose
     * placement counter sets the rage level.
     */
    private final Map<UUID, UUID> ENEMY = Maps.newHashMap();

    static {
        // Order matters because initStringTable sizes and indexes stringTable through intTable,
        // and the constructor reads both tables.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    public RageOfRaider() {
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
    }

    private static void initIntTable() {
        // Indices 0 and 5 to 12 hold fixed numbers, while 1 to 4 are lengths of resolved strings
        // and are known only at run time.
        intTable = new int[13];

        intTable[0] = 0;
        intTable[1] = SkilledDevelopment.resolve("", "",
                -1785560478, -1730663656, 361740714, 1530122).length();
        intTable[2] = SkilledDevelopment.resolve("", "",
                -1785560478, -1728051540, 460983739, 4142238).length();
        intTable[3] = SkilledDevelopment.resolve("", "",
                -1785560478, -1727948148, 371842623, 4245630).length();
        // The resolved length is XORed with 5 before it is stored.
        intTable[4] = 5 ^ SkilledDevelopment.resolve("", "",
                -1785560478, -1730157091, 544398923, 2036687).length();
        intTable[5] = 5;
        intTable[6] = 6;
        intTable[7] = 20;
        intTable[8] = 7;
        intTable[9] = 8;
        intTable[10] = 9;
        intTable[11] = 10;
        intTable[12] = 11;
    }

    private static void initStringTable() {
        // The size comes from intTable[12], which is 11.
        stringTable = new String[intTable[12]];

        // Each entry is decoded from two resolved strings, data first and key second, and a failed
        // decryption stores null.
        stringTable[intTable[0]] = decryptFullKey(
                SkilledDevelopment.resolve("", "", -1785560478, -1728832092, 71116013, 3361721),
                SkilledDevelopment.resolve("", "", -1785560478, -1728506453, 30967550, 3687360));
        stringTable[intTable[1]] = decryptFullKey(
                SkilledDevelopment.resolve("", "", -1785560478, -1731370728, 251472598, 823085),
                SkilledDevelopment.resolve("", "", -1785560478, -1731317688, 476413129, 876125));
        stringTable[intTable[2]] = decryptFullKey(
                SkilledDevelopment.resolve("", "", -1785560478, -1728981328, 515501127, 3212485),
                SkilledDevelopment.resolve("", "", -1785560478, -1730235191, 236873730, 1958622));
        stringTable[intTable[3]] = xorDecode(
                SkilledDevelopment.resolve("", "", -1785560478, -1726795454, 309159692, 5398359),
                SkilledDevelopment.resolve("", "", -1785560478, -1731698562, 508340254, 495251));
        stringTable[intTable[4]] = xorDecode(
                SkilledDevelopment.resolve("", "", -1785560478, -1730553100, 554333987, 1640713),
                SkilledDevelopment.resolve("", "", -1785560478, -1729460608, 438351398, 2733205));
        stringTable[intTable[5]] = decryptShortKey(
                SkilledDevelopment.resolve("", "", -1785560478, -1727311894, 289464879, 4881919),
                SkilledDevelopment.resolve("", "", -1785560478, -1729297270, 224110654, 2896543));
        stringTable[intTable[6]] = decryptShortKey(
                SkilledDevelopment.resolve("", "", -1785560478, -1731828276, 496660223, 365537),
                SkilledDevelopment.resolve("", "", -1785560478, -1729144202, 118118146, 3049611));
        stringTable[intTable[8]] = xorDecode(
                SkilledDevelopment.resolve("", "", -1785560478, -1728841331, 522698251, 3352482),
                SkilledDevelopment.resolve("", "", -1785560478, -1728836923, 210077407, 3356890));
        stringTable[intTable[9]] = decryptFullKey(
                SkilledDevelopment.resolve("", "", -1785560478, -1726783583, 337046217, 5410230),
                SkilledDevelopment.resolve("", "", -1785560478, -1729557035, 21916618, 2636778));
        stringTable[intTable[10]] = decryptShortKey(
                SkilledDevelopment.resolve("", "", -1785560478, -1730060274, 288425998, 2133539),
                SkilledDevelopment.resolve("", "", -1785560478, -1732154293, 316775055, 39520));
        stringTable[intTable[11]] = decryptShortKey(
                SkilledDevelopment.resolve("", "", -1785560478, -1728885747, 84786277, 3308066),
                SkilledDevelopment.resolve("", "", -1785560478, -1730872183, 57990975, 1321630));
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        // Stops unless the item in hand is this ability's item.
        if (isZero(isAbility(event.getItem()) ? 1 : 0)) {
            return;
        }
        // Either left-click form qualifies, on air or on a block.
        if (!isZero(event.getAction().equals(Action.LEFT_CLICK_AIR) ? 1 : 0)
                || intToBool(event.getAction().equals(Action.LEFT_CLICK_BLOCK) ? 1 : 0)) {
            Player player = event.getPlayer();
            // When generic rejects the player, the click is cancelled, with the flag taken as
            // intTable[1] != 0.
            if (isZero(generic(player) ? 1 : 0)) {
                event.setCancelled(intTable[1] != 0);
            }
        }
    }

    @EventHandler
    public void onPlaceBlock(BlockPlaceEvent event) {
        Player player = event.getPlayer();
        // Only marked players are counted, so the key exists and the get before the add always
        // finds a value.
        if (intToBool(RAGE_MODE.containsKey(player.getUniqueId()) ? 1 : 0)) {
            RAGE_MODE.put(player.getUniqueId(),
                    RAGE_MODE.get(player.getUniqueId()) + intTable[1]);
        }
    }

    public void giveEffect(Player player) {
        TaskManager taskManager = plugin.getTaskManager();
        // The rage level is the number of blocks the marked enemy placed meanwhile
        Runnable runnable = () -> {
            // Depends on onDamage having already stored this attacker's ENEMY entry and the
            // target's RAGE_MODE entry.
            int rageLevel = RAGE_MODE.get(ENEMY.get(player.getUniqueId()));
            // Reaching the configured limit swaps the level for a second configured value; for
            // example, with a limit of 10 and a value of 10, a level of 14 becomes 10.
            if (isAtLeast(rageLevel, getAbilityFile().getInt(stringTable[intTable[5]]))) {
                rageLevel = getAbilityFile().getInt(stringTable[intTable[6]]);
            }
            // Removing both effects first lets the new durations apply even when a longer or
            // stronger copy is already active.
            player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
            player.removePotionEffect(PotionEffectType.SPEED);
            // The duration is 20 ticks per level, one second each, so a level of 3 gives 60 ticks
            // and a level of 0 gives none.
            player.addPotionEffect(new PotionEffect(
                    PotionEffectType.INCREASE_DAMAGE,
                    intTable[7] * rageLevel,
                    intTable[1]));
            player.addPotionEffect(new PotionEffect(
                    PotionEffectType.SPEED,
                    intTable[7] * rageLevel,
                    intTable[2]));
            // Sends each line of the configured message list to the attacker once the effects are
            // applied.
            getAbilityFile().getStringList(stringTable[intTable[8]])
                    .forEach((message) -> ChatUtil.sender(player, message));
        };
        // The configured delay is in seconds and becomes ticks, so 5 gives 100 ticks, and
        // placements made during the delay still count because the task reads RAGE_MODE only when
        // it runs.
        taskManager.runLater(runnable, 20L * getAbilityFile().getInt(stringTable[intTable[4]]));
    }

    /**
     * MONITOR with ignoreCancelled runs after other handlers and only for hits that no handler
     * cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageByEntityEvent event) {
        if (intToBool(event.getEntity() instanceof Player ? 1 : 0)
                && intToBool(event.getDamager() instanceof Player ? 1 : 0)) {
            Player player = (Player) event.getDamager();
            // The attacker must hold the ability item, which is checked through its hand item.
            if (isZero(isAbility(player, player.getItemInHand()) ? 1 : 0)) {
                return;
            }
            if (intToBool(generic(player) ? 1 : 0)) {
                Player target = (Player) event.getEntity();
                // Seeding with zero before adding means the first hit stores just the step of
                // intTable[1].
                if (isZero(HITS.containsKey(target.getUniqueId()) ? 1 : 0)) {
                    HITS.put(target.getUniqueId(), intTable[0]);
                }
                HITS.put(target.getUniqueId(),
                        HITS.get(target.getUniqueId()) + intTable[1]);
                // Tells the attacker the progress, with one placeholder replaced by the target's
                // name and another by the count plus a suffix.
                getAbilityFile().getStringList(stringTable[intTable[2]])
                        .forEach((message) -> ChatUtil.sender(player, message
                                .replace(stringTable[intTable[9]], target.getName())
                                .replace(stringTable[intTable[10]],
                                        "" + HITS.get(target.getUniqueId()) + stringTable[intTable[11]])));
                // The test is for exact equality, so only the hit that lands the count on the
                // configured threshold triggers the rage.
                if (isNotEquals(HITS.get(target.getUniqueId()),
                        getAbilityFile().getInt(stringTable[intTable[3]]))) {
                    return;
                }
                // Resets the hit count, starts the target's placement counter at zero and records
                // the pair before the cooldown, the scheduled effect and the notice to the target.
                HITS.remove(target.getUniqueId());
                RAGE_MODE.put(target.getUniqueId(), intTable[0]);
                ENEMY.put(player.getUniqueId(), target.getUniqueId());
                giveCooldown(player);
                giveEffect(player);
                plugin.getAbilityManager().sendTargetMessage(target, player, this);
            }
        }
    }

    // Base64-decodes the data, then XORs it with the repeating key
    private static String xorDecode(String data, String key) {
        // The Base64 bytes are read as UTF-8 first, so the XOR works on chars rather than raw
        // bytes.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intTable[0];
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;
        int i = intTable[0];
        while (isLessThan(i, length)) {
            char c = dataChars[i];
            // The key index wraps with a modulo, so an empty key throws an ArithmeticException.
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(builder);
    }

    // Key is the whole digest of the key text
    private static String decryptFullKey(String data, String key) {
        try {
            // The digest and key algorithm names are resolved at run time, and the key uses every
            // byte of the digest.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(
                    SkilledDevelopment.resolve("", "", -1785560478, 1598307437, 62303834, 4154649))
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.resolve("", "", -1785560478, 1596494363, 221564590, 2341575));
            Cipher cipher = Cipher.getInstance(
                    SkilledDevelopment.resolve("", "", -1785560478, 1596241689, 207880003, 2088901));
            // The cipher mode is taken from intTable[2].
            cipher.init(intTable[2], secretKey);
            // Base64 decoding comes first, then the cipher runs, and the plaintext is read as
            // UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Any failure prints the trace and falls through, so the method returns null.
            exception.printStackTrace();
        }
        return null;
    }

    // Key is the digest of the key text, cut to its first bytes
    private static String decryptShortKey(String data, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance(
                    SkilledDevelopment.resolve("", "", -1785560478, -1730355310, 281764375, 1839553));
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf keeps the first 8 bytes (intTable[9]) and pads with zeros if the
            // digest is shorter.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, intTable[9]),
                    SkilledDevelopment.resolve("", "", -1785560478, -1731306379, 9921777, 888484));
            Cipher cipher = Cipher.getInstance(
                    SkilledDevelopment.resolve("", "", -1785560478, -1728303513, 37283282, 3891350));
            cipher.init(intTable[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Callers turn booleans into 1 or 0 before passing them, so these helpers read those ints back
     * as conditions.
     */
    private static boolean intToBool(final int i) {
        return i != 0;
    }

    private static boolean isZero(final int i) {
        return i == 0;
    }

    private static boolean isAtLeast(final int i, final int i2) {
        return i >= i2;
    }

    private static boolean isNotEquals(final int i, final int i2) {
        return i != i2;
    }

    private static boolean isLessThan(final int i, final int i2) {
        return i < i2;
    }
}
