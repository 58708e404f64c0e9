// Stand-in for CraftBukkit 1.7's world: only the members this project calls (nothing here creates one: the running stand-in server is 1.8).
package org.bukkit.craftbukkit.v1_7_R4;

import net.minecraft.server.v1_7_R4.WorldServer;

import org.bukkit.World;

public abstract class CraftWorld implements World {
    public abstract WorldServer getHandle();
}
