/*
 * Implements a right-click ability that looks at the player's current health and either stores a
 * percentage bonus for damage that player deals to other players, or applies poison and weakness
 * when health lies in none of the bonus bands. onInteract filters the click. checkHealth then
 * reads the bonus from the ability's config file, caches it in damageCache by UUID, announces it,
 * and calls startDamagePeriod to schedule its removal. While the entry exists, onDamage scales
 * each hit the player lands on another player. Config keys, message fragments and cipher settings
 * come from stringTable and intTable, which the static initializer fills before any instance
 * exists.
 */
package club.gallevex.slade.abilities.impl.s;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;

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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class SafeHandicap extends Ability {
    /**
     * Numeric constants filled once by initIntTable. Other members read array sizes, string slots,
     * the cipher mode, the potion duration and the cancel flag from fixed positions here, so these
     * positions must stay in step with their readers.
     */
    private static int[] intTable;
    /**
     * Bonus percentage per player UUID. checkHealth sets it and the task scheduled by
     * startDamagePeriod removes it; onDamage boosts a hit only while the attacker has an entry.
     */
    private final Map<UUID, Double> damageCache = Maps.newHashMap();
    /**
     * Decoded config keys and message fragments, sized and indexed through intTable. A slot holds
     * null if its decoder failed or if initStringTable never assigns it.
     */
    private static String[] stringTable;
    public static final boolean ALWAYS_ON_1 = true;
    public static final boolean ALWAYS_ON_2 = true;
    public static final boolean ALWAYS_ON_3 = true;
    public static final boolean ALWAYS_ON_4 = true;
    public static final boolean ALWAYS_ON_5 = true;
    public static final boolean ALWAYS_ON_6 = true;
    public static final boolean ALWAYS_ON_7 = true;
    public static final boolean ALWAYS_ON_8 = true;
    public static final boolean ALWAYS_ON_9 = true;
    public static final boolean ALWAYS_ON_10 = true;
    public static final boolean ALWAYS_ON_11 = true;
    /**
     * The five CHECK_ENABLED flags guard the comparison helpers below. Each helper throws only if
     * its flag is false, so with all of them true the helpers just return the plain comparison.
     */
    public static final boolean LESS_THAN_CHECK_ENABLED = true;
    public static final boolean NOT_POSITIVE_CHECK_ENABLED = true;
    public static final boolean NON_ZERO_CHECK_ENABLED = true;
    public static final boolean ZERO_CHECK_ENABLED = true;
    public static final boolean ALWAYS_ON_12 = true;
    public static final boolean NON_NEGATIVE_CHECK_ENABLED = true;
    public static final boolean ALWAYS_ON_13 = true;
    public static final boolean ALWAYS_ON_14 = true;
    public static final boolean ALWAYS_ON_15 = true;
    public static final boolean ALWAYS_ON_16 = true;

    static {
        // Order matters here: initStringTable sizes and indexes its array through intTable, so
        // running it first would read a null array.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Three-way compare returning -1 for below, 0 for equal and 1 for above. A NaN first argument
     * fails both tests and yields 1, so checkHealth's upper-bound checks reject it.
     */
    private static int compareAscending(double number1, double number2) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return (number1 < number2) ? -1 : ((number1 == number2) ? 0 : 1);
    }

    /**
     * Base64-decodes the input as UTF-8, then XORs each character with a key character chosen by a
     * counter that starts at the same table value as i and advances with it. For example, with key
     * "ab" and a start of 0, characters one to three are XORed with 'a', 'b' and 'a'. An empty key
     * makes the modulo throw ArithmeticException.
     */
    private static String xorDecode(String input, String key) {
        SkilledDevelopment.checkpoint();
        // The decoded text replaces input, so the XOR runs over the decoded characters and not
        // over the Base64 form.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int num = intTable[0];
        final char[] charArray2 = input.toCharArray();
        SkilledDevelopment.checkpoint();
        final int length = charArray2.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = intTable[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            final char c = charArray2[i];
            SkilledDevelopment.checkpoint();
            final int keyLength = charArray.length;
            SkilledDevelopment.checkpoint();
            // Taking the counter modulo the key length wraps around the key, so a key shorter than
            // the text is reused cyclically.
            final int keyPosition = num % keyLength;
            SkilledDevelopment.checkpoint();
            final char c2 = charArray[keyPosition];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            sb.append((char)(c ^ c2));
            SkilledDevelopment.decryptText("", "", -618458741, -567842381, 480210148, 369497).length();
            SkilledDevelopment.checkpoint();
            num++;
            i++;
            SkilledDevelopment.decryptText("", "", -618458741, -566507834, 211486816, 1704044).length();
            SkilledDevelopment.checkpoint();
            final int checkLength = SkilledDevelopment.decryptText("", "", -618458741, -567882116, 352821321, 329762).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // On each pass the length of a decryptText result is checked against a fixed bound. If
            // it is exceeded, the whole decode is abandoned with null, and initStringTable stores
            // that null as it is.
            if (checkLength > (0x7b ^ 0xe ^ (0x77 ^ 6))) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        final String result = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Mirror of compareAscending with the tests in the other order. It gives the same -1/0/1 for
     * ordered values, but a NaN first argument yields -1, so checkHealth's lower-bound checks
     * fail.
     */
    private static int compareDescending(double number1, double number2) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return (number1 > number2) ? 1 : ((number1 == number2) ? 0 : -1);
    }

    /**
     * Schedules the end of the bonus through the plugin's task manager with a delay of 300. The
     * task drops the player's damageCache entry and sends each line of the list stored under
     * stringTable[intTable[7]] via ChatUtil.sender. Each call schedules its own task, so a second
     * activation before the first task runs does not postpone that first removal.
     */
    private void startDamagePeriod(Player player) {
        SladeAbility.get().getTaskManager().runLater(() -> {
            // From this point onDamage stops scaling this player's hits.
            damageCache.remove(player.getUniqueId());
            SkilledDevelopment.decryptText("", "", -618458741, 2020797192, 70649791, 3714618).length();
            SkilledDevelopment.checkpoint();
            final FileUtil abilityFile = this.getAbilityFile();
            SkilledDevelopment.checkpoint();
            final int index = intTable[7];
            SkilledDevelopment.checkpoint();
            abilityFile.getStringList(stringTable[index]).forEach(line -> {
                ChatUtil.sender(player, line);
                SkilledDevelopment.checkpoint();
            });
            SkilledDevelopment.checkpoint();
        }, 300L);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Handles a click with the ability item. It returns at once when isAbility rejects the player
     * and held item, and acts only on right-clicks; left-clicks and physical actions fall through
     * untouched.
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // Both operands reduce to a plain boolean test, so the body runs for RIGHT_CLICK_AIR or
        // RIGHT_CLICK_BLOCK.
        if (!isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0) || isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Cancellation follows whether intTable[1] is nonzero. It is set before the generic
            // check, so it applies even when the ability then does nothing.
            event.setCancelled(intTable[1] != 0);
            final Player player = event.getPlayer();
            // Only when generic accepts the player do checkHealth and then giveCooldown run, in
            // that order.
            if (isNonZero(generic(player) ? 1 : 0)) {
                checkHealth(player);
                giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Passes the first two string table entries to Ability's constructor. The static initializer
     * has already run, so a failed decode would pass null here.
     */
    public SafeHandicap() {
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Runs at MONITOR priority and skips cancelled events, so it sees the damage that other
     * listeners left. It acts only when both victim and damager are players and the damager has a
     * cached bonus.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageByEntityEvent event) {
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) && isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
            final Player player = (Player)event.getDamager();
            if (isNonZero(this.damageCache.containsKey(player.getUniqueId()) ? 1 : 0)) {
                final double value = this.damageCache.get(player.getUniqueId());
                final double damage = event.getDamage();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                final double damage2 = event.getDamage();
                SkilledDevelopment.checkpoint();
                // The cached value is a percentage added on top: a cache of 20 and damage of 5
                // gives 20 * 5 / 100 + 5 = 6. A cache of 0 leaves the hit unchanged and a negative
                // one lowers it. Both damage reads return the same value because nothing changes
                // the event between them.
                event.setDamage(value * damage / 100.0 + damage2);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns one < two; the throw cannot run while the flag stays true.
     */
    private static boolean isLessThan(int one, int two) {
        boolean result;
        if (one < two) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!LESS_THAN_CHECK_ENABLED) {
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
     * Applied to compareAscending results: true means the first value is at most the bound.
     */
    private static boolean isNotPositive(int num) {
        boolean result;
        if (num <= 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NOT_POSITIVE_CHECK_ENABLED) {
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
     * Callers pass 1 or 0 built from a boolean, so this hands that boolean straight back.
     */
    private static boolean isNonZero(int num) {
        boolean result;
        if (num != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NON_ZERO_CHECK_ENABLED) {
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
     * Inverse test: callers pass 1 for true, so true here means the original condition was false.
     */
    private static boolean isZero(int num) {
        boolean result;
        if (num == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ZERO_CHECK_ENABLED) {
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
     * Hashes the UTF-8 key with the digest algorithm named by a decryptText result and uses the
     * whole digest as key bytes for the cipher transformation also named there. The cipher is
     * initialized with the mode in intTable[2], then decrypts the Base64 input, which is read as
     * UTF-8. Any exception, such as an unknown algorithm, bad padding or malformed Base64, is
     * printed and becomes null.
     */
    private static String decryptAes(String toDecrypt, String key) {
        final String result;
        try {
            SkilledDevelopment.checkpoint();
            final SecretKeySpec key2 = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -618458741, -564117031, 63058837, 4062332)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptText("", "", -618458741, -567892820, 73637120, 286543));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -618458741, -564060600, 28867194, 4118763));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            instance.init(intTable[2], key2);
            SkilledDevelopment.checkpoint();
            result = new String(instance.doFinal(Base64.getDecoder().decode(toDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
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
     * Applied to compareDescending results: true means the first value is at least the bound.
     */
    private static boolean isNonNegative(int num) {
        boolean result;
        if (num >= 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NON_NEGATIVE_CHECK_ENABLED) {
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
     * Fills stringTable one slot at a time, choosing per slot among decryptAesShortKey, decryptAes
     * and xorDecode. Each decoder gets an encoded text and a key, both produced by decryptText,
     * and a null result is stored as it is.
     */
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        // The array length comes from intTable, so initIntTable must already have run. Every slot
        // index below comes from the same table and must be smaller than this length.
        stringTable = new String[intTable[10]];

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int index0 = intTable[0];
        final String value0 = decryptAesShortKey(SkilledDevelopment.decryptText("", "", -618458741, -567153650, 177141192, 1025678), SkilledDevelopment.decryptText("", "", -618458741, -567531373, 73771496, 647955));
        SkilledDevelopment.checkpoint();
        stringTable[index0] = value0;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int index1 = intTable[1];
        final String value1 = decryptAesShortKey(SkilledDevelopment.decryptText("", "", -618458741, -565872621, 538253122, 2306707), SkilledDevelopment.decryptText("", "", -618458741, -565543697, 550151125, 2635631));
        SkilledDevelopment.checkpoint();
        stringTable[index1] = value1;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int index2 = intTable[2];
        final String value2 = xorDecode(SkilledDevelopment.decryptText("", "", -618458741, -564895234, 415255788, 3284094), SkilledDevelopment.decryptText("", "", -618458741, -563361315, 52978597, 4818013));
        SkilledDevelopment.checkpoint();
        stringTable[index2] = value2;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int index3 = intTable[3];
        final String value3 = decryptAesShortKey(SkilledDevelopment.decryptText("", "", -618458741, -563715194, 174415527, 4464134), SkilledDevelopment.decryptText("", "", -618458741, -567633687, 523261697, 545641));
        SkilledDevelopment.checkpoint();
        stringTable[index3] = value3;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int index4 = intTable[4];
        final String value4 = decryptAes(SkilledDevelopment.decryptText("", "", -618458741, -564040426, 280910162, 4138902), SkilledDevelopment.decryptText("", "", -618458741, -566777832, 52074489, 1401496));
        SkilledDevelopment.checkpoint();
        stringTable[index4] = value4;

        SkilledDevelopment.checkpoint();
        final int index6 = intTable[6];
        final String value6 = decryptAes(SkilledDevelopment.decryptText("", "", -618458741, -565186327, 73847521, 2993001), SkilledDevelopment.decryptText("", "", -618458741, -563069444, 37967765, 5109884));
        SkilledDevelopment.checkpoint();
        stringTable[index6] = value6;

        SkilledDevelopment.checkpoint();
        final int index7 = intTable[7];
        final String value7 = xorDecode(SkilledDevelopment.decryptText("", "", -618458741, -564819757, 366633868, 3359571), SkilledDevelopment.decryptText("", "", -618458741, -562925527, 473339880, 5253801));
        SkilledDevelopment.checkpoint();
        stringTable[index7] = value7;

        SkilledDevelopment.checkpoint();
        final int index8 = intTable[8];
        final String value8 = decryptAesShortKey(SkilledDevelopment.decryptText("", "", -618458741, -567893035, 368165536, 286293), SkilledDevelopment.decryptText("", "", -618458741, -563380482, 61451332, 4798846));
        SkilledDevelopment.checkpoint();
        stringTable[index8] = value8;

        SkilledDevelopment.checkpoint();
        final int index9 = intTable[9];
        final String value9 = decryptAesShortKey(SkilledDevelopment.decryptText("", "", -618458741, -566874835, 12713953, 1304493), SkilledDevelopment.decryptText("", "", -618458741, -567719813, 149674881, 459515));
        SkilledDevelopment.checkpoint();
        stringTable[index9] = value9;

        SkilledDevelopment.checkpoint();
    }

    /**
     * Fills the eleven slots in order, some from the length of a decryptText result and others
     * from fixed arithmetic. Nothing here reads stringTable, which is why it can run first.
     */
    private static void initIntTable() {
        intTable = new int[11];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int length = SkilledDevelopment.decryptText("", "", -618458741, -563092259, 133418859, 5085984).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0 combines a fixed mask with the negated length just read, so its value depends on
        // what that decryptText call returns. It is both xorDecode's counter start and the index
        // of the first constructor argument.
        intTable[0] = (0x62 ^ 0x79 ^ (0x53 ^ 0x7e)) & (0x95 ^ 0x80 ^ (0xba ^ 0x99) ^ -length);
        SkilledDevelopment.checkpoint();
        final int length1 = SkilledDevelopment.decryptText("", "", -618458741, -563884130, 535499566, 4294113).length();
        SkilledDevelopment.checkpoint();
        // Slot 1 is the cancel flag in onInteract, the amplifier of both potion effects and the
        // index of the second constructor argument.
        intTable[1] = length1;
        SkilledDevelopment.checkpoint();
        final int length2 = SkilledDevelopment.decryptText("", "", -618458741, -564667267, 237759276, 3510976).length();
        SkilledDevelopment.checkpoint();
        // Slot 2 is both the cipher mode passed to Cipher.init and the stringTable index of the
        // highest health band's config key.
        intTable[2] = length2;
        SkilledDevelopment.checkpoint();
        final int length3 = SkilledDevelopment.decryptText("", "", -618458741, -563196275, 12868838, 4981968).length();
        SkilledDevelopment.checkpoint();
        // Slot 3 indexes the middle band's config key.
        intTable[3] = length3;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 4 indexes the lowest band's config key.
        intTable[4] = 0x68 ^ 0x70 ^ (0x57 ^ 0x4b);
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
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 5 is the duration of both potion effects.
        intTable[5] = 122 + 72 - 63 + 24 + (0xf1 ^ 0x87) - (~0x1e0d & 0x1f0f) + (2 + 93 - 53 + 103);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 6 indexes the activation message list.
        intTable[6] = 0xc1 ^ 0xc4;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 7 indexes the message list sent when the bonus ends.
        intTable[7] = 0xe ^ 8;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 8 and 9 index the placeholder and the suffix in the activation message. Slot 9
        // also sets how many digest bytes decryptAesShortKey keeps.
        intTable[8] = 0x57 ^ 0x4b ^ (0x3e ^ 0x25);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[9] = 0x7f ^ 0x3e ^ (0xc3 ^ 0x8a);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 10 sizes stringTable.
        intTable[10] = 0x19 ^ 0x10;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Picks a bonus by health band, each band closed at both ends. Health from 4.5 to 6.0 reads
     * stringTable[intTable[2]], 2.5 to 4.0 reads stringTable[intTable[3]], and 0.0 to 2.0 reads
     * stringTable[intTable[4]] from the ability file. Any other health, such as 2.2, 4.2 or 7.0,
     * gets no bonus. Every bonus branch caches the value, schedules its expiry and then falls
     * through to the shared message.
     */
    private void checkHealth(Player player) {
        final double health = player.getHealth();
        double damage;
        // At health 5.0, compareDescending gives 1 and compareAscending gives -1, so both checks
        // pass. At 4.5 and 6.0 themselves, both compares give 0 and still pass.
        if (isNonNegative(compareDescending(health, 4.5)) && isNotPositive(compareAscending(health, 6.0))) {
            final FileUtil abilityFile = this.getAbilityFile();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            final int index = intTable[2];
            SkilledDevelopment.checkpoint();
            damage = abilityFile.getDouble(stringTable[index]);
            damageCache.put(player.getUniqueId(), damage);
            SkilledDevelopment.decryptText("", "", -618458741, -176093077, 491620996, 3017052).length();
            SkilledDevelopment.checkpoint();
            startDamagePeriod(player);
            SkilledDevelopment.decryptText("", "", -618458741, -178350761, 369658481, 759368).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.decryptText("", "", -618458741, -176777960, 88941265, 2332169).length() < 0) {
                SkilledDevelopment.checkpoint();
                return;
            }
        } else if (isNonNegative(compareDescending(health, 2.5)) && isNotPositive(compareAscending(health, 4.0))) {
            final FileUtil abilityFile = this.getAbilityFile();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            final int index = intTable[3];
            SkilledDevelopment.checkpoint();
            damage = abilityFile.getDouble(stringTable[index]);
            damageCache.put(player.getUniqueId(), damage);
            SkilledDevelopment.decryptText("", "", -618458741, -178441501, 159847209, 668628).length();
            SkilledDevelopment.checkpoint();
            startDamagePeriod(player);
            SkilledDevelopment.decryptText("", "", -618458741, -178092253, 185338921, 1017876).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
                SkilledDevelopment.checkpoint();
                return;
            }
        } else {
            SkilledDevelopment.checkpoint();
            // Negating both checks selects health below 0.0 or above 2.0, which the earlier bands
            // have already rejected.
            if (!isNonNegative(compareDescending(health, 0.0)) || !isNotPositive(compareAscending(health, 2.0))) {
                // Outside every configured health band: punish instead of boosting damage
                SkilledDevelopment.checkpoint();
                final PotionEffectType poison = PotionEffectType.POISON;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                final int poisonDuration = intTable[5];
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Both effects use intTable[5] as duration and intTable[1] as amplifier. Returning
                // afterwards skips the cache entry, the expiry task and the bonus message.
                player.addPotionEffect(new PotionEffect(poison, poisonDuration, intTable[1]));
                SkilledDevelopment.decryptText("", "", -618458741, -177451236, 431260774, 1658893).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                final PotionEffectType weakness = PotionEffectType.WEAKNESS;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                final int weaknessDuration = intTable[5];
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                player.addPotionEffect(new PotionEffect(weakness, weaknessDuration, intTable[1]));
                SkilledDevelopment.decryptText("", "", -618458741, -176227637, 175067140, 2882492).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return;
            }
            // Reached only for health from 0.0 to 2.0.
            final FileUtil abilityFile = this.getAbilityFile();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            final int index = intTable[4];
            SkilledDevelopment.checkpoint();
            damage = abilityFile.getDouble(stringTable[index]);
            damageCache.put(player.getUniqueId(), damage);
            SkilledDevelopment.decryptText("", "", -618458741, -177177856, 126458925, 1932273).length();
            SkilledDevelopment.checkpoint();
            startDamagePeriod(player);
            SkilledDevelopment.decryptText("", "", -618458741, -177461236, 540133524, 1648893).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
                SkilledDevelopment.checkpoint();
                return;
            }
        }
        // damage is definitely assigned here because the only path that leaves it unset returns
        // above. All three bands announce their bonus with this same message list.
        final FileUtil abilityFile = this.getAbilityFile();
        SkilledDevelopment.checkpoint();
        final int messageIndex = intTable[6];
        SkilledDevelopment.checkpoint();
        abilityFile.getStringList(stringTable[messageIndex]).forEach(line -> {
            SkilledDevelopment.checkpoint();
            final int placeholderIndex = intTable[8];
            SkilledDevelopment.checkpoint();
            final String placeholder = stringTable[placeholderIndex];
            SkilledDevelopment.checkpoint();
            // A fresh builder is made for each line. The double prints in Java's default form, so
            // a bonus of 25 shows as 25.0 followed by the suffix string.
            final StringBuilder builder = new StringBuilder().append(damage);
            SkilledDevelopment.checkpoint();
            final int suffixIndex = intTable[9];
            SkilledDevelopment.checkpoint();
            // Every occurrence of the placeholder in the line is replaced; a line without one is
            // sent unchanged.
            ChatUtil.message(player, line.replace(placeholder, String.valueOf(builder.append(stringTable[suffixIndex]))));
            SkilledDevelopment.checkpoint();
        });
        SkilledDevelopment.checkpoint();
    }

    /**
     * Same steps as decryptAes, but Arrays.copyOf cuts or zero-pads the digest to intTable[9]
     * bytes before it becomes the key, and the algorithm names come from different decryptText
     * calls. Errors are printed and give null.
     */
    private static String decryptAesShortKey(String input, String key) {
        final String result;
        try {
            SkilledDevelopment.checkpoint();
            final byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -618458741, -566158972, 442788051, 2052941)).digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, intTable[9]), SkilledDevelopment.decryptText("", "", -618458741, -566509425, 37820864, 1702488));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -618458741, -567974046, 551199224, 237867));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[2], keySpec);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
}
