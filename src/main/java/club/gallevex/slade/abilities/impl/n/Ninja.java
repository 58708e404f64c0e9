/*
 * Implements a player-versus-player ability. When one player directly hits another, the victim is
 * recorded as tagged by the attacker, and an expiry task is scheduled using a configured number of
 * seconds. When a tagged player right-clicks with the ability item and passes the generic check, a
 * delayed teleport to the attacker is scheduled, the attacker is sent a message, the user gets a
 * cooldown and the tag is dropped. Static initialisation first builds an index table and then a
 * string table, decoding resolved strings with two cipher-based decoders and a XOR decoder. The
 * constructor and every config lookup read from those tables, so initInts has to run before
 * initStrings.
 */
package club.gallevex.slade.abilities.impl.n;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;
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

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

public class Ninja extends Ability {

    /**
     * Fetched once per instance at construction, so the plugin singleton has to be available
     * before a Ninja is created.
     */
    private final SladeAbility plugin = SladeAbility.get();

    /**
     * Maps the UUID of a tagged victim to the UUID of the player who last hit them. A later hit
     * replaces the earlier tagger.
     */
    final Map<UUID, UUID> TAGGED = Maps.newHashMap();
    // The latest expiry task of each tag: only that one drops the tag
    final Map<UUID, Runnable> EXPIRY_TASKS = Maps.newHashMap();

    /**
     * These compile-time true constants make the throw branches in the predicate helpers
     * unreachable, so each helper returns just its comparison.
     */
    public static final boolean ZERO_GUARD = true;
    public static final boolean LESS_THAN_GUARD = true;
    public static final boolean NON_ZERO_GUARD = true;

    static {
        // The order matters because initStrings sizes and indexes the string table with entries of
        // _ints.
        initInts();
        initStrings();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Constructor used to create the Ability object.
     */
    public Ninja() {
        // Both super arguments come from the string table, at the indexes held in _ints[0] and
        // _ints[1]. The static block fills both before any instance can exist.
        super(_strings[_ints[0]], _strings[_ints[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * MONITOR priority with ignoreCancelled means this runs after the other handlers and only for
     * damage that no handler cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageByEntityEvent event) {
        // Only direct player-on-player hits tag. For a projectile hit, Bukkit reports the
        // projectile as the damager, so no tag is made.
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0)
                && isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
            Player damager = (Player) event.getDamager();
            Player tagged = (Player) event.getEntity();
            tag(tagged, damager);
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Uses default priority, and unlike onDamage it still runs for events that are already
     * cancelled.
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        // Leaves at once unless the player is holding this ability's item.
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // Only right-clicks count, whether at air or at a block. Left-clicks and physical actions
        // fall through to the end.
        if (!isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0)
                || isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Cancels the interaction only when _ints[1] is non-zero, which stops the held item's
            // normal right-click use.
            event.setCancelled(_ints[1] != 0);
            Player player = event.getPlayer();
            // The player is looked up as a key, so it is the victim who teleports to whoever
            // tagged them.
            if (isNonZero(generic(player) ? 1 : 0)) {
                if (isNonZero(TAGGED.isEmpty() ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
                if (isNonZero(TAGGED.containsKey(player.getUniqueId()) ? 1 : 0)) {
                    Player target = Bukkit.getPlayer(TAGGED.get(player.getUniqueId()));
                    // If the tagger is offline or unknown, nothing happens and the tag is kept
                    // until its expiry task runs.
                    if (target != null && isNonZero(target.isOnline() ? 1 : 0)) {
                        teleport(player, target);
                        plugin.getAbilityManager().sendTargetMessage(target, player, this);
                        // The cooldown is given and the tag removed immediately, while the
                        // teleport itself only happens after the configured delay.
                        giveCooldown(player);
                        TAGGED.remove(player.getUniqueId());
                        SkilledDevelopment.resolveString("",
                                "",
                                -1721379361, 1619852758, 315590056, 880322).length();
                        SkilledDevelopment.checkpoint();
                    }
                }
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Records the tag and schedules its expiry. The delay comes from the ability file, under the
     * key at string-table index _ints[3].
     */
    public void tag(Player tagged, Player tagger) {
        TAGGED.put(tagged.getUniqueId(), tagger.getUniqueId());
        SkilledDevelopment.resolveString("",
                "",
                -1721379361, -1716213813, 332036861, 5050962).length();
        SkilledDevelopment.checkpoint();
        TaskManager taskManager = plugin.getTaskManager();
        SkilledDevelopment.checkpoint();
        BukkitRunnable expiry = new NinjaTagExpiryTask(this, tagged);
        // Replaces any earlier task for this victim, so the map holds only the newest expiry for
        // the current tag.
        EXPIRY_TASKS.put(tagged.getUniqueId(), expiry);
        FileUtil abilityFile = getAbilityFile();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = _ints[3];
        SkilledDevelopment.checkpoint();
        int seconds = abilityFile.getInt(_strings[index]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Bukkit counts 20 ticks per second, so a configured value of 5 schedules the expiry 100
        // ticks later.
        taskManager.runLater(expiry, 20L * seconds);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Schedules a NinjaTeleportTask instead of moving the player at once. The delay comes from the
     * key at string-table index _ints[2].
     */
    public void teleport(Player player, Player target) {
        TaskManager taskManager = plugin.getTaskManager();
        SkilledDevelopment.checkpoint();
        BukkitRunnable teleportTask = new NinjaTeleportTask(this, player, target);
        FileUtil abilityFile = getAbilityFile();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = _ints[2];
        SkilledDevelopment.checkpoint();
        int seconds = abilityFile.getInt(_strings[index]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Seconds are converted to ticks as in tag. For example, 3 seconds becomes 60 ticks.
        taskManager.runLater(teleportTask, 20L * seconds);
        SkilledDevelopment.checkpoint();
    }

    // Fills the index table used to address the string table.
    private static void initInts() {
        // Holds six entries. Entries 0 to 3 are string-table indexes, entry 4 is the table size,
        // and entry 5 is the key length used by decryptWithTruncatedKey.
        _ints = new int[6];
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.resolveString("",
                "",
                -1721379361, -921443928, 439258614, 4271351).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Parenthesised, so the two hex constants are XORed with each other before being XORed
        // into the length.
        int mixed = length ^ (0xe0 ^ 0xa1);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int maskLength = SkilledDevelopment.resolveString("",
                "",
                -1721379361, -922920142, 26944496, 2795137).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Additive operators bind tighter than ^, so each run of + and - is summed before the XORs
        // apply. The result then masks the mixed length.
        _ints[0] = mixed & (111 + 99 - 26 + 63 ^ 2 + 68 - -107 + 6 ^ -maskLength);
        SkilledDevelopment.checkpoint();
        _ints[1] = SkilledDevelopment.resolveString("",
                "",
                -1721379361, -924249402, 434208326, 1465877).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        _ints[2] = SkilledDevelopment.resolveString("",
                "",
                -1721379361, -924534428, 29614397, 1180851).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        _ints[3] = SkilledDevelopment.resolveString("",
                "",
                -1721379361, -924467565, 498736545, 1247714).length();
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
        // Becomes the string-table size, so it must exceed each index stored in entries 0 to 3, or
        // initStrings fails with an ArrayIndexOutOfBoundsException.
        _ints[4] = 151 + 27 - 33 + 18 ^ 116 + 27 - 95 + 119;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        _ints[5] = 0x71 ^ 0x11 ^ (3 ^ 0x6b);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Has no initializer on purpose. Static initializers run in textual order, and one here would
     * run after the static block and overwrite the table that initInts built.
     */
    private static int[] _ints;

    /**
     * Each entry is produced from a pair of resolved strings, ciphertext first and key second. If
     * a decoder fails, null is stored in that entry.
     */
    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Sized by _ints[4], which initInts must already have set.
        _strings = new String[_ints[4]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Fills the entry used as the first constructor argument.
        _strings[_ints[0]] = decryptWithTruncatedKey(SkilledDevelopment.resolveString("",
                "",
                -1721379361, -924868182, 76965256, 879647),
                SkilledDevelopment.resolveString("",
                "",
                -1721379361, -925002582, 433930253, 745247));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Fills the entry used as the second constructor argument.
        _strings[_ints[1]] = xorDecode(SkilledDevelopment.resolveString("",
                "",
                -1721379361, -921200052, 221058457, 4547777),
                SkilledDevelopment.resolveString("",
                "",
                -1721379361, -921749420, 526766141, 3998409));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Fills the entry whose text is the config key for the teleport delay.
        _strings[_ints[2]] = xorDecode(SkilledDevelopment.resolveString("",
                "",
                -1721379361, -921067960, 169709281, 4679869),
                SkilledDevelopment.resolveString("",
                "",
                -1721379361, -921220948, 283338406, 4526881));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Fills the entry whose text is the config key for the tag duration.
        _strings[_ints[3]] = decryptWithDigestKey(SkilledDevelopment.resolveString("",
                "",
                -1721379361, -920643953, 369843702, 5103876),
                SkilledDevelopment.resolveString("",
                "",
                -1721379361, -922121210, 301978673, 3626619));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Has no initializer, for the same static-ordering reason as _ints.
     */
    private static String[] _strings;

    /**
     * Hashes the key text with a resolved digest algorithm and uses the whole digest as the secret
     * key. It then Base64-decodes the ciphertext, runs the resolved cipher transformation and
     * reads the output as UTF-8.
     */
    private static String decryptWithDigestKey(String cipherTextB64, String keyUtf8) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest messageDigest = MessageDigest.getInstance(SkilledDevelopment.resolveString("",
                    "",
                    -1721379361, -921886104, 204788713, 3862775));
            // The digest length becomes the key length, so the cipher must accept keys of that
            // size, or init throws.
            byte[] keyBytes = messageDigest.digest(keyUtf8.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(keyBytes, SkilledDevelopment.resolveString("",
                    "",
                    -1721379361, -921187150, 46059673, 4561729));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("",
                    "",
                    -1721379361, -924269347, 370511500, 1479532));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode comes from _ints[2], the same entry that indexes the teleport-delay
            // key.
            cipher.init(_ints[2], key);
            SkilledDevelopment.checkpoint();
            byte[] dec = cipher.doFinal(Base64.getDecoder().decode(cipherTextB64.getBytes(StandardCharsets.UTF_8)));
            result = new String(dec, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every failure, such as an unknown algorithm, a bad key size, bad padding or
            // malformed Base64, ends up here and returns null instead of propagating.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Works like decryptWithDigestKey, except the key is cut down to a fixed number of digest
     * bytes.
     */
    private static String decryptWithTruncatedKey(String cipherTextB64, String keyUtf8) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest messageDigest = MessageDigest.getInstance(SkilledDevelopment.resolveString("",
                    "",
                    -1721379361, -954504308, 537324585, 2491486));
            byte[] full = messageDigest.digest(keyUtf8.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first _ints[5] bytes of the digest. If that count exceeds
            // the digest length, the key is padded with zero bytes instead.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(full, _ints[5]), SkilledDevelopment.resolveString("",
                    "",
                    -1721379361, -956040847, 393427217, 954947));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("",
                    "",
                    -1721379361, -953626684, 195221038, 3369110));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(_ints[2], key);
            SkilledDevelopment.checkpoint();
            byte[] dec = cipher.doFinal(Base64.getDecoder().decode(cipherTextB64.getBytes(StandardCharsets.UTF_8)));
            result = new String(dec, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Base64-decodes the text and XORs it with the repeating key.
    private static String xorDecode(String base64Ct, String key) {
        SkilledDevelopment.checkpoint();
        // XORs characters, not bytes: the Base64 bytes are first decoded as UTF-8, and each
        // resulting char is then combined with a key char.
        String ct = new String(Base64.getDecoder().decode(base64Ct.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder sb = new StringBuilder();
        char[] kc = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The key position j and the text position i start from the same _ints[0] value and rise
        // together.
        int j = _ints[0];
        char[] chars = ct.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = _ints[0];
        // With a three-character key, the fourth text character reuses the first key character,
        // because j % kc.length wraps around. An empty key causes an ArithmeticException as soon
        // as the text is non-empty.
        while (isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            int c = chars[i];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            sb.append((char) (c ^ kc[j % kc.length]));
            SkilledDevelopment.resolveString("",
                    "",
                    -1721379361, -923083124, 488818299, 2665790).length();
            SkilledDevelopment.checkpoint();
            j++;
            i++;
            SkilledDevelopment.resolveString("",
                    "",
                    -1721379361, -924139085, 423993392, 1609829).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((0x29 ^ 0x49 ^ (0x79 ^ 0x1d)) == SkilledDevelopment.resolveString("",
                    "",
                    -1721379361, -924033483, 523103543, 1715431).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String result = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns true for any non-zero value.
     */
    private static boolean isNonZero(int x) {
        boolean result;
        if (x != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NON_ZERO_GUARD) {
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
     * Returns true only for zero.
     */
    private static boolean isZero(int x) {
        boolean result;
        if (x == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ZERO_GUARD) {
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
     * Uses a strict comparison, so xorDecode's loop stops once i equals the text length.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!LESS_THAN_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
}
