/*
 * Implements an ability that drains a player's hunger after enough hits and restores it later,
 * driven by two Bukkit event handlers. onDamage counts hits per victim in HITS once the attacker
 * holds the ability item. When the count equals the configured value it moves the victim's food
 * level into FOOD, zeroes it through intConstants[0], and schedules restoreFood. While the victim
 * is in FOOD, further hits only send a message, and onInteract reports the cooldown on
 * left-clicks. Every configuration key, placeholder and the ability's name come from stringTable,
 * which the static block builds from intConstants before any instance exists.
 */
package club.gallevex.slade.abilities.impl.h;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.PlayerUtil;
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

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class Hungry extends Ability
{
    /**
     * Hit counts keyed by the victim's UUID, not the attacker's, so hits from different holders of
     * the ability add up on the same victim; an entry is removed when the configured count is
     * reached.
     */
    private final Map<UUID, Integer> HITS;
    /**
     * Index and size table filled by initIntConstants; it must be set before stringTable, whose
     * size and slots it decides.
     */
    private static int[] intConstants;
    /**
     * Saved food level per victim UUID; an entry lives from the moment hunger is drained until the
     * scheduled restore runs, and its presence blocks new hit counting for that victim.
     */
    private final Map<UUID, Integer> FOOD;
    /**
     * Configuration keys and placeholder tokens, built once in the static block; an entry may be
     * null if its decryption failed.
     */
    private static String[] stringTable;
    /**
     * Fetched when the instance is created; onInteract, onDamage and restoreFood all reach the
     * managers through it.
     */
    private final SladeAbility plugin = SladeAbility.get();

    public Hungry()
    {
        // Both constructor arguments are read from stringTable, which the static initializer has
        // already filled by the time any constructor runs.
        super(stringTable[intConstants[0]], stringTable[intConstants[1]]);
        this.HITS = Maps.newHashMap();
        this.FOOD = Maps.newHashMap();
        SkilledDevelopment.marker();
    }

    @EventHandler
    private void onInteract(final PlayerInteractEvent e)
    {
        // Ignores interactions unless isAbility accepts the player and the held item.
        if (zero(this.isAbility(e.getPlayer(), e.getItem()) ? 1 : 0)) {
            SkilledDevelopment.marker();
            return;
        }
        // Both halves are plain equality tests, so the branch is taken for either kind of left
        // click and for no other action.
        if (!zero(e.getAction().equals(Action.LEFT_CLICK_AIR) ? 1 : 0) || nonZero(e.getAction().equals(Action.LEFT_CLICK_BLOCK) ? 1 : 0)) {
            final Player p = e.getPlayer();
            if (nonZero(this.hasCooldown(p) ? 1 : 0)) {
                SkilledDevelopment.marker();
                SkilledDevelopment.marker();
                // Whether the event is cancelled depends on intConstants[1] being non-zero, not on
                // a literal.
                e.setCancelled(intConstants[1] != 0);
                // Sends the remaining cooldown for this ability's name to the player.
                this.plugin.getAbilityManager().stillCooldown(p, this.getName(), this.getCooldown(p));
                // Resends the inventory so the client matches the server after the interaction was
                // handled.
                p.updateInventory();
            }
        }
        SkilledDevelopment.marker();
    }

    /**
     * MONITOR with ignoreCancelled runs after every other handler and skips hits they cancelled,
     * so only hits that stand are counted.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(final EntityDamageByEntityEvent event) {
        // Both sides must be players; the casts below rely on these instanceof checks.
        if (nonZero(event.getEntity() instanceof Player ? 1 : 0) && nonZero(event.getDamager() instanceof Player ? 1 : 0)) {
            final Player damager = (Player)event.getDamager();
            final Player damaged = (Player)event.getEntity();
            // The attacker's item in hand decides whether the ability applies.
            if (zero(this.isAbility(damager, damager.getItemInHand()) ? 1 : 0)) {
                SkilledDevelopment.marker();
                return;
            }
            // The hit is ignored when any of PlayerUtil's four class checks passes for the victim.
            if (!zero(PlayerUtil.isBard(damaged) ? 1 : 0) || !zero(PlayerUtil.isArcher(damaged) ? 1 : 0) || !zero(PlayerUtil.isRogue(damaged) ? 1 : 0) || nonZero(PlayerUtil.isMiner(damaged) ? 1 : 0)) {
                SkilledDevelopment.marker();
                return;
            }
            // Counting and draining only happen when generic accepts the attacker.
            if (nonZero(this.generic(damager) ? 1 : 0)) {
                // A victim already drained and not yet restored is not counted again; the attacker
                // is only sent the configured message list.
                if (nonZero(this.FOOD.containsKey(damaged.getUniqueId()) ? 1 : 0)) {
                    final FileUtil abilityFile = this.getAbilityFile();
                    SkilledDevelopment.marker();
                    SkilledDevelopment.marker();
                    SkilledDevelopment.marker();
                    // Each line of the list under stringTable[2] has the token stringTable[10]
                    // replaced by the victim's name.
                    abilityFile.getStringList(stringTable[intConstants[2]]).forEach(s -> {
                        SkilledDevelopment.marker();
                        SkilledDevelopment.marker();
                        ChatUtil.sender(damager, s.replace(stringTable[intConstants[10]], damaged.getName()));
                        SkilledDevelopment.marker();
                    });
                    SkilledDevelopment.marker();
                    return;
                }
                // On a victim's first counted hit the counter is seeded with intConstants[0]
                // before the increment below.
                if (zero(this.HITS.containsKey(damaged.getUniqueId()) ? 1 : 0)) {
                    SkilledDevelopment.marker();
                    SkilledDevelopment.marker();
                    this.HITS.put(damaged.getUniqueId(), intConstants[0]);
                    SkilledDevelopment.decodeString("",
                            "",
                            444192350, 1504267646, 22569769, 791794).length();
                    SkilledDevelopment.marker();
                }
                SkilledDevelopment.marker();
                SkilledDevelopment.marker();
                SkilledDevelopment.marker();
                // Adds intConstants[1] to the count; get cannot return null here because the entry
                // was seeded just above or on an earlier hit.
                this.HITS.put(damaged.getUniqueId(), this.HITS.get(damaged.getUniqueId()) + intConstants[1]);
                SkilledDevelopment.decodeString("",
                        "",
                        444192350, 1505429937, 229890177, 1954085).length();
                SkilledDevelopment.marker();
                final FileUtil abilityFile = this.getAbilityFile();
                SkilledDevelopment.marker();
                SkilledDevelopment.marker();
                SkilledDevelopment.marker();
                // Each line gets the victim's name for token stringTable[7] and the current count,
                // followed by stringTable[9], for token stringTable[8].
                abilityFile.getStringList(stringTable[intConstants[3]]).forEach(s -> {
                    SkilledDevelopment.marker();
                    SkilledDevelopment.marker();
                    SkilledDevelopment.marker();
                    SkilledDevelopment.marker();
                    SkilledDevelopment.marker();
                    SkilledDevelopment.marker();
                    SkilledDevelopment.marker();
                    ChatUtil.sender(damager, s.replace(stringTable[intConstants[7]], damaged.getName()).replace(stringTable[intConstants[8]], this.HITS.get(damaged.getUniqueId()) + stringTable[intConstants[9]]));
                    SkilledDevelopment.marker();
                });
                // Read after the messages so the comparison uses the same count the attacker was
                // just shown.
                final int hits = this.HITS.get(damaged.getUniqueId());
                final FileUtil abilityFile1 = this.getAbilityFile();
                SkilledDevelopment.marker();
                SkilledDevelopment.marker();
                SkilledDevelopment.marker();
                // Only exact equality with the configured value under stringTable[4] drains
                // hunger; for a setting of 3, hits one and two return here and the third goes on.
                if (notEquals(hits, abilityFile1.getInt(stringTable[intConstants[4]]))) {
                    SkilledDevelopment.marker();
                    return;
                }
                // Removing the counter makes the next cycle start from the seed value again.
                this.HITS.remove(damaged.getUniqueId());
                SkilledDevelopment.decodeString("",
                        "",
                        444192350, 1507744450, 7251096, 4268598).length();
                SkilledDevelopment.marker();
                // The current food level must be saved before it is overwritten, since restoreFood
                // puts back exactly this stored value.
                this.FOOD.put(damaged.getUniqueId(), damaged.getFoodLevel());
                SkilledDevelopment.decodeString("",
                        "",
                        444192350, 1505004346, 220626218, 1528494).length();
                SkilledDevelopment.marker();
                SkilledDevelopment.marker();
                SkilledDevelopment.marker();
                // Sets the victim's food level to intConstants[0].
                damaged.setFoodLevel(intConstants[0]);
                // Schedules the later restore; until it runs, the FOOD entry keeps the check at
                // the top of this block returning early.
                this.restoreFood(damaged);
                // The cooldown goes to the attacker, which onInteract then reports on left-clicks.
                this.giveCooldown(damager);
                // Notifies the victim through the ability manager that the attacker used this
                // ability on them.
                this.plugin.getAbilityManager().sendTargetMessage(damaged, damager, this);
            }
        }
        SkilledDevelopment.marker();
    }

    /**
     * The opaqueFlag fields are constant true, so the throw branch is never taken and this returns
     * whether n is non-zero; the three helpers below follow the same pattern.
     */
    private static boolean nonZero(int n) {
        boolean bl;
        if (n != 0) {
            SkilledDevelopment.marker();
            bl = true;
            if (!opaqueFlag13) {
                throw null;
            }
        } else {
            SkilledDevelopment.marker();
            bl = false;
        }
        SkilledDevelopment.marker();
        return bl;
    }

    /**
     * Returns n < n2; decodeXor uses it as its loop condition.
     */
    private static boolean isLessThan(int n, int n2) {
        boolean bl;
        if (n < n2) {
            SkilledDevelopment.marker();
            bl = true;
            if (!opaqueFlag12) {
                throw null;
            }
        } else {
            SkilledDevelopment.marker();
            bl = false;
        }
        SkilledDevelopment.marker();
        return bl;
    }

    /**
     * Returns n != n2; onDamage uses it to compare the hit count with the configured threshold.
     */
    private static boolean notEquals(int n, int n2) {
        boolean bl;
        if (n != n2) {
            SkilledDevelopment.marker();
            bl = true;
            if (!opaqueFlag11) {
                throw null;
            }
        } else {
            SkilledDevelopment.marker();
            bl = false;
        }
        SkilledDevelopment.marker();
        return bl;
    }

    /**
     * Returns n == 0; callers pass a boolean converted to 1 or 0, so this is its negation.
     */
    private static boolean zero(int n) {
        boolean bl;
        if (n == 0) {
            SkilledDevelopment.marker();
            bl = true;
            if (!opaqueFlag02) {
                throw null;
            }
        } else {
            SkilledDevelopment.marker();
            bl = false;
        }
        SkilledDevelopment.marker();
        return bl;
    }

    /**
     * Reads the delay when the restore is scheduled, so a configuration change afterwards does not
     * alter a restore already pending.
     */
    private void restoreFood(final Player p) {
        final TaskManager taskManager = this.plugin.getTaskManager();
        final Runnable runnable = () -> {
            // Restores the value saved in onDamage for this player's UUID.
            p.setFoodLevel(this.FOOD.get(p.getUniqueId()));
            // Removing the entry ends the drained state, so later hits on this player are counted
            // again.
            this.FOOD.remove(p.getUniqueId());
            SkilledDevelopment.decodeString("",
                    "",
                    444192350, -70113562, 124824249, 1228042).length();
            SkilledDevelopment.marker();
            final FileUtil abilityFile = this.getAbilityFile();
            SkilledDevelopment.marker();
            SkilledDevelopment.marker();
            // Sends the player each line configured under stringTable[6], unchanged.
            abilityFile.getStringList(stringTable[intConstants[6]]).forEach(message -> {
                ChatUtil.sender(p, message);
                SkilledDevelopment.marker();
            });
            SkilledDevelopment.marker();
        };
        final FileUtil abilityFile = this.getAbilityFile();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        // The delay setting is read under stringTable[5] and treated as seconds.
        final int seconds = abilityFile.getInt(stringTable[intConstants[5]]);
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        // The seconds are multiplied by 20 before being passed to runLater, so a setting of 5
        // becomes 100.
        taskManager.runLater(runnable, 20L * seconds);
        SkilledDevelopment.marker();
    }

    /**
     * Returns the instance captured at construction rather than calling SladeAbility.get again.
     */
    @Override public SladeAbility getPlugin() {
        final SladeAbility plugin = this.plugin;
        SkilledDevelopment.marker();
        return plugin;
    }

    /**
     * Returns the live FOOD map itself, so callers that change it change the state onDamage and
     * restoreFood rely on.
     */
    public Map getFOOD() {
        SkilledDevelopment.marker();
        return this.FOOD;
    }

    /**
     * Returns the live HITS map, with the same sharing as getFOOD.
     */
    public Map getHITS() {
        SkilledDevelopment.marker();
        return this.HITS;
    }

    // Decrypts a Base64 cipher text with a key derived from the full digest of the given key string.
    private static String decryptAesHashedKey(final String s, final String s2) {
        final String result;
        try {
            SkilledDevelopment.marker();
            // The key bytes are the digest of s2 in UTF-8; the digest algorithm and key algorithm
            // names both come from decodeString.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    444192350, 162816304, 435366217, 3663616))
                    .digest(s2.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("",
                    "",
                    444192350, 159310869, 33687361, 158181));
            // The cipher transformation name is also supplied by decodeString.
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    444192350, 161467103, 425916302, 2314415));
            SkilledDevelopment.marker();
            SkilledDevelopment.marker();
            // The cipher mode is taken from intConstants[2], the same entry that indexes one of
            // the message keys.
            instance.init(intConstants[2], secretKeySpec);
            SkilledDevelopment.marker();
            // The input is Base64-decoded before decryption and the plain bytes are read back as
            // UTF-8.
            result = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure in hashing, key setup or decryption is printed and turned into a null
            // result, which initStringTable stores as it is.
            exception.printStackTrace();
            SkilledDevelopment.marker();
            SkilledDevelopment.marker();
            return null;
        }
        SkilledDevelopment.marker();
        return result;
    }

    // Same as above, but the digest is cut to intConstants[8] bytes before it is used as the key.
    private static String decryptAesTruncatedKey(final String s, final String s2) {
        final String result;
        try {
            SkilledDevelopment.marker();
            final byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    444192350, 163777869, 314241789, 4625146))
                    .digest(s2.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.marker();
            // Arrays.copyOf keeps the first intConstants[8] bytes of the digest, or pads with zero
            // bytes if that count is larger than the digest.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, intConstants[8]),
                    SkilledDevelopment.decodeString("",
                    "",
                    444192350, 160918516, 251730370, 1765793));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    444192350, 160411088, 52387875, 1258365));
            SkilledDevelopment.marker();
            SkilledDevelopment.marker();
            instance.init(intConstants[2], secretKeySpec);
            SkilledDevelopment.marker();
            // Decoding and error handling here match decryptAesHashedKey; only the key length
            // differs.
            result = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.marker();
            SkilledDevelopment.marker();
            return null;
        }
        SkilledDevelopment.marker();
        return result;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXor(String decode, final String s) {
        SkilledDevelopment.marker();
        // The Base64 bytes are read as a UTF-8 string, so the XOR below works on chars, not on raw
        // bytes.
        decode = new String(Base64.getDecoder().decode(decode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.marker();
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s.toCharArray();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        int n = intConstants[0];
        final char[] charArray2 = decode.toCharArray();
        SkilledDevelopment.marker();
        final int length = charArray2.length;
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        int i = intConstants[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.marker();
            final char c = charArray2[i];
            SkilledDevelopment.marker();
            final int keyLength = charArray.length;
            SkilledDevelopment.marker();
            // The key repeats; with a 3-char key, input position 4 uses key index 1, and an empty
            // key would make this modulo throw ArithmeticException.
            final int keyIndex = n % keyLength;
            SkilledDevelopment.marker();
            final char k = charArray[keyIndex];
            SkilledDevelopment.marker();
            SkilledDevelopment.marker();
            // Each output char is the input char XORed with its key char, so applying the same key
            // again gives the input back.
            sb.append((char)(c ^ k));
            SkilledDevelopment.decodeString("",
                    "",
                    444192350, 158975697, 26765650, 830939).length();
            SkilledDevelopment.marker();
            ++n;
            ++i;
            SkilledDevelopment.decodeString("",
                    "",
                    444192350, 158771085, 188287872, 626327).length();
            SkilledDevelopment.marker();
            final int check = SkilledDevelopment.decodeString("",
                    "",
                    444192350, 163025374, 494699916, 4880616).length();
            SkilledDevelopment.marker();
            SkilledDevelopment.marker();
            SkilledDevelopment.marker();
            SkilledDevelopment.marker();
            SkilledDevelopment.marker();
            // Both XORs on the right give the same byte, so the expression is that value ANDed
            // with its complement, which is zero; the method returns null when this check string
            // has length zero.
            if (check == ((0x8f ^ 0xc5) & ~(0x1a ^ 0x50))) {
                SkilledDevelopment.marker();
                SkilledDevelopment.marker();
                return null;
            }
        }
        final String value = String.valueOf(sb);
        SkilledDevelopment.marker();
        return value;
    }

    /**
     * Each slot is filled by one of the three decoders from a pair of decodeString results; the
     * order of slots does not matter, but intConstants must already be set.
     */
    private static void initStringTable() {
        SkilledDevelopment.marker();
        // The table size is intConstants[11], which must cover every index from intConstants[0] to
        // intConstants[10] used below.
        stringTable = new String[intConstants[11]];
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        stringTable[intConstants[0]] = decodeXor(SkilledDevelopment.decodeString("",
                "",
                444192350, 159308745, 54461820, 154937),
                SkilledDevelopment.decodeString("",
                "",
                444192350, 159789902, 4823251, 636094));
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        stringTable[intConstants[1]] = decodeXor(SkilledDevelopment.decodeString("",
                "",
                444192350, 159237277, 407614498, 83469),
                SkilledDevelopment.decodeString("",
                "",
                444192350, 161881703, 444827752, 2727895));
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        stringTable[intConstants[2]] = decryptAesHashedKey(SkilledDevelopment.decodeString("",
                "",
                444192350, 160350979, 105333815, 1197171),
                SkilledDevelopment.decodeString("",
                "",
                444192350, 163132788, 38925199, 3978980));
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        stringTable[intConstants[3]] = decryptAesHashedKey(SkilledDevelopment.decodeString("",
                "",
                444192350, 163759401, 350425090, 4605593),
                SkilledDevelopment.decodeString("",
                "",
                444192350, 161927129, 167907965, 2773321));
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        stringTable[intConstants[4]] = decodeXor(SkilledDevelopment.decodeString("",
                "",
                444192350, 160017190, 38141756, 863382),
                SkilledDevelopment.decodeString("",
                "",
                444192350, 161854696, 154329049, 2700888));
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        stringTable[intConstants[5]] = decodeXor(SkilledDevelopment.decodeString("",
                "",
                444192350, 159372188, 37324316, 218380),
                SkilledDevelopment.decodeString("",
                "",
                444192350, 163550169, 197954082, 4396361));
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        stringTable[intConstants[6]] = decryptAesHashedKey(SkilledDevelopment.decodeString("",
                "",
                444192350, 163166763, 519434151, 4012955),
                SkilledDevelopment.decodeString("",
                "",
                444192350, 162024397, 522833266, 2870589));
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        stringTable[intConstants[7]] = decryptAesTruncatedKey(SkilledDevelopment.decodeString("",
                "",
                444192350, 160374255, 510325106, 1220447),
                SkilledDevelopment.decodeString("",
                "",
                444192350, 162371154, 402570236, 3217346));
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        stringTable[intConstants[8]] = decryptAesTruncatedKey(SkilledDevelopment.decodeString("",
                "",
                444192350, 162266904, 169760217, 3113096),
                SkilledDevelopment.decodeString("",
                "",
                444192350, 161954126, 274719488, 2800318));
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        stringTable[intConstants[9]] = decryptAesTruncatedKey(SkilledDevelopment.decodeString("",
                "",
                444192350, 163043821, 357923719, 3890013),
                SkilledDevelopment.decodeString("",
                "",
                444192350, 161773622, 119477156, 2619814));
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        stringTable[intConstants[10]] = decodeXor(SkilledDevelopment.decodeString("",
                "",
                444192350, 163826219, 286579564, 4672411),
                SkilledDevelopment.decodeString("",
                "",
                444192350, 162225736, 557339878, 3071928));
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
    }

    private static void initIntConstants() {
        // Twelve entries, matching the indices 0 to 11 that this method and the rest of the class
        // read.
        Hungry.intConstants = new int[12];
        final int[] intConstants = Hungry.intConstants;
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        final int length = SkilledDevelopment.decodeString("",
                "",
                444192350, 1132898878, 358207541, 5090740).length();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        // Entry 0 depends on the length of a decoded string, so it is only known at runtime.
        intConstants[0] = (0x36 ^ 0x32 ^ (0x5b ^ 3)) & (79 + 60 - 102 + 201 ^ 118 + 26 - 127 + 161 ^ -length);
        final int[] intConstants2 = Hungry.intConstants;
        SkilledDevelopment.marker();
        final int length1 = SkilledDevelopment.decodeString("",
                "",
                444192350, 1129316466, 76407663, 1508328).length();
        SkilledDevelopment.marker();
        // Entries 1 to 3 are the lengths of decoded strings, not literals.
        intConstants2[1] = length1;
        final int[] intConstants3 = Hungry.intConstants;
        SkilledDevelopment.marker();
        final int length2 = SkilledDevelopment.decodeString("",
                "",
                444192350, 1129257607, 423025189, 1449469).length();
        SkilledDevelopment.marker();
        intConstants3[2] = length2;
        final int[] intConstants4 = Hungry.intConstants;
        SkilledDevelopment.marker();
        final int length3 = SkilledDevelopment.decodeString("",
                "",
                444192350, 1131760526, 104654809, 3952388).length();
        SkilledDevelopment.marker();
        intConstants4[3] = length3;
        final int[] intConstants5 = Hungry.intConstants;
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        // Entries 4 to 11 come from fixed arithmetic expressions and do not depend on decoding.
        intConstants5[4] = 0xbc ^ 0xb8;
        final int[] intConstants6 = Hungry.intConstants;
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        intConstants6[5] = 146 + 58 - 102 + 75 ^ 106 + 90 - 66 + 50;
        final int[] intConstants7 = Hungry.intConstants;
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        intConstants7[6] = 0xd3 ^ 0xae ^ (0xb ^ 0x70);
        final int[] intConstants8 = Hungry.intConstants;
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        intConstants8[7] = 0x15 ^ 0x6f ^ (0x72 ^ 0xf);
        final int[] intConstants9 = Hungry.intConstants;
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        intConstants9[8] = 0x17 ^ 0x1f;
        final int[] intConstants10 = Hungry.intConstants;
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        intConstants10[9] = 0x79 ^ 0x70;
        final int[] intConstants11 = Hungry.intConstants;
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        intConstants11[10] = 0x53 ^ 0x59;
        final int[] intConstants12 = Hungry.intConstants;
        SkilledDevelopment.marker();
        SkilledDevelopment.marker();
        intConstants12[11] = 0x7e ^ 0x75;
        SkilledDevelopment.marker();
    }

    static {
        // initIntConstants must run first because initStringTable sizes and indexes stringTable
        // through intConstants.
        initIntConstants();
        initStringTable();
        SkilledDevelopment.marker();
    }

    /**
     * These are constant variables, so their values are fixed before the static block above runs
     * even though they are declared after it.
     */
    public static final boolean opaqueFlag01 = true;
    public static final boolean opaqueFlag02 = true;
    public static final boolean opaqueFlag03 = true;
    public static final boolean opaqueFlag04 = true;
    public static final boolean opaqueFlag05 = true;
    public static final boolean opaqueFlag06 = true;
    public static final boolean opaqueFlag07 = true;
    public static final boolean opaqueFlag08 = true;
    public static final boolean opaqueFlag09 = true;
    public static final boolean opaqueFlag10 = true;
    public static final boolean opaqueFlag11 = true;
    public static final boolean opaqueFlag12 = true;
    public static final boolean opaqueFlag13 = true;
    public static final boolean opaqueFlag14 = true;
    public static final boolean opaqueFlag15 = true;
    public static final boolean opaqueFlag16 = true;
    public static final boolean opaqueFlag17 = true;
    public static final boolean opaqueFlag18 = true;
    public static final boolean opaqueFlag19 = true;
    public static final boolean opaqueFlag20 = true;
    public static final boolean opaqueFlag21 = true;
}
