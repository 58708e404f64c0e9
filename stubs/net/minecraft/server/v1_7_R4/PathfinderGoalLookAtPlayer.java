// Stand-in for the 1.7 server's look-at goal: only the members this project calls.
package net.minecraft.server.v1_7_R4;

import java.util.List;

/** Makes a mob look at the closest entity of a kind within a range. */
public class PathfinderGoalLookAtPlayer extends PathfinderGoal {
    private final EntityInsentient entity;
    private final Class<? extends Entity> lookAt;
    private final float range;
    private Entity target;

    public PathfinderGoalLookAtPlayer(EntityInsentient entity, Class<? extends Entity> lookAt, float range) {
        this.entity = entity;
        this.lookAt = lookAt;
        this.range = range;
        a(2);
    }

    /**
     * Starts whenever one is near; the real goal starts only by chance.
     */
    @Override
    public boolean a() {
        List<? extends Entity> near = entity.world.a(lookAt, entity.boundingBox.grow(range, 3.0D, range),
                other -> other != entity);
        target = null;
        for (Entity other : near) {
            if (target == null || entity.f(other) < entity.f(target)) {
                target = other;
            }
        }
        return target != null;
    }
}
