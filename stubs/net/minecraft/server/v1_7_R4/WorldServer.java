// Stand-in for the 1.7 server's world server: only the members this project calls (nothing here creates one: the running stand-in server is 1.8).
package net.minecraft.server.v1_7_R4;

public abstract class WorldServer extends World {
}
