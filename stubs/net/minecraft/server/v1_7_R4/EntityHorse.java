// Stand-in for the 1.7 server's horse: only the members this project calls.
package net.minecraft.server.v1_7_R4;

public class EntityHorse extends EntityLiving {
    public EntityHorse(World world) {
        super(world);
    }

    /**
     * Ignores the age, which the real horse keeps.
     */
    public void setAge(int age) {
    }
}
