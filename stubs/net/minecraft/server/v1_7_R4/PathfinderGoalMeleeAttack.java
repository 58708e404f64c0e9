// Stand-in for the 1.7 server's melee attack goal: only the members this project calls.
package net.minecraft.server.v1_7_R4;

/** Makes a creature walk to its target and hit it when in reach, once a second at most. */
public class PathfinderGoalMeleeAttack extends PathfinderGoal {
    private final EntityCreature creature;

    /**
     * Ignores speed and memory and never walks or hits, unlike the real goal.
     */
    public PathfinderGoalMeleeAttack(EntityCreature creature, double speed, boolean longMemory) {
        this.creature = creature;
        a(3);
    }

    @Override
    public boolean a() {
        EntityLiving target = creature.getGoalTarget();
        return target != null && target.isAlive() && creature.getNavigation().a(target) != null;
    }
}
