// Stand-in for the 1.8 server's falling block entity: the block it carries (kept as the Bukkit material and data).
package net.minecraft.server.v1_8_R3;

import org.bukkit.Material;

public class EntityFallingBlock extends Entity {
    private final Material material;
    private final byte data;

    public EntityFallingBlock(World world, Material material, byte data) {
        super(world);
        this.material = material;
        this.data = data;
    }

    public Material getMaterial() {
        return material;
    }

    public byte getData() {
        return data;
    }
}
