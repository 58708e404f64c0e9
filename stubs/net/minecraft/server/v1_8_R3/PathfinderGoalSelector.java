// Stand-in for the 1.8 server's goal selector: only the members this project calls. It keeps a mob's goals with their priorities.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class PathfinderGoalSelector {
    // The goals added, and those running
    private final List<PathfinderGoalSelectorItem> b = new ArrayList<>();
    /**
     * This is never filled here, unlike the server's selector, which runs goals each tick.
     */
    private final List<PathfinderGoalSelectorItem> c = new ArrayList<>();

    /** Adds a goal; a lower priority number comes first. */
    public void a(int priority, PathfinderGoal goal) {
        b.add(new PathfinderGoalSelectorItem(priority, goal));
    }

    /** A goal with its priority. */
    public static class PathfinderGoalSelectorItem {
        public final int priority;
        public final PathfinderGoal goal;

        public PathfinderGoalSelectorItem(int priority, PathfinderGoal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
