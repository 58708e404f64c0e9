// Stand-in for the 1.8 server's generic attributes: only the members this project calls.
package net.minecraft.server.v1_8_R3;

public final class GenericAttributes {
    public static final IAttribute maxHealth = () -> 20.0D;
    /**
     * Follow range starts at 16 here; the server's attribute defaults to 32.
     */
    public static final IAttribute FOLLOW_RANGE = () -> 16.0D;
    public static final IAttribute MOVEMENT_SPEED = () -> 0.7D;
    public static final IAttribute ATTACK_DAMAGE = () -> 2.0D;
}
