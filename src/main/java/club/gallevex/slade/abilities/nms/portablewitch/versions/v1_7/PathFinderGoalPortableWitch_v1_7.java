/*
 * Drives a companion entity that trails a player and, on a fixed cadence, spends stored energy to
 * equip an item and pass an effect key to the companion. Each call to a advances a tick counter,
 * refills energy and may trigger an effect, then either teleports the entity to the owner or
 * stores the owner's position as a walk target. c sends navigation to that stored position, so it
 * only has meaning after a has returned true. b keeps the goal going only while navigation reports
 * false and the owner is beyond the teleport distance. Text keys and some numbers come from a
 * static table built once at class load.
 */
package club.gallevex.slade.abilities.nms.portablewitch.versions.v1_7;

import club.gallevex.slade.utils.item.ItemBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.server.v1_7_R4.EntityCreature;
import net.minecraft.server.v1_7_R4.EntityInsentient;
import net.minecraft.server.v1_7_R4.EntityLiving;
import net.minecraft.server.v1_7_R4.Navigation;
import net.minecraft.server.v1_7_R4.PathfinderGoal;
import net.minecraft.server.v1_7_R4.RandomPositionGenerator;
import net.minecraft.server.v1_7_R4.Vec3D;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemStack;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

/**
 * The same companion object is both the entity that moves and the receiver of giveEffect calls.
 */
public class PathFinderGoalPortableWitch_v1_7 extends PathfinderGoal {

    private double x;
    private double y;
    private double z;
    private final double speed;
    private final float tpdistance;
    private final float movedistance;
    /**
     * Counts completed five-call blocks since the last effect attempt, for comparison with
     * giveEffectPased.
     */
    private int seconds;

    private final PortableWitch_v1_7 portableWitch;

    private final EntityInsentient bard;
    private EntityLiving owner;
    private final int maxbardEnergy;
    /**
     * Starts at zero, so nothing can be paid for until enough blocks have refilled it.
     */
    private int bardEnergy;
    private final int giveEffectPased;
    /**
     * Counts calls to a; when it reaches 5, the energy and effect block runs.
     */
    private int tick;

    private final int slownessEnergy;
    private final int weaknessEnergy;
    private final int poisonEnergy;

    private final boolean follow;

    public PathFinderGoalPortableWitch_v1_7(PortableWitch_v1_7 bard, double speed, float tpdistance, float movedistance, boolean follow, int maxBardEnergy, int giveEffectPased, Player owner, int weaknessEnergy, int slownessEnergy, int poisonEnergy) {
        this.seconds = 0;
        this.portableWitch = bard;
        this.bard = bard;
        this.speed = speed;
        this.tpdistance = tpdistance;
        this.movedistance = movedistance;
        // The cast requires the owner to be a CraftBukkit player, and the NMS handle is what gets
        // stored.
        this.owner = ((CraftPlayer) owner).getHandle();

        this.maxbardEnergy = maxBardEnergy;
        this.giveEffectPased = giveEffectPased;

        this.weaknessEnergy = weaknessEnergy;
        this.slownessEnergy = slownessEnergy;
        this.poisonEnergy = poisonEnergy;

        this.follow = follow;
    }

    public boolean a() {
        Location bard = new Location(owner.getBukkitEntity().getWorld(), this.bard.locX, this.bard.locY, this.bard.locZ);
        Location owner = new Location(this.owner.getBukkitEntity().getWorld(), this.owner.locX, this.owner.locY, this.owner.locZ);

        // Trace: tick starts at 0 and each call adds one, so the block first runs on the sixth
        // call. It is then reset to 0 and the trailing increment makes it 1, so the block repeats
        // every fifth call after that.
        if (tick == 5) {
            // Refill happens before any cost is taken, and the total is capped at maxbardEnergy.
            if(bardEnergy < maxbardEnergy) {
                bardEnergy = bardEnergy + 1;
            }

            ThreadLocalRandom random = ThreadLocalRandom.current();

            // stays 1 unless an effect was paid for with energy
            int effectId = 1;
            // The upper bound is exclusive, giving 1, 2 or 3, one value per effect.
            int randomEffectNumber = random.nextInt(1, 4);

            if(seconds == giveEffectPased) {

                // Only the randomly chosen effect is tried. If its cost can't be covered, the
                // attempt is lost without falling back to another effect, and energy is unchanged.
                // Costs are weaknessEnergy for 1, slownessEnergy for 2 and poisonEnergy for 3.
                if(bardEnergy >= weaknessEnergy && randomEffectNumber == 1) {
                    effectId = 0;
                    bardEnergy = bardEnergy - weaknessEnergy;
                }else if(bardEnergy >= slownessEnergy && randomEffectNumber == 2) {
                    effectId = 0;
                    bardEnergy = bardEnergy - slownessEnergy;
                } else if(bardEnergy >= poisonEnergy && randomEffectNumber == 3) {
                    effectId = 0;
                    bardEnergy = bardEnergy - poisonEnergy;
                }

                // The counter resets whether or not anything was paid, so attempts come at a fixed
                // rate. Example with giveEffectPased 3: blocks see 0, 1, 2 and then 3, which is an
                // attempt; it resets to 0 and is bumped to 1, then sees 1, 2, 3 again. That gives
                // one attempt every three blocks after the first four. A value of zero or below is
                // matched at most once.
                seconds = 0;
            }

            // The same random number picks both the held item and the table entry passed to
            // giveEffect, so the item shown matches the effect that was paid for.
            if (effectId == 0) {
                switch (randomEffectNumber) {
                    case 1 -> {
                        this.bard.setEquipment(0, CraftItemStack.asNMSCopy(new ItemBuilder(Material.REDSTONE).build()));
                        portableWitch.giveEffect(encodedStrings[intConstants[0]]);
                    }
                    case 2 -> {
                        this.bard.setEquipment(0, CraftItemStack.asNMSCopy(new ItemBuilder(Material.FERMENTED_SPIDER_EYE).build()));
                        portableWitch.giveEffect(encodedStrings[intConstants[2]]);
                    }
                    case 3 -> {
                        this.bard.setEquipment(0, CraftItemStack.asNMSCopy(new ItemBuilder(Material.SPIDER_EYE).build()));
                        portableWitch.giveEffect(encodedStrings[intConstants[4]]);
                    }
                    default -> {
                    }
                }
            }

            seconds = seconds + 1;
            tick = 0;
        }
        this.tick = this.tick + 1;

        if (this.owner == null) {
            return false;
        }

        if (this.bard.getCustomName() == null) {
            return false;
        }

        // With follow off the goal never starts, though the energy and effect work above still
        // runs on every call.
        if (this.follow) {
            // Beyond tpdistance the entity is moved straight onto the owner and the goal does not
            // start on this call. The world reference is copied first, so an owner in another
            // world is followed there.
            if (bard.distance(owner) > tpdistance) {
                this.bard.world = this.owner.world;
                this.bard.setPosition(this.owner.locX, this.owner.locY, this.owner.locZ);
                return false;
            } else {
                EntityCreature creature = (EntityCreature) this.bard;
                // The generated position is only checked for null; when one exists, the walk
                // target is the owner's own position, not the returned vector.
                Vec3D vec3d = RandomPositionGenerator.a(creature, intConstants[6], intConstants[7], Vec3D.a(this.owner.locX, this.owner.locY, this.owner.locZ));

                if (vec3d == null) {
                    return false;
                } else if (bard.distance(owner) >= movedistance) {
                    this.x = this.owner.locX;
                    this.y = this.owner.locY;
                    this.z = this.owner.locZ;
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Uses the coordinates last stored by a; before a first returns true they are all zero.
     */
    public void c() {
        this.bard.getNavigation().a(x, y, z, speed);
    }

    /**
     * flag stays false if the reflective lookup or call throws, so a failure falls through to the
     * distance check.
     */
    public boolean b() {
        Location bard = new Location(owner.getBukkitEntity().getWorld(), this.bard.locX, this.bard.locY, this.bard.locZ);
        Location owner = new Location(this.owner.getBukkitEntity().getWorld(), this.owner.locX, this.owner.locY, this.owner.locZ);

        boolean flag = false;

        try {
            // navigation state is read through a method looked up by name
            Method method = Navigation.class.getMethod(encodedStrings[intConstants[5]]);
            method.setAccessible(intConstants[2] != 0);

            flag = (Boolean) method.invoke(this.bard.getNavigation());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        // The goal continues only while navigation reports false and the owner is farther than
        // tpdistance; otherwise it stops.
        if(!flag) {
            return bard.distance(owner) > tpdistance;
        }

        return false;
    }

    private static boolean isNonNegative(int n) { return n >= 0; }
    private static boolean isLessThan(int a, int b) { return a < b; }
    private static boolean isNonZero(int n) { return n != 0; }
    private static boolean isPositive(int n) { return n > 0; }
    private static boolean isEqual(int a, int b) { return a == b; }
    private static boolean isZero(int n) { return n == 0; }
    private static boolean isNull(Object x) { return x == null; }
    private static boolean isAtLeast(int a, int b) { return a >= b; }
    private static int compareDoubles(double a, double b) { return a > b ? 1 : (a == b ? 0 : -1); }
    private static int compareDoubleValues(double a, double b) { return a > b ? 1 : (a == b ? 0 : -1); }
    public static final boolean alwaysTrueGuard1 = true;
    public static final boolean alwaysTrueGuard2 = true;
    public static final boolean alwaysTrueGuard3 = true;
    public static final boolean alwaysTrueGuard4 = true;
    public static final boolean alwaysTrueGuard5 = true;
    public static final boolean alwaysTrueGuard6 = true;
    public static final boolean alwaysTrueGuard7 = true;
    public static final boolean alwaysTrueGuard8 = true;
    public static final boolean alwaysTrueGuard9 = true;
    public static final boolean alwaysTrueGuard10 = true;
    public static final boolean alwaysTrueGuard11 = true;
    public static final boolean alwaysTrueGuard12 = true;
    public static final boolean alwaysTrueGuard13 = true;
    public static final boolean alwaysTrueGuard14 = true;
    public static final boolean alwaysTrueGuard15 = true;
    public static final boolean alwaysTrueGuard16 = true;
    public static final boolean alwaysTrueGuard17 = true;
    public static final boolean alwaysTrueGuard18 = true;
    public static final boolean alwaysTrueGuard19 = true;
    static { initConstants(); initStrings(); unnamed.SkilledDevelopment.markStep(); }
    private static int[] intConstants;
    private static String[] encodedStrings;
    /**
     * Fills the table of indices and parameters used for string slots, the random position search
     * and the cipher mode. Several entries come from the lengths of texts returned by
     * SkilledDevelopment.
     */
    private static void initConstants() { intConstants = new int[8]; intConstants[0] = (45 + 86 - 6 + 2 ^ (0x13 ^ 0x63)) & (0xf5 ^ 0x80 ^ (0x77 ^ 0xd) ^ -unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1032764439, 79827532, 1110582).length()); intConstants[1] = 0x8d ^ 0x88; intConstants[2] = unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1032007231, 359608817, 353374).length(); intConstants[3] = 0x1f ^ 0x1b; intConstants[4] = unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1036639716, 487684422, 4985859).length(); intConstants[5] = unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1036144674, 493674032, 4490817).length(); intConstants[6] = 95 + 27 - 31 + 85 ^ 138 + 66 - 151 + 107; intConstants[7] = 116 + 73 - 28 + 24 ^ 85 + 112 - 23 + 16; }
    /**
     * Sizes the table from intConstants[3] and fills four slots. Three are filled through
     * decodeXor and read by the effect switch; one is filled through decryptAes and holds the
     * method name read in b.
     */
    private static void initStrings() { encodedStrings = new String[intConstants[3]]; encodedStrings[intConstants[0]] = decodeXor(unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1035338115, 25535722, 3717893), unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1033888844, 471151722, 2268622)); encodedStrings[intConstants[2]] = decodeXor(unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1034771620, 178748019, 3151398), unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1034451460, 100979587, 2831238)); encodedStrings[intConstants[4]] = decodeXor(unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1035384810, 526058337, 3764588), unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1032781102, 490935323, 1160880)); encodedStrings[intConstants[5]] = decryptAes(unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1032015930, 554331973, 395708), unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1034161253, 73945302, 2541031)); }
    /**
     * Base64-decodes the input as UTF-8, then XORs each character with the key, cycling through
     * the key from index intConstants[0]. An empty key would throw on the modulo.
     */
    private static String decodeXor(String enc, String key) { enc = new String(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8); StringBuilder res = new StringBuilder(); char[] keyChars = key.toCharArray(); int idx = intConstants[0]; for (char c : enc.toCharArray()) { res.append((char)(c ^ keyChars[idx++ % keyChars.length])); if (unnamed.SkilledDevelopment.decryptText("", "", -520814097, 67328673, 130720506, 4328096).length() >= unnamed.SkilledDevelopment.decryptText("", "", -520814097, 66179372, 143456412, 3178795).length()) { return null; } } return res.toString(); }
    /**
     * Hashes the passphrase with the named digest to form the key, initialises the named cipher
     * with mode intConstants[4] and decrypts the Base64 input as UTF-8. Any failure is printed and
     * yields null, which leaves that slot null.
     */
    private static String decryptAes(String enc, String passphrase) { try { SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance(unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1036206723, 193013150, 4586536)).digest(passphrase.getBytes(StandardCharsets.UTF_8)), unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1034762654, 488357788, 3142467)); Cipher cipher = Cipher.getInstance(unnamed.SkilledDevelopment.decryptText("", "", -520814097, 1036576397, 267724615, 4956210)); cipher.init(intConstants[4], spec); return new String(cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8); } catch(Exception e) { e.printStackTrace(); } return null; }
}
