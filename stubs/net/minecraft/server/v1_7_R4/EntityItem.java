// Stand-in for the 1.7 server's dropped item entity: only the members this project calls.
package net.minecraft.server.v1_7_R4;

public class EntityItem extends Entity {
    public EntityItem(World world) {
        super(world);
    }

    /**
     * Ignores the item, which the real entity keeps in its watched data.
     */
    public void setItemStack(ItemStack itemStack) {
    }
}
