/*
 * A target filter for the pathfinder goal in PathFinderGoalChooseOwnerEnemiesv1_8 that picks
 * enemies for the owner's creature; apply forwards every candidate to isTargetable. A candidate
 * first goes through the optional wrapped predicate, then, if it is a human, through a distance
 * check against a range shrunk for sneaking and invisibility. Candidates that pass are handed to
 * the owner's isFitTarget. Every rejection returns flagTable[0] != 0, and the same flag is passed
 * to isFitTarget; the static initializer fills that table before any instance exists.
 */
package club.gallevex.slade.abilities.nms.minions.impl.v1_8;

import com.google.common.base.Predicate;

import net.minecraft.server.v1_8_R3.EntityHuman;
import net.minecraft.server.v1_8_R3.EntityLiving;

import unnamed.SkilledDevelopment;

class NearestSelectorTarget implements Predicate {

    /**
     * Optional first filter; when null, isNonNull skips it and every candidate goes on to the
     * range check.
     */
    final Predicate predicate;
private static int[] flagTable;

    /**
     * Supplies the base target range, the creature that distances are measured from, and the final
     * isFitTarget check.
     */
    final PathFinderGoalChooseOwnerEnemiesv1_8 owner;

    NearestSelectorTarget(PathFinderGoalChooseOwnerEnemiesv1_8 owner, final Predicate predicate) {
        this.owner = owner;
        this.predicate = predicate;
SkilledDevelopment.checkpoint();
    }
    /**
     * Returns true only for a non-null reference; GUARD_NON_NULL is a true constant, so the throw
     * statement is not reached.
     */
    private static boolean isNonNull(Object o) {
        {
            if (o != null) {
                SkilledDevelopment.checkpoint();
                if (!GUARD_NON_NULL) {
                    throw null;
                }
                SkilledDevelopment.checkpoint();
                return true;
            }
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
    }

    private static boolean isNegative(int value) {
        {
            if (value < 0) {
                SkilledDevelopment.checkpoint();
                if (!GUARD_NEGATIVE) {
                    throw null;
                }
                SkilledDevelopment.checkpoint();
                return true;
            }
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
    }

    /**
     * A NaN on either side fails both tests and yields 1, so a NaN visibility factor is not raised
     * to the 0.1 floor.
     */
    private static int compareFloats(float a, float b) {
        {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return a < b ? -1 : a == b ? 0 : 1;
        }
    }

    /**
     * A NaN on either side yields -1, so a NaN distance never counts as beyond the range.
     */
    private static int compareDoubles(double a, double b) {
        {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return a > b ? 1 : a == b ? 0 : -1;
        }
    }

    private static boolean isPositive(int value) {
        {
            if (value > 0) {
                SkilledDevelopment.checkpoint();
                if (!GUARD_POSITIVE) {
                    throw null;
                }
                SkilledDevelopment.checkpoint();
                return true;
            }
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
    }
private static boolean isZero(int value) {
        {
            if (value == 0) {
                SkilledDevelopment.checkpoint();
                if (!GUARD_ZERO) {
                    throw null;
                }
                SkilledDevelopment.checkpoint();
                return true;
            }
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
    }

    private static boolean isNonZero(int value) {
        {
            if (value != 0) {
                SkilledDevelopment.checkpoint();
                if (!GUARD_NON_ZERO) {
                    throw null;
                }
                SkilledDevelopment.checkpoint();
                return true;
            }
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return false;
        }
    }

    // The boolean result used by isTargetable is stored as an int in this table
    private static void initFlagTable() {
        // A one-slot table that holds the flag returned on every rejection path and passed to
        // isFitTarget.
        SkilledDevelopment.checkpoint();
        flagTable = new int[1];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int mask = 0xa7 ^ 0x81 ^ (0x24 ^ 0x58);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decodeString("",
                "",
                -655729465, 901269968, 517319628, 3521379).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Written once here; no other method writes flagTable, so all calls see the same flag.
        flagTable[0] = mask & (106 + 112 - 177 + 180 ^ 72 + 2 - 59 + 120 ^ -length);
SkilledDevelopment.checkpoint();
    }

    static {
        // Runs at class initialization, before apply can be called, so isTargetable never reads an
        // empty table.
        initFlagTable();
        SkilledDevelopment.checkpoint();
    }
public static final boolean GUARD_UNUSED_A = true;
    public static final boolean GUARD_UNUSED_B = true;
    public static final boolean GUARD_NON_NULL = true;
    public static final boolean GUARD_NEGATIVE = true;
    public static final boolean GUARD_UNUSED_C = true;
    public static final boolean GUARD_UNUSED_D = true;
    public static final boolean GUARD_POSITIVE = true;
    public static final boolean GUARD_UNUSED_E = true;
    public static final boolean GUARD_UNUSED_F = true;
    public static final boolean GUARD_ZERO = true;
    public static final boolean GUARD_UNUSED_G = true;
    public static final boolean GUARD_NON_ZERO = true;

    @Override
    public boolean apply(final Object o) {
        // A candidate that is not an EntityLiving throws ClassCastException here instead of
        // returning false.
        boolean result = this.isTargetable((EntityLiving)o);
        SkilledDevelopment.checkpoint();
        return result;
    }

    public boolean isTargetable(final EntityLiving entity) {
        // A rejection by the wrapped predicate ends the check here, before any range work, even
        // for non-human entities.
        if (isNonNull(this.predicate) && isZero(this.predicate.apply(entity) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return flagTable[0] != 0;
        }
        // Only humans get the sneak and invisibility range reductions and the distance cutoff;
        // other entities go straight to isFitTarget.
        if (isNonZero((Object)entity instanceof EntityHuman ? 1 : 0)) {
            double range = PathFinderGoalChooseOwnerEnemiesv1_8.getTargetRange(this.owner);
            if (isNonZero(entity.isSneaking() ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                // The factor is the float 0.8f widened to double, so a 16.0 range becomes about
                // 12.8.
                range *= 0.800000011920929;
            }
            if (isNonZero(entity.isInvisible() ? 1 : 0)) {
                float visibilityFactor = ((EntityHuman)(Object)entity).bY();
                // Factors below 0.1 are raised to 0.1, so invisibility shrinks the range by at
                // most 0.7 × 0.1; for example, a sneaking player with factor 0.05 gets 12.8 × 0.07
                // ≈ 0.9.
                if (isNegative(compareFloats(visibilityFactor, 0.1f))) {
                    visibilityFactor = 0.1f;
                }
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                range *= (double) (0.7F * visibilityFactor);
            }
            // Distance from the candidate to the owner's creature, compared with the adjusted
            // range.
            final float distance = entity.g(this.owner.creature);
            SkilledDevelopment.checkpoint();
            // Rejects only when the distance is strictly greater than the range; a human exactly
            // at the range edge still reaches isFitTarget.
            if (isPositive(compareDoubles(distance, range))) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return flagTable[0] != 0;
            }
        }
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The owner makes the final decision, and its result is returned unchanged.
        boolean result = PathFinderGoalChooseOwnerEnemiesv1_8.isFitTarget(this.owner, entity, flagTable[0] != 0);
        SkilledDevelopment.checkpoint();
        return result;
    }
}
