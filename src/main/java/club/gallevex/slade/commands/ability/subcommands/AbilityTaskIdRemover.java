/*
 * A scheduled task that removes one entry from the ability manager's task-ID map, keyed by the
 * ability's display name, a stored text fragment and the target player's UUID. Static setup first
 * fills the offsets array and then builds the strings table, decoding its entry with Base64 and a
 * repeating XOR key. The run method reads both tables, so it relies on that setup having finished
 * when the class loaded.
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

class AbilityTaskIdRemover extends BukkitRunnable {
    final Player target;
    final AbilityRemoveCooldownCommand outer;
    final Ability ability;
    /**
     * Slot 0 serves as the loop start, the first key position and the strings index; slot 1 gives
     * the size of the strings array.
     */
    private static int[] offsets;
    /**
     * Only the slot at offsets[0] is filled, by initStrings; run reads that same slot.
     */
    private static String[] strings;
    public static final boolean checked = true;
    public static final boolean loaded = true;
    public static final boolean initialized = true;
    public static final boolean enabled = true;
    public static final boolean active = true;
    public static final boolean ready = true;
    public static final boolean valid = true;

    static {
        // Order matters here because initStrings reads offsets[0] and offsets[1]; reversing these
        // calls would dereference a null array.
        initOffsets();
        initStrings();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns n < limit and serves as the loop condition in decryptString.
     */
    private static boolean isLessThan(int n, int limit) {
        boolean result;
        if (n < limit) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!checked) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Base64-decodes the input and XORs it with the characters of the key string.
    private static String decryptString(String input, String masterString)  {
        SkilledDevelopment.checkpoint();
        // The Base64 bytes are turned into text as UTF-8 before the XOR step, so the XOR works on
        // chars, not raw bytes.
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder builder = new StringBuilder();
        char[] key = masterString.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int keyIndex = offsets[0];
        char[] chars = input.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = chars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int start = offsets[0];
        for (int i = start; isLessThan(i, length); i++) {
            SkilledDevelopment.checkpoint();
            char ch = chars[i];
            SkilledDevelopment.checkpoint();
            int keyLength = key.length;
            SkilledDevelopment.checkpoint();
            // The key repeats by modulo: with a key of length 3, keyIndex 0, 1, 2, 3, 4 picks key
            // positions 0, 1, 2, 0, 1. An empty key makes this modulo throw ArithmeticException.
            int index = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = key[index];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR with the same key char is its own inverse, so running the result through the
            // same key again restores the decoded text.
            builder.append((char) (ch ^ keyChar));
            SkilledDevelopment.resolveString("", "", -827866796, -211103927, 355210357, 3926511).length();
            SkilledDevelopment.checkpoint();
            keyIndex += 1;
            SkilledDevelopment.resolveString("", "", -827866796, -210760582, 208608814, 4269856).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String result = String.valueOf(builder);
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static void initOffsets()  {
        SkilledDevelopment.checkpoint();
        offsets = new int[2];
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
        int length = SkilledDevelopment.resolveString("", "", -827866796, -180701149, 364473986, 3049859).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The value of slot 0 depends on the length of the resolved string fed through this fixed
        // arithmetic.
        offsets[0] = (10 + 133 - 78 + 174 ^ 188 + 165 - 294 + 140) & (0x56 ^ 0x5a ^ (0xb7 ^ 0x93) ^ -length);
        SkilledDevelopment.checkpoint();
        int count = SkilledDevelopment.resolveString("", "", -827866796, -181713857, 41888425, 2037151).length();
        SkilledDevelopment.checkpoint();
        // This length sets the size of the strings array, so it must be greater than offsets[0] or
        // initStrings throws ArrayIndexOutOfBoundsException.
        offsets[1] = count;
        SkilledDevelopment.checkpoint();
    }

    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        strings = new String[offsets[1]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = offsets[0];
        String encoded = SkilledDevelopment.resolveString("", "", -827866796, -183570790, 204923637, 213853);
        String key = SkilledDevelopment.resolveString("", "", -827866796, -181674847, 297069096, 2109796);
        // The decoded text comes from pairing one resolved string as the Base64 input with another
        // as the XOR key.
        String decoded = AbilityTaskIdRemover.decryptString(encoded, key);
        SkilledDevelopment.checkpoint();
        strings[index] = decoded;
        SkilledDevelopment.checkpoint();
    }

    /**
     * The stored player supplies the UUID part of the map key that run removes; the ability
     * supplies the display-name part.
     */
    AbilityTaskIdRemover(AbilityRemoveCooldownCommand abilityRemoveCooldownCommand, Ability ability, Player player) {
        this.outer = abilityRemoveCooldownCommand;
        this.ability = ability;
        this.target = player;
        SkilledDevelopment.checkpoint();
    }

    @Override
    public void run() {
        // The map is used raw, so remove accepts the built String key without a type check.
        HashMap taskIDs = SladeAbility.get().getAbilityManager().getTaskID();
        SkilledDevelopment.checkpoint();
        StringBuilder builder = new StringBuilder();
        builder.append(this.ability.getAbilityBeautiful());
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = offsets[0];
        SkilledDevelopment.checkpoint();
        String s = strings[index];
        builder.append(s);
        Player player = this.target;
        builder.append(player.getUniqueId());
        // The key is the display name, then the stored fragment, then the UUID, joined with no
        // separator; it must match exactly how the entry was put or nothing is removed.
        String string = String.valueOf(builder);
        // If the key is absent, HashMap.remove leaves the map unchanged and returns null, so
        // running this task twice is harmless.
        taskIDs.remove(string);
        SkilledDevelopment.resolveString("", "", -827866796, -822339630, 185333049, 5413875).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }
}
