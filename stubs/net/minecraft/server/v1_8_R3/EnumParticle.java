// Stand-in for the 1.8 server's particle kinds: only the constants this project names.
package net.minecraft.server.v1_8_R3;

public enum EnumParticle {
    REDSTONE
}
