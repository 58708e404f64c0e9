/*
 * Implements a combat ability that moves another player's diamond helmet from the helmet slot into
 * their inventory. On a qualifying player-on-player hit, onDamage either warns the attacker that
 * the target's inventory is full or calls onSwapperAxe, which messages the target and schedules
 * the swap; the attacker gets a cooldown either way. onInteract cancels left clicks with the
 * ability item while a global or ability cooldown is running. The static initializer fills
 * intConstants and then stringTable, which the constructor, both handlers and the decrypt helpers
 * read as indices, sizes and text.
 */
package club.gallevex.slade.abilities.impl.s;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.PlayerUtil;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import unnamed.SkilledDevelopment;

public class SwapperAxe extends Ability {

    /**
     * Plugin singleton that supplies the ability, task and global-cooldown managers used by the
     * handlers.
     */
    private final SladeAbility plugin = SladeAbility.get();
    /**
     * Settings file that holds the full-inventory message template read in onDamage.
     */
    private final FileUtil mainConfig = SladeAbility.get().getSettings();

    /**
     * Holds intConstants[4] entries; slots intConstants[0] and intConstants[1] go to the Ability
     * constructor, while slots intConstants[2] and intConstants[3] are the config key and the
     * placeholder replaced by the target's name.
     */
    private static String[] stringTable;
    /**
     * Six values set by initConstants: slots 0 to 3 are used as stringTable indices, array sizes
     * and a cipher mode; slot 4 is the table size and slot 5 is a key length.
     */
    private static int[] intConstants;

    // Always-true flags; the comparison helpers throw if their flag is ever false.
    public static final boolean ZERO_CHECK_GUARD = true;
    public static final boolean NON_ZERO_CHECK_GUARD = true;
    public static final boolean NOT_NULL_CHECK_GUARD = true;
    public static final boolean SPARE_GUARD_ONE = true;
    public static final boolean SPARE_GUARD_TWO = true;
    public static final boolean SPARE_GUARD_THREE = true;
    public static final boolean SPARE_GUARD_FOUR = true;
    public static final boolean SPARE_GUARD_FIVE = true;
    public static final boolean SPARE_GUARD_SIX = true;
    public static final boolean SPARE_GUARD_SEVEN = true;
    public static final boolean SPARE_GUARD_EIGHT = true;
    public static final boolean SPARE_GUARD_NINE = true;
    public static final boolean SPARE_GUARD_TEN = true;

    static {
        // initConstants must run first, because initStringTable sizes and indexes the table from
        // intConstants.
        initConstants();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Callers pass a boolean mapped to 1 or 0, so isZero(b ? 1 : 0) equals !b; for example, a
     * non-diamond helmet gives isZero(0), which is true.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ZERO_CHECK_GUARD) {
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
     * The counterpart of isZero: isNonZero(b ? 1 : 0) equals b, so isNonZero(1) is true and
     * isNonZero(0) is false.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NON_ZERO_CHECK_GUARD) {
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
     * Returns true exactly when value is non-null; onDamage uses it to reject an empty helmet slot
     * before reading the helmet's type.
     */
    private static boolean isNotNull(Object value) {
        boolean result;
        if (value != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NOT_NULL_CHECK_GUARD) {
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
     * Sends the ability message to the target at once, then passes a delayed task to runLater with
     * a delay of 100.
     */
    private void onSwapperAxe(Player target, Player source, ItemStack itemStack) {
        plugin.getAbilityManager().sendTargetMessage(target, source, this);
        plugin.getTaskManager().runLater(() -> {
            PlayerInventory inventory = target.getInventory();
            // Swap only the helmet that was hit; the target may have taken it off or changed it since
            if (!itemStack.equals(inventory.getHelmet())) {
                return;
            }
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The array length comes from intConstants[1] and the slot from intConstants[0], so
            // the hit helmet is the stack handed to addItem.
            ItemStack[] stacks = new ItemStack[intConstants[1]];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int index = intConstants[0];
            SkilledDevelopment.checkpoint();
            stacks[index] = itemStack;
            // The helmet is added to the inventory before the helmet slot is cleared, so the item
            // stays in the inventory once the slot is emptied.
            inventory.addItem(stacks);
            SkilledDevelopment.decodeString("", "", -1871157078, -1172113973, 264284478, 2162581).length();
            SkilledDevelopment.checkpoint();
            inventory = target.getInventory();
            SkilledDevelopment.checkpoint();
            inventory.setHelmet(null);
            // Resends the inventory to the client so the emptied helmet slot and the added item
            // show up.
            target.updateInventory();
            SkilledDevelopment.checkpoint();
        }, 100L);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Passes stringTable entries intConstants[0] and intConstants[1] to Ability; class
     * initialization has already filled both arrays by the time any instance is built.
     */
    public SwapperAxe() {
        super(stringTable[intConstants[0]], stringTable[intConstants[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Slots 0 to 3 are lengths of decoded strings; slot 0 combines three of those lengths as a &
     * (b ^ -c), while slots 4 and 5 are fixed.
     */
    private static void initConstants() {
        intConstants = new int[6];
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decodeString("", "", -1871157078, -1779328711, 353175116, 5062147).length();
        int length1 = SkilledDevelopment.decodeString("", "", -1871157078, -1782303412, 162088845, 2087446).length();
        int length2 = SkilledDevelopment.decodeString("", "", -1871157078, -1779326365, 527662667, 5064493).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intConstants[0] = length & (length1 ^ -length2);
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.decodeString("", "", -1871157078, -1779683036, 119057292, 4707822).length();
        SkilledDevelopment.checkpoint();
        intConstants[1] = length3;
        SkilledDevelopment.checkpoint();
        int length4 = SkilledDevelopment.decodeString("", "", -1871157078, -1783411450, 153109104, 979408).length();
        SkilledDevelopment.checkpoint();
        intConstants[2] = length4;
        SkilledDevelopment.checkpoint();
        int length5 = SkilledDevelopment.decodeString("", "", -1871157078, -1780199475, 398974822, 4191383).length();
        SkilledDevelopment.checkpoint();
        intConstants[3] = length5;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // size of the string table
        intConstants[4] = 4;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // key length in bytes for decryptWithDigestKey
        intConstants[5] = 8;
        SkilledDevelopment.checkpoint();
    }

    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The table size comes from intConstants[4], so every index used below must fall below
        // that value.
        stringTable = new String[intConstants[4]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each entry is decrypted from two decoded strings, cipher text first and password second;
        // a decrypt failure stores null in that slot.
        stringTable[intConstants[0]] = decryptWithDigestKey(
            SkilledDevelopment.decodeString("", "", -1871157078, -1781231804, 7205866, 3192689),
            SkilledDevelopment.decodeString("", "", -1871157078, -1781219285, 92780103, 3205208));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Only this entry uses decryptWithHashedKey, which keeps the whole digest as the key
        // instead of truncating it.
        stringTable[intConstants[1]] = decryptWithHashedKey(
            SkilledDevelopment.decodeString("", "", -1871157078, -1780633265, 496404137, 3791228),
            SkilledDevelopment.decodeString("", "", -1871157078, -1779708151, 503467321, 4716342));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intConstants[2]] = decryptWithDigestKey(
            SkilledDevelopment.decodeString("", "", -1871157078, -1783093968, 502453294, 1330525),
            SkilledDevelopment.decodeString("", "", -1871157078, -1780733602, 415817280, 3690891));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[intConstants[3]] = decryptWithDigestKey(
            SkilledDevelopment.decodeString("", "", -1871157078, -1779925195, 308399067, 4499298),
            SkilledDevelopment.decodeString("", "", -1871157078, -1779446053, 311773544, 4978440));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * MONITOR priority with ignoreCancelled means this handler runs after other handlers and is
     * skipped once any of them cancels the hit.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    private void onDamage(EntityDamageByEntityEvent event) {
        // Both the victim and the damager must be players, and generic must then accept the
        // attacker before any helmet check runs.
        if (isNonZero((event.getEntity() instanceof Player) ? 1 : 0) && isNonZero((event.getDamager() instanceof Player) ? 1 : 0)) {
            Player player = (Player) event.getDamager();
            if (isNonZero(generic(player) ? 1 : 0)) {
                Player player2 = (Player) event.getEntity();
                ItemStack itemStack = player2.getInventory().getHelmet();
                // Stops unless the victim wears a helmet whose type is DIAMOND_HELMET; any other
                // helmet, or an empty slot, ends the handler.
                if (!isNotNull(itemStack) || isZero((itemStack.getType().equals(Material.DIAMOND_HELMET)) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
                // The full-inventory check happens at hit time, not when the delayed task in
                // onSwapperAxe later runs.
                if (isNonZero(PlayerUtil.isInventoryFull(player2) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // Loads the message template under config key stringTable[intConstants[2]] and
                    // replaces placeholder stringTable[intConstants[3]] with the victim's name
                    // before sending it to the attacker.
                    ChatUtil.message(player, this.mainConfig.getString(stringTable[intConstants[2]]).replace(stringTable[intConstants[3]], player2.getName()));
                    SkilledDevelopment.decodeString("", "", -1871157078, -807627704, 409746593, 4245872).length();
                    SkilledDevelopment.checkpoint();
                    // A string length is never negative, so this return is not taken and the
                    // full-inventory branch also reaches giveCooldown.
                    if (SkilledDevelopment.decodeString("", "", -1871157078, -806611936, 332077991, 5261640).length() < 0) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                } else {
                    this.onSwapperAxe(player2, player, itemStack);
                }
                // The attacker gets the cooldown whether the swap was scheduled or only the
                // warning was sent.
                this.giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        // Ignores every interaction unless isAbility accepts the player with the item in the
        // event.
        if (isZero(this.isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // Continues only for LEFT_CLICK_AIR or LEFT_CLICK_BLOCK; for example, a right click makes
        // both tests fail and the handler returns.
        if (isZero((event.getAction().equals(Action.LEFT_CLICK_AIR)) ? 1 : 0) && !isNonZero((event.getAction().equals(Action.LEFT_CLICK_BLOCK)) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        Player player = event.getPlayer();
        // The global cooldown is checked before the ability's own cooldown, and the handler
        // returns after handling it, so only one cooldown message is sent.
        if (isNonZero(this.plugin.getGlobalCooldownManager().hasGlobalCooldown(player) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Cancels the event when intConstants[1] is non-zero, the same value used as the stack
            // array size in onSwapperAxe.
            event.setCancelled(intConstants[1] != 0);
            this.plugin.getAbilityManager().stillGlobalCooldown(player);
            player.updateInventory();
            SkilledDevelopment.checkpoint();
            return;
        }
        // Here the event is cancelled and the remaining time from getCooldown is reported; with no
        // cooldown the click goes through untouched.
        if (isNonZero(this.hasCooldown(player) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            event.setCancelled(intConstants[1] != 0);
            this.plugin.getAbilityManager().stillCooldown(player, this.getName(), this.getCooldown(player));
            player.updateInventory();
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Hashes the UTF-8 password, keeps a key of intConstants[5] bytes, and decrypts the Base64
     * cipher text into a UTF-8 string; any exception is printed and yields null.
     */
    private static String decryptWithDigestKey(String cipherText, String password) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            byte[] key = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1871157078, -1783272667, 50758948, 2161926))
                .digest(password.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first 8 digest bytes and pads with zero bytes if the digest
            // is shorter.
            SecretKeySpec sks = new SecretKeySpec(Arrays.copyOf(key, intConstants[5]),
                SkilledDevelopment.decodeString("", "", -1871157078, -1783349322, 166788657, 2085271));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1871157078, -1781528850, 220899736, 3905743));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode comes from intConstants[2], the same value used as the config-key
            // slot in stringTable.
            cipher.init(intConstants[2], sks);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    /**
     * Works like decryptWithDigestKey, but it uses the full digest as the key, so the key length
     * is whatever the digest algorithm produces.
     */
    private static String decryptWithHashedKey(String cipherText, String password) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            byte[] key = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1871157078, -1781667252, 115232714, 3766291))
                .digest(password.getBytes(StandardCharsets.UTF_8));
            // No truncation happens here, so the cipher named below must accept a key of the
            // digest's full length, or init throws and null is returned.
            SecretKeySpec sks = new SecretKeySpec(key,
                SkilledDevelopment.decodeString("", "", -1871157078, -1781919763, 190100505, 3513780));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1871157078, -1785387875, 286730398, 45668));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intConstants[2], sks);
            SkilledDevelopment.checkpoint();
            decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decrypted;
    }
}
