// Stand-in for the 1.8 server's armor stand: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public class EntityArmorStand extends EntityLiving {
    public EntityArmorStand(World world) {
        super(world);
    }

    /**
     * These setters drop their flags here; the server keeps them in watched data.
     */
    public void setArms(boolean arms) {
    }

    public void setSmall(boolean small) {
    }

    public void setGravity(boolean gravity) {
    }
}
