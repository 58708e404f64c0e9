/*
 * Gives a player a jump ability: a right click with the ability item launches them straight up,
 * and when they land they get a lightning effect and timed speed and strength effects, after which
 * the potion effects they had before are put back. The three event handlers share state through
 * three collections. IN_ZEUS marks a player as mid-ability from 15 ticks after launch until 15
 * ticks after landing. LANDED makes the landing run only once, and EFFECTS holds the snapshot of
 * effects to restore. Config keys, slot indices and the constructor's arguments all come from two
 * static tables built when the class loads, the string table by decrypting Base64 text.
 */
package club.gallevex.slade.abilities.impl.z;

import club.gallevex.slade.api.ability.Ability;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

import unnamed.SkilledDevelopment;

public class ZeusAbility extends Ability {

    /**
     * Passes two STRING_TABLE entries to Ability. This works because the static initializer has
     * filled both tables before any instance can be made.
     */
    public ZeusAbility() {
        super(STRING_TABLE[INT_TABLE[0]], STRING_TABLE[INT_TABLE[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Maps a player's id to the potion effects that were active when restoreEffect first ran for
     * them. The entry lasts until a delayed restore task removes it.
     */
    private final Map<UUID, Collection<PotionEffect>> EFFECTS = Maps.newHashMap();
    /**
     * Holds the ids of players between the delayed add in onInteract and the delayed remove in
     * onMove. Landing handling and fall damage cancelling both depend on it. Because it is a list,
     * an id added twice is stored twice, and each remove call drops only the first copy.
     */
    public ArrayList<UUID> IN_ZEUS = new ArrayList<>();
    // The players whose landing was handled, until they leave IN_ZEUS
    private final ArrayList<UUID> LANDED = new ArrayList<>();
    /**
     * Slots that initStringTable does not assign, and slots whose decryption failed, stay null.
     */
    private static String[] STRING_TABLE;
    /**
     * Several entries are used as indices into STRING_TABLE, so this table has to be built first.
     */
    private static int[] INT_TABLE;

    static {
        // The order matters: initStringTable sizes its array with INT_TABLE[7] and uses INT_TABLE
        // entries as slot indices, so it would fail if INT_TABLE were still null.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Handles a click with the ability item by launching the player upward, marking them in
     * IN_ZEUS 15 ticks later, and starting the cooldown.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Returns at once when isAbility returns false for this player and item, so other
        // interactions are left untouched.
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }

        // proceeds on a right click, in the air or on a block
        if (!isNotSameReference(event.getAction(), Action.RIGHT_CLICK_AIR)
                || isSameReference(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Cancels the interaction when INT_TABLE[1] is non-zero, so the clicked block or held
            // item does not also do its normal action.
            event.setCancelled(INT_TABLE[1] != 0);

            Player player = event.getPlayer();

            // The launch only happens when generic(player) returns true. Otherwise the click is
            // still cancelled, but no velocity or cooldown is applied.
            if (isNonZero(generic(player) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The velocity is purely vertical, with its Y read from the ability file under the
                // key in STRING_TABLE[INT_TABLE[2]]. Because x and z are zero, setVelocity also
                // stops any horizontal motion.
                final Vector vector = new Vector(0, getAbilityFile().getDouble(STRING_TABLE[INT_TABLE[2]]), 0);
                SkilledDevelopment.checkpoint();
                player.setVelocity(vector);
                // The id joins IN_ZEUS only after 15 ticks. If it were added at once, onMove would
                // see the player still on the ground at launch and run the landing right away.
                // Until the id is added, fall damage is not cancelled either.
                plugin.getTaskManager().runLater(() -> {
                    IN_ZEUS.add(player.getUniqueId());
                    SkilledDevelopment.resolveString("", "", -93449342, -1936512049, 233252741, 1483279).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                }, 15L);
                // The cooldown starts at launch, not at landing.
                giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Runs on every move, but does its work only once per launch: on the first move event that
     * finds the player in IN_ZEUS, on the ground, and not yet in LANDED.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        if (isNonZero(IN_ZEUS.contains(player.getUniqueId()) ? 1 : 0)) {
            if (isNonZero(player.isOnGround() ? 1 : 0) && isZero(LANDED.contains(player.getUniqueId()) ? 1 : 0)) {
                // Recording the landing before anything else stops later move events in the same
                // stay from repeating the lightning and the effects.
                LANDED.add(player.getUniqueId());
                // strikeLightningEffect shows lightning without the damage or fire of a real
                // strike.
                player.getWorld().strikeLightningEffect(player.getLocation());
                SkilledDevelopment.resolveString("", "", -93449342, -1104420534, 287167821, 2168696).length();
                SkilledDevelopment.checkpoint();
                // After 15 ticks the player leaves both lists. This ends the fall damage
                // protection and clears LANDED, so a later launch can land again.
                plugin.getTaskManager().runLater(() -> {
                    IN_ZEUS.remove(player.getUniqueId());
                    LANDED.remove(player.getUniqueId());
                    SkilledDevelopment.resolveString("", "", -93449342, -638436718, 308555280, 862198).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                }, 15L);
                // Takes the snapshot of the player's current effects before speed and strength are
                // replaced, and schedules that snapshot to be re-added after the configured delay.
                restoreEffect(player);
                // Clears any existing speed and strength so the effects added below start fresh.
                player.removePotionEffect(PotionEffectType.SPEED);
                player.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
                SkilledDevelopment.checkpoint();
                PotionEffectType speed = PotionEffectType.SPEED;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int speedMultiplier = INT_TABLE[3];
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The duration in ticks is INT_TABLE[3] times the value configured under
                // STRING_TABLE[INT_TABLE[4]]. For example, a multiplier of 4 with a setting of 5
                // gives 20 ticks.
                int speedTime = getAbilityFile().getInt(STRING_TABLE[INT_TABLE[4]]);
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The speed amplifier is INT_TABLE[2].
                player.addPotionEffect(new PotionEffect(speed, speedMultiplier * speedTime, INT_TABLE[2]));
                SkilledDevelopment.resolveString("", "", -93449342, -1103538926, 300910296, 3050304).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                PotionEffectType damage = PotionEffectType.INCREASE_DAMAGE;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int damageMultiplier = INT_TABLE[3];
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Strength uses the same multiplier as speed, with its own setting under
                // STRING_TABLE[INT_TABLE[5]]. Its amplifier is INT_TABLE[1].
                int damageTime = getAbilityFile().getInt(STRING_TABLE[INT_TABLE[5]]);
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                player.addPotionEffect(new PotionEffect(damage, damageMultiplier * damageTime, INT_TABLE[1]));
                SkilledDevelopment.resolveString("", "", -93449342, -1105210230, 19079377, 1379000).length();
                SkilledDevelopment.checkpoint();
                // If the first snapshot is still stored, putIfAbsent keeps it, so the new speed
                // and strength are not saved for restoring. This call still schedules a second
                // restore task; if the first task has already removed the entry, the second one
                // only removes again.
                restoreEffect(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Cancels fall damage for players marked in IN_ZEUS. Other causes and other entities pass
     * through.
     */
    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0)) {
            Player player = (Player) event.getEntity();
            if (isNonZero(event.getCause().equals(EntityDamageEvent.DamageCause.FALL) ? 1 : 0)) {
                if (isNonZero(IN_ZEUS.contains(player.getUniqueId()) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // The protection covers only the span from 15 ticks after launch to 15 ticks
                    // after landing. A fall before the id is added is not cancelled.
                    event.setCancelled(INT_TABLE[1] != 0);
                }
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Saves the player's active effects once, then puts them back after a delay read from config.
     * The same call is made both before and after onMove swaps in speed and strength.
     */
    private void restoreEffect(Player player) {
        // putIfAbsent means that a repeat call made before the restore task runs keeps the older
        // snapshot.
        EFFECTS.putIfAbsent(player.getUniqueId(), player.getActivePotionEffects());
        SkilledDevelopment.resolveString("", "", -93449342, -1269794757, 365639691, 1871610).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The delay is the configured number of seconds times 20, the server's ticks per second. A
        // setting of 3 gives 60 ticks.
        plugin.getTaskManager().runLater(() -> {
            Collection<PotionEffect> effects = EFFECTS.get(player.getUniqueId());
            // The entry can be missing when an earlier task for the same player has already
            // removed it. In that case nothing is re-added.
            if (isNonNull(effects)) {
                player.addPotionEffects(effects);
                SkilledDevelopment.resolveString("", "", -93449342, 1303768158, 177208361, 4348204).length();
                SkilledDevelopment.checkpoint();
            }
            // The entry is removed either way, so the next restoreEffect call takes a fresh
            // snapshot.
            EFFECTS.remove(player.getUniqueId());
            SkilledDevelopment.resolveString("", "", -93449342, 1300189985, 167628961, 770031).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
        }, getAbilityFile().getInt(STRING_TABLE[INT_TABLE[6]]) * 20L);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Builds the nine-slot table from constant expressions and the lengths of resolved strings. It
     * is assigned to INT_TABLE only at the end, so INT_TABLE stays null until every slot is set.
     */
    private static void initIntTable() {
        final int[] intTable = new int[9];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int length = SkilledDevelopment.resolveString("", "", -93449342, 1979533775, 217825961, 2596577).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[0] = ((0xfe ^ 0xad ^ (0x7b ^ 0x2d)) & (0x4d ^ 0x3e ^ (0xc5 ^ 0xb3) ^ -length));
        SkilledDevelopment.checkpoint();
        intTable[1] = SkilledDevelopment.resolveString("", "", -93449342, 1977932993, 176747845, 995795).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[2] = SkilledDevelopment.resolveString("", "", -93449342, 1978873313, 459005393, 1936115).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[3] = (0x7f ^ 0x4e ^ (0x47 ^ 0x62));
        SkilledDevelopment.checkpoint();
        intTable[4] = SkilledDevelopment.resolveString("", "", -93449342, 1979898175, 320971055, 2960977).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[5] = (0x29 ^ 0x42 ^ (0xf5 ^ 0x9a));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[6] = (0x97 ^ 0x9f ^ (0x24 ^ 0x29));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[7] = (0x95 ^ 0xab ^ (0x75 ^ 0x4d));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[8] = (0x23 ^ 0x2b);
        SkilledDevelopment.checkpoint();
        INT_TABLE = intTable;
    }

    /**
     * Fills six slots, each decrypted from a cipher text and key pair resolved at run time. The
     * array size and every slot index come from INT_TABLE.
     */
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        String[] stringTable = new String[(INT_TABLE[7])];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Which decrypt method each slot uses decides whether the key is cut to INT_TABLE[8] bytes
        // or uses the whole digest. Swapping the two would make decryption fail and leave the slot
        // null.
        stringTable[INT_TABLE[0]] = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", -93449342, 1949737641, 146126065, 4082078), SkilledDevelopment.resolveString("", "", -93449342, 1949916068, 502047604, 4260505));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[INT_TABLE[1]] = decryptFullKey(SkilledDevelopment.resolveString("", "", -93449342, 1946367741, 67452536, 712178), SkilledDevelopment.resolveString("", "", -93449342, 1950889952, 290800262, 5234389));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[INT_TABLE[2]] = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", -93449342, 1948018700, 228269871, 2363137), SkilledDevelopment.resolveString("", "", -93449342, 1950037673, 233857047, 4382110));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[INT_TABLE[4]] = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", -93449342, 1947564899, 478241088, 1909336), SkilledDevelopment.resolveString("", "", -93449342, 1945973049, 51151393, 317486));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[INT_TABLE[5]] = decryptTruncatedKey(SkilledDevelopment.resolveString("", "", -93449342, 1948395218, 378097353, 2739655), SkilledDevelopment.resolveString("", "", -93449342, 1946757688, 248151831, 1102125));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        stringTable[INT_TABLE[6]] = decryptFullKey(SkilledDevelopment.resolveString("", "", -93449342, 1948263165, 32923603, 2607602), SkilledDevelopment.resolveString("", "", -93449342, 1949726469, 394380197, 4070906));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        STRING_TABLE = stringTable;
    }

    /**
     * Returns whether value is zero. Callers turn a boolean into 1 or 0 before calling it.
     * strictFlag10 is a constant true, so the throw branch is not taken.
     */
    private static boolean isZero(final int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!strictFlag10) {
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
     * Returns whether value is non-zero. strictFlag07 is a constant true, so a non-zero value
     * always yields true.
     */
    private static boolean isNonZero(final int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!strictFlag07) {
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
     * Returns whether value is non-null. Its guard flag is strictFlag03.
     */
    private static boolean isNonNull(final Object value) {
        boolean result;
        if (value != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!strictFlag03) {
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
     * Compares by reference, which matches equality for enum constants such as Action values.
     */
    private static boolean isNotSameReference(final Object a, final Object b) {
        boolean result;
        if (a != b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!strictFlag11) {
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
     * The reference twin of isNotSameReference, guarded by strictFlag05.
     */
    private static boolean isSameReference(final Object a, final Object b) {
        boolean result;
        if (a == b) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!strictFlag05) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }

        SkilledDevelopment.checkpoint();
        return result;
    }

    // Decodes a Base64 cipher text with a key made from the digest of the given key, cut to INT_TABLE[8] bytes.
    private static String decryptTruncatedKey(String string, final String key) {
        // The digest algorithm, key algorithm and cipher transformation names are all resolved at
        // run time. The cipher mode comes from INT_TABLE[2], so INT_TABLE must already be built.
        try {
            SkilledDevelopment.checkpoint();
            final SecretKeySpec secretKeySpec = (new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -93449342, 1948422991, 235704074, 2799978)).digest(key.getBytes(StandardCharsets.UTF_8)), INT_TABLE[8]),
                    SkilledDevelopment.resolveString("", "", -93449342, 1946873539, 308652612, 1250526)));
            SkilledDevelopment.checkpoint();
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -93449342, 1949063095, 150508475, 3440082));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(INT_TABLE[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            final byte[] bytes = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            string = new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();
        return string;
    }

    // Decodes a Base64 cipher text with a key made from the full digest of the given key.
    private static String decryptFullKey(String string, final String key) {
        // The only difference from decryptTruncatedKey is that the whole digest becomes the key,
        // so the key length equals the digest length.
        try {
            SkilledDevelopment.checkpoint();
            final SecretKeySpec secretKeySpec = (new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -93449342, 1948894024, 518652874, 3270976)).digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.resolveString("", "", -93449342, 1946179315, 175050178, 556267)));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -93449342, 1946946159, 314939862, 1323111));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(INT_TABLE[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            final byte[] bytes = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
            string = new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();
        return string;
    }

    /**
     * Constant true flags that the predicate helpers test before their throw branch.
     */
    public static final boolean strictFlag01 = true;
    public static final boolean strictFlag02 = true;
    public static final boolean strictFlag03 = true;
    public static final boolean strictFlag04 = true;
    public static final boolean strictFlag05 = true;
    public static final boolean strictFlag06 = true;
    public static final boolean strictFlag07 = true;
    public static final boolean strictFlag08 = true;
    public static final boolean strictFlag09 = true;
    public static final boolean strictFlag10 = true;
    public static final boolean strictFlag11 = true;
    public static final boolean strictFlag12 = true;
    public static final boolean strictFlag13 = true;
    public static final boolean strictFlag14 = true;
    public static final boolean strictFlag15 = true;
    public static final boolean strictFlag16 = true;
    public static final boolean strictFlag17 = true;
    public static final boolean strictFlag18 = true;


}
