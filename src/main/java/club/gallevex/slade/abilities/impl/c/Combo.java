/*
 * Implements a right-click combo ability for players. A right-click starts a window during which
 * each damage event dealt by that player to another player raises a counter. When a delayed task
 * fires, the player gets a damage-increase effect whose duration grows with the count, hears a
 * sound and receives configured chat lines, and then the tracking is cleared. HITS and COMBO are
 * shared by the interact handler, the damage handler and the delayed task. Static setup fills the
 * integer table i first and then the string table s, because building s reads i and the
 * constructor reads s.
 */
package club.gallevex.slade.abilities.impl.c;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;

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

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class Combo extends Ability {
    /**
     * Fetched once per instance when it is built; getPlugin and the delayed task both use this
     * reference.
     */
    private final SladeAbility plugin = SladeAbility.get();
    /**
     * Hit counter per player UUID; an entry exists only from a qualifying right-click until the
     * delayed task removes it.
     */
    private final Map<UUID, Integer> HITS = Maps.newHashMap();
    /**
     * Players whose combo window is open; it is added and removed together with the HITS entry.
     */
    private final Set<UUID> COMBO = Sets.newHashSet();

    public Combo() {
        // Static initialisation has already filled s and i, so these lookups see the decrypted
        // table, not null arrays.
        super(s[i[0]], s[i[1]]);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns the live map rather than a copy, so callers that change it alter what the handlers
     * and the delayed task see.
     */
    public Map<UUID, Integer> getHITS() {
        Map<UUID, Integer> map = HITS;
        SkilledDevelopment.checkpoint();
        return map;
    }

    /**
     * Also returns the live set, so adding or removing a UUID here opens or closes a window
     * without touching HITS.
     */
    public Set<UUID> getCOMBO() {
        Set<UUID> set = COMBO;
        SkilledDevelopment.checkpoint();
        return set;
    }

    @Override
    public SladeAbility getPlugin() {
        SladeAbility plugin = this.plugin;
        SkilledDevelopment.checkpoint();
        return plugin;
    }

    /**
     * MONITOR priority together with ignoreCancelled means hits cancelled by any other listener
     * are never counted.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageByEntityEvent event) {
        // Both sides must be players; only the damager's identity is used afterwards.
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) && isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
            Player damager = (Player) event.getDamager();

            // A hit counts only while the damager has an open window and still has a counter
            // entry; both are set by onInteract and cleared by the delayed task.
            if (isNonZero(COMBO.contains(damager.getUniqueId()) ? 1 : 0)) {
                if (isNonZero(HITS.containsKey(damager.getUniqueId()) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // Adds i[1] to the stored count; the containsKey check above guarantees get
                    // returns a value, so unboxing cannot fail here.
                    HITS.put(damager.getUniqueId(), HITS.get(damager.getUniqueId()) + i[1]);
                    SkilledDevelopment.decodeString("",
                            "",
                            1391000856, -1841300749, 55642292, 3382189).length();
                    SkilledDevelopment.checkpoint();
                }
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Starts a combo on right click: the player is added to COMBO with 0 hits
     * and the effects are scheduled.
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        // Returns unless the action is a right-click on air or on a block; for example
        // LEFT_CLICK_AIR gives isZero(0) true and !isNonZero(0) true, so the handler exits.
        if (isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0) && !isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // generic is inherited from Ability and is treated as a yes or no gate; when it answers
        // no, no cooldown, effect or state is applied.
        if (!isNonZero(generic(event.getPlayer()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }

        Player player = event.getPlayer();

        // The effects are only scheduled here, so setting COMBO and HITS after this call still
        // happens before the task runs and reads the counter.
        giveCooldown(player);
        giveComboEffects(player);

        COMBO.add(player.getUniqueId());
        SkilledDevelopment.decodeString("",
                "",
                1391000856, 440445113, 456353951, 4059756).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Sets the counter to i[0]; a right-click during an open window overwrites the running
        // count and schedules another delayed task.
        HITS.put(player.getUniqueId(), i[0]);
        SkilledDevelopment.decodeString("",
                "",
                1391000856, 438580985, 22249934, 2195628).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Schedules the end of the combo window; everything in the lambda runs once, after the delay,
     * for the given player.
     */
    private void giveComboEffects(Player player) {
        // The delay of 120 is passed to the plugin's task manager; hits landed before the task
        // runs are included in the reward.
        plugin.getTaskManager().runLater(() -> {
            // Reads the count at the moment the task fires and unboxes it, so it relies on the
            // HITS entry still being present.
            int hits = HITS.get(player.getUniqueId());
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Duration is hits times i[2] and amplifier is i[1]; with 4 recorded hits the effect
            // lasts 4 × i[2], and a count of zero gives zero duration.
            player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, hits*i[2], i[1]));
            SkilledDevelopment.decodeString("",
                    "",
                    1391000856, -1183417635, 308890819, 4666678).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            player.playSound(player.getLocation(), Sound.ZOMBIE_INFECT, 1, 1);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Each line of the configured list stored under key s[i[3]] is sent as its own
            // message.
            getAbilityFile().getStringList(s[i[3]]).forEach(string -> {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Replaces the placeholder s[i[4]] with the count followed by s[i[5]]; with 3 hits
                // the placeholder becomes "3" then the contents of s[i[5]].
                ChatUtil.sender(player, string.replace(s[i[4]], hits + s[i[5]]));
                SkilledDevelopment.checkpoint();
            });
            // Removing the counter after the messages and then the COMBO entry closes the window,
            // so onDamage ignores this player's later hits.
            HITS.remove(player.getUniqueId());
            SkilledDevelopment.decodeString("",
                    "",
                    1391000856, -1183732672, 461399161, 4351641).length();
            SkilledDevelopment.checkpoint();
            COMBO.remove(player.getUniqueId());
            SkilledDevelopment.decodeString("",
                    "",
                    1391000856, -1186681895, 132376686, 1402418).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
        }, 120L);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Constant true flags; the comparison helpers test them and throw only when one is false.
     */
    public static final boolean guardFlag1 = true;
    public static final boolean guardFlag2 = true;
    public static final boolean guardFlag3 = true;
    public static final boolean guardFlag4 = true;
    public static final boolean guardFlag5 = true;
    public static final boolean guardFlag6 = true;
    public static final boolean guardFlag7 = true;
    public static final boolean guardFlag8 = true;
    public static final boolean guardFlag9 = true;
    public static final boolean guardFlag10 = true;
    public static final boolean guardFlag11 = true;
    public static final boolean guardFlag12 = true;
    public static final boolean guardFlag13 = true;
    public static final boolean guardFlag14 = true;
    public static final boolean guardFlag15 = true;
    public static final boolean guardFlag16 = true;
    public static final boolean guardFlag17 = true;
    public static final boolean guardFlag18 = true;
    /**
     * String table filled by initStrings; slots hold values passed to the constructor, the config
     * key, and the placeholder pieces.
     */
    private static String[] s;
    /**
     * Integer table filled by initIndices; its entries serve both as array indices and as numeric
     * parameters.
     */
    private static int[] i;

    static {
        // i must be built first, because initStrings sizes and indexes s through i and the decrypt
        // helpers read i[0], i[3] and i[7].
        initIndices();
        initStrings();
        SkilledDevelopment.checkpoint();
    }

    // Base64-decodes the input and XORs it with the repeated key
    private static String decodeXor(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The Base64 bytes are read back as UTF-8 text, so the XOR below works on chars, not on
        // raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] keyArray = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // j counts key positions and index counts input positions; both start at i[0] and advance
        // together.
        int j = i[0];
        char[] encodedArray = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = encodedArray.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = i[0];
        while (isLessThan(index, length)) {
            SkilledDevelopment.checkpoint();
            char c = encodedArray[index];
            SkilledDevelopment.checkpoint();
            int keyLength = keyArray.length;
            SkilledDevelopment.checkpoint();
            // Wraps around the key, so a key shorter than the input is reused cyclically; an empty
            // key makes the modulo throw ArithmeticException.
            int k = j % keyLength;
            SkilledDevelopment.checkpoint();
            char k2 = keyArray[k];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            result.append((char) (c ^ k2));
            SkilledDevelopment.decodeString("",
                    "",
                    1391000856, 2079288249, 331233492, 3630005).length();
            SkilledDevelopment.checkpoint();
            j++;
            index++;
            SkilledDevelopment.decodeString("",
                    "",
                    1391000856, 2077796801, 22542100, 2138557).length();
            SkilledDevelopment.checkpoint();
            // When the lengths of the two results compared here differ, the loop stops and the
            // method returns null instead of a partial string.
            if (SkilledDevelopment.decodeString("",
                    "",
                    1391000856, 2079876782, 107565172, 4218538).length()
                    != SkilledDevelopment.decodeString("",
                    "",
                    1391000856, 2077330894, 6448068, 1672650).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        String decoded = String.valueOf(result);
        SkilledDevelopment.checkpoint();
        return decoded;
    }

    /**
     * Plain less-than test; guardFlag2 is a true constant, so the throw branch is not reached.
     */
    private static boolean isLessThan(int value1, int value2) {
        boolean result;
        if (value1 < value2) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag2) {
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
     * Turns an int flag into a boolean; callers pass 1 or 0 from a ternary, and any nonzero value
     * counts as true.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag17) {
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
     * Inverse of isNonZero; it returns true only for exactly 0.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag7) {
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
     * Builds an eight-entry table in which some entries come from constant bit expressions and
     * others from string lengths; nothing may read i before this assignment at the end.
     */
    private static void initIndices() {
        int[] result = new int[8];

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // Numeric constants used throughout this class
        result[0] = (0x62 ^ 0b110000) & ~(0b1011111 ^ 0b1101);
        SkilledDevelopment.checkpoint();
        result[1] = SkilledDevelopment.decodeString("",
                "",
                1391000856, 2111823964, 393199490, 4885170).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        result[2] = (0b1110010 ^ 0b1011010) ^ (0b1000 ^ 0b110100);
        SkilledDevelopment.checkpoint();
        result[3] = SkilledDevelopment.decodeString("",
                "",
                1391000856, 2108787044, 75099666, 1848250).length();
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        result[4] = SkilledDevelopment.decodeString("",
                "",
                1391000856, 2108149661, 148179476, 1210867).length();
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        result[5] = (0b10010110 ^ 0b11000000) ^ (0b1100000 ^ 0b110010);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        result[6] = 0x95 ^ 0x90;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        result[7] = 0b1000111 ^ 0b1001111;                                      // 8

        SkilledDevelopment.checkpoint();

        i = result;
    }

    // Decrypts the string table used for the ability's name, description and messages
    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        // The array length comes from i[6]; slots i[0], i[1], i[3], i[4] and i[5] are filled
        // below, each by a different decoder.
        String[] result = new String[i[6]];

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The first slot uses the whole key hash, and any failure leaves null in that slot.
        String part1 = decryptFullKey(SkilledDevelopment.decodeString("",
                "",
                1391000856, 2081059873, 24131680, 5400544),
                SkilledDevelopment.decodeString("",
                "",
                1391000856, 2078961434, 41520101, 3302105));
        SkilledDevelopment.checkpoint();
        result[i[0]] = part1;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The second slot uses the XOR decoder rather than a cipher.
        part1 = decodeXor(SkilledDevelopment.decodeString("",
                "",
                1391000856, 2079805228, 67717793, 4145899),
                SkilledDevelopment.decodeString("",
                "",
                1391000856, 2081125392, 345037754, 5466063));
        SkilledDevelopment.checkpoint();
        result[i[1]] = part1;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The remaining three slots use the truncated-key cipher path.
        part1 = decryptTruncatedKey(SkilledDevelopment.decodeString("",
                "",
                1391000856, 2080750968, 242818595, 5091639),
                SkilledDevelopment.decodeString("",
                "",
                1391000856, 2079646062, 96188746, 3986733));
        SkilledDevelopment.checkpoint();
        result[i[3]] = part1;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        part1 = decryptTruncatedKey(SkilledDevelopment.decodeString("",
                "",
                1391000856, 2076570659, 145245752, 911330),
                SkilledDevelopment.decodeString("",
                "",
                1391000856, 2077789291, 503607666, 2129962));
        SkilledDevelopment.checkpoint();
        result[i[4]] = part1;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        part1 = decryptTruncatedKey(SkilledDevelopment.decodeString("",
                "",
                1391000856, 2080968169, 527338350, 5308840),
                SkilledDevelopment.decodeString("",
                "",
                1391000856, 2076776286, 540047112, 1116957));
        SkilledDevelopment.checkpoint();
        result[i[5]] = part1;

        s = result;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Decrypts a Base64 string with a key derived from a hash of the key text; it returns null on
     * any failure instead of throwing.
     */
    private static String decryptTruncatedKey(String encoded, String key) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();

            // Hash the key
            MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1391000856, 2079845829, 388699149, 4187550));
            // The key text is encoded as UTF-8 before hashing, so the same text always yields the
            // same key bytes.
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();

            // Use the first 8 bytes of the hash as key
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, i[7]),
                    SkilledDevelopment.decodeString("",
                    "",
                    1391000856, 2079033014, 70232834, 3374735));

            // Initialize cipher
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1391000856, 2075667349, 355421815, 9070));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            // i[3] is passed as the Cipher operation mode; the same value also indexes s for the
            // config key.
            cipher.init(i[3], secretKey);
            SkilledDevelopment.checkpoint();

            // Base64 decode the encoded string
            byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));

            // Decrypt
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);

            // Convert to string
            decrypted = new String(decryptedBytes, StandardCharsets.UTF_8);

        } catch (Exception e) {
            // Catches unknown algorithm or transformation names, bad key sizes, bad padding and
            // malformed Base64 alike, prints the trace and returns null.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    // Same as decryptTruncatedKey, but the whole hash of the key is used
    private static String decryptFullKey(String encoded, String key) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // The full digest length sets the key size, unlike decryptTruncatedKey, which cuts it
            // to i[7] bytes.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1391000856, 2078781774, 393448032, 4131460))
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("",
                    "",
                    1391000856, 2074747066, 44087947, 96752));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1391000856, 2080079915, 384712145, 5429601));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Uses the same operation mode value i[3] as the truncated variant.
            cipher.init(i[3], secretKey);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failures behave exactly as in decryptTruncatedKey: a printed trace and a null result
            // stored into s.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }
}
