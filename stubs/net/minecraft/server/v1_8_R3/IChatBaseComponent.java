// Stand-in for the 1.8 server's chat component type: only what this project uses.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {
}
