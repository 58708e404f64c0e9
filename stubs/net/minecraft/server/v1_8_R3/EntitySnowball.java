// Stand-in for the 1.8 server's snowball entity: a projectile.
package net.minecraft.server.v1_8_R3;

public class EntitySnowball extends EntityProjectile {
    public EntitySnowball(World world, EntityLiving shooter) {
        super(world, shooter);
    }
}
