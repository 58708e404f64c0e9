// Stand-in for the 1.7 server's pathfinder goal: only the members this project calls.
package net.minecraft.server.v1_7_R4;

/** Something a mob does (follow, attack, look...): whether to start, whether to go on, and each step. */
public abstract class PathfinderGoal {
    /** Whether the goal should start. */
    public abstract boolean a();

    /** Whether the goal should go on. */
    public boolean b() {
        return a();
    }

    /** Starts the goal. */
    public void c() {
    }

    /** Stops the goal. */
    public void d() {
    }

    /** One step of the goal. */
    public void e() {
    }

    /** Sets which kinds of action (moving, looking...) the goal takes up. */
    public void a(int mutexBits) {
    }
}
