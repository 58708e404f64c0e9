// Stand-in for the 1.7 server's creature: only the members this project calls.
package net.minecraft.server.v1_7_R4;

public abstract class EntityCreature extends EntityInsentient {

    public EntityCreature(World world) {
        super(world);
    }
}
