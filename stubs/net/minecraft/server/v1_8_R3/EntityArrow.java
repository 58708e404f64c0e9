// Stand-in for the 1.8 server's arrow entity: a projectile.
package net.minecraft.server.v1_8_R3;

public class EntityArrow extends EntityProjectile {
    public EntityArrow(World world, EntityLiving shooter) {
        super(world, shooter);
    }
}
