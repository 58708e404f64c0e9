// Stand-in for the 1.8 server's armor stand: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public class EntityArmorStand extends EntityLiving {
    private boolean arms;
    private boolean small;
    private boolean gravity = true;

    public EntityArmorStand(World world) {
        super(world);
    }

    public void setArms(boolean arms) {
        this.arms = arms;
    }

    public boolean hasArms() {
        return arms;
    }

    public void setSmall(boolean small) {
        this.small = small;
    }

    public boolean isSmall() {
        return small;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public boolean hasGravity() {
        return gravity;
    }
}
