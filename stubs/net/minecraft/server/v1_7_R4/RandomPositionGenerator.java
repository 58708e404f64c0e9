// Stand-in for the 1.7 server's random position generator: only the members this project calls.
package net.minecraft.server.v1_7_R4;

public final class RandomPositionGenerator {
    /**
     * A random position within the given horizontal and vertical range of the creature, on the side of the
     * given point.
     */
    public static Vec3D a(EntityCreature creature, int horizontal, int vertical, Vec3D towards) {
        double x = creature.locX + Math.signum(towards.a - creature.locX) * creature.aI().nextInt(horizontal + 1);
        double y = creature.locY + creature.aI().nextInt(2 * vertical + 1) - vertical;
        double z = creature.locZ + Math.signum(towards.c - creature.locZ) * creature.aI().nextInt(horizontal + 1);
        return Vec3D.a(x, y, z);
    }
}
