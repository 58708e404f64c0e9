// Stand-in for the 1.7 server's distance comparator: only the members this project calls.
package net.minecraft.server.v1_7_R4;

import java.util.Comparator;

/** Orders entities by their distance to one entity, nearest first. */
public class DistanceComparator implements Comparator<Entity> {
    private final Entity entity;

    public DistanceComparator(Entity entity) {
        this.entity = entity;
    }

    @Override
    public int compare(Entity first, Entity second) {
        return Double.compare(entity.f(first), entity.f(second));
    }
}
