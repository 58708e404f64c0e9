// Stand-in for the 1.8 server's creature: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public abstract class EntityCreature extends EntityInsentient {

    public EntityCreature(World world) {
        super(world);
    }

    /** Whether the position is within the creature's home area: it has none, so anywhere. */
    public boolean e(BlockPosition position) {
        return true;
    }
}
