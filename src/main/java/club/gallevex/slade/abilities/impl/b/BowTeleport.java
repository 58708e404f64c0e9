/*
 * Provides a bow ability with three handlers. onLaunch tags a projectile with metadata named after
 * the ability when a Player fires it while holding the ability item. onDamage acts when a tagged
 * arrow hits a player: it puts the shooter on cooldown and, after a delay, teleports the shooter
 * to where the victim is standing when the task runs. onInteract handles right-clicks with the
 * ability item and sends a cooldown message when generic(player) is false. The two constructor
 * arguments come from stringTable, which the static initializer builds from decoded text after it
 * fills intTable, so both tables exist before any instance does.
 */
package club.gallevex.slade.abilities.impl.b;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.metadata.FixedMetadataValue;

import unnamed.SkilledDevelopment;

public class BowTeleport extends Ability {

    /**
     * The plugin instance is looked up once, when each ability object is constructed, and shared
     * by all three handlers for tasks, cooldown messages and metadata ownership.
     */
    private final SladeAbility plugin = SladeAbility.get();

    /**
     * Filled only by initStringTable; its size and slots come from intTable, so it is meaningless
     * until initIntTable has run.
     */
    private static String[] stringTable;
public BowTeleport() {
        // Reads stringTable at the slots given by intTable[0] and intTable[1]; the static block at
        // the end of the class runs before any constructor, so both tables are already set. If
        // decryption failed, the first argument is null.
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        SkilledDevelopment.tick();
    }
public static final boolean opaqueFlag1 = true;
public static final boolean opaqueFlag2 = true;
public static final boolean opaqueFlag3 = true;
public static final boolean opaqueFlag4 = true;
public static final boolean opaqueFlag5 = true;
public static final boolean opaqueFlag6 = true;
public static final boolean opaqueFlag7 = true;
public static final boolean opaqueFlag8 = true;
public static final boolean opaqueFlag9 = true;
public static final boolean opaqueFlag10 = true;
public static final boolean opaqueFlag11 = true;
public static final boolean opaqueFlag12 = true;
public static final boolean opaqueFlag13 = true;

    /**
     * Converts an int flag back to a boolean; call sites pass 1 or 0 built from a boolean, so
     * isZero means the original test was false.
     */
    private static boolean isZero(int value) {

        boolean condition;

        if (value == 0) {
            SkilledDevelopment.tick();
            condition = true;
            if (!opaqueFlag12) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            condition = false;
        }
        SkilledDevelopment.tick();
        return condition;
    }


    private static boolean isNonZero(int value) {

        boolean condition;

        if (value != 0) {
            SkilledDevelopment.tick();
            condition = true;
            if (!opaqueFlag2) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            condition = false;
        }
        SkilledDevelopment.tick();
        return condition;
    }

    /**
     * Plain strict less-than; drives the loop bound in decodeXorString, where i equal to the
     * length stops the loop.
     */
    private static boolean isLessThan(int left, int right) {
        boolean condition;

        if (left < right) {
            SkilledDevelopment.tick();
            condition = true;
            if (!opaqueFlag3) {
                throw null;
            }
        } else {
            SkilledDevelopment.tick();
            condition = false;
        }
        SkilledDevelopment.tick();
        return condition;
    }

    /**
     * MONITOR priority with ignoreCancelled means this runs after other handlers and skips hits
     * that were cancelled, so no teleport is scheduled for blocked damage.
     */
    @EventHandler(priority = EventPriority.MONITOR,
            ignoreCancelled = true)
    public void onDamage(EntityDamageByEntityEvent event) {
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) &&
                isNonZero(event.getDamager() instanceof Projectile ? 1 : 0)) {
            Projectile projectile = (Projectile) event.getDamager();
            if (isNonZero(projectile instanceof Arrow ? 1 : 0) &&
                    isNonZero(projectile.hasMetadata(getName()) ? 1 : 0)) {
                Player shot = (Player) event.getEntity();
                // The cast to Player holds because onLaunch only tags projectiles whose shooter is
                // a Player.
                Player shooter = (Player) projectile.getShooter();

                // The cooldown is applied at hit time, not at launch, so untagged or missed arrows
                // never cost the shooter a cooldown.
                giveCooldown(shooter);

                plugin.getTaskManager().runLater(() -> {
                    // The victim's location is read inside the task, so the shooter lands where
                    // the victim stands when the delay ends, not where the hit occurred.
                    Location loc = shot.getLocation().clone();
                    shooter.teleport(loc);
                    SkilledDevelopment.resolveString("", "", 1225909406, -1944378898, 108618393, 4992281).length();
                    SkilledDevelopment.tick();
                    SkilledDevelopment.tick();
                }, 60L);

                plugin.getAbilityManager()
                        .sendTargetMessage(shot, shooter, this);
            }
        }
        SkilledDevelopment.tick();
    }

    @EventHandler
    public void onLaunch(ProjectileLaunchEvent event) {
        // Returns early for dispensers or any other non-player shooter, which keeps the later cast
        // to Player valid.
        if (isNonZero(event.getEntity().getShooter() instanceof Player != true ? 1 : 0)) {
            SkilledDevelopment.tick();
            return;
        }

        Player shooter = (Player) event.getEntity().getShooter();
        // Only projectiles fired while the shooter holds an item that passes isAbility(shooter,
        // item) get tagged; all others leave no trace for onDamage.
        if (isNonZero(isAbility(shooter, shooter.getItemInHand()) != true ? 1 : 0)) {
            SkilledDevelopment.tick();
            return;
        }

        Projectile projectile = event.getEntity();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // The metadata key is the ability name, matching the hasMetadata check in onDamage; the
        // stored value is intTable[1] != 0, but only its presence is read.
        projectile.setMetadata(getName(), new FixedMetadataValue(plugin, intTable[1] != 0));
        SkilledDevelopment.tick();
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {

        // Leaves every interaction whose item does not pass isAbility untouched.
        if (isZero(isAbility(event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.tick();
            return;
        }

        // Both tests must fail to return, so the handler continues only for right-clicks in the
        // air or on a block.
        if (isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0) &&
                !isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
            SkilledDevelopment.tick();
            return;
        }

        Player player = event.getPlayer();
        // When generic(player) returns false, the event's cancelled state is set from intTable[1],
        // the remaining cooldown is sent to the player and the inventory is resynced.
        if (isZero(generic(player) ? 1 : 0)) {
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            event.setCancelled(intTable[1] != 0);
            plugin.getAbilityManager().stillCooldown(player, getName(),
                    getCooldown(player));
            player.updateInventory();
        }
        SkilledDevelopment.tick();
    }

    // String Decoder System

    private static int[] intTable;

    /**
     * Must run before initStringTable, decodeXorString and decryptAes, which all index into or
     * size by this table.
     */
    private static void initIntTable() {
        SkilledDevelopment.tick();
        int[] tempIntTable = new int[4];
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int length = SkilledDevelopment.resolveString("", "", 1225909406, -27347317, 67883196, 4747905).length();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // Mixes fixed bit patterns with the negated length of a resolved string; the result is the
        // first stringTable slot and the start index of the XOR loop.
        tempIntTable[0] = (0x1b ^ 0x51 ^ (0x2c ^ 0x6b)) & (0x34 ^ 0x13 ^ (0x1a ^ 0x30) ^ -length);
        SkilledDevelopment.tick();
        // This length serves as the second stringTable slot and, through != 0, as the metadata
        // value and the cancel flag.
        tempIntTable[1] = SkilledDevelopment.resolveString("", "", 1225909406, -31140167, 470572338, 955055).length();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // Sizes stringTable and is later passed as the mode argument to cipher.init.
        tempIntTable[2] = SkilledDevelopment.resolveString("", "", 1225909406, -28847436, 430894973, 3247786).length();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // A literal used as the number of digest bytes kept for the cipher key.
        tempIntTable[3] = 0x68 ^ 0xc ^ (0xe0 ^ 0x8c);
        intTable = tempIntTable;
        SkilledDevelopment.tick();
    }

    private static void initStringTable() {
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // The array length comes from intTable[2], so it must exceed both slot indices or the
        // stores below throw.
        String[] tempStringTable = new String[intTable[2]];
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();

        tempStringTable[intTable[0]] = decryptAes(
                SkilledDevelopment.resolveString("", "", 1225909406, -29472571, 428391362, 2655166),
                SkilledDevelopment.resolveString("", "", 1225909406, -28681941, 23182250, 3445796));
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();

        tempStringTable[intTable[1]] = decodeXorString(
                SkilledDevelopment.resolveString("", "", 1225909406, -29960462, 403605680, 2167275),
                SkilledDevelopment.resolveString("", "", 1225909406, -30470355, 175090841, 1657382));
        SkilledDevelopment.tick();

        stringTable = tempStringTable;
        SkilledDevelopment.tick();
    }

    /**
     * Base64-decodes data as UTF-8 text, then XORs each char with the key, cycling through it by
     * keyIndex % keyChars.length. An empty key makes that modulus throw ArithmeticException.
     * Example: data char 'A' (0x41) with key char space (0x20) gives 'a' (0x61).
     */
    private static String decodeXorString(String data, String key) {

        SkilledDevelopment.tick();
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        SkilledDevelopment.tick();

        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        int keyIndex = intTable[0];
        char[] dataChars = data.toCharArray();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        SkilledDevelopment.tick();
        // i and keyIndex start at the same value and advance together, so the key position always
        // tracks the data position.
        int i = intTable[0];
        while (isLessThan(i, dataChars.length)) {
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            obfAppend(result, dataChars[i], keyChars[keyIndex % keyChars.length]);
            SkilledDevelopment.resolveString("", "", 1225909406, -29947878, 105138881, 2179894).length();
            SkilledDevelopment.tick();

            keyIndex++;
            i++;
            SkilledDevelopment.resolveString("", "", 1225909406, -31781515, 510621433, 346257).length();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            if (null != null) {
                SkilledDevelopment.tick();
                SkilledDevelopment.tick();
                return null;
            }
        }

        String decoded = String.valueOf(result);
        SkilledDevelopment.tick();
        return decoded;
    }

    /**
     * Works char by char, so a result can hold any 16-bit value.
     */
    private static void obfAppend(StringBuilder result, char dataChar, char keyChar) {
        result.append((char) (dataChar ^ keyChar));
    }


    /**
     * Hashes secret with a digest chosen by name, keeps the first intTable[3] bytes as a key, and
     * inits a named cipher with mode intTable[2]. It then decrypts the Base64 input and reads the
     * bytes as UTF-8. Any exception is printed and turns into a null result.
     */
    private static String decryptAes(String strToDecrypt, String secret) {
        String finalresult;
        try {
            SkilledDevelopment.tick();
            MessageDigest sha = MessageDigest.getInstance(
                    SkilledDevelopment.resolveString("", "", 1225909406, -30557676, 262695476, 1571146));
            byte[] keyBytes = sha.digest(secret.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, intTable[3]),
                    SkilledDevelopment.resolveString("", "", 1225909406, -31914239, 386450246, 214583));
            Cipher cipher = Cipher.getInstance(
                    SkilledDevelopment.resolveString("", "", 1225909406, -29003373, 164300150, 3125449));
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            cipher.init(intTable[2], secretKey);
            SkilledDevelopment.tick();
            finalresult = new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            return null;
        }

        SkilledDevelopment.tick();
        return finalresult;
    }


    static {
        // Order matters: initStringTable reads intTable, so swapping these calls would hit a null
        // array.
        initIntTable();
        initStringTable();
        SkilledDevelopment.tick();
    }
}
