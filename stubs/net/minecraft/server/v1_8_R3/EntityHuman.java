// Stand-in for the 1.8 server's human entity.
package net.minecraft.server.v1_8_R3;

public abstract class EntityHuman extends EntityLiving {
    private final String name;

    public EntityHuman(World world, String name) {
        super(world);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** How much of its armour shows: the share of the four armour slots that hold something. */
    public float bY() {
        int worn = 0;
        for (int slot = 1; slot <= 4; slot++) {
            if (getEquipment(slot) != null) {
                worn++;
            }
        }
        return worn / 4.0F;
    }
}
