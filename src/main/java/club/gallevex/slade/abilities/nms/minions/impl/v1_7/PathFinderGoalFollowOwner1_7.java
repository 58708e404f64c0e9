/*
 * Keeps a minion near its owning player as a pathfinder goal. a() compares the minion-to-owner
 * distance against two limits. Beyond tpdistance it moves the minion straight onto the owner,
 * moving it between worlds if needed. At or beyond movedistance it stores the owner's position in
 * targetX/Y/Z. b() calls a Navigation method looked up by reflection and then rechecks tpdistance,
 * and c() passes the stored target and speed to minion.getNavigation().a. The static block must
 * fill intConstants before decodedStrings, because branch results, array sizes, indexes and the
 * Cipher mode all come from those ints.
 */
package club.gallevex.slade.abilities.nms.minions.impl.v1_7;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.server.v1_7_R4.EntityInsentient;
import net.minecraft.server.v1_7_R4.EntityLiving;
import net.minecraft.server.v1_7_R4.Navigation;
import net.minecraft.server.v1_7_R4.PathfinderGoal;
import net.minecraft.server.v1_7_R4.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;

import unnamed.SkilledDevelopment;

public class PathFinderGoalFollowOwner1_7 extends PathfinderGoal {

    /**
     * The flags zeroBranchGuard, nonNegativeGuard, positiveGuard and nullGuard are each read by
     * the matching helper of the same name below; the helpers return their test result unchanged.
     */
    public static final boolean zeroBranchGuard = true;
    public static final boolean nonNegativeGuard = true;
    public static final boolean unusedFlagA = true;
    public static final boolean unusedFlagB = true;
    public static final boolean unusedFlagC = true;
    public static final boolean unusedFlagD = true;
    public static final boolean unusedFlagE = true;
    public static final boolean positiveGuard = true;
    public static final boolean nullGuard = true;
    public static final boolean unusedFlagF = true;
    public static final boolean unusedFlagG = true;
    public static final boolean unusedFlagH = true;
    public static final boolean unusedFlagI = true;
    public static final boolean unusedFlagJ = true;

    static {
        // Order matters: initStringConstants sizes decodedStrings with intConstants[1] and writes
        // at index intConstants[0], so swapping these calls would read a null array.
        initIntConstants();
        initStringConstants();
        SkilledDevelopment.markExecuted();
    }

    /**
     * Three ints, each built from the length of a decryptText result. Entries 0 and 1 act as
     * boolean results (nonzero means true) and as array sizes and indexes, and entry 2 is the mode
     * passed to Cipher.init.
     */
    private static int[] intConstants;
    /**
     * Holds the one decrypted string, stored at index intConstants[0]; b() uses it as the name of
     * the Navigation method it invokes.
     */
    private static String[] decodedStrings;

    /**
     * The same object is kept under two static types; only the EntityInsentient view is read
     * below, for its position, world, dead flag and navigation.
     */
    private final MinionEntity_v1_7 minionEntity;
    private final EntityInsentient minion;

    /**
     * Measured in blocks by Location.distance; a distance strictly greater than this makes a()
     * teleport and lets b() take its intConstants[1] result.
     */
    private final float tpdistance;
    /**
     * A distance equal to or greater than this, but not past tpdistance, makes a() record the
     * owner's position as the walk target.
     */
    private final float movedistance;
    private final double speed;

    /**
     * The NMS handle of the player passed to the constructor; all distance checks and teleports
     * read its live position.
     */
    private EntityLiving owner;
    /**
     * A snapshot of the owner's position, taken only in a()'s walking branch. c() reads it later,
     * so an owner who moves afterwards is not followed until a() records again. Before the first
     * recording all three stay 0.0.
     */
    private double targetX;
    private double targetY;
    private double targetZ;

    /**
     * The owner must be a CraftPlayer of this server build; any other Player implementation fails
     * the cast with ClassCastException.
     */
    public PathFinderGoalFollowOwner1_7(MinionEntity_v1_7 minionEntity, double speed, float tpdistance, float movedistance, Player owner) {
        this.minionEntity = minionEntity;
        this.minion = minionEntity;
        this.speed = speed;
        this.tpdistance = tpdistance;
        this.movedistance = movedistance;
        this.owner = ((CraftPlayer) owner).getHandle();
        SkilledDevelopment.markExecuted();
    }

    /**
     * Checks run in a fixed order: null owner, unnamed minion, teleport range, walk range. The
     * teleport test comes first, so a far minion jumps instead of walking; every non-walking path
     * returns the intConstants[0] result.
     */
    public boolean a() {

        if (isNull(owner)) {
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            return intConstants[0] != 0;
        }

        // Minions without a custom name never teleport or get a target here.
        if (isNull(minion.getCustomName())) {
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            return intConstants[0] != 0;
        }

        SkilledDevelopment.markExecuted();
        // Both Locations use the owner's Bukkit world even when the minion is elsewhere.
        // Location.distance rejects points in different worlds, so this compares raw coordinates
        // across worlds instead.
        Location minionLocation = new Location(owner.getBukkitEntity().getWorld(), minion.locX, minion.locY, minion.locZ);
        SkilledDevelopment.markExecuted();
        Location ownerLocation = new Location(owner.getBukkitEntity().getWorld(), owner.locX, owner.locY, owner.locZ);

        SkilledDevelopment.markExecuted();
        // Example with tpdistance 20: at distance 25, compareDistance gives 1 and the minion is
        // teleported. At exactly 20 it gives 0, so the code falls through to the movedistance
        // test.
        if (isPositive(compareDistance(minionLocation.distance(ownerLocation), tpdistance))) {
            // The old world is saved before minion.world is reassigned, so the removal below runs
            // against the world the minion actually left.
            World previous = minion.world;
            minion.world = owner.world;
            minion.setPosition(owner.locX, owner.locY, owner.locZ);
            if (previous != owner.world) {
                // As a dimension change does: the minion leaves its old world and joins the owner's
                previous.removeEntity(minion);
                // dead is cleared after the removal so the same entity object can join the owner's
                // world as a live entity under a CUSTOM spawn reason.
                minion.dead = false;
                owner.world.addEntity(minion, CreatureSpawnEvent.SpawnReason.CUSTOM);
            }
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            return intConstants[0] != 0;
        }

        SkilledDevelopment.markExecuted();
        // Example with movedistance 5 and distance 12: compareDistance gives 1, which is
        // non-negative, so the owner's current coordinates become the target.
        if (isNonNegative(compareDistance(minionLocation.distance(ownerLocation), movedistance))) {
            this.targetX = owner.locX;
            this.targetY = owner.locY;
            this.targetZ = owner.locZ;
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            return intConstants[1] != 0;
        }

        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        return intConstants[0] != 0;
    }

    /**
     * Starts from the intConstants[0] result, replaces it with the reflective navigation call when
     * that succeeds, and then picks between the two intConstants entries using the tpdistance
     * check. Only bit 0 of the chosen int decides the answer.
     */
    public boolean b() {
        SkilledDevelopment.markExecuted();
        Location minionLocation = new Location(owner.getBukkitEntity().getWorld(), minion.locX, minion.locY, minion.locZ);
        SkilledDevelopment.markExecuted();
        Location ownerLocation = new Location(owner.getBukkitEntity().getWorld(), owner.locX, owner.locY, owner.locZ);
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        boolean navigationResult = intConstants[0] != 0;

        try {
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            // the navigation method is looked up by its decoded name
            Method m = Navigation.class.getMethod(decodedStrings[intConstants[0]], new Class[intConstants[0]]);
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            m.setAccessible(intConstants[1] != 0);
            Navigation navigation = minion.getNavigation();
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            // The invoked method must return a boolean: the cast unboxes the result, and a
            // ClassCastException from it is not among the caught types.
            navigationResult = (boolean) m.invoke(navigation, new Object[intConstants[0]]);
            SkilledDevelopment.decryptText("", "", -262957084, -260360513, 46265113, 2596473).length();
            SkilledDevelopment.markExecuted();
            if (SkilledDevelopment.decryptText("", "", -262957084, -258021390, 350454145, 4935596).length() < 0) {
                SkilledDevelopment.markExecuted();
                SkilledDevelopment.markExecuted();
                SkilledDevelopment.markExecuted();
                SkilledDevelopment.markExecuted();
                SkilledDevelopment.markExecuted();
                SkilledDevelopment.markExecuted();
                SkilledDevelopment.markExecuted();
                return ((9 ^ 1) & ~(0x76 ^ 0x7e) & 1) != 0;
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        // isZero is true when the flag is false, so this branch runs only when the navigation
        // call, or the default, reports false.
        if (isZero(navigationResult)) {
            SkilledDevelopment.markExecuted();
            // The same strict greater-than test a() uses to teleport, so b() picks its
            // intConstants[1] result only for a minion already past tpdistance.
            if (isPositive(compareDistanceToLimit(minionLocation.distance(ownerLocation), tpdistance))) {
                SkilledDevelopment.markExecuted();
                SkilledDevelopment.markExecuted();
                int result = intConstants[1];
                SkilledDevelopment.decryptText("", "", -262957084, -258407697, 141565520, 4549289).length();
                SkilledDevelopment.markExecuted();
                SkilledDevelopment.markExecuted();
                if ((0x4e ^ 0x4a) < 0) {
                    SkilledDevelopment.markExecuted();
                    SkilledDevelopment.markExecuted();
                    SkilledDevelopment.markExecuted();
                    SkilledDevelopment.markExecuted();
                    SkilledDevelopment.markExecuted();
                    SkilledDevelopment.markExecuted();
                    SkilledDevelopment.markExecuted();
                    return ((0x53 ^ 0) & ~(0xc0 ^ 0x93) & 1) != 0;
                }
                SkilledDevelopment.markExecuted();
                // Only the low bit counts: a stored value of 2 yields false, and 3 yields true.
                return (result & 1) != 0;
            }
        }

        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        int result = intConstants[0];
        SkilledDevelopment.markExecuted();
        return (result & 1) != 0;
    }

    /**
     * Uses whatever target a() last stored, with the speed fixed at construction.
     */
    public void c() {
        minion.getNavigation().a(targetX, targetY, targetZ, speed);
        SkilledDevelopment.decryptText("", "", -262957084, -261632820, 403612845, 1324165).length();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
    }

    /**
     * Given a compareDistance result, true means the distance was equal to or greater than the
     * limit.
     */
    private static boolean isNonNegative(int comparisonResult) {
        SkilledDevelopment.markExecuted();
        if (comparisonResult >= 0 && !nonNegativeGuard) {
            throw null;
        }
        SkilledDevelopment.markExecuted();
        return comparisonResult >= 0;
    }

    /**
     * Given a compareDistance result, true means the distance was strictly greater than the limit.
     */
    private static boolean isPositive(int comparisonResult) {
        SkilledDevelopment.markExecuted();
        if (comparisonResult > 0 && !positiveGuard) {
            throw null;
        }
        SkilledDevelopment.markExecuted();
        return comparisonResult > 0;
    }

    private static boolean isZero(boolean flag) {
        SkilledDevelopment.markExecuted();
        if (!flag && !zeroBranchGuard) {
            throw null;
        }
        SkilledDevelopment.markExecuted();
        return !flag;
    }

    private static boolean isNull(Object obj) {
        SkilledDevelopment.markExecuted();
        if (obj == null && !nullGuard) {
            throw null;
        }
        SkilledDevelopment.markExecuted();
        return obj == null;
    }

    /**
     * Returns 1, 0 or -1 as a is greater than, equal to or less than b. If either value is NaN,
     * both comparisons fail and it returns -1, so no teleport or walk is triggered.
     */
    private static int compareDistance(double a, double b) {
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        return a > b ? 1 : a == b ? 0 : -1;
    }

    /**
     * Same three-way comparison as compareDistance, with the same NaN result of -1.
     */
    private static int compareDistanceToLimit(double a, double b) {
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        return a > b ? 1 : a == b ? 0 : -1;
    }

    /**
     * Hashes the password bytes with a MessageDigest to form the key, then Base64-decodes the
     * input and runs it through the Cipher in mode intConstants[2]. The output is read as UTF-8
     * text. Any exception is printed and null is returned.
     */
    private static String decryptString(String encrypted, String password) {
        String decrypted;
        try {
            SkilledDevelopment.markExecuted();
            SecretKeySpec key = new SecretKeySpec(
                    MessageDigest.getInstance(
                            SkilledDevelopment.decryptText(
                                    "",
                                    "",
                                    -262957084,
                                    987590398,
                                    488000841,
                                    1255397
                            )
                    )
                            .digest(
                                    password.getBytes(
                                            StandardCharsets.UTF_8
                                    )
                            ),
                    SkilledDevelopment.decryptText(
                            "",
                            "",
                            -262957084,
                            988691922,
                            151519718,
                            2356921
                    )
            );

            Cipher c = Cipher.getInstance(
                    SkilledDevelopment.decryptText(
                            "",
                            "",
                            -262957084,
                            990108299,
                            232818227,
                            3773298
                    )
            );
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            c.init(
                    intConstants[2],
                    key
            );
            SkilledDevelopment.markExecuted();

            decrypted = new String(
                    c.doFinal(
                            Base64.getDecoder().decode(
                                    encrypted.getBytes(
                                            StandardCharsets.UTF_8
                                    )
                            )
                    ),
                    StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.markExecuted();
            SkilledDevelopment.markExecuted();
            return null;
        }
        SkilledDevelopment.markExecuted();
        return decrypted;
    }

    /**
     * Each entry comes from the length of a decryptText result. Entry 0 mixes four such lengths
     * with XOR and AND against fixed values. Entries 1 and 2 are single lengths used directly.
     */
    private static void initIntConstants() {
        SkilledDevelopment.markExecuted();
        intConstants = new int[3];
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        int firstLength = SkilledDevelopment.decryptText("", "", -262957084, 988176199, 381026339, 797463).length();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        int secondLength = SkilledDevelopment.decryptText("", "", -262957084, 992212104, 44805071, 4833368).length();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        int mixed = (0x7f ^ 0x39 ^ firstLength) & (64 + 124 - 85 + 32 ^ 123 + 152 - 211 + 130 ^ -secondLength);
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        int thirdLength = SkilledDevelopment.decryptText("", "", -262957084, 989264736, 561953769, 1886000).length();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        int fourthLength = SkilledDevelopment.decryptText("", "", -262957084, 992319125, 483442176, 4940389).length();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        intConstants[0] = mixed
                & ((85 + 131 - 126 + 158 ^ 111 + 95 - 140 + 104) & (0x4e ^ 0x71 ^ (0xf9 ^ 0x94) ^ -thirdLength) ^ -fourthLength);
        SkilledDevelopment.markExecuted();
        int fifthLength = SkilledDevelopment.decryptText("", "", -262957084, 988186076, 334730163, 807340).length();
        SkilledDevelopment.markExecuted();
        intConstants[1] = fifthLength;
        SkilledDevelopment.markExecuted();
        int sixthLength = SkilledDevelopment.decryptText("", "", -262957084, 990251614, 342385839, 2872878).length();
        SkilledDevelopment.markExecuted();
        intConstants[2] = sixthLength;
        SkilledDevelopment.markExecuted();
    }

    /**
     * intConstants[0] must be below intConstants[1]; otherwise the store fails inside the static
     * initializer and the class cannot load.
     */
    private static void initStringConstants() {
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        decodedStrings = new String[intConstants[1]];
        SkilledDevelopment.markExecuted();
        SkilledDevelopment.markExecuted();
        String decoded = decryptString(
                SkilledDevelopment.decryptText("", "", -262957084, 990765403, 115291301, 3387752),
                SkilledDevelopment.decryptText("", "", -262957084, 990853196, 419841736, 3475545)
        );
        SkilledDevelopment.markExecuted();
        // If decryptString failed, null is stored here, and b()'s getMethod receives null as the
        // name.
        decodedStrings[intConstants[0]] = decoded;
        SkilledDevelopment.markExecuted();
    }
}
