/*
 * A player-versus-player melee ability that checks for a hit from behind and then replaces the
 * hit's damage with a configured amount. Victim and attacker must both be players, and the
 * attacker must hold the ability item. The two view directions must lie within one radian of each
 * other. The static initializer first fills intTable, then builds stringTable by decrypting
 * encoded text. The constructor and onDamage read both tables, so both must be filled before
 * either runs. The damage and effect-duration values come from the ability's config file, using
 * keys held in stringTable.
 */
package club.gallevex.slade.abilities.impl.b;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class BackstabAbility extends Ability {

    /**
     * Holds small integers used as array indices, a cipher mode, a key length and effect
     * parameters; filled once by initIntTable.
     */
    private static int[] intTable;
    /**
     * Holds decrypted strings: the two constructor arguments and the config keys for damage and
     * duration; slots never assigned stay null.
     */
    private static String[] stringTable;
    /**
     * These three flags are constant true, so the throw null branches in the assert helpers can
     * never run.
     */
    public static final boolean NON_ZERO_GUARD = true;
    public static final boolean NON_POSITIVE_GUARD = true;
    public static final boolean ZERO_GUARD = true;

    static {
        // Order matters: initStringTable sizes its array and picks its slots from intTable, so the
        // integer table must already be filled.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Turns an int flag into a boolean: 1 gives true and 0 gives false, so it acts as value != 0.
     */
    private static boolean assertNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NON_ZERO_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    public BackstabAbility() {
        // The name and second constructor argument are stringTable entries at intTable[0] and
        // intTable[1]; if their decryption failed, null is passed to the superclass.
        super(stringTable[intTable[0]], stringTable[intTable[1]]);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns true for zero or any negative value; used on compare results, so it means "first is
     * less than or equal to second".
     */
    private static boolean assertNonPositive(int value) {
        boolean result;
        if (value <= 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NON_POSITIVE_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Decrypts Base64 data with a key cut from the digest of the given key string
    private static String decryptTruncatedKey(String data, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // The key string is hashed to bytes with a digest algorithm named by a decoded string;
            // a null key causes an exception that the catch below turns into null.
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -853453238, -1264051761, 111921776, 4487251))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf cuts the digest to intTable[7] bytes, or pads it with zero bytes if
            // the digest is shorter, to form the cipher key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(digest, intTable[7]),
                    SkilledDevelopment.decodeString("",
                    "",
                    -853453238, -1263228928, 433229242, 5310084));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -853453238, -1264667543, 159543951, 3871469));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode is the value in intTable[2], which also serves elsewhere as a
            // stringTable index.
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure in hashing, key setup, Base64 decoding or the cipher is printed, and the
            // method returns null instead of throwing.
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Three-way compare with a NaN edge: if either side is NaN, neither < nor == holds, so the
     * result is 1. For example, compareDoubles(8.0, 8.0) gives 0 and compareDoubles(5.0, 8.0)
     * gives -1.
     */
    private static int compareDoubles(double first, double second) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return first < second ? -1 : first == second ? 0 : 1;
    }

    /**
     * Same three-way rule as compareDoubles. With direction NaN the result is 1, so the backstab
     * check treats it as out of range.
     */
    private static int compareFloats(float first, float second) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return first < second ? -1 : first == second ? 0 : 1;
    }

    /**
     * Mirror of assertNonZero: it is true only when value is exactly 0.
     */
    private static boolean assertZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ZERO_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    // Decrypts Base64 data with the full digest of the given key string
    private static String decryptFullKey(String data, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // Unlike decryptTruncatedKey, the whole digest is used as the key, so the key length
            // equals the digest's output length.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -853453238, -1265875560, 255465091, 2663487))
                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("",
                    "",
                    -853453238, -1267448916, 166704388, 1090131));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    -853453238, -1266853123, 494172891, 1685924));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Uses the same mode value from intTable[2] as the truncated-key variant.
            cipher.init(intTable[2], secretKeySpec);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Initialize integer table
     */
    private static void initIntTable() {
        // The array has eight slots, and each slot from 0 through 7 is assigned once below.
        intTable = new int[8];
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
        // Entry 0 depends on the length of this decoded string combined with constant bit
        // operations.
        int length = SkilledDevelopment.decodeString("",
                "",
                -853453238, -297326801, 412363153, 1515196).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Java gives + and - priority over ^, and ^ priority over nothing but &, so the sums are
        // computed first, then XORed with -length, then ANDed.
        intTable[0] = (0xeb ^ 0x90 ^ (0x2d ^ 0x11)) & (88 + 160 - 213 + 176 ^ 12 + 142 - 97 + 91 ^ -length);
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decodeString("",
                "",
                -853453238, -294125767, 334991368, 4716230).length();
        SkilledDevelopment.checkpoint();
        // Entries 1, 2 and 5 are the lengths of decoded strings, not fixed constants.
        intTable[1] = length;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decodeString("",
                "",
                -853453238, -294874460, 245629870, 3967537).length();
        SkilledDevelopment.checkpoint();
        intTable[2] = length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Entries 3, 4, 6 and 7 come from constant expressions alone.
        intTable[3] = 91 + 121 - 112 + 52;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[4] = 0x36 ^ 0x1a ^ (0x38 ^ 0);
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decodeString("",
                "",
                -853453238, -295252994, 197596791, 3589003).length();
        SkilledDevelopment.checkpoint();
        intTable[5] = length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[6] = 38 + 62 - 57 + 85 ^ 106 + 112 - 194 + 108;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[7] = 0xeb ^ 0x8a ^ (0xfb ^ 0x92);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Runs for every entity-on-entity damage event; all work is gated by the checks below.
     */
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        // Proceeds only when the entity hit and the damager are both players; any other pairing
        // falls straight through to the end.
        if (assertNonZero(event.getEntity() instanceof Player ? 1 : 0)
                && assertNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
            final Player target = (Player) event.getEntity();
            final Player shooter = (Player) event.getDamager();
            // Returns early when the item in the attacker's hand is not this ability's item.
            if (assertZero(isAbility(shooter.getItemInHand()) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                return;
            }
            // The inherited generic check on the attacker must pass before direction is tested.
            if (assertNonZero(generic(shooter) ? 1 : 0)) {
                // Vector.angle gives radians between the two facing vectors. Facing the same way
                // gives 0, and facing each other gives about 3.14.
                final float direction = Math.abs(target.getLocation().getDirection()
                        .angle(shooter.getLocation().getDirection()));
                SkilledDevelopment.checkpoint();
                // Proceeds only when the angle is at most 1.0 radian. An angle of 0.5 gives
                // compare -1 and passes, while 1.2 gives 1 and stops.
                if (assertNonPositive(compareFloats(direction, 1.0F))) {
                    SkilledDevelopment.checkpoint();
                    // The event's own damage is zeroed so that only the health change made below
                    // takes effect.
                    event.setDamage(0.0);
                    FileUtil abilityFile = this.getAbilityFile();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int damageIndex = intTable[2];
                    SkilledDevelopment.checkpoint();
                    // The damage value is read from the ability file under the key at
                    // stringTable[intTable[2]].
                    final double damage = abilityFile.getDouble(stringTable[damageIndex]);
                    // Sets health to 0 when it is at most the damage, so health never goes
                    // negative. For example, health 6 with damage 8 gives 0.
                    if (assertNonPositive(compareDoubles(target.getHealth(), damage))) {
                        SkilledDevelopment.checkpoint();
                        target.setHealth(0.0);
                        SkilledDevelopment.decodeString("",
                                "",
                                -853453238, 209157728, 203028488, 3327464).length();
                        SkilledDevelopment.checkpoint();
                        int firstLength = SkilledDevelopment.decodeString("",
                                "",
                                -853453238, 207516202, 77566870, 1685938).length();
                        SkilledDevelopment.checkpoint();
                        int secondLength = SkilledDevelopment.decodeString("",
                                "",
                                -853453238, 208245180, 239044220, 2414916).length();
                        SkilledDevelopment.checkpoint();
                        // When the two decoded string lengths differ, the method returns before
                        // the effects, slowness, cooldown and message.
                        if (-firstLength != -secondLength) {
                            SkilledDevelopment.checkpoint();
                            return;
                        }
                    } else {
                        // For example, health 20 with damage 8 leaves 12.
                        double health = target.getHealth();
                        SkilledDevelopment.checkpoint();
                        target.setHealth(health - damage);
                    }

                    final World world = target.getLocation().getWorld();
                    final Location location = event.getEntity().getLocation();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // Places the visual effect one block above the victim's location.
                    final Location effectLocation = location.add(0.0, 1.0, 0.0);
                    final Effect effect = Effect.STEP_SOUND;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // The effect's data argument is intTable[3].
                    world.playEffect(effectLocation, effect, intTable[3]);

                    World soundWorld = target.getLocation().getWorld();
                    Location soundLocation = target.getLocation();
                    Sound sound = Sound.ITEM_BREAK;
                    SkilledDevelopment.checkpoint();
                    // Volume 100 makes the sound audible far from the victim; pitch 1 is normal
                    // pitch.
                    soundWorld.playSound(soundLocation, sound, 100.0F, 1.0F);

                    SkilledDevelopment.checkpoint();
                    // The slowness goes to the attacker, not the victim.
                    PotionEffectType effectType = PotionEffectType.SLOW;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int durationMultiplier = intTable[4];
                    FileUtil durationFile = this.getAbilityFile();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int durationIndex = intTable[5];
                    SkilledDevelopment.checkpoint();
                    int duration = durationFile.getInt(stringTable[durationIndex]);
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // Duration is intTable[4] times the configured int read under
                    // stringTable[intTable[5]]. Amplifier is intTable[0].
                    shooter.addPotionEffect(new PotionEffect(effectType, durationMultiplier * duration, intTable[0]));
                    SkilledDevelopment.decodeString("",
                            "",
                            -853453238, 206694139, 43395630, 863875).length();
                    SkilledDevelopment.checkpoint();
                    // The cooldown and the target message are applied only after a backstab that
                    // reached this point.
                    this.giveCooldown(shooter);
                    SladeAbility.get().getAbilityManager().sendTargetMessage(target, shooter, this);
                }
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Requires intTable to be filled, since both the array size and the slot indices come from it.
     */
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        // The array is sized by intTable[6]; only four slots are written below, and any others
        // remain null.
        stringTable = new String[intTable[6]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The first entry uses the full-digest key, while the remaining three use the truncated
        // key. A failed decrypt stores null.
        String value = decryptFullKey(SkilledDevelopment.decodeString("",
                "",
                -853453238, -1262828311, 460550491, 4701686),
                SkilledDevelopment.decodeString("",
                "",
                -853453238, -1267503881, 507797949, 26116));
        SkilledDevelopment.checkpoint();
        // Slot intTable[0] feeds the constructor's first argument.
        stringTable[intTable[0]] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decryptTruncatedKey(SkilledDevelopment.decodeString("",
                "",
                -853453238, -1265715296, 275021892, 1814701),
                SkilledDevelopment.decodeString("",
                "",
                -853453238, -1267402840, 123008963, 127157));
        SkilledDevelopment.checkpoint();
        // Slot intTable[1] feeds the constructor's second argument.
        stringTable[intTable[1]] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decryptTruncatedKey(SkilledDevelopment.decodeString("",
                "",
                -853453238, -1264104869, 241977304, 3425128),
                SkilledDevelopment.decodeString("",
                "",
                -853453238, -1265970855, 207356968, 1559142));
        SkilledDevelopment.checkpoint();
        // Slot intTable[2] is the config key for damage that onDamage reads.
        stringTable[intTable[2]] = value;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decryptTruncatedKey(SkilledDevelopment.decodeString("",
                "",
                -853453238, -1267463101, 129268239, 66896),
                SkilledDevelopment.decodeString("",
                "",
                -853453238, -1265679505, 84954389, 1850492));
        SkilledDevelopment.checkpoint();
        // Slot intTable[5] is the config key for the slowness duration.
        stringTable[intTable[5]] = value;
        SkilledDevelopment.checkpoint();
    }
}
