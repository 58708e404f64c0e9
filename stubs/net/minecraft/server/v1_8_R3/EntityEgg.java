// Stand-in for the 1.8 server's egg entity: a projectile.
package net.minecraft.server.v1_8_R3;

public class EntityEgg extends EntityProjectile {
    public EntityEgg(World world, EntityLiving shooter) {
        super(world, shooter);
    }
}
