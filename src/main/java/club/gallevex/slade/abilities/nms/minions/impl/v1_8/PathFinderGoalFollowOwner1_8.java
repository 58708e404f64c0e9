/*
 * A pathfinder goal that keeps a minion near the player who owns it. a() decides whether the goal
 * starts: it teleports the minion onto the owner when farther than the teleport distance, or
 * records the owner's coordinates as a target when at least the move distance away. b() decides
 * whether to continue, based on the navigation state and distance. c() sends the navigation to the
 * target that a() recorded. a() and b() return entries of a static flags array that the static
 * initializer fills, so it must run before any instance is queried.
 */
package club.gallevex.slade.abilities.nms.minions.impl.v1_8;

import net.minecraft.server.v1_8_R3.EntityInsentient;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.PathfinderGoal;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;

import unnamed.SkilledDevelopment;

public class PathFinderGoalFollowOwner1_8 extends PathfinderGoal {
    private double targetZ;
    private double targetY;
    /**
     * Two entries filled once by initFlags. a() and b() read index 0 on their plain declining
     * paths, and index 1 only where a() sets a target or where b() finds the minion far away with
     * navigation still active.
     */
    private static int[] flags;
    private final double speed;
    private double targetX;
    /**
     * Lower bound, inclusive, for a() to record a new target instead of declining.
     */
    private final float movedistance;
    /**
     * NMS handle of the owning player, set once in the constructor.
     */
    private EntityLiving owner;
    private final EntityInsentient minion;
    /**
     * Same object as minion, held under its concrete type.
     */
    private final MinionEntity_v1_8 minionEntity;
    /**
     * Distance beyond which a() teleports the minion instead of walking it.
     */
    private final float tpdistance;

    // Always-true guards; the comparison helpers throw if theirs is ever false.
    public static final boolean OWNER_GUARD = true;
    public static final boolean MINION_GUARD = true;
    public static final boolean POSITIVE_GUARD = true;
    public static final boolean NAVIGATION_GUARD = true;
    public static final boolean DISTANCE_GUARD = true;
    public static final boolean NON_NEGATIVE_GUARD = true;
    public static final boolean TELEPORT_GUARD = true;
    public static final boolean MOVE_GUARD = true;
    public static final boolean ZERO_GUARD = true;
    public static final boolean SPEED_GUARD = true;
    public static final boolean TARGET_GUARD = true;
    public static final boolean NULL_GUARD = true;

    /**
     * The player must be a CraftPlayer, otherwise the cast below throws ClassCastException.
     */
    public PathFinderGoalFollowOwner1_8(MinionEntity_v1_8 minionEntity, double speed, float tpDistance, float moveDistance, Player player) {
        this.minionEntity = minionEntity;
        this.minion = minionEntity;
        this.speed = speed;
        this.tpdistance = tpDistance;
        this.movedistance = moveDistance;
        this.owner = ((CraftPlayer) player).getHandle();
        SkilledDevelopment.step();
    }

    /**
     * Checks run in a fixed order. A null owner or an unnamed minion returns flags[0] before any
     * position is read.
     */
    public boolean a() {
        if(isNull(owner)) {
            int[] values = flags;
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            int i = values[0];
            SkilledDevelopment.step();
            return i != 0;
        }
        if(isNull(minion.getCustomName())) {
            int[] values = flags;
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            int i = values[0];
            SkilledDevelopment.step();
            return i != 0;
        }
        SkilledDevelopment.step();
        // Both locations are built in the owner's world so distance() compares raw coordinates and
        // never rejects a pair from different worlds.
        Location minionLocation = new Location(owner.getBukkitEntity().getWorld(), minion.locX, minion.locY, minion.locZ);
        SkilledDevelopment.step();
        Location ownerLocation = new Location(owner.getBukkitEntity().getWorld(), owner.locX, owner.locY, owner.locZ);
        double distance = minionLocation.distance(ownerLocation);
        SkilledDevelopment.step();
        // Teleports only when strictly farther. With tpdistance 10, a distance of 10 compares to 0
        // and is not teleported, while 10.5 compares to 1 and is.
        if(isPositive(compareDoubles(distance, tpdistance))) {
            World previous = minion.world;
            // The world is switched before setPosition so that the new coordinates apply to the
            // owner's world.
            minion.world = owner.world;
            minion.setPosition(owner.locX, owner.locY, owner.locZ);
            if (previous != owner.world) {
                // As a dimension change does: the minion leaves its old world and joins the owner's
                previous.removeEntity(minion);
                // Cleared so that the minion re-enters the owner's world as a live entity after
                // being removed from the old one.
                minion.dead = false;
                owner.world.addEntity(minion, CreatureSpawnEvent.SpawnReason.CUSTOM);
            }
            int[] values = flags;
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            int i = values[0];
            SkilledDevelopment.step();
            return i != 0;
        }
        // Same value as distance, because nothing has moved since the teleport branch was skipped.
        double moveDistance = minionLocation.distance(ownerLocation);
        SkilledDevelopment.step();
        // Inclusive bound. With movedistance 3, a distance of exactly 3 compares to 0 and still
        // records a target.
        if(isNonNegative(compareDoubles(moveDistance, movedistance))) {
            // Snapshot of the owner's position when the goal starts; c() uses this copy, not the
            // owner's live position.
            targetX = owner.locX;
            targetY = owner.locY;
            targetZ = owner.locZ;
            int[] values = flags;
            SkilledDevelopment.step();
            SkilledDevelopment.step();
            int i = values[1];
            SkilledDevelopment.step();
            return i != 0;
        }
        int[] values = flags;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        int i = values[0];
        SkilledDevelopment.step();
        return i != 0;
    }

    /**
     * Positions are rebuilt in the owner's world, as in a(). The distance test is reached only
     * when the navigation's m() reports false.
     */
    public boolean b() {
        SkilledDevelopment.step();
        Location minionLocation = new Location(owner.getBukkitEntity().getWorld(), minion.locX, minion.locY, minion.locZ);
        SkilledDevelopment.step();
        Location ownerLocation = new Location(owner.getBukkitEntity().getWorld(), owner.locX, owner.locY, owner.locZ);
        int i;
        if (isZero(minion.getNavigation().m() ? 1 : 0)) {
            double distance = minionLocation.distance(ownerLocation);
            SkilledDevelopment.step();
            // Uses the same strict comparison against tpdistance as a(), so a minion exactly at
            // that distance falls through to flags[0].
            if (isPositive(compareDoublesSecond(distance, tpdistance))) {
                int[] values = flags;
                SkilledDevelopment.step();
                SkilledDevelopment.step();
                i = values[1];
                SkilledDevelopment.decryptText("", "", -251640956, -248892246, 106658634, 2748612).length();
                SkilledDevelopment.step();
                int firstLength = SkilledDevelopment.decryptText("", "", -251640956, -246789912, 77209867, 4850946).length();
                SkilledDevelopment.step();
                // When this comparison holds, the result comes from the expression below rather
                // than from the flag read just above.
                if (-firstLength > SkilledDevelopment.decryptText("", "", -251640956, -250298749, 132852371, 1342109).length()) {
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    int secondLength = SkilledDevelopment.decryptText("", "", -251640956, -246180893, 476195857, 5459965).length();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    SkilledDevelopment.step();
                    return ((0x6f ^ 0x59 ^ (0x33 ^ 0x49)) & (102 + 154 - 177 + 175 ^ 79 + 49 - -25 + 25 ^ -secondLength) & 1) != 0;
                }
                SkilledDevelopment.step();
                // Only the low bit of the flag is tested here, whereas a() tests for any nonzero
                // value.
                return (i & 1) != 0;
            }
        }
        // Reached when the navigation's m() reports true or the distance does not exceed
        // tpdistance.
        int[] values = flags;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        i = values[0];
        SkilledDevelopment.step();
        return (i & 1) != 0;
    }

    public void c() {
        // Forwards the target recorded by a() and the configured speed to the navigation. The
        // target fields keep their values until a() overwrites them.
        minion.getNavigation().a(targetX, targetY, targetZ, speed);
        SkilledDevelopment.decryptText("", "", -251640956, -249948205, 343945783, 1692652).length();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
    }

    /**
     * Three-way comparison returning 1, 0 or -1. A NaN on either side fails both tests and yields
     * -1.
     */
    private static int compareDoublesSecond(double value, double b) {
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        return value > b ? 1 : (value == b ? 0 : -1);
    }

    /**
     * Identical to compareDoublesSecond, so a NaN distance in a() neither teleports the minion nor
     * sets a target.
     */
    private static int compareDoubles(double value, double b) {
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        return value > b ? 1 : (value == b ? 0 : -1);
    }

    /**
     * Allocates the two-entry array. Index 0 comes from a constant expression and index 1 from the
     * length of a decryptText result.
     */
    private static void initFlags() {
        SkilledDevelopment.step();
        flags = new int[2];
        int[] values = flags;
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        SkilledDevelopment.step();
        values[0] = (0x16 ^ 0x3e) & ~(0x47 ^ 0x6f);
        int[] moreValues = flags;
        SkilledDevelopment.step();
        int length = SkilledDevelopment.decryptText("", "", -251640956, 554879348, 233863071, 854081).length();
        SkilledDevelopment.step();
        moreValues[1] = length;
        SkilledDevelopment.step();
    }

    /**
     * The guard constants are final and true, so the throw inside each helper is never reached.
     */
    private static boolean isZero(int v) {
        boolean result;
        if (v == 0) {
            SkilledDevelopment.step();
            result = true;
            if (!ZERO_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.step();
            result = false;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Returns true only for an actual null reference.
     */
    private static boolean isNull(Object s) {
        boolean result;
        if (s == null) {
            SkilledDevelopment.step();
            result = true;
            if (!NULL_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.step();
            result = false;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Only a comparison result of 1 passes, so equal values count as not positive.
     */
    private static boolean isPositive(int v) {
        boolean result;
        if (v > 0) {
            SkilledDevelopment.step();
            result = true;
            if (!POSITIVE_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.step();
            result = false;
        }
        SkilledDevelopment.step();
        return result;
    }

    /**
     * Both 0 and 1 pass, which is what makes the move distance bound inclusive.
     */
    private static boolean isNonNegative(int v) {
        boolean result;
        if (v >= 0) {
            SkilledDevelopment.step();
            result = true;
            if (!NON_NEGATIVE_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.step();
            result = false;
        }
        SkilledDevelopment.step();
        return result;
    }

    static {
        // Runs when the class initializes, before any constructor or goal method can read flags.
        initFlags();
        SkilledDevelopment.step();
    }
}
