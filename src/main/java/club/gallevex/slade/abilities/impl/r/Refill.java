/*
 * Implements an ability that, on a right click accepted by the inherited checks, fills an empty
 * hand with a potion and adds potions to the inventory, then calls the inherited giveCooldown. A
 * static initializer first fills an integer table and then a string table. The constructor reads
 * two entries of the string table as the arguments to the Ability superclass. Later code uses the
 * integer table as indices, counts and the potion data value. onInteract is the event entry point:
 * it filters by ability, action and the inherited generic check before calling getRefill and then
 * giveCooldown.
 */
package club.gallevex.slade.abilities.impl.r;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import unnamed.SkilledDevelopment;

public class Refill
        extends Ability {
    /**
     * Holds the decoded strings; it is sized by intTable[3] and filled at indices intTable[0] and
     * intTable[1] by initStringTable, so it is only usable after the static initializer has run.
     */
    private static String[] stringTable;
    /**
     * Holds four integers computed in initIntTable: entry 0 serves as a start index and array
     * slot, entry 1 as a count and cancel flag, entry 2 as the potion data value and entry 3 as
     * the string table size.
     */
    private static int[] intTable;
    private final SladeAbility plugin = SladeAbility.get();
    public static final boolean guardIsZero = true;
    public static final boolean unusedGuard1 = true;
    public static final boolean unusedGuard2 = true;
    public static final boolean unusedGuard3 = true;
    public static final boolean guardIsNonZero = true;
    public static final boolean guardIsLessThan = true;
    public static final boolean unusedGuard4 = true;
    public static final boolean guardNotNull = true;
    public static final boolean unusedGuard5 = true;
    public static final boolean unusedGuard6 = true;
    public static final boolean guardIsSame = true;
    public static final boolean guardIsNotSame = true;
    public static final boolean unusedGuard7 = true;

    static {
        // initIntTable must run first, because initStringTable reads intTable[3] for its array
        // size and intTable[0] and intTable[1] as indices, and decodeBase64Xor starts its counters
        // from intTable[0].
        Refill.initIntTable();
        Refill.initStringTable();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Callers pass a boolean converted to 1 or 0, so isZero(x ? 1 : 0) has the same result as !x.
     */
    private static boolean isZero(int n) {
        boolean bl;
        if (n == 0) {
            SkilledDevelopment.checkpoint();
            bl = true;
            if (!guardIsZero) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            bl = false;
        }
        SkilledDevelopment.checkpoint();
        return bl;
    }

    public Refill() {
        // Passes the two entries written by initStringTable to the Ability constructor; their
        // meaning is defined by the superclass.
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        SkilledDevelopment.checkpoint();
    }

    private void getRefill(Player player) {
        // The contents are read once, so this array's length, not the live inventory, bounds how
        // many times the loop below adds a potion.
        ItemStack[] itemStackArray = player.getInventory().getContents();
        ItemStack itemStack = player.getItemInHand();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // One potion stack with amount intTable[1] and data value intTable[2] is built here, and
        // the same instance is reused for the hand and for every addItem call.
        ItemStack itemStack2 = new ItemStack(Material.POTION, intTable[1], (short) intTable[2]);
        // The hand is replaced only when it holds an AIR item, so an occupied hand keeps its item
        // and only the loop adds potions.
        if (Refill.isNotNull(itemStack) && Refill.isNonZero(itemStack.getType().equals(Material.AIR) ? 1 : 0)) {
            player.getInventory().setItemInHand(itemStack2);
        }
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The loop counts from intTable[0] up to the snapshot length with one addItem call per
        // step; with a start s and a snapshot of L slots it runs L minus s times, and whatever
        // addItem cannot place is not kept here.
        int n = intTable[0];
        while (true) {
            SkilledDevelopment.checkpoint();
            if (!Refill.isLessThan(n, itemStackArray.length)) {
                break;
            }
            PlayerInventory inventory = player.getInventory();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // addItem takes varargs; this array has length intTable[1] and only slot intTable[0]
            // is set to the potion.
            ItemStack[] stacks = new ItemStack[intTable[1]];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            stacks[intTable[0]] = itemStack2;
            inventory.addItem(stacks);
            SkilledDevelopment.resolveString("", "", 963705085, 1729121413, 93178853, 4226652).length();
            SkilledDevelopment.checkpoint();
            // Resends the inventory to the client after each addition so the new potions show up.
            player.updateInventory();
            ++n;
            SkilledDevelopment.resolveString("", "", 963705085, 1729371621, 385992820, 4476860).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
                SkilledDevelopment.checkpoint();
                return;
            }
        }
        SkilledDevelopment.checkpoint();
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent playerInteractEvent) {
        // Leaves at once unless isAbility accepts the event's player together with the event's
        // item.
        if (Refill.isZero(this.isAbility(playerInteractEvent.getPlayer(), playerInteractEvent.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // The condition holds exactly when the action is RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK;
        // left clicks and physical actions skip straight to the end.
        if (!Refill.isNotSame(playerInteractEvent.getAction(), Action.RIGHT_CLICK_AIR) || Refill.isSame(playerInteractEvent.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The event is cancelled when intTable[1] is non-zero, and this happens before the
            // generic check, so it is cancelled even when no refill follows.
            playerInteractEvent.setCancelled(intTable[1] != 0);
            Player player = playerInteractEvent.getPlayer();
            // The refill and the cooldown run only when the inherited generic check passes, and
            // giveCooldown is called after getRefill returns.
            if (Refill.isNonZero(this.generic(player) ? 1 : 0)) {
                this.getRefill(player);
                this.giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    private static boolean isNonZero(int n) {
        boolean bl;
        if (n != 0) {
            SkilledDevelopment.checkpoint();
            bl = true;
            if (!guardIsNonZero) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            bl = false;
        }
        SkilledDevelopment.checkpoint();
        return bl;
    }

    /**
     * Strict comparison used as the loop test in getRefill and decodeBase64Xor, so an index equal
     * to the length ends the loop.
     */
    private static boolean isLessThan(int n, int n2) {
        boolean bl;
        if (n < n2) {
            SkilledDevelopment.checkpoint();
            bl = true;
            if (!guardIsLessThan) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            bl = false;
        }
        SkilledDevelopment.checkpoint();
        return bl;
    }

    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The size comes from intTable[3]; it must exceed both intTable[0] and intTable[1], or the
        // writes below throw ArrayIndexOutOfBoundsException.
        stringTable = new String[intTable[3]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each entry is decoded from a pair of resolved strings: the first is the Base64 data and
        // the second is the key.
        String string = Refill.decodeBase64Xor(SkilledDevelopment.resolveString("", "", 963705085, 774279302, 193464403, 2733242), SkilledDevelopment.resolveString("", "", 963705085, 772078403, 195582840, 532343));
        SkilledDevelopment.checkpoint();
        stringTable[intTable[0]] = string;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        String string2 = Refill.decodeBase64Xor(SkilledDevelopment.resolveString("", "", 963705085, 771843570, 254741704, 297510), SkilledDevelopment.resolveString("", "", 963705085, 775077172, 52764388, 3531112));
        SkilledDevelopment.checkpoint();
        stringTable[intTable[1]] = string2;
        SkilledDevelopment.checkpoint();
    }

    private static boolean isNotNull(Object object) {
        boolean bl;
        if (object != null) {
            SkilledDevelopment.checkpoint();
            bl = true;
            if (!guardNotNull) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            bl = false;
        }
        SkilledDevelopment.checkpoint();
        return bl;
    }

    // Base64-decodes the first argument and XORs it with the second one used as a repeating key.
    private static String decodeBase64Xor(String string, String string2) {
        SkilledDevelopment.checkpoint();
        // The decoded bytes are read back as UTF-8, so the XOR below works on the chars of that
        // text rather than on raw bytes.
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder stringBuilder = new StringBuilder();
        char[] cArray = string2.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n = intTable[0];
        char[] cArray2 = string.toCharArray();
        SkilledDevelopment.checkpoint();
        int n2 = cArray2.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int n3 = intTable[0];
        while (Refill.isLessThan(n3, n2)) {
            SkilledDevelopment.checkpoint();
            char c = cArray2[n3];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The key index n advances alongside n3 and wraps with modulo, so with a two-char key,
            // positions 0, 1, 2 and 3 use key chars 0, 1, 0 and 1. An empty key makes the modulo
            // divide by zero and throw ArithmeticException.
            char c2 = cArray[n % cArray.length];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR is applied per char: 'A' (0x41) with key char 'a' (0x61) gives 0x20, a space,
            // and applying the same key char again restores 'A'.
            stringBuilder.append((char) (c ^ c2));
            SkilledDevelopment.resolveString("", "", 963705085, 772579208, 140052000, 1065663).length();
            SkilledDevelopment.checkpoint();
            ++n;
            ++n3;
            SkilledDevelopment.resolveString("", "", 963705085, 774913563, 299162819, 3400018).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.resolveString("", "", 963705085, 776329051, 383962048, 4815506).length() != 0) continue;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        String string3 = String.valueOf(stringBuilder);
        SkilledDevelopment.checkpoint();
        return string3;
    }

    /**
     * Compares by reference; Action is an enum, so identity matches equality for the actions
     * onInteract passes in.
     */
    private static boolean isSame(Object object, Object object2) {
        boolean bl;
        if (object == object2) {
            SkilledDevelopment.checkpoint();
            bl = true;
            if (!guardIsSame) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            bl = false;
        }
        SkilledDevelopment.checkpoint();
        return bl;
    }

    private static boolean isNotSame(Object object, Object object2) {
        boolean bl;
        if (object != object2) {
            SkilledDevelopment.checkpoint();
            bl = true;
            if (!guardIsNotSame) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            bl = false;
        }
        SkilledDevelopment.checkpoint();
        return bl;
    }

    private static void initIntTable() {
        SkilledDevelopment.checkpoint();
        // Four entries, one for each use listed at the intTable field.
        intTable = new int[4];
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
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // intTable[0] depends on this length through the final XOR in its expression, so its value
        // is only fixed when the class loads.
        int length = SkilledDevelopment.resolveString("", "", 963705085, 776235528, 244132690, 4689433).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[0] = (205 + 87 - 104 + 63 ^ 102 + 3 - -42 + 25) & (122 + 9 - -54 + 18 ^ 72 + 143 - 105 + 46 ^ -length);
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.resolveString("", "", 963705085, 772743719, 554827418, 1197624).length();
        SkilledDevelopment.checkpoint();
        // Entries 1 and 3 are string lengths, so they are never negative.
        intTable[1] = length1;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // intTable[2] is built from constants only and is later narrowed to short as the potion
        // data value.
        intTable[2] = -(~0x648c & 0x7cdf) & (~0x308 & 0x5b7f);
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.resolveString("", "", 963705085, 776896804, 382365550, 5350709).length();
        SkilledDevelopment.checkpoint();
        intTable[3] = length2;
        SkilledDevelopment.checkpoint();
    }
}
