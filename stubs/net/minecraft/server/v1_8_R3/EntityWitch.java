// Stand-in for the 1.8 server's witch: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public class EntityWitch extends EntityCreature {

    public EntityWitch(World world) {
        super(world);
        this.width = 0.6F;
        this.length = 1.95F;
    }
}
