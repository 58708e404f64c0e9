// Stand-in for a Lazarus claim (an area of one world, corner to corner on x and z): only the members this project calls.
package me.qiooip.lazarus.factions.claim;

import org.bukkit.Location;
import org.bukkit.World;

public class Claim {
    private final World world;
    private final int minX;
    private final int minZ;
    private final int maxX;
    private final int maxZ;

    public Claim(World world, int x1, int z1, int x2, int z2) {
        this.world = world;
        this.minX = Math.min(x1, x2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxZ = Math.max(z1, z2);
    }

    public boolean contains(Location location) {
        return location.getWorld() == world
                && location.getBlockX() >= minX && location.getBlockX() <= maxX
                && location.getBlockZ() >= minZ && location.getBlockZ() <= maxZ;
    }
}
