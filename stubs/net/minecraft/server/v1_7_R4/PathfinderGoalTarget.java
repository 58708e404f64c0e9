// Stand-in for the 1.7 server's targeting goal: only the members this project calls.
package net.minecraft.server.v1_7_R4;

/** A goal that picks a creature's target; it goes on while the target stays a fit one within range. */
public abstract class PathfinderGoalTarget extends PathfinderGoal {
    protected EntityCreature c;
    protected boolean d;
    private final boolean nearbyOnly;

    public PathfinderGoalTarget(EntityCreature creature, boolean checkSight, boolean nearbyOnly) {
        this.c = creature;
        this.d = checkSight;
        this.nearbyOnly = nearbyOnly;
    }

    /** How far the creature looks for a target (public here: the project's entity filters call it from other classes). */
    public double f() {
        return c.getAttributeInstance(GenericAttributes.b).getValue();
    }

    /** Whether the entity is a fit target: alive, not the creature itself, seen if sight counts, and reachable if asked. */
    protected boolean a(EntityLiving target, boolean allowInvulnerable) {
        if (target == null || target == c || !target.isAlive()) {
            return false;
        }
        if (d && !c.getEntitySenses().canSee(target)) {
            return false;
        }
        return !nearbyOnly || c.getNavigation().a(target) != null;
    }
}
