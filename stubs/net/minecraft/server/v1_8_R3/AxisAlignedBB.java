// Stand-in for the 1.8 server's bounding box: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public class AxisAlignedBB {
    public final double a;
    public final double b;
    public final double c;
    public final double d;
    public final double e;
    public final double f;

    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.a = Math.min(minX, maxX);
        this.b = Math.min(minY, maxY);
        this.c = Math.min(minZ, maxZ);
        this.d = Math.max(minX, maxX);
        this.e = Math.max(minY, maxY);
        this.f = Math.max(minZ, maxZ);
    }

    /** This box made larger by the given amount on each side. */
    public AxisAlignedBB grow(double x, double y, double z) {
        return new AxisAlignedBB(a - x, b - y, c - z, d + x, e + y, f + z);
    }

    /** Whether the two boxes overlap. */
    public boolean b(AxisAlignedBB other) {
        return other.d > a && other.a < d && other.e > b && other.b < e && other.f > c && other.c < f;
    }
}
