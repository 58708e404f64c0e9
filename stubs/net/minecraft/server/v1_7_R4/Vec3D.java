// Stand-in for the 1.7 server's vector: only the members this project calls.
package net.minecraft.server.v1_7_R4;

public class Vec3D {
    public final double a;
    public final double b;
    public final double c;

    protected Vec3D(double x, double y, double z) {
        this.a = x;
        this.b = y;
        this.c = z;
    }

    public static Vec3D a(double x, double y, double z) {
        return new Vec3D(x, y, z);
    }
}
