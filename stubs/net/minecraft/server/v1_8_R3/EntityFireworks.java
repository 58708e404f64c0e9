// Stand-in for the 1.8 server's firework rocket entity.
package net.minecraft.server.v1_8_R3;

public class EntityFireworks extends Entity {
    public EntityFireworks(World world) {
        super(world);
    }
}
