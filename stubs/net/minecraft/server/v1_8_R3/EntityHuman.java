// Stand-in for the 1.8 server's human entity.
package net.minecraft.server.v1_8_R3;

public abstract class EntityHuman extends EntityLiving {
    private final String name;

    public EntityHuman(World world, String name) {
        super(world);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
