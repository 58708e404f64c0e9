// Stand-in for the 1.8 server's player entity, with its connection.
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

public class EntityPlayer extends EntityHuman {
    public PlayerConnection playerConnection;

    public EntityPlayer(World world, UUID uniqueId, String name) {
        super(world, name);
        this.uniqueID = uniqueId;
        this.playerConnection = new PlayerConnection(this);
    }
}
