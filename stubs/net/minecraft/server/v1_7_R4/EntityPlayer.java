// Stand-in for the 1.7 server's player entity, with its connection (nothing here creates one: the running
// stand-in server is 1.8).
package net.minecraft.server.v1_7_R4;

public abstract class EntityPlayer extends EntityHuman {
    public PlayerConnection playerConnection;

    protected EntityPlayer(World world) {
        super(world);
    }
}
