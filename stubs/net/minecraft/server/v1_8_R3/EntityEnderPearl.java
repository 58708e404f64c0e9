// Stand-in for the 1.8 server's thrown ender pearl entity: a projectile.
package net.minecraft.server.v1_8_R3;

public class EntityEnderPearl extends EntityProjectile {
    public EntityEnderPearl(World world, EntityLiving shooter) {
        super(world, shooter);
    }
}
