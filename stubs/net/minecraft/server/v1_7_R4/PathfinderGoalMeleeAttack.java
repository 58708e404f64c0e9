// Stand-in for the 1.7 server's melee attack goal: only the members this project calls.
package net.minecraft.server.v1_7_R4;

/** Makes a creature walk to its target and hit it when in reach, once a second at most. */
public class PathfinderGoalMeleeAttack extends PathfinderGoal {
    private final EntityCreature creature;
    private final double speed;
    private final boolean longMemory;
    private int attackCooldown;

    public PathfinderGoalMeleeAttack(EntityCreature creature, double speed, boolean longMemory) {
        this.creature = creature;
        this.speed = speed;
        this.longMemory = longMemory;
        a(3);
    }

    @Override
    public boolean a() {
        EntityLiving target = creature.getGoalTarget();
        return target != null && target.isAlive() && creature.getNavigation().a(target) != null;
    }

    @Override
    public boolean b() {
        EntityLiving target = creature.getGoalTarget();
        return target != null && target.isAlive() && (longMemory || !creature.getNavigation().g());
    }

    @Override
    public void c() {
        creature.getNavigation().a(creature.getGoalTarget(), speed);
    }

    @Override
    public void d() {
        creature.getNavigation().h();
    }

    @Override
    public void e() {
        EntityLiving target = creature.getGoalTarget();
        creature.getControllerLook().a(target, 30.0F, 30.0F);
        creature.getNavigation().a(target, speed);
        attackCooldown = Math.max(attackCooldown - 1, 0);
        double reach = creature.width * 2.0F * creature.width * 2.0F + target.width;
        if (attackCooldown <= 0 && creature.e(target.locX, target.boundingBox.b, target.locZ) <= reach) {
            attackCooldown = 20;
            creature.n(target);
        }
    }
}
