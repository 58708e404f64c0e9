/*
 * Implements a rage ability as a Bukkit listener. Right-clicking with the ability item puts the
 * player into a rage state tracked in IN_RAGE, and a delayed task later clears that state and
 * sends a configured message. While a player is in rage, damage they take from another player
 * raises their rage value up to a configured cap. Damage they deal is raised by an amount derived
 * from that value. The static initializer fills stringKeys with every configuration path and both
 * constructor arguments by decoding stored strings, after initIntConstants has set up the indexes
 * and sizes that step relies on.
 */
package club.gallevex.slade.abilities.impl.r;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.JavaUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

/**
 * Extends Ability, passing two decoded strings to its constructor. The handlers call isAbility,
 * generic, getAbilityFile, giveCooldown and plugin, which are inherited because this class does
 * not define them.
 */
public class RageShocking extends Ability {


    /**
     * Maps each player's UUID to their current rage value. An entry exists from activation until
     * the scheduled task removes it, and both handlers treat having an entry as being in rage.
     */
    public HashMap<UUID, Double> IN_RAGE;

    /**
     * Eight values set once by initIntConstants. Entries 0 to 5 index stringKeys, entry 6 sizes
     * it, and entry 7 is the cipher key length; entry 2 also serves as the cipher mode.
     */
    private static int[] intConstants;
    /**
     * Configuration paths and constructor arguments, decoded once in the static block. A slot
     * holds null if its decoder failed.
     */
    private static String[] stringKeys;
    // Always true; the comparison helpers throw if their flag is ever false.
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
    static {
        // The order matters: initStringKeys sizes and indexes its array from intConstants, and
        // xorDecode starts its counters from intConstants[0], so the constants must exist first.
        initIntConstants();
        initStringKeys();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns -1, 0 or 1 as a three-way compare. If either value is NaN, both tests fail and it
     * returns 1, so onDamage treats a NaN rage as above the cap.
     */
    private static int compareDoubles(double left, double right) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return left < right ? -1 : left == right ? 0 : 1;
    }

    /**
     * Reference equality. onInteract uses it on Action enum constants, where identity is the same
     * as equality.
     */
    private static boolean isSameReference(Object left, Object right) {
        boolean result;
        if (left == right) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag3) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Key is the digest of the passphrase, cut to intConstants[7] bytes.
    private static String decryptAes(String cipherText, String passphrase) {
        String decrypted;
        // Any failure, such as an unknown algorithm, bad Base64, wrong padding or a wrong key, is
        // caught here. Its stack trace is printed and null is returned, and initStringKeys stores
        // that null unchanged.
        try {
            SkilledDevelopment.checkpoint();
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -797089292, -243373213, 283855195, 3302080))
                    .digest(passphrase.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf cuts the digest to intConstants[7] bytes, or pads it with zero bytes
            // if the digest is shorter.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(keyBytes,
                    intConstants[7]), SkilledDevelopment.decodeString("", "", -797089292, -242419642, 113217494, 4255651));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -797089292, -241641593, 12304517, 5033700));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode is read from intConstants[2], the same entry onInteract uses as an
            // index into stringKeys.
            cipher.init(intConstants[2], key);
            SkilledDevelopment.checkpoint();
            // The input is Base64 text, and the resulting plaintext bytes are read back as UTF-8.
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    private static boolean isNotSameReference(Object left, Object right) {
        boolean result;
        if (left != right) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag5) {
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
     * Every entry is fixed once the class has loaded. Entries 1 to 3 are lengths of decoded
     * strings, and the rest are bit expressions on literals; entry 0 also folds in a decoded
     * length.
     */
    private static void initIntConstants() {
        intConstants = new int[8];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decodeString("", "", -797089292, -213186786, 388628238, 1165237).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[0] = (15 ^ 109 ^ (113 ^ 86)) & (22 ^ 47 ^ (223 ^ 163) ^ -length);
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.decodeString("", "", -797089292, -210812472, 308459272, 3539551).length();
        SkilledDevelopment.checkpoint();
        intConstants[1] = length1;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.decodeString("", "", -797089292, -213650307, 514333507, 701716).length();
        SkilledDevelopment.checkpoint();
        intConstants[2] = length2;
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.decodeString("", "", -797089292, -211155868, 117017976, 3196155).length();
        SkilledDevelopment.checkpoint();
        intConstants[3] = length3;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[4] = 4 ^ 116 ^ (123 ^ 15);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[5] = 32 ^ 48 ^ (3 ^ 22);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[6] = 45 ^ 43;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[7] = 187 ^ 179;
        SkilledDevelopment.checkpoint();
    }

    /**
     * onInteract passes isAbility mapped to 1 or 0, so true here means the item in hand is not
     * this ability.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag9) {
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
    public void onInteract(PlayerInteractEvent event) {
        // Leaves the event untouched when the player's item is not this ability.
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // The condition reduces to the action being RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK. Left
        // clicks and physical actions fall through with no effect.
        if (!isNotSameReference(event.getAction(), Action.RIGHT_CLICK_AIR) || isSameReference(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Cancellation depends only on intConstants[1] being nonzero. It happens before the
            // generic check, so the click can be cancelled even when no activation follows.
            event.setCancelled(intConstants[1] != 0);
            Player player = event.getPlayer();
            // Activation happens only when the inherited generic(player) returns true. Otherwise
            // nothing happens beyond the cancellation above.
            if (isNonZero(generic(player) ? 1 : 0)) {
                UUID playerId = player.getUniqueId();
                SkilledDevelopment.checkpoint();
                // Rage restarts at 0.0 on every activation, because put overwrites any value left
                // from an earlier one.
                IN_RAGE.put(playerId, 0.0);
                SkilledDevelopment.decodeString("", "", -797089292, -1748481968, 228587186, 3222823).length();
                SkilledDevelopment.checkpoint();
                TaskManager taskManager = plugin.getTaskManager();
                // The captured player is used when the task runs. It removes the entry whatever
                // its value, then sends each line of the list stored under
                // stringKeys[intConstants[5]]; an empty list sends nothing.
                Runnable endRage = () -> {
                    IN_RAGE.remove(player.getUniqueId());
                    SkilledDevelopment.decodeString("", "", -797089292, 1655670655, 477714847, 2338636).length();
                    SkilledDevelopment.checkpoint();
                    FileUtil endFile = getAbilityFile();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int messageKey = intConstants[5];
                    SkilledDevelopment.checkpoint();
                    endFile.getStringList(stringKeys[messageKey]).forEach(line -> {
                        ChatUtil.sender(player, line);
                        SkilledDevelopment.checkpoint();
                    });
                    SkilledDevelopment.checkpoint();
                };
                FileUtil abilityFile = getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int durationKey = intConstants[2];
                SkilledDevelopment.checkpoint();
                // The delay setting is read as an int from the path in
                // stringKeys[intConstants[2]].
                int duration = abilityFile.getInt(stringKeys[durationKey]);
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The delay passed is twenty times the configured value, so a setting of 6 passes
                // 120. The map entry is already in place before the task is scheduled.
                taskManager.runLater(endRage, 20L * duration);
                // The cooldown is applied only on successful activation, after the end task has
                // been scheduled.
                giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Turns the 1 or 0 produced from boolean tests back into a condition for the handlers and
     * helpers.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag11) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Key is the full digest of the passphrase.
    private static String decryptAesRaw(String cipherText, String passphrase) {
        String decrypted;
        // Works like decryptAes, but the whole digest is the key, so the key length equals the
        // digest algorithm's output size. Failures likewise print a stack trace and return null.
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -797089292, -244189355, 102938313, 2452268))
                    .digest(passphrase.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", -797089292, -241360462, 51842708, 5281161));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -797089292, -244779101, 539867176, 1862522));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intConstants[2], key);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    /**
     * Serves as the loop guard in xorDecode.
     */
    private static boolean isLessThan(int left, int right) {
        boolean result;
        if (left < right) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag13) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecode(String input, String key) {
        SkilledDevelopment.checkpoint();
        // The Base64 bytes become a UTF-8 string before the XOR, so the XOR works on chars rather
        // than raw bytes.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] keyArray = key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The key position and the input position advance together. For example, with both
        // counters starting at 0 and a two-char key k0k1, input chars c0c1c2 give c0^k0, c1^k1,
        // c2^k0.
        int keyIndex = intConstants[0];
        char[] inputArray = input.toCharArray();
        SkilledDevelopment.checkpoint();
        int inputLength = inputArray.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intConstants[0];
        while (isLessThan(index, inputLength)) {
            SkilledDevelopment.checkpoint();
            char inputChar = inputArray[index];
            SkilledDevelopment.checkpoint();
            int keyLength = keyArray.length;
            SkilledDevelopment.checkpoint();
            // An empty key makes this modulo divide by zero, throwing ArithmeticException, which
            // is not caught here. If the loop never runs, the key is never used and an empty
            // string is returned.
            int keyIdx = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyArray[keyIdx];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR of two chars stays within 16 bits, so the cast back to char loses nothing.
            char decodedChar = (char) (inputChar ^ keyChar);
            result.append(decodedChar);
            SkilledDevelopment.decodeString("", "", -797089292, -208676165, 464535381, 435931).length();
            SkilledDevelopment.checkpoint();
            keyIndex = keyIndex + 1;
            index = index + 1;
            SkilledDevelopment.decodeString("", "", -797089292, -204395621, 1099669, 4716475).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int checkLength = SkilledDevelopment.decodeString("", "", -797089292, -207119094, 422029428, 1993002).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // This test is checked after each character. When it holds, the method returns null
            // and discards the partial output.
            if (((0x4f ^ 0x6b ^ (0x53 ^ 0x64)) & (0x5c ^ 0x55 ^ (0x98 ^ 0x82) ^ -checkLength))
                    >= SkilledDevelopment.decodeString("", "", -797089292, -205402161, 138031139, 3709935).length()) {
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
     * Applied to the result of compareDoubles, so true means the current rage is at or below the
     * cap.
     */
    private static boolean isNotPositive(int value) {
        boolean result;
        if (value <= 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!guardFlag15) {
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
     * Fills six slots, each through one of the three decoders, with a decoded text and a decoded
     * key. Slots 0 and 1 feed the constructor, slot 2 the rage duration path, slot 3 the cap path,
     * slot 4 the scale path and slot 5 the end message list path. Slot positions follow the values
     * in intConstants.
     */
    private static void initStringKeys() {
        SkilledDevelopment.checkpoint();
        stringKeys = new String[intConstants[6]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String key0 = xorDecode(SkilledDevelopment.decodeString("", "", -797089292, -241382233, 217945449, 4215655),
                SkilledDevelopment.decodeString("", "", -797089292, -240488302, 170240349, 5109586));
        SkilledDevelopment.checkpoint();
        stringKeys[intConstants[0]] = key0;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String key1 = decryptAes(SkilledDevelopment.decodeString("", "", -797089292, -241128994, 269062784, 4468894),
                SkilledDevelopment.decodeString("", "", -797089292, -245201498, 193397413, 396390));
        SkilledDevelopment.checkpoint();
        stringKeys[intConstants[1]] = key1;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String key2 = decryptAesRaw(SkilledDevelopment.decodeString("", "", -797089292, -242670317, 498338655, 2927571),
                SkilledDevelopment.decodeString("", "", -797089292, -242475027, 482269016, 3122861));
        SkilledDevelopment.checkpoint();
        stringKeys[intConstants[2]] = key2;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String key3 = xorDecode(SkilledDevelopment.decodeString("", "", -797089292, -243272835, 402244042, 2325053),
                SkilledDevelopment.decodeString("", "", -797089292, -242461707, 43884399, 3136181));
        SkilledDevelopment.checkpoint();
        stringKeys[intConstants[3]] = key3;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String key4 = decryptAesRaw(SkilledDevelopment.decodeString("", "", -797089292, -240465266, 473915867, 5132622),
                SkilledDevelopment.decodeString("", "", -797089292, -243853504, 65682100, 1744384));
        SkilledDevelopment.checkpoint();
        stringKeys[intConstants[4]] = key4;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String key5 = xorDecode(SkilledDevelopment.decodeString("", "", -797089292, -241822739, 502304887, 3775149),
                SkilledDevelopment.decodeString("", "", -797089292, -243675222, 126046556, 1922666));
        SkilledDevelopment.checkpoint();
        stringKeys[intConstants[5]] = key5;
        SkilledDevelopment.checkpoint();
    }

    public RageShocking() {
        // Relies on the static block having filled stringKeys, which class initialization
        // guarantees before any constructor runs.
        super(stringKeys[intConstants[0]], stringKeys[intConstants[1]]);
        SkilledDevelopment.checkpoint();
        // Each instance has its own map, shared by its two handlers and the end tasks it
        // schedules.
        IN_RAGE = new HashMap<>();
        SkilledDevelopment.checkpoint();
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        // Both sides must themselves be players. A projectile is reported as the damager rather
        // than its shooter, so projectile hits do nothing here.
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0)
                && isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
            Player target = (Player) event.getEntity();
            Player attacker = (Player) event.getDamager();
            // The target's rage is updated first, from the damage before the attacker bonus below
            // is added. A raging attacker's bonus therefore never feeds the target's rage in the
            // same event.
            if (isNonZero(IN_RAGE.containsKey(target.getUniqueId()) ? 1 : 0)) {
                double currentRage = IN_RAGE.get(target.getUniqueId());
                FileUtil abilityFile = getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int maxRageKey = intConstants[3];
                SkilledDevelopment.checkpoint();
                // The cap is checked before adding, so rage can overshoot it. For example, with a
                // cap of 10, a rage of 9 and an increase of 12, rage becomes 21, and after that
                // further hits add nothing.
                if (isNotPositive(compareDoubles(currentRage, abilityFile.getDouble(stringKeys[maxRageKey])))) {
                    double baseDamage = event.getDamage();
                    SkilledDevelopment.checkpoint();
                    // Dividing by 0.5 doubles the damage. With damage 4 and a scale of 1.5, the
                    // scaled damage is 8 and the rage increase is 12.
                    double scaledDamage = baseDamage / 0.5;
                    FileUtil scaleFile = getAbilityFile();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int scaleKey = intConstants[4];
                    SkilledDevelopment.checkpoint();
                    double scale = scaleFile.getDouble(stringKeys[scaleKey]);
                    SkilledDevelopment.checkpoint();
                    double rageIncrease = scale * scaledDamage;
                    UUID targetId = target.getUniqueId();
                    // Reads the same value as currentRage, since nothing has changed the map in
                    // between.
                    double storedRage = IN_RAGE.get(target.getUniqueId());
                    SkilledDevelopment.checkpoint();
                    IN_RAGE.put(targetId, storedRage + rageIncrease);
                    SkilledDevelopment.decodeString("", "", -797089292, 265726344, 512401772, 3532134).length();
                    SkilledDevelopment.checkpoint();
                }
            }

            // This check runs whether or not the target branch did. Any attacker with an entry
            // gets a bonus computed, even at a rage of 0.0.
            if (isNonZero(IN_RAGE.containsKey(attacker.getUniqueId()) ? 1 : 0)) {
                double baseDamage1 = event.getDamage();
                double rageBonus = IN_RAGE.get(attacker.getUniqueId());
                // The bonus is whatever JavaUtil.getPercentage returns for the attacker's rage and
                // the base damage. The final damage is the base plus that bonus.
                double bonusDamage = JavaUtil.getPercentage(rageBonus, baseDamage1);
                SkilledDevelopment.checkpoint();
                event.setDamage(baseDamage1 + bonusDamage);
            }
        }
        SkilledDevelopment.checkpoint();
    }


}
