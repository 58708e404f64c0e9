/*
 * Implements a player-versus-player item ability. When a player holding the ability item hits
 * another player, a hit counter for the victim grows; when it equals a number read from the
 * ability file, the attacker gets timed speed and strength effects, is teleported to the victim,
 * and a timed cooldown is set. The static initializer fills INTS first and then STRINGS, whose
 * entries are ability file keys, placeholders and the super constructor's arguments, so every
 * lookup depends on that order. Three static maps (hit counts, saved locations, saved speed
 * effects) are shared through package-level getters. onInteract only sets the click's cancelled
 * state and reports cooldowns on left clicks.
 */
package club.gallevex.slade.abilities.impl.o;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.CooldownUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class OpExoticBone extends Ability {

    /**
     * Hit counts keyed by victim UUID; onUse creates an entry at INTS[0] (zero) and adds INTS[1]
     * for each qualifying hit.
     */
    static final HashMap<UUID, Integer> HITS;
    /**
     * Per attacker UUID, the SPEED effect found on the attacker when the ability triggers,
     * recorded before that speed is replaced.
     */
    static final HashMap<UUID, PotionEffect> LAST_SPEED_TIME;
    /**
     * Index and constant table filled by initNumbers; slots 1 to 3 come from string lengths and
     * the rest are literals.
     */
    private static int[] INTS;
    /**
     * Attacker location saved per attacker UUID just before the teleport in onUse.
     */
    static final HashMap<UUID, Location> LOCATIONS;
    /**
     * Per-instance snapshot of a player's active effects, held from restoreEffect until its
     * scheduled task runs.
     */
    private final Map<UUID, Collection<PotionEffect>> EFFECTS = Maps.newHashMap();
    /**
     * Fourteen entries (INTS[15] is 14) written by initStrings; a decoder that fails leaves null
     * in its slot.
     */
    private static String[] STRINGS;
    public static final boolean FLAG_1 = true;
    public static final boolean FLAG_2 = true;
    public static final boolean FLAG_3 = true;
    public static final boolean FLAG_4 = true;
    public static final boolean FLAG_5 = true;
    public static final boolean FLAG_6 = true;
    public static final boolean FLAG_7 = true;
    public static final boolean FLAG_8 = true;
    public static final boolean FLAG_9 = true;
    public static final boolean FLAG_10 = true;
    public static final boolean FLAG_11 = true;
    public static final boolean FLAG_12 = true;
    public static final boolean FLAG_13 = true;
    public static final boolean FLAG_14 = true;
    public static final boolean FLAG_15 = true;
    public static final boolean FLAG_16 = true;
    public static final boolean FLAG_17 = true;
    public static final boolean FLAG_18 = true;
    public static final boolean FLAG_19 = true;

    static {
        // initNumbers must run first, because initStrings sizes STRINGS and picks its slots from
        // INTS; the maps are created after both.
        initNumbers();
        initStrings();
        SkilledDevelopment.step();
        LOCATIONS = new HashMap<>();
        SkilledDevelopment.step();
        LAST_SPEED_TIME = new HashMap<>();
        SkilledDevelopment.step();
        HITS = new HashMap<>();
        SkilledDevelopment.step();
    }

    /**
     * Returns value != 0; callers pass booleans converted to 1 or 0.
     */
    private static boolean isTrue(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.step();
            result = true;
            if (!FLAG_2) {
                throw null;
            }
        } else {
            SkilledDevelopment.step();
            result = false;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Package-visible access to the shared LOCATIONS map, returned as a raw HashMap.
     */
    static HashMap getLocations() {
        HashMap map = LOCATIONS;
        SkilledDevelopment.step();
        return map;
    }

    public OpExoticBone() {
        // Passes STRINGS[0] and STRINGS[INTS[1]] to Ability; class initialization runs the static
        // block before any instance exists, so both tables are filled here.
        super(STRINGS[INTS[0]], STRINGS[INTS[1]]);
        SkilledDevelopment.step();
    }

    /**
     * Returns left < right; xorDecode uses it as its loop test.
     */
    private static boolean isLess(int left, int right) {
        boolean result;
        if (left < right) {
            SkilledDevelopment.step();
            result = true;
            if (!FLAG_5) {
                throw null;
            }
        } else {
            SkilledDevelopment.step();
            result = false;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Returns value == 0, the opposite of isTrue.
     */
    private static boolean isFalse(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.step();
            result = true;
            if (!FLAG_6) {
                throw null;
            }
        } else {
            SkilledDevelopment.step();
            result = false;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Acts only when isAbility accepts the player and the held item; any other interaction is left
     * untouched. For the ability item it sets the cancelled state to whether INTS[1] is nonzero.
     */
    @EventHandler
    public void onInteract(final PlayerInteractEvent event) {
        if (isFalse(this.isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.step();
            return;
        }
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        event.setCancelled(INTS[1] != 0);
        // Left clicks only report the remaining cooldowns
        if (!isFalse(event.getAction().equals(Action.LEFT_CLICK_AIR) ? 1 : 0)
                || isTrue(event.getAction().equals(Action.LEFT_CLICK_BLOCK) ? 1 : 0)) {
            final Player player = event.getPlayer();
            // The global cooldown takes precedence: when it is active, the ability's own cooldown
            // is not reported. The inventory is refreshed after either message.
            if (isTrue(this.plugin.getGlobalCooldownManager().hasGlobalCooldown(player) ? 1 : 0)) {
                this.plugin.getAbilityManager().stillGlobalCooldown(player);
                player.updateInventory();
                SkilledDevelopment.step();
                return;
            }
            if (isTrue(this.hasCooldown(player) ? 1 : 0)) {
                this.plugin.getAbilityManager().stillCooldown(player, this.getName(), this.getCooldown(player));
                player.updateInventory();
            }
        }
        SkilledDevelopment.step();
    }

    /**
     * Fills each slot by calling one of three decoders on a pair of resolved strings, passing the
     * first as data and the second as key. INTS[5] is never used as a slot because it holds the
     * multiplier 20.
     */
    private static void initStrings() {
        String value;
        SkilledDevelopment.step();
        // The array length is INTS[15], which is 14.
        STRINGS = new String[INTS[15]];

        SkilledDevelopment.step();
        SkilledDevelopment.step();
        value = decryptWithShortKey(SkilledDevelopment.resolve("", "", 698668097, 1481500734, 562325464, 4284442),
                SkilledDevelopment.resolve("", "", 698668097, 1481384245, 99161646, 4167953));
        SkilledDevelopment.step();
        STRINGS[INTS[0]] = value;

        SkilledDevelopment.step();
        SkilledDevelopment.step();
        value = xorDecode(SkilledDevelopment.resolve("", "", 698668097, 1477460964, 169389367, 244672),
                SkilledDevelopment.resolve("", "", 698668097, 1482264434, 542395428, 5048142));
        SkilledDevelopment.step();
        STRINGS[INTS[1]] = value;

        SkilledDevelopment.step();
        SkilledDevelopment.step();
        value = decryptWithDigest(SkilledDevelopment.resolve("", "", 698668097, 1478048733, 18929240, 832441),
                SkilledDevelopment.resolve("", "", 698668097, 1480321541, 305404323, 3105249));
        SkilledDevelopment.step();
        STRINGS[INTS[2]] = value;

        SkilledDevelopment.step();
        SkilledDevelopment.step();
        value = decryptWithDigest(SkilledDevelopment.resolve("", "", 698668097, 1478064588, 138973999, 848296),
                SkilledDevelopment.resolve("", "", 698668097, 1480110498, 373613548, 2894206));
        SkilledDevelopment.step();
        STRINGS[INTS[3]] = value;

        SkilledDevelopment.step();
        SkilledDevelopment.step();
        value = xorDecode(SkilledDevelopment.resolve("", "", 698668097, 1481186413, 436076177, 3970121),
                SkilledDevelopment.resolve("", "", 698668097, 1480884285, 230929557, 3667993));
        SkilledDevelopment.step();
        STRINGS[INTS[4]] = value;

        SkilledDevelopment.step();
        value = decryptWithDigest(SkilledDevelopment.resolve("", "", 698668097, 1477324923, 558444755, 108631),
                SkilledDevelopment.resolve("", "", 698668097, 1482119052, 561955465, 4902760));
        SkilledDevelopment.step();
        STRINGS[INTS[6]] = value;

        SkilledDevelopment.step();
        value = xorDecode(SkilledDevelopment.resolve("", "", 698668097, 1477784492, 562432368, 568200),
                SkilledDevelopment.resolve("", "", 698668097, 1477442304, 556763748, 226012));
        SkilledDevelopment.step();
        STRINGS[INTS[7]] = value;

        SkilledDevelopment.step();
        value = xorDecode(SkilledDevelopment.resolve("", "", 698668097, 1481040071, 41882400, 3823779),
                SkilledDevelopment.resolve("", "", 698668097, 1479735564, 477700553, 2519272));
        SkilledDevelopment.step();
        STRINGS[INTS[8]] = value;

        SkilledDevelopment.step();
        value = decryptWithShortKey(SkilledDevelopment.resolve("", "", 698668097, 1480335367, 177795817, 3119075),
                SkilledDevelopment.resolve("", "", 698668097, 1482278841, 365133306, 5062549));
        SkilledDevelopment.step();
        STRINGS[INTS[9]] = value;

        SkilledDevelopment.step();
        value = decryptWithShortKey(SkilledDevelopment.resolve("", "", 698668097, 1480174681, 527239963, 2958389),
                SkilledDevelopment.resolve("", "", 698668097, 1482051099, 105414929, 4834807));
        SkilledDevelopment.step();
        STRINGS[INTS[10]] = value;

        SkilledDevelopment.step();
        value = decryptWithShortKey(SkilledDevelopment.resolve("", "", 698668097, 1477972803, 178892561, 756511),
                SkilledDevelopment.resolve("", "", 698668097, 1482353635, 521222576, 5137343));
        SkilledDevelopment.step();
        STRINGS[INTS[11]] = value;

        SkilledDevelopment.step();
        value = decryptWithShortKey(SkilledDevelopment.resolve("", "", 698668097, 1481289958, 282297064, 4073666),
                SkilledDevelopment.resolve("", "", 698668097, 1482403660, 483776183, 5187368));
        SkilledDevelopment.step();
        STRINGS[INTS[12]] = value;

        SkilledDevelopment.step();
        value = xorDecode(SkilledDevelopment.resolve("", "", 698668097, 1477803908, 452128494, 587616),
                SkilledDevelopment.resolve("", "", 698668097, 1477231391, 425529788, 15099));
        SkilledDevelopment.step();
        STRINGS[INTS[13]] = value;

        SkilledDevelopment.step();
        value = xorDecode(SkilledDevelopment.resolve("", "", 698668097, 1477325462, 350258827, 109170),
                SkilledDevelopment.resolve("", "", 698668097, 1482626611, 279306328, 5410319));
        SkilledDevelopment.step();
        STRINGS[INTS[14]] = value;

        SkilledDevelopment.step();
    }

    // Decrypts Base64 data with a key made from the full digest of the key text
    private static String decryptWithDigest(String data, String key) {
        String result;
        try {
            SkilledDevelopment.step();
            // The whole digest of the UTF-8 key text becomes the key bytes, so the key length
            // equals the digest length of the resolved algorithm.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(
                    SkilledDevelopment.resolve("", "", 698668097, 1481581204, 410394151, 5375082))
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.resolve("", "", 698668097, 1479668620, 37713815, 3462498));
            Cipher instance = Cipher.getInstance(
                    SkilledDevelopment.resolve("", "", 698668097, 1481650461, 281587528, 5444339));
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            // The cipher mode is the value held in INTS[2].
            instance.init(INTS[2], secretKeySpec);
            SkilledDevelopment.step();
            // The data is Base64 text; the decoded bytes go through doFinal and the output is read
            // as UTF-8.
            result = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Any failure, whether in algorithm lookup, key, padding or Base64, is printed and
            // reported as null, which initStrings stores unchanged.
            exception.printStackTrace();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            return null;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Package-visible access to the shared LAST_SPEED_TIME map.
     */
    static HashMap getLastSpeedTime() {
        HashMap map = LAST_SPEED_TIME;
        SkilledDevelopment.step();
        return map;
    }

    /**
     * Package-visible access to the shared HITS map.
     */
    static HashMap getHits() {
        HashMap map = HITS;
        SkilledDevelopment.step();
        return map;
    }

    // Decrypts Base64 data with a key made from the first INTS[9] bytes of the digest of the key text
    private static String decryptWithShortKey(String data, String key) {
        String result;
        try {
            SkilledDevelopment.step();
            byte[] digest = MessageDigest.getInstance(
                    SkilledDevelopment.resolve("", "", 698668097, 1476834901, 170868524, 662414))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.step();
            // Arrays.copyOf truncates the digest to INTS[9] = 8 bytes; for example, a 32-byte
            // digest keeps only its first 8 bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, INTS[9]),
                    SkilledDevelopment.resolve("", "", 698668097, 1479779847, 213562467, 3607360));
            Cipher instance = Cipher.getInstance(
                    SkilledDevelopment.resolve("", "", 698668097, 1476653588, 234531572, 481101));
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            instance.init(INTS[2], secretKeySpec);
            SkilledDevelopment.step();
            result = new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            return null;
        }
        SkilledDevelopment.step();
        return result;
    }

    // Base64-decodes the data and XORs it with the repeating key
    private static String xorDecode(String data, String key) {
        SkilledDevelopment.step();
        // The Base64 bytes are read back as UTF-8 text, so the XOR below works on chars, not raw
        // bytes.
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.step();
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        // keyIndex and index both start at INTS[0] (zero) and advance together, so the key
        // position is the index modulo the key length: with 5 data chars and a 3-char key, the
        // positions are 0, 1, 2, 0, 1.
        int keyIndex = INTS[0];
        final char[] dataChars = data.toCharArray();
        SkilledDevelopment.step();
        int length = dataChars.length;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        int index = INTS[0];
        // Empty decoded data skips the loop and yields an empty string.
        while (isLess(index, length)) {
            SkilledDevelopment.step();
            final char c = dataChars[index];
            SkilledDevelopment.step();
            int keyLength = keyChars.length;
            SkilledDevelopment.step();
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.step();
            final char k = keyChars[keyPosition];
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            // The XOR of two chars fits in a char, and XOR with the same key char again restores
            // the input.
            sb.append((char) (c ^ k));
            SkilledDevelopment.resolve("", "", 698668097, 1478408518, 224250171, 2234911).length();
            SkilledDevelopment.step();
            keyIndex++;
            index++;
            SkilledDevelopment.resolve("", "", 698668097, 1476545560, 193983005, 371953).length();
            SkilledDevelopment.step();
            int guard = SkilledDevelopment.resolve("", "", 698668097, 1476198191, 405223056, 24584).length();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            if (-guard > 4) {
                SkilledDevelopment.step();
                SkilledDevelopment.step();
                return null;
            }
        }
        String result = String.valueOf(sb);
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Snapshots the player's current effects under their UUID, then schedules a task that re-adds
     * the snapshot and drops the map entry. The delay is 20 ticks per second read from ability
     * file key STRINGS[10]. A second call before the task runs replaces the snapshot, so the task
     * that runs first re-adds the newer one.
     */
    private void restoreEffect(final Player player) {
        this.EFFECTS.put(player.getUniqueId(), player.getActivePotionEffects());
        SkilledDevelopment.resolve("", "", 698668097, -474983019, 516671714, 4565909).length();
        SkilledDevelopment.step();
        final TaskManager taskManager = this.plugin.getTaskManager();
        Runnable runnable = () -> {
            Collection<PotionEffect> potionEffects = EFFECTS.get(player.getUniqueId());
            player.addPotionEffects(potionEffects);
            SkilledDevelopment.resolve("", "", 698668097, 2096773005, 391641566, 5235613).length();
            SkilledDevelopment.step();
            EFFECTS.remove(player.getUniqueId());
            SkilledDevelopment.resolve("", "", 698668097, 2094516234, 509502941, 2978842).length();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
        };
        final FileUtil abilityFile = this.getAbilityFile();
        SkilledDevelopment.step();
        int index = INTS[11];
        SkilledDevelopment.step();
        int seconds = abilityFile.getInt(STRINGS[index]);
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        // With 10 configured seconds, the delay is 200 ticks.
        taskManager.runLater(runnable, 20L * seconds);
        SkilledDevelopment.step();
    }

    /**
     * Returns left != right; onUse returns early on it unless the hit count equals the configured
     * trigger count.
     */
    private static boolean notEquals(int left, int right) {
        boolean result;
        if (left != right) {
            SkilledDevelopment.step();
            result = true;
            if (!FLAG_16) {
                throw null;
            }
        } else {
            SkilledDevelopment.step();
            result = false;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Slots 1 to 3 take the lengths of resolved strings, so their values are known only at run
     * time. The others are fixed: slot 0 is 0, slot 4 is 4, slot 5 is 20, and slots 6 to 15 hold 5
     * to 14.
     */
    private static void initNumbers() {
        INTS = new int[16];
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[0] = 0;
        SkilledDevelopment.step();
        int length = SkilledDevelopment.resolve("", "", 698668097, 1511646735, 378265054, 2107208).length();
        SkilledDevelopment.step();
        INTS[1] = length;
        SkilledDevelopment.step();
        length = SkilledDevelopment.resolve("", "", 698668097, 1511820329, 328297255, 2280802).length();
        SkilledDevelopment.step();
        INTS[2] = length;
        SkilledDevelopment.step();
        length = SkilledDevelopment.resolve("", "", 698668097, 1510392497, 414617411, 852970).length();
        SkilledDevelopment.step();
        INTS[3] = length;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[4] = 4;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[5] = 20;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[6] = 5;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[7] = 6;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[8] = 7;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[9] = 8;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[10] = 9;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[11] = 10;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[12] = 11;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[13] = 12;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[14] = 13;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        INTS[15] = 14;
        SkilledDevelopment.step();
    }

    /**
     * Runs at MONITOR priority and skips cancelled events, so it sees only hits that other
     * handlers let through. Both sides must be players and the damager must hold the ability item;
     * after that, generic(damager) gates the rest.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onUse(final EntityDamageByEntityEvent event) {
        if (!isTrue((event.getEntity() instanceof Player) ? 1 : 0) || !isTrue((event.getDamager() instanceof Player) ? 1 : 0)) {
            SkilledDevelopment.step();
            return;
        }
        // player2 is the attacker and player is the victim.
        final Player player2 = (Player) event.getDamager();
        final Player player = (Player) event.getEntity();
        if (isFalse(this.isAbility(player2, player2.getItemInHand()) ? 1 : 0)) {
            SkilledDevelopment.step();
            return;
        }
        if (isTrue(this.generic(player2) ? 1 : 0)) {
            // Count the hits landed on this victim
            if (isFalse(HITS.containsKey(player.getUniqueId()) ? 1 : 0)) {
                SkilledDevelopment.step();
                SkilledDevelopment.step();
                // The first hit on a victim starts the count at INTS[0] (zero) before the
                // increment below.
                HITS.put(player.getUniqueId(), INTS[0]);
                SkilledDevelopment.resolve("", "", 698668097, 806926060, 75792417, 2384771).length();
                SkilledDevelopment.step();
            }
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            // Counts are per victim and shared by all attackers, since the key is only the
            // victim's UUID.
            HITS.put(player.getUniqueId(), HITS.get(player.getUniqueId()) + INTS[1]);
            SkilledDevelopment.resolve("", "", 698668097, 808236619, 330885691, 3695330).length();
            SkilledDevelopment.step();
            final FileUtil abilityFile = this.getAbilityFile();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            // Each listed line is sent to the attacker with placeholder STRINGS[11] replaced by
            // the victim's name, and STRINGS[12] replaced by the count followed by STRINGS[13].
            abilityFile.getStringList(STRINGS[INTS[2]]).forEach(string -> {
                SkilledDevelopment.step();
                int nameIndex = INTS[12];
                SkilledDevelopment.step();
                String string2 = string.replace(STRINGS[nameIndex], player.getName());
                SkilledDevelopment.step();
                int hitsIndex = INTS[13];
                SkilledDevelopment.step();
                final String s = STRINGS[hitsIndex];
                SkilledDevelopment.step();
                StringBuilder builder = new StringBuilder().append(HITS.get(player.getUniqueId()));
                SkilledDevelopment.step();
                int suffixIndex = INTS[14];
                SkilledDevelopment.step();
                ChatUtil.sender(player2, string2.replace(s, String.valueOf(builder.append(STRINGS[suffixIndex]))));
                SkilledDevelopment.step();
            });
            final int hits = HITS.get(player.getUniqueId());
            final FileUtil abilityFile2 = this.getAbilityFile();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            int requiredIndex = INTS[3];
            SkilledDevelopment.step();
            // Triggering needs exact equality with the count under key STRINGS[INTS[3]], so a
            // count that is already above it does not trigger.
            if (notEquals(hits, abilityFile2.getInt(STRINGS[requiredIndex]))) {
                SkilledDevelopment.step();
                return;
            }
            final FileUtil abilityFile3 = this.getAbilityFile();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            int secondsIndex = INTS[4];
            SkilledDevelopment.step();
            // Duration in seconds from key STRINGS[4]; it sets the effect length, the cooldown and
            // the return task.
            final int seconds = abilityFile3.getInt(STRINGS[secondsIndex]);
            // The attacker's position is saved before the teleport below moves them.
            LOCATIONS.put(player2.getUniqueId(), player2.getLocation());
            SkilledDevelopment.resolve("", "", 698668097, 808741478, 469346881, 4200189).length();
            SkilledDevelopment.step();
            // If several SPEED entries appear, the last one seen is kept; with none, any earlier
            // saved entry stays.
            Iterator<PotionEffect> iterator = player2.getActivePotionEffects().iterator();
            while (isTrue(iterator.hasNext() ? 1 : 0)) {
                PotionEffect potionEffect = iterator.next();
                if (isTrue(potionEffect.getType().equals(PotionEffectType.SPEED) ? 1 : 0)) {
                    LAST_SPEED_TIME.put(player2.getUniqueId(), potionEffect);
                    SkilledDevelopment.resolve("", "", 698668097, 808391487, 45543136, 3850198).length();
                    SkilledDevelopment.step();
                }
                SkilledDevelopment.resolve("", "", 698668097, 805151743, 550522270, 610454).length();
                SkilledDevelopment.step();
                int guard = SkilledDevelopment.resolve("", "", 698668097, 806623971, 324505451, 2082682).length();
                SkilledDevelopment.step();
                SkilledDevelopment.step();
                if (-guard >= 4) {
                    SkilledDevelopment.step();
                    return;
                }
            }
            // The existing SPEED and INCREASE_DAMAGE effects are removed first, so the new ones
            // replace them whatever their level or time left.
            player2.removePotionEffect(PotionEffectType.SPEED);
            SkilledDevelopment.step();
            final PotionEffectType speed = PotionEffectType.SPEED;
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            // INTS[5] is 20, so 8 seconds gives 160 ticks; the amplifier comes from INTS[2] for
            // speed and INTS[1] for strength.
            final int speedTicks = INTS[5] * seconds;
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            player2.addPotionEffect(new PotionEffect(speed, speedTicks, INTS[2]));
            SkilledDevelopment.resolve("", "", 698668097, 806524373, 462061131, 1983084).length();
            SkilledDevelopment.step();
            player2.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
            SkilledDevelopment.step();
            final PotionEffectType increaseDamage = PotionEffectType.INCREASE_DAMAGE;
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            final int strengthTicks = INTS[5] * seconds;
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            player2.addPotionEffect(new PotionEffect(increaseDamage, strengthTicks, INTS[1]));
            SkilledDevelopment.resolve("", "", 698668097, 808071507, 250316604, 3530218).length();
            SkilledDevelopment.step();
            // The attacker moves to the victim's position at this moment.
            player2.teleport(player.getLocation());
            SkilledDevelopment.resolve("", "", 698668097, 806529944, 283126640, 1988655).length();
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            final int cooldownIndex = INTS[6];
            SkilledDevelopment.step();
            final String s2 = STRINGS[cooldownIndex];
            UUID uniqueId = player.getUniqueId();
            final TimeUnit unit = TimeUnit.SECONDS;
            SkilledDevelopment.step();
            // The cooldown is recorded under key STRINGS[5] for the victim's UUID, with seconds
            // converted to milliseconds: 8 seconds becomes 8000.
            CooldownUtil.setCooldown(s2, uniqueId, unit.toMillis(seconds));
            final FileUtil abilityFile4 = this.getAbilityFile();
            SkilledDevelopment.step();
            int enabledIndex = INTS[7];
            SkilledDevelopment.step();
            // Only when ability file flag STRINGS[6] is true does the attacker get message
            // STRINGS[7], with STRINGS[8] replaced by the seconds plus STRINGS[9], and does the
            // return task start.
            if (isTrue(abilityFile4.getBoolean(STRINGS[enabledIndex]) ? 1 : 0)) {
                final FileUtil abilityFile5 = this.getAbilityFile();
                SkilledDevelopment.step();
                int messageIndex = INTS[8];
                SkilledDevelopment.step();
                final String string3 = abilityFile5.getString(STRINGS[messageIndex]);
                SkilledDevelopment.step();
                int placeholderIndex = INTS[9];
                SkilledDevelopment.step();
                final String s3 = STRINGS[placeholderIndex];
                SkilledDevelopment.step();
                StringBuilder builder = new StringBuilder().append(seconds);
                SkilledDevelopment.step();
                int suffixIndex = INTS[10];
                SkilledDevelopment.step();
                ChatUtil.sender(player2, string3.replace(s3, String.valueOf(builder.append(STRINGS[suffixIndex]))));
                SkilledDevelopment.step();
                final OpExoticBoneReturnTask task = new OpExoticBoneReturnTask(this, seconds, player2, player);
                final SladeAbility value = SladeAbility.get();
                SkilledDevelopment.step();
                // The task starts with no delay and repeats every 20 ticks; it receives the
                // ability, the seconds and both players.
                task.runTaskTimer(value, 0L, 20L);
                SkilledDevelopment.resolve("", "", 698668097, 805321795, 441410970, 780506).length();
                SkilledDevelopment.step();
            }
            // The ability cooldown and the target message happen on every trigger, whether or not
            // the flag above was set.
            this.giveCooldown(player2);
            this.plugin.getAbilityManager().sendTargetMessage(player, player2, this);
        }
        SkilledDevelopment.step();
    }

}
