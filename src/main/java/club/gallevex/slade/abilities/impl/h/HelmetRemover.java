/*
 * Counts player-on-player hits while isAbility accepts the damager's item in hand, and once a
 * target's counter equals a configured value it takes the target's helmet off and schedules its
 * return. onDamage filters the event, keeps a per-target counter in HITS, sends configured chat
 * lines and, on the matching hit, calls removeHelmet, which parks the helmet in the static HELMETS
 * map until a delayed task puts it back. Config keys, placeholders and the constructor's arguments
 * are entries of stringTable, which the static initializer builds from indexTable and decryptText
 * results through three decoding helpers, so indexTable must be filled first.
 */
package club.gallevex.slade.abilities.impl.h;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import unnamed.SkilledDevelopment;

public class HelmetRemover extends Ability {


    /**
     * Decoded strings used as config keys, placeholder tokens and constructor arguments; each slot
     * is reached only through an indexTable entry, never by a literal index.
     */
    private static String[] stringTable;
    /**
     * Hit counters keyed by the target's UUID alone, so hits from different attackers add to the
     * same counter; it lives per instance and an entry is dropped when the counter matches the
     * configured value.
     */
    private final Map<UUID, Integer> HITS = Maps.newHashMap();

    /**
     * Static and shared by every instance: a target UUID is present while that target's helmet is
     * held back, and the value is the helmet to give back.
     */
    public static HashMap<UUID, ItemStack> HELMETS;
    /**
     * Integer slots read everywhere in place of constants, including stringTable indices, the
     * counter's start value and step, a cipher mode and a key length; filled by initIndexTable.
     */
    private static int[] indexTable;
    // Always-true flags guarding unreachable throws
    public static final boolean guard1 = true;
    public static final boolean guard2 = true;
    public static final boolean guard3 = true;
    public static final boolean guard4 = true;
    public static final boolean guard5 = true;
    public static final boolean guard6 = true;
    public static final boolean guard7 = true;
    public static final boolean guard8 = true;
    public static final boolean guard9 = true;
    public static final boolean guard10 = true;
    public static final boolean guard11 = true;
    public static final boolean guard12 = true;
    public static final boolean guard13 = true;
    public static final boolean guard14 = true;
    public static final boolean guard15 = true;
    public static final boolean guard16 = true;
    public static final boolean guard17 = true;

    private static void initIndexTable() {
        // Twelve slots, and every later lookup into this array uses indices below twelve; slots 0
        // to 3 take the lengths of decryptText results, the others fixed integer expressions.
        indexTable = new int[12];
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        int length = SkilledDevelopment.decryptText("",
                "",
                1708784656, -262210617, 356887538, 250103).length();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        // Combines fixed bit patterns with the negated length of the decryptText result, so this
        // slot changes if that result's length changes.
        indexTable[0] = (0x23 ^ 0x1c ^ (0x13 ^ 0x32)) & (0x2c ^ 0x19 ^ (0x18 ^ 0x33) ^ -length);
        SkilledDevelopment.initialize();
        int length1 = SkilledDevelopment.decryptText("",
                "",
                1708784656, -257834662, 58870306, 4626058).length();
        SkilledDevelopment.initialize();
        indexTable[1] = length1;
        SkilledDevelopment.initialize();
        int length2 = SkilledDevelopment.decryptText("",
                "",
                1708784656, -258907021, 149107949, 3553699).length();
        SkilledDevelopment.initialize();
        indexTable[2] = length2;
        SkilledDevelopment.initialize();
        int length3 = SkilledDevelopment.decryptText("",
                "",
                1708784656, -260823066, 33254530, 1637654).length();
        SkilledDevelopment.initialize();
        indexTable[3] = length3;
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        indexTable[4] = 0x31 ^ 0x35;
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        indexTable[5] = 0x74 ^ 0x71;
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        indexTable[6] = 94 + 172 - 186 + 115 ^ 3 + 104 - -50 + 40;
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        indexTable[7] = 0x55 ^ 0x52;
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        indexTable[8] = 92 + 91 - 154 + 138 ^ 69 + 162 - 130 + 74;
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        indexTable[9] = 20 + 110 - 78 + 133 ^ 50 + 117 - 92 + 101;
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        indexTable[10] = 0xa3 ^ 0xa9;
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        indexTable[11] = 0xac ^ 0xa7;
        SkilledDevelopment.initialize();
    }

    /**
     * Returns n != 0 through an int flag; the guard test cannot throw because guard3 is a final
     * true constant.
     */
    private static boolean isNonZero(int n) {
        int n2;
        if (n != 0) {
            SkilledDevelopment.initialize();
            n2 = 1;
            if (!guard3) {
                throw null;
            }
        } else {
            SkilledDevelopment.initialize();
            n2 = 0;
        }
        SkilledDevelopment.initialize();
        return n2 != 0;
    }

    /**
     * At MONITOR priority with ignoreCancelled set, this runs after handlers of other priorities
     * and is skipped for events already cancelled; it only acts when both the damaged entity and
     * the damager are players.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(final EntityDamageByEntityEvent entityDamageByEntityEvent) {
        if (isNonZero((entityDamageByEntityEvent.getEntity() instanceof Player) ? 1 : 0) && isNonZero((entityDamageByEntityEvent.getDamager() instanceof Player) ? 1 : 0)) {
            final Player player = (Player)entityDamageByEntityEvent.getDamager();
            // Leaves early unless isAbility accepts the item in the damager's main hand.
            if (isZero(this.isAbility(player, player.getItemInHand()) ? 1 : 0)) {
                SkilledDevelopment.initialize();
                return;
            }
            else if (isNonZero(this.generic(player) ? 1 : 0)) {
                final Player value = (Player)entityDamageByEntityEvent.getEntity();
                // The target's helmet is already removed
                if (isNonZero(HelmetRemover.HELMETS.containsKey(value.getUniqueId()) ? 1 : 0)) {
                    // A target already in HELMETS is not counted: the attacker just gets the
                    // configured lines with one placeholder replaced by the target's name, and the
                    // method returns before HITS is touched.
                    final FileUtil abilityFile = this.getAbilityFile();
                    SkilledDevelopment.initialize();
                    SkilledDevelopment.initialize();
                    SkilledDevelopment.initialize();
                    abilityFile.getStringList(HelmetRemover.stringTable[HelmetRemover.indexTable[2]]).forEach(s -> {
                        SkilledDevelopment.initialize();
                        SkilledDevelopment.initialize();
                        ChatUtil.sender(player, s.replace(HelmetRemover.stringTable[HelmetRemover.indexTable[10]], value.getName()));
                        SkilledDevelopment.initialize();
                    });
                    SkilledDevelopment.initialize();
                    return;
                }
                else {
                    // A first hit seeds the counter with the start value from the table so the
                    // increment below always finds an entry and never unboxes null.
                    if (isZero(this.HITS.containsKey(value.getUniqueId()) ? 1 : 0)) {
                        SkilledDevelopment.initialize();
                        SkilledDevelopment.initialize();
                        this.HITS.put(value.getUniqueId(), HelmetRemover.indexTable[0]);
                        SkilledDevelopment.decryptText("",
                                "",
                                1708784656, -1524696798, 484745889, 2202340).length();
                        SkilledDevelopment.initialize();
                    }
                    SkilledDevelopment.initialize();
                    SkilledDevelopment.initialize();
                    SkilledDevelopment.initialize();
                    // Adds the table's step to the counter; the stored Integer is unboxed,
                    // increased and boxed again under the same UUID.
                    this.HITS.put(value.getUniqueId(), this.HITS.get(value.getUniqueId()) + HelmetRemover.indexTable[1]);
                    SkilledDevelopment.decryptText("",
                            "",
                            1708784656, -1524782747, 553344859, 2116391).length();
                    SkilledDevelopment.initialize();
                    final FileUtil abilityFile = this.getAbilityFile();
                    SkilledDevelopment.initialize();
                    SkilledDevelopment.initialize();
                    SkilledDevelopment.initialize();
                    // Each configured line gets two placeholders replaced: one by the target's
                    // name and one by the current count followed by a fixed suffix string from the
                    // table.
                    abilityFile.getStringList(HelmetRemover.stringTable[HelmetRemover.indexTable[3]]).forEach(s2 -> {
                        SkilledDevelopment.initialize();
                        SkilledDevelopment.initialize();
                        SkilledDevelopment.initialize();
                        SkilledDevelopment.initialize();
                        SkilledDevelopment.initialize();
                        SkilledDevelopment.initialize();
                        SkilledDevelopment.initialize();
                        ChatUtil.sender(player, s2.replace(HelmetRemover.stringTable[HelmetRemover.indexTable[7]], value.getName()).replace(HelmetRemover.stringTable[HelmetRemover.indexTable[8]], String.valueOf(new StringBuilder().append(this.HITS.get(value.getUniqueId())).append(HelmetRemover.stringTable[HelmetRemover.indexTable[9]]))));
                        SkilledDevelopment.initialize();
                    });
                    final int hits = this.HITS.get(value.getUniqueId());
                    final FileUtil abilityFile1 = this.getAbilityFile();
                    SkilledDevelopment.initialize();
                    SkilledDevelopment.initialize();
                    SkilledDevelopment.initialize();
                    // Only an exact match with the configured threshold fires; a counter that has
                    // stepped past the threshold without equalling it never triggers.
                    if (notEqual(hits, abilityFile1.getInt(HelmetRemover.stringTable[HelmetRemover.indexTable[4]]))) {
                        SkilledDevelopment.initialize();
                        return;
                    }
                    else {
                        // Clearing the counter first means the next round starts from the seed
                        // value again; the helmet is then taken, the attacker gets a cooldown and
                        // both players are notified through the ability manager.
                        this.HITS.remove(value.getUniqueId());
                        SkilledDevelopment.decryptText("",
                                "",
                                1708784656, -1522979197, 246424165, 3919941).length();
                        SkilledDevelopment.initialize();
                        this.removeHelmet(value);
                        this.giveCooldown(player);
                        this.plugin.getAbilityManager().sendTargetMessage(value, player, this);
                    }
                }
            }
        }
        SkilledDevelopment.initialize();
    }

    /**
     * Returns n != n2 through an int flag; guard6 is a final true constant, so the throw is never
     * reached.
     */
    private static boolean notEqual(final int n, final int n2) {
        int n3;
        if (n != n2) {
            SkilledDevelopment.initialize();
            n3 = 1;
            if (!guard6) {
                throw null;
            }
        } else {
            SkilledDevelopment.initialize();
            n3 = 0;
        }
        SkilledDevelopment.initialize();
        return n3 != 0;
    }

    // Decrypts with a key made of the first bytes of the digest of s2
    private static String decryptAesTruncated(final String s, final String s2) {
        String result;
        try {
            SkilledDevelopment.initialize();
            // The digest algorithm name comes from decryptText, and the key material is the digest
            // of s2's UTF-8 bytes.
            final byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decryptText("",
                    "",
                    1708784656, -1225329356, 72991811, 1624257)).digest(s2.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.initialize();
            // Arrays.copyOf cuts the digest to the table's key length, or pads it with zero bytes
            // if that length is larger than the digest.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, HelmetRemover.indexTable[8]), SkilledDevelopment.decryptText("",
                    "",
                    1708784656, -1224517773, 137607378, 2435840));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decryptText("",
                    "",
                    1708784656, -1222674602, 556088206, 4279011));
            SkilledDevelopment.initialize();
            SkilledDevelopment.initialize();
            // The first argument is the cipher operation mode, read from the same table slot that
            // also serves as a stringTable index.
            instance.init(HelmetRemover.indexTable[2], secretKeySpec);
            SkilledDevelopment.initialize();
            // s is Base64 text; its decoded bytes are run through the cipher and the output read
            // as UTF-8.
            result = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure, such as a bad algorithm name, wrong key or malformed Base64, prints the
            // stack trace and yields null to the caller.
            ex.printStackTrace();
            SkilledDevelopment.initialize();
            SkilledDevelopment.initialize();
            return null;
        }
        SkilledDevelopment.initialize();
        return result;
    }

    public HelmetRemover() {
        // Relies on the static initializer having filled both tables, which the class loader
        // guarantees before any constructor runs.
        super(HelmetRemover.stringTable[HelmetRemover.indexTable[0]], HelmetRemover.stringTable[HelmetRemover.indexTable[1]]);
        SkilledDevelopment.initialize();
    }

    // Base64-decodes s and XORs it with the repeating key s2
    private static String decodeXor(String s, final String s2) {
        SkilledDevelopment.initialize();
        // s is replaced by its Base64-decoded UTF-8 text before the XOR pass.
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.initialize();
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        // i and n start at the same table value and advance together, so i only sets which key
        // character lines up with each data character.
        int i = HelmetRemover.indexTable[0];
        final char[] charArray2 = s.toCharArray();
        SkilledDevelopment.initialize();
        final int length = charArray2.length;
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        int n = HelmetRemover.indexTable[0];
        while (isLess(n, length)) {
            SkilledDevelopment.initialize();
            final char current = charArray2[n];
            SkilledDevelopment.initialize();
            final int keyLength = charArray.length;
            SkilledDevelopment.initialize();
            // Wraps the key cyclically: with a two-character key "ab" and i = 3, keyIndex is 3 % 2
            // = 1 and 'b' is used; an empty key makes this modulo throw ArithmeticException as
            // soon as s is non-empty.
            final int keyIndex = i % keyLength;
            SkilledDevelopment.initialize();
            final char keyChar = charArray[keyIndex];
            SkilledDevelopment.initialize();
            SkilledDevelopment.initialize();
            sb.append((char) (current ^ keyChar));
            SkilledDevelopment.decryptText("",
                    "",
                    1708784656, -1224817315, 66585622, 2136333).length();
            SkilledDevelopment.initialize();
            i++;
            n++;
            SkilledDevelopment.decryptText("",
                    "",
                    1708784656, -1225632349, 446928704, 1321299).length();
            SkilledDevelopment.initialize();
            // The early return below depends only on the length of this decryptText result, not on
            // the data being decoded.
            final int checkLength = SkilledDevelopment.decryptText("",
                    "",
                    1708784656, -1226923795, 28158959, 29853).length();
            SkilledDevelopment.initialize();
            SkilledDevelopment.initialize();
            SkilledDevelopment.initialize();
            SkilledDevelopment.initialize();
            if (-checkLength == (0x18 ^ 0x7a ^ (0x1e ^ 0x78))) {
                SkilledDevelopment.initialize();
                SkilledDevelopment.initialize();
                return null;
            }
        }
        final String result = String.valueOf(sb);
        SkilledDevelopment.initialize();
        return result;
    }

    public void removeHelmet(final Player player) {
        // Stores the current helmet before replacing it, so the map holds what must be given back.
        HelmetRemover.HELMETS.put(player.getUniqueId(), player.getInventory().getHelmet());
        SkilledDevelopment.decryptText("",
                "",
                1708784656, 530644744, 390146443, 4230375).length();
        SkilledDevelopment.initialize();
        final PlayerInventory inventory = player.getInventory();
        SkilledDevelopment.initialize();
        // Setting AIR empties the helmet slot, and updateInventory sends the change to the
        // player's client.
        inventory.setHelmet(new ItemStack(Material.AIR));
        player.updateInventory();
        final TaskManager taskManager = this.plugin.getTaskManager();
        // Gives the stored helmet back later
        final Runnable runnable = () -> {
            // Puts back whatever HELMETS holds for this player when the task runs.
            player.getInventory().setHelmet(HelmetRemover.HELMETS.get(player.getUniqueId()));
            // The two-argument Map.remove deletes the entry only if it still maps to the helmet
            // just put on; while the entry exists, onDamage treats the player as already
            // helmetless.
            HelmetRemover.HELMETS.remove(player.getUniqueId(), player.getInventory().getHelmet());
            SkilledDevelopment.decryptText("",
                    "",
                    1708784656, 1535261213, 423236056, 3034416).length();
            SkilledDevelopment.initialize();
            final FileUtil abilityFile = this.getAbilityFile();
            SkilledDevelopment.initialize();
            SkilledDevelopment.initialize();
            // After the restore, the player gets each configured line as it is, with no
            // placeholder replaced.
            abilityFile.getStringList(HelmetRemover.stringTable[HelmetRemover.indexTable[6]]).forEach(s -> {
                ChatUtil.sender(player, s);
                SkilledDevelopment.initialize();
            });
            SkilledDevelopment.initialize();
        };
        final FileUtil abilityFile = this.getAbilityFile();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        // The delay in seconds is read from the ability's config under a key from stringTable.
        final int seconds = abilityFile.getInt(HelmetRemover.stringTable[HelmetRemover.indexTable[5]]);
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        // Minecraft runs 20 ticks per second, so a configured 5 seconds becomes 100 ticks; the 20L
        // literal keeps the product in long arithmetic.
        taskManager.runLater(runnable, 20L * seconds);
        SkilledDevelopment.initialize();
    }

    /**
     * Returns n == 0; guard13 is a final true constant, so the throw is never reached.
     */
    private static boolean isZero(final int n) {
        boolean result;
        if (n == 0) {
            SkilledDevelopment.initialize();
            result = true;
            if (!guard13) {
                throw null;
            }
        } else {
            SkilledDevelopment.initialize();
            result = false;
        }
        SkilledDevelopment.initialize();
        return result;
    }

    /**
     * Returns i < n and drives decodeXor's loop; guard14 is final true, so the throw is never
     * reached.
     */
    private static boolean isLess(final int i, final int n) {
        boolean result;
        if (i < n) {
            SkilledDevelopment.initialize();
            result = true;
            if (!guard14) {
                throw null;
            }
        } else {
            SkilledDevelopment.initialize();
            result = false;
        }
        SkilledDevelopment.initialize();
        return result;
    }

    private static void initStringTable() {
        SkilledDevelopment.initialize();
        // The array length comes from the table, and each slot below is filled from a pair of
        // decryptText results passed through decodeXor, decryptAesTruncated or decryptAes.
        HelmetRemover.stringTable = new String[HelmetRemover.indexTable[11]];
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        // Each call pairs an encoded value with its key: the first decryptText result is the data
        // and the second the key passed to the decoder.
        HelmetRemover.stringTable[HelmetRemover.indexTable[0]] = decodeXor(SkilledDevelopment.decryptText("",
                "",
                1708784656, -1225579946, 460373274, 1372582),
                SkilledDevelopment.decryptText("",
                "",
                1708784656, -1222573903, 387714344, 4378625));
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        // A decoder failure stores null here, and later users of this slot would then get null.
        HelmetRemover.stringTable[HelmetRemover.indexTable[1]] = decryptAesTruncated(SkilledDevelopment.decryptText("",
                "",
                1708784656, -1223936716, 152500246, 3015812),
                SkilledDevelopment.decryptText("",
                "",
                1708784656, -1223562391, 411607588, 3390137));
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        HelmetRemover.stringTable[HelmetRemover.indexTable[2]] = decryptAes(SkilledDevelopment.decryptText("",
                "",
                1708784656, -1226587903, 49135541, 364625),
                SkilledDevelopment.decryptText("",
                "",
                1708784656, -1222709782, 294202395, 4242746));
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        HelmetRemover.stringTable[HelmetRemover.indexTable[3]] = decryptAes(SkilledDevelopment.decryptText("",
                "",
                1708784656, -1225046217, 181854073, 1906311),
                SkilledDevelopment.decryptText("",
                "",
                1708784656, -1225770361, 313455483, 1182167));
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        HelmetRemover.stringTable[HelmetRemover.indexTable[4]] = decodeXor(SkilledDevelopment.decryptText("",
                "",
                1708784656, -1224437149, 248887434, 2515379),
                SkilledDevelopment.decryptText("",
                "",
                1708784656, -1225413386, 304788136, 1539142));
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        HelmetRemover.stringTable[HelmetRemover.indexTable[5]] = decryptAesTruncated(SkilledDevelopment.decryptText("",
                "",
                1708784656, -1223368912, 417845137, 3583616),
                SkilledDevelopment.decryptText("",
                "",
                1708784656, -1222161410, 41701803, 4791118));
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        HelmetRemover.stringTable[HelmetRemover.indexTable[6]] = decodeXor(SkilledDevelopment.decryptText("",
                "",
                1708784656, -1222109768, 404800472, 4842760),
                SkilledDevelopment.decryptText("",
                "",
                1708784656, -1223620915, 36094882, 3331613));
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        HelmetRemover.stringTable[HelmetRemover.indexTable[7]] = decryptAes(SkilledDevelopment.decryptText("",
                "",
                1708784656, -1226917817, 552683299, 34711),
                SkilledDevelopment.decryptText("",
                "",
                1708784656, -1224137361, 304652910, 2815167));
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        HelmetRemover.stringTable[HelmetRemover.indexTable[8]] = decryptAes(SkilledDevelopment.decryptText("",
                "",
                1708784656, -1222224589, 213805440, 4727939),
                SkilledDevelopment.decryptText("",
                "",
                1708784656, -1225032635, 2614370, 1919893));
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        HelmetRemover.stringTable[HelmetRemover.indexTable[9]] = decodeXor(SkilledDevelopment.decryptText("",
                "",
                1708784656, -1225577919, 533210334, 1374609),
                SkilledDevelopment.decryptText("",
                "",
                1708784656, -1222175785, 523040443, 4776743));
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
        HelmetRemover.stringTable[HelmetRemover.indexTable[10]] = decryptAesTruncated(SkilledDevelopment.decryptText("",
                "",
                1708784656, -1226120032, 174622911, 832496),
                SkilledDevelopment.decryptText("",
                "",
                1708784656, -1223409653, 200027733, 3542875));
        SkilledDevelopment.initialize();
        SkilledDevelopment.initialize();
    }

    // Decrypts with a key made of the full digest of s2
    private static String decryptAes(final String s, final String s2) {
        String result;
        try {
            SkilledDevelopment.initialize();
            // Unlike the truncated variant, the whole digest of s2 becomes the key, so the key
            // length is the digest length of the algorithm named by decryptText.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptText("",
                    "",
                    1708784656, -1226050819, 105858468, 901744)).digest(s2.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptText("",
                    "",
                    1708784656, -1225704319, 513941250, 1248244));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decryptText("",
                    "",
                    1708784656, -1223009665, 247958453, 3942898));
            SkilledDevelopment.initialize();
            SkilledDevelopment.initialize();
            // Uses the same table slot as the truncated variant for the cipher mode.
            instance.init(HelmetRemover.indexTable[2], secretKeySpec);
            SkilledDevelopment.initialize();
            result = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // On any exception the stack trace is printed and null returned, as in the truncated
            // variant.
            ex.printStackTrace();
            SkilledDevelopment.initialize();
            SkilledDevelopment.initialize();
            return null;
        }
        SkilledDevelopment.initialize();
        return result;
    }

    static {
        // Order matters: initStringTable sizes and indexes stringTable through indexTable, and the
        // decoders read indexTable too, so it must be filled first.
        initIndexTable();
        initStringTable();
        SkilledDevelopment.initialize();
        // HELMETS is created last; neither init method touches it, but onDamage and removeHelmet
        // need it to be non-null.
        HelmetRemover.HELMETS = new HashMap<UUID, ItemStack>();
        SkilledDevelopment.initialize();
    }
}
