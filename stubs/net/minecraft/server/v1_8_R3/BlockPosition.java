// Stand-in for the 1.8 server's block position: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public class BlockPosition {
    /**
     * The coordinates are dropped in this stub, unlike the server, which keeps them.
     */
    public BlockPosition(int x, int y, int z) {
    }

    /** The block the entity stands in. */
    public BlockPosition(Entity entity) {
        this(MathHelper.floor(entity.locX), MathHelper.floor(entity.locY), MathHelper.floor(entity.locZ));
    }
}
