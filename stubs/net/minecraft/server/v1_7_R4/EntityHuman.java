// Stand-in for the 1.7 server's human entity: only the members this project calls.
package net.minecraft.server.v1_7_R4;

public abstract class EntityHuman extends EntityLiving {

    public EntityHuman(World world) {
        super(world);
    }
}
