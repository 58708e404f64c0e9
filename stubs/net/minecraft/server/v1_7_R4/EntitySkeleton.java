// Stand-in for the 1.7 server's skeleton: only the members this project calls.
package net.minecraft.server.v1_7_R4;

public class EntitySkeleton extends EntityCreature {

    public EntitySkeleton(World world) {
        super(world);
        this.width = 0.6F;
        this.length = 1.95F;
    }
}
