/*
 * Gives a player a timed state in which hitting another player may strike the victim with
 * lightning and take away health. A right-click that passes the parent Ability's generic check
 * adds the player's UUID to thors and starts the cooldown. A task scheduled 200 ticks later
 * removes the UUID and sends configured messages. While the UUID is in the set, each
 * player-on-player hit rolls against a configured chance. Config keys and constructor arguments
 * are read from a static string table, which is built at class load from the int table.
 */
package club.gallevex.slade.abilities.impl.t;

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
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class ThorHammer extends Ability {

    private final SladeAbility plugin = SladeAbility.get();
    /**
     * onDamage checks membership in this set. activeThor adds entries, and its delayed task
     * removes them.
     */
    private final Set<UUID> thors = Sets.newHashSet();

    /**
     * Holds the indices into stringTable and the other integers the static helpers need, such as
     * the cipher mode and the key length.
     */
    private static int[] intTable;
    private static String[] stringTable;

    static { initIntTable(); initStringTable(); SkilledDevelopment.noOp(); }

    /**
     * Some entries are lengths of strings returned by decryptText. Any index below that is not
     * under intTable[5] throws ArrayIndexOutOfBoundsException during class initialization.
     */
    private static void initIntTable()
    {
        intTable = new int[7];
        // Some entries depend on the length of decrypted strings
        intTable[0] = (21 + 49 - -19 + 89 ^ 32 + 83 - 19 + 48) & (0xb3 ^ 0xc7 ^ (0xff ^ 0xa9) ^ -SkilledDevelopment.decryptText("", "", -1340993790, -943879212, 73700713, 1382336).length());
        intTable[1] = SkilledDevelopment.decryptText("", "", -1340993790, -943779750, 516762519, 1481798).length();
        intTable[2] = SkilledDevelopment.decryptText("", "", -1340993790, -942589395, 529839586, 2672153).length();
        intTable[3] = SkilledDevelopment.decryptText("", "", -1340993790, -940566760, 332212547, 4694788).length();
        intTable[4] = 0x1a ^ 0x1e;
        intTable[5] = 0x7b ^ 0x47 ^ (0x18 ^ 0x21);
        intTable[6] = 0x75 ^ 0x7d;
    }

    /**
     * Slots 0 and 1 feed the constructor. Slot 2 is the chance key, slot 3 the damage key and slot
     * 4 the message-list key.
     */
    private static void initStringTable()
    {
        stringTable = new String[intTable[5]];
        stringTable[intTable[0]] = xorDecode(SkilledDevelopment.decryptText("", "", -1340993790, 761865507, 334607873, 1022561), SkilledDevelopment.decryptText("", "", -1340993790, 761886781, 110241753, 1043835));
        stringTable[intTable[1]] = aesDecrypt(SkilledDevelopment.decryptText("", "", -1340993790, 761813366, 90546189, 970420), SkilledDevelopment.decryptText("", "", -1340993790, 764364754, 454684664, 3521808));
        stringTable[intTable[2]] = xorDecode(SkilledDevelopment.decryptText("", "", -1340993790, 761741945, 550360117, 898999), SkilledDevelopment.decryptText("", "", -1340993790, 761912110, 12881631, 1069164));
        stringTable[intTable[3]] = aesDecrypt(SkilledDevelopment.decryptText("", "", -1340993790, 762745206, 494013131, 1902260), SkilledDevelopment.decryptText("", "", -1340993790, 765432248, 226295422, 4589302));
        stringTable[intTable[4]] = aesDecrypt(SkilledDevelopment.decryptText("", "", -1340993790, 765113288, 16471854, 4270342), SkilledDevelopment.decryptText("", "", -1340993790, 765935818, 162368018, 5092872));
        SkilledDevelopment.noOp();
    }

    public ThorHammer() {
        // The static initializer has already run at this point, so both tables are populated.
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
    }


    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        if (!event.getAction().equals(Action.RIGHT_CLICK_AIR) && !event.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
            return;
        }

        Player player = event.getPlayer();
        // If the parent check fails, the method returns before any state changes or cooldown is
        // set.
        if (!super.generic(player)) {
            return;
        }

        activeThor(player);
        super.giveCooldown(player);
    }

    /**
     * At MONITOR priority, with cancelled hits skipped, this handler runs after the others. It
     * changes the victim's health directly and does not change the event's damage.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageByEntityEvent event) {
        if (!(event.getEntity() instanceof Player)) {
            return;
        }

        if (!(event.getDamager() instanceof Player)) {
            return;
        }

        if (!thors.contains(event.getDamager().getUniqueId())) {
            return;
        }

        // The roll is in [0,100). A configured chance of 25 succeeds when the roll is 25 or below,
        // which is about 25% of hits. A chance of 100 or more always succeeds.
        double random = ThreadLocalRandom.current().nextDouble(100);
        FileConfiguration configuration = super.getAbilityFile().getConfiguration();

        if (compareDoubleValues(random, configuration.getDouble(stringTable[intTable[2]])) <= 0) {
            spawnLightning((Player) event.getEntity());
        }
    }

    private void activeThor(Player player) {
        thors.add(player.getUniqueId());

        // The delay is 200 ticks. Activating again before it expires schedules another removal
        // task.
        plugin.getTaskManager().runLaterAsync(() -> {
            thors.remove(player.getUniqueId());

            // The messages are sent after the UUID has left the set, so the state has already
            // ended when the player reads them.
            super.getAbilityFile()
                    .getStringList(stringTable[intTable[4]])
                    .forEach(message -> ChatUtil.sender(player, message));
        }, 200L);
    }

    private void spawnLightning(Player player) {
        // Bukkit's strikeLightningEffect is visual only. Any damage comes from the steps below.
        player.getWorld().strikeLightningEffect(player.getLocation());

        double damage = super.getAbilityFile().getDouble(stringTable[intTable[3]]);

        // Health is clamped at zero. With health 6 and damage 8, health is set to 0. With health
        // 10 and damage 4, it becomes 6. Bukkit rejects negative health.
        if (compareDoubles(player.getHealth(), damage) <= 0) {
            player.setHealth(0);
            return;
        }

        player.setHealth(player.getHealth() - damage);
    }

    /**
     * Returns -1, 0 or 1. If either value is NaN, both tests fail and the result is 1.
     */
    private static int compareDoubleValues(double a, double b) {
        SkilledDevelopment.noOp();
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * Hashes the password with the named digest and keeps the first intTable[6] bytes as the key.
     * It then decrypts the Base64-decoded input. Any exception is printed and null is returned,
     * and that null is stored in stringTable.
     */
    private static String aesDecrypt(final String encrypted, final String password) {
        try {
            final MessageDigest md = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -1340993790, 765037072, 51116653, 5203176));
            final byte[] digestOfPassword = md.digest(password
                    .getBytes(StandardCharsets.UTF_8));

            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(
                    digestOfPassword, intTable[6]), SkilledDevelopment.decryptText("", "", -1340993790, 762337454, 136046380, 2503558));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -1340993790, 762468922, 252952209, 2635026));
            cipher.init(intTable[2], key);

            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input and reads it as UTF-8. Each char is XORed with a key char, and the
     * key repeats by j modulo its length: with a 3-char key, j = 4 uses keyChars[1]. An empty key
     * throws ArithmeticException on a non-empty input.
     */
    private static String xorDecode(String encoded, String key) {
        byte[] decoded = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        encoded = new String(decoded, StandardCharsets.UTF_8);
        final StringBuilder result = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        for (int i = intTable[0], j = intTable[0], len = encoded.toCharArray().length; i < len; i++, j++) {
            result.append((char) (encoded.toCharArray()[i] ^ keyChars[j % keyChars.length]));
        }
        return String.valueOf(result);
    }

    /**
     * Uses the same three-way rule as compareDoubleValues. spawnLightning uses it to decide
     * whether the damage is fatal.
     */
    private static int compareDoubles(double a, double b) {
        SkilledDevelopment.noOp();
        return a < b ? -1 : a == b ? 0 : 1;
    }

    // Constant flags, always true
    public static final boolean guardFlag1  = true;
    public static final boolean guardFlag2  = true;
    public static final boolean guardFlag3  = true;
    public static final boolean guardFlag4  = true;
    public static final boolean guardFlag5  = true;
    public static final boolean guardFlag6  = true;
    public static final boolean guardFlag7  = true;
    public static final boolean guardFlag8  = true;
    public static final boolean guardFlag9  = true;
    public static final boolean guardFlag10 = true;
    public static final boolean guardFlag11 = true;
    public static final boolean guardFlag12 = true;
    public static final boolean guardFlag13 = true;
    public static final boolean guardFlag14 = true;
    public static final boolean guardFlag15 = true;
    public static final boolean guardFlag16 = true;
    public static final boolean guardFlag17 = true;
    public static final boolean guardFlag18 = true;

}
