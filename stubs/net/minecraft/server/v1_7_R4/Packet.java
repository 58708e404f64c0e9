// Stand-in for the 1.7 server's packet type: what a player connection sends.
package net.minecraft.server.v1_7_R4;

public interface Packet {
}
