/*
 * Implements a player-versus-player ability. When a player who passes the inherited generic check
 * hits another player, the hits on that victim are counted. Once the count equals a configured
 * value, the victim's active potion effects are saved and then stripped every 20 ticks by a
 * repeating task. After a configured number of seconds, a delayed task either restores the saved
 * effects and messages the victim or just drops them, and in both cases it cancels the stripping
 * task. Three per-victim maps share this state (HITS, EFFECTS, task), and every config key and
 * placeholder comes from a string table that the static initializer builds after filling the index
 * table.
 */
package club.gallevex.slade.abilities.impl.e;

import club.gallevex.slade.SladeAbility;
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
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

import unnamed.SkilledDevelopment;

/**
 * Extends Ability, from which the config file, cooldown, item and name checks called below are
 * inherited, since this class does not define them.
 */
public class EffectDisabler extends Ability {

    /**
     * Running hit count per victim UUID. An entry is created on the first counted hit and removed
     * only when the count reaches the configured value, so hits from different attackers add up on
     * the same victim.
     */
    private final Map<UUID, Integer> HITS = Maps.newHashMap();
    /**
     * String table sized by INTS[12] and filled by initStrings. An entry holds null if its cipher
     * decoder failed.
     */
    private static String[] STRINGS;
    /**
     * Repeating strip task per victim UUID. restoreEffect and the no-restore branch of onDamage
     * look it up here through getTask to cancel it.
     */
    private HashMap<UUID, BukkitTask> task;
    private final SladeAbility plugin = SladeAbility.get();
    /**
     * Saved potion effects per victim. A key being present also marks the victim as currently
     * stripped, which makes onDamage send the already-disabled messages instead of counting.
     */
    private final Map<UUID, Collection<PotionEffect>> EFFECTS = Maps.newHashMap();
    /**
     * Index table filled by initInts. Every STRINGS lookup reads its slot from it, as do the
     * counter seed and step, the cipher mode and the truncated key length.
     */
    private static int[] INTS;
    /**
     * All FLAG constants are true. The comparison helpers test FLAG_11, FLAG_19, FLAG_20 and
     * FLAG_22.
     */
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
    public static final boolean FLAG_20 = true;
    public static final boolean FLAG_21 = true;
    public static final boolean FLAG_22 = true;
    public static final boolean FLAG_23 = true;
    public static final boolean FLAG_24 = true;

    /**
     * Returns the live HITS map rather than a copy, so a caller's changes alter the stored hit
     * counts.
     */
    public Map getHITS() {
        Map hits = this.HITS;
        SkilledDevelopment.checkpoint();
        return hits;
    }

    /**
     * Returns the live task map. removeEffects stores into it and both cancel paths read from it
     * through this getter, so they see whatever map setTask last installed.
     */
    public HashMap getTask() {
        HashMap tasks = this.task;
        SkilledDevelopment.checkpoint();
        return tasks;
    }

    /**
     * Starts a repeating task that removes every active effect from the player and records it
     * under the player's UUID. The task keeps running until restoreEffect or the no-restore
     * delayed task cancels it.
     */
    private void removeEffects(Player player) {
        SkilledDevelopment.checkpoint();
        BukkitRunnable effectRemover = new BukkitRunnable() {
            @Override
            public void run() {
                // Keeps stripping the player's effects while the ability is active
                player.getActivePotionEffects().forEach(effect -> player.removePotionEffect(effect.getType()));
            }
        };
        SladeAbility ability = SladeAbility.get();
        SkilledDevelopment.checkpoint();
        // No initial delay, then a period of 20 ticks, which is once per second at the normal tick
        // rate.
        BukkitTask bukkitTask = effectRemover.runTaskTimer(ability, 0L, 20L);
        // put replaces any earlier entry for this player. onDamage returns early for victims
        // already in EFFECTS, so it does not start a second task for a victim whose strip is still
        // active.
        this.getTask().put(player.getUniqueId(), bukkitTask);
        SkilledDevelopment.decodeString("", "", 1785627311, 1147737424, 463880259, 546499).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Replaces the task map. Tasks stored in the previous map are no longer reachable through
     * getTask, so the cancel lookups only find entries added afterwards.
     */
    public void setTask(HashMap task) {
        this.task = task;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns the plugin instance captured from SladeAbility.get() when this object was built.
     */
    @Override
    public SladeAbility getPlugin() {
        SladeAbility ability = this.plugin;
        SkilledDevelopment.checkpoint();
        return ability;
    }

    // Decrypts a Base64 message with a key made from the first bytes of the key's digest
    private static String decryptTruncatedKey(String encryptedMessage, String key) {
        // The key string is hashed, and the digest is cut or zero-padded to INTS[8] bytes to form
        // the key. The cipher mode comes from INTS[2], and the message is Base64-decoded, passed
        // through doFinal and read as UTF-8.
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1785627311, -258843179, 300247670, 3345873));
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first INTS[8] bytes when the digest is longer and pads with
            // zero bytes when it is shorter.
            keyBytes = Arrays.copyOf(keyBytes, INTS[8]);
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, SkilledDevelopment.decodeString("", "", 1785627311, -262086228, 29527123, 102824));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1785627311, -258054232, 181968847, 4134820));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int mode = INTS[2];
            cipher.init(mode, secretKey);
            SkilledDevelopment.checkpoint();
            byte[] decodedMessage = Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8));
            decrypted = new String(cipher.doFinal(decodedMessage), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as an unknown algorithm, bad Base64 or a failing doFinal, is
            // printed and becomes a null result, which initStrings stores unchanged in its slot.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    public EffectDisabler() {
        // The static block fills STRINGS and INTS at class initialization, which completes before
        // any constructor runs, so these lookups see the decoded table.
        super(STRINGS[INTS[0]], STRINGS[INTS[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The task map is created only here, after super returns, so it is still null while the
        // superclass constructor runs.
        this.task = new HashMap<>();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns x != y. onDamage uses it to keep counting until the hit count matches the configured
     * value.
     */
    private static boolean notEqual(int x, int y) {
        boolean result;
        if (x != y) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!FLAG_11) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Base64-decodes the message, then XORs it with the repeated key characters
    private static String decodeXor(String messageValue, String xorValue) {
        SkilledDevelopment.checkpoint();
        // The Base64 bytes are first read as UTF-8 text, so the XOR runs over chars rather than
        // raw bytes. For example, message char 'A' (0x41) with key char 'B' (0x42) gives char
        // 0x03.
        messageValue = new String(Base64.getDecoder().decode(messageValue.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder decodedMessage = new StringBuilder();
        char[] xorChars = xorValue.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // xorIndex and position start from the same table value and both advance once per pass, so
        // consecutive message chars use consecutive key chars and wrap around through the modulo.
        // An empty key makes that modulo throw ArithmeticException, which is not caught here.
        int xorIndex = INTS[0];
        char[] messageChars = messageValue.toCharArray();
        SkilledDevelopment.checkpoint();
        int messageLength = messageChars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // lessThan(position, messageLength) is a plain position < messageLength test.
        for (int position = INTS[0]; lessThan(position, messageLength); ++position) {
            SkilledDevelopment.checkpoint();
            char messageChar = messageChars[position];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            char xorChar = xorChars[xorIndex % xorChars.length];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            char decodedChar = (char) (messageChar ^ xorChar);
            decodedMessage.append(decodedChar);
            SkilledDevelopment.decodeString("", "", 1785627311, -257186931, 443052001, 4969606).length();
            SkilledDevelopment.checkpoint();
            ++xorIndex;
            SkilledDevelopment.decodeString("", "", 1785627311, -260522265, 474928180, 1634272).length();
            SkilledDevelopment.checkpoint();
            int guardLength = SkilledDevelopment.decodeString("", "", 1785627311, -258990683, 202864610, 3165854).length();
            SkilledDevelopment.checkpoint();
            // A length is never negative, so this returns null exactly when the decoded guard
            // string has length zero, discarding the partial result.
            if (-guardLength >= 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        // String.valueOf on a StringBuilder yields its current contents.
        String decoded = String.valueOf(decodedMessage);
        SkilledDevelopment.checkpoint();
        return decoded;
    }

    @EventHandler(
        priority = EventPriority.MONITOR,
        ignoreCancelled = true
    )
    private void onDamage(EntityDamageByEntityEvent event) {
        // Both the damaged entity and the damager must be players. Turning the boolean into 1 or 0
        // and passing it to isNonZero is just a boolean test.
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0)
                && isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
            Player damager = (Player) event.getDamager();
            Player victim = (Player) event.getEntity();
            // Only damagers for whom the inherited generic check returns true trigger the ability.
            if (isNonZero(generic(damager) ? 1 : 0)) {
                // The victim's effects are already disabled
                if (isNonZero(this.EFFECTS.containsKey(victim.getUniqueId()) ? 1 : 0)) {
                    // In each configured line the placeholder stored under INTS[11] is replaced by
                    // the victim's name, and the line is sent to the damager. No hit is counted
                    // while the victim stays in EFFECTS.
                    FileUtil abilityFile = this.getAbilityFile();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int messageIndex = INTS[2];
                    SkilledDevelopment.checkpoint();
                    abilityFile.getStringList(STRINGS[messageIndex]).forEach((message) -> {
                        SkilledDevelopment.checkpoint();
                        int nameIndex = INTS[11];
                        SkilledDevelopment.checkpoint();
                        ChatUtil.sender(damager, message.replace(STRINGS[nameIndex], victim.getName()));
                        SkilledDevelopment.checkpoint();
                    });
                    SkilledDevelopment.checkpoint();
                    return;
                }

                // The first counted hit on a victim seeds its count with INTS[0] before the shared
                // increment below.
                if (isZero(this.HITS.containsKey(victim.getUniqueId()) ? 1 : 0)) {
                    Map hits = this.HITS;
                    UUID victimId = victim.getUniqueId();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int startCount = INTS[0];
                    hits.put(victimId, startCount);
                    SkilledDevelopment.decodeString("", "", 1785627311, -1446447889, 529148291, 3608594).length();
                    SkilledDevelopment.checkpoint();
                }

                Map hitMap = this.HITS;
                UUID victimId = victim.getUniqueId();
                // The count is read, raised by INTS[1] and written back. The seeding step above
                // guarantees the entry exists, so the get does not return null here.
                int hitCount = this.HITS.get(victim.getUniqueId()).intValue();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int increment = INTS[1];
                SkilledDevelopment.checkpoint();
                hitMap.put(victimId, hitCount + increment);
                SkilledDevelopment.decodeString("", "", 1785627311, -1448323639, 165806008, 1732844).length();
                SkilledDevelopment.checkpoint();
                FileUtil abilityFile = this.getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int hitMessageIndex = INTS[3];
                SkilledDevelopment.checkpoint();
                // Progress lines replace the INTS[8] placeholder with the victim's name and the
                // INTS[9] placeholder with the new count followed by the INTS[10] suffix. They go
                // to the damager on every counted hit, including the one that triggers the
                // ability.
                abilityFile.getStringList(STRINGS[hitMessageIndex]).forEach((message) -> {
                    SkilledDevelopment.checkpoint();
                    int nameIndex = INTS[8];
                    SkilledDevelopment.checkpoint();
                    String text = message.replace(STRINGS[nameIndex], victim.getName());
                    SkilledDevelopment.checkpoint();
                    int hitsIndex = INTS[9];
                    SkilledDevelopment.checkpoint();
                    String hitsPlaceholder = STRINGS[hitsIndex];
                    SkilledDevelopment.checkpoint();
                    StringBuilder builder = new StringBuilder().append(this.HITS.get(victim.getUniqueId()));
                    SkilledDevelopment.checkpoint();
                    int suffixIndex = INTS[10];
                    SkilledDevelopment.checkpoint();
                    ChatUtil.sender(damager, text.replace(hitsPlaceholder, String.valueOf(builder.append(STRINGS[suffixIndex]))));
                    SkilledDevelopment.checkpoint();
                });
                int currentHits = this.HITS.get(victim.getUniqueId()).intValue();
                abilityFile = this.getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int requiredIndex = INTS[4];
                SkilledDevelopment.checkpoint();
                // The test is equality, not at-least: the ability fires only on the hit whose new
                // count equals the integer under the INTS[4] key. On any other hit the method
                // returns here and leaves the count in HITS.
                if (notEqual(currentHits, abilityFile.getInt(STRINGS[requiredIndex]))) {
                    SkilledDevelopment.checkpoint();
                    return;
                }

                // The count is cleared and the effects are saved before removeEffects schedules
                // its first strip. From here on the victim is in EFFECTS, so further hits take the
                // early already-disabled branch.
                this.HITS.remove(victim.getUniqueId());
                SkilledDevelopment.decodeString("", "", 1785627311, -1447223931, 114291471, 2832552).length();
                SkilledDevelopment.checkpoint();
                this.EFFECTS.put(victim.getUniqueId(), victim.getActivePotionEffects());
                SkilledDevelopment.decodeString("", "", 1785627311, -1446546534, 154172370, 3509949).length();
                SkilledDevelopment.checkpoint();
                this.removeEffects(victim);
                abilityFile = this.getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int restoreIndex = INTS[5];
                SkilledDevelopment.checkpoint();
                // The boolean under the INTS[5] key chooses between restoring the saved effects
                // and just ending the strip. Both paths wait 20 ticks per second configured under
                // INTS[6], so 5 seconds gives 100 ticks.
                if (isNonZero(abilityFile.getBoolean(STRINGS[restoreIndex]) ? 1 : 0)) {
                    this.restoreEffect(victim);
                } else {
                    // The effects are not given back, but the stripping still ends after the same delay
                    this.plugin.getTaskManager().runLater(() -> {
                        // Removing the EFFECTS entry lets later hits on this victim start a fresh
                        // count.
                        this.EFFECTS.remove(victim.getUniqueId());
                        ((BukkitTask) this.getTask().get(victim.getUniqueId())).cancel();
                    }, 20L * abilityFile.getInt(STRINGS[INTS[6]]));
                }

                // The cooldown goes to the damager, and sendTargetMessage receives the victim, the
                // damager and this ability.
                this.giveCooldown(damager);
                this.plugin.getAbilityManager().sendTargetMessage(victim, damager, this);
            }
        }

        SkilledDevelopment.checkpoint();
    }

    /**
     * Schedules, through the plugin's TaskManager, a one-shot task that re-adds the saved effects,
     * clears the EFFECTS entry, cancels the strip task and sends the INTS[7] message list to the
     * player.
     */
    private void restoreEffect(Player player) {
        TaskManager taskManager = this.plugin.getTaskManager();
        Runnable restoreTask = () -> {
            Collection<PotionEffect> potionEffects = this.EFFECTS.get(player.getUniqueId());
            // Effects are re-added from the collection saved in onDamage, and the strip task is
            // cancelled later within the same run.
            player.addPotionEffects(potionEffects);
            SkilledDevelopment.decodeString("", "", 1785627311, -1116128459, 206274827, 342229).length();
            SkilledDevelopment.checkpoint();
            this.EFFECTS.remove(player.getUniqueId());
            SkilledDevelopment.decodeString("", "", 1785627311, -1111119660, 4149611, 5351028).length();
            SkilledDevelopment.checkpoint();
            ((BukkitTask) this.getTask().get(player.getUniqueId())).cancel();
            FileUtil messageFile = this.getAbilityFile();
            SkilledDevelopment.checkpoint();
            int messageIndex = INTS[7];
            SkilledDevelopment.checkpoint();
            messageFile.getStringList(STRINGS[messageIndex]).forEach((message) -> {
                ChatUtil.sender(player, message);
                SkilledDevelopment.checkpoint();
            });
            SkilledDevelopment.checkpoint();
        };
        FileUtil abilityFile = this.getAbilityFile();
        SkilledDevelopment.checkpoint();
        int delayIndex = INTS[6];
        SkilledDevelopment.checkpoint();
        int delaySeconds = abilityFile.getInt(STRINGS[delayIndex]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The delay is read when the task is scheduled: a value of 8 seconds schedules it 160
        // ticks ahead, and later edits to the file do not move a restore that is already
        // scheduled.
        taskManager.runLater(restoreTask, 20L * delaySeconds);
        SkilledDevelopment.checkpoint();
    }

    // Builds the index table used by this class
    private static void initInts() {
        // Builds thirteen slots. Slots 1 to 3 take the lengths of decoded strings and the others
        // come from constant expressions. This must run before initStrings, which sizes and
        // indexes STRINGS with these values.
        INTS = new int[13];
        int[] ints = INTS;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[0] = (0xfb ^ 0xb5) & ~(0xe4 ^ 0xaa);
        ints = INTS;
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decodeString("", "", 1785627311, -255865518, 422092325, 5248334).length();
        SkilledDevelopment.checkpoint();
        ints[1] = length;
        ints = INTS;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decodeString("", "", 1785627311, -259174408, 373990706, 1939444).length();
        SkilledDevelopment.checkpoint();
        ints[2] = length;
        ints = INTS;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decodeString("", "", 1785627311, -258738622, 359492288, 2375230).length();
        SkilledDevelopment.checkpoint();
        ints[3] = length;
        ints = INTS;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // In Java, + and - bind tighter than ^, so both sums are evaluated first and the two
        // results are then XORed.
        ints[4] = 140 + 66 - 192 + 147 ^ 17 + 145 - 143 + 146;
        ints = INTS;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[5] = 0x8a ^ 0xc2 ^ (0x21 ^ 0x6c);
        ints = INTS;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[6] = 0x5a ^ 0x5c;
        ints = INTS;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[7] = 0x59 ^ 0xe ^ (0x36 ^ 0x66);
        ints = INTS;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[8] = 0x7a ^ 0x72;
        ints = INTS;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[9] = 24 + 56 - 66 + 114 ^ 124 + 102 - 175 + 86;
        ints = INTS;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[10] = 0x59 ^ 0x1d ^ (0x1f ^ 0x51);
        ints = INTS;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[11] = 18 + 133 - 77 + 82 ^ 100 + 148 - 140 + 43;
        ints = INTS;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[12] = 0xa ^ 6;
        SkilledDevelopment.checkpoint();
    }

    // Decodes the string table used by this class
    private static void initStrings() {
        // Each decoded value goes to the slot named by the matching INTS entry, the same index the
        // handlers later read with STRINGS[INTS[k]]. The two cipher decoders give null on failure,
        // while decodeXor can return null from its guard or throw.
        int[] ints = INTS;
        SkilledDevelopment.checkpoint();
        STRINGS = new String[ints[12]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = INTS[0];
        // The values stored under INTS[0] and INTS[1] are the two arguments passed to the
        // superclass constructor.
        String value = decryptHashedKey(SkilledDevelopment.decodeString("", "", 1785627311, -260480754, 432338055, 1674663), SkilledDevelopment.decodeString("", "", 1785627311, -257186316, 426858056, 4969101));
        SkilledDevelopment.checkpoint();
        STRINGS[index] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = INTS[1];
        value = decryptHashedKey(SkilledDevelopment.decodeString("", "", 1785627311, -257240261, 449906490, 4915156), SkilledDevelopment.decodeString("", "", 1785627311, -259813738, 153916910, 2341679));
        SkilledDevelopment.checkpoint();
        STRINGS[index] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = INTS[2];
        value = decryptHashedKey(SkilledDevelopment.decodeString("", "", 1785627311, -259887977, 392813707, 2267440), SkilledDevelopment.decodeString("", "", 1785627311, -261312244, 256081949, 843173));
        SkilledDevelopment.checkpoint();
        STRINGS[index] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = INTS[3];
        // This slot, read in onDamage as the key of the progress message list, is the only one
        // decoded with the truncated-key cipher.
        value = decryptTruncatedKey(SkilledDevelopment.decodeString("", "", 1785627311, -258880840, 468547416, 3274577), SkilledDevelopment.decodeString("", "", 1785627311, -259724051, 161953696, 2431366));
        SkilledDevelopment.checkpoint();
        STRINGS[index] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = INTS[4];
        // The value stored under INTS[4] is the config key for the hit count that triggers the
        // ability.
        value = decodeXor(SkilledDevelopment.decodeString("", "", 1785627311, -257900860, 200849635, 4254557), SkilledDevelopment.decodeString("", "", 1785627311, -261131791, 218151927, 1023626));
        SkilledDevelopment.checkpoint();
        STRINGS[index] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = INTS[5];
        value = decodeXor(SkilledDevelopment.decodeString("", "", 1785627311, -256837525, 480920507, 5317892), SkilledDevelopment.decodeString("", "", 1785627311, -257612327, 56701636, 4543090));
        SkilledDevelopment.checkpoint();
        STRINGS[index] = value;
        SkilledDevelopment.checkpoint();
        index = INTS[6];
        value = decryptHashedKey(SkilledDevelopment.decodeString("", "", 1785627311, -257791514, 239320422, 4363903), SkilledDevelopment.decodeString("", "", 1785627311, -259368447, 263268597, 2786970));
        SkilledDevelopment.checkpoint();
        STRINGS[index] = value;
        SkilledDevelopment.checkpoint();
        index = INTS[7];
        value = decodeXor(SkilledDevelopment.decodeString("", "", 1785627311, -260138078, 252892342, 2017339), SkilledDevelopment.decodeString("", "", 1785627311, -260273997, 368004272, 1881420));
        SkilledDevelopment.checkpoint();
        STRINGS[index] = value;
        SkilledDevelopment.checkpoint();
        index = INTS[8];
        value = decryptHashedKey(SkilledDevelopment.decodeString("", "", 1785627311, -259908297, 64817416, 2247120), SkilledDevelopment.decodeString("", "", 1785627311, -258033653, 457811217, 4121764));
        SkilledDevelopment.checkpoint();
        STRINGS[index] = value;
        SkilledDevelopment.checkpoint();
        index = INTS[9];
        value = decodeXor(SkilledDevelopment.decodeString("", "", 1785627311, -259685483, 321845039, 2469934), SkilledDevelopment.decodeString("", "", 1785627311, -260372362, 88328821, 1783055));
        SkilledDevelopment.checkpoint();
        STRINGS[index] = value;
        SkilledDevelopment.checkpoint();
        index = INTS[10];
        value = decodeXor(SkilledDevelopment.decodeString("", "", 1785627311, -259803604, 299424707, 2351813), SkilledDevelopment.decodeString("", "", 1785627311, -256843355, 174780227, 5312062));
        SkilledDevelopment.checkpoint();
        STRINGS[index] = value;
        SkilledDevelopment.checkpoint();
        index = INTS[11];
        value = decodeXor(SkilledDevelopment.decodeString("", "", 1785627311, -261947958, 25993034, 207459), SkilledDevelopment.decodeString("", "", 1785627311, -260711193, 331377472, 1444224));
        SkilledDevelopment.checkpoint();
        STRINGS[index] = value;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns x < y and serves as the loop condition in decodeXor.
     */
    private static boolean lessThan(int x, int y) {
        boolean result;
        if (x < y) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!FLAG_19) {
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
     * Returns x != 0. Callers pass 1 or 0 made from a boolean, so the result is that boolean.
     */
    private static boolean isNonZero(int x) {
        boolean result;
        if (x != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!FLAG_20) {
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
     * Returns the live EFFECTS map, where a present key means the player's effects are currently
     * being stripped.
     */
    public Map getEFFECTS() {
        Map effects = this.EFFECTS;
        SkilledDevelopment.checkpoint();
        return effects;
    }

    /**
     * Returns x == 0, which negates a boolean passed in as 1 or 0.
     */
    private static boolean isZero(int x) {
        boolean result;
        if (x == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!FLAG_22) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        // Interactions are ignored unless isAbility accepts the player and the held item. The
        // effect itself is applied in onDamage, so this handler only sets the cancelled state and
        // reports cooldowns.
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The cancelled state comes from INTS[1] != 0 and is set for every action with the ability
        // item, not only for left clicks.
        event.setCancelled(INTS[1] != 0);
        // !isZero(x) equals isNonZero(x), so this is a plain left-click-air or left-click-block
        // test.
        if (!isZero(event.getAction().equals(Action.LEFT_CLICK_AIR) ? 1 : 0)
                || isNonZero(event.getAction().equals(Action.LEFT_CLICK_BLOCK) ? 1 : 0)) {
            Player player = event.getPlayer();
            // The global cooldown is checked first and returns early, so a player under both
            // cooldowns sees only the global message.
            if (isNonZero(this.plugin.getGlobalCooldownManager().hasGlobalCooldown(player) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                event.setCancelled(INTS[1] != 0);
                this.plugin.getAbilityManager().stillGlobalCooldown(player);
                // updateInventory resends the inventory to the client after the interaction's
                // cancelled state is set.
                player.updateInventory();
                SkilledDevelopment.checkpoint();
                return;
            }

            if (isNonZero(this.hasCooldown(player) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                event.setCancelled(INTS[1] != 0);
                // The personal cooldown message uses the ability's name and the player's remaining
                // cooldown from the inherited getters.
                this.plugin.getAbilityManager().stillCooldown(player, this.getName(), this.getCooldown(player));
                player.updateInventory();
            }
        }

        SkilledDevelopment.checkpoint();
    }

    // Decrypts a Base64 message with a key made from the full digest of the key
    private static String decryptHashedKey(String encryptedMessage, String key) {
        // Unlike decryptTruncatedKey, the whole digest serves as key material, so the key is as
        // long as the digest. The mode again comes from INTS[2], and any failure prints its trace
        // and returns null.
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1785627311, -261616036, 441779157, 574136));
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, SkilledDevelopment.decodeString("", "", 1785627311, -260678146, 518207195, 1512026));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1785627311, -258171552, 473732686, 4018620));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int mode = INTS[2];
            cipher.init(mode, secretKey);
            SkilledDevelopment.checkpoint();
            byte[] decodedMessage = Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8));
            decrypted = new String(cipher.doFinal(decodedMessage), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    static {
        // initStrings reads INTS for its array size, for its slot indices and inside the decoders,
        // so initInts must run first.
        initInts();
        initStrings();
        SkilledDevelopment.checkpoint();
    }
}
