// Stand-in for the 1.7 server itself: only the members this project calls (nothing here creates one: the running stand-in server is 1.8).
package net.minecraft.server.v1_7_R4;

public abstract class MinecraftServer {
}
