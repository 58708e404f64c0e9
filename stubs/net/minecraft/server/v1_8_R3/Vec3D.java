// Stand-in for the 1.8 server's vector: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public class Vec3D {
    public final double a;
    public final double b;
    public final double c;

    public Vec3D(double x, double y, double z) {
        this.a = x;
        this.b = y;
        this.c = z;
    }
}
