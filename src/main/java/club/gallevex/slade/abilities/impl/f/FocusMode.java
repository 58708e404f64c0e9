/*
 * Implements a player ability: after a player is hit by another player, right-clicking puts them
 * in a timed focus state that scales their outgoing player damage. onAttack adds every player
 * struck by another player to tagged. While the attacker is in focus, it also multiplies the
 * damage by a configured factor. onInteract moves a tagged player into focus and applies the
 * cooldown, then schedules a task that clears both sets for that player 200 ticks later and sends
 * configured messages. The static block fills intTable before stringTable, because the string
 * table's size, its slots and the cipher mode are all read from intTable.
 */
package club.gallevex.slade.abilities.impl.f;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;

import com.google.common.collect.Sets;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class FocusMode extends Ability {

    /**
     * Filled once by initIntTable. Slots 0 to 3 are stringTable indices, slot 2 is also the cipher
     * mode, slot 4 is the stringTable size and slot 5 is the key length in decryptWithHashedKey.
     */
    private static int[] intTable;
    /**
     * UUIDs of players hit by another player. Added in onAttack and removed only by the delayed
     * task in onInteract, so a tag lasts until the player uses focus.
     */
    private final Set<UUID> tagged;
    private final SladeAbility plugin = SladeAbility.get();
    /**
     * Players whose player-versus-player hits are multiplied. Added on activation and removed by
     * the task scheduled 200 ticks later.
     */
    private final Set<UUID> focus = Sets.newHashSet();
    /**
     * Holds the two names passed to the superclass, the config key for the damage multiplier (slot
     * intTable[2]) and the config key for the expiry message list (slot intTable[3]).
     */
    private static String[] stringTable;
    /**
     * Every guard flag is a compile-time true, so each negated guard check in the helper
     * predicates is false and their throw branches never run.
     */
    public static final boolean GUARD_ALPHA = true;
    public static final boolean GUARD_BRAVO = true;
    public static final boolean GUARD_CHARLIE = true;
    public static final boolean NOT_SAME_GUARD = true;
    public static final boolean GUARD_DELTA = true;
    public static final boolean GUARD_ECHO = true;
    public static final boolean GUARD_FOXTROT = true;
    public static final boolean GUARD_GOLF = true;
    public static final boolean SAME_GUARD = true;
    public static final boolean NON_ZERO_GUARD = true;
    public static final boolean GUARD_HOTEL = true;
    public static final boolean GUARD_INDIA = true;
    public static final boolean GUARD_JULIET = true;
    public static final boolean ZERO_GUARD = true;

    static {
        // Must run first, since initStringTable sizes and indexes its array from intTable.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    public FocusMode() {
        // Reads stringTable, which the static block has already filled, because class
        // initialisation completes before any constructor runs.
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        tagged = Sets.newHashSet();
        SkilledDevelopment.checkpoint();
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        // !notSame(a, RIGHT_CLICK_AIR) is a == RIGHT_CLICK_AIR, so only right clicks on air or on
        // a block get past this test; left clicks and physical actions fall through to the final
        // checkpoint.
        if (!notSame(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            Player player = event.getPlayer();
            // Continues only when the inherited generic(player) returns true; otherwise the
            // handler ends with no cooldown and no state change.
            if (isNonZero(generic(player) ? 1 : 0)) {
                // Focus can only be activated while the player is tagged
                if (isZero(tagged.contains(player.getUniqueId()) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
                // The cooldown is given only after the tag check passes, so a click while untagged
                // costs nothing.
                giveCooldown(player);
                // A second activation within 200 ticks schedules a second task; whichever task
                // runs first clears both sets for the player.
                focus.add(player.getUniqueId());
                SkilledDevelopment.decryptString("", "", 414901608, -536949149, 217828115, 2764742).length();
                SkilledDevelopment.checkpoint();
                // Ends focus mode and the tag 200 ticks later
                plugin.getTaskManager().runLater(() -> {
                    // The lambda captures the Player object, but both removals go by UUID.
                    focus.remove(player.getUniqueId());
                    SkilledDevelopment.decryptString("", "", 414901608, -1427156630, 501842399, 2487747).length();
                    SkilledDevelopment.checkpoint();
                    // Once the tag is removed, the player has to be hit by another player again
                    // before they can reactivate focus.
                    tagged.remove(player.getUniqueId());
                    SkilledDevelopment.decryptString("", "", 414901608, -1424798118, 542998500, 4846259).length();
                    SkilledDevelopment.checkpoint();
                    // The ability file is read when the task runs, so config changes made during
                    // the 200 ticks still apply to the messages.
                    FileUtil abilityFile = getAbilityFile();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int index = intTable[3];
                    SkilledDevelopment.checkpoint();
                    // Sends each string under the key at slot intTable[3] to the player in list
                    // order; an empty list sends nothing.
                    abilityFile.getStringList(stringTable[index]).forEach(message -> {
                        ChatUtil.sender(player, message);
                        SkilledDevelopment.checkpoint();
                    });
                    SkilledDevelopment.checkpoint();
                }, 200L);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * MONITOR priority with ignoreCancelled runs after other handlers and skips events they have
     * cancelled, so cancelled hits neither tag the victim nor get scaled.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onAttack(EntityDamageByEntityEvent event) {
        // Both entities must be players; with a projectile, the damager is the projectile entity,
        // so ranged hits are ignored here.
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) && isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
            Player player = (Player) event.getDamager();
            // The victim is tagged, not the attacker, so being hit is what makes focus available.
            tagged.add(event.getEntity().getUniqueId());
            SkilledDevelopment.decryptString("", "", 414901608, 1409683938, 326908533, 3630963).length();
            SkilledDevelopment.checkpoint();
            FileUtil abilityFile = getAbilityFile();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int index = intTable[2];
            SkilledDevelopment.checkpoint();
            // The multiplier is read on every player-versus-player hit, even when the attacker is
            // not in focus.
            double damageMultiplier = abilityFile.getDouble(stringTable[index]);
            if (isNonZero(focus.contains(player.getUniqueId()) ? 1 : 0)) {
                double damage = event.getDamage();
                SkilledDevelopment.checkpoint();
                // For example, 6.0 damage with a multiplier of 1.5 becomes 9.0; a multiplier of
                // 1.0 leaves the damage unchanged.
                event.setDamage(damage * damageMultiplier);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    private static void initIntTable() {
        intTable = new int[6];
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
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decryptString("", "", 414901608, -615191129, 283830011, 444688).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The value depends on the length of the decrypted string above as well as on the
        // constants.
        intTable[0] = (157 + 86 - 137 + 65 ^ 88 + 7 - -61 + 21) & (0xfe ^ 0xc3 ^ (0x67 ^ 0x40) ^ -length);
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.decryptString("", "", 414901608, -612783486, 21082735, 2852331).length();
        SkilledDevelopment.checkpoint();
        // Slots 1 to 3 take the lengths of decrypted strings and are used as stringTable indices.
        intTable[1] = length1;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.decryptString("", "", 414901608, -612883553, 99845219, 2752264).length();
        SkilledDevelopment.checkpoint();
        intTable[2] = length2;
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.decryptString("", "", 414901608, -615392878, 66197858, 242939).length();
        SkilledDevelopment.checkpoint();
        intTable[3] = length3;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 3 ^ 7 evaluates to 4, the stringTable length.
        intTable[4] = 3 ^ 7;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0xa8 ^ 0xa0 evaluates to 8, the number of digest bytes kept as the key in
        // decryptWithHashedKey.
        intTable[5] = 0xa8 ^ 0xa0;
        SkilledDevelopment.checkpoint();
    }

    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The array has 4 entries, so each index from intTable[0] to intTable[3] must be between 0
        // and 3, or a store throws during class initialisation.
        stringTable = new String[intTable[4]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intTable[0];
        // Each entry is decrypted from a pair of strings; if decryption fails, the helper returns
        // null and that slot holds null.
        String value = decryptWithKey(
                SkilledDevelopment.decryptString("", "", 414901608, -613065551, 296136932, 2570301),
                SkilledDevelopment.decryptString("", "", 414901608, -612700370, 203902033, 2935482));
        SkilledDevelopment.checkpoint();
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index1 = intTable[1];
        String value1 = decryptWithKey(
                SkilledDevelopment.decryptString("", "", 414901608, -611211639, 435479824, 4424213),
                SkilledDevelopment.decryptString("", "", 414901608, -614086489, 353847880, 1549363));
        SkilledDevelopment.checkpoint();
        stringTable[index1] = value1;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index2 = intTable[2];
        String value2 = decryptWithKey(
                SkilledDevelopment.decryptString("", "", 414901608, -610889846, 393710677, 4746006),
                SkilledDevelopment.decryptString("", "", 414901608, -610338898, 510807062, 5296954));
        SkilledDevelopment.checkpoint();
        stringTable[index2] = value2;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index3 = intTable[3];
        // Only this entry uses the variant that truncates the hashed key.
        String value3 = decryptWithHashedKey(
                SkilledDevelopment.decryptString("", "", 414901608, -613003634, 133062248, 2632218),
                SkilledDevelopment.decryptString("", "", 414901608, -612892251, 286480370, 2743601));
        SkilledDevelopment.checkpoint();
        stringTable[index3] = value3;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Callers pass b ? 1 : 0, so isZero(b ? 1 : 0) gives !b.
     */
    private static boolean isZero(int i) {
        boolean res;
        if (i == 0) {
            SkilledDevelopment.checkpoint();
            res = true;
            if (!ZERO_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            res = false;
        }
        SkilledDevelopment.checkpoint();
        return res;
    }

    /**
     * Compares references, which works for enum constants such as Action values.
     */
    private static boolean isSame(Object obj1, Object obj2) {
        boolean res;
        if (obj1 == obj2) {
            SkilledDevelopment.checkpoint();
            res = true;
            if (!SAME_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            res = false;
        }
        SkilledDevelopment.checkpoint();
        return res;
    }

    /**
     * Hashes the key's UTF-8 bytes with a digest algorithm named by a decrypted string and uses
     * the whole digest as the key. It then Base64-decodes the text, decrypts it with intTable[2]
     * as the mode and decodes the result as UTF-8. Any exception is printed and null is returned.
     */
    private static String decryptWithKey(String encryptedText, String key) {
        String decryptedText;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptString("", "", 414901608, -614794617, 320387844, 873785)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptString("", "", 414901608, -613493454, 420448963, 2174948));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", 414901608, -612742432, 3334029, 2925970));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            decryptedText = new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decryptedText;
    }

    /**
     * Works like decryptWithKey, except that it keeps only the first intTable[5] bytes of the
     * digest as the key. Arrays.copyOf pads with zero bytes if the digest is shorter.
     */
    private static String decryptWithHashedKey(String encryptedText, String key) {
        String decryptedText;
        try {
            SkilledDevelopment.checkpoint();
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decryptString("", "", 414901608, -612933254, 69504925, 2735113)).digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, intTable[5]), SkilledDevelopment.decryptString("", "", 414901608, -610437642, 175191884, 5230725));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", 414901608, -615639801, 538660810, 28566));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            decryptedText = new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decryptedText;
    }

    /**
     * Reference inequality; used in onInteract to test the click action.
     */
    private static boolean notSame(Object obj1, Object obj2) {
        boolean res;
        if (obj1 != obj2) {
            SkilledDevelopment.checkpoint();
            res = true;
            if (!NOT_SAME_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            res = false;
        }
        SkilledDevelopment.checkpoint();
        return res;
    }

    /**
     * Callers pass b ? 1 : 0, so isNonZero(b ? 1 : 0) gives b.
     */
    private static boolean isNonZero(int i) {
        boolean res;
        if (i != 0) {
            SkilledDevelopment.checkpoint();
            res = true;
            if (!NON_ZERO_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            res = false;
        }
        SkilledDevelopment.checkpoint();
        return res;
    }
}
