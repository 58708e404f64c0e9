/*
 * Implements a fishing-rod grappling ability: when a player holding the ability item has their
 * hook fail or stick in the ground near a suitable block, they are launched toward the hook, and
 * right-clicks with the item pass through checkIfCan, enable-state and cooldown checks. The static
 * initializer fills intTable first and then stringTable, whose size and slot indices are read from
 * intTable, so the order of those two calls matters. String entries come from decodeXor or
 * decryptAes applied to text from SkilledDevelopment.decryptText. They supply the constructor
 * arguments and the configuration keys read through getAbilityFile. The comparison helpers wrap
 * ==, != and <, and the event handlers route their branch conditions through them.
 */
package club.gallevex.slade.abilities.impl.g;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

import unnamed.SkilledDevelopment;

public class Grappling extends Ability {

	/**
	 * Obtained once for each Grappling object at construction, and used by onInteract to reach the
	 * ability and global cooldown managers.
	 */
	private final SladeAbility plugin = SladeAbility.get();

    /**
     * Filled once by initStringTable, and read through indices held in intTable rather than at
     * fixed positions.
     */
    private static String[] stringTable;
    /**
     * Seven slots set by initIntTable. Slots 4, 5 and 6 are the literals 4, 5 and 8, while slots 0
     * to 3 come from lengths of decryptText results.
     */
    private static int[] intTable;

    /**
     * These constants are true at compile time, so the negated checks inside the comparison
     * helpers are false and each helper simply returns its comparison.
     */
    public static final boolean flagA = true;
    public static final boolean flagB = true;
    public static final boolean zeroGuard = true;
    public static final boolean nonZeroGuard = true;
    public static final boolean flagC = true;
    public static final boolean flagD = true;
    public static final boolean notEqualGuard = true;
    public static final boolean lessThanGuard = true;
    public static final boolean guardFlagE = true;
    public static final boolean notSameGuard = true;
    public static final boolean flagF = true;
    public static final boolean flagG = true;
    public static final boolean sameGuard = true;
    public static final boolean flagH = true;

    static {
        // This call must come before initStringTable, which sizes its array from intTable[5] and
        // stores entries at indices taken from intTable[0] to intTable[4].
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    private static void initIntTable() {
        intTable = new int[7];
        int[] table = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Slot 0 is computed as 0x17 & (0x17 ^ -length). For example, a length of 1 gives -1, so
        // 0x17 ^ -1 has none of 0x17's bits and the result is 0.
        int length = SkilledDevelopment.decryptText("", "", 118921178, 1899083887, 368857584, 4800521).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[0] = 0x17 & (0x17 ^ -length);
        SkilledDevelopment.checkpoint();
        int length1 = SkilledDevelopment.decryptText("", "", 118921178, 1897382640, 269311555, 3099274).length();
        SkilledDevelopment.checkpoint();
        table[1] = length1;
        SkilledDevelopment.checkpoint();
        int length2 = SkilledDevelopment.decryptText("", "", 118921178, 1894600988, 270645452, 317622).length();
        SkilledDevelopment.checkpoint();
        table[2] = length2;
        SkilledDevelopment.checkpoint();
        int length3 = SkilledDevelopment.decryptText("", "", 118921178, 1898510568, 145583551, 4227202).length();
        SkilledDevelopment.checkpoint();
        table[3] = length3;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        table[4] = 4;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The literal 5 becomes the stringTable length, so every index drawn from slots 0 to 4
        // must lie in 0 to 4, or initStringTable throws ArrayIndexOutOfBoundsException.
        table[5] = 5;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // This is the number of digest bytes decryptAes keeps as its key.
        table[6] = 8;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Pulls the player toward the hook. Fish states are compared by reference, which works because
     * enum constants are singletons.
     */
    @EventHandler
    public void onGrappling(PlayerFishEvent event) {
        Player player = event.getPlayer();
        ItemStack item = player.getItemInHand();
        // !notSame(state, FAILED_ATTEMPT) means state == FAILED_ATTEMPT, so the outer branch runs
        // only for FAILED_ATTEMPT or IN_GROUND; other states such as CAUGHT_FISH do nothing.
        if (isNonZero(this.isAbility(event.getPlayer(), item) ? 1 : 0) && (!notSame(event.getState(), PlayerFishEvent.State.FAILED_ATTEMPT) || isSame(event.getState(), PlayerFishEvent.State.IN_GROUND))) {
            Location fishHook = event.getHook().getLocation();
            SkilledDevelopment.checkpoint();
            World world = fishHook.getWorld();
            double hookX = fishHook.getX();
            double hookY = fishHook.getY();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The block one above the hook is one of the alternatives that allow the pull.
            Location fishHookAbove = new Location(world, hookX, hookY + 1.0, fishHook.getZ());
            Location fishHookBottom = fishHook.getBlock().getLocation();
            double blockY = fishHook.getBlock().getLocation().getY();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            fishHookBottom.setY(blockY - 1.0);
            // Player and hook are compared by block X and Z, so standing in the hook's column
            // rules out the first alternative of the condition below.
            Location playerLoc = player.getLocation();
            int playerX = playerLoc.getBlockX();
            int playerZ = playerLoc.getBlockZ();
            Location fishHookLoc = event.getHook().getLocation();
            int fishHookX = fishHookLoc.getBlockX();
            int fishHookZ = fishHookLoc.getBlockZ();
            double fishHookY = fishHookLoc.getY();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Look at the block just below the hook
            fishHookLoc.setY(fishHookY - 1.0);
            // By Java precedence this is (differentX && differentZ && belowNotAir &&
            // belowNotStationaryWater) || aboveNotAir || IN_GROUND. So a hook in the ground, or
            // one with a non-air block above it, pulls even when the player shares its column.
            if (notEqualInt(playerX, fishHookX) && notEqualInt(playerZ, fishHookZ) && notSame(fishHookLoc.getBlock().getType(), Material.AIR) && !isSame(fishHookLoc.getBlock().getType(), Material.STATIONARY_WATER) || !isSame(fishHookAbove.getBlock().getType(), Material.AIR) || isSame(event.getState(), PlayerFishEvent.State.IN_GROUND)) {
                // The distance is taken while Y still points one block below the hook, before the
                // next lines restore it.
                double length = fishHookLoc.distance(playerLoc);
                double y = fishHookLoc.getY();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Restores the hook height so the direction vector aims at the hook itself.
                fishHookLoc.setY(y + 1.0);
                Vector playerVec = playerLoc.toVector();
                Vector fishHookVec = fishHookLoc.toVector();
                // Bukkit's subtract and normalize change fishHookVec in place, so
                // vectorFromPlayerToHook and normalizedVector are that same object. If the player
                // is exactly at this point, the length is zero and normalize produces NaN
                // components.
                Vector vectorFromPlayerToHook = fishHookVec.subtract(playerVec);
                Vector normalizedVector = vectorFromPlayerToHook.normalize();
                FileUtil abilityFile = this.getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int divisorIndex = intTable[2];
                SkilledDevelopment.checkpoint();
                // The configured divisor sets the pull strength as distance / divisor. For
                // example, a 12-block distance with divisor 4 gives a pull of length 3 toward the
                // hook, and a divisor of 0 gives infinite components under double arithmetic.
                double divisor = abilityFile.getDouble(stringTable[divisorIndex]);
                SkilledDevelopment.checkpoint();
                Vector multipliedVector = normalizedVector.multiply(length / divisor);
                SkilledDevelopment.checkpoint();
                FileUtil secondAbilityFile = this.getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int velocityIndex = intTable[3];
                SkilledDevelopment.checkpoint();
                // Read from the key at stringTable[intTable[3]], this value becomes the X
                // component of the extra push.
                double velocity = secondAbilityFile.getDouble(stringTable[velocityIndex]);
                FileUtil thirdAbilityFile = this.getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int zIndex = intTable[4];
                SkilledDevelopment.checkpoint();
                // The push (x, 0.5, z) is normalized before being added, so its length is 1. With
                // x and z both 0 it becomes (0, 1, 0), a one-unit upward boost.
                Vector addedVector = new Vector(velocity, 0.5, thirdAbilityFile.getDouble(stringTable[zIndex]));
                player.setVelocity(multipliedVector.add(addedVector.normalize()));
                // getItemMeta returns a copy, so the unbreakable flag takes effect only when
                // setItemMeta writes it back. The flag's value comes from intTable slot 1.
                ItemMeta meta = item.getItemMeta();
                ItemMeta.Spigot spigot = meta.spigot();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                spigot.setUnbreakable(intTable[1] != 0);
                item.setItemMeta(meta);
                // The cooldown starts only after a pull. A fish event that fails the block checks
                // leaves it untouched.
                this.giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Callers pass booleans as 1 or 0, so isZero(x ? 1 : 0) reads as !x.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!zeroGuard) {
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
     * isNonZero(x ? 1 : 0) is equivalent to x.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!nonZeroGuard) {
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
     * Entries at indices from slots 2 and 3 go through decryptAes and the others through
     * decodeXor. Both decoders can return null, which is then stored as that slot's entry.
     */
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable = new String[intTable[5]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The entries at the indices from slots 0 and 1 are the two constructor arguments that
        // tableEntry reads.
        int index0 = intTable[0];
        String entry0 = decodeXor(SkilledDevelopment.decryptText("", "", 118921178, 926397428, 532937474, 733742), SkilledDevelopment.decryptText("", "", 118921178, 928165594, 278366385, 2501908));
        SkilledDevelopment.checkpoint();
        stringTable[index0] = entry0;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index1 = intTable[1];
        String entry1 = decodeXor(SkilledDevelopment.decryptText("", "", 118921178, 926362953, 270149914, 699267), SkilledDevelopment.decryptText("", "", 118921178, 928389447, 255034850, 2725761));
        SkilledDevelopment.checkpoint();
        stringTable[index1] = entry1;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index2 = intTable[2];
        // This entry is the divisor key used by onGrappling.
        String entry2 = decryptAes(SkilledDevelopment.decryptText("", "", 118921178, 927677011, 213023678, 2013325), SkilledDevelopment.decryptText("", "", 118921178, 927428215, 394729178, 1764529));
        SkilledDevelopment.checkpoint();
        stringTable[index2] = entry2;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index3 = intTable[3];
        // This entry is the key for the X component of the push.
        String entry3 = decryptAes(SkilledDevelopment.decryptText("", "", 118921178, 929961184, 257726170, 4297498), SkilledDevelopment.decryptText("", "", 118921178, 928499242, 503671590, 2835556));
        SkilledDevelopment.checkpoint();
        stringTable[index3] = entry3;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index4 = intTable[4];
        // Slot 4 holds 4, so this entry is stringTable[4], the key for the Z component of the
        // push.
        String entry4 = decodeXor(SkilledDevelopment.decryptText("", "", 118921178, 925678567, 386951230, 14881), SkilledDevelopment.decryptText("", "", 118921178, 926592375, 345888882, 928689));
        SkilledDevelopment.checkpoint();
        stringTable[index4] = entry4;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Checks run in a fixed order. The first one that fails cancels the event, using the flag from
     * intTable slot 1, and stops, so for example a disabled ability is reported before any
     * cooldown.
     */
    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        if (isZero(this.isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // True for RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK. Left clicks and physical actions skip
        // every check.
        if (!isZero((event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0)) || isNonZero((event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0))) {
            Player player = event.getPlayer();
            // When checkIfCan refuses the player's current location, the event is cancelled and
            // this method sends nothing further.
            if (isZero(this.checkIfCan(player, player.getLocation()) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                event.setCancelled(intTable[1] != 0);
                SkilledDevelopment.checkpoint();
                return;
            }
            // When the ability is not enabled, the manager's disable is called for this player
            // with the ability's name.
            if (isZero(this.plugin.getAbilityManager().isEnable(this) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                event.setCancelled(intTable[1] != 0);
                this.plugin.getAbilityManager().disable(player, this.getName());
                SkilledDevelopment.checkpoint();
                return;
            }
            // The global cooldown is checked before the ability's own cooldown. updateInventory
            // resends the player's inventory after the cancelled interaction.
            if (isNonZero(this.plugin.getGlobalCooldownManager().hasGlobalCooldown(player) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                event.setCancelled(intTable[1] != 0);
                this.plugin.getAbilityManager().stillGlobalCooldown(player);
                player.updateInventory();
                SkilledDevelopment.checkpoint();
                return;
            }
            if (isNonZero(this.hasCooldown(player) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                event.setCancelled(intTable[1] != 0);
                // This is the last check, so leaving this branch ends the handler just as a return
                // would.
                this.plugin.getAbilityManager().stillCooldown(player, this.getName(), this.getCooldown(player));
                player.updateInventory();
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Used for the block-coordinate comparisons in onGrappling.
     */
    private static boolean notEqualInt(int a, int b) {
        boolean result;
        if (a != b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!notEqualGuard) {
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
     * Drives the loop bound in decodeXor.
     */
    private static boolean lessThan(int a, int b) {
        boolean result;
        if (a < b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!lessThanGuard) {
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
     * Reference inequality, used for enum and Material comparisons where identity and equality
     * coincide.
     */
    private static boolean notSame(Object a, Object b) {
        boolean result;
        if (a != b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!notSameGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXor(String encodedText, String secretKey) {
        SkilledDevelopment.checkpoint();
        // The decoded bytes are read back as UTF-8 text, so the XOR below works on chars rather
        // than on the raw bytes.
        encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder decodedText = new StringBuilder();
        char[] secretKeyChars = secretKey.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // keyIndex and i both start at intTable[0]. If that slot is not 0, the leading characters
        // are skipped and key use starts at the same offset.
        int keyIndex = intTable[0];
        char[] encodedChars = encodedText.toCharArray();
        SkilledDevelopment.checkpoint();
        int length = encodedChars.length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = intTable[0];
        while (lessThan(i, length)) {
            SkilledDevelopment.checkpoint();
            int encodedChar = encodedChars[i];
            SkilledDevelopment.checkpoint();
            int keyLength = secretKeyChars.length;
            SkilledDevelopment.checkpoint();
            // The key repeats: a 3-char key is used at positions 0, 1, 2, 0, 1 and so on. An empty
            // key makes keyLength 0, and the % then throws ArithmeticException on the first
            // character.
            int keyPosition = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            char keyChar = secretKeyChars[keyPosition];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            decodedText.append((char) (encodedChar ^ keyChar));
            SkilledDevelopment.decryptText("", "", 118921178, 928025512, 401550521, 2395461).length();
            SkilledDevelopment.checkpoint();
            keyIndex++;
            i++;
            SkilledDevelopment.decryptText("", "", 118921178, 928419367, 155837997, 2789316).length();
            SkilledDevelopment.checkpoint();
            // Returns null from inside the loop whenever the first length is not greater than the
            // second, so decoded text comes back only if this test is false on every pass.
            if (SkilledDevelopment.decryptText("", "", 118921178, 928010389, 491416588, 2380338).length() <= SkilledDevelopment.decryptText("", "", 118921178, 930566696, 434952125, 4936645).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        String s = String.valueOf(decodedText);
        SkilledDevelopment.checkpoint();
        return s;
    }

    // Derives the key from a digest of secretKey and decrypts the Base64 payload
    private static String decryptAes(String encodedText, String secretKey) {
        String decryptedPayload;
        try {
            SkilledDevelopment.checkpoint();
            // The digest algorithm, key algorithm and cipher transformation names all come from
            // decryptText.
            MessageDigest sha = MessageDigest.getInstance(
                    SkilledDevelopment.decryptText("", "", 118921178, 928159534, 450406611, 2529448)
            );
            byte[] secretKeyBytes = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Keeps the first intTable[6] bytes of the digest as the key. Arrays.copyOf would pad
            // with zero bytes if the digest were shorter.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(secretKeyBytes, intTable[6]),
                    SkilledDevelopment.decryptText("", "", 118921178, 926179237, 347497120, 549151));
            Cipher cipher = Cipher.getInstance(
                    SkilledDevelopment.decryptText("", "", 118921178, 930889425, 107745055, 5259339));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode is read from intTable slot 2, the same slot that gives the
            // stringTable index for the divisor key.
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            byte[] decodedPayload = Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8));
            decryptedPayload = new String(cipher.doFinal(decodedPayload), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return decryptedPayload;
    }

    /**
     * Reference equality, used for the fish-state and Material checks.
     */
    private static boolean isSame(Object a, Object b) {
        boolean result;
        if (a == b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!sameGuard) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Reads a table string for the super constructor call
    private static String tableEntry(int slot) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Maps a slot number to a stringTable index, so tableEntry(0) returns
        // stringTable[intTable[0]], which need not be stringTable[0].
        int index = intTable[slot];
        SkilledDevelopment.checkpoint();
        return stringTable[index];
    }

    /**
     * Static initialization finishes before any constructor runs, so both table entries are
     * already decoded when super is called.
     */
    public Grappling() {
        super(tableEntry(0), tableEntry(1));
        SkilledDevelopment.checkpoint();
    }

}
