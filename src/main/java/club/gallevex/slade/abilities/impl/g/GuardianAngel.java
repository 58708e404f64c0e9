/*
 * Gives players a right-click ability that arms a one-time rescue: while it is armed, a hit that
 * would leave them at 5 health or less sets them to 20 health, plays a drinking sound and sends
 * configured messages. The armed state lives in the guardians UUID set. onInteract adds to it, and
 * useGuardian or a delayed task removes the entry, whichever runs first. The ability's name
 * strings and config keys are not literals. A static block fills ints first, then builds strings
 * from resolved values through the XOR and cipher helpers, and the constructor and config lookups
 * index into both arrays.
 */
package club.gallevex.slade.abilities.impl.g;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;

import com.google.common.collect.Sets;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

public class GuardianAngel extends Ability {

    private final SladeAbility plugin;
    /**
     * UUIDs of players whose rescue is armed; being a set, re-arming an already armed player keeps
     * a single entry.
     */
    final Set<UUID> guardians;

    public GuardianAngel() {
        // The two super arguments come from strings, which the static block has filled before any
        // constructor can run.
        super(strings[ints[0]], strings[ints[1]]);
        guardians = Sets.newHashSet();
        plugin = SladeAbility.get();
    }

    /**
     * MONITOR with ignoreCancelled makes this run after other handlers and skip hits they
     * cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }
        if (!guardians.contains(event.getEntity().getUniqueId())) {
            return;
        }
        Player player = (Player) event.getEntity();

        // the damage is not taken yet: the guardian saves the player whom this hit leaves at 5 health or less
        if (isAtMostZero(compare(player.getHealth() - event.getDamage(), 5))) {
            // Worked example: health 12 and damage 8 leave 4, compare(4, 5) is -1, so the player
            // is saved. Damage 6 leaves 6, compare returns 1, and nothing happens.
            useGuardian(player);
        }
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {

        // Action is an enum, so notSame's identity comparison works here; any action other than
        // the two right-click kinds returns early.
        if (notSame(event.getAction(), Action.RIGHT_CLICK_AIR) && notSame((event.getAction()), Action.RIGHT_CLICK_BLOCK)) {
            return;
        }

        Player player = event.getPlayer();

        // generic is inherited from Ability. Only when it passes is the event cancelled (when
        // ints[1] is non-zero), the player armed, the expiry timer started and the cooldown
        // applied.
        if (generic(player)) {
            event.setCancelled(ints[1] != 0);

            guardians.add(player.getUniqueId());

            // Each activation schedules its own removal task.
            removeGuardian(player);
            this.giveCooldown(player);
        }
    }

    // the guardian expires after the configured number of minutes
    private void removeGuardian(Player player) {
        // Bukkit runs 20 ticks per second, so a configured value of 3 gives 20 * 180 = 3600 ticks.
        plugin.getTaskManager().runLater(new BukkitRunnable() {
            @Override
            public void run() {
                guardians.remove(player.getUniqueId());
            }
        }, 20 * (getAbilityFile().getInt(strings[ints[3]]) * 60L));
    }

    private void useGuardian(Player player) {
        // The event is not cancelled here, so Bukkit still applies the hit's damage to the
        // restored 20 health afterwards.
        player.setHealth(20);
        player.playSound(player.getLocation(), Sound.DRINK, 1.0f, 1.0f);
        // Removing the UUID makes the rescue single-use; when the timer later removes an entry
        // that is already absent, nothing happens.
        guardians.remove(player.getUniqueId());
        getAbilityFile().getStringList(strings[ints[2]]).forEach(line -> ChatUtil.message(player, line));
    }

    private static boolean isLessThan(int a, int b) {
        boolean b2;
        if (a < b) {
            b2 = true;
        } else {
            b2 = false;
        }
        return b2;
    }

    /**
     * Compares by reference identity, not equals.
     */
    private static boolean notSame(Object a, Object b) {
        boolean b2;
        if (a != b) {
            b2 = true;
        } else {
            b2 = false;
        }
        return b2;
    }

    /**
     * Hashes key with the digest named by a resolved string and uses the whole digest as the
     * secret key. It then Base64-decodes input and runs the cipher in the mode held in ints[2]. On
     * any exception it prints the stack trace and returns null, and that null is what gets stored
     * in the strings slot.
     */
    private static String decryptDigestKey(String input, String key) {
        try {
            SecretKeySpec ____keySpec = new SecretKeySpec(MessageDigest.getInstance(
                    SkilledDevelopment.resolveString("", "", 330066814, 1692990271, 463198289, 4702430)
            ).digest(key.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.resolveString("", "", 330066814, 1689279573, 549415855, 991732));

            Cipher ____cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", 330066814, 1693504871, 87481322, 5217030));
            ____cipher.init(ints[2], ____keySpec);
            return new String(____cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same flow as decryptDigestKey, except the digest is cut to its first ints[5]
     * bytes (0x9a ^ 0x92 = 8); Arrays.copyOf would pad with zero bytes if the digest were shorter.
     */
    private static String decryptTruncatedKey(String encrypted, String key) {
        try {

            byte[] ____keyBytes = MessageDigest.getInstance(
                    SkilledDevelopment.resolveString("", "", 330066814, 1692015264, 301148416, 3728473)
            ).digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec ____keySpec = new SecretKeySpec(Arrays.copyOf(____keyBytes, ints[5]),
                    SkilledDevelopment.resolveString("", "", 330066814, 1688742428, 470224999, 455637));
            Cipher ____cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", 330066814, 1691219190, 348374999, 2932399));
            ____cipher.init(ints[2], ____keySpec);
            return new String(____cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Base64-decodes first, then XORs each of its chars with second's chars in turn, wrapping the
     * key index with a modulo. The key index starts at ints[0], which is 0. A non-empty first with
     * an empty key throws ArithmeticException from the modulo.
     */
    private static String xorDecode(String first, String second) {
        first = new String(Base64.getDecoder()
                .decode(first.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] characters = second.toCharArray();               // key
        int keyIndex = ints[0];

        char[] chars = first.toCharArray();

        for (int i = ints[0], length = chars.length; isLessThan(i, length); ) {
            char c = chars[i];
            char k = characters[keyIndex % characters.length];

            builder.append((char) (c ^ k));
            i++;
            ++keyIndex;
        }
        return String.valueOf(builder);
    }

    /**
     * Returns -1, 0 or 1 by numeric order; if either argument is NaN, both tests fail and the
     * result is 1.
     */
    private static int compare(double a, double b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    private static boolean isAtMostZero(int a) {
        boolean b;
        if (a <= 0) {
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    private static int[] ints;
    private static String[] strings;

    static {
        // initInts must run first, because initStrings takes its array size and slot indexes from
        // ints.
        initInts();
        initStrings();
    }

    private static void initStrings() {
        // ints[4] is 0x64 ^ 0x60 = 4, so strings has four slots.
        strings = new String[ints[4]];

        strings[ints[0]] = xorDecode(SkilledDevelopment.resolveString(
                "", "",
                330066814, 1692217818, 187836424, 3929942
        ), SkilledDevelopment.resolveString("",
                "",
                330066814, 1692630267, 470440653, 4342391));

        strings[ints[1]] = decryptTruncatedKey(SkilledDevelopment.resolveString("", "",
                        330066814,
                        1688515439,
                        383206879,
                        227563),
                SkilledDevelopment.resolveString("",
                        "",
                        330066814,
                        1691403587,
                        475009321,
                        3115711));

        // config key of the messages sent when the guardian is used
        strings[ints[2]] = xorDecode(
                SkilledDevelopment.resolveString("",
                        "",
                        330066814,
                        1692136691,
                        127239500,
                        3848815),

                SkilledDevelopment.resolveString("",
                        "",
                        330066814, 1691778194, 291919483, 3490318));

        // config key of the guardian duration in minutes
        strings[ints[3]] = decryptDigestKey(SkilledDevelopment.resolveString("",
                "",
                330066814,
                1690499327,
                253175722,
                2211451), SkilledDevelopment.resolveString("",
                "",
                330066814,
                1693238176,
                471605175,
                4950300));
    }

    private static void initInts() {
        int __one = 0x21; // 33
        int __four = 0x64;
        int __five = 0x9a;
        int __six = 0x7;

        ints = new int[6];
        // 33 ^ 67 = 98 and 7 ^ 101 = 98, so this is 98 & ~98 = 0.
        ints[0] = (__one ^ 67) & ~(__six ^ 101);
        // The next three entries are lengths of resolved strings; they serve as slot indexes into
        // strings, and ints[2] also serves as the cipher mode.
        ints[1] = SkilledDevelopment.resolveString("", "", 330066814, 1693313450, 95851920, 3984009).length();
        ints[2] = SkilledDevelopment.resolveString("",
                "", 330066814,
                1691665270, 119348812, 2335829).length();
        ints[3] = SkilledDevelopment.resolveString("",
                "",
                330066814,
                1691614093, 543892812, 2284652).length();
        ints[4] = __four ^ 0x60;
        ints[5] = __five ^ 0x92;
    }
}
