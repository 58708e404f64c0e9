// Stand-in for the 1.7 server's generic attributes: only the members this project calls.
package net.minecraft.server.v1_7_R4;

public final class GenericAttributes {
    public static final IAttribute maxHealth = () -> 20.0D;
    /**
     * Starts at 16 here, the real attribute at 32.
     */
    public static final IAttribute b = () -> 16.0D;
    public static final IAttribute d = () -> 0.7D;
    // attack damage
    public static final IAttribute e = () -> 2.0D;
}
