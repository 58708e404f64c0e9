// Stand-in for the 1.8 server's targeting goal: only the members this project calls.
package net.minecraft.server.v1_8_R3;

/** A goal that picks a creature's target; it goes on while the target stays a fit one within range. */
public abstract class PathfinderGoalTarget extends PathfinderGoal {
    protected final EntityCreature e;
    protected final boolean checkSight;
    private final boolean nearbyOnly;

    public PathfinderGoalTarget(EntityCreature creature, boolean checkSight, boolean nearbyOnly) {
        this.e = creature;
        this.checkSight = checkSight;
        this.nearbyOnly = nearbyOnly;
    }

    /** How far the creature looks for a target (public here: the project's entity filters call it from other classes). */
    public double f() {
        return e.getAttributeInstance(GenericAttributes.FOLLOW_RANGE).getValue();
    }

    /** Whether the entity is a fit target: alive, not the creature itself, seen if sight counts, and within reach. */
    protected boolean a(EntityLiving target, boolean allowInvulnerable) {
        // This stub ignores allowInvulnerable; the server skips invulnerable players unless it is
        // true.
        if (target == null || target == e || !target.isAlive()) {
            return false;
        }
        if (checkSight && !e.getEntitySenses().a(target)) {
            return false;
        }
        if (nearbyOnly && e.getNavigation().a(target) == null) {
            return false;
        }
        return e.e(new BlockPosition(target));
    }
}
