package club.gallevex.slade.abilities.nms.minions.impl.v1_7;

import net.minecraft.server.v1_7_R4.Entity;
import net.minecraft.server.v1_7_R4.EntityLiving;
import net.minecraft.server.v1_7_R4.IEntitySelector;

/**
 * Entity filter of {@link PathFinderGoalChooseOwnerEnemiesv1_7}: accepts the living entities that the goal's extra
 * selector (if it has one) accepts and that the goal finds fit to target.
 */
public class NearestSelectorTarget implements IEntitySelector {

    private final PathFinderGoalChooseOwnerEnemiesv1_7 goal;
    private final IEntitySelector selector;

    public NearestSelectorTarget(PathFinderGoalChooseOwnerEnemiesv1_7 goal, IEntitySelector selector) {
        this.goal = goal;
        this.selector = selector;
    }

    @Override
    public boolean a(Entity entity) {
        // Non-living entities are turned away before the cast below.
        if (!(entity instanceof EntityLiving)) {
            return false;
        }
        // A null selector adds no filter.
        if (selector != null && !selector.a(entity)) {
            return false;
        }
        return PathFinderGoalChooseOwnerEnemiesv1_7.isFitTarget(goal, (EntityLiving) entity, false);
    }
}
