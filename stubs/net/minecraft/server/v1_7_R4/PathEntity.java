// Stand-in for the 1.7 server's path: only the members this project calls.
package net.minecraft.server.v1_7_R4;

public class PathEntity {
    /**
     * Keeps no point, where a real path holds its points.
     */
    public PathEntity(double x, double y, double z) {
    }
}
