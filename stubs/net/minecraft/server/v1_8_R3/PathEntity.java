// Stand-in for the 1.8 server's path: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public class PathEntity {
    public PathEntity(double x, double y, double z) {
    }
}
