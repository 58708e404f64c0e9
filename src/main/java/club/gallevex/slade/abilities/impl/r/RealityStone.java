/*
 * Lets a player who holds the ability item teleport to the last player they damaged. onDamage
 * records each player-on-player hit in HITS and HIT_TIMES, and schedules removal of that entry
 * after a configured number of seconds. onInteract consumes the entry on a right-click: it
 * schedules the teleport, sends the target message and applies the cooldown, or sends configured
 * messages when no recent hit exists. A static initializer fills intConstants first and
 * stringConstants second, because building and indexing the string table reads the int table. The
 * constructor, both handlers and all three decrypt helpers depend on that order.
 */
package club.gallevex.slade.abilities.impl.r;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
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

public class RealityStone extends Ability {

    // Last player hit by each damager, keyed by the damager's id
    private final Map<UUID, Player> HITS = Maps.newHashMap();
    // Time of each damager's last hit, so that only the last hit's removal task removes the entry
    private final Map<UUID, Long> HIT_TIMES = Maps.newHashMap();

    /**
     * The class is already initialized here, so slots 0 and 1 resolve to filled entries. A decrypt
     * that failed leaves null in its entry, and that null is what reaches super.
     */
    public RealityStone() {
        super(stringConstant(0), stringConstant(1));
        SkilledDevelopment.checkpoint();
    }

    /**
     * Resolves in two steps: slot picks an entry of intConstants, and that value is the index into
     * stringConstants. Callers pass a slot, never a direct string index.
     */
    private static String stringConstant(int slot) {
        String[] strings = stringConstants;
        int[] ints = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = ints[slot];
        SkilledDevelopment.checkpoint();
        return strings[index];
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent e) {
        // Returns early unless isAbility accepts this player and the held item. The boolean
        // becomes 1 or 0 only because isZero takes an int.
        if (isZero(isAbility(e.getPlayer(), e.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // The first test is true only when the action is RIGHT_CLICK_AIR, so the branch runs for a
        // right-click on air or on a block. Left-clicks and physical actions fall through with no
        // effect.
        if (!isDifferentReference(e.getAction(), Action.RIGHT_CLICK_AIR) || isSameReference(e.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            int[] ints = intConstants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Whether the click is cancelled depends on intConstants slot 1, which is nonzero or
            // zero.
            e.setCancelled(ints[1] != 0);
            final Player p = e.getPlayer();
            // Nothing further happens unless generic(p) returns true.
            if (isNonZero(generic(p) ? 1 : 0)) {
                if (isNonZero(HITS.containsKey(p.getUniqueId()) ? 1 : 0)) {
                    // h is fixed now, but the lambda reads h's location only when it runs, so p
                    // arrives where h stands at that moment, not where h stood at the click.
                    Player h = HITS.get(p.getUniqueId());
                    plugin.getTaskManager().runLater(() -> {
                        p.teleport(h.getLocation());
                        SkilledDevelopment.decodeString("", "", -259105412, -2099454802, 172898084, 4196595).length();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                    }, 60L);
                    // Removing the entry immediately means a second right-click before the
                    // teleport fires finds no target and takes the message branch. HIT_TIMES keeps
                    // its entry until the removal task from onDamage clears it.
                    HITS.remove(p.getUniqueId());
                    SkilledDevelopment.decodeString("", "", -259105412, -1211879076, 189384541, 1841835).length();
                    SkilledDevelopment.checkpoint();
                    // Argument order is target h first, then user p.
                    plugin.getAbilityManager().sendTargetMessage(h, p, this);
                    // The cooldown starts when the teleport is scheduled, not when it happens.
                    giveCooldown(p);
                    SkilledDevelopment.decodeString("", "", -259105412, -1210576013, 294250396, 3144898).length();
                    SkilledDevelopment.checkpoint();
                    int length = SkilledDevelopment.decodeString("", "", -259105412, -1209417130, 195507338, 4303781).length();
                    SkilledDevelopment.checkpoint();
                    if (length >= (0x4e ^ 0x4a)) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                } else {
                    // No recorded hit: each line of the string list stored under the key at
                    // stringConstants[intConstants[3]] is sent to p in order, and an empty list
                    // sends nothing.
                    FileUtil abilityFile = getAbilityFile();
                    String[] strings = stringConstants;
                    int[] ints1 = intConstants;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int index = ints1[3];
                    SkilledDevelopment.checkpoint();
                    abilityFile.getStringList(strings[index]).forEach(message -> {
                        ChatUtil.sender(p, message);
                        SkilledDevelopment.checkpoint();
                    });
                }
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * MONITOR priority with ignoreCancelled means only hits still uncancelled after every other
     * listener has run get recorded.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageByEntityEvent e) {
        // Both entities must be players. For an arrow or other projectile the damager is the
        // projectile entity, so such hits are not recorded.
        if (isNonZero(e.getEntity() instanceof Player ? 1 : 0) && isNonZero(e.getDamager() instanceof Player ? 1 : 0)) {
            Player d = (Player) e.getDamager();
            Player p = (Player) e.getEntity();
            // put overwrites, so each damager keeps only the latest victim, while one victim may
            // appear under many damagers.
            HITS.put(d.getUniqueId(), p);
            long hitTime = System.currentTimeMillis();
            HIT_TIMES.put(d.getUniqueId(), hitTime);
            SkilledDevelopment.decodeString("", "", -259105412, 802712841, 388367258, 2534751).length();
            SkilledDevelopment.checkpoint();
            TaskManager taskManager = plugin.getTaskManager();
            Runnable runnable = () -> {
                // The two-argument remove succeeds only if the stored time still equals this hit's
                // time. Example: hits at 1000 and 2500 each schedule a task; when the first task
                // runs, the map holds 2500, the remove fails and the newer target survives until
                // the second task clears it.
                if (HIT_TIMES.remove(d.getUniqueId(), hitTime)) {
                    HITS.remove(d.getUniqueId());
                }
                SkilledDevelopment.decodeString("", "", -259105412, 861536782, 422068455, 955483).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
            };
            FileUtil abilityFile = getAbilityFile();
            String[] strings = stringConstants;
            int[] ints = intConstants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int index = ints[2];
            SkilledDevelopment.checkpoint();
            // The lifetime comes from the config key at stringConstants[intConstants[2]].
            int seconds = abilityFile.getInt(strings[index]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The delay is seconds times 20, so a setting of 5 gives a delay of 100, the same unit
            // as the fixed 60 used for the teleport.
            taskManager.runLater(runnable, 20L * seconds);
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Filled once in the static initializer. Entries are read only through indexes taken from
     * intConstants.
     */
    private static String[] stringConstants;
    /**
     * Six slots. Slot 0 is a string index and the start position in decryptXor. Slot 1 is the
     * cancel flag and a string index. Slot 2 is the config key index and the cipher mode. Slot 3
     * is the messages key index. Slot 4 is the string table size. Slot 5 is the key length in
     * decryptAesTruncatedKey.
     */
    private static int[] intConstants;

    static {
        // Must stay in this order: initStringConstants sizes and indexes its array from
        // intConstants, and the decrypt helpers it calls read slots 0, 2 and 5.
        initIntConstants();
        initStringConstants();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Slots 1, 2 and 3 are the lengths of decoded strings. Slot 0 mixes constant arithmetic with
     * the negated length of another decoded string, and slots 4 and 5 are pure constant
     * expressions.
     */
    private static void initIntConstants() {
        intConstants = new int[6];
        int[] ints = intConstants;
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
        int length = SkilledDevelopment.decodeString("", "", -259105412, 684443199, 180836647, 3639034).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints[0] = (84 + 105 - 137 + 187 ^ 92 + 25 - 33 + 111) & (0xd5 ^ 0xb6 ^ (0x12 ^ 0x5d) ^ -length);
        int[] ints1 = intConstants;
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.decodeString("", "", -259105412, 682315899, 194655487, 1511734).length();
        SkilledDevelopment.checkpoint();
        ints1[1] = length1;
        int[] ints2 = intConstants;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.decodeString("", "", -259105412, 684812776, 334871588, 4008611).length();
        SkilledDevelopment.checkpoint();
        ints2[2] = length2;
        int[] ints3 = intConstants;
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.decodeString("", "", -259105412, 682162749, 307427529, 1358584).length();
        SkilledDevelopment.checkpoint();
        ints3[3] = length3;
        int[] ints4 = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints4[4] = 47 + 75 - 98 + 150 ^ 60 + 149 - 190 + 151;
        int[] ints5 = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ints5[5] = 0x77 ^ 0x7f;
        SkilledDevelopment.checkpoint();
    }

    public static final boolean guardDifferentReference = true;

    private static void initStringConstants() {
        int[] ints = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The size from slot 4 must exceed each of slots 0 to 3, or one of the four stores below
        // throws ArrayIndexOutOfBoundsException during class initialization.
        stringConstants = new String[ints[4]];

        String[] strings = stringConstants;
        int[] ints0 = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index0 = ints0[0];
        // Each entry is built from two decoded strings, a ciphertext and a key, and is stored at
        // the index named by the matching intConstants slot. This entry goes to slot 0's index.
        String value0 = decryptAesTruncatedKey(SkilledDevelopment.decodeString("", "", -259105412, 680360220, 227566543, 598740),
                SkilledDevelopment.decodeString("", "", -259105412, 683906843, 54276677, 4145363));
        SkilledDevelopment.checkpoint();
        strings[index0] = value0;

        String[] strings1 = stringConstants;
        int[] ints1 = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index1 = ints1[1];
        // Slots 1 and 3 use the XOR helper, slot 0 uses the truncated-key helper and slot 2 uses
        // the full-digest helper.
        String value1 = decryptXor(SkilledDevelopment.decodeString("", "", -259105412, 680292826, 381556180, 531346),
                SkilledDevelopment.decodeString("", "", -259105412, 682066361, 106721874, 2304881));
        SkilledDevelopment.checkpoint();
        strings1[index1] = value1;

        String[] strings2 = stringConstants;
        int[] ints2 = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index2 = ints2[2];
        String value2 = decryptAesSha(SkilledDevelopment.decodeString("", "", -259105412, 683061880, 343065758, 3300400),
                SkilledDevelopment.decodeString("", "", -259105412, 682533015, 105265444, 2771535));
        SkilledDevelopment.checkpoint();
        strings2[index2] = value2;

        String[] strings3 = stringConstants;
        int[] ints3 = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index3 = ints3[3];
        String value3 = decryptXor(SkilledDevelopment.decodeString("", "", -259105412, 680597873, 366192709, 836393),
                SkilledDevelopment.decodeString("", "", -259105412, 683809306, 314207069, 4047826));
        SkilledDevelopment.checkpoint();
        strings3[index3] = value3;
        SkilledDevelopment.checkpoint();
    }

    public static final boolean guard01 = true;

    public static final boolean guardLessThan = true;

    public static final boolean guardZero = true;

    public static final boolean guard02 = true;

    public static final boolean guard03 = true;

    public static final boolean guard04 = true;

    public static final boolean guard05 = true;

    public static final boolean guard06 = true;

    public static final boolean guard07 = true;

    public static final boolean guard08 = true;

    public static final boolean guard09 = true;

    public static final boolean guard10 = true;

    public static final boolean guard11 = true;

    public static final boolean guard12 = true;

    public static final boolean guardSameReference = true;

    public static final boolean guardNonZero = true;

    /**
     * Returns value != 0. It and the sibling helpers below wrap a plain comparison and always
     * return its outcome.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardNonZero) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardZero) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isLessThan(int first, int second) {
        boolean result;
        if (first < second) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardLessThan) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isDifferentReference(Object o1, Object o2) {
        boolean result;
        if (o1 != o2) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardDifferentReference) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isSameReference(Object o1, Object o2) {
        boolean result;
        if (o1 == o2) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardSameReference) {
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
     * Hashes secretKey, cuts the digest to intConstants[5] bytes, decrypts the Base64 text and
     * returns it as UTF-8. Any failure prints the stack trace and returns null.
     */
    private static String decryptAesTruncatedKey(String data, String secretKey) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // The digest algorithm name comes from a decoded string, so an unknown name throws
            // here and ends in the null return.
            byte[] key = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -259105412, 649975929, 274714825, 1461364))
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8));
            int[] ints = intConstants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf truncates a longer digest and pads a shorter one with zero bytes, so
            // the key always has exactly intConstants[5] bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(key, ints[5]),
                    SkilledDevelopment.decodeString("", "", -259105412, 649258559, 501185387, 743994));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -259105412, 652188932, 285967327, 3674367));
            int[] ints1 = intConstants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode is the int in slot 2, the same slot used as the config key index in
            // onDamage.
            cipher.init(ints1[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            // The Base64 decode runs before doFinal, so malformed Base64 also ends in the catch
            // and a null result.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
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
     * Same steps as decryptAesTruncatedKey, except that the whole digest becomes the key, so the
     * key length equals the digest length of the named algorithm.
     */
    private static String decryptAesSha(String encryptedData, String secretKey) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // A key whose length the cipher does not accept makes init throw, which ends in the
            // null return.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -259105412, 684402932, 444027693, 4642537))
                    .digest(secretKey.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("", "", -259105412, 681761182, 7064833, 2000787));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -259105412, 681681516, 559435634, 1921121));
            int[] ints = intConstants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(ints[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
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
     * Base64-decodes data, then XORs each char with a char of key, cycling through the key. Errors
     * are not caught, so bad Base64 or an empty key throws to the caller.
     */
    private static String decryptXor(String data, String key) {
        SkilledDevelopment.checkpoint();
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int[] ints = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // keyIndex and i both start at intConstants[0] and advance together. If that start is 0
        // and the key has 3 chars, data chars 0, 1, 2 and 3 use key chars 0, 1, 2 and 0.
        int keyIndex = ints[0];
        char[] chars = data.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        int[] ints1 = intConstants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = ints1[0];
        while (isLessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            char current = chars[i];
            SkilledDevelopment.checkpoint();
            int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // The modulo wraps the key, and a zero-length key throws ArithmeticException at this
            // point.
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[keyPosition];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR undoes itself, so applying the same key to this output would give back the
            // decoded input.
            builder.append((char) (current ^ keyChar));
            SkilledDevelopment.decodeString("", "", -259105412, 653463624, 555461525, 4949024).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            i++;
            SkilledDevelopment.decodeString("", "", -259105412, 652162808, 87285595, 3648208).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((0x12 ^ 0x17) <= 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String result = String.valueOf(builder);
        SkilledDevelopment.checkpoint();
        return result;
    }
}
