// Stand-in for the 1.8 server's math helper: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public final class MathHelper {
    public static int floor(double value) {
        return (int) Math.floor(value);
    }
}
