/*
 * Implements a player-versus-player ability that counts hits on a victim and, at a configured
 * count, marks that victim for a timed window. Hits are tracked in shared static state (HITS and
 * HOPPER, keyed by victim UUID) that onUse reads and writes and a scheduled task clears later.
 * While a victim is marked, hits from players not holding the ability item may open an empty
 * inventory on the victim, and hits from a holder only send chat lines. onInteract cancels
 * left-clicks with the ability item and reports any cooldown still running. Config keys, the
 * inventory title and numeric settings come from two static lookup tables that the static
 * initializer must build in order, integers first.
 */
package club.gallevex.slade.abilities.impl.h;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

/**
 * Ties the event handlers to the inherited ability plumbing: the ability file, cooldowns,
 * isAbility and the plugin's managers.
 */
public class HopperAbility extends Ability {

    /**
     * Hit count per victim UUID. It is static, so all damagers add to the same count for a victim,
     * and it is emptied only by the task scheduled in onUse.
     */
    private static final HashMap<UUID, Integer> HITS;
    /**
     * Victims currently marked. Membership is checked first in onUse and decides which branch a
     * hit takes; add checks for duplicates because the reset task's remove(Object) drops one
     * occurrence only.
     */
    private static final ArrayList<UUID> HOPPER;
    /**
     * Filled by initIntTable; its entries serve as array indices, the stringTable size, the
     * starting hit count, the per-hit increment, the inventory size, the potion amplifier and the
     * cipher mode.
     */
    private static int[] intTable;
    /**
     * Filled by initStringTable at positions taken from intTable; it holds config keys, message
     * placeholders and the inventory title.
     */
    private static String[] stringTable;

    // Always-true flags; the comparison helpers throw if one of them is ever false.
    public static final boolean STATE_GUARD = true;
    public static final boolean ENTRY_GUARD = true;
    public static final boolean EXIT_GUARD = true;
    public static final boolean LOOP_GUARD = true;
    public static final boolean BRANCH_GUARD = true;
    public static final boolean RETURN_GUARD = true;
    public static final boolean NON_ZERO_GUARD = true;
    public static final boolean CALL_GUARD = true;
    public static final boolean ZERO_GUARD = true;
    public static final boolean FIELD_GUARD = true;
    public static final boolean INIT_GUARD = true;
    public static final boolean LOAD_GUARD = true;
    public static final boolean LESS_THAN_GUARD = true;
    public static final boolean STORE_GUARD = true;
    public static final boolean JUMP_GUARD = true;
    public static final boolean NON_POSITIVE_GUARD = true;
    public static final boolean SWITCH_GUARD = true;
    public static final boolean NOT_EQUAL_GUARD = true;
    public static final boolean THROW_GUARD = true;

    static {
        // initIntTable must run first: initStringTable sizes its array from intTable[15] and
        // writes at positions held in intTable, and xorDecode begins its loop at intTable[0].
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
        // The shared collections are created after both tables, but before any instance exists,
        // because class initialization completes before the constructor runs.
        HITS = new HashMap<>();
        SkilledDevelopment.checkpoint();
        HOPPER = new ArrayList<>();
        SkilledDevelopment.checkpoint();
    }

    public HopperAbility() {
        // The two constructor arguments are read from stringTable, which the static initializer
        // has already filled by the time any instance is built.
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    // Several entries depend on the lengths of strings decrypted at runtime.
    private static void initIntTable() {
        // The array must hold at least 16 entries, because every later entry through intTable[15]
        // is written here and read by initStringTable.
        intTable = new int[16];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decryptText("", "", -1965763803, 1071559291, 411517658, 1435661).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[0] = (0x32 ^ 6 ^ (0x1e ^ 0xc)) & (0x4b ^ 0x4d ^ (8 ^ 0x28) ^ -length);
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.decryptText("", "", -1965763803, 1072601106, 101828556, 2477476).length();
        SkilledDevelopment.checkpoint();
        intTable[1] = length1;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.decryptText("", "", -1965763803, 1074621684, 133081088, 4498054).length();
        SkilledDevelopment.checkpoint();
        intTable[2] = length2;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[3] = 0x74 ^ 0x7d;
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.decryptText("", "", -1965763803, 1071154698, 252066729, 1031068).length();
        SkilledDevelopment.checkpoint();
        intTable[4] = length3;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[5] = 38 + 85 - 59 + 81 ^ 125 + 51 - 118 + 91;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[6] = 149 + 97 - 95 + 20 ^ 111 + 76 - 129 + 116;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[7] = 126 + 53 - 1 + 15 ^ 138 + 81 - 148 + 128;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[8] = 0x3a ^ 0x2e;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[9] = 9 ^ 0x2e ^ (0x88 ^ 0xa8);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[10] = 0xb3 ^ 0xc7 ^ (0x70 ^ 0xc);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[11] = 0x72 ^ 0x33 ^ (0x3a ^ 0x71);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[12] = 0x81 ^ 0xa6 ^ (0x2f ^ 3);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[13] = 2 ^ 0x23 ^ (0x48 ^ 0x65);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[14] = 0x86 ^ 0x8b;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[15] = 20 + 15 - -98 + 58 ^ 168 + 145 - 229 + 93;
        SkilledDevelopment.checkpoint();
    }

    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        // Sizes the table from intTable[15], so every index written below has to stay under that
        // value or an ArrayIndexOutOfBoundsException stops class loading.
        stringTable = new String[intTable[15]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each entry comes from one of three decoders applied to a pair of runtime strings. The
        // AES decoders return null on any failure, and xorDecode can also return null, so a bad
        // pair leaves a null slot that later surfaces as a null key or null title.
        stringTable[intTable[0]] = decryptHashedKeyAes(
                SkilledDevelopment.decryptText("", "", -1965763803, 1110179234, 506330387, 3537262),
                SkilledDevelopment.decryptText("", "", -1965763803, 1111960648, 43904070, 5318676));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[1]] = decryptDigestKeyAes(
                SkilledDevelopment.decryptText("", "", -1965763803, 1110247318, 487123596, 3605346),
                SkilledDevelopment.decryptText("", "", -1965763803, 1110761172, 423808407, 4119200));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[2]] = decryptDigestKeyAes(
                SkilledDevelopment.decryptText("", "", -1965763803, 1107708692, 260383047, 1066720),
                SkilledDevelopment.decryptText("", "", -1965763803, 1111904436, 270724709, 5262464));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // This entry is used as the title of the inventory that onUse opens on a marked victim.
        stringTable[intTable[4]] = xorDecode(
                SkilledDevelopment.decryptText("", "", -1965763803, 1107903133, 28978809, 1261161),
                SkilledDevelopment.decryptText("", "", -1965763803, 1109497396, 80037387, 2855424));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[5]] = decryptDigestKeyAes(
                SkilledDevelopment.decryptText("", "", -1965763803, 1107392454, 441417919, 750482),
                SkilledDevelopment.decryptText("", "", -1965763803, 1107349383, 534061270, 707411));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[6]] = decryptHashedKeyAes(
                SkilledDevelopment.decryptText("", "", -1965763803, 1111808467, 157103100, 5166495),
                SkilledDevelopment.decryptText("", "", -1965763803, 1111776605, 272095267, 5134633));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[7]] = decryptHashedKeyAes(
                SkilledDevelopment.decryptText("", "", -1965763803, 1106978390, 286829322, 336418),
                SkilledDevelopment.decryptText("", "", -1965763803, 1111593780, 550972957, 4951808));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[9]] = xorDecode(
                SkilledDevelopment.decryptText("", "", -1965763803, 1107499415, 229279569, 857443),
                SkilledDevelopment.decryptText("", "", -1965763803, 1109266830, 321969678, 2624858));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[10]] = decryptHashedKeyAes(
                SkilledDevelopment.decryptText("", "", -1965763803, 1110225253, 317830887, 3583281),
                SkilledDevelopment.decryptText("", "", -1965763803, 1111845116, 129859519, 5203144));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[3]] = decryptDigestKeyAes(
                SkilledDevelopment.decryptText("", "", -1965763803, 1110265151, 305144869, 3623179),
                SkilledDevelopment.decryptText("", "", -1965763803, 1108663662, 232569043, 2021690));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[11]] = decryptHashedKeyAes(
                SkilledDevelopment.decryptText("", "", -1965763803, 1108353492, 324971597, 1711520),
                SkilledDevelopment.decryptText("", "", -1965763803, 1112119827, 487403092, 5477855));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[12]] = xorDecode(
                SkilledDevelopment.decryptText("", "", -1965763803, 1111876416, 29862304, 5234444),
                SkilledDevelopment.decryptText("", "", -1965763803, 1109497692, 105563604, 2855720));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[13]] = xorDecode(
                SkilledDevelopment.decryptText("", "", -1965763803, 1110938781, 360228950, 4296809),
                SkilledDevelopment.decryptText("", "", -1965763803, 1108232661, 30139161, 1590689));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[14]] = xorDecode(
                SkilledDevelopment.decryptText("", "", -1965763803, 1109919417, 329141130, 3277445),
                SkilledDevelopment.decryptText("", "", -1965763803, 1110988615, 38857707, 4346643));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * MONITOR priority with ignoreCancelled means the handler runs after all other listeners and
     * never sees a damage event that one of them cancelled; it only reads the event and never
     * changes it.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onUse(EntityDamageByEntityEvent event) {
        // Both sides must be Player instances, so a hit by an arrow or another projectile is
        // ignored, because the damager is then the projectile entity.
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) && isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
            Player damager = (Player) event.getDamager();
            Player damaged = (Player) event.getEntity();

            // A marked victim is handled entirely inside this block, which always ends in a
            // return, so hits on a marked victim never add to HITS.
            if (isNonZero(HOPPER.contains(damaged.getUniqueId()) ? 1 : 0)) {
                // A damager who is not holding the ability item gets a random chance to open an
                // inventory on the marked victim.
                if (isZero(isAbility(damager, damager.getItemInHand()) ? 1 : 0)) {
                    // Draws a value in [0, 100), so the configured value works as a percentage.
                    double chance = ThreadLocalRandom.current().nextDouble(100.0);
                    FileConfiguration config = getAbilityFile().getConfiguration();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // compareDoubles followed by isNonPositive means chance <= configured value.
                    // With 25 configured, a roll of 10.3 gives -1 and passes, while a roll of 40.0
                    // gives 1 and fails. If the key is missing, getDouble returns 0, so only a
                    // roll of exactly 0.0 passes.
                    if (isNonPositive(compareDoubles(chance, config.getDouble(stringTable[intTable[2]])))) {
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        // intTable[3] is used twice: here as the inventory size, and in the reset
                        // task as the stringTable index of a message key.
                        int size = intTable[3];
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        String title = stringTable[intTable[4]];
                        // Making the victim the holder and then opening the inventory replaces
                        // whatever screen the victim had open, at the chance rate for each
                        // qualifying hit.
                        Inventory inventory = Bukkit.createInventory(damaged, size, title);
                        damaged.openInventory(inventory);
                        SkilledDevelopment.decryptText("", "", -1965763803, -1856671931, 78091910, 3218680).length();
                        SkilledDevelopment.checkpoint();
                    }
                    SkilledDevelopment.decryptText("", "", -1965763803, -1854587926, 97283775, 5302685).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // Constant check that never holds.
                    if (((0xdb ^ 0x83) & ~(0x3f ^ 0x67)) != 0) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                } else {
                    FileUtil file = getAbilityFile();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // A holder of the ability item hitting an already marked victim only gets the
                    // configured lines, and no count, effect or timer changes.
                    file.getStringList(stringTable[intTable[5]]).forEach(s -> {
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        // Only the placeholder stored at stringTable[intTable[14]] is replaced,
                        // with the victim's name; the line is then sent to the damager.
                        String message = s.replace(stringTable[intTable[14]], damaged.getName());
                        ChatUtil.sender(damager, message);
                        SkilledDevelopment.checkpoint();
                    });
                }
                SkilledDevelopment.checkpoint();
                return;
            }

            // For unmarked victims, only hits made while holding the ability item go any further.
            if (isZero(isAbility(damager, damager.getItemInHand()) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                return;
            }

            // generic(damager) gates the whole hit-counting path; when it returns false, nothing
            // is counted or sent.
            if (isNonZero(generic(damager) ? 1 : 0)) {
                // The first counted hit seeds the entry with intTable[0], so the increment below
                // always finds a value and the unboxing of HITS.get cannot meet null.
                if (isZero(HITS.containsKey(damaged.getUniqueId()) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    HITS.put(damaged.getUniqueId(), intTable[0]);
                    SkilledDevelopment.decryptText("", "", -1965763803, -1858226183, 36418958, 1664428).length();
                    SkilledDevelopment.checkpoint();
                }
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Adds intTable[1] per hit. With a start of s and a step of d, the count after n
                // hits is s + n·d.
                HITS.put(damaged.getUniqueId(), HITS.get(damaged.getUniqueId()) + intTable[1]);
                SkilledDevelopment.decryptText("", "", -1965763803, -1859486219, 436504219, 404392).length();
                SkilledDevelopment.checkpoint();

                FileUtil file = getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Each configured line is sent after the increment, so the count it shows already
                // includes this hit.
                file.getStringList(stringTable[intTable[6]]).forEach(x -> {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // Two placeholders are replaced: one with the victim's name, and one with the
                    // current count followed by the suffix stored at stringTable[intTable[13]].
                    String replaced = x.replace(stringTable[intTable[11]], damaged.getName())
                            .replace(stringTable[intTable[12]], HITS.get(damaged.getUniqueId()) + stringTable[intTable[13]]);
                    ChatUtil.sender(damager, replaced);
                    SkilledDevelopment.checkpoint();
                });

                int hits = HITS.get(damaged.getUniqueId());
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The trigger fires only when the count equals the configured value exactly. Later
                // hits push the count past it, so the ability does not fire again until the reset
                // task removes the entry. A configured value the count can never reach means it
                // never fires.
                if (notEqual(hits, getAbilityFile().getInt(stringTable[intTable[7]]))) {
                    SkilledDevelopment.checkpoint();
                    return;
                }

                // Added only when absent, so the single HOPPER.remove in the reset task fully
                // unmarks the victim.
                if (isZero(HOPPER.contains(damaged.getUniqueId()) ? 1 : 0)) {
                    HOPPER.add(damaged.getUniqueId());
                    SkilledDevelopment.decryptText("", "", -1965763803, -1855117393, 323476156, 4773218).length();
                    SkilledDevelopment.checkpoint();
                }

                // Removing first means the new effect below, with its configured duration, takes
                // the place of any strength effect the damager already had.
                damager.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The duration in ticks is intTable[8] times the configured value, and the
                // amplifier is intTable[1], the same value used as the per-hit increment.
                damager.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, intTable[8] * getAbilityFile().getInt(stringTable[intTable[9]]), intTable[1]));
                SkilledDevelopment.decryptText("", "", -1965763803, -1856079424, 483227215, 3811187).length();
                SkilledDevelopment.checkpoint();

                TaskManager manager = SladeAbility.get().getTaskManager();
                // Captures both players. When it runs it clears the victim's count and mark, which
                // reopens the trigger, and sends the configured end lines to the damager even if
                // that player has left.
                Runnable r = () -> {
                    HITS.remove(damaged.getUniqueId());
                    SkilledDevelopment.decryptText("", "", -1965763803, 1627501579, 457829746, 1153804).length();
                    SkilledDevelopment.checkpoint();
                    HOPPER.remove(damaged.getUniqueId());
                    SkilledDevelopment.decryptText("", "", -1965763803, 1626754631, 529139405, 406856).length();
                    SkilledDevelopment.checkpoint();
                    FileUtil config = getAbilityFile();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    config.getStringList(stringTable[intTable[3]]).forEach(message -> {
                        ChatUtil.sender(damager, message);
                        SkilledDevelopment.checkpoint();
                    });
                    SkilledDevelopment.checkpoint();
                };
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The configured value is in seconds and is multiplied by 20 to get server ticks;
                // 15 gives 300 ticks. The 20L literal makes the product a long.
                manager.runLater(r, getAbilityFile().getInt(stringTable[intTable[10]]) * 20L);
                // The cooldown starts only when the trigger fires, not on each counted hit.
                giveCooldown(damager);
                // Notifies the victim through the shared ability manager, with the damager and
                // this ability as context.
                plugin.getAbilityManager().sendTargetMessage(damaged, damager, this);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Interactions with any item other than this ability's are left untouched.
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Cancels the interaction whenever intTable[1] is non-zero, before the click type is
        // checked, so right-clicks with the item are cancelled too.
        event.setCancelled(intTable[1] != 0);
        // Only left-clicks, in the air or on a block, report cooldowns. The first test is written
        // as a negated isZero but means the same as isNonZero.
        if (!isZero(event.getAction().equals(Action.LEFT_CLICK_AIR) ? 1 : 0) || isNonZero(event.getAction().equals(Action.LEFT_CLICK_BLOCK) ? 1 : 0)) {
            Player player = event.getPlayer();
            // A global cooldown is reported first and returns early, so the player never gets both
            // messages for one click.
            if (isNonZero(plugin.getGlobalCooldownManager().hasGlobalCooldown(player) ? 1 : 0)) {
                plugin.getAbilityManager().stillGlobalCooldown(player);
                // Resends the player's inventory to the client after the cancelled interaction, so
                // the held item shows its server-side state.
                player.updateInventory();
                SkilledDevelopment.checkpoint();
                return;
            }
            // Reports the ability's own cooldown with its name and time left; with no cooldown
            // running, nothing is sent.
            if (isNonZero(hasCooldown(player) ? 1 : 0)) {
                plugin.getAbilityManager().stillCooldown(player, getName(), getCooldown(player));
                player.updateInventory();
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Converts a 0/1 flag back to a boolean. Callers turn booleans into ints with a ternary and
     * pass them through here or isZero.
     */
    private static boolean isNonZero(int i) {
        boolean result;
        if (i != 0) {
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
     * The inverse of isNonZero: returns true only when the flag is 0, and callers use it for
     * "not".
     */
    private static boolean isZero(int i) {
        boolean result;
        if (i == 0) {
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
     * Used with compareDoubles, so a result of -1 or 0 counts as passing.
     */
    private static boolean isNonPositive(int i) {
        boolean result;
        if (i <= 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NON_POSITIVE_GUARD) {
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
     * Returns -1, 0 or 1. If either value is NaN, both tests fail and the result is 1, which makes
     * the chance roll fail.
     */
    private static int compareDoubles(double a, double b) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * Serves as the loop condition in xorDecode.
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

    /**
     * Used for the hit-threshold test. It returns true on any difference, so the caller returns
     * early both below and above the configured count.
     */
    private static boolean notEqual(int a, int b) {
        boolean result;
        if (a != b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NOT_EQUAL_GUARD) {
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
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key repeated. An
     * empty key with non-empty input throws ArithmeticException from the modulo, and empty input
     * returns an empty string without touching the key.
     */
    private static String xorDecode(String base64Encoded, String key) {
        SkilledDevelopment.checkpoint();
        // The decode works on text, not raw bytes, so the XOR below runs on UTF-16 characters
        // after UTF-8 decoding, and invalid UTF-8 sequences become replacement characters first.
        base64Encoded = new String(java.util.Base64.getDecoder().decode(base64Encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();

        final StringBuilder sb = new StringBuilder();
        char[] keys = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int j = intTable[0];
        char[] chars = base64Encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        for (int i = intTable[0]; isLessThan(i, length); i++, j++) {
            SkilledDevelopment.checkpoint();
            char c = chars[i];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // j advances alongside i, so the key repeats: with a three-character key, positions 0,
            // 3 and 6 all use keys[0].
            char k = keys[j % keys.length];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR of two chars yields an int, so the cast back to char is needed; applying the
            // same key again gives back the original character.
            sb.append((char) (c ^ k));
            SkilledDevelopment.decryptText("", "", -1965763803, 1109603036, 402312299, 2961099).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.decryptText("", "", -1965763803, 1107707911, 392221471, 1065974).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int guardLength = SkilledDevelopment.decryptText("", "", -1965763803, 1109923236, 91153950, 3281299).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Aborts the decoding depending on the length of a runtime-decrypted string.
            if (((0xaf ^ 0xbc ^ (0xcc ^ 0x8d)) & (6 ^ 0x49 ^ (0 ^ 0x1d) ^ -guardLength)) > (0xad ^ 0x90 ^ (0x82 ^ 0xbb))) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        SkilledDevelopment.checkpoint();
        // Reached only when the guard inside the loop never fires for any character.
        return sb.toString();
    }

    /**
     * AES-style decryption whose key is the full digest of the password, so the key length equals
     * the digest length of the algorithm named at runtime. Any exception, such as a bad algorithm
     * name, bad Base64, a wrong key or padding, is printed, and null is returned.
     */
    private static String decryptDigestKeyAes(final String encryptedText, final String password) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            // The digest algorithm, the key algorithm and the cipher transformation are all names
            // produced by runtime strings; an unknown name throws and ends in the catch below.
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -1965763803, 1107037122, 508625960, 427700)).digest(password.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptText("", "", -1965763803, 1109013091, 136415666, 2403669));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -1965763803, 1111248380, 119374434, 4638958));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[2], keySpec);
            SkilledDevelopment.checkpoint();
            // The ciphertext is Base64 text, and the result is read as UTF-8.
            decrypted = new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            // Failures are not rethrown. The caller stores null in stringTable, and the problem
            // only shows when that entry is used.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    /**
     * Differs from decryptDigestKeyAes only in that the digest is cut to intTable[10] bytes before
     * it becomes the key, so one password gives a key of a fixed length whatever the digest size.
     */
    private static String decryptHashedKeyAes(final String encryptedText, final String password) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            final byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -1965763803, 1108122634, 15596254, 1513247)).digest(password.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf truncates a longer digest and pads a shorter one with zero bytes up to
            // intTable[10].
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, intTable[10]), SkilledDevelopment.decryptText("", "", -1965763803, 1112049254, 331493076, 5439867));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -1965763803, 1110216771, 536423601, 3607384));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[2], keySpec);
            SkilledDevelopment.checkpoint();
            // The cipher mode comes from intTable[2], the same value used in decryptDigestKeyAes,
            // so both decoders run the cipher in the same mode.
            decrypted = new String(cipher.doFinal(java.util.Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }
}
