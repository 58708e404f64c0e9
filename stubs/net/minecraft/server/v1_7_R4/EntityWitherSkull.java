// Stand-in for the 1.7 server's wither skull projectile: only the members this project calls.
package net.minecraft.server.v1_7_R4;

public class EntityWitherSkull extends Entity {
    public EntityWitherSkull(World world) {
        super(world);
    }
}
