/*
 * Implements an ability that counts hits from the ability's holder on each other player and, once
 * a target's count equals a configured value, permutes nine of that target's inventory slots and
 * puts the attacker on cooldown. Its strings (the constructor's arguments to the superclass,
 * config keys and placeholder tokens) sit in stringTable, filled at class load through decryptAes
 * and decodeXor, while slot numbers and table indexes come from intTable. onInteract only runs the
 * enable and cooldown checks for left clicks with the ability item, and onDamage does the hit
 * counting and the effect.
 */
package club.gallevex.slade.abilities.impl.s;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;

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
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class Scrambler extends Ability {

    /**
     * Plugin singleton fetched once per instance; both handlers reach the ability, global cooldown
     * and message managers through it.
     */
    private final SladeAbility plugin = SladeAbility.get();

    /**
     * Nine index values shared by every method here; entries 4 to 8 hold their own index, and
     * entries 0 to 3 are set from decryptText lengths.
     */
    private static int[] intTable;

    static {
        // intTable must be filled first, because initStringTable sizes and indexes stringTable
        // through it and decodeXor starts its loop at intTable[0].
        initIntTable();
        initStringTable();
        SkilledDevelopment.tick();
    }

    /**
     * Moves the items in the nine slots named by intTable[0..8] along a fixed permutation; for
     * example the slot at intTable[0] receives what was in the slot at intTable[3], and that
     * slot's old item goes to intTable[5].
     */
    private void mixInventory(Player player) {
        Inventory inventory = player.getInventory();
        // All nine items are read before any write, so no item is overwritten before it has been
        // moved.
        ItemStack[] items = new ItemStack[]{inventory.getItem(this.intTable[0]), inventory.getItem(this.intTable[1]), inventory.getItem(this.intTable[2]), inventory.getItem(this.intTable[3]), inventory.getItem(this.intTable[4]), inventory.getItem(this.intTable[5]), inventory.getItem(this.intTable[6]), inventory.getItem(this.intTable[7]), inventory.getItem(this.intTable[8])};
        inventory.setItem(this.intTable[0], items[3]);
        inventory.setItem(this.intTable[1], items[2]);
        inventory.setItem(this.intTable[2], items[5]);
        inventory.setItem(this.intTable[3], items[7]);
        inventory.setItem(this.intTable[4], items[8]);
        inventory.setItem(this.intTable[5], items[0]);
        inventory.setItem(this.intTable[6], items[1]);
        inventory.setItem(this.intTable[7], items[4]);
        inventory.setItem(this.intTable[8], items[6]);
        // Sends the changed contents to the client, which otherwise may keep showing the old
        // slots.
        player.updateInventory();
        SkilledDevelopment.tick();
    }

    /**
     * Handles left clicks in air or on a block while holding the ability item and reports why the
     * ability can't be used yet; other clicks and items return at once.
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (!isAbility(event.getPlayer(), event.getItem())) {
            SkilledDevelopment.tick();
            return;
        }
        if (!event.getAction().equals(Action.LEFT_CLICK_AIR) && !event.getAction().equals(Action.LEFT_CLICK_BLOCK)) {
            SkilledDevelopment.tick();
            return;
        }
        // Whether the click is cancelled depends on intTable[1] being non-zero, and this happens
        // before the enable and cooldown checks.
        event.setCancelled(this.intTable[1] != 0);
        // A disabled ability tells the player so through the manager and stops here.
        if (!this.plugin.getAbilityManager().isEnable(this)) {
            this.plugin.getAbilityManager().disable(player, this.getName());
            SkilledDevelopment.tick();
            return;
        }
        // The global cooldown is checked before this ability's own cooldown, so a player under
        // both gets only the global message.
        if (this.plugin.getGlobalCooldownManager().hasGlobalCooldown(player)) {
            this.plugin.getAbilityManager().stillGlobalCooldown(player);
            player.updateInventory();
            SkilledDevelopment.tick();
            return;
        }
        if (this.hasCooldown(player)) {
            this.plugin.getAbilityManager().stillCooldown(player, this.getName(), this.getCooldown(player));
            player.updateInventory();
            SkilledDevelopment.tick();
            return;
        }
        SkilledDevelopment.tick();
    }

    /**
     * The superclass receives the stringTable entries at intTable[0] and intTable[1], so the
     * static block must have run and both must have decoded.
     */
    public Scrambler() {
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        SkilledDevelopment.tick();
    }

    /**
     * Base64-decodes the text, reads the bytes as UTF-8, then XORs each character with the
     * password character at the same index modulo the password length, repeating the password as
     * needed.
     */
    private static String decodeXor(String xorText, String password) {
        byte[] decodedBytesData = Base64.getDecoder().decode(xorText.getBytes(StandardCharsets.UTF_8));
        xorText = new String(decodedBytesData, StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] p = password.toCharArray();
        int l, i;
        for (l = p.length, i = intTable[0]; isLessThan(i, xorText.toCharArray().length); i++) {
            decrypted.append((char) (xorText.toCharArray()[i] ^ p[i % l]));
            SkilledDevelopment.decryptText("", "", 1213530591, 554345457, 134849590, 2734636).length();
            SkilledDevelopment.tick();
            SkilledDevelopment.decryptText("", "", 1213530591, 551812659, 70584830, 201838).length();
            SkilledDevelopment.tick();
            int checkLength = SkilledDevelopment.decryptText("", "", 1213530591, 554235291, 561851446, 2624470).length();
            SkilledDevelopment.tick();
            // When this length comparison holds, the method returns null instead of the decoded
            // text.
            if (-checkLength >= SkilledDevelopment.decryptText("", "", 1213530591, 556598259, 79842406, 4987438).length()) {
                SkilledDevelopment.tick();
                return null;
            }
        }
        String sb = decrypted.toString();
        SkilledDevelopment.tick();
        return sb;
    }

    /**
     * Hashes the password with a digest named by decryptText, uses the leading bytes as a key, and
     * decrypts the Base64-decoded value with a cipher also named by decryptText.
     */
    private static String decryptAes(String value, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 1213530591, 553134005, 330839598, 2531114));
            byte[] key = digest.digest(password.getBytes(StandardCharsets.UTF_8));
            // The key is cut to the first intTable[8] bytes, which is 8, of the digest output.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(key, intTable[8]), SkilledDevelopment.decryptText("", "", 1213530591, 551043105, 201277188, 440214));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 1213530591, 555653246, 545489088, 5050355));
            // intTable[2] supplies the cipher's operating-mode constant.
            cipher.init(intTable[2], secretKeySpec);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(value.getBytes(StandardCharsets.UTF_8)));
            String decryptedValue = new String(decryptedBytes, StandardCharsets.UTF_8);
            SkilledDevelopment.tick();
            return decryptedValue;
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.tick();
        }
        return null;
    }

    public static final boolean alphaFlag = true;

    /**
     * Entries 4 to 8 are literals, while entries 0 to 3 depend on the lengths returned by
     * decryptText at class load.
     */
    private static void initIntTable() {
        intTable = new int[9];
        intTable[0] = 9 & (9 ^ -SkilledDevelopment.decryptText("", "", 1213530591, 553228699, 450163160, 1616793).length());
        intTable[1] = SkilledDevelopment.decryptText("", "", 1213530591, 556162341, 435985015, 4550435).length();
        intTable[2] = SkilledDevelopment.decryptText("", "", 1213530591, 552911315, 68749432, 1299409).length();
        intTable[3] = SkilledDevelopment.decryptText("", "", 1213530591, 554642176, 479576617, 3030270).length();
        intTable[4] = 4;
        intTable[5] = 5;
        intTable[6] = 6;
        intTable[7] = 7;
        intTable[8] = 8;
        SkilledDevelopment.tick();
    }

    private static String[] stringTable;


    /**
     * Holds intTable[7], which is 7, entries, and each slot gets one decoded string, from
     * decryptAes for slots 0, 3 and 6 and from decodeXor for the others.
     */
    private static void initStringTable() {
        stringTable = new String[intTable[7]];
        stringTable[intTable[0]] = decryptAes(SkilledDevelopment.decryptText("", "", 1213530591, 556600096, 309984725, 4989240), SkilledDevelopment.decryptText("", "", 1213530591, 555053966, 51964292, 3443110));
        stringTable[intTable[1]] = decodeXor(SkilledDevelopment.decryptText("", "", 1213530591, 555358696, 542319788, 3747840), SkilledDevelopment.decryptText("", "", 1213530591, 556127690, 58638464, 4516834));
        stringTable[intTable[2]] = decodeXor(SkilledDevelopment.decryptText("", "", 1213530591, 556411254, 258561276, 4800398), SkilledDevelopment.decryptText("", "", 1213530591, 553531840, 44714129, 1920984));
        stringTable[intTable[3]] = decryptAes(SkilledDevelopment.decryptText("", "", 1213530591, 551748424, 556697347, 137568), SkilledDevelopment.decryptText("", "", 1213530591, 555618169, 88858378, 4007313));
        stringTable[intTable[4]] = decodeXor(SkilledDevelopment.decryptText("", "", 1213530591, 554624434, 285615284, 3013578), SkilledDevelopment.decryptText("", "", 1213530591, 553541509, 309713782, 1930653));
        stringTable[intTable[5]] = decodeXor(SkilledDevelopment.decryptText("", "", 1213530591, 553839992, 321554324, 2229136), SkilledDevelopment.decryptText("", "", 1213530591, 552873186, 161466601, 1262330));
        stringTable[intTable[6]] = decryptAes(SkilledDevelopment.decryptText("", "", 1213530591, 555658700, 558166117, 4047844), SkilledDevelopment.decryptText("", "", 1213530591, 555482706, 553453685, 3871850));
        SkilledDevelopment.tick();
    }

    public static final boolean nonZeroFlag = true;

    // The guard flags are constants set to true, so the throw branches never run.
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.tick();
            result = true;
            if (!nonZeroFlag) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            result = false;
        }
        SkilledDevelopment.tick();
        return result;
    }

    /**
     * Running hit count per target UUID; it is keyed by the target alone, so hits from different
     * holders of this ability instance add to the same count.
     */
    private final Map<UUID, Integer> HITS = Maps.newHashMap();

    /**
     * Returns whether the value is zero; onDamage passes booleans here as 1 or 0.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.tick();
            result = true;
            if (!zeroFlag) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            result = false;
        }
        SkilledDevelopment.tick();
        return result;
    }

    /**
     * Runs at MONITOR priority and skips cancelled events, so it counts only hits that other
     * handlers let through.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageByEntityEvent event) {
        // Both entities must be players, which is what allows the casts to Player below.
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) && isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
            Player player = (Player) event.getDamager();
            // The attacker must hold the ability item in hand, checked with getItemInHand.
            if (isZero(isAbility(player, player.getItemInHand()) ? 1 : 0)) {
                SkilledDevelopment.tick();
                return;
            }
            if (isNonZero(generic(player) ? 1 : 0)) {
                Player target = (Player) event.getEntity();
                // The first hit on a target seeds its count with intTable[0] before the increment
                // below.
                if (isZero(this.HITS.containsKey(target.getUniqueId()) ? 1 : 0)) {
                    this.HITS.put(target.getUniqueId(), this.intTable[0]);
                    SkilledDevelopment.decryptText("", "", 1213530591, -2016857260, 518955614, 5295943).length();
                }
                // Each counted hit adds intTable[1] to the target's count.
                this.HITS.put(target.getUniqueId(), this.HITS.get(target.getUniqueId()) + this.intTable[1]);
                SkilledDevelopment.decryptText("", "", 1213530591, -2018391279, 17338554, 3761924).length();
                // Sends every line of the configured message list to the attacker, replacing one
                // token with the target's name and another with the current count followed by a
                // fixed suffix.
                this.getAbilityFile().getStringList(this.stringTable[this.intTable[2]]).forEach(s -> ChatUtil.sender(player, s.replace(this.stringTable[this.intTable[4]], target.getName()).replace(this.stringTable[this.intTable[5]], this.HITS.get(target.getUniqueId()) + this.stringTable[this.intTable[6]])));
                Integer hit = this.HITS.get(target.getUniqueId());
                // The effect fires only when the count exactly equals the configured value; any
                // other count ends the handler with the count kept.
                if (isNotEqual(hit, this.getAbilityFile().getInt(this.stringTable[this.intTable[3]]))) {
                    SkilledDevelopment.tick();
                    return;
                }
                // Removing the entry restarts the count from the seed on the next hit against this
                // target.
                this.HITS.remove(target.getUniqueId());
                SkilledDevelopment.decryptText("", "", 1213530591, -2021353985, 140373353, 799218).length();
                mixInventory(target);
                giveCooldown(player);
                this.plugin.getAbilityManager().sendTargetMessage(target, player, this);
            }
        }
        SkilledDevelopment.tick();
    }
    public static final boolean gammaFlag = true;

    public static final boolean deltaFlag = true;


    public static final boolean epsilonFlag = true;


    public static final boolean zetaFlag = true;

    public static final boolean zeroFlag = true;


    /**
     * Returns whether value is below the bound; decodeXor uses it as its loop condition.
     */
    private static boolean isLessThan(int value, int min) {
        boolean result;
        if (value < min) {
            SkilledDevelopment.tick();
            result = true;
            if (!lessThanFlag) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            result = false;
        }
        SkilledDevelopment.tick();
        return result;
    }

    public static final boolean thetaFlag = true;

    public static final boolean iotaFlag = true;


    public static final boolean kappaFlag = true;


    public static final boolean lessThanFlag = true;


    /**
     * Compares two ints; in onDamage the boxed hit count is unboxed here, and it can't be null
     * because it was stored just before.
     */
    private static boolean isNotEqual(int num1, int num2) {
        boolean result;
        if (num1 != num2) {
            SkilledDevelopment.tick();
            result = true;
            if (!notEqualFlag) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            result = false;
        }
        SkilledDevelopment.tick();
        return result;
    }

    public static final boolean notEqualFlag = true;

    public static final boolean nuFlag = true;

    public static final boolean xiFlag = true;
}
