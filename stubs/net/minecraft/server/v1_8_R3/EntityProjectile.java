// Stand-in for the 1.8 server's thrown projectile: an entity launched by a living entity (its shooter).
package net.minecraft.server.v1_8_R3;

public abstract class EntityProjectile extends Entity {
    private final EntityLiving shooter;

    public EntityProjectile(World world, EntityLiving shooter) {
        super(world);
        this.shooter = shooter;
    }

    public EntityLiving getShooter() {
        return shooter;
    }
}
