// Stand-in for the 1.8 server's nearest-target goal: only the members this project calls.
package net.minecraft.server.v1_8_R3;

import java.util.Comparator;

public class PathfinderGoalNearestAttackableTarget {

    /** Orders entities by their distance to one entity, nearest first. */
    public static class DistanceComparator implements Comparator<Entity> {
        private final Entity entity;

        public DistanceComparator(Entity entity) {
            this.entity = entity;
        }

        @Override
        public int compare(Entity first, Entity second) {
            return Double.compare(entity.h(first), entity.h(second));
        }
    }
}
