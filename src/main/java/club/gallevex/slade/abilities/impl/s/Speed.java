/*
 * Implements a right-click ability that replaces the player's Speed effect with a new one for a
 * configured time and then puts the ability on cooldown. Before the new effect goes on, the
 * player's current effects are stored per player, and a delayed task adds them back later. Config
 * keys and the constructor's arguments come from a static string table. Class initialisation fills
 * that table by decrypting or XOR-decoding constants, using positions and sizes from a static int
 * table that is built first. The small numeric helpers wrap plain comparisons that the event code
 * uses in place of direct boolean tests.
 */
package club.gallevex.slade.abilities.impl.s;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class Speed extends Ability {

    /**
     * Only used to reach the task manager that schedules the delayed restore in restoreEffect.
     */
    private final SladeAbility plugin = SladeAbility.get();

    private final Map<UUID, Integer> SPEED_DURATION;
    private final Map<UUID, Integer> SPEED_AMPLIFIER;
    /**
     * Per-player snapshot of active effects, written in restoreEffect and removed by its delayed
     * task; one entry per UUID, so a second activation before the task runs replaces the earlier
     * snapshot.
     */
    private final Map<UUID, Collection<PotionEffect>> EFFECTS;

    /**
     * Filled by initStrings: slots indices[0] and indices[1] go to the superclass constructor,
     * slot indices[3] is the config key for the effect length and slot indices[4] the key for the
     * restore delay.
     */
    private static String[] strings;
    /**
     * Seven ints from initIndices, used as array positions and array sizes, and directly as
     * values: cipher mode, Speed amplifier, key length and the cancel flag.
     */
    private static int[] indices;

    // Always true; the comparison helpers throw if one of them is ever false
    public static final boolean guardFlag01 = true;
    public static final boolean guardFlag02 = true;
    public static final boolean guardFlag03 = true;
    public static final boolean guardFlag04 = true;
    public static final boolean guardFlag05 = true;
    public static final boolean guardFlag06 = true;
    public static final boolean guardFlag07 = true;
    public static final boolean guardFlag08 = true;
    public static final boolean guardFlag09 = true;
    public static final boolean guardFlag10 = true;
    public static final boolean guardFlag11 = true;
    public static final boolean guardFlag12 = true;
    public static final boolean guardFlag13 = true;

    static {
        // Order matters: initStrings and both decrypt helpers read indices, so initIndices must
        // run first, and the constructor reads strings, which class initialisation fills before
        // any instance exists.
        initIndices();
        initStrings();
        SkilledDevelopment.check();
    }


    /**
     * Returns value == 0; guardFlag01 is constant true, so the throw branch is never taken.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.check();
            result = true;

            if (!guardFlag01) {
                throw null;
            }
        } else {
            SkilledDevelopment.check();
            result = false;
        }
        SkilledDevelopment.check();
        return result;
    }

    /**
     * Hashes the key with the digest algorithm named by a decoded string and uses the whole digest
     * as key bytes. It then Base64-decodes the cipher text, decrypts it and reads the result as
     * UTF-8. Any exception is printed and null returned, so a failure leaves a null slot in
     * strings.
     */
    private static String decryptWithHashedKey(String cipherText, String key) {
        String result;
        try {
            SkilledDevelopment.check();
            SecretKeySpec secretKey = new SecretKeySpec(
                MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1574010911, -650874317, 394036147, 950313)).digest(key.getBytes(StandardCharsets.UTF_8)),
                SkilledDevelopment.decodeString("", "", -1574010911, -648278421, 178149890, 3546209));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1574010911, -651775119, 27237527, 49511));
            int[] modeTable = indices;
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            // The cipher mode comes from indices[3], the same slot onInteract uses as the Speed
            // amplifier, so changing that slot affects both.
            cipher.init(modeTable[3], secretKey);
            SkilledDevelopment.check();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            return null;
        }
        SkilledDevelopment.check();
        return result;
    }


    /**
     * Stores the player's current effects under their UUID, then schedules a task that adds them
     * back and removes the entry. onInteract calls this before stripping Speed, so the stored set
     * still contains the old Speed effect.
     */
    private void restoreEffect(final Player player) {
        EFFECTS.put(player.getUniqueId(), player.getActivePotionEffects());
        SkilledDevelopment.decodeString("", "", -1574010911, 1546940584, 272856861, 4201224).length();
        SkilledDevelopment.check();
        final TaskManager taskManager = plugin.getTaskManager();

        // The lambda looks up EFFECTS when it runs, not when it is scheduled, so it applies
        // whatever snapshot is stored for the player at that moment.
        Runnable runnable = () -> {
            final Collection<PotionEffect> effects = EFFECTS.get(player.getUniqueId());
            player.addPotionEffects(effects);
            SkilledDevelopment.decodeString("", "", -1574010911, -176726609, 102680465, 4415008).length();
            SkilledDevelopment.check();
            EFFECTS.remove(player.getUniqueId());
            SkilledDevelopment.decodeString("", "", -1574010911, -175893117, 323095658, 5248500).length();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
        };
        FileUtil fileUtil = getAbilityFile();
        String[] strings = Speed.strings;
        int[] table = indices;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // Delay is 20 times the config int stored under strings[indices[4]], computed as a long;
        // for example, a configured 5 gives a delay of 100.
        final long delay = 20L * fileUtil.getInt(strings[table[4]]);
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        taskManager.runLater(runnable, delay);
        SkilledDevelopment.check();
    }

    /**
     * Allocates indices[5] slots and fills positions indices[0], [1], [3] and [4]; any slot not
     * assigned here stays null. Each value is produced from a decoded cipher text and a decoded
     * key.
     */
    private static void initStrings() {
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        String[] values = new String[indices[5]];
        Speed.strings = values;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // Only this entry uses the full-digest key; the next two use the truncated key and the
        // last uses XOR.
        values[indices[0]] = decryptWithHashedKey(SkilledDevelopment.decodeString("",
                "", -1574010911, -647686034, 79609086, 4104996), SkilledDevelopment.decodeString("", "", -1574010911, -650583096, 235385547, 1207934));
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        strings[indices[1]] = decryptWithTruncatedKey(SkilledDevelopment.decodeString("",
                "", -1574010911, -648776224, 15972551, 3014806), SkilledDevelopment.decodeString("", "", -1574010911, -648552204, 321776347, 3238826));
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        strings[indices[3]] = decryptWithTruncatedKey(SkilledDevelopment.decodeString("",
                "", -1574010911, -649235581, 552254956, 2555449), SkilledDevelopment.decodeString("", "", -1574010911, -648258078, 390657548, 3532952));
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        strings[indices[4]] = xorDecode(SkilledDevelopment.decodeString("",
                "", -1574010911, -647978818, 282059518, 3812212), SkilledDevelopment.decodeString("", "", -1574010911, -647856541, 177914120, 3934489));
        SkilledDevelopment.check();
        SkilledDevelopment.check();
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each char with a key char, cycling
     * through the key by index % key length. An empty key with non-empty input throws
     * ArithmeticException from the modulo.
     */
    private static String xorDecode(String input, final String key) {
        SkilledDevelopment.check();
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.check();
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int[] table = indices;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // Both the key index and the input position start at indices[0], so a nonzero start shifts
        // which key char pairs with the first input char.
        int index = table[0];
        final char[] inputChars = input.toCharArray();
        SkilledDevelopment.check();
        int inputLength = inputChars.length;
        int[] startTable = indices;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        int position = startTable[0];
        while (isLessThan(position, inputLength)) {
            SkilledDevelopment.check();
            final char c = inputChars[position];
            SkilledDevelopment.check();
            int length = keyChars.length;
            SkilledDevelopment.check();
            // Example with a three-char key and a start of 0: input chars 0, 1, 2 and 3 use key
            // chars 0, 1, 2 and 0.
            int n = index % length;
            SkilledDevelopment.check();
            char c2 = keyChars[n];
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            sb.append((char) (c ^ c2));
            SkilledDevelopment.decodeString("", "", -1574010911, -651147566, 465515732, 644514).length();
            SkilledDevelopment.check();
            ++index;
            ++position;
            SkilledDevelopment.decodeString("", "", -1574010911, -646828188, 362257788, 4963892).length();
            SkilledDevelopment.check();
            final int length2 = SkilledDevelopment.decodeString("", "", -1574010911, -651100179, 309885161, 691901).length();
            int length3 = SkilledDevelopment.decodeString("", "", -1574010911, -648448434, 61333368, 3343646).length();
            SkilledDevelopment.check();
            // String lengths are never negative, so this holds only when both decoded strings are
            // empty; the method then returns null partway through the loop.
            if (length2 <= -length3) {
                SkilledDevelopment.check();
                SkilledDevelopment.check();
                return null;
            }
        }
        String string = String.valueOf(sb);
        SkilledDevelopment.check();
        return string;
    }

    /**
     * Returns value < bound; guardFlag07 is constant true, so the throw never happens.
     */
    private static boolean isLessThan(int value, int bound) {
        boolean result;
        if (value < bound) {
            SkilledDevelopment.check();
            result = true;

            if (!guardFlag07) {
                throw null;
            }
        } else {
            SkilledDevelopment.check();
            result = false;
        }
        SkilledDevelopment.check();
        return result;
    }


    /**
     * Passes strings[indices[0]] and strings[indices[1]] to Ability; a null left by a failed
     * decryption is passed through unchanged. The three maps start empty for each instance.
     */
    public Speed() {
        super(strings[indices[0]], strings[indices[1]]);
        this.SPEED_DURATION = Maps.newHashMap();
        this.SPEED_AMPLIFIER = Maps.newHashMap();
        this.EFFECTS = Maps.newHashMap();
        SkilledDevelopment.check();
    }


    /**
     * Handles interaction events. It returns at once unless the held item belongs to this ability
     * and the action is a right click. It then cancels the event according to indices[1], and only
     * if generic(player) is true does it swap the Speed effect and start the cooldown.
     */
    @EventHandler
    private void onInteract(final PlayerInteractEvent event) {
        // isZero on the ability check means this returns when isAbility is false.
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.check();
            return;
        }
        // True for RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK; any other action skips straight to the
        // end without cancelling.
        if (!isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0)
                || isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
            int cancelValue = indices[1];
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            // Cancels only when indices[1] is nonzero.
            event.setCancelled(cancelValue != 0);
            final Player player = event.getPlayer();
            if (isNonZero(generic(player) ? 1 : 0)) {
                // Snapshot first, then remove Speed; reversing these would drop the existing Speed
                // effect from what is restored later.
                restoreEffect(player);
                player.removePotionEffect(PotionEffectType.SPEED);
                SkilledDevelopment.check();

                PotionEffectType speed = PotionEffectType.SPEED;
                int[] table = indices;
                SkilledDevelopment.check();
                SkilledDevelopment.check();
                // indices[2] evaluates to 10 (see initIndices), so a configured value of 6 gives a
                // duration of 60.
                int duration = table[2];
                FileUtil fileUtil = getAbilityFile();
                String str = strings[indices[3]];
                SkilledDevelopment.check();
                SkilledDevelopment.check();
                SkilledDevelopment.check();
                int effectDuration = duration * fileUtil.getInt(str);
                SkilledDevelopment.check();

                int[] amplifierTable = indices;
                SkilledDevelopment.check();
                SkilledDevelopment.check();
                // The amplifier is indices[3], shared with the cipher mode in both decrypt
                // helpers.
                player.addPotionEffect(new PotionEffect(speed, effectDuration, amplifierTable[3]));
                SkilledDevelopment.decodeString("", "", -1574010911, 1768872866, 36173808, 2531980).length();
                SkilledDevelopment.check();
                // Cooldown is applied only on the branch where the effect was granted, so a false
                // generic(player) leaves the ability ready.
                giveCooldown(player);
            }
        }
        SkilledDevelopment.check();
    }


    /**
     * Builds the seven-slot table. Slots 1, 3 and 4 are lengths of decoded strings, slot 0 is a
     * masked expression that depends on such a length, and slots 2, 5 and 6 are constant
     * expressions.
     */
    private static void initIndices() {
        Speed.indices = new int[7];
        int[] table0 = Speed.indices;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        int length = SkilledDevelopment.decodeString("", "", -1574010911, -654348400, 422197857, 1605152).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // The left operand of & is a constant, and the right XORs a constant with -length, so the
        // stored value varies with the decoded length.
        table0[0] = (0x8B ^ 0x8F ^ (0x1F ^ 0x45)) & (0xAB ^ 0xA2 ^ (0x48 ^ 0x1F) ^ -length);
        int[] table1 = Speed.indices;
        SkilledDevelopment.check();
        int length2 = SkilledDevelopment.decodeString("", "", -1574010911, -652971461, 507231669, 2982091).length();
        SkilledDevelopment.check();
        table1[1] = length2;
        int[] table2 = Speed.indices;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // + and - bind tighter than ^, so this is 151 ^ 157, which is 10.
        table2[2] = 106 + 126 - 109 + 28 ^ 56 + 137 - 90 + 54;
        int[] table3 = indices;
        SkilledDevelopment.check();
        int length3 = SkilledDevelopment.decodeString("", "", -1574010911, -654921256, 432052807, 1032296).length();
        SkilledDevelopment.check();
        table3[3] = length3;
        int[] table4 = indices;
        SkilledDevelopment.check();
        int length4 = SkilledDevelopment.decodeString("", "", -1574010911, -655910981, 198876061, 42571).length();
        SkilledDevelopment.check();
        table4[4] = length4;
        int[] table5 = Speed.indices;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // Same precedence: 86+17+33+7 = 143 and 2+3+22+112 = 139, so 143 ^ 139 gives 4, the size
        // of the strings array.
        table5[5] = 86 + 17 - -33 + 7 ^ 2 + 3 - -22 + 112;
        int[] table6 = Speed.indices;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // 0x48 ^ 0x40 is 8, the key length in bytes used by decryptWithTruncatedKey.
        table6[6] = 0x48 ^ 0x40;
        SkilledDevelopment.check();
    }

    /**
     * Works like decryptWithHashedKey, but Arrays.copyOf keeps only the first indices[6] (8) bytes
     * of the digest, padding with zeros if the digest is shorter. On any exception it prints the
     * trace and returns null.
     */
    private static String decryptWithTruncatedKey(String cipherText, String key) {
        String result;
        try {
            SkilledDevelopment.check();
            final MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1574010911, -651653896, 7792245, 138219));
            byte[] keyBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            int[] table = indices;
            SkilledDevelopment.check();
            keyBytes = Arrays.copyOf(keyBytes, table[6]);
            final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, SkilledDevelopment.decodeString("", "", -1574010911, -651259470, 321418477, 532645));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1574010911, -650680591, 208631395, 1111524));
            int[] modeTable = indices;
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            cipher.init(modeTable[3], secretKey);
            SkilledDevelopment.check();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))),
                StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            return null;
        }
        SkilledDevelopment.check();
        return result;
    }

    /**
     * Returns value != 0; guardFlag13 is constant true, so the throw is unreachable.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.check();
            result = true;

            if (!guardFlag13) {
                throw null;
            }
        } else {
            result = false;
            SkilledDevelopment.check();
        }
        SkilledDevelopment.check();
        return result;
    }
}
