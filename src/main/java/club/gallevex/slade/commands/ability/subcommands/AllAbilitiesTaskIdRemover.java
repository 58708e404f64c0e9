/*
 * Runs as a scheduled task that removes one entry from the ability manager's shared task-ID map,
 * keyed by the ability's beautified name, a stored string and the target player's UUID. Static
 * setup fills two tables before any instance exists: intTable supplies the start index 0 and the
 * size of stringTable, and stringTable's single slot is built by obf. run then reads slot 0 of
 * stringTable as the middle part of the key.
 */
package club.gallevex.slade.commands.ability.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class AllAbilitiesTaskIdRemover
        extends BukkitRunnable {
    private static int[] intTable;
    private static String[] stringTable;
    /**
     * Ability, command and player come from the constructor and never change afterwards.
     */
    final /* synthetic */ Ability ability;
    final /* synthetic */ AbilityRemoveCooldownCommand outer;
    final /* synthetic */ Player target;

    @Override
    public void run() {
        // HashMap.remove is a no-op when no entry matches, so running this for an absent key
        // changes nothing.
        HashMap taskID = SladeAbility.get().getAbilityManager().getTaskID();
        SkilledDevelopment.tick();
        StringBuilder builder = new StringBuilder().append(this.ability.getAbilityBeautiful());
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int index = intTable[0];
        SkilledDevelopment.tick();
        // The key is built as beautified name, then stringTable[0], then the UUID, so a name
        // "Dash" with UUID u gives "Dash" + stringTable[0] + u.
        taskID.remove(String.valueOf(builder.append(stringTable[index]).append(this.target.getUniqueId())));
        SkilledDevelopment.resolveString("", "", -827866795, -825522099, 338214441, 2231405).length();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
    }

    private static void initIntTable() {
        SkilledDevelopment.tick();
        // Slot 0 holds the start index used everywhere, slot 1 the size of stringTable.
        intTable = new int[2];
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        intTable[0] = 0;
        SkilledDevelopment.tick();
        int length = SkilledDevelopment.resolveString("", "", -827866795, 2137017127, 229372796, 3595235).length();
        SkilledDevelopment.tick();
        // If this length were 0, initStringTable would create an empty array and its write to
        // index 0 would throw.
        intTable[1] = length;
        SkilledDevelopment.tick();
    }

    /**
     * Plain strict comparison; obf uses it as its loop test, so the loop stops once i equals the
     * decoded length.
     */
    private static boolean lessThan(int n, int n2) {
        boolean result;
        if (n < n2) {
            SkilledDevelopment.tick();
            result = true;
        } else {
            SkilledDevelopment.tick();
            result = false;
        }
        SkilledDevelopment.tick();
        return result;
    }

    private static void initStringTable() {
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // Depends on intTable already being filled, which is why the static block calls
        // initIntTable first.
        stringTable = new String[intTable[1]];
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int index = intTable[0];
        String value = obf(SkilledDevelopment.resolveString("", "", -827866795, 2134309158, 474623012, 888316),
                SkilledDevelopment.resolveString("", "", -827866795, 2138447936, 563762105, 5027094));
        SkilledDevelopment.tick();
        AllAbilitiesTaskIdRemover.stringTable[index] = value;
        SkilledDevelopment.tick();
    }

    // Base64-decodes the input and XORs each char with the repeating key.
    private static String obf(String encoded, String key) {
        SkilledDevelopment.tick();
        // Decoding throws IllegalArgumentException if the input is not valid Base64.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.tick();
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // keyIndex advances in step with i, so each char uses key char i mod key length; with a
        // 3-char key, char 4 uses key char 1. An empty key makes the modulo throw
        // ArithmeticException.
        int keyIndex = intTable[0];
        char[] chars = encoded.toCharArray();
        SkilledDevelopment.tick();
        int length = chars.length;
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int i = intTable[0];
        while (lessThan(i, length)) {
            SkilledDevelopment.tick();
            char c = chars[i];
            SkilledDevelopment.tick();
            int keyLength = keyChars.length;
            SkilledDevelopment.tick();
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.tick();
            char keyChar = keyChars[keyPosition];
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // XOR of two chars fits in a char, and applying the same key again restores the input.
            builder.append((char) (c ^ keyChar));
            SkilledDevelopment.resolveString("", "", -827866795, 2138167180, 227038333, 4746373).length();
            SkilledDevelopment.tick();
            keyIndex++;
            i++;
            SkilledDevelopment.resolveString("", "", -827866795, 2136579886, 184649031, 3159079).length();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
        }
        String result = String.valueOf(builder);
        SkilledDevelopment.tick();
        return result;
    }

    AllAbilitiesTaskIdRemover(AbilityRemoveCooldownCommand abilityRemoveCooldownCommand, Ability ability, Player player) {
        super();
        this.outer = abilityRemoveCooldownCommand;
        this.ability = ability;
        this.target = player;
        SkilledDevelopment.tick();
    }

    static {
        // The order matters: the string table's size and index come from the int table.
        AllAbilitiesTaskIdRemover.initIntTable();
        AllAbilitiesTaskIdRemover.initStringTable();
        SkilledDevelopment.tick();
    }
}
