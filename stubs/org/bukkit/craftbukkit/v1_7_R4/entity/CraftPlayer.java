// Stand-in for CraftBukkit 1.7's player: only the members this project calls (nothing here creates one: the
// running stand-in server is 1.8).
package org.bukkit.craftbukkit.v1_7_R4.entity;

import net.minecraft.server.v1_7_R4.EntityPlayer;

public abstract class CraftPlayer {
    public abstract EntityPlayer getHandle();
}
