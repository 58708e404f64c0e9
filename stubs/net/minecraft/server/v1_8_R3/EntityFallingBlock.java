// Stand-in for the 1.8 server's falling block entity: only the members this project calls.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Material;

public class EntityFallingBlock extends Entity {
    public EntityFallingBlock(World world, Material material, byte data) {
        super(world);
    }
}
