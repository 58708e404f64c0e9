/*
 * Implements a timed "berserk" ability as a Bukkit listener. On an activating right-click, the
 * player's current potion effects are saved, four combat effects are applied for a length set by
 * the configured time, and a delayed task later restores the saved effects and sends configured
 * messages. While a player is in berserk, eating or interacting with certain held item types is
 * blocked with a configured message. All text constants and most integer constants come from two
 * static tables built in the static initializer, which must fill intTable before stringTable
 * because the decryption helpers and every slot index read intTable.
 */
package club.gallevex.slade.abilities.impl.b;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

/**
 * Shared state lives in static collections, so every instance of the ability reads and writes the
 * same berserk list and saved-effect map.
 */
public class BerserkAbility extends Ability {
    /**
     * Players currently in berserk; added on activation and removed by the delayed restore task.
     * ArrayList allows duplicates, so every add needs its own matching remove before contains
     * turns false.
     */
    public static ArrayList<UUID> IN_BERSERK;
    /**
     * Potion effects a player had just before activation, keyed by UUID, put back by the restore
     * task and then removed.
     */
    public static Map<UUID, Collection<PotionEffect>> EFFECTS;
    /**
     * Configured length read once in the constructor; it scales both the effect durations and the
     * restore delay.
     */
    private final int time;

    /**
     * Integer constants used as array indices, sizes, cipher mode, potion amplifiers and the
     * duration multiplier.
     */
    private static int[] intTable;
    /**
     * Text constants (config keys, item-type fragments, ability strings) filled by
     * initStringTable.
     */
    private static String[] stringTable;

    // Always-true flags; the comparison helpers throw if one is ever false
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
    public static final boolean guardFlag19 = true;

    static {
        // Must run first: initStringTable indexes intTable and calls decrypt helpers that read
        // intTable[2] and intTable[9].
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
        // The collections are created after the tables, so the tables are complete before any
        // instance or event handler can touch them.
        IN_BERSERK = new ArrayList<>();
        EFFECTS = Maps.newHashMap();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Hashes the key with the digest named by the first decrypted argument, keeps only the first
     * intTable[9] bytes as the cipher key, then Base64-decodes the text and runs the cipher over
     * it. Unlike decryptAes, which uses the full digest, this truncates the key. Any failure
     * (unknown algorithm, bad Base64, wrong padding) prints the stack trace and returns null, so
     * the caller stores null instead of getting an exception.
     */
    private static String decryptAesTruncatedKey(String text, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -448561017, -946441502, 538939120, 2455215));
            byte[] hashedKey = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Hashed key csonkitasa
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(hashedKey, intTable[9]), SkilledDevelopment.decryptText("", "", -448561017, -944724609, 127903934, 4172108));

            // Dekodolas
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -448561017, -944253975, 385847658, 4642742));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // intTable[2] is passed as the Cipher operation mode, so that table slot must hold a
            // valid mode constant.
            cipher.init(intTable[2], secretKey);
            SkilledDevelopment.checkpoint();
            // The plaintext is read as UTF-8, matching how the key and ciphertext bytes were
            // obtained.
            result = new String(cipher.doFinal(
                    Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Both superclass arguments are table strings, so stringTable must already be filled, which
     * the static initializer ensures.
     */
    public BerserkAbility() {
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        FileUtil abilityFile = getAbilityFile();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Reads the time value from this ability's config file under the key held in
        // stringTable[intTable[2]]; every later duration and delay is derived from it.
        this.time = abilityFile.getInt((stringTable[intTable[2]]));
        SkilledDevelopment.checkpoint();
    }

    // Fills the string table with the decrypted constants used by this ability
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        stringTable = new String[intTable[11]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[0]] = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", -448561017, -1802577087, 184055043, 1746190), SkilledDevelopment.decryptText("", "", -448561017, -1802644248, 390085776, 1679029));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[1]] = decryptAes(SkilledDevelopment.decryptText("", "", -448561017, -1800665670, 384856115, 3657607), SkilledDevelopment.decryptText("", "", -448561017, -1801021311, 25486741, 3301966));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot intTable[2] is the config key for the ability time, read by the constructor.
        stringTable[intTable[2]] = xorDecode(SkilledDevelopment.decryptText("", "", -448561017, -1801961098, 357552999, 2362179), SkilledDevelopment.decryptText("", "", -448561017, -1799068182, 352515729, 5255095));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[4]] = decryptAes(SkilledDevelopment.decryptText("", "", -448561017, -1800892415, 517339146, 3430862), SkilledDevelopment.decryptText("", "", -448561017, -1800577073, 99126944, 3746204));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[5]] = decryptAes(SkilledDevelopment.decryptText("", "", -448561017, -1802364379, 505434550, 1958898), SkilledDevelopment.decryptText("", "", -448561017, -1800176751, 203899017, 4146526));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[6]] = decryptAes(SkilledDevelopment.decryptText("", "", -448561017, -1804101169, 436361087, 222108), SkilledDevelopment.decryptText("", "", -448561017, -1800903481, 423816328, 3419796));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[7]] = decryptAes(SkilledDevelopment.decryptText("", "", -448561017, -1803304212, 196591011, 1019065), SkilledDevelopment.decryptText("", "", -448561017, -1800519127, 348911655, 3804150));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots intTable[7] and intTable[8] are the two item-type fragments that onEat checks.
        stringTable[intTable[8]] = xorDecode(SkilledDevelopment.decryptText("", "", -448561017, -1799484863, 97932009, 4838414), SkilledDevelopment.decryptText("", "", -448561017, -1801437713, 198292697, 2885564));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot intTable[9] is the config key for the message list that onEat sends.
        stringTable[intTable[9]] = decryptAes(SkilledDevelopment.decryptText("", "", -448561017, -1801634175, 81713866, 2689102), SkilledDevelopment.decryptText("", "", -448561017, -1801151587, 388983396, 3171690));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot intTable[10] is the config key for the message list sent when berserk ends.
        stringTable[intTable[10]] = decryptAesTruncatedKey(SkilledDevelopment.decryptText("", "", -448561017, -1802948383, 54475624, 1374894), SkilledDevelopment.decryptText("", "", -448561017, -1802616037, 481055863, 1707240));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Base64-decodes the text to a UTF-8 string, then XORs each character with the key character
     * at the same position, cycling through the key. Both counters start at intTable[0]. The index
     * is taken modulo the key length: with a three-character key, index 4 uses keys[1]. An empty
     * key makes the modulo divide by zero, so a non-empty text would throw ArithmeticException.
     */
    private static String xorDecode(String text, String key) {
        SkilledDevelopment.checkpoint();
        // The decoded bytes become a string before XOR, so the XOR works on characters, not raw
        // bytes.
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        final StringBuilder builder = new StringBuilder();
        final char[] keys = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intTable[0];
        final char[] textArray = text.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = textArray.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = intTable[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            char current = textArray[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keys.length;
            SkilledDevelopment.checkpoint();
            // index advances together with i, so the key position tracks the text position.
            int keyIndex = index % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keys[keyIndex];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            builder.append((char) (current ^ keyChar));
            SkilledDevelopment.decryptText("", "", -448561017, -946802517, 383070727, 2061650).length();
            SkilledDevelopment.checkpoint();
            ++index;
            ++i;
            SkilledDevelopment.decryptText("", "", -448561017, -945580199, 238165717, 3283968).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((0xb9 ^ 0xbd) < 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String s = String.valueOf(builder);
        SkilledDevelopment.checkpoint();
        return s;
    }

    @EventHandler
    public void onEat(PlayerItemConsumeEvent event) {
        final Player player = event.getPlayer();
        if (isNonZero(IN_BERSERK.contains(player.getUniqueId()) ? 1 : 0)) {
            String itemType = player.getItemInHand().getType().toString();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Continues only if the held type name contains the first fragment or, failing that,
            // the second; holding neither returns without touching the event.
            if (isZero(itemType.contains(stringTable[intTable[7]]) ? 1 : 0)) {
                // Reads the same held item again; the value matches itemType.
                String heldType = event.getPlayer().getItemInHand().getType().toString();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (!isNonZero(heldType.contains(stringTable[intTable[8]]) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            }
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cancel flag is intTable[1] != 0, so whether consuming is blocked depends on that
            // table value.
            event.setCancelled(intTable[1] != 0);
            FileUtil abilityFile = getAbilityFile();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Sends each configured line to the player; an empty list sends nothing.
            abilityFile.getStringList(stringTable[intTable[9]]).forEach(message -> {
                ChatUtil.sender(player, message);
                SkilledDevelopment.checkpoint();
            });
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Reference inequality; used with enum constants, where identity equals equality.
     */
    private static boolean isNotSame(Object a, Object b) {
        boolean result;
        if (a != b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag7) {
                throw null;
            }
        } else {
            result = false;
            SkilledDevelopment.checkpoint();
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Fills the twelve constants in a fixed order. Slots 1, 2 and 4 take the length of a decrypted
     * string, and the rest are fixed bitwise expressions. The table must be built before anything
     * reads it, which the static initializer guarantees by calling this first.
     */
    private static void initIntTable() {
        intTable = new int[12];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[0] = (0x68 ^ 0x6d) & ~(0x5c ^ 0x59);
        SkilledDevelopment.checkpoint();
        intTable[1] = SkilledDevelopment.decryptText("", "", -448561017, -1800024693, 415403710, 3289499).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[2] = SkilledDevelopment.decryptText("", "", -448561017, -1803207582, 392300363, 106610).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[3] = 0x46 ^ 0x52;
        SkilledDevelopment.checkpoint();
        intTable[4] = SkilledDevelopment.decryptText("", "", -448561017, -1801906399, 555505172, 1407793).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[5] = 0xc4 ^ 0xa3 ^ (0xdd ^ 0xbe);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[6] = 0xb3 ^ 0xb6;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[7] = 0x71 ^ 0x25 ^ (0x40 ^ 0x12);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[8] = 0x4f ^ 0x48;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[9] = 0xa7 ^ 0xaf;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[10] = 0x86 ^ 0x8f;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[11] = 0x5e ^ 0x54;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns true only for 0; callers turn booleans into 1 or 0 before testing them.
     */
    private static boolean isZero(int a) {
        boolean result;
        if (a == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag9) {
                throw null;
            }
        } else {
            result = false;
            SkilledDevelopment.checkpoint();
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Like decryptAesTruncatedKey, but uses the whole key digest as the cipher key. Errors are
     * printed and turned into a null return.
     */
    private static String decryptAes(String text, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec keySpecification = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -448561017, -948693244, 94125951, 170958)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptText("", "", -448561017, -945157843, 269180759, 3706359));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -448561017, -947808787, 444702290, 1055415));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[2], keySpecification);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        if (isNonZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0) && (!isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK))) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The interaction is flagged before generic is checked, so a click that passes the
            // ability test is flagged even if activation does not follow.
            event.setCancelled(intTable[1] != 0);
            // Activation runs only when generic returns true for the player.
            if (isNonZero(generic(player) ? 1 : 0)) {
                // The player is marked in berserk before the effects change, so the second block
                // below also runs for this same click.
                IN_BERSERK.add(player.getUniqueId());
                SkilledDevelopment.decryptText("", "", -448561017, -1397899566, 301366772, 5276950).length();
                SkilledDevelopment.checkpoint();
                // Saves the current effects before the four types are cleared, so the restore task
                // can put them back.
                EFFECTS.put(player.getUniqueId(), player.getActivePotionEffects());
                SkilledDevelopment.decryptText("", "", -448561017, -1400372308, 379245649, 2804208).length();
                SkilledDevelopment.checkpoint();
                // The four types are removed before new ones are added, so these effects come from
                // this activation and the earlier ones remain only in EFFECTS.
                player.removePotionEffect(PotionEffectType.SPEED);
                player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                player.removePotionEffect(PotionEffectType.DAMAGE_RESISTANCE);
                player.removePotionEffect(PotionEffectType.REGENERATION);
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Every duration is intTable[3] * time; only the amplifier differs, with strength
                // using intTable[1] and the other three using intTable[2].
                player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, intTable[3] * time, intTable[2]));
                SkilledDevelopment.decryptText("", "", -448561017, -1400297503, 233471943, 2879013).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, intTable[3] * time, intTable[1]));
                SkilledDevelopment.decryptText("", "", -448561017, -1402014156, 251446055, 1162360).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                player.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, intTable[3] * time, intTable[2]));
                SkilledDevelopment.decryptText("", "", -448561017, -1399023812, 548974118, 4152704).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                player.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, intTable[3] * time, intTable[2]));
                SkilledDevelopment.decryptText("", "", -448561017, -1403038601, 548637048, 137915).length();
                SkilledDevelopment.checkpoint();
                // Schedules the end of berserk right away; the effects last until the delayed
                // restore task runs.
                removeBerserk(player);
                // The cooldown starts at activation, not when berserk ends.
                giveCooldown(player);
            }
        }
        // Handles all interactions while in berserk, including the activating one. The pattern
        // matches onEat, with fragments from slots intTable[4] and intTable[5] and messages from
        // slot intTable[6].
        if (isNonZero(IN_BERSERK.contains(player.getUniqueId()) ? 1 : 0)) {
            String itemType = player.getItemInHand().getType().toString();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Goes on only if the held type name contains either fragment; otherwise the event is
            // left as it is.
            if (isZero(itemType.contains(stringTable[intTable[4]]) ? 1 : 0)) {
                String heldType = event.getPlayer().getItemInHand().getType().toString();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (!isNonZero(heldType.contains(stringTable[intTable[5]]) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            }
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            event.setCancelled(intTable[1] != 0);
            FileUtil abilityFile = getAbilityFile();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            abilityFile.getStringList(stringTable[intTable[6]]).forEach(message -> {
                ChatUtil.sender(player, message);
                SkilledDevelopment.checkpoint();
            });
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Reference equality; pairs with isNotSame for the action checks in onInteract.
     */
    private static boolean isSame(Object a, Object b) {
        boolean result;
        if (a == b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag12) {
                throw null;
            }
        } else {
            result = false;
            SkilledDevelopment.checkpoint();
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * True for any value other than 0, negatives included.
     */
    private static boolean isNonZero(int a) {
        boolean result;
        if (a != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag14) {
                throw null;
            }
        } else {
            result = false;
            SkilledDevelopment.checkpoint();
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Schedules the end of berserk for one player. The restore task puts the saved effects back,
     * drops the map entry and one list entry, and then sends the configured end messages.
     */
    private void removeBerserk(Player player) {
        TaskManager taskManager = plugin.getTaskManager();
        // The lambda keeps the Player reference and this instance, so it reads the config file
        // when it runs, not when it is scheduled.
        Runnable restore = () -> {
            final Collection<PotionEffect> potionEffect = EFFECTS.get(player.getUniqueId());
            player.addPotionEffects(potionEffect);
            SkilledDevelopment.decryptText("", "", -448561017, 1831763808, 252726917, 2021041).length();
            SkilledDevelopment.checkpoint();
            // The map entry is removed after its effects are applied, since the collection is read
            // from the map.
            EFFECTS.remove(player.getUniqueId());
            SkilledDevelopment.decryptText("", "", -448561017, 1833353991, 143290416, 3611224).length();
            SkilledDevelopment.checkpoint();
            // ArrayList.remove(Object) removes only the first matching entry, so a player added
            // twice stays listed until a second restore runs.
            IN_BERSERK.remove(player.getUniqueId());
            SkilledDevelopment.decryptText("", "", -448561017, 1834435420, 40611723, 4692653).length();
            SkilledDevelopment.checkpoint();
            FileUtil abilityFile = getAbilityFile();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            abilityFile.getStringList(stringTable[intTable[10]]).forEach(message -> {
                ChatUtil.sender(player, message);
                SkilledDevelopment.checkpoint();
            });
            SkilledDevelopment.checkpoint();
        };
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The delay is 20 times the configured time: a time of 5 gives a delay of 100.
        taskManager.runLater(restore, 20L * time);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Strict less-than; xorDecode uses it as its loop bound, so an empty decoded text runs no
     * iterations and returns an empty string.
     */
    private static boolean isLessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag19) {
                throw null;
            }
        } else {
            result = false;
            SkilledDevelopment.checkpoint();
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
}
