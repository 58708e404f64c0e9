/*
 * Runs an ability in which a right click, in the air or on a block, runs a configured console
 * command and then blocks that player's next ender pearl teleport. onInteract checks
 * generic(player), reads the command from the ability file, puts the player's name in place of a
 * placeholder, dispatches it, marks the player in CANCEL_TELEPORT and applies the cooldown.
 * onTeleport cancels one ender pearl teleport for each marked player and removes the mark. The
 * static block fills intTable before stringTable, because stringTable's size, its indices and the
 * decrypt helpers all read intTable, and the constructor reads stringTable.
 */
package club.gallevex.slade.abilities.impl.f;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;

import com.google.common.collect.Sets;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

import unnamed.SkilledDevelopment;

public class FakePearl
        extends Ability
{
    /**
     * UUIDs of players whose next ender pearl teleport is to be blocked: onInteract adds them and
     * onTeleport removes them. As a set it keeps one entry per player, so several clicks before a
     * teleport still block only one teleport.
     */
    private final Set<UUID> CANCEL_TELEPORT;
    /**
     * Holds decrypted text, with both its size and its indices taken from intTable, so it is empty
     * until initStrings has run after initInts.
     */
    private static String[] stringTable;
    private final SladeAbility plugin;
    /**
     * Holds array indices, the stringTable size, the cipher mode and the key length; initInts
     * fills it first in the static block.
     */
    private static int[] intTable;
    // Constant guards, always true.
    public static final boolean flagAlpha = true;
    public static final boolean flagNotSameGuard = true;
    public static final boolean flagBeta = true;
    public static final boolean flagGamma = true;
    public static final boolean flagDelta = true;
    public static final boolean flagEpsilon = true;
    public static final boolean flagTheta = true;
    public static final boolean flagEta = true;
    public static final boolean flagNonZeroGuard = true;
    public static final boolean flagIota = true;
    public static final boolean flagSameGuard = true;
    
    @EventHandler
    private void onInteract(final PlayerInteractEvent event) {
        // Both helpers compare by reference, which works for enum constants, so the test passes
        // exactly when the action is RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK; every other action
        // skips to the end.
        if (!isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            final Player player = event.getPlayer();
            final boolean canUse = generic(player);
            // Turns the boolean into 1 or 0 and back, so the block runs exactly when
            // generic(player) returned true.
            if (isNonZero(canUse ? 1 : 0)) {
                final ConsoleCommandSender consoleSender = Bukkit.getConsoleSender();
                final FileUtil abilityFile = this.getAbilityFile();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The key comes from stringTable; if the lookup or that entry is null, the replace
                // below throws NullPointerException and the player is neither marked nor given a
                // cooldown.
                final String command = abilityFile.getString(FakePearl.stringTable[FakePearl.intTable[2]]);
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // String.replace swaps every literal occurrence of the placeholder for the
                // player's name, and the command runs with the console's authority, not the
                // player's.
                Bukkit.dispatchCommand(consoleSender, command.replace(FakePearl.stringTable[FakePearl.intTable[3]], player.getName()));
                SkilledDevelopment.decodeString("", "", -194232130, -1144988386, 111794674, 3859243).length();
                SkilledDevelopment.checkpoint();
                // Marks the player only after the dispatch has returned, so a command that throws
                // leaves no mark behind.
                this.CANCEL_TELEPORT.add(player.getUniqueId());
                SkilledDevelopment.decodeString("", "", -194232130, -1143379696, 381482109, 5467933).length();
                SkilledDevelopment.checkpoint();
                // The cooldown comes last, so it is applied only when every earlier step
                // succeeded.
                this.giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Returns true when the two references differ; the guard flag is a true constant, so the throw
     * is never reached.
     */
    private static boolean isNotSame(final Object first, final Object second) {
        boolean result;
        if (first != second) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!flagNotSameGuard) {
                throw null;
            }
        }
        else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    
    public FakePearl() {
        // Both arguments come from stringTable, which the static block has already filled before
        // any instance is built.
        super(FakePearl.stringTable[FakePearl.intTable[0]], FakePearl.stringTable[FakePearl.intTable[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        this.plugin = SladeAbility.get();
        // Each instance keeps its own set, so marks added by one FakePearl object are seen only by
        // that object's onTeleport.
        this.CANCEL_TELEPORT = Sets.newHashSet();
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Fills the six slots in order; slots 1 to 3 are the lengths of decoded strings, so they
     * depend on decodeString's output.
     */
    private static void initInts() {
        FakePearl.intTable = new int[6];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        FakePearl.intTable[0] = (0xfa ^ 0xc0) & ~(0x74 ^ 0x4e);
        SkilledDevelopment.checkpoint();
        FakePearl.intTable[1] = SkilledDevelopment.decodeString("", "", -194232130, 603858106, 352921768, 1417104).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        FakePearl.intTable[2] = SkilledDevelopment.decodeString("", "", -194232130, 603782498, 235244019, 1341496).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        FakePearl.intTable[3] = SkilledDevelopment.decodeString("", "", -194232130, 604338248, 263024354, 1897246).length();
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
        // By Java precedence the additions and subtractions on each side of ^ are done first and
        // then XORed; the result sizes stringTable.
        FakePearl.intTable[4] = 12 + 0 - -48 + 116 ^ 90 + 65 - 55 + 80;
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
        // Evaluated the same way as slot 4; the result is the number of digest bytes that
        // decryptTruncatedKey keeps as its key.
        FakePearl.intTable[5] = 42 + 28 - -89 + 3 ^ 63 + 88 - 116 + 135;
        SkilledDevelopment.checkpoint();
    }
    
    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The array length must be greater than each of intTable[0] to intTable[3], or one of the
        // stores below throws ArrayIndexOutOfBoundsException during class setup.
        FakePearl.stringTable = new String[FakePearl.intTable[4]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The first two entries use the full digest as the key and the last two use a cut digest;
        // any entry whose decryption fails is stored as null.
        FakePearl.stringTable[FakePearl.intTable[0]] = decryptHashedKey(SkilledDevelopment.decodeString("", "", -194232130, -1403907610, 173763496, 602972), SkilledDevelopment.decodeString("", "", -194232130, -1399445499, 152417941, 5065083));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        FakePearl.stringTable[FakePearl.intTable[1]] = decryptHashedKey(SkilledDevelopment.decodeString("", "", -194232130, -1399270621, 276058774, 5239961), SkilledDevelopment.decodeString("", "", -194232130, -1400813722, 419412942, 3696860));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        FakePearl.stringTable[FakePearl.intTable[2]] = decryptTruncatedKey(SkilledDevelopment.decodeString("", "", -194232130, -1401787951, 77519958, 2722631), SkilledDevelopment.decodeString("", "", -194232130, -1400923713, 423883789, 3586869));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        FakePearl.stringTable[FakePearl.intTable[3]] = decryptTruncatedKey(SkilledDevelopment.decodeString("", "", -194232130, -1401417726, 458890355, 3092856), SkilledDevelopment.decodeString("", "", -194232130, -1400644965, 112741516, 3865617));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }
    
    // Decrypts a Base64 string with a key cut from the digest of the given key string.
    private static String decryptTruncatedKey(final String encrypted, final String inputString) {
        // Any failure inside the try, such as a null key string, an unknown algorithm, a bad key
        // size, bad Base64 or bad padding, prints the stack trace and returns null.
        String result;
        try {
            SkilledDevelopment.checkpoint();
            final MessageDigest md = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -194232130, -1402001064, 475565918, 3517448));
            final byte[] keyBytes = md.digest(inputString.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps the first intTable[5] digest bytes, or pads with zero bytes if
            // that count is longer than the digest, so the key size is fixed whatever the key
            // string's length.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, FakePearl.intTable[5]), SkilledDevelopment.decodeString("", "", -194232130, -1405011217, 514379392, 507295));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -194232130, -1404281370, 52815111, 1237142));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // intTable[2] is passed as the Cipher operation mode, so its value must be one of
            // Cipher's mode constants or init throws and the method returns null.
            cipher.init(FakePearl.intTable[2], keySpec);
            SkilledDevelopment.checkpoint();
            // The input is Base64-decoded from its UTF-8 bytes before doFinal, and the plaintext
            // bytes are read back as UTF-8.
            final byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            result = new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (final Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    
    @EventHandler
    private void onTeleport(final PlayerTeleportEvent event) {
        boolean pearlTeleport;
        // Only teleports caused by an ender pearl are looked at; other causes leave any mark in
        // place.
        if (event.getCause().equals(PlayerTeleportEvent.TeleportCause.ENDER_PEARL)) {
            pearlTeleport = true;
        }
        else {
            pearlTeleport = false;
        }
        // Because && short-circuits, the set is checked only for pearl teleports.
        if (isNonZero(pearlTeleport ? 1 : 0) && isNonZero(this.CANCEL_TELEPORT.contains(event.getPlayer().getUniqueId()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Sets cancelled to whether intTable[1] is nonzero.
            event.setCancelled(FakePearl.intTable[1] != 0);
            // Removing the mark means each use of the ability blocks exactly one later pearl
            // teleport.
            this.CANCEL_TELEPORT.remove(event.getPlayer().getUniqueId());
            SkilledDevelopment.decodeString("", "", -194232130, 1220437181, 186778126, 4917717).length();
            SkilledDevelopment.checkpoint();
        }
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Returns true for any nonzero value, negative ones included.
     */
    private static boolean isNonZero(final int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!flagNonZeroGuard) {
                throw null;
            }
        }
        else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    
    // Decrypts a Base64 string with the full digest of the given key string as key.
    private static String decryptHashedKey(final String encrypted, final String inputString) {
        // Unlike decryptTruncatedKey, the whole digest is the key, so the digest length must be a
        // key size the cipher accepts, or init throws and null is returned.
        String result;
        try {
            SkilledDevelopment.checkpoint();
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -194232130, -1404032543, 532303479, 1486004)).digest(inputString.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", -194232130, -1401895221, 68329954, 3623326));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -194232130, -1404433894, 548336397, 1084653));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(FakePearl.intTable[2], keySpec);
            SkilledDevelopment.checkpoint();
            final byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            result = new String(decrypted, StandardCharsets.UTF_8);
        }
        catch (final Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    
    /**
     * Returns true only for the same reference, which gives equality for the enum Action values it
     * is given.
     */
    private static boolean isSame(final Object first, final Object second) {
        boolean result;
        if (first == second) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!flagSameGuard) {
                throw null;
            }
        }
        else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    
    static {
        // initInts must run before initStrings, because initStrings and both decrypt helpers read
        // intTable.
        initInts();
        initStrings();
        SkilledDevelopment.checkpoint();
    }
}
