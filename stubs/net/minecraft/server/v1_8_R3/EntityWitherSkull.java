// Stand-in for the 1.8 server's wither skull projectile: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public class EntityWitherSkull extends Entity {
    public EntityWitherSkull(World world) {
        super(world);
    }
}
