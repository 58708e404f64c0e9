// Stand-in for the 1.8 server's living entity: an entity with health.
package net.minecraft.server.v1_8_R3;

public abstract class EntityLiving extends Entity {
    private float health = 20.0F;
    private float maxHealth = 20.0F;

    public EntityLiving(World world) {
        super(world);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, maxHealth));
    }

    public float getMaxHealth() {
        return maxHealth;
    }
}
