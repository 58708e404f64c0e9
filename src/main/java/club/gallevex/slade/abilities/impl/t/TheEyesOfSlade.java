/*
 * Lets a player who was hit by another player use an ability item to be moved to that attacker
 * after a delay. onDamage records each player-on-player hit in TAGGED, keyed by the victim, and
 * tag schedules an expiry task for it. onInteract, on a right-click with the ability item, checks
 * the block the user stands in against switches in the ability file, then looks up the stored
 * attacker, schedules the move, sends a message, applies the cooldown and clears the tag. Config
 * keys, the constructor arguments and the block name fragments all come from a static string table
 * filled at class load, and initInts must run before initStrings.
 */
package club.gallevex.slade.abilities.impl.t;

import club.gallevex.slade.SladeAbility;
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

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class TheEyesOfSlade
extends Ability {
    /**
     * Maps a damaged player's UUID to the UUID of the player who last hit them. A newer hit
     * replaces the older value, so each victim holds at most one target.
     */
    final Map<UUID, UUID> TAGGED;
    // The latest expiry task of each tag: only that one drops the tag
    final Map<UUID, Runnable> EXPIRY_TASKS = Maps.newHashMap();
    /**
     * Config keys and other texts, read through indices from lookupInts and filled once by
     * initStrings.
     */
    private static String[] lookupStrings;
    /**
     * Slot indices for lookupStrings plus a few numeric parameters; entry 9 sets the size of
     * lookupStrings.
     */
    private static int[] lookupInts;
    private final SladeAbility plugin;

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        // Events where isAbility rejects the player and held item end here.
        if (TheEyesOfSlade.isZero(this.isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            return;
        }
        // Only right-clicks on air or on a block go on; left-clicks and physical actions are
        // ignored.
        if (!TheEyesOfSlade.isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0) || TheEyesOfSlade.isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
            // Cancels the interaction when table entry 1 is non-zero, so the held item's normal
            // use does not also happen.
            event.setCancelled(lookupInts[1] != 0);
            Player player = event.getPlayer();
            if (TheEyesOfSlade.isNonZero(this.generic(player) ? 1 : 0)) {
                // Go on only if the block at the player's position matches an entry enabled in the ability file,
                // otherwise send the configured message lines and stop.
                allowed: {
                    String blockType = player.getLocation().getBlock().getType().toString();
                    // First case pairs the fragment at index 2 with the switch at index 3. A
                    // matching block with that switch off still falls through to the second case.
                    if (TheEyesOfSlade.isNonZero(blockType.contains(lookupStrings[lookupInts[2]]) ? 1 : 0)) {
                        FileUtil abilityFile = this.getAbilityFile();
                        if (!TheEyesOfSlade.isZero(abilityFile.getBoolean(lookupStrings[lookupInts[3]]) ? 1 : 0)) {
                            break allowed;
                        }
                    }
                    String currentBlockType = player.getLocation().getBlock().getType().toString();
                    // Second case pairs the fragment at index 4 with the switch at index 5.
                    // Failing both cases leads to the message lines under key 6.
                    if (TheEyesOfSlade.isNonZero(currentBlockType.contains(lookupStrings[lookupInts[4]]) ? 1 : 0)) {
                        FileUtil abilityFile = this.getAbilityFile();
                        if (TheEyesOfSlade.isNonZero(abilityFile.getBoolean(lookupStrings[lookupInts[5]]) ? 1 : 0)) {
                            break allowed;
                        }
                    }
                    FileUtil abilityFile = this.getAbilityFile();
                    abilityFile.getStringList(lookupStrings[lookupInts[6]]).forEach(line -> ChatUtil.sender(player, line));
                    return;
                }
                // Shortcut only: the containsKey check below gives the same result on an empty
                // map.
                if (TheEyesOfSlade.isNonZero(this.TAGGED.isEmpty() ? 1 : 0)) {
                    return;
                }
                if (TheEyesOfSlade.isZero(this.TAGGED.containsKey(player.getUniqueId()) ? 1 : 0)) {
                    return;
                }
                // Looks up the attacker stored under the user's UUID and resolves it to an online
                // player.
                Player target = Bukkit.getPlayer(this.TAGGED.get(player.getUniqueId()));
                // The attacker may have logged out since
                if (target == null) {
                    return;
                }
                // teleport only schedules the move, while the message, cooldown and tag removal
                // happen at once. The tag is therefore spent even before the delayed move runs, so
                // one hit grants one use.
                this.teleport(player, target);
                this.plugin.getAbilityManager().sendTargetMessage(target, player, this);
                this.giveCooldown(player);
                this.TAGGED.remove(player.getUniqueId());
            }
        }
    }

    /**
     * Stores tagged as the target of tagger and schedules its expiry. The delay setting at index 8
     * is multiplied by 20, so a setting of 5 passes 100 to runLater. Tagging again replaces both
     * the target and the recorded expiry task.
     */
    public void tag(Player tagger, Player tagged) {
        this.TAGGED.put(tagger.getUniqueId(), tagged.getUniqueId());
        TaskManager taskManager = this.plugin.getTaskManager();
        // Drops the tag again once the configured number of seconds has passed
        Runnable task = new TheEyesOfSladeTagExpiryTask(this, tagger);
        this.EXPIRY_TASKS.put(tagger.getUniqueId(), task);
        FileUtil abilityFile = this.getAbilityFile();
        String[] stringArray = lookupStrings;
        int[] nArray = lookupInts;
        int n = 8;
        String string = stringArray[nArray[n]];
        int n2 = abilityFile.getInt(string);
        taskManager.runLater(task, 20L * n2);
    }

    /**
     * Schedules the move with the delay setting at index 7, scaled by 20 the same way as in tag.
     * Nothing is stored here, so repeated calls schedule separate moves.
     */
    public void teleport(Player player, Player target) {
        TaskManager taskManager = this.plugin.getTaskManager();
        // Moves the player to the target after the configured number of seconds
        Runnable task = new TheEyesOfSladeTeleportTask(this, player, target);
        FileUtil abilityFile = this.getAbilityFile();
        String[] stringArray = lookupStrings;
        int[] nArray = lookupInts;
        int n = 7;
        String string = stringArray[nArray[n]];
        int n2 = abilityFile.getInt(string);
        taskManager.runLater(task, 20L * n2);
    }

    /**
     * MONITOR priority with ignoreCancelled runs after other handlers and only for hits that were
     * not cancelled, so blocked hits never create a tag.
     */
    @EventHandler(priority=EventPriority.MONITOR, ignoreCancelled=true)
    private void onDamage(EntityDamageByEntityEvent event) {
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) && isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
            Player damager = (Player)event.getDamager();
            Player entity = (Player)event.getEntity();
            // The victim is passed as tagger, so the player who was hit gets the attacker as
            // target. Hits from non-player damagers, such as projectile entities, do not tag.
            this.tag(entity, damager);
        }
        SkilledDevelopment.pad();
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each char with a key char chosen by
     * keyIndex modulo the key length. With a three-char key, for example, the key positions repeat
     * every three chars.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = lookupInts[0];
        char[] encodedChars = encoded.toCharArray();
        int len = encodedChars.length;
        int i = lookupInts[0];
        while (TheEyesOfSlade.isLessThan(i, len)) {
            char encodedChar = encodedChars[i];
            char keyChar = keyChars[keyIndex % keyChars.length];
            result.append((char)(encodedChar ^ keyChar));
            ++keyIndex;
            ++i;
            if (SkilledDevelopment.decodeString("", "", 17427364, 2104240605, 185084225, 991175).length() <= SkilledDevelopment.decodeString("", "", 17427364, 2104184384, 116734822, 934954).length()) {
                return null;
            }
        }
        return String.valueOf(result);
    }

    /**
     * Hashes the UTF-8 key with a digest named by a decoded string and uses the whole digest as
     * the secret key. It then initialises the cipher with the mode in table entry 2 and decrypts
     * the Base64-decoded input. Any failure prints the trace and returns null, which leaves a null
     * slot in lookupStrings.
     */
    private static String decryptAes(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 17427364, 2104838517, 554483157, 1588002)).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", 17427364, 2103439113, 187541383, 188598));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 17427364, 2105896883, 467849631, 2646368));
            cipher.init(lookupInts[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decryptAes, except that Arrays.copyOf cuts or zero-pads the digest to the length
     * in table entry 8 before it becomes the key.
     */
    private static String decryptAesDigest(String encrypted, String key) {
        try {
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 17427364, 2103707539, 139100893, 457059)).digest(key.getBytes(StandardCharsets.UTF_8));
            int n = 8;
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(digest, lookupInts[n]), SkilledDevelopment.decodeString("", "", 17427364, 2107731282, 307099800, 4480802));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 17427364, 2104947938, 58564987, 1697458));
            cipher.init(lookupInts[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Passes table strings 0 and 1 to Ability. The static initializer has filled them before any
     * instance can exist.
     */
    public TheEyesOfSlade() {
        super(lookupStrings[lookupInts[0]], lookupStrings[lookupInts[1]]);
        this.plugin = SladeAbility.get();
        this.TAGGED = Maps.newHashMap();
    }

    /**
     * Turns the 1/0 flags that callers build from booleans back into conditions; isNonZero and
     * isLessThan are likewise plain comparisons.
     */
    private static boolean isZero(int n) {
        boolean bl = n == 0;
        return bl;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Depends on initInts: the array length comes from entry 9 and each slot index from entries 0
     * to 8. Each slot holds the result of one of the three decoders.
     */
    private static void initStrings() {
        lookupStrings = new String[TheEyesOfSlade.lookupInts[9]];
        TheEyesOfSlade.lookupStrings[TheEyesOfSlade.lookupInts[0]] = TheEyesOfSlade.decodeXor(SkilledDevelopment.decodeString("", "", 17427364, 2108787091, 496940402, 4527561), SkilledDevelopment.decodeString("", "", 17427364, 2105666172, 559766393, 1406642));
        TheEyesOfSlade.lookupStrings[TheEyesOfSlade.lookupInts[1]] = TheEyesOfSlade.decryptAesDigest(SkilledDevelopment.decodeString("", "", 17427364, 2106752669, 147470571, 2493139), SkilledDevelopment.decodeString("", "", 17427364, 2104637971, 545760091, 378441));
        TheEyesOfSlade.lookupStrings[TheEyesOfSlade.lookupInts[2]] = TheEyesOfSlade.decryptAes(SkilledDevelopment.decodeString("", "", 17427364, 2107135507, 357805176, 2875977), SkilledDevelopment.decodeString("", "", 17427364, 2105810138, 67757112, 1550608));
        TheEyesOfSlade.lookupStrings[TheEyesOfSlade.lookupInts[3]] = TheEyesOfSlade.decryptAesDigest(SkilledDevelopment.decodeString("", "", 17427364, 2109317530, 125973919, 5058000), SkilledDevelopment.decodeString("", "", 17427364, 2105855000, 95535911, 1595470));
        TheEyesOfSlade.lookupStrings[TheEyesOfSlade.lookupInts[4]] = TheEyesOfSlade.decryptAes(SkilledDevelopment.decodeString("", "", 17427364, 2107760924, 114294684, 3501394), SkilledDevelopment.decodeString("", "", 17427364, 2107760278, 438168746, 3500748));
        TheEyesOfSlade.lookupStrings[TheEyesOfSlade.lookupInts[5]] = TheEyesOfSlade.decryptAes(SkilledDevelopment.decodeString("", "", 17427364, 2106794572, 488988519, 2535042), SkilledDevelopment.decodeString("", "", 17427364, 2107673717, 548778956, 3414187));
        TheEyesOfSlade.lookupStrings[TheEyesOfSlade.lookupInts[6]] = TheEyesOfSlade.decryptAesDigest(SkilledDevelopment.decodeString("", "", 17427364, 2107095385, 71987911, 2835855), SkilledDevelopment.decodeString("", "", 17427364, 2105705770, 385599592, 1446240));
        TheEyesOfSlade.lookupStrings[TheEyesOfSlade.lookupInts[7]] = TheEyesOfSlade.decryptAes(SkilledDevelopment.decodeString("", "", 17427364, 2106724138, 228452932, 2464608), SkilledDevelopment.decodeString("", "", 17427364, 2105025434, 401945579, 765904));
        TheEyesOfSlade.lookupStrings[TheEyesOfSlade.lookupInts[8]] = TheEyesOfSlade.decryptAes(SkilledDevelopment.decodeString("", "", 17427364, 2107439048, 459264317, 3179518), SkilledDevelopment.decodeString("", "", 17427364, 2106102492, 179760936, 1842962));
    }

    /**
     * Builds ten ints once at class load. Entries 1 to 3 are lengths of decoded strings, entry 0
     * mixes such a length with constant arithmetic, and entries 4 to 9 are constant expressions.
     */
    private static void initInts() {
        TheEyesOfSlade.lookupInts = new int[10];
        int[] nArray = TheEyesOfSlade.lookupInts;
        int n = 0;
        int n2 = SkilledDevelopment.decodeString("", "", 17427364, 2140250156, 449059327, 4711161).length();
        // Here + and - bind tighter than ^, which binds tighter than &, so each side is summed
        // before the XOR and the masking comes last.
        int n3 = (90 + 119 - 203 + 173 ^ 5 + 92 - -45 + 0) & (0x14 ^ 0x34 ^ (0x2b ^ 0x36) ^ -n2);
        nArray[n] = n3;
        TheEyesOfSlade.lookupInts[1] = SkilledDevelopment.decodeString("", "", 17427364, 2140379810, 53231097, 4840815).length();
        TheEyesOfSlade.lookupInts[2] = SkilledDevelopment.decodeString("", "", 17427364, 2135804568, 299874347, 265573).length();
        TheEyesOfSlade.lookupInts[3] = SkilledDevelopment.decodeString("", "", 17427364, 2139213470, 330262621, 3674475).length();
        TheEyesOfSlade.lookupInts[4] = 45 + 48 - 42 + 125 ^ 62 + 154 - 172 + 136;
        TheEyesOfSlade.lookupInts[5] = 66 + 7 - -21 + 85 ^ 59 + 109 - -12 + 2;
        TheEyesOfSlade.lookupInts[6] = 110 + 72 - 60 + 16 ^ 91 + 36 - 117 + 130;
        TheEyesOfSlade.lookupInts[7] = 121 + 45 - 62 + 32 ^ 37 + 37 - -65 + 4;
        TheEyesOfSlade.lookupInts[8] = 86 + 117 - 77 + 50 ^ 25 + 177 - 168 + 150;
        TheEyesOfSlade.lookupInts[9] = 0x45 ^ 0x5a ^ (0x79 ^ 0x6f);
    }

    static {
        // The order matters: initStrings reads lookupInts for its array size and slot indices, so
        // swapping these calls would throw a NullPointerException.
        TheEyesOfSlade.initInts();
        TheEyesOfSlade.initStrings();
    }
}
