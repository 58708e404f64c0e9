// Stand-in for the 1.8 server's swimming goal: only the members this project calls.
package net.minecraft.server.v1_8_R3;

/** Keeps a mob afloat in water or lava. */
public class PathfinderGoalFloat extends PathfinderGoal {
    private final EntityInsentient entity;

    public PathfinderGoalFloat(EntityInsentient entity) {
        this.entity = entity;
        a(4);
    }

    /** The stand-in worlds hold no water or lava, so a mob never needs to swim. */
    @Override
    public boolean a() {
        return false;
    }
}
