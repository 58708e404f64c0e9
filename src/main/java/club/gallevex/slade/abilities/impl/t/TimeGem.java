/*
 * Defines a Bukkit ability that, when its item is right-clicked by a player who passes the
 * ability's checks, runs configured console commands, resets that player's cooldown on every
 * registered ability, cancels the player's tracked tasks and records the player in a used set. The
 * static initializer fills an integer table first and then a four-slot string table indexed by it,
 * and both the constructor and the event handler read those tables, so class initialization must
 * finish before any instance is built. Each string slot comes from one of three decoders that take
 * Base64 text plus a key; the two cipher-based ones print the error and return null on any
 * failure. Small predicate helpers wrap plain comparisons and feed the handler's branches.
 */
package club.gallevex.slade.abilities.impl.t;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

import unnamed.SkilledDevelopment;

public class TimeGem extends Ability {
    /**
     * Holds six small integers used as array indexes, sizes, a cipher mode and a key length;
     * filled once by initIntTable.
     */
    private static int[] intTable;
    /**
     * Holds the decoded strings; slots 0 and 1 go to the superclass constructor, slots 2 and 3 are
     * config keys read in onInteract.
     */
    private static String[] stringTable;

    static {
        // Order matters: initStringTable sizes its array and picks its slots from intTable, so
        // running it first would dereference a null array.
        initIntTable();
        initStringTable();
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
        // Slot 0 is the zero index, used for the first string slot and as the start value of the
        // XOR loop counters.
        intTable[0] = 0;
        SkilledDevelopment.checkpoint();
        (intTable)[1] = SkilledDevelopment.resolveString("", "", -1908988579, 310020534, 348403885, 4148865).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[2] = SkilledDevelopment.resolveString("", "", -1908988579, 310158744, 183796687, 4287075).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[3] = SkilledDevelopment.resolveString("", "", -1908988579, 306669971, 437471499, 798302)
                .length();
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
        // Slot 4 sizes stringTable to four entries, matching the four assignments in
        // initStringTable.
        intTable[4] = 4;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 5 is the byte count kept from the digest in decryptAesTruncatedKey.
        intTable[5] = 8;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Maps any non-zero int to true; the handler uses it to turn boolean results into a branch
     * through an int.
     */
    private static boolean toBoolean(int i) {
        boolean result;
        if (i != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Four slots, indexed by intTable[0] through intTable[3]; any index outside 0..3 would
        // throw ArrayIndexOutOfBoundsException during class loading.
        stringTable = new String[intTable[4]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0 is XOR-decoded; together with slot 1 it becomes the constructor's superclass
        // arguments.
        stringTable[intTable[0]] = decodeXorString(SkilledDevelopment.resolveString("", "", -1908988579, -662769606, 417809943, 1054690), SkilledDevelopment.resolveString("", "", -1908988579, -658909534, 468267741, 4914762));
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slots 1 and 2 use the truncated-digest key; a failed decode leaves the slot null.
        stringTable[intTable[1]] = decryptAesTruncatedKey(SkilledDevelopment.resolveString("", "", -1908988579, -659582134, 448497843, 4242162), SkilledDevelopment.resolveString("", "", -1908988579, -658999794, 203640907, 4824502));
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intTable[2]] = decryptAesTruncatedKey(SkilledDevelopment.resolveString("", "", -1908988579, -662450329, 45060029, 1373967), SkilledDevelopment.resolveString("", "", -1908988579, -662379717, 324750307, 1444579));
        SkilledDevelopment.checkpoint();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 3 uses the full-digest key and names the command list that onInteract runs.
        stringTable[intTable[3]] = decryptAesDigestKey(SkilledDevelopment.resolveString("", "", -1908988579, -663075363, 415615663, 748933), SkilledDevelopment.resolveString("", "", -1908988579, -663578714, 16584967, 245582));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns true only for 0; the handler uses it as the negation of a boolean passed in as 1 or
     * 0.
     */
    private static boolean isZero(int i) {
        boolean result;
        if (i == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Decrypts Base64 input with a key made from the full digest of the key text.
    private static String decryptAesDigestKey(String encryptedText, String keyText) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // The digest bytes become the key as they are, so the key length equals the digest
            // length of the chosen algorithm.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1908988579, -662782856, 47831172, 1041475))
                    .digest(keyText.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.resolveString("", "", -1908988579, -661530082, 451700517, 2294249));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1908988579, -660928649, 94936087, 2895682));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode comes from intTable[2], the same slot decryptAesTruncatedKey uses,
            // so both decoders work in one mode.
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            // Input is Base64-decoded before the cipher runs, and the output bytes are read back
            // as UTF-8.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, such as a bad Base64 string, an unknown algorithm name or bad padding,
            // is printed and turned into a null result instead of stopping class loading.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXorString(String encodedString, String keyString) {
        SkilledDevelopment.checkpoint();
        // The decoded bytes are read as UTF-8 characters, so XOR works on chars, not raw bytes.
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder result = new StringBuilder();
        char[] keyChars = keyString.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int keyIndex = intTable[0];
        char[] messageChars = encodedString.toCharArray();
        SkilledDevelopment.checkpoint();
        int messageLength = messageChars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // An empty message skips the loop and returns an empty string.
        for (int i = intTable[0]; isLessThan(i, messageLength); i++) {
            SkilledDevelopment.checkpoint();
            char messageChar = messageChars[i];
            SkilledDevelopment.checkpoint();
            int keyArrayLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // The key repeats by wrapping its index: with a two-char key, message index 3 uses key
            // char 3 % 2 = 1. An empty key with a non-empty message makes this modulo throw
            // ArithmeticException.
            int wrappedKeyIndex = keyIndex % keyArrayLength;
            SkilledDevelopment.checkpoint();
            char keyChar = keyChars[wrappedKeyIndex];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR is its own inverse, so the same key both encodes and decodes a character.
            char decryptedChar = (char) (messageChar ^ keyChar);
            result.append(decryptedChar);
            SkilledDevelopment.resolveString("", "", -1908988579, -660694869, 139685691, 3130547)
                    .length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            SkilledDevelopment.resolveString("", "", -1908988579, -659933971, 324854672, 3891445).length();
            SkilledDevelopment.checkpoint();
            int firstGroupLength = SkilledDevelopment.resolveString("", "", -1908988579, -661233238, 187127459, 2592178).length();
            int secondGroupLength = SkilledDevelopment.resolveString("", "", -1908988579, -662093620, 14896617, 1731796).length();
            // When the two lengths differ, decoding stops on the first character and returns null
            // instead of the partial text.
            if (firstGroupLength != secondGroupLength) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String finalResult = String.valueOf(result);
        SkilledDevelopment.checkpoint();
        return finalResult;
    }

    /**
     * Compares identity only, not equals; used for the Action enum constants, where identity
     * equality is exact.
     */
    private static boolean isSameReference(Object thisObject, Object otherObject) {
        boolean result;
        if (thisObject == otherObject) {
            SkilledDevelopment.checkpoint();
            result = true;
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Decrypts Base64 input with a key made from the first bytes of the key text's digest.
    private static String decryptAesTruncatedKey(String msgString, String keyString) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // The digest algorithm comes from a resolved name; only the first intTable[5] bytes
            // are kept below.
            byte[] keyData = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1908988579, -661499259, 215788568, 2326122)).digest(keyString.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first intTable[5] (8) bytes of the digest, padding with zero
            // bytes if the digest were shorter.
            SecretKeySpec truncatedKey = new SecretKeySpec(Arrays.copyOf(keyData, intTable[5]), SkilledDevelopment.resolveString("", "", -1908988579, -659749621, 388277881, 4075760));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1908988579, -660876781, 514332147, 2948600));

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[2], truncatedKey);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(msgString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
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
     * The identity negation of isSameReference.
     */
    private static boolean isNotSameReference(Object thisObject, Object otherObject) {
        boolean result;
        if (thisObject != otherObject) {
            SkilledDevelopment.checkpoint();
            result = true;
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Runs for each interaction event; the ability's own checks filter out other items and players
     * first.
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        // Stops at once unless isAbility accepts this player and held item.
        if (isZero(this.isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // True when the action is RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK; left clicks and physical
        // actions fall through untouched.
        if (!isNotSameReference(event.getAction(), Action.RIGHT_CLICK_AIR) || isSameReference(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Whether the event is cancelled depends on intTable[1] being non-zero.
            event.setCancelled(intTable[1] != 0);
            Player player = event.getPlayer();
            // All effects below happen only when generic accepts the player.
            if (toBoolean(this.generic(player) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Commands run only when the list under key slot 2 is non-empty, while the loop
                // below iterates the list under key slot 3.
                if (isZero(this.getAbilityFile().getStringList(stringTable[intTable[2]]).isEmpty() ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    for (String s : this.getAbilityFile().getStringList(stringTable[intTable[3]])) {
                        // Each configured line is executed as the console, with console
                        // permissions, in list order.
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), s);
                        SkilledDevelopment.resolveString("", "", -1908988579, 1432833904, 512393233, 1470686)
                                .length();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.resolveString("", "", -1908988579, 1431453925, 68674789, 90707)
                                .length();
                        SkilledDevelopment.checkpoint();
                        int checkLength = SkilledDevelopment.resolveString("", "", -1908988579, 1436039519, 537387409, 4676301)
                                .length();
                        SkilledDevelopment.checkpoint();
                        // A length over 4 ends the handler here, skipping the cooldown reset, task
                        // cancelling and giveCooldown.
                        if (checkLength > 4) {
                            SkilledDevelopment.checkpoint();
                            return;
                        }
                    }
                }
                // Resets this player's cooldown on every registered ability, this one included.
                for (Ability ability : SladeAbility.get().getAbilityManager().getAbilities()) {
                    SkilledDevelopment.checkpoint();
                    ability.setCooldown(player, 0L);
                    SkilledDevelopment.resolveString("", "", -1908988579, 1431904951, 348553814, 541733)
                            .length();
                    SkilledDevelopment.checkpoint();
                    int firstLength = SkilledDevelopment.resolveString("", "", -1908988579, 1435193790, 69124133, 3830572).length();
                    int secondLength = SkilledDevelopment.resolveString("", "", -1908988579, 1431829997, 496613380, 466779).length();
                    SkilledDevelopment.checkpoint();
                    if (firstLength <= -secondLength) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                }
                // Task keys are matched by substring, so any key containing the player's UUID text
                // is treated as that player's task.
                for (Map.Entry<String, BukkitTask> entry : SladeAbility.get().getAbilityManager().getTaskID().entrySet()) {
                    if (toBoolean(entry.getKey().contains(player.getUniqueId().toString()) ? 1 : 0)) {
                        // The task stops now, but its map entry stays until the delayed removal
                        // below.
                        entry.getValue().cancel();

                        SkilledDevelopment.checkpoint();
                        // Removal is delayed, here by 10 ticks, so the map is not changed while
                        // its entry set is being iterated.
                        new BukkitRunnable() {
                            {
                                SkilledDevelopment.checkpoint();
                            }

                            @Override
                            public void run() {
                                // Captures the entry, so it removes by that key even if the map is
                                // refilled in between.
                                SladeAbility.get().getAbilityManager().getTaskID().remove(entry.getKey());
                                SkilledDevelopment.resolveString("", "", -586987862, -582206747, 390743148, 4667824)
                                        .length();
                                SkilledDevelopment.checkpoint();
                                SkilledDevelopment.checkpoint();
                            }

                        }.runTaskLater(SladeAbility.get(), 10L);
                        SkilledDevelopment.resolveString("", "", -1908988579, 1435653586, 240718398, 4290368)
                                .length();
                        SkilledDevelopment.checkpoint();
                    }
                    SkilledDevelopment.resolveString("", "", -1908988579, 1433499040, 531751560, 2135822)
                            .length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();

                }

                // Adds the player to the used set only when absent, so repeat uses leave one
                // entry.
                if (isZero(SladeAbility.get().getAbilityManager().getUsedTimeGem().contains(player.getUniqueId()) ? 1 : 0)) {
                    SladeAbility.get().getAbilityManager().getUsedTimeGem().add(player.getUniqueId());
                    SkilledDevelopment.resolveString("", "", -1908988579, 1433949657, 317564544, 2586439)
                            .length();
                    SkilledDevelopment.checkpoint();
                }
                // Runs after the reset loop, so this ability's own cooldown is set again rather
                // than left at zero.
                this.giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }


    public TimeGem() {
        // Reads stringTable, so it depends on the static initializer having filled slots 0 and 1;
        // a failed decode passes null here.
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Strict less-than, used as the XOR loop's bound check.
     */
    private static boolean isLessThan(int value1, int value2) {
        boolean result;
        if (value1 < value2) {
            SkilledDevelopment.checkpoint();
            result = true;
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
}
