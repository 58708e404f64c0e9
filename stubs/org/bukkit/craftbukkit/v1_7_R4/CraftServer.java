// Stand-in for CraftBukkit 1.7's server: only the members this project calls (nothing here creates one: the running stand-in server is 1.8).
package org.bukkit.craftbukkit.v1_7_R4;

import net.minecraft.server.v1_7_R4.MinecraftServer;

import org.bukkit.Server;

public abstract class CraftServer implements Server {
    public abstract MinecraftServer getServer();
}
