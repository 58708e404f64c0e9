/*
 * A follow-and-buff behaviour for a witch entity that belongs to one player, written as a 1.8
 * server pathfinding goal. Each call to a() advances a tick counter, and once per tick period it
 * adds energy, rolls a random number, and may spend energy to show an item and apply one of three
 * effects through the witch. a() then decides whether to teleport the witch to its owner or to
 * store the owner's position as a walk target. c() reads that target and starts navigation. b()
 * keeps the goal going only while the witch is far away and navigation is still active.
 */
package club.gallevex.slade.abilities.nms.portablewitch.versions.v1_8;

import club.gallevex.slade.utils.item.ItemBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.server.v1_8_R3.EntityCreature;
import net.minecraft.server.v1_8_R3.EntityInsentient;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.PathfinderGoal;
import net.minecraft.server.v1_8_R3.RandomPositionGenerator;
import net.minecraft.server.v1_8_R3.Vec3D;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

/**
 * The witch is held twice, as bard and as portableWitch, so that navigation can be driven through
 * the entity and effects through the witch class.
 */
public class PathFinderGoalPortableWitch_v1_8 extends PathfinderGoal {

    private final EntityInsentient bard;
    private final PortableWitch_v1_8 portableWitch;
    private final boolean follow;
    private final float tpdistance;
    private final float movedistance;
    /**
     * x, y and z hold the walk target that a() writes and c() reads, so a() must run before c()
     * for the target to be current.
     */
    private double x;
    private double y;
    private double z;
    private final double speed;
    private final int maxbardEnergy;
    private final int weaknessEnergy;
    private final int slownessEnergy;
    private final int poisonEnergy;
    private final int giveEffectPased;
    private EntityLiving owner;
    /**
     * tick counts calls to a() within one period, and seconds counts completed periods since the
     * last effect roll.
     */
    private int tick;
    private int seconds;
    private int bardEnergy;

    @Override
    public boolean a() {
        // Both locations use the owner's world, so distance() compares them even when the witch's
        // own world differs.
        Location Bard = new Location(owner.getBukkitEntity().getWorld(), bard.locX, bard.locY, bard.locZ);
        Location ownerLoc = new Location(owner.getBukkitEntity().getWorld(), owner.locX, owner.locY, owner.locZ);
        // The body below runs once each time tick reaches intConstants[1]. tick is then reset to 0
        // at the end of the block and incremented straight after.
        if (tick == intConstants[1]) {
            // Energy can pass maxbardEnergy by up to intConstants[2] minus one, because the check
            // happens before the addition.
            if (bardEnergy < maxbardEnergy) {
                bardEnergy += intConstants[2];
            }
            // nextInt excludes its upper bound, so rash falls between intConstants[2] and 3.
            int rash = ThreadLocalRandom.current().nextInt(intConstants[2], intConstants[3]);
            // sond stays at intConstants[2] unless a branch pays for an effect, in which case it
            // becomes 0 and marks the payment.
            int sond = intConstants[2];
            // seconds is reset after every roll, whether or not an effect was paid for. Because of
            // the increment further down, the next roll comes giveEffectPased periods later. If
            // seconds ever passes giveEffectPased, the equality never matches again.
            if (seconds == giveEffectPased) {
                // Each branch needs a different rash value, so at most one cost is taken per roll.
                // If the witch cannot afford the rolled effect, nothing is spent.
                if (bardEnergy >= weaknessEnergy && rash == intConstants[2]) {
                    bardEnergy -= weaknessEnergy;
                    sond = intConstants[0];
                } else if (bardEnergy >= slownessEnergy && rash == intConstants[1]) {
                    bardEnergy -= slownessEnergy;
                    sond = intConstants[0];
                } else if (bardEnergy >= poisonEnergy && rash == intConstants[4]) {
                    bardEnergy -= poisonEnergy;
                    sond = intConstants[0];
                }
                seconds = intConstants[0];
            }
            // An effect was paid for: show the matching item and apply it
            if (sond == intConstants[0]) {
                // The cases use the literal values 1 to 3 and put the item in equipment slot 0.
                // Each case passes a different entry of encryptedStrings to giveEffect.
                switch (rash) {
                    case 1: {
                        bard.setEquipment(intConstants[0], CraftItemStack.asNMSCopy(new ItemBuilder(Material.REDSTONE).build()));
                        portableWitch.giveEffect(encryptedStrings[intConstants[0]]);
                        break;
                    }
                    case 2: {
                        bard.setEquipment(intConstants[0], CraftItemStack.asNMSCopy(new ItemBuilder(Material.FERMENTED_SPIDER_EYE).build()));
                        portableWitch.giveEffect(encryptedStrings[intConstants[2]]);
                        break;
                    }
                    case 3: {
                        bard.setEquipment(intConstants[0], CraftItemStack.asNMSCopy(new ItemBuilder(Material.SPIDER_EYE).build()));
                        portableWitch.giveEffect(encryptedStrings[intConstants[1]]);
                        break;
                    }
                    default:
                        break;
                }
            }
            seconds += intConstants[2];
            tick = intConstants[0];
        }
        tick += intConstants[2];
        // intConstants[0] is 0, so every expression of the form 0 & intConstants[1] evaluates to
        // false.
        if (owner == null) {
            return (intConstants[0] & intConstants[1]) != 0;
        } else if (bard.getCustomName() == null) {
            return (intConstants[0] & intConstants[1]) != 0;
        } else if (follow) {
            // Too far away: teleport straight to the owner
            if (Bard.distance(ownerLoc) > tpdistance) {
                bard.world = owner.world;
                bard.setPosition(owner.locX, owner.locY, owner.locZ);
                return (intConstants[0] & intConstants[1]) != 0;
            }
            // This cast needs the witch to be an EntityCreature and throws ClassCastException
            // otherwise.
            final EntityCreature creature = (EntityCreature) bard;
            // The generated position is only tested for null. When no position is found, the goal
            // does not start.
            Vec3D positionVector = RandomPositionGenerator.a(creature, intConstants[5], intConstants[6], new Vec3D(owner.locX, owner.locY, owner.locZ));
            if (positionVector == null) {
                return (intConstants[0] & intConstants[1]) != 0;
            }
            // Between movedistance and tpdistance the owner's current position is saved as the
            // target. The result is true only when intConstants[2] is odd.
            if (Bard.distance(ownerLoc) >= movedistance) {
                x = owner.locX;
                y = owner.locY;
                z = owner.locZ;
                return (intConstants[2] & 1) != 0;
            }
            return (intConstants[0] & intConstants[1]) != 0;
        } else {
            return (intConstants[0] & intConstants[1]) != 0;
        }
    }

    /**
     * None of these helpers ever throw, because every guard flag they read is true, so each one
     * simply returns its comparison.
     */
    private static boolean isEqual(int a, int b) {
        boolean result = a == b;
        if (result && !equalGuard) {
            throw null;
        }
        return result;
    }

    private static boolean isAtLeast(int a, int b) {
        boolean result = a >= b;
        if (result && !atLeastGuard) {
            throw null;
        }
        return result;
    }

    private static boolean isLessThan(int a, int b) {
        boolean result = a < b;
        if (result && !lessThanGuard) {
            throw null;
        }
        return result;
    }

    private static boolean isZero(int a) {
        boolean result = a == 0;
        if (result && !zeroGuard) {
            throw null;
        }
        return result;
    }

    private static boolean isNonZero(int a) {
        boolean result = a != 0;
        if (result && !nonZeroGuard) {
            throw null;
        }
        return result;
    }

    private static boolean isPositive(int a) {
        boolean result = a > 0;
        if (result && !positiveGuard) {
            throw null;
        }
        return result;
    }

    private static boolean isNull(Object a) {
        boolean result = a == null;
        if (result && !nullGuard) {
            throw null;
        }
        return result;
    }

    private static boolean isPositiveOrZero(int a) {
        boolean result = a >= 0;
        if (result && !guardFlag2) {
            throw null;
        }
        return result;
    }

    /**
     * Returns 1 if d is greater than d1, 0 if they are equal, and -1 otherwise, so a NaN argument
     * gives -1.
     */
    private static int compareDoubles(double d, double d1) {
        return d > d1 ? 1 : d == d1 ? 0 : -1;
    }

    private static int compareDistances(double d, double d1) {
        return d > d1 ? 1 : d == d1 ? 0 : -1;
    }

    /**
     * player must be a CraftPlayer, since its handle becomes the owner entity. seconds starts at
     * 0, so the first roll comes after giveEffectPased periods.
     */
    public PathFinderGoalPortableWitch_v1_8(PortableWitch_v1_8 portableWitch, double speed, float tpdistance,
            float movedistance, boolean follow, int maxbardEnergy, int giveEffectPased, Player player,
            int weaknessEnergy, int slownessEnergy, int poisonEnergy) {
        this.seconds = intConstants[0];
        this.portableWitch = portableWitch;
        this.bard = portableWitch;
        this.speed = speed;
        this.tpdistance = tpdistance;
        this.movedistance = movedistance;
        this.owner = ((CraftPlayer) player).getHandle();
        this.maxbardEnergy = maxbardEnergy;
        this.giveEffectPased = giveEffectPased;
        this.weaknessEnergy = weaknessEnergy;
        this.slownessEnergy = slownessEnergy;
        this.poisonEnergy = poisonEnergy;
        this.follow = follow;
    }

    @Override
    public boolean b() {
        Location Bard = new Location(owner.getBukkitEntity().getWorld(), bard.locX, bard.locY, bard.locZ);
        Location ownerLoc = new Location(owner.getBukkitEntity().getWorld(), owner.locX, owner.locY, owner.locZ);
        // The goal continues only while navigation m() is false and the witch is farther than
        // tpdistance. In that case it returns true when intConstants[2] is odd, and false
        // otherwise.
        if (!this.bard.getNavigation().m() && Bard.distance(ownerLoc) > tpdistance) {
            return (intConstants[2] & 1) != 0;
        }
        return (intConstants[0] & intConstants[1]) != 0;
    }

    @Override
    public void c() {
        // Walks toward the target stored by the last a() call that reached the movedistance
        // branch.
        this.bard.getNavigation().a(this.x, this.y, this.z, this.speed);
    }

    /**
     * Each of these flags is a constant true, so the throw branches in the comparison helpers are
     * never taken.
     */
    public static final boolean guardFlag1 = true;
    public static final boolean lessThanGuard = true;
    public static final boolean guardFlag3 = true;
    public static final boolean guardFlag2 = true;
    public static final boolean nonZeroGuard = true;
    public static final boolean guardFlag5 = true;
    public static final boolean nullGuard = true;
    public static final boolean guardFlag8 = true;
    public static final boolean zeroGuard = true;
    public static final boolean atLeastGuard = true;
    public static final boolean guardFlag9 = true;
    public static final boolean equalGuard = true;
    public static final boolean guardFlag10 = true;
    public static final boolean positiveGuard = true;
    public static final boolean guardFlag15 = true;
    public static final boolean guardFlag16 = true;
    public static final boolean guardFlag17 = true;
    public static final boolean guardFlag18 = true;
    public static final boolean guardFlag19 = true;
    /**
     * Both arrays are filled once by the static block before any instance method can read them.
     */
    private static int[] intConstants;
    private static String[] encryptedStrings;

    static {
        // initIntConstants must run first, because initEncryptedStrings sizes its array with
        // intConstants[4] and indexes it with entries 0, 1 and 2.
        initIntConstants();
        initEncryptedStrings();
    }

    private static void initIntConstants() {
        intConstants = new int[8];
        intConstants[0] = 0;
        // Several entries are the lengths of decoded strings rather than literals.
        intConstants[1] = SkilledDevelopment.decodeString("", "", 504677903, 771120056, 478749578, 3122013).length();
        intConstants[2] = SkilledDevelopment.decodeString("", "", 504677903, 768447303, 471081946, 449260).length();
        intConstants[3] = 4;
        intConstants[4] = SkilledDevelopment.decodeString("", "", 504677903, 773451140, 17835074, 5453097).length();
        intConstants[5] = 16;
        intConstants[6] = 7;
        intConstants[7] = 8;
    }

    private static void initEncryptedStrings() {
        // intConstants[4] must be greater than entries 0, 1 and 2, or the assignments below throw
        // ArrayIndexOutOfBoundsException.
        encryptedStrings = new String[intConstants[4]];
        encryptedStrings[intConstants[0]] = decryptShortKey(
                SkilledDevelopment.decodeString("", "", 504677903, 772222696, 348073036, 5234823),
                SkilledDevelopment.decodeString("", "", 504677903, 772095912, 161612107, 5108039));
        encryptedStrings[intConstants[2]] = decryptFullKey(
                SkilledDevelopment.decodeString("", "", 504677903, 769199343, 279442659, 2211470),
                SkilledDevelopment.decodeString("", "", 504677903, 771260372, 45599953, 4272499));
        encryptedStrings[intConstants[1]] = decryptFullKey(
                SkilledDevelopment.decodeString("", "", 504677903, 767819481, 28810547, 831608),
                SkilledDevelopment.decodeString("", "", 504677903, 771804894, 551826798, 4817021));
    }

    /**
     * The key is the digest of keyText cut down to its first intConstants[7] (8) bytes. The
     * ciphertext is Base64-decoded, decrypted, and read back as UTF-8. Any exception is printed
     * and null is returned, so an encryptedStrings entry can end up null and be passed to
     * giveEffect that way.
     */
    private static String decryptShortKey(String ciphertext, String keyText) {
        try {
            byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 504677903, 736576653, 280742873, 868245))
                    .digest(keyText.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(keyBytes, intConstants[7]),
                    SkilledDevelopment.decodeString("", "", 504677903, 737344664, 248413054, 1636256));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 504677903, 737840897, 389047826, 2132489));
            cipher.init(intConstants[1], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like decryptShortKey but uses the whole digest as the key bytes. It also returns null
     * after printing any exception.
     */
    private static String decryptFullKey(String ciphertext, String keyText) {
        try {
            SecretKeySpec key = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 504677903, 736933077, 239791271, 1224634))
                            .digest(keyText.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("", "", 504677903, 740955928, 323425439, 5247485));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 504677903, 737492627, 229949660, 1784184));
            cipher.init(intConstants[1], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
